// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.CameraShareInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class CameraShareInfo extends BaseInfo {
    private String cameraId;
    private String channelNo;
    private String deviceSN;
    private int squareId;
    public String getCameraId() { return cameraId; }
    public String getChannelNo() { return channelNo; }
    public String getDeviceSN() { return deviceSN; }
    public int getSquareId() { return squareId; }
    public void setSquareId(int squareId) { this.squareId = squareId; }
}
