/*
 * Lazily loads the native hcnetsdk library through JNA once and returns that shared HCNetSDKByJNA
 * binding on every call.
 */
package com.dalsabex.cmp.function.hcnetsdk;

import com.sun.jna.Native;

public enum HCNetSDKJNAInstance {
    CLASS;

    /**
     * volatile so the unlocked null test in getInstance sees a fully published binding.
     */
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
