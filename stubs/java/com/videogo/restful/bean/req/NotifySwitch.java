// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.NotifySwitch, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class NotifySwitch extends BaseInfo {
    private String reqType;
    private String serial;
    private String status;
    public String getReqType() { return reqType; }
    public String getSerial() { return serial; }
    public String getStatus() { return status; }
}
