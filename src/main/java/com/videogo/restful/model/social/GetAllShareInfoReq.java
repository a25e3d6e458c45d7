/*
 * Sends only the public parameters to the get-all-shares endpoint; no other field of data is read.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 类说明：GetAllShareInfoReq
 */
public class GetAllShareInfoReq extends BaseRequest {

    public final static String URL = "/api/social/camera/share/getAll";

    @Override
    public List<NameValuePair> buidParams(BaseInfo data) {
        addPublicParams(data);
        return nvps;
    }
}
