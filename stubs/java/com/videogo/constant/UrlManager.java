// Stand-in for the cloud SDK's URL table (com.videogo.constant.UrlManager), written from the shipped SDK sources: paths on the server LocalInfo names (none by default).
package com.videogo.constant;

import com.videogo.util.LocalInfo;

public class UrlManager {
    public static final String URL_API_NOTIFY = "/api/other/notify";

    private static final UrlManager sInstance = new UrlManager();

    public static UrlManager getInstance() {
        return sInstance;
    }

    public String getUrl(String path) {
        return LocalInfo.getInstance().getServAddr() + path;
    }
}
