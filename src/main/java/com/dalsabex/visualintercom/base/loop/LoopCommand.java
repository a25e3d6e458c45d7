/*
 * Bundles a command type, a main-thread flag, a delay interval and the receiver whose execute does
 * the work; Invoker reads the type and interval to schedule it, then calls execute.
 */
package com.dalsabex.visualintercom.base.loop;

/**
 *  循环命令处理
 */

public class LoopCommand {
    private boolean mIsMain = false;
    private CmdType mCmdType = CmdType.UPDATE_CLOUD_MSG;
    private BaseLoopReceiver mReceiver;
    private long mInterval = 0;

    public LoopCommand(CmdType type, boolean main, BaseLoopReceiver receiver) {
        mCmdType = type;
        mIsMain = main;
        mReceiver = receiver;
    }

    /**
     * The three-argument constructor leaves the interval at 0, so Invoker posts with no delay and
     * its elapsed check always passes.
     */
    public LoopCommand(CmdType type, boolean main, BaseLoopReceiver receiver, long interval) {
        this(type, main, receiver);
        mInterval = interval;
    }

    public boolean isMain() {
        return mIsMain;
    }

    public long getInterval() {
        return mInterval;
    }

    public CmdType getType() {
        return mCmdType;
    }

    public boolean execute() {
        return mReceiver.execute();
    }

    public String getReceiverName() {
        return mReceiver.getClass().getName();
    }

    public enum CmdType{
        UPDATE_CLOUD_MSG(),
        OTHER_CMD();
    }
}
