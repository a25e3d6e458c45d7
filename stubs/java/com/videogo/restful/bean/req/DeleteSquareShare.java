// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.DeleteSquareShare, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class DeleteSquareShare extends BaseInfo {
    private String cameraId;
    private String squareId;
    public String getCameraId() { return cameraId; }
    public String getSquareId() { return squareId; }
}
