// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.DefencePlan, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class DefencePlan extends BaseInfo {
    private String actor;
    private String channel;
    private String defencePeriod;
    private String enablePlan;
    private String startTime;
    private String stopTime;
    private String subSerial;
    public String getActor() { return actor; }
    public String getChannel() { return channel; }
    public String getDefencePeriod() { return defencePeriod; }
    public String getEnablePlan() { return enablePlan; }
    public String getStartTime() { return startTime; }
    public String getStopTime() { return stopTime; }
    public String getSubSerial() { return subSerial; }
}
