// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.ConfigInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class ConfigInfo {
    private int clientType;
    private String configKey;
    private String configValue;
    public int getClientType() { return clientType; }
    public String getConfigKey() { return configKey; }
    public String getConfigValue() { return configValue; }
}
