/*
 * Subclasses supply execute, the work a LoopCommand runs; its boolean result is handed back by
 * LoopCommand.execute.
 */
package com.dalsabex.visualintercom.base.loop;

/**
 * 循环处理接收者
 */

public abstract class BaseLoopReceiver {
    public abstract boolean execute();
}
