// Stand-in for the cloud SDK's statistics record of a user action (com.videogo.stat.log.ActionLog), kept by HikStat.
package com.videogo.stat.log;

import java.io.Serializable;

public class ActionLog implements Serializable {
    public final int key;
    public final String occurTime;

    public ActionLog(int key, String occurTime) {
        this.key = key;
        this.occurTime = occurTime;
    }
}
