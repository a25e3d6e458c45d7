/*
 * Sends only the shared public parameters to the invite-initial-info endpoint. data goes to
 * addPublicParams, and nothing else is read from it.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 类说明：GetAllInviteInfoReq
 */
public class GetAllInviteInfoReq  extends BaseRequest {
    public final static String URL = "/api/invite/getInitInfo";

    @Override
    public List<NameValuePair> buidParams(BaseInfo data) {
        addPublicParams(data);
        return nvps;
    }
}
