/*
 * Builds the switch notification request for URL: after addPublicParams it adds reqType, serial
 * and status from a NotifySwitch, and returns null for any other BaseInfo.
 */
package com.videogo.restful.model.cameramgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.NotifySwitch;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 开断信息上报
 */
public class NotifySwitchReq extends BaseRequest {
    public static final String URL = "/api/device/notify/switch";
    public static final String REQTYPE = "reqType";
    public static final String SERIAL = "serial";
    public static final String STATUS = "status";

    private NotifySwitch notifySwitch;

    @Override
    public List<NameValuePair> buidParams(BaseInfo info) {
        addPublicParams(info);

        if (info instanceof NotifySwitch) {
            notifySwitch = (NotifySwitch) info;
            // Concatenating with "" converts reqType and status to their string form, so a value
            // of 1 is sent as "1"; serial is passed as the getter returns it.
            nvps.add(new BasicNameValuePair(REQTYPE, notifySwitch.getReqType() + ""));
            nvps.add(new BasicNameValuePair(SERIAL, notifySwitch.getSerial()));
            nvps.add(new BasicNameValuePair(STATUS, notifySwitch.getStatus() + ""));
            return nvps;
        }

        return null;
    }
}
