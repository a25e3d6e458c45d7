/*
 * Builds the delete-square parameters: the public parameters, then the camera id and the square id
 * from a DeleteSquareShare.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.DeleteSquareShare;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类说明：DeleteSquareShareReq
 */
public class DeleteSquareShareReq extends BaseRequest {

    public final static String URL = "/api/square/delete";
    private static final String SQUARE_ID = "squareId";
    private static final String CAMERA_ID = "cameraId";

    @Override
    public List<NameValuePair> buidParams(BaseInfo data) {
        addPublicParams(data);
        // Any other data type returns null, with the public parameters already in nvps.
        if (data instanceof DeleteSquareShare) {
            DeleteSquareShare info = (DeleteSquareShare) data;
            nvps.add(new BasicNameValuePair(CAMERA_ID, info.getCameraId()));
            // The square id is sent in its string form, and because cameraId is added first the
            // order is cameraId, then squareId.
            nvps.add(new BasicNameValuePair(SQUARE_ID, String.valueOf(info.getSquareId())));
            return nvps;
        }
        return null;
    }
}
