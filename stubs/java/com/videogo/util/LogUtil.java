/*
 * Stand-in for the cloud SDK's log helper (com.videogo.util.LogUtil), written from the app's
 * callers and the shipped SDK sources.
 */
package com.videogo.util;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void infoLog(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debugLog(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debugLog(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void errorLog(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void errorLog(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /** A log tag from a class name, cut to the 23 characters Android allows. */
    public static String makeLogTag(Class<?> cls) {
        String name = cls.getSimpleName();
        return name.length() > 23 ? name.substring(0, 23) : name;
    }
}
