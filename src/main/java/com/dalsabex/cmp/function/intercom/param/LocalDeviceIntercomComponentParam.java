/*
 * Pairs a device parameter with a channel parameter so that both travel as one intercom parameter
 * object. The values are fixed at construction and are only read back through the getters.
 */
package com.dalsabex.cmp.function.intercom.param;

import com.dalsabex.cmp.function.intercom.param.p.LocalChannelParam;
import com.dalsabex.cmp.function.intercom.param.p.LocalDeviceParam;

/**
 * 4500相关参数
 */
public class LocalDeviceIntercomComponentParam extends IntercomComponentParam {

    private LocalDeviceParam mLocalDeviceParam = null;
    private LocalChannelParam mLocalChannelParam = null;

    /**
     * Either argument may be null, and it is stored exactly as given.
     */
    public LocalDeviceIntercomComponentParam(LocalDeviceParam device, LocalChannelParam channel) {
        this.mLocalDeviceParam = device;
        this.mLocalChannelParam = channel;
    }

    public LocalDeviceParam getLocalDeviceParam() {
        return mLocalDeviceParam;
    }

    public LocalChannelParam getLocalChannelParam() {
        return mLocalChannelParam;
    }
}
