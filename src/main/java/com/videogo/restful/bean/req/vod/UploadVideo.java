/*
 * Parameter bean for uploading a video to URL. It adds the File under parameter name Filedata to
 * the common BaseInfo fields.
 */
package com.videogo.restful.bean.req.vod;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

import java.io.File;

/**
 * 上传视频的参数bean
 */
public class UploadVideo extends BaseInfo {
    /** 上传视频的url */
    public static final String URL = "/api/vod/upload/video";

    /** 待上传视频的文件 */
    @HttpParam(name = "Filedata")
    private File Filedata;

    public File getFiledata() {
        return Filedata;
    }

    public void setFiledata(File filedata) {
        Filedata = filedata;
    }
}
