/*
 * Turns the update-share reply into a Boolean that mirrors paserCode's result.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class UpdateSquareShareResp extends BaseResponse {
    public UpdateSquareShareResp() {
        // Base-class statistics key set for this response type; the number is kept as given.
        mobileStatKey = 4565;
    }

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        return paserCode(response) ? true : false;
    }
}
