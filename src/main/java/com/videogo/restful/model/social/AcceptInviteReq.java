/*
 * Builds the accept-invite parameters: the public parameters, followed by the invite id taken from
 * an InviteIdInfo.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.InviteIdInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类说明：接受邀请Request
 */
public class AcceptInviteReq extends BaseRequest {

    public final static String URL = "/api/invite/accept";
    private static final String INVITE_ID = "inviteId";

    @Override
    public List<NameValuePair> buidParams(BaseInfo data) {
        addPublicParams(data);
        // Any other BaseInfo type makes the method return null, even though the public parameters
        // have already been added to nvps.
        if (data instanceof InviteIdInfo) {
            InviteIdInfo info = (InviteIdInfo) data;
            nvps.add(new BasicNameValuePair(INVITE_ID, info.getInviteId()));
            return nvps;
        }
        return null;
    }
}
