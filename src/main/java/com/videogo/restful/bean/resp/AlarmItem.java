/*
 * Response bean for one alarm message. Its Serializable annotations give the response field names
 * for each field, including a nested relationAlarms item of the same type. convToAlarmLogInfo
 * copies it into the SDK's AlarmLogInfoEx: it turns the 0/1 cloud and encryption flags into
 * booleans, parses the string channel number to an int, and converts any related alarm
 * recursively.
 */
package com.videogo.restful.bean.resp;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.restful.annotation.Serializable;

/**
 * 消息列表的每个消息的参数bean
 */
@Serializable
public class AlarmItem {
	/**告警记录 ID。*/
	@Serializable(name="alarmLogId")
	private String alarmLogId;
	/**告警类型。*/
	@Serializable(name="alarmType")
	private int alarmType;
	/**告警状态，0：未读；1：已读。*/
	@Serializable(name="checkState")
	private int checkState;	
	/**告警发生时间。*/
	@Serializable(name="alarmOccurTime")
	private String alarmOccurTime;
	/**告警开始时间。*/
	@Serializable(name="alarmStartTime")
	private String alarmStartTime;	
	/**第一张告警图片url。*/
	@Serializable(name="alarmPicUrl")
	private String alarmPicUrl;	
	/**告警微视频url。*/
	@Serializable(name="alarmRecUrl")
	private String alarmRecUrl;	
	/**告警信息。*/
	@Serializable(name="logInfo")
	private String logInfo;
	/**设备序列号*/
	@Serializable(name="deviceSerial")
	private String deviceSerial;
	/**通道类型*/
	@Serializable(name="channelType")
	private String channelType;
	/**通道号*/
	@Serializable(name="channelNo")
	private String channelNo;
	
	/**对象名字*/
	@Serializable(name="objectName")
	private String objectName;
	
	/**是否为加密告警*/
	@Serializable(name="isEncrypt")
	private int isEncrypt;
	
	/**是否为云存储告警*/
	@Serializable(name="isCloud")
	private int isCloud;
	
	/**checksum*/
	@Serializable(name="checkSum")
	private String checkSum;
	
	/**recState*/
	@Serializable(name="recState")
	private int recState;

	/**sampleName*/
	@Serializable(name="sampleName")
	private String sampleName;
	
	/**relationAlarms*/
	@Serializable(name="relationAlarms")
	private AlarmItem relationAlarms;
	
	public String getAlarmLogId() {
		return alarmLogId;
	}
	public void setAlarmLogId(String alarmLogId) {
		this.alarmLogId = alarmLogId;
	}
	public String getObjectName() {
		return objectName;
	}
	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}
	public String getDeviceSerial() {
		return deviceSerial;
	}
	public void setDeviceSerial(String deviceSerial) {
		this.deviceSerial = deviceSerial;
	}
	public String getChannelType() {
		return channelType;
	}
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
	/**
	 * Returns the raw string. convToAlarmLogInfo yields the parsed integer, with its fallback of
	 * 1.
	 */
	public String getChannelNo() {
		return channelNo;
	}
	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}
	public String getAlarmOccurTime() {
		return alarmOccurTime;
	}
	public void setAlarmOccurTime(String alarmOccurTime) {
		this.alarmOccurTime = alarmOccurTime;
	}
	public String getAlarmStartTime() {
		return alarmStartTime;
	}
	public void setAlarmStartTime(String alarmStartTime) {
		this.alarmStartTime = alarmStartTime;
	}
	public int getAlarmType() {
		return alarmType;
	}
	public void setAlarmType(int alarmType) {
		this.alarmType = alarmType;
	}
	public String getAlarmPicUrl() {
		return alarmPicUrl;
	}
	public void setAlarmPicUrl(String alarmPicUrl) {
		this.alarmPicUrl = alarmPicUrl;
	}
	public String getAlarmRecUrl() {
		return alarmRecUrl;
	}
	public void setAlarmRecUrl(String alarmRecUrl) {
		this.alarmRecUrl = alarmRecUrl;
	}
	public int getCheckState() {
		return checkState;
	}
	public void setCheckState(int checkState) {
		this.checkState = checkState;
	}
	public String getLogInfo() {
		return logInfo;
	}
	public void setLogInfo(String logInfo) {
		this.logInfo = logInfo;
	}
	
	public int getIsEncrypt() {
		return isEncrypt;
	}
	public void setIsEncrypt(int isEncrypt) {
		this.isEncrypt = isEncrypt;
	}
	public int getIsCloud() {
		return isCloud;
	}
	public void setIsCloud(int isCloud) {
		this.isCloud = isCloud;
	}
		
	public String getCheckSum() {
		return checkSum;
	}
	public void setCheckSum(String checkSum) {
		this.checkSum = checkSum;
	}
	public int getRecState() {
		return recState;
	}
	public void setRecState(int recState) {
		this.recState = recState;
	}
	public String getSampleName() {
		return sampleName;
	}
	public void setSampleName(String sampleName) {
		this.sampleName = sampleName;
	}
	public AlarmItem getRelationAlarms() {
		return relationAlarms;
	}
	public void setRelationAlarms(AlarmItem relationAlarms) {
		this.relationAlarms = relationAlarms;
	}
	/**
	 * Builds a new AlarmLogInfoEx on each call through the getters, copying fields one to one
	 * except those noted below. A new response field reaches the SDK object only if it is both
	 * declared here and copied in this method.
	 */
	public AlarmLogInfoEx convToAlarmLogInfo(){
		AlarmLogInfoEx sdkAlarmLogInfo = new AlarmLogInfoEx();
		// Only the value 1 maps to true; 0, or any other number such as 2, maps to false, for both
		// isCloud and isEncrypt.
		sdkAlarmLogInfo.setAlarmIsCloud(getIsCloud() == 1);
		sdkAlarmLogInfo.setAlarmIsEncyption(getIsEncrypt() == 1);
		sdkAlarmLogInfo.setAlarmLogId(getAlarmLogId());
		sdkAlarmLogInfo.setAlarmOccurTime(getAlarmOccurTime());
		sdkAlarmLogInfo.setAlarmPicUrl(getAlarmPicUrl());
		sdkAlarmLogInfo.setAlarmRecUrl(getAlarmRecUrl());
		sdkAlarmLogInfo.setAlarmStartTime(getAlarmStartTime());
		sdkAlarmLogInfo.setAlarmType(getAlarmType());
		// channelNo arrives as a String. "3" becomes 3, while null, an empty string or text like
		// "A1" throws, and the catch sets channel 1.
		try {
			sdkAlarmLogInfo.setChannelNo(Integer.parseInt(getChannelNo()));
		} catch (Exception e) {
			// 通道号无法解析时默认为1
			sdkAlarmLogInfo.setChannelNo(1);
		}
		sdkAlarmLogInfo.setChannelType(getChannelType());
		sdkAlarmLogInfo.setCheckState(getCheckState());
		sdkAlarmLogInfo.setDeviceSerial(getDeviceSerial());
		sdkAlarmLogInfo.setLogInfo(getLogInfo());
		sdkAlarmLogInfo.setObjectName(getObjectName());
		sdkAlarmLogInfo.setCheckSum(getCheckSum());
		sdkAlarmLogInfo.setRecState(getRecState());
		sdkAlarmLogInfo.setSampleName(getSampleName());
		// The related alarm goes through this same method, so each level of nested relationAlarms
		// is converted in turn. When it is null, setRelationAlarms is not called.
		if(this.getRelationAlarms() != null){
			sdkAlarmLogInfo.setRelationAlarms(getRelationAlarms().convToAlarmLogInfo());
		}
		return sdkAlarmLogInfo;
	}
	
}
