/*
 * A channel number fixed at construction, plus a stream type that can be changed later through
 * setStreamType.
 */
package com.dalsabex.cmp.function.playcomponent.param.p;

public class BasePCChannel {
	/**
	 * The constructor always overwrites these -1 defaults.
	 */
	private int mChannelNo 		  = -1;
	private int mChannelStreamType = -1; // 码流类型
	public BasePCChannel(int channelNo, int channelStreamType) {
		this.mChannelNo = channelNo;
		this.mChannelStreamType = channelStreamType;
	}

	public void setStreamType(int streamType)
	{
		this.mChannelStreamType = streamType;
	}

	public int getStreamType()
	{
		return this.mChannelStreamType;
	}

	public int getChannelNo()
	{
		return this.mChannelNo;
	}
}
