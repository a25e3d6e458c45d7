/*
 * Holds the file to send to URL as a BaseInfo input rather than a BaseRequest builder, so it
 * produces no parameter list itself.
 */
package com.videogo.restful.model.analyze;

import com.videogo.restful.bean.BaseInfo;

import java.io.File;

public class ImageUploadReq extends BaseInfo {
    public final static String URL = "/analyze/api/resource/image/list";

    private File Filedata;

    public File getFiledata() {
        return Filedata;
    }

    public void setFiledata(File filedata) {
        Filedata = filedata;
    }
}
