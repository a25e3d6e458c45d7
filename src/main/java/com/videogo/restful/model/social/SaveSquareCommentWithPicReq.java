/*
 * Builds the form parameters for saving a square comment with a picture, posted to URL. buidParams
 * first lets the base class add its shared parameters to the inherited nvps list, then appends
 * squareId, replyId and content taken from a SaveSquareComment. The result is the same nvps list,
 * so the order is public parameters first, then these three.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.SaveSquareComment;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 保存大广场评论请求体。
 */
public class SaveSquareCommentWithPicReq extends BaseRequest {

    private static final String SQUARE_ID = "squareId";

    private static final String REPLY_ID = "replyId";

    private static final String CONTENT = "content";

    public static final String URL = "/api/square/commentWithPic/save";

    @Override
    public List<NameValuePair> buidParams(BaseInfo paramsObj) {

        addPublicParams(paramsObj);

        // The cast is unchecked: any other BaseInfo subtype throws ClassCastException here, after
        // addPublicParams has already added to nvps.
        SaveSquareComment squareCommentInfo = (SaveSquareComment) paramsObj;
        // squareId is turned into text with String.valueOf, while replyId and content are passed
        // through as the getters return them.
        nvps.add(new BasicNameValuePair(SQUARE_ID, String.valueOf(squareCommentInfo.getSquareId())));

        nvps.add(new BasicNameValuePair(REPLY_ID, squareCommentInfo.getReplyId()));

        nvps.add(new BasicNameValuePair(CONTENT, squareCommentInfo.getContent()));

        return nvps;
    }

}
