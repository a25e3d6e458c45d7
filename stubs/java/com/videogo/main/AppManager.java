/*
 * Stand-in for the cloud SDK's app manager (com.videogo.main.AppManager), written from the app's
 * callers: hands out the cloud's server addresses to a signed-in app, and resolves a server's
 * host name for the shipped SDK sources.
 */
package com.videogo.main;

import com.videogo.exception.BaseException;
import com.videogo.openapi.StandInCloud;
import com.videogo.openapi.bean.EZServerInfo;

import java.net.InetAddress;

public class AppManager {

    private static final AppManager sInstance = new AppManager();

    public static AppManager getInstance() {
        return sInstance;
    }

    /** The IP address of a host name, or null when it cannot be resolved. */
    public static String getInetAddress(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }

    public EZServerInfo getServerInfo() throws BaseException {
        return StandInCloud.serverInfo();
    }
}
