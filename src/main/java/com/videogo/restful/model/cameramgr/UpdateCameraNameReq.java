/*
 * Builds the camera rename request for URL: following addPublicParams it adds the camera id under
 * "cameraId" and the new name under "name", both taken from an UpdateCameraName.
 */
package com.videogo.restful.model.cameramgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.UpdateCameraName;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改摄像头名字
 */
public class UpdateCameraNameReq extends BaseRequest {
    public static final String URL = "/api/camera/updateName";
    public static final String CAMERA_ID = "cameraId";
    public static final String NAME = "name";

    private UpdateCameraName updateCameraNamep;

    @Override
    public List<NameValuePair> buidParams(BaseInfo info) {
        addPublicParams(info);

        // For any other BaseInfo the method returns null, leaving updateCameraNamep unchanged.
        if (info instanceof UpdateCameraName) {
            updateCameraNamep = (UpdateCameraName) info;
            nvps.add(new BasicNameValuePair(CAMERA_ID, updateCameraNamep.getCameraID()));
            nvps.add(new BasicNameValuePair(NAME, updateCameraNamep.getName()));
            return nvps;
        }

        return null;
    }
}
