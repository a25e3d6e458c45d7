// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.DeleteCameraShareInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class DeleteCameraShareInfo extends BaseInfo {
    private String uuid;
    public String getUuid() { return uuid; }
}
