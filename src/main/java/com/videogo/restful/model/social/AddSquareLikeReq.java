/*
 * Builds the add-like parameters for a square camera: the public parameters plus the device serial
 * and the channel number from a BaseCameraInfo.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.BaseCameraInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类说明：AddSquareLikeReq
 */
public class AddSquareLikeReq extends BaseRequest {

    public final static String URL = "/api/square/addLike";
    private static final String DEVICE_SERIAL = "deviceSerial";
    private static final String CHANNEL_NO = "channelNo";

    @Override
    public List<NameValuePair> buidParams(BaseInfo data) {
        addPublicParams(data);
        // There is no type check, so data must be a BaseCameraInfo. Any other type throws
        // ClassCastException after the public parameters are already in nvps.
        BaseCameraInfo info = (BaseCameraInfo) data;
        nvps.add(new BasicNameValuePair(DEVICE_SERIAL, info.getDeviceSerial()));
        // The channel number is sent in its string form; for example, 1 becomes "1".
        nvps.add(new BasicNameValuePair(CHANNEL_NO, String.valueOf(info.getChannelNo())));
        return nvps;
    }
}
