/*
 * Extends the base channel with account-side attributes: thumbnails, defence schedule, GPS
 * defence, location, permission, status and video level. It also replaces the stored stream type
 * with one computed from the capability string and the video level. updateValue refreshes those
 * attributes from another instance but keeps this channel's own number, device id, serial numbers,
 * playback state and file list. Setting the stream type directly has no effect.
 */
package com.dalsabex.visualintercom.entity.channel;

import android.text.TextUtils;

public class OBLATIXChannel extends BaseChannel {

	/**
	 * These quality values are compared against getVideoLevel in getStreamType.
	 */
	private static final int OBLATIX_QUALITY_FLUENT = 0;
	private static final int OBLATIX_QUALITY_BALANCE = 1;
	private static final int OBLATIX_QUALITY_CLEAR = 2;

	/**
	 * These are the only stream values getStreamType can return; the sub stream is its default.
	 */
	private static final int OBLATIX_STREAM_MAIN = 1;
	private static final int OBLATIX_STREAM_SUB = 2;

	public OBLATIXChannel() {
		super();
	}

	private int mAlarmCount = 0;
	private String mBigThumbnailUrl = null;
	private String mCameraID = null;
	private String mCapability = null;
	private int mDefence = -1;
	private String mPeriod = null;
	private int mDefencePlanEnable = 0;
	private String mDefenceStartTime = null;
	private String mDefenceStopTime = null;
	private String mFullModel = null;
	private int mGPSDefence = -1;
	private double mLatitude = -1;
	private double mLongitude = -1;
	private String mMidThumbnailUrl = null;
	private int mPermission = -1;
	private int mRadius = -1;
	private String mSmallThumbnailUrl = null;
	private int mStatus = -1;
	private String mSupportExt = null;
	private int mVideoLevel = -1;
	private int mForceStreamType = -1;

	public void setAlarmCount(int AlarmCount) {
		mAlarmCount = AlarmCount;
	}

	public int getAlarmCount() {
		return mAlarmCount;
	}

	public void setBigThumbnailUrl(String BigThumbnailUrl) {
		mBigThumbnailUrl = BigThumbnailUrl;
	}

	public String getBigThumbnailUrl() {
		return mBigThumbnailUrl;
	}

	public void setChannelSerialNo(String CameraID) {
		mCameraID = CameraID;
	}

	public String getChannelSerialNo() {
		return mCameraID;
	}

	public void setCapability(String Capability) {
		mCapability = Capability;
	}

	public String getCapability() {
		return mCapability;
	}

	public void setDefence(int defence) {
		this.mDefence = defence;
	}

	public int getDefence() {
		return mDefence;
	}

	public void setDefencePeriod(String Period) {
		mPeriod = Period;
	}

	public String getDefencePeriod() {
		return mPeriod;
	}

	public void setDefencePlanEnable(int DefencePlanEnable) {
		this.mDefencePlanEnable = DefencePlanEnable;
	}

	public int getDefencePlanEnable() {
		return mDefencePlanEnable;
	}

	public void setDefenceStartTime(String DefenceStartTime) {
		mDefenceStartTime = DefenceStartTime;
	}

	public String getDefenceStartTime() {
		return mDefenceStartTime;
	}

	public void setDefenceStopTime(String DefenceStopTime) {
		mDefenceStopTime = DefenceStopTime;
	}

	public String getDefenceStopTime() {
		return mDefenceStopTime;
	}

	public void setFullModel(String FullModel) {
		mFullModel = FullModel;
	}

	public String getFullMode() {
		return mFullModel;
	}

	public void setGpsDefence(int gpsDefence) {
		this.mGPSDefence = gpsDefence;
	}

	public int getGpsDefence() {
		return mGPSDefence;
	}

	public void setLatitude(double latitude) {
		this.mLatitude = latitude;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public void setLongitude(double longitude) {
		this.mLongitude = longitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public void setMidThumbnailUrl(String mVideoThumbnailUrl) {
		mMidThumbnailUrl = mVideoThumbnailUrl;
	}

	public String getMideThumbnailUrl() {
		return mMidThumbnailUrl;
	}

	public void setPermission(int permission) {
		this.mPermission = permission;
	}

	public int getPermission() {
		return mPermission;
	}

	public void setRadius(int radius) {
		this.mRadius = radius;
	}

	public int getRadius() {
		return mRadius;
	}

	public void setSmallThumbnailUrl(String SmallThumbnailUrl) {
		mSmallThumbnailUrl = SmallThumbnailUrl;
	}

	public String getSmallThumbnailUrl() {
		return mSmallThumbnailUrl;
	}

	public void setStatus(int status) {
		this.mStatus = status;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setSupportExt(String supportExt) {
		mSupportExt = supportExt;
	}

	public String getSupportExt() {
		return mSupportExt;
	}

	public void setVideLevel(int mVideLevel) {
		this.mVideoLevel = mVideLevel;
	}

	public int getVideoLevel() {
		return mVideoLevel;
	}

	public void setForceStreamType(int mForceStreamType) {
		this.mForceStreamType = mForceStreamType;
	}

	public int getForceStreamType() {
		return mForceStreamType;
	}

	/**
	 * Ignores the argument, so the stream type always comes from the capability and video level in
	 * getStreamType.
	 */
	@Override
	public void setStreamType(int type) {
		// don't support
	}

	/**
	 * Starts from the sub stream. When the capability is non-empty and the video level is 0 or
	 * more, the capability is split on '-'. Fluent gives sub. Balance reads field 1, where 2 gives
	 * sub, 1 gives main, and any other value leaves sub. Clear reads field 2, where only 1 gives
	 * main. A level above 2 matches no case and keeps sub. Example: with capability "a-1-0", level
	 * 1 gives main and level 2 gives sub.
	 */
	@Override
	public int getStreamType() {
		String capability = getCapability();
		int mode = getVideoLevel();
		int ret = OBLATIX_STREAM_SUB;

		// Balance needs at least two '-' separators and clear needs at least two as well. Each
		// field that is read must be an integer, or parseInt or the array index throws.
		if (!TextUtils.isEmpty(capability) && mode >= 0) {
			String[] temp = capability.split("-");
			switch (mode) {
			case OBLATIX_QUALITY_FLUENT:
				ret = OBLATIX_STREAM_SUB;
				break;

			case OBLATIX_QUALITY_BALANCE:
				if (Integer.parseInt(temp[1]) == 2) {
					ret = OBLATIX_STREAM_SUB;
				} else if (Integer.parseInt(temp[1]) == 1) {
					ret = OBLATIX_STREAM_MAIN;
				}
				break;

			case OBLATIX_QUALITY_CLEAR:
				if (Integer.parseInt(temp[2]) == 1) {
					ret = OBLATIX_STREAM_MAIN;
				}
				break;
			}
		}

		return ret;
	}

	/**
	 * channel must not be null. The channel number, device ids, channel serial number, playback
	 * state and file list are not copied, so this instance keeps its identity while its
	 * descriptive and defence fields are refreshed.
	 */
	public void updateValue(OBLATIXChannel channel) {

		setAlarmCount(channel.getAlarmCount());
		setBigThumbnailUrl(channel.getBigThumbnailUrl());
		setCapability(channel.getCapability());
		setChannelName(channel.getChannelName());
		setChannelType(channel.getChannelType());
		setDefence(channel.getDefence());
		setDefencePeriod(channel.getDefencePeriod());
		setDefencePlanEnable(channel.getDefencePlanEnable());
		setDefenceStartTime(channel.getDefenceStartTime());
		setDefenceStopTime(channel.getDefenceStopTime());
		setFullModel(channel.getFullMode());
		setGpsDefence(channel.getGpsDefence());
		setLatitude(channel.getLatitude());
		setLongitude(channel.getLongitude());
		setMidThumbnailUrl(channel.getMideThumbnailUrl());
		setPermission(channel.getPermission());
		setRadius(channel.getRadius());
		setSmallThumbnailUrl(channel.getSmallThumbnailUrl());
		setStatus(channel.getStatus());
		setSupportExt(channel.getSupportExt());
		setVideLevel(channel.getVideoLevel());
		setForceStreamType(channel.getForceStreamType());
	}
}
