/*
 * Same cover upload and same URL as UploadVideoCover, but the image is held in memory as a byte
 * array under Filedata.
 */
package com.videogo.restful.bean.req.vod;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * 上传视频封面图片的参数bean
 */
public class UploadVideoCoverBytes extends BaseInfo {
    /** 上传视频封面url*/
    public static final String URL = "/api/vod/upload/cover";

    /** 待上传视频封面文件 */
    @HttpParam(name = "Filedata")
    private byte[] Filedata;
    /** 视频唯一标识 */
    @HttpParam(name = "videoId")
    private String videoId;

    public byte[] getFiledata() {
        return Filedata;
    }

    /**
     * The array is stored by reference, so changing it after this call changes what the bean
     * holds.
     */
    public void setFiledata(byte[] filedata) {
        Filedata = filedata;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
