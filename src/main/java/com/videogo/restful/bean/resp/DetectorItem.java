/*
 * Holds one detector channel record as plain fields, each tied by @Serializable to a name equal to
 * the field's own, with getters and setters that store and return values without checks or
 * conversion. The record's identity is spread over id, deviceSerial, channelSerial and channelNo,
 * and nothing here makes sure they agree. The three scene flags are separate booleans, so an unset
 * flag reads as false. alarmEnableStatus is a separate string that this class never derives from
 * the flags or keeps in step with them.
 */
package com.videogo.restful.bean.resp;

import com.videogo.restful.annotation.Serializable;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with its ints at 0,
 * its strings null and its flags false.
 */
public class DetectorItem{

	@Serializable(name = "id")
	private int id;

	@Serializable(name = "channelSerial")
	private String channelSerial;

	@Serializable(name = "channelNo")
	private int channelNo;

	@Serializable(name = "deviceSerial")
	private String deviceSerial;

	@Serializable(name = "channelState")
	private int channelState;

	/**
	 * channelType and channelTypeStr are two independent strings; setting one never updates the
	 * other.
	 */
	@Serializable(name = "channelType")
	private String channelType;

	@Serializable(name = "channelTypeStr")
	private String channelTypeStr;

	@Serializable(name = "location")
	private String location;

	@Serializable(name = "picPath")
	private String picPath;

	/**
	 * zfStatus, uvStatus, iwcStatus and olStatus are independent ints; no method here combines
	 * them, and an unset one reads as 0.
	 */
	@Serializable(name = "zfStatus")
	private int zfStatus;

	@Serializable(name = "uvStatus")
	private int uvStatus;

	@Serializable(name = "iwcStatus")
	private int iwcStatus;

	@Serializable(name = "olStatus")
	private int olStatus;

	/**
	 * extInt and extStr are open-ended values stored as given, with no meaning assigned to them in
	 * this class.
	 */
	@Serializable(name = "extInt")
	private int extInt;

	@Serializable(name = "extStr")
	private String extStr;

	/**
	 * createTime and updateTime are kept as raw strings; nothing here parses them or checks that
	 * the update comes after the creation.
	 */
	@Serializable(name = "createTime")
	private String createTime;

	@Serializable(name = "updateTime")
	private String updateTime;

	@Serializable(name = "alarmEnableStatus")
	private String alarmEnableStatus;

	@Serializable(name = "atHomeEnable")
	private boolean atHomeEnable;

	@Serializable(name = "outDoorEnable")
	private boolean outDoorEnable;

	@Serializable(name = "sleepEnable")
	private boolean sleepEnable;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getChannelSerial() {
		return channelSerial;
	}

	public void setChannelSerial(String channelSerial) {
		this.channelSerial = channelSerial;
	}

	public int getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(int channelNo) {
		this.channelNo = channelNo;
	}

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public void setDeviceSerial(String deviceSerial) {
		this.deviceSerial = deviceSerial;
	}

	public int getChannelState() {
		return channelState;
	}

	public void setChannelState(int channelState) {
		this.channelState = channelState;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String getChannelTypeStr() {
		return channelTypeStr;
	}

	public void setChannelTypeStr(String channelTypeStr) {
		this.channelTypeStr = channelTypeStr;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public int getZfStatus() {
		return zfStatus;
	}

	public void setZfStatus(int zfStatus) {
		this.zfStatus = zfStatus;
	}

	public int getUvStatus() {
		return uvStatus;
	}

	public void setUvStatus(int uvStatus) {
		this.uvStatus = uvStatus;
	}

	public int getIwcStatus() {
		return iwcStatus;
	}

	public void setIwcStatus(int iwcStatus) {
		this.iwcStatus = iwcStatus;
	}

	public int getOlStatus() {
		return olStatus;
	}

	public void setOlStatus(int olStatus) {
		this.olStatus = olStatus;
	}

	public int getExtInt() {
		return extInt;
	}

	public void setExtInt(int extInt) {
		this.extInt = extInt;
	}

	public String getExtStr() {
		return extStr;
	}

	public void setExtStr(String extStr) {
		this.extStr = extStr;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getAlarmEnableStatus() {
		return alarmEnableStatus;
	}

	public void setAlarmEnableStatus(String alarmEnableStatus) {
		this.alarmEnableStatus = alarmEnableStatus;
	}

	/**
	 * Boolean getters use the is- prefix, so these three flags are read through isAtHomeEnable,
	 * isOutDoorEnable and isSleepEnable rather than get- methods.
	 */
	public boolean isAtHomeEnable() {
		return atHomeEnable;
	}

	public void setAtHomeEnable(boolean atHomeEnable) {
		this.atHomeEnable = atHomeEnable;
	}

	public boolean isOutDoorEnable() {
		return outDoorEnable;
	}

	public void setOutDoorEnable(boolean outDoorEnable) {
		this.outDoorEnable = outDoorEnable;
	}

	public boolean isSleepEnable() {
		return sleepEnable;
	}

	public void setSleepEnable(boolean sleepEnable) {
		this.sleepEnable = sleepEnable;
	}
}
