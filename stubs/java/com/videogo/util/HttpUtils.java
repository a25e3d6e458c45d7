// Stand-in for the cloud SDK's HTTPS helper (com.videogo.util.HttpUtils), written from the shipped SDK sources: a GET of the address the caller names.
package com.videogo.util;

import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpUtils {
    private static final HttpUtils sInstance = new HttpUtils();

    public static HttpUtils getInstance() {
        return sInstance;
    }

    /** The body of an HTTPS GET of url (its certificate checked against its host), or null when it fails. */
    public String getSslRequest(String url, String host) {
        try {
            HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30 * 1000);
            InputStream is = conn.getInputStream();
            try {
                return Utils.inputStreamToString(is);
            } finally {
                is.close();
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
