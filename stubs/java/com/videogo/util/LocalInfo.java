/*
 * Stand-in for the cloud SDK's local phone information (com.videogo.util.LocalInfo), written from
 * the app's callers. The hardware code identifies this installation: made once and kept in the
 * stand-in's preferences.
 */
package com.videogo.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class LocalInfo {

    private static final String PREFS = "standin_cloud";
    private static LocalInfo sInstance;
    private final Context mContext;

    private LocalInfo(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Called when the SDK is initialised. */
    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new LocalInfo(context);
        }
    }

    public static synchronized LocalInfo getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public synchronized String getHardwareCode() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String code = prefs.getString("hardwareCode", null);
        if (code == null) {
            code = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("hardwareCode", code).apply();
        }
        return code;
    }
}
