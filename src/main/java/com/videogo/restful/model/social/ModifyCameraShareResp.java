/*
 * Reads the server time from a successful share edit reply and returns it as the result; a reply
 * that fails paserCode yields null.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑分享
 * 
 */
public class ModifyCameraShareResp extends BaseResponse
{
    public static final String SERVERTIME = "serverTime";

    public ModifyCameraShareResp()
    {
        this.mobileStatKey = 4554;
    }

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException
    {
        if (paserCode(response))
        {
            JSONObject obj = new JSONObject(response);
            // optString gives an empty string, not null, when serverTime is missing, so an empty
            // result still means success.
            String serverTime = obj.optString(SERVERTIME);
            return serverTime;
        }
        return null;
    }

}
