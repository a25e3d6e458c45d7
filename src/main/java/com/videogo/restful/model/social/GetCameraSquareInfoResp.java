/*
 * Turns the square camera detail reply into a SquareCameraInfo by copying the fields of the
 * squareCamera object through ReflectionUtils. Null comes back when paserCode returns false or
 * when the reply has no squareCamera object.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.SquareCameraInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCameraSquareInfoResp extends BaseResponse
{
    public static final String SQUARE_CAMERA = "squareCamera";

    public GetCameraSquareInfoResp()
    {
        this.mobileStatKey = 4571;
    }

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException
    {
        SquareCameraInfo squareShareInfo = null;
        if (paserCode(response))
        {
            JSONObject respObj = new JSONObject(response);
            // optJSONObject returns null for a missing or non-object value instead of throwing,
            // and the check below relies on that.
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
