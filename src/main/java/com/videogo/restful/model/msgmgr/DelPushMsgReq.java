/*
 * Builds the push-message delete request at URL. The serial, channel number, alarm type and start
 * time of a DelPushMsg bean are added after the public parameters.
 */
package com.videogo.restful.model.msgmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.DelPushMsg;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName: DelPushMsgReq
 * @Description:删除推送消息
 */
public class DelPushMsgReq extends BaseRequest {

    public final static String URL = "/api/message/alarm/delete";
    public final static String SERIAL = "serial";
    public final static String CHANNELNO = "channelNo";
    public final static String ALARMTYPE = "alarmType";
    public final static String STARTTIME = "startTime";

    private DelPushMsg delPushMsg;

    @Override
    public List<NameValuePair> buidParams(BaseInfo data) {
        addPublicParams(data);

        if(data instanceof DelPushMsg){
            delPushMsg = (DelPushMsg)data;
            nvps.add(new BasicNameValuePair(SERIAL, delPushMsg.getSerial()));
            nvps.add(new BasicNameValuePair(CHANNELNO, delPushMsg.getChannelNo()+""));
            nvps.add(new BasicNameValuePair(ALARMTYPE, delPushMsg.getAlarmType()+""));
            nvps.add(new BasicNameValuePair(STARTTIME, delPushMsg.getStartTime()));
            return nvps;
        }
        return null;
    }

}
