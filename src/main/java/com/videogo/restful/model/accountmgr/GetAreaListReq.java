/*
 * Builds the form pairs for the area list request, which sends only the public client fields.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * @Package com.videogo.restful.model.accountmgr
 */
public class GetAreaListReq extends BaseRequest {
    public  static final String URL = "/api/area/list";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        // The input type is not checked, so any BaseInfo gives a list.
        addPublicParams(baseInfo);
        return nvps;
    }
}
