/*
 * Reports the result of an OAuth bind: a new, empty OAuthBindResp when paserCode returns true, and
 * null otherwise, so callers only need to test the result against null.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

/**
 * OAuth账号绑定vg
 * 
 */
public class OAuthBindResp extends BaseResponse
{

    public OAuthBindResp()
    {
        this.mobileStatKey = 4556;
    }

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException
    {
        if (paserCode(response))
        {
            return new OAuthBindResp();
        }
        return null;
    }
}
