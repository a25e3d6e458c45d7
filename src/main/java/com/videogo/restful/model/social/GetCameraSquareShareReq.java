/*
 * Builds the parameters for the filtered square camera lookup, adding the device serial and the
 * channel number from a CameraShareInfo after the public parameters.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.CameraShareInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 过滤查询广场共享摄像头详情
 * 
 */
public class GetCameraSquareShareReq extends BaseRequest
{
    public static final String URL = "/api/square/getSquareCamera";
    /**
     * The wire name is deviceSerial, although the constant is DEVICESN and the value comes from
     * getDeviceSN.
     */
    private static final String DEVICESN = "deviceSerial";
    private static final String CHANNELNO = "channelNo";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo)
    {
        List<NameValuePair> nvps = null;
        addPublicParams(baseInfo);
        if (baseInfo instanceof CameraShareInfo)
        {
            CameraShareInfo cameraShare = (CameraShareInfo) baseInfo;
            this.nvps.add(new BasicNameValuePair(DEVICESN, cameraShare.getDeviceSN()));
            // The channel number is sent as text, so channel 1 becomes "1"; an argument that is
            // not a CameraShareInfo skips both additions and returns null.
            this.nvps.add(new BasicNameValuePair(CHANNELNO, String.valueOf(cameraShare.getChannelNo())));
            nvps = this.nvps;
        }
        return nvps;
    }

}
