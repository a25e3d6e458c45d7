// Stand-in for the cloud SDK's statistics entry (com.videogo.stat.HikStat), written from the shipped SDK sources: keeps action and page logs in memory and hands network events to MobileStatManager.
package com.videogo.stat;

import com.videogo.stat.log.ActionLog;
import com.videogo.stat.log.PageLog;
import com.videogo.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HikStat {
    private static final List<ActionLog> sActionLogs = new ArrayList<ActionLog>();
    private static final List<PageLog> sPageLogs = new ArrayList<PageLog>();

    public static synchronized List<ActionLog> getActionLog() {
        return new ArrayList<ActionLog>(sActionLogs);
    }

    public static synchronized List<PageLog> getPageLog() {
        return new ArrayList<PageLog>(sPageLogs);
    }

    public static synchronized void setActionLogs(List<ActionLog> logs) {
        sActionLogs.clear();
        sActionLogs.addAll(logs);
    }

    public static synchronized void setPageLogs(List<PageLog> logs) {
        sPageLogs.clear();
        sPageLogs.addAll(logs);
    }

    public static synchronized void clear() {
        sActionLogs.clear();
        sPageLogs.clear();
    }

    public static void onNetEvent(int key, int result, long beginTime, long endTime) {
        onNetEvent(key, result, beginTime, endTime, "");
    }

    /** Recorded only once MobileStatManager has been created. */
    public static void onNetEvent(int key, int result, long beginTime, long endTime, String info) {
        MobileStatManager manager = MobileStatManager.getInstance();
        if (manager != null) {
            manager.addNetOpLog(key, result, DateTimeUtil.formatDateToString(new Date(beginTime), "yyyy-MM-dd HH:mm:ss"),
                    (int) (endTime - beginTime), info);
        }
    }
}
