// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetNoticeInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetNoticeInfo extends BaseInfo {
    private final String clientRatio;
    public GetNoticeInfo(String clientRatio) { this.clientRatio = clientRatio; }
    public String getClientRatio() { return clientRatio; }
}
