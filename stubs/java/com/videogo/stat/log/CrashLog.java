// Stand-in for the cloud SDK's statistics record of a crash report (com.videogo.stat.log.CrashLog), written from MobileStatManager.
package com.videogo.stat.log;

import java.io.Serializable;

public class CrashLog implements Serializable {
    public final String occurTime;
    public final String content;

    public CrashLog(String occurTime, String content) {
        this.occurTime = occurTime;
        this.content = content;
    }
}
