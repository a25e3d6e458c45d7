/*
 * Builds the query parameters for the cloud stream server request at URL: buidParams accepts only
 * a GetStreamServer bean and adds its ISP type as the ispType pair.
 */
package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetStreamServer;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取云流媒体服务器
 */
public class GetStreamServerReq extends BaseRequest {
    private GetStreamServer getStreamServer;

    public static final String URL = "/api/cloud/streamServer/get";

    public static final String ISPTYPE = "ispType";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        // Any other BaseInfo type yields null instead of a list, after addPublicParams has already
        // run.
        if (baseInfo instanceof GetStreamServer) {
            getStreamServer = (GetStreamServer) baseInfo;
            nvps.add(new BasicNameValuePair(ISPTYPE, getStreamServer.getISPType() + ""));
        } else {
            return null;
        }
        return nvps;
    }
}
