// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.CameraIdInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class CameraIdInfo extends BaseInfo {
    private String cameraId;
    public String getCameraId() { return cameraId; }
}
