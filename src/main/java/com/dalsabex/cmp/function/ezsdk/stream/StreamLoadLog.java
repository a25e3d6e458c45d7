/*
 * Writes info-level log lines only while EZSDK.showSDKLog is set.
 */
package com.dalsabex.cmp.function.ezsdk.stream;

import android.util.Log;

import com.dalsabex.cmp.function.ezsdk.webapi.EZSDK;

public class StreamLoadLog {

    public static void i(String tag, String message) {
        if (EZSDK.showSDKLog) {
            Log.i(tag, message);
        }
    }
}
