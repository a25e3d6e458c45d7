/*
 * Parameter bean for uploading a video cover image to URL: a File under Filedata plus the id of
 * its video. UploadVideoCoverBytes targets the same URL with a byte array in place of the File.
 */
package com.videogo.restful.bean.req.vod;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

import java.io.File;

/**
 * 上传视频封面图片的参数bean
 */
public class UploadVideoCover extends BaseInfo {
    /** 上传视频封面url*/
    public static final String URL = "/api/vod/upload/cover";

    /** 待上传视频封面文件 */
    @HttpParam(name = "Filedata")
    private File Filedata;
    /** 视频唯一标识 */
    @HttpParam(name = "videoId")
    private String videoId;

    public File getFiledata() {
        return Filedata;
    }

    public void setFiledata(File filedata) {
        Filedata = filedata;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
