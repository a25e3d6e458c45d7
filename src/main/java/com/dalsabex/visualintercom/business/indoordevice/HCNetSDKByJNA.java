package com.dalsabex.visualintercom.business.indoordevice;

import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

/**
 * JNA binding of the native hcnetsdk library: creates and frees the cloud-relay user through which
 * the indoor station is reached. The user id it returns is used with HCNetSDK.getInstance().
 * The structures mirror the C structs field for field; arrays are filled with System.arraycopy,
 * so their sizes bound the strings that can be passed.
 */
public interface HCNetSDKByJNA extends Library {

    /**
     * @return the new user id, or -1 on failure (see NET_DVR_GetLastError)
     */
    int NET_DVR_CreateOpenOblatixUser(Pointer loginInfo, Pointer deviceInfo);

    boolean NET_DVR_DeleteOpenOblatixUser(int userId);

    int NET_DVR_GetLastError();

    @Structure.FieldOrder({"sAccessToken", "sUrl", "sAppID", "sClientType", "sDeviceID", "sFeatureCode",
            "sNetType", "sOsVersion", "sSdkVersion", "sOblatixServerAddress", "wPort"})
    class NET_DVR_OPEN_OBLATIX_USER_LOGIN_INFO extends Structure {
        public byte[] sAccessToken = new byte[128];
        public byte[] sUrl = new byte[128];
        public byte[] sAppID = new byte[128];
        public byte[] sClientType = new byte[64];
        public byte[] sDeviceID = new byte[128];
        public byte[] sFeatureCode = new byte[128];
        public byte[] sNetType = new byte[64];
        public byte[] sOsVersion = new byte[64];
        public byte[] sSdkVersion = new byte[64];
        public byte[] sOblatixServerAddress = new byte[64];
        public short wPort;
    }

    @Structure.FieldOrder({"sSerialNumber", "byRes"})
    class NET_DVR_DEVICEINFO_V40 extends Structure {
        public byte[] sSerialNumber = new byte[48];
        public byte[] byRes = new byte[80];
    }
}
