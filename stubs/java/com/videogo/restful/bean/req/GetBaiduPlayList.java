// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetBaiduPlayList, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetBaiduPlayList extends BaseInfo {
    private String deviceid;
    private long et;
    private long st;
    public String getDeviceid() { return deviceid; }
    public void setDeviceid(String deviceid) { this.deviceid = deviceid; }
    public long getEt() { return et; }
    public void setEt(long et) { this.et = et; }
    public long getSt() { return st; }
    public void setSt(long st) { this.st = st; }
}
