// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.InviteIdInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class InviteIdInfo extends BaseInfo {
    private String inviteId;
    public String getInviteId() { return inviteId; }
}
