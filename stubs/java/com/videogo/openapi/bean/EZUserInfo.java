/*
 * Stand-in for the cloud SDK's user of the signed-in account (com.videogo.openapi.bean.EZUserInfo), written from the app's
 * callers.
 */
package com.videogo.openapi.bean;

public class EZUserInfo {
    private final String mUsername;

    public EZUserInfo(String username) {
        mUsername = username;
    }

    public String getUsername() {
        return mUsername;
    }
}
