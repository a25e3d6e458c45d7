/*
 * Holds one device cell's type, display name, online flag, serial and channel number. The values
 * are set once in the constructor and only read after that. The list adapter uses the type, serial
 * and channel to choose and start a detail screen.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import com.dalsabex.visualintercom.utils.EnumUtils;

/**
 * 界面下级列表的信息
 * 
 */
public class ShowChildInfo {

	private String mChildName;
	private EnumUtils.DVTYPE mChildType;
	private boolean mIsOnLine;
	private String mDeviceSerial;
	/**
	 * Passed on only for outdoor and camera cells; indoor launches ignore it.
	 */
	private int mChannelNo;

	/**
	 * 界面下级列表信息
	 */
	public ShowChildInfo(EnumUtils.DVTYPE childType, String childName, boolean isOnLine, String deviceSerial, int channelNo) {
		mChildType =childType;
		mChildName = childName;
		mIsOnLine = isOnLine;
		mDeviceSerial = deviceSerial;
		mChannelNo = channelNo;
	}

	public String getName() {
		return mChildName;
	}

	public boolean isOnLine() {
		return mIsOnLine;
	}
	
	public int getChannelNo() {
		return mChannelNo;
	}
	
	public String getDeviceSerial() {
		return mDeviceSerial;
	}
	
	public EnumUtils.DVTYPE getChildType() {
		return mChildType;
	}
}
