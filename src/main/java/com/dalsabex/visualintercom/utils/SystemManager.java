/*
 * Lazily creates one shared instance that caches the connectivity and package managers taken from
 * the application object. getInstance synchronizes on the class and each getter on the instance,
 * so concurrent first calls build one object and fetch each service once; the application instance
 * must be available before the first getter call.
 */
package com.dalsabex.visualintercom.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.dalsabex.visualintercom.MyApplication;

/**
 * 
 * 系统管理.
 * 
 */
public class SystemManager {

    private static SystemManager mSingleton = null;

    public static synchronized SystemManager getInstance() {
        if (null == mSingleton) {
            mSingleton = new SystemManager();
        }
        return mSingleton;
    }

    private ConnectivityManager mConnectivityManager;

    private PackageManager mPackageManager;

    public synchronized ConnectivityManager getConnectivityManager() {
        if (null == mConnectivityManager) {
            mConnectivityManager = (ConnectivityManager) MyApplication
                    .getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return mConnectivityManager;
    }

    public synchronized PackageManager getPackageManager() {
        if (null == mPackageManager) {
            mPackageManager = MyApplication.getInstance().getPackageManager();
        }
        return mPackageManager;
    }

}
