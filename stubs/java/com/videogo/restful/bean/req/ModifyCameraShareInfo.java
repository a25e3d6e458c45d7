// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.ModifyCameraShareInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class ModifyCameraShareInfo extends BaseInfo {
    private String beginTime;
    private String endTime;
    private String password;
    private String uuid;
    public String getBeginTime() { return beginTime; }
    public String getEndTime() { return endTime; }
    public String getPassword() { return password; }
    public String getUuid() { return uuid; }
}
