/*
 * Stand-in for the push SDK's entry class (com.oblatix.push.sdk): NOT part of the app. Starting
 * push registers with the stand-in GCM client, whose messages reach GCMSDKIntentService.
 * The cloud SDK stand-in calls startPush/stopPush when the app starts or stops the push service.
 */
package com.oblatix.push.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gcm.GCMRegistrar;
import com.oblatix.push.sdk.common.PushConfig;
import com.oblatix.push.sdk.common.PushLogger;

public class OblatixPushSDK {
    private static final String TAG = "OblatixPushSDK";
    private static final String KEY_START_PUSH = "start_push";

    public static void setDeBug(boolean debug) {
        PushLogger.setDebug(debug);
    }

    public static boolean isStartPush(Context context) {
        return prefs(context).getBoolean(KEY_START_PUSH, false);
    }

    public static void startPush(Context context) {
        if (PushConfig.senderId == null) {
            PushConfig.senderId = context.getPackageName();
        }
        prefs(context).edit().putBoolean(KEY_START_PUSH, true).commit();
        PushLogger.info(TAG, "start push");
        // c connects an existing registration again, or registers.
        GCMRegistrar.c(context);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_START_PUSH, false).commit();
        PushLogger.info(TAG, "stop push");
    }

    private static SharedPreferences prefs(Context context) {
        return PushConfig.prefs(context);
    }
}
