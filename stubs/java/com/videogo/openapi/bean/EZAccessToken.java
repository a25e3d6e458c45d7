/*
 * Stand-in for the cloud SDK's access token (com.videogo.openapi.bean.EZAccessToken), written from the app's
 * callers.
 */
package com.videogo.openapi.bean;

public class EZAccessToken {
    private final String mAccessToken;

    public EZAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
