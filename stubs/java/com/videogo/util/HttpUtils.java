// Stand-in for the cloud SDK's HTTPS helper (com.videogo.util.HttpUtils), written from the shipped SDK sources. The stand-ins reach no network host, so no address the caller names answers.
package com.videogo.util;

public class HttpUtils {
    private static final HttpUtils sInstance = new HttpUtils();

    public static HttpUtils getInstance() {
        return sInstance;
    }

    /** The body of an HTTPS GET of url; null, as for a request that fails: no host is reached. */
    public String getSslRequest(String url, String host) {
        return null;
    }
}
