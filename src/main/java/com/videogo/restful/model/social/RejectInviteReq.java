/*
 * Builds the request that rejects a sharing invite, adding the inviteId from an InviteIdInfo after
 * the public parameters.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.InviteIdInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 拒绝共享
 * 
 */
public class RejectInviteReq extends BaseRequest
{
    public static final String URL = "/api/invite/reject";
    private static final String INVITE_ID = "inviteId";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo)
    {
        // Null is returned for any other argument type, even though addPublicParams has already
        // added to the inherited list.
        List<NameValuePair> nvps = null;
        addPublicParams(baseInfo);
        if (baseInfo instanceof InviteIdInfo)
        {
            InviteIdInfo inviteId = (InviteIdInfo) baseInfo;
            this.nvps.add(new BasicNameValuePair(INVITE_ID, inviteId.getInviteId()));
            nvps = this.nvps;
        }
        return nvps;
    }

}
