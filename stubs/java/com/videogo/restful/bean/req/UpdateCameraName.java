// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.UpdateCameraName, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class UpdateCameraName extends BaseInfo {
    private String cameraID;
    private String name;
    public String getCameraID() { return cameraID; }
    public void setCameraID(String cameraID) { this.cameraID = cameraID; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
