/*
 * Reads the cover upload reply without paserCode: it compares the raw body with "success" and
 * yields Boolean true only on an exact match.
 */
package com.videogo.restful.model.cameramgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class UpdateCameraCoverResp extends BaseResponse {
    public static final String SUCCESS = "success";

    public UpdateCameraCoverResp() {
        mobileStatKey = 4302;
    }

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        // A null body, or one that differs in case or has padding, returns null.
        if (response != null && response.equals(SUCCESS)) {
            return true;
        }

        return null;
    }
}
