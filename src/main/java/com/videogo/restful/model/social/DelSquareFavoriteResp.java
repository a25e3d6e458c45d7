/*
 * Returns true when paserCode accepts a delete-favorite reply and false otherwise. The class
 * declares no constructor, so mobileStatKey keeps its inherited value.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

/**
 * 类说明：DelSquareFavoriteResp
 */
public class DelSquareFavoriteResp extends BaseResponse {

    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {
        if (paserCode(reponse)) {
            return true;
        }
        return false;
    }
}
