/*
 * Parses the share-to-square reply into the response object itself. When paserCode accepts the
 * reply, the integer "status" field is stored in status. paser returns this in both cases.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享到大广场，响应体
 */
public class SquareShareResp extends BaseResponse {
    public static final String STATUS = "status";

    public SquareShareResp() {
        // Base-class statistics key set for this response type; the number is kept as given.
        mobileStatKey = 4564;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        if (paserCode(response)) {
            JSONObject jsonObject = new JSONObject(response);
            // getInt throws JSONException when "status" is missing or not numeric, unlike the opt
            // methods used in the sibling responses.
            setStatus(jsonObject.getInt(STATUS));
        }
        // When the code check fails, status keeps its previous value, 0 for a new instance.
        return this;
    }

}
