// Stand-in for the cloud SDK's statistics report (com.videogo.stat.MobileStatInfo), written from MobileStatManager.
package com.videogo.stat;

import com.google.gson.Gson;
import com.videogo.stat.log.Detail;

public class MobileStatInfo {
    private String appid;
    private String uuid;
    private int client;
    private String os;
    private String model;
    private String appVersion;
    private Detail detail = new Detail();

    public void setAppid(String appid) { this.appid = appid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public void setClient(int client) { this.client = client; }
    public void setOs(String os) { this.os = os; }
    public void setModel(String model) { this.model = model; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public Detail getDetail() { return detail; }

    public void clear() {
        detail = new Detail();
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
