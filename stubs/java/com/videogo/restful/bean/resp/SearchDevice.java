// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.SearchDevice, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class SearchDevice {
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
    public int getAvailableChannelCount() { return availableChannelCount; }
    public void setAvailableChannelCount(int availableChannelCount) { this.availableChannelCount = availableChannelCount; }
    public String getDefaultPicPath() { return defaultPicPath; }
    public void setDefaultPicPath(String defaultPicPath) { this.defaultPicPath = defaultPicPath; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getFullSerial() { return fullSerial; }
    public void setFullSerial(String fullSerial) { this.fullSerial = fullSerial; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public int getRelatedDeviceCount() { return relatedDeviceCount; }
    public void setRelatedDeviceCount(int relatedDeviceCount) { this.relatedDeviceCount = relatedDeviceCount; }
    public String getReleaseVersion() { return releaseVersion; }
    public void setReleaseVersion(String releaseVersion) { this.releaseVersion = releaseVersion; }
    public String getSubSerial() { return subSerial; }
    public void setSubSerial(String subSerial) { this.subSerial = subSerial; }
    public int getSupportWifi() { return supportWifi; }
    public void setSupportWifi(int supportWifi) { this.supportWifi = supportWifi; }
}
