/*
 * Parses an accept-invite reply into a DeviceCameraInfo. Its camera item is built from the
 * cameraInfo object and its device item from the deviceInfo object, each by
 * ReflectionUtils.convJSONToObject. When paserCode rejects the reply, the result is null.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.CameraItem;
import com.videogo.restful.bean.resp.DeviceCameraInfo;
import com.videogo.restful.bean.resp.DeviceItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：接受邀请Resp
 */
public class AcceptInviteResp extends BaseResponse {

    public final static String CAMERA_INFO = "cameraInfo";
    public final static String DEVICE_INFO = "deviceInfo";

    public AcceptInviteResp() {
        // Each response class sets its own mobileStatKey in its constructor; this one uses 4562.
        mobileStatKey = 4562;
    }

    @Override
    public DeviceCameraInfo paser(String reponse) throws VideoGoNetSDKException, JSONException {
        // The body is read only when paserCode returns true; otherwise paser returns null.
        if (paserCode(reponse)) {
            JSONObject jsonObj = new JSONObject(reponse);

            DeviceCameraInfo data = new DeviceCameraInfo();
            // optJSONObject yields null when the key is absent or is not an object. A missing
            // section therefore leaves that item unset instead of throwing, and the same holds for
            // deviceInfo below.
            JSONObject jCameraInfo = jsonObj.optJSONObject(CAMERA_INFO);
            if (jCameraInfo != null) {
                CameraItem cameraItem = new CameraItem();
                ReflectionUtils.convJSONToObject(jCameraInfo, cameraItem);
                data.setCameraItem(cameraItem);
            }

            JSONObject jDeviceInfo = jsonObj.optJSONObject(DEVICE_INFO);
            if (jDeviceInfo != null) {
                DeviceItem deviceItem = new DeviceItem();
                ReflectionUtils.convJSONToObject(jDeviceInfo, deviceItem);
                data.setDeviceItem(deviceItem);
            }

            return data;
        }
        return null;
    }
}
