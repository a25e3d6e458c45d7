/*
 * Parses the reply to a saved square comment and returns the stored comment as a
 * SquareCommentInfo, filled from the comment object through ReflectionUtils.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveSquareCommentResp extends BaseResponse
{
    public static final String COMMENT = "comment";

    public SaveSquareCommentResp()
    {
        this.mobileStatKey = 4568;
    }

    @Override
    public SquareCommentInfo paser(String response) throws VideoGoNetSDKException, JSONException
    {
        if (paserCode(response))
        {
            JSONObject jobj = new JSONObject(response);
            // Null is returned both when paserCode fails and when the reply carries no comment
            // object, so callers cannot tell those two cases apart from the result.
            JSONObject commentObj = jobj.optJSONObject(COMMENT);
            if (commentObj != null)
            {
                SquareCommentInfo comment = new SquareCommentInfo();
                ReflectionUtils.convJSONToObject(commentObj, comment);
                return comment;
            }
        }
        return null;
    }
}
