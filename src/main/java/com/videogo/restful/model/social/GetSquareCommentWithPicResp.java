/*
 * Parses a page of square comments with pictures and keeps the results on the response object
 * itself. paser reads totalCount, fills one SquareCommentInfo from each commentList entry through
 * ReflectionUtils, and then returns this. Callers therefore read the data through getTotalCount
 * and getCommentInfos. Null is returned when paserCode fails.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSquareCommentWithPicResp extends BaseResponse
{
    public static final String TOTAL_COUNT = "totalCount";
    public static final String COMMENT_LIST = "commentList";
    /**
     * Both fields are filled only by a successful paser call; before that, totalCount is 0 and
     * commentInfos is null.
     */
    private int totalCount;
    private List<SquareCommentInfo> commentInfos;

    public GetSquareCommentWithPicResp()
    {
        this.mobileStatKey = 4569;
    }

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException
    {
        if (paserCode(response))
        {
            JSONObject jobj = new JSONObject(response);
            totalCount = jobj.optInt(TOTAL_COUNT);
            JSONArray commentArray = jobj.optJSONArray(COMMENT_LIST);
            // The list is created even when commentList is absent, so a successful reply without
            // that key yields an empty list rather than null.
            commentInfos = new ArrayList<SquareCommentInfo>();
            if (commentArray != null)
            {
                for (int i = 0; i < commentArray.length(); i++)
                {
                    JSONObject obj = commentArray.getJSONObject(i);
                    SquareCommentInfo commentInfo = new SquareCommentInfo();
                    ReflectionUtils.convJSONToObject(obj, commentInfo);
                    commentInfos.add(commentInfo);
                }
            }
            return this;
        }

        return null;
    }

    public int getTotalCount()
    {
        return totalCount;
    }

    public List<SquareCommentInfo> getCommentInfos()
    {
        return commentInfos;
    }
}
