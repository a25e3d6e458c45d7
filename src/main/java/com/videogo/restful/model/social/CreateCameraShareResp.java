/*
 * Turns an accepted create-share reply into a CreateShareResult that holds the server time, the
 * share uuid and its url. When paserCode rejects the reply, the result is null.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.resp.CreateShareResult;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：CreateCameraShareResp
 */
public class CreateCameraShareResp extends BaseResponse {
    public static final String SERVERTIME = "serverTime";
    public static final String UUID = "uuid";
    /**
     * URL here is the JSON key "url" in the reply, not an endpoint path like the URL constants in
     * the request classes.
     */
    public static final String URL = "url";


    public CreateCameraShareResp() {
        mobileStatKey = 4553;
    };

    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {
        if (paserCode(reponse)) {
            JSONObject jsonObj = new JSONObject(reponse);
            CreateShareResult result = new CreateShareResult();
            // optString gives "" for an absent key, so a missing field becomes an empty string
            // rather than an error.
            result.setServerTime(jsonObj.optString(SERVERTIME));
            result.setUuid(jsonObj.optString(UUID));
            result.setUrl(jsonObj.optString(URL));
            return result;

        }
        return null;
    }
}
