// Stand-in for the cloud SDK's data bean com.videogo.alarm.AlarmLogInfoEx, written from the shipped SDK sources that use it.
package com.videogo.alarm;

public class AlarmLogInfoEx {
    private boolean alarmIsCloud;
    private boolean alarmIsEncyption;
    private String alarmLogId;
    private String alarmOccurTime;
    private String alarmPicUrl;
    private String alarmRecUrl;
    private String alarmStartTime;
    private int alarmType;
    private int channelNo;
    private String channelType;
    private int checkState;
    private String checkSum;
    private String deviceSerial;
    private String logInfo;
    private String objectName;
    private int recState;
    private AlarmLogInfoEx relationAlarms;
    private String sampleName;
    public void setAlarmIsCloud(boolean alarmIsCloud) { this.alarmIsCloud = alarmIsCloud; }
    public void setAlarmIsEncyption(boolean alarmIsEncyption) { this.alarmIsEncyption = alarmIsEncyption; }
    public String getAlarmLogId() { return alarmLogId; }
    public void setAlarmLogId(String alarmLogId) { this.alarmLogId = alarmLogId; }
    public void setAlarmOccurTime(String alarmOccurTime) { this.alarmOccurTime = alarmOccurTime; }
    public void setAlarmPicUrl(String alarmPicUrl) { this.alarmPicUrl = alarmPicUrl; }
    public void setAlarmRecUrl(String alarmRecUrl) { this.alarmRecUrl = alarmRecUrl; }
    public String getAlarmStartTime() { return alarmStartTime; }
    public void setAlarmStartTime(String alarmStartTime) { this.alarmStartTime = alarmStartTime; }
    public int getAlarmType() { return alarmType; }
    public void setAlarmType(int alarmType) { this.alarmType = alarmType; }
    public int getChannelNo() { return channelNo; }
    public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    public void setChannelType(String channelType) { this.channelType = channelType; }
    public int getCheckState() { return checkState; }
    public void setCheckState(int checkState) { this.checkState = checkState; }
    public void setCheckSum(String checkSum) { this.checkSum = checkSum; }
    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public void setLogInfo(String logInfo) { this.logInfo = logInfo; }
    public String getObjectName() { return objectName; }
    public void setObjectName(String objectName) { this.objectName = objectName; }
    public void setRecState(int recState) { this.recState = recState; }
    public void setRelationAlarms(AlarmLogInfoEx relationAlarms) { this.relationAlarms = relationAlarms; }
    public void setSampleName(String sampleName) { this.sampleName = sampleName; }
}
