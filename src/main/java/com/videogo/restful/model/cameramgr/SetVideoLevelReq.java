/*
 * Builds the video quality request for URL: addPublicParams first, then device serial, camera id,
 * channel number and video level from a SetVideoLevel, each under its own key.
 */
package com.videogo.restful.model.cameramgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.SetVideoLevel;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 设置视频质量
 */
public class SetVideoLevelReq extends BaseRequest {
    public static final String URL = "/api/camera/setVideoLevel";
    /**
     * The device serial goes out under the key "deviceSerialNo", which differs from the constant's
     * name.
     */
    public static final String DEVICESERIAL = "deviceSerialNo";
    public static final String CAMERAID = "cameraId";
    public static final String CHANNELNO = "channelNo";
    public static final String VIDEOLEVEL = "videoLevel";
    private SetVideoLevel setVideoLevel;

    @Override
    public List<NameValuePair> buidParams(BaseInfo info) {
        addPublicParams(info);

        if (info instanceof SetVideoLevel) {
            setVideoLevel = (SetVideoLevel) info;
            nvps.add(new BasicNameValuePair(DEVICESERIAL, setVideoLevel.getDeviceSerial()));
            nvps.add(new BasicNameValuePair(CAMERAID, setVideoLevel.getCameraID()));
            // Channel number and video level are made text by concatenating with "", so a level of
            // 2 is sent as "2".
            nvps.add(new BasicNameValuePair(CHANNELNO, setVideoLevel.getChannelNo() + ""));
            nvps.add(new BasicNameValuePair(VIDEOLEVEL, setVideoLevel.getVideoLevel() + ""));
            return nvps;
        }

        return null;
    }
}
