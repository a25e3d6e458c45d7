/*
 * Builds the parameter list for the stream-server GET request at URL. It adds only the shared
 * public parameters through addPublicParams and returns the inherited nvps list with nothing
 * request-specific.
 */
package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 流媒体相关<br>
 * 获取所有的流媒体服务器<br>
 * GET
 */

public class GetAllStreamServerReq extends BaseRequest{

    public static final String URL = "/api/cloud/streamServer/getAll";
    @Override
    public List<NameValuePair> buidParams(BaseInfo info) {
        addPublicParams(info);
        return nvps;
    }

}
