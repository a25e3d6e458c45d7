/*
 * Builds the parameters for fetching a camera's current share: the public parameters plus the
 * device serial (key "deviceSN") and the channel number. It takes the same CameraShareInfo as
 * GetCameraAllShareReq but sends no camera id.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.CameraShareInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类说明：GetCameraCurrentShareInfoReq
 */
public class GetCameraCurrentShareInfoReq extends BaseRequest {
    public final static String URL = "/api/social/camera/share/get";
    private static final String DEVICESN = "deviceSN";
    private static final String CHANNELNO = "channelNo";

    @Override
    public List<NameValuePair> buidParams(BaseInfo data) {
        addPublicParams(data);
        // Any other data type returns null, with the public parameters already in nvps.
        if (data instanceof CameraShareInfo) {
            CameraShareInfo cameraShareReq = (CameraShareInfo) data;
            nvps.add(new BasicNameValuePair(DEVICESN, cameraShareReq.getDeviceSN()));
            // The channel number is sent in its string form, so 1 becomes "1".
            nvps.add(new BasicNameValuePair(CHANNELNO, String.valueOf(cameraShareReq.getChannelNo())));
            return nvps;
        }
        return null;
    }
}
