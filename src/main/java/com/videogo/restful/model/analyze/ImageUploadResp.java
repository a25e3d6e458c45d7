/*
 * Parses the image upload reply: when paserCode accepts the response, the body is parsed again as
 * a JSONObject and its "targetFaceUrl" string is returned, otherwise null.
 */
package com.videogo.restful.model.analyze;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadResp extends BaseResponse {

    public final static String TARGET_FACE_URL = "targetFaceUrl";

    public ImageUploadResp() {
        this.mobileStatKey = 4801;
    }

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        if (paserCode(response)) {
            JSONObject jResObj = new JSONObject(response);
            // optString yields an empty string, not null, when the key is absent.
            return jResObj.optString(TARGET_FACE_URL);
        }
        return null;
    }
}
