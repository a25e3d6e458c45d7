// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.LoadImageResp, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class LoadImageResp {
    private String picUrl;
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
}
