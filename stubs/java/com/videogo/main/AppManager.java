/*
 * Stand-in for the cloud SDK's app manager (com.videogo.main.AppManager), written from the app's
 * callers: hands out the cloud's server addresses to a signed-in app.
 */
package com.videogo.main;

import com.videogo.exception.BaseException;
import com.videogo.openapi.StandInCloud;
import com.videogo.openapi.bean.EZServerInfo;

public class AppManager {

    private static final AppManager sInstance = new AppManager();

    public static AppManager getInstance() {
        return sInstance;
    }

    public EZServerInfo getServerInfo() throws BaseException {
        return StandInCloud.serverInfo();
    }
}
