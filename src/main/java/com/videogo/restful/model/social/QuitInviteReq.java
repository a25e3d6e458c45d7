/*
 * Builds the request that ends the caller's online sharing of a device, sending the cameraId from
 * a CameraIdInfo after the public parameters.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.CameraIdInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 主动与设备断开在线共享关系
 * 
 */
public class QuitInviteReq extends BaseRequest
{
    public static final String URL = "/api/invite/quit";
    private static final String CAMERA_ID = "cameraId";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo)
    {
        // This stays null unless the argument is a CameraIdInfo; in that case the inherited list,
        // with cameraId added, is returned.
        List<NameValuePair> nvps = null;
        addPublicParams(baseInfo);
        if (baseInfo instanceof CameraIdInfo)
        {
            CameraIdInfo cameraId = (CameraIdInfo) baseInfo;
            this.nvps.add(new BasicNameValuePair(CAMERA_ID, cameraId.getCameraId()));
            nvps = this.nvps;
        }
        return nvps;
    }

}
