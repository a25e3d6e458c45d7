// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.ShareCameraInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

import java.util.List;

public class ShareCameraInfo {
    private List<ShareCameraItem> list;
    private String serverTime;
    public List<ShareCameraItem> getList() { return list; }
    public void setList(List<ShareCameraItem> list) { this.list = list; }
    public String getServerTime() { return serverTime; }
    public void setServerTime(String serverTime) { this.serverTime = serverTime; }
}
