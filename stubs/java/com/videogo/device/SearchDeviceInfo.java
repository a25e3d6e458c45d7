// Stand-in for the cloud SDK's data bean com.videogo.device.SearchDeviceInfo, written from the shipped SDK sources that use it.
package com.videogo.device;

public class SearchDeviceInfo {
    private int availableChannelCount;
    private String defaultPicPath;
    private String displayName;
    private String errorCode;
    private String fullSerial;
    private String model;
    private int relatedDeviceCount;
    private String releaseVersion;
    private String subSerial;
    private int supportWifi;
    public void setAvailableChannelCount(int availableChannelCount) { this.availableChannelCount = availableChannelCount; }
    public void setDefaultPicPath(String defaultPicPath) { this.defaultPicPath = defaultPicPath; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public void setFullSerial(String fullSerial) { this.fullSerial = fullSerial; }
    public void setModel(String model) { this.model = model; }
    public void setRelatedDeviceCount(int relatedDeviceCount) { this.relatedDeviceCount = relatedDeviceCount; }
    public void setReleaseVersion(String releaseVersion) { this.releaseVersion = releaseVersion; }
    public void setSubSerial(String subSerial) { this.subSerial = subSerial; }
    public void setSupportWifi(int supportWifi) { this.supportWifi = supportWifi; }
}
