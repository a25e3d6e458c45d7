/*
 * Base for response parsers: a subclass's paser first calls paserCode, which checks the JSON
 * resultCode, and only then reads its own fields from the same text. resultCode and mobileStatKey
 * are state that callers can read afterwards. Subclass constructors set mobileStatKey, and
 * paserCode sets resultCode.
 */
package com.videogo.restful.model;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package com.videogo.restful.model
 */
public abstract class BaseResponse {
    public static final String DESC_SERVER_EXCEPTION = "serv addr exception";
    /**
     * Stays -100 if parsing fails before the code is read, for example on malformed JSON or a
     * missing resultCode.
     */
    protected  int resultCode = -100;
    /**
     * Subclass constructors replace this value, for example 4111 in BatchGetTokensResp;
     * GetAreaListResp leaves it at -1.
     */
    protected   int mobileStatKey = -1;
    public  static final String RESP_RESULT_DES = "resultDes";
    public  static final String RESP_RESULT_CODE = "resultCode";
    public static final String NULL_STRING = "";
    private static final int  RESP_SUSCCEED= 0;
    public abstract  Object paser(String response) throws VideoGoNetSDKException, JSONException;
    /**
     * Returns true or throws, never false. Example: with {"resultCode":1014,"resultDes":"bad"},
     * resultCode becomes 1014 and the method throws with code 101014 and text "bad". A missing
     * resultCode makes getInt throw JSONException, and a missing resultDes becomes "desc".
     */
    public boolean paserCode(String response) throws VideoGoNetSDKException, JSONException {
        LogUtil.debugLog("RestfulUtils", "reponse:" + response);
        boolean result = false;
        JSONObject jSONObject = new JSONObject(response);
        int code = jSONObject.getInt(RESP_RESULT_CODE);
        String desc  = jSONObject.optString(RESP_RESULT_DES,"desc");
        resultCode = code;
        if (code == RESP_SUSCCEED) {
            result =  true;
        }else {
            throw new VideoGoNetSDKException(desc, code + VideoGoNetSDKException.VIDEOGONETSDK_NO_ERROR);
        }
        return result;
    }
    public int getMobileStatKey() {
        return mobileStatKey;
    }
    public int getResultCode() {
        return resultCode;
    }
}
