/*
 * Builds the defence plan request for URL: after addPublicParams it copies seven DefencePlan
 * values, sub serial, channel, start and stop time, defence period, plan flag and actor, into form
 * pairs in that order.
 */
package com.videogo.restful.model.cameramgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.DefencePlan;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 设置设备布撤防计划
 */
public class SetDefencePlanReq extends BaseRequest {
    public static final String URL = "/api/device/defence/plan";
    public static final String SUBSERIAL = "subSerial";
    public static final String CHANNEL = "channel";
    public static final String STARTTIME = "startTime";
    public static final String STOPTIME = "stopTime";
    public static final String DEFENCEPERIOD = "defencePeriod";
    public static final String ENABLEPLAN = "enablePlan";
    public static final String ACTOR = "actor";

    private DefencePlan defencePlan;

    @Override
    public List<NameValuePair> buidParams(BaseInfo info) {
        addPublicParams(info);

        // Only a DefencePlan is accepted; any other info returns null, though addPublicParams has
        // already run.
        if (info instanceof DefencePlan) {
            defencePlan = (DefencePlan) info;
            nvps.add(new BasicNameValuePair(SUBSERIAL, defencePlan.getSubSerial()));
            // Channel and enablePlan become text through concatenation with "", so channel 1 is
            // sent as "1"; the other values are passed as their getters return them.
            nvps.add(new BasicNameValuePair(CHANNEL, defencePlan.getChannel() + ""));
            nvps.add(new BasicNameValuePair(STARTTIME, defencePlan.getStartTime()));
            nvps.add(new BasicNameValuePair(STOPTIME, defencePlan.getStopTime()));
            nvps.add(new BasicNameValuePair(DEFENCEPERIOD, defencePlan.getDefencePeriod()));
            nvps.add(new BasicNameValuePair(ENABLEPLAN, defencePlan.getEnablePlan() + ""));
            nvps.add(new BasicNameValuePair(ACTOR, defencePlan.getActor()));
            return nvps;
        }

        return null;
    }
}
