/*
 * Parses the image-loading reply into a LoadImageResp that holds only picUrl, once paserCode
 * accepts the result code. It sets mobileStatKey to 4106.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.resp.LoadImageResp;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package com.videogo.restful.model.accountmgr
 */
public class DeclarePageResp extends BaseResponse{
    private static final String PIC_URL = "picUrl";
    public DeclarePageResp(){
        super();
        mobileStatKey = 4106;
    }
    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        LoadImageResp loadImage = null;
        if (super.paserCode(response)) {
            JSONObject json = new JSONObject(response);
            loadImage = new LoadImageResp();
            // getString throws JSONException if picUrl is absent, so a success reply without it
            // fails instead of returning null.
            loadImage.setPicUrl(json.getString(PIC_URL));
        }
        return loadImage;
    }
}
