/*
 * Builds the camera cover upload request for URL: after addPublicParams it appends userid, puid,
 * chan, uploadType and data taken from a CameraCover.
 */
package com.videogo.restful.model.cameramgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.CameraCover;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 上传摄像头封面
 */
public class UpdateCameraCoverReq extends BaseRequest {
    public static final String URL = "/uploadpic";
    public static final String USERID = "userid";
    public static final String PUID = "puid";
    public static final String CHAN = "chan";
    public static final String UPLOADTYPE = "uploadType";
    public static final String DATA = "data";

    private CameraCover cameraCover;

    @Override
    public List<NameValuePair> buidParams(BaseInfo info) {
        addPublicParams(info);

        // Any other info type returns null; a matching one is also kept in the cameraCover field.
        if (info instanceof CameraCover) {
            cameraCover = (CameraCover) info;
            nvps.add(new BasicNameValuePair(USERID, cameraCover.getUserid()));
            nvps.add(new BasicNameValuePair(PUID, cameraCover.getPuid()));
            // chan and uploadType are converted to text by concatenating with "", so a chan of 1
            // is sent as "1"; data is sent as its getter returns it.
            nvps.add(new BasicNameValuePair(CHAN, cameraCover.getChan() + ""));
            nvps.add(new BasicNameValuePair(UPLOADTYPE, cameraCover.getUploadType() + ""));
            nvps.add(new BasicNameValuePair(DATA, cameraCover.getData()));
            return nvps;
        }

        return null;
    }
}
