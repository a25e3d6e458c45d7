/*
 * Stand-in for the cloud SDK's entry point for accounts outside the home region
 * (com.videogo.openapi.EZGlobalSDK), written from the app's callers. The same stand-in cloud as
 * EZOpenSDK (StandInCloud, from standin.World); the world has one region, so the region asked for
 * at sign-in is not checked. getInstance() is null until initLib and after finiLib.
 */
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAreaInfo;

import java.util.ArrayList;
import java.util.List;

public class EZGlobalSDK extends StandInCloud {

    private static EZGlobalSDK sInstance;

    public static synchronized boolean initLib(Application application, String appKey, String libraryPath) {
        init(application, appKey);
        if (sInstance == null) {
            sInstance = new EZGlobalSDK();
        }
        return true;
    }

    public static synchronized void finiLib() {
        sInstance = null;
    }

    public static synchronized EZGlobalSDK getInstance() {
        return sInstance;
    }

    /** The world has no regions to choose from. */
    public List<EZAreaInfo> getAreaList() throws BaseException {
        return new ArrayList<EZAreaInfo>();
    }

    public void openLoginPage(int areaId) {
        openLoginPage();
    }

    /** Declared here: the app looks it up by reflection on this class. */
    private String getHTTPPublicParam(String key) {
        return httpPublicParam(key);
    }
}
