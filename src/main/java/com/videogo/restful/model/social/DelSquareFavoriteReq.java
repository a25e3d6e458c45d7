/*
 * Builds the delete-favorite parameters: the public parameters plus the favorite id from a
 * SquareFavoriteInfo, sent under the key "favoritesId".
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.SquareFavoriteInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类说明：DelSquareFavoriteReq
 */
public class DelSquareFavoriteReq extends BaseRequest {

    public final static String URL = "/api/square/favorite/del";
    private static final String FAVORITEID = "favoritesId";

    @Override
    public List<NameValuePair> buidParams(BaseInfo data) {
        addPublicParams(data);
        // The cast is unchecked, so data must be a SquareFavoriteInfo; any other type throws
        // ClassCastException.
        SquareFavoriteInfo info = (SquareFavoriteInfo) data;
        nvps.add(new BasicNameValuePair(FAVORITEID, info.getFavoriteId()));
        return nvps;
    }
}
