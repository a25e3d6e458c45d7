/*
 * Handles the rename reply by running paserCode and ignoring its result, so paser returns null
 * unless paserCode throws; the constructor sets mobileStatKey to 4303.
 */
package com.videogo.restful.model.cameramgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class UpdateCameraNameResp extends BaseResponse {
    public UpdateCameraNameResp() {
        mobileStatKey = 4303;
    }

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        paserCode(response);

        return null;
    }
}
