/*
 * Stand-in for the cloud SDK's server addresses (com.videogo.openapi.bean.EZServerInfo), written from the app's
 * callers.
 */
package com.videogo.openapi.bean;

public class EZServerInfo {
    private final String mStun1Addr;
    private final int mStun1Port;

    public EZServerInfo(String stun1Addr, int stun1Port) {
        mStun1Addr = stun1Addr;
        mStun1Port = stun1Port;
    }

    public String getStun1Addr() {
        return mStun1Addr;
    }

    public int getStun1Port() {
        return mStun1Port;
    }
}
