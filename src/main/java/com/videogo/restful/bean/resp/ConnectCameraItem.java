/*
 * Holds four fields of one camera list entry, each tied by @Serializable to a name equal to the
 * field's own, with getters and setters that do no checks.
 */
package com.videogo.restful.bean.resp;

import com.videogo.restful.annotation.Serializable;

/**
 * 摄像机列表类型
 */
public class ConnectCameraItem {

    /**
     * cameraID and deviceSubSerial are both strings kept as given; nothing here relates them to
     * each other or validates them.
     */
    @Serializable(name = "cameraID")
    private String cameraID;

    @Serializable(name = "cameraName")
    private String cameraName;

    /**
     * An int, so an absent channel number reads as 0.
     */
    @Serializable(name = "channelNo")
    private int channelNo;

    /** 监控监控点序列号 */
    @Serializable(name = "deviceSubSerial")
    private String deviceSubSerial;

    public String getCameraID() {
        return cameraID;
    }

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getDeviceSubSerial() {
        return deviceSubSerial;
    }

    public void setDeviceSubSerial(String deviceSubSerial) {
        this.deviceSubSerial = deviceSubSerial;
    }
}
