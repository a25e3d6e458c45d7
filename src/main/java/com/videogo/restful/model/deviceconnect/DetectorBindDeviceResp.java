/*
 * Handles the bind response only for its status: paserCode runs on the content, yet both outcomes
 * return null, so no data is handed back.
 */
package com.videogo.restful.model.deviceconnect;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

/**
 * 绑定探测器与ipc设备
 */
public class DetectorBindDeviceResp extends BaseResponse {

    @Override
    public Object paser(String content) throws VideoGoNetSDKException, JSONException {
        if (!paserCode(content)) {
            return null;
        }
        return null;
    }
}
