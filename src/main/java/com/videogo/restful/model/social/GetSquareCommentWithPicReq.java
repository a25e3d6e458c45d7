/*
 * Builds the paged request for a square's comments with pictures: the public parameters, then
 * squareId, pageStart and pageSize from a GetSquareComment.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetSquareComment;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetSquareCommentWithPicReq extends BaseRequest
{
    public static final String URL = "/api/square/commentWithPic/list";
    private static final String SQUARE_ID = "squareId";
    private static final String PAGE_START = "pageStart";
    private static final String PAGE_SIZE = "pageSize";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo)
    {
        addPublicParams(baseInfo);
        // This cast has no instanceof check, so any other BaseInfo type throws ClassCastException;
        // the parameters are appended to the inherited nvps list in this order.
        final GetSquareComment getSquareComment = (GetSquareComment) baseInfo;
        nvps.add(new BasicNameValuePair(SQUARE_ID, String.valueOf(getSquareComment.getSquareId())));
        // Paging values are sent as decimal text, so pageStart 0 and pageSize 20 become "0" and
        // "20".
        nvps.add(new BasicNameValuePair(PAGE_START, String.valueOf(getSquareComment.getPageStart())));
        nvps.add(new BasicNameValuePair(PAGE_SIZE, String.valueOf(getSquareComment.getPageSize())));
        return nvps;
    }
}
