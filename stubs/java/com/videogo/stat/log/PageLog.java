// Stand-in for the cloud SDK's statistics record of a page shown (com.videogo.stat.log.PageLog), kept by HikStat.
package com.videogo.stat.log;

import java.io.Serializable;

public class PageLog implements Serializable {
    public final String page;
    public final String occurTime;

    public PageLog(String page, String occurTime) {
        this.page = page;
        this.occurTime = occurTime;
    }
}
