/*
 * Builds the form parameters for the square camera detail request: the shared public parameters
 * plus the squareId taken from a CameraShareInfo.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.CameraShareInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 查询广场摄像头详情
 * 
 */
public class GetCameraSquareInfoReq extends BaseRequest
{
    public static final String URL = "/api/square/get";
    private static final String SQUAREID = "squareId";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo)
    {
        // This local list stays null unless the argument is a CameraShareInfo, so any other type
        // yields null even though addPublicParams has already run on the inherited list.
        List<NameValuePair> nvps = null;
        addPublicParams(baseInfo);
        if (baseInfo instanceof CameraShareInfo)
        {
            CameraShareInfo cameraShare = (CameraShareInfo) baseInfo;
            this.nvps.add(new BasicNameValuePair(SQUAREID, String.valueOf(cameraShare.getSquareId())));
            nvps = this.nvps;
        }
        return nvps;
    }

}
