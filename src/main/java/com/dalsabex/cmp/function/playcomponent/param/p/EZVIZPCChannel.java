/*
 * A channel that adds a device id, which stays null until setDeviceId is called; the number and
 * stream type come from BasePCChannel.
 */
package com.dalsabex.cmp.function.playcomponent.param.p;

public class EZVIZPCChannel extends BasePCChannel {

	private String mDeviceId = null;
	public EZVIZPCChannel(int channelNo, int channelStreamType) {
		super(channelNo, channelStreamType);
	}

	public String getDeviceId() {
		return mDeviceId;
	}

	public void setDeviceId(String deviceId) {
		this.mDeviceId = deviceId;
	}
}
