package com.dalsabex.cmp.function.hcnetsdk;

import com.sun.jna.Native;

public enum HCNetSDKJNAInstance {
    CLASS;

    private static HCNetSDKByJNA netSdk = null;

    /**
     * Loads the native hcnetsdk library through JNA and caches the resulting proxy in netSdk.
     */
    public static HCNetSDKByJNA getInstance() {
        if (netSdk == null) {
            synchronized (HCNetSDKByJNA.class) {
                netSdk = Native.loadLibrary("hcnetsdk", HCNetSDKByJNA.class);
            }
        }
        return netSdk;
    }
}
