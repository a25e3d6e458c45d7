/*
 * Bean describing the client device and its environment: model, OS, screen resolution, carrier,
 * network type, client version, a feature code, a root flag and an optional location. Unlike the
 * other request beans, none of its fields carry HttpParam, and it offers only plain getters and
 * setters.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class ClientReport extends BaseInfo {
    /**设备型号*/
    private String deviceModel;
    /**设备操作系统*/
    private String deviceOS;
    /**分辨率*/
    private String screenResolution;
    /**ISP:中国移动/中国联通/中国电信/其它*/
    private String ISP;
    /**客户端网络类型：局域网/1G/2G/....*/
    private String netType;
    /**客户端版本*/
    private String clientVersion;
    /**客户端设备特征码*/
    private String featureCode;
    /**root标记：0/1*/
    private int rootFlag;
    /**经度*/
    private Double longitude;
    /**纬度*/
    private Double latitude;

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public String getISP() {
        return ISP;
    }

    public void setISP(String iSP) {
        ISP = iSP;
    }

    /**
     * Overrides BaseInfo.getNetType to return this class's own netType field, which hides the
     * inherited one. It stays null until setNetType is called, whereas the inherited value is
     * filled in BaseInfo's constructor.
     */
    @Override
    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    /**
     * Same pattern as getNetType: this clientVersion hides the value BaseInfo reads from
     * RestfulBaseInfo, so callers see only what setClientVersion stored.
     */
    @Override
    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getFeatureCode() {
        return featureCode;
    }

    public void setFeatureCode(String featureCode) {
        this.featureCode = featureCode;
    }

    public int getRootFlag() {
        return rootFlag;
    }

    /**
     * Any int is accepted without checking, although the field comment allows only 0 or 1.
     */
    public void setRootFlag(int rootFlag) {
        this.rootFlag = rootFlag;
    }

    /**
     * Null until set: the field is a boxed Double, handed back boxed so a report without a
     * location can still be read; getLatitude is the same.
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * The primitive double is autoboxed into the field, so once a location is set this setter
     * cannot put it back to null.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
