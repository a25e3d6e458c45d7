/*
 * Builds the request that saves a comment on a square camera: the public parameters, then
 * squareId, replyId and content from a SaveSquareComment.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.SaveSquareComment;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SaveSquareCommentReq extends BaseRequest
{
    public static final String URL = "/api/square/comment/save";
    private static final String SQUARE_ID = "squareId";
    private static final String REPLY_ID = "replyId";
    private static final String CONTENT = "content";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo)
    {
        addPublicParams(baseInfo);
        // This cast has no type check, so another BaseInfo type throws ClassCastException. Only
        // squareId is converted with String.valueOf; replyId and content are passed as they are.
        final SaveSquareComment saveSquareComment = (SaveSquareComment) baseInfo;
        nvps.add(new BasicNameValuePair(SQUARE_ID,String.valueOf(saveSquareComment.getSquareId())));
        nvps.add(new BasicNameValuePair(REPLY_ID, saveSquareComment.getReplyId()));
        nvps.add(new BasicNameValuePair(CONTENT, saveSquareComment.getContent()));
        return nvps;
    }
}
