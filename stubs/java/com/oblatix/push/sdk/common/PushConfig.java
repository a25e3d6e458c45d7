/*
 * Stand-in for the push SDK's settings (com.oblatix.push.sdk.common): NOT part of the app.
 */
package com.oblatix.push.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PushConfig {
    private static final String PREFERENCES = "oblatix_push_sdk";
    private static final String KEY_MESSAGE_ENABLED = "message_enabled";
    private static final String KEY_REGISTRATION_INFO = "registration_info";

    public static String senderId;

    /** The prefix of the message permission: the app's package. */
    public static String getPackagePrefix(Context context) {
        return context.getPackageName();
    }

    public static boolean isMessageEnabled(Context context) {
        return prefs(context).getBoolean(KEY_MESSAGE_ENABLED, true);
    }

    public static void saveRegistrationInfo(Context context, String info) {
        prefs(context).edit().putString(KEY_REGISTRATION_INFO, info).commit();
    }

    public static void notifyRegistered(Context context) {
        PushLogger.info("PushConfig", "registered for push: " + context.getPackageName());
    }

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
