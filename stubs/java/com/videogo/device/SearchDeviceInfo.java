// Stand-in for the cloud SDK's data bean com.videogo.device.SearchDeviceInfo, written from the shipped SDK sources that use it.
package com.videogo.device;

public class SearchDeviceInfo {
    private Object availableChannelCount;
    private Object defaultPicPath;
    private Object displayName;
    private Object errorCode;
    private Object fullSerial;
    private Object model;
    private Object relatedDeviceCount;
    private Object releaseVersion;
    private Object subSerial;
    private Object supportWifi;
    public void setAvailableChannelCount(Object availableChannelCount) { this.availableChannelCount = availableChannelCount; }
    public void setDefaultPicPath(Object defaultPicPath) { this.defaultPicPath = defaultPicPath; }
    public void setDisplayName(Object displayName) { this.displayName = displayName; }
    public void setErrorCode(Object errorCode) { this.errorCode = errorCode; }
    public void setFullSerial(Object fullSerial) { this.fullSerial = fullSerial; }
    public void setModel(Object model) { this.model = model; }
    public void setRelatedDeviceCount(Object relatedDeviceCount) { this.relatedDeviceCount = relatedDeviceCount; }
    public void setReleaseVersion(Object releaseVersion) { this.releaseVersion = releaseVersion; }
    public void setSubSerial(Object subSerial) { this.subSerial = subSerial; }
    public void setSupportWifi(Object supportWifi) { this.supportWifi = supportWifi; }
}
