/*
 * Immutable pair of a device ID string and a channel number, both taken from the constructor.
 */
package com.dalsabex.cmp.function.intercom.param.p;

public class OBLATIXChannelParam {
    /**
     * This field and the device ID in OBLATIXDeviceParam are independent, so setting one does not
     * change the other.
     */
    private String mDeviceId = null;
    private int mChannelNo = 0;

    public OBLATIXChannelParam(String deviceId, int channelNo) {
        this.mDeviceId = deviceId;
        this.mChannelNo = channelNo;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public int getChannelNo() {
        return mChannelNo;
    }
}
