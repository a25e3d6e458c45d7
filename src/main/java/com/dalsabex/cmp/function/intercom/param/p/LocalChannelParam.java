/*
 * Immutable holder for one channel number, set in the constructor.
 */
package com.dalsabex.cmp.function.intercom.param.p;

/**
 * 4500获取视源相关参数:通道
 */
public class LocalChannelParam {
    /**
     * The constructor always overwrites this -1.
     */
    private int mChannelNo = -1;

    public LocalChannelParam(int channelNo) {
        this.mChannelNo = channelNo;
    }

    public int getChannelNo() {
        return mChannelNo;
    }
}
