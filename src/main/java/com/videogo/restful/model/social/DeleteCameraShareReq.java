/*
 * Builds the delete-share parameters: the public parameters plus the uuid of the share to remove,
 * taken from a DeleteCameraShareInfo.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.DeleteCameraShareInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类说明：DeleteCameraShareReq
 */
public class DeleteCameraShareReq extends BaseRequest {

    public final static String UUID = "uuid";
    public final static String URL = "/api/social/camera/share/delete";

    @Override
    public List<NameValuePair> buidParams(BaseInfo data) {
        addPublicParams(data);
        // Any other data type returns null, with the public parameters already added to nvps.
        if (data instanceof DeleteCameraShareInfo) {
            DeleteCameraShareInfo info = (DeleteCameraShareInfo) data;
            nvps.add(new BasicNameValuePair(UUID, info.getUuid()));
            return nvps;
        }
        return null;
    }
}
