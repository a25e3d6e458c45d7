/*
 * Builds the parameters for fetching every share of one camera: the public parameters plus the
 * camera id, device serial and channel number from a CameraShareInfo.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.CameraShareInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类说明：GetCameraAllShareReq
 */
public class GetCameraAllShareReq extends BaseRequest {
    private final static String CAMERAID = "cameraId";
    /**
     * The serial is sent under the key "deviceSerial", while GetCameraCurrentShareInfoReq sends
     * the same value under "deviceSN".
     */
    private final static String DEVICESN = "deviceSerial";
    private final static String CHANNELNO = "channelNo";
    public final static String URL = "/api/social/camera/share/getAllShare";

    @Override
    public List<NameValuePair> buidParams(BaseInfo data) {
        addPublicParams(data);
        // Any other data type returns null, with the public parameters already in nvps.
        if (data instanceof CameraShareInfo) {
            CameraShareInfo cameraShareReq = (CameraShareInfo) data;
            nvps.add(new BasicNameValuePair(CAMERAID, cameraShareReq.getCameraId()));
            nvps.add(new BasicNameValuePair(DEVICESN, cameraShareReq.getDeviceSN()));
            nvps.add(new BasicNameValuePair(CHANNELNO, String.valueOf(cameraShareReq.getChannelNo())));
            return nvps;
        }
        return null;
    }
}
