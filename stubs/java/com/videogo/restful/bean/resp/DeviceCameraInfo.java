// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.DeviceCameraInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class DeviceCameraInfo {
    private CameraItem cameraItem;
    private DeviceItem deviceItem;
    public void setCameraItem(CameraItem cameraItem) { this.cameraItem = cameraItem; }
    public void setDeviceItem(DeviceItem deviceItem) { this.deviceItem = deviceItem; }
}
