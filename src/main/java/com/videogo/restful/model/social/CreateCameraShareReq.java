/*
 * Builds the create-share parameters for one camera channel. The public parameters come first,
 * then the begin time, end time, device serial, channel number and access password from a
 * CreateCameraShareInfo. The constants hold the endpoint path and each form key.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.CreateCameraShareInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类说明：CreateCameraShareReq
 */
public class CreateCameraShareReq extends BaseRequest {
    public final static String URL = "/api/social/camera/share/create";
    /**
     * 开始时间
     */
    public final static String BEGINTIME = "beginTime";
    /**
     * 结束时间
     */
    public final static String ENDTIME = "endTime";
    /**
     * 摄像机设备序列号
     */
    public final static String DEVICESN = "deviceSN";
    /**
     * 通道号
     */
    public final static String CHANNELNO = "channelNo";
    /**
     * 视频访问密码
     */
    public final static String PASSWORD = "password";

    @Override
    public List<NameValuePair> buidParams(BaseInfo data) {
        addPublicParams(data);
        // Any other BaseInfo type returns null, and the public parameters stay in nvps.
        if (data instanceof CreateCameraShareInfo) {
            CreateCameraShareInfo info = (CreateCameraShareInfo) data;
            // Both times are passed as the strings the info object holds; nothing here formats or
            // checks them.
            nvps.add(new BasicNameValuePair(BEGINTIME, info.getBeginTime()));
            nvps.add(new BasicNameValuePair(ENDTIME, info.getEndTime()));
            nvps.add(new BasicNameValuePair(DEVICESN, info.getDeviceSN()));
            // The channel number is the only field converted, so 2 is sent as "2".
            nvps.add(new BasicNameValuePair(CHANNELNO, String.valueOf(info.getChannelNo())));
            nvps.add(new BasicNameValuePair(PASSWORD, info.getPassword()));
            return nvps;
        }
        return null;
    }
}
