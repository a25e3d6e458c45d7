// Stand-in for the cloud SDK's push-server client (com.videogo.androidpn.AndroidpnUtils), written from the shipped SDK sources.
package com.videogo.androidpn;

import android.content.Context;

import java.io.IOException;

public class AndroidpnUtils {
    /** Pushes reach the phone through the push SDK stand-in; there is no push server to connect. */
    public static void startPushServer(Context context) {
    }

    public static void stopPushServer(Context context) {
    }

    /** No push account is registered with a push server here, so there is none to remove. */
    public static void unregisterPushAccount(Context context) throws IOException {
    }
}
