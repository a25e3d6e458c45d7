/*
 * Stand-in for the cloud SDK's log helper (com.videogo.util.LogUtil), written from the app's
 * callers.
 */
package com.videogo.util;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
