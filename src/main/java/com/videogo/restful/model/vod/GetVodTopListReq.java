/*
 * Builds the parameters for the VOD top-list request: the base public parameters, followed by topn
 * taken from a GetVodTopList bean.
 */
package com.videogo.restful.model.vod;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.vod.GetVodTopList;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetVodTopListReq extends BaseRequest {

    public static final String URL = "/api/vod/toplist";

    private static final String TOPN = "topn";

    @Override
    public List<NameValuePair> buidParams(BaseInfo info) {
        super.addPublicParams(info);
        // Callers must pass a GetVodTopList here, because any other BaseInfo throws
        // ClassCastException at this cast.
        GetVodTopList param = (GetVodTopList) info;
        // A topn of 10 is sent as the string pair topn=10.
        nvps.add(new BasicNameValuePair(TOPN, String.valueOf(param.getTopn())));
        return nvps;
    }
}
