// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.SquareShareInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class SquareShareInfo extends BaseInfo {
    private String address;
    private String cameraId;
    private String channel;
    private String channelNo;
    private String description;
    private String deviceSerial;
    private String isOpenSound;
    private String latitude;
    private String longitude;
    private String squareId;
    private String tag;
    private int timerEnabled;
    private String timerEnd;
    private String timerPeriod;
    private String timerStart;
    private String title;
    private String validateCode;
    public String getAddress() { return address; }
    public String getCameraId() { return cameraId; }
    public String getChannel() { return channel; }
    public String getChannelNo() { return channelNo; }
    public String getDescription() { return description; }
    public String getDeviceSerial() { return deviceSerial; }
    public String getIsOpenSound() { return isOpenSound; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public String getSquareId() { return squareId; }
    public String getTag() { return tag; }
    public int getTimerEnabled() { return timerEnabled; }
    public String getTimerEnd() { return timerEnd; }
    public String getTimerPeriod() { return timerPeriod; }
    public String getTimerStart() { return timerStart; }
    public String getTitle() { return title; }
    public String getValidateCode() { return validateCode; }
}
