/*
 * Builds the paged favorite list request from a GetFavoriteList: the public parameters, then
 * pageStart and pageSize as decimal text.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetFavoriteList;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetSquareFavoriteListReq extends BaseRequest
{
    public static final String URL = "/api/square/favorite/list";
    private static final String PAGE_START = "pageStart";
    private static final String PAGE_SIZE = "pageSize";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo)
    {
        addPublicParams(baseInfo);
        // This cast throws ClassCastException for any other BaseInfo type; the method returns the
        // inherited nvps list that it appended to.
        final GetFavoriteList getFavoriteList = (GetFavoriteList) baseInfo;
        nvps.add(new BasicNameValuePair(PAGE_START, String.valueOf(getFavoriteList.getPageStart())));
        nvps.add(new BasicNameValuePair(PAGE_SIZE, String.valueOf(getFavoriteList.getPageSize())));
        return nvps;
    }
}
