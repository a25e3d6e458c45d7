package com.dalsabex.cmp.function.playcomponent.param.p;

/**
 *
 * @desc   : 内部参数, 设备通道信息, 取播放类型
 */
public class LocalPCChannel extends BasePCChannel {

    // 通道类型
    private int mChannelType = -1;

    /**
     * PCChannel的构造函数
     * @param channelType 通道类型
     * @param channelNo 通道号
     * @param channelStreamType 码流类型
     */
    public LocalPCChannel(int channelType, int channelNo, int channelStreamType) {
        // The -1 field initializer of mChannelType is always replaced here, because this is the
        // only constructor.
        super(channelNo, channelStreamType);
        this.mChannelType = channelType;
    }

    /**
     * 获取通道类型
     * @return int 通道类型
     */
    public int getChannelType() {
        return mChannelType;
    }
}
