/*
 * Parser base for responses whose success code is 1 rather than 0. It overrides paserCode so that
 * the stored resultCode is offset by 20000, while any exception still carries the code offset by
 * 100000.
 */
package com.videogo.restful.model;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package com.videogo.restful.model
 */
public abstract class PushResponse extends BaseResponse {
    /**
     * This is private, so it does not replace the parent's constant of 0; only the override below
     * reads it.
     */
    private static final int RESP_SUSCCEED = 1;
    @Override
    public boolean paserCode(String response) throws VideoGoNetSDKException, JSONException {
        LogUtil.debugLog("RestfulUtils", "reponse:" + response);
        boolean result = false;
        JSONObject jSONObject = new JSONObject(response);
        int code = jSONObject.getInt(RESP_RESULT_CODE);
        String desc  = jSONObject.optString(RESP_RESULT_DES,"desc");
        resultCode = 20000 + code;
        if (code == RESP_SUSCCEED) {
            result =  true;
        }else {
            throw new VideoGoNetSDKException(desc, code+ VideoGoNetSDKException.VIDEOGONETSDK_NO_ERROR);
        }
        return result;
    }
}
