/*
 * Parses the save-favorite reply and returns the "favoritesId" field as a String when paserCode
 * accepts the response, or null otherwise.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏某个大广场视频响应值
 */
public class SaveSquareFavoriteResp extends BaseResponse {

    public final static String FAVORITEID = "favoritesId";

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        if (paserCode(response)) {
            JSONObject jsonObject = new JSONObject(response);
            // optString returns a string even when the key is absent, so null from paser comes
            // only from the failed code check.
            return jsonObject.optString(FAVORITEID);
        }
        return null;
    }

}
