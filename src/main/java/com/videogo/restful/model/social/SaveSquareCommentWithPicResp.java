/*
 * Parses the reply to a save-comment-with-picture call into a SquareCommentInfo. paser first asks
 * the base class's paserCode whether the response passed its code check. Only then does it read
 * the nested "comment" object and fill a new SquareCommentInfo from it by reflection.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveSquareCommentWithPicResp extends BaseResponse {

    public final static String COMMENT = "comment";

    public SaveSquareCommentWithPicResp() {
        // Base-class statistics key set for this response type; the number is kept as given.
        mobileStatKey = 4570;
    }

    @Override
    public SquareCommentInfo paser(String response) throws VideoGoNetSDKException, JSONException {
        if (paserCode(response)) {
            JSONObject jsonObject = new JSONObject(response);
            // optJSONObject gives null instead of throwing when "comment" is absent or not an
            // object, so a passing reply without it yields null.
            JSONObject commentJSONObject = jsonObject.optJSONObject(COMMENT);
            SquareCommentInfo squareCommentInfo = null;
            if (commentJSONObject != null) {
                squareCommentInfo = new SquareCommentInfo();
                ReflectionUtils.convJSONToObject(commentJSONObject, squareCommentInfo);
            }
            return squareCommentInfo;
        }
        // A failed code check also yields null, so callers cannot tell it apart from a missing
        // comment by the return value alone.
        return null;
    }

}
