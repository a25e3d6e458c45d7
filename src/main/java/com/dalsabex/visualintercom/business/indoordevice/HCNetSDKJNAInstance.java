/*
 * Loads the native hcnetsdk library through JNA on first request and returns that one shared
 * binding afterwards, using double-checked locking on a volatile field.
 */
package com.dalsabex.visualintercom.business.indoordevice;

import com.sun.jna.Native;

public enum HCNetSDKJNAInstance {

    CLASS;

    private static volatile HCNetSDKByJNA netSdk = null;

    public static HCNetSDKByJNA getInstance() {
        if (netSdk == null) {
            synchronized (HCNetSDKByJNA.class) {
                if (netSdk == null) {
                    netSdk = Native.loadLibrary("hcnetsdk", HCNetSDKByJNA.class);
                }
            }
        }
        return netSdk;
    }
}
