/*
 * Returns the deletedTime string from an accepted delete-square reply, or null when paserCode
 * rejects it. The constructor sets mobileStatKey to 4559.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：DeleteSquareShareResp
 */
public class DeleteSquareShareResp extends BaseResponse {

    public final static String DELETE_TIME = "deletedTime";

    public DeleteSquareShareResp(){
        mobileStatKey = 4559;
    }

    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {
        if (paserCode(reponse)) {
            JSONObject jsonObj = new JSONObject(reponse);
            // getString, unlike optString, throws JSONException when deletedTime is missing, so
            // this field is required.
            return jsonObj.getString(DELETE_TIME);
        }
        return null;
    }
}
