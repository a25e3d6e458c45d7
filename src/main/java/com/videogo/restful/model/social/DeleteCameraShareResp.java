/*
 * When paserCode accepts the delete-share reply, returns the reply's serverTime string; otherwise
 * returns null. The constructor sets mobileStatKey to 4555.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：DeleteCameraShareResp
 */
public class DeleteCameraShareResp extends BaseResponse {
    public static final String SERVERTIME = "serverTime";
    
    public DeleteCameraShareResp() {
        mobileStatKey = 4555;
    };

    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {
        if(paserCode(reponse)) {
            JSONObject jsonObj = new JSONObject(reponse);
            // optString returns "" when serverTime is absent, so an empty string here can mean a
            // missing key.
            return jsonObj.optString(SERVERTIME);
        }
        return null;
    }
}
