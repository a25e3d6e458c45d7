/*
 * Stand-in for the cloud SDK's probe result of a device not yet added (com.videogo.openapi.bean.EZProbeDeviceInfo), written from the app's
 * callers.
 */
package com.videogo.openapi.bean;

public class EZProbeDeviceInfo {
    private final String mDisplayName;
    private final String mFullSerial;

    public EZProbeDeviceInfo(String displayName, String fullSerial) {
        mDisplayName = displayName;
        mFullSerial = fullSerial;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    /** The model followed by the serial, e.g. "DS-KH6310-WL" + serial. */
    public String getFullSerial() {
        return mFullSerial;
    }
}
