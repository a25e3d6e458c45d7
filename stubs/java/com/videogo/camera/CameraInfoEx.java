// Stand-in for the cloud SDK's data bean com.videogo.camera.CameraInfoEx, written from the shipped SDK sources that use it.
package com.videogo.camera;

public class CameraInfoEx {
    private boolean added;
    private int alarmCount;
    private String bigThumbnailUrl;
    private String cameraID;
    private String cameraName;
    private String capability;
    private int channelNo;
    private int defence;
    private int defenceLbsEnable;
    private String defencePeriod;
    private int defencePlanEnable;
    private int defenceRadius;
    private String defenceStartTime;
    private String defenceStopTime;
    private String deviceSN;
    private int forceStreamType;
    private String fullModel;
    private String inviterName;
    private String inviterPhone;
    private int isShared;
    private double latitude;
    private double longitude;
    private String midThumbnailUrl;
    private int permission;
    private int signal;
    private String smallThumbnailUrl;
    private int squareStatus;
    private int status;
    private String supportExt;
    private String thirdDevId;
    private int type;
    private int videoLevel;
    public void setAdded(boolean added) { this.added = added; }
    public void setAlarmCount(int alarmCount) { this.alarmCount = alarmCount; }
    public void setBigThumbnailUrl(String bigThumbnailUrl) { this.bigThumbnailUrl = bigThumbnailUrl; }
    public void setCameraID(String cameraID) { this.cameraID = cameraID; }
    public void setCameraName(String cameraName) { this.cameraName = cameraName; }
    public void setCapability(String capability) { this.capability = capability; }
    public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    public void setDefence(int defence) { this.defence = defence; }
    public void setDefenceLbsEnable(int defenceLbsEnable) { this.defenceLbsEnable = defenceLbsEnable; }
    public void setDefencePeriod(String defencePeriod) { this.defencePeriod = defencePeriod; }
    public void setDefencePlanEnable(int defencePlanEnable) { this.defencePlanEnable = defencePlanEnable; }
    public void setDefenceRadius(int defenceRadius) { this.defenceRadius = defenceRadius; }
    public void setDefenceStartTime(String defenceStartTime) { this.defenceStartTime = defenceStartTime; }
    public void setDefenceStopTime(String defenceStopTime) { this.defenceStopTime = defenceStopTime; }
    public void setDeviceSN(String deviceSN) { this.deviceSN = deviceSN; }
    public void setForceStreamType(int forceStreamType) { this.forceStreamType = forceStreamType; }
    public void setFullModel(String fullModel) { this.fullModel = fullModel; }
    public void setInviterName(String inviterName) { this.inviterName = inviterName; }
    public void setInviterPhone(String inviterPhone) { this.inviterPhone = inviterPhone; }
    public void setIsShared(int isShared) { this.isShared = isShared; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public void setMidThumbnailUrl(String midThumbnailUrl) { this.midThumbnailUrl = midThumbnailUrl; }
    public void setPermission(int permission) { this.permission = permission; }
    public void setSignal(int signal) { this.signal = signal; }
    public void setSmallThumbnailUrl(String smallThumbnailUrl) { this.smallThumbnailUrl = smallThumbnailUrl; }
    public void setSquareStatus(int squareStatus) { this.squareStatus = squareStatus; }
    public void setStatus(int status) { this.status = status; }
    public void setSupportExt(String supportExt) { this.supportExt = supportExt; }
    public void setThirdDevId(String thirdDevId) { this.thirdDevId = thirdDevId; }
    public void setType(int type) { this.type = type; }
    public void setVideoLevel(int videoLevel) { this.videoLevel = videoLevel; }
}
