/*
 * Stand-in for the cloud SDK's entry point (com.videogo.openapi.EZOpenSDK), written from the app's
 * callers. The calls are answered by the stand-in cloud (StandInCloud, from standin.World).
 * getInstance() is null until initLib and after finiLib.
 */
package com.videogo.openapi;

import android.app.Application;

public class EZOpenSDK extends StandInCloud {

    private static EZOpenSDK sInstance;

    public static synchronized boolean initLib(Application application, String appKey, String libraryPath) {
        init(application, appKey);
        if (sInstance == null) {
            sInstance = new EZOpenSDK();
        }
        return true;
    }

    public static synchronized void finiLib() {
        sInstance = null;
    }

    public static synchronized EZOpenSDK getInstance() {
        return sInstance;
    }

    /** Declared here: the app looks it up by reflection on this class. */
    private String getHTTPPublicParam(String key) {
        return httpPublicParam(key);
    }
}
