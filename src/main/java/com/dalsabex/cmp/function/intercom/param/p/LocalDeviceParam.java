/*
 * Immutable holder pairing a user ID with an INTERCOM_TYPE, both given to the constructor and read
 * back unchanged.
 */
package com.dalsabex.cmp.function.intercom.param.p;

import com.dalsabex.cmp.function.intercom.util.IntercomComponentConstant.INTERCOM_TYPE;

/**
 * 4500获取视源相关参数:设备
 */
public class LocalDeviceParam {

    private int mUserID = -1;
    /**
     * The constructor overwrites both defaults, so passing a null intercomType leaves this field
     * null rather than DEVICE.
     */
    private INTERCOM_TYPE mIntercomType = INTERCOM_TYPE.DEVICE;

    public LocalDeviceParam(int userId, INTERCOM_TYPE intercomType) {
        this.mUserID = userId;
        this.mIntercomType = intercomType;
    }

    public int getUserID() {
        return mUserID;
    }

    public INTERCOM_TYPE getIntercomType() {
        return mIntercomType;
    }
}
