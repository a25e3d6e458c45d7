// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.StatReportConfigInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class StatReportConfigInfo {
    private int gather;
    private int gatherInterval;
    public int getGather() { return gather; }
    public void setGather(int gather) { this.gather = gather; }
    public void setGatherInterval(int gatherInterval) { this.gatherInterval = gatherInterval; }
}
