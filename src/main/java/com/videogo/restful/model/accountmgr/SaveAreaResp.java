/*
 * Reads the reply to an area save and returns its top-level areaDomain string when paserCode
 * accepts the reply, otherwise null.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存用户服务器区域信息
 */
public class SaveAreaResp extends BaseResponse {
    public static final String AREADOMAIN = "areaDomain";

    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException,
            JSONException {
        String areaDomain = null;
        if (this.paserCode(reponse)) {
            JSONObject object = new JSONObject(reponse);
            // optString gives empty text when areaDomain is absent, so an accepted reply yields ""
            // rather than null.
            areaDomain = object.optString(AREADOMAIN);
        }
        return areaDomain;
    }
}
