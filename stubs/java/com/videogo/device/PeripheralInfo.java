// Stand-in for the cloud SDK's data bean com.videogo.device.PeripheralInfo, written from the shipped SDK sources that use it.
package com.videogo.device;

public class PeripheralInfo {
    private String alarmEnableStatus;
    private boolean atHomeEnable;
    private int channelNo;
    private String channelSerial;
    private int channelState;
    private String channelType;
    private String channelTypeStr;
    private String createTime;
    private String deviceSerial;
    private int extInt;
    private int id;
    private int iwcStatus;
    private String locationt;
    private int olStatus;
    private boolean outDoorEnable;
    private String picPath;
    private boolean sleepEnable;
    private String updateTime;
    private int uvStatus;
    private int zfStatus;
    public void setAlarmEnableStatus(String alarmEnableStatus) { this.alarmEnableStatus = alarmEnableStatus; }
    public void setAtHomeEnable(boolean atHomeEnable) { this.atHomeEnable = atHomeEnable; }
    public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    public void setChannelSerial(String channelSerial) { this.channelSerial = channelSerial; }
    public void setChannelState(int channelState) { this.channelState = channelState; }
    public void setChannelType(String channelType) { this.channelType = channelType; }
    public void setChannelTypeStr(String channelTypeStr) { this.channelTypeStr = channelTypeStr; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public void setExtInt(int extInt) { this.extInt = extInt; }
    public void setId(int id) { this.id = id; }
    public void setIwcStatus(int iwcStatus) { this.iwcStatus = iwcStatus; }
    public void setLocationt(String locationt) { this.locationt = locationt; }
    public void setOlStatus(int olStatus) { this.olStatus = olStatus; }
    public void setOutDoorEnable(boolean outDoorEnable) { this.outDoorEnable = outDoorEnable; }
    public void setPicPath(String picPath) { this.picPath = picPath; }
    public void setSleepEnable(boolean sleepEnable) { this.sleepEnable = sleepEnable; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
    public void setUvStatus(int uvStatus) { this.uvStatus = uvStatus; }
    public void setZfStatus(int zfStatus) { this.zfStatus = zfStatus; }
}
