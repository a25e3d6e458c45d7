/*
 * Stand-in for the push SDK's logger (com.oblatix.push.sdk.common): NOT part of the app.
 */
package com.oblatix.push.sdk.common;

import android.util.Log;

public class PushLogger {
    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void debug(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
