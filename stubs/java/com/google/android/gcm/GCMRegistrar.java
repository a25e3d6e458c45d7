/*
 * Stand-in for the GCM client library's registrar (com.google.android.gcm, with the shrunk
 * member names the push SDK calls): NOT part of the app. Registering issues a registration id
 * and connects it to the stand-in world's push channel (World.setPushSink); World.push(payload)
 * then arrives at the app's GCM intent service as a GCM message.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import standin.World;

public final class GCMRegistrar {
    private static final String TAG = "GCMRegistrar";
    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String KEY_REG_ID = "regId";

    /** The registration id the push channel delivers to. */
    private static String sConnectedRegId;

    private GCMRegistrar() {
    }

    /** The registration id, "" if not registered. */
    public static String f(Context context) {
        return prefs(context).getString(KEY_REG_ID, "");
    }

    /** Whether the app is registered. */
    public static boolean g(Context context) {
        return f(context).length() > 0;
    }

    /** Whether the push channel delivers to the registration id. */
    public static boolean i(Context context) {
        return g(context) && f(context).equals(sConnectedRegId);
    }

    /** Connects the registration id to the push channel again (registers if there is none). */
    public static void c(Context context) {
        if (g(context)) {
            connect(context.getApplicationContext(), f(context));
        } else {
            d(context);
        }
    }

    /** Registers: a new registration id, connected to the push channel and told to the app. */
    public static void d(Context context) {
        Context app = context.getApplicationContext();
        String regId = "reg." + World.get().nextId();
        prefs(app).edit().putString(KEY_REG_ID, regId).commit();
        connect(app, regId);
        GCMBaseIntentService.deliver(app,
                new Intent(GCMBaseIntentService.ACTION_REGISTRATION).putExtra("registration_id", regId));
    }

    private static void connect(final Context app, String regId) {
        sConnectedRegId = regId;
        World.setPushSink(new World.PushSink() {
            @Override
            public void push(String payload) {
                GCMBaseIntentService.deliver(app, message(payload));
            }
        });
    }

    /**
     * A GCM message carries the pushed data as string extras: a JSON object's fields, or else the
     * payload as both "message" and "ext".
     */
    private static Intent message(String payload) {
        Intent intent = new Intent(GCMBaseIntentService.ACTION_RECEIVE);
        try {
            JSONObject data = new JSONObject(payload);
            for (Iterator<String> keys = data.keys(); keys.hasNext();) {
                String key = keys.next();
                intent.putExtra(key, data.optString(key));
            }
        } catch (JSONException e) {
            Log.d(TAG, "plain push payload");
            intent.putExtra("message", payload).putExtra("ext", payload);
        }
        return intent;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
