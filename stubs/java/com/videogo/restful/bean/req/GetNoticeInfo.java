// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetNoticeInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetNoticeInfo extends BaseInfo {
    private String clientRatio;
    public GetNoticeInfo() { }
    public GetNoticeInfo(String a0) { }
    public String getClientRatio() { return clientRatio; }
}
