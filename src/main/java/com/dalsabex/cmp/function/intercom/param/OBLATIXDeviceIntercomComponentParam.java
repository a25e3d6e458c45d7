/*
 * Bundles the device, channel and server parameters for the OBLATIX intercom path into one object,
 * together with a P2P switch. The three parameters are set once in the constructor and only read
 * afterwards, while the switch is the only value that can change.
 */
package com.dalsabex.cmp.function.intercom.param;

import com.dalsabex.cmp.function.intercom.param.p.OBLATIXChannelParam;
import com.dalsabex.cmp.function.intercom.param.p.OBLATIXDeviceParam;
import com.dalsabex.cmp.function.intercom.param.p.OBLATIXServerParam;

/**
 * Ezviz相关参数
 */
public class OBLATIXDeviceIntercomComponentParam extends IntercomComponentParam {
    private OBLATIXDeviceParam mOBLATIXDeviceParam = null;
    private OBLATIXChannelParam mOBLATIXChannelParam = null;
    private OBLATIXServerParam mOBLATIXServerParam = null;
    /**
     * Starts true and the constructor leaves it untouched, so P2P stays enabled unless
     * setEnableP2P(false) is called after construction.
     */
    private boolean mIsEnableP2P = true;

    public OBLATIXDeviceIntercomComponentParam(OBLATIXDeviceParam device, OBLATIXChannelParam channel, OBLATIXServerParam server) {
        this.mOBLATIXDeviceParam = device;
        this.mOBLATIXChannelParam = channel;
        this.mOBLATIXServerParam = server;
    }

    public OBLATIXDeviceParam getOBLATIXDeviceParam() {
        return mOBLATIXDeviceParam;
    }

    public OBLATIXChannelParam getOBLATIXChannelParam() {
        return mOBLATIXChannelParam;
    }

    public OBLATIXServerParam getOBLATIXServerParam() {
        return mOBLATIXServerParam;
    }

    public boolean isEnableP2P() {
        return mIsEnableP2P;
    }

    public void setEnableP2P(boolean iEnableP2P) {
        this.mIsEnableP2P = iEnableP2P;
    }
}
