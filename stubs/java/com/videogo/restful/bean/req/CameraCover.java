// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.CameraCover, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class CameraCover extends BaseInfo {
    private int chan;
    private String data;
    private String puid;
    private int uploadType;
    private String userid;
    public int getChan() { return chan; }
    public void setChan(int chan) { this.chan = chan; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getPuid() { return puid; }
    public void setPuid(String puid) { this.puid = puid; }
    public int getUploadType() { return uploadType; }
    public void setUploadType(int uploadType) { this.uploadType = uploadType; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
}
