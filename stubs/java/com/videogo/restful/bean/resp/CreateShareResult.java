// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.CreateShareResult, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class CreateShareResult {
    private String serverTime;
    private String url;
    private String uuid;
    public void setServerTime(String serverTime) { this.serverTime = serverTime; }
    public void setUrl(String url) { this.url = url; }
    public void setUuid(String uuid) { this.uuid = uuid; }
}
