// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.BdCloudFile, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class BdCloudFile {
    private int et;
    private int st;
    private String url;
    public void setEt(int et) { this.et = et; }
    public void setSt(int st) { this.st = st; }
    public void setUrl(String url) { this.url = url; }
}
