/*
 * Parses the filtered square camera reply into a SquareCameraInfo. It reads the same squareCamera
 * key in the same steps as the detail reply and differs only in the mobileStatKey value it sets.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.SquareCameraInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCameraSquareShareResp extends BaseResponse
{
    public static final String SQUARE_CAMERA = "squareCamera";

    public GetCameraSquareShareResp()
    {
        this.mobileStatKey = 4558;
    }

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException
    {
        SquareCameraInfo squareShareInfo = null;
        if (paserCode(response))
        {
            JSONObject respObj = new JSONObject(response);
            // A missing squareCamera object leaves the result null even when paserCode succeeded,
            // so callers must handle null in both cases.
            JSONObject jsonObject = respObj.optJSONObject(SQUARE_CAMERA);
            if (jsonObject != null)
            {
                squareShareInfo = new SquareCameraInfo();
                ReflectionUtils.convJSONToObject(jsonObject, squareShareInfo);
            }
        }
        return squareShareInfo;
    }
}
