/*
 * Stand-in for the GCM client library's intent service base class (com.google.android.gcm,
 * as the push SDK calls it, with its shrunk member names): NOT part of the app. It hands the
 * registration and message intents of the stand-in GCM (GCMRegistrar) to the subclass.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.robolectric.android.controller.IntentServiceController;

import java.util.List;

public abstract class GCMBaseIntentService extends IntentService {
    private static final String TAG = "GCMBaseIntentService";

    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String unregistered = intent.getStringExtra("unregistered");
            if (unregistered != null) {
                c(context, unregistered);
            } else {
                b(context, intent.getStringExtra("registration_id"));
            }
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(context, intent);
        }
    }

    protected abstract void onMessage(Context context, Intent intent);

    protected void onDeletedMessages(Context context, int total) {
    }

    /** An error that cannot be recovered from. */
    protected abstract void a(Context context, String errorId);

    /** Registered: the registration id to which pushes are sent. */
    protected abstract void b(Context context, String registrationId);

    /** Unregistered. */
    protected abstract void c(Context context, String registrationId);

    /** A recoverable error: true to retry. */
    protected boolean d(Context context, String errorId) {
        return true;
    }

    /**
     * Delivers a GCM intent as the library's receiver does: to the service the app's manifest
     * declares for the intent's action, on the main thread. The host (Robolectric) starts no
     * service by itself, so the service is run here.
     */
    static void deliver(final Context context, final Intent intent) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(context, intent);
                }
            });
            return;
        }
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            Log.w(TAG, "no service declared for " + intent.getAction());
            return;
        }
        intent.setClassName(context, services.get(0).serviceInfo.name);
        try {
            IntentService service = (IntentService) Class.forName(services.get(0).serviceInfo.name).newInstance();
            IntentServiceController.of(service, intent).create().handleIntent().destroy();
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot run " + services.get(0).serviceInfo.name, e);
        }
    }
}
