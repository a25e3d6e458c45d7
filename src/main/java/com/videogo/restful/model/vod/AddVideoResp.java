/*
 * Turns an add-video response into a Boolean, true when paserCode accepts the response and false
 * otherwise, and sets a fixed statistics key when constructed.
 */
package com.videogo.restful.model.vod;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class AddVideoResp extends BaseResponse {

    public AddVideoResp() {
        this.mobileStatKey = 0x1326;
    }

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        return paserCode(response) ? true : false;
    }
}
