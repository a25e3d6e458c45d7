// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.IspInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class IspInfo {
    private String externalIp;
    private long ispcode;
    public void setExternalIp(String externalIp) { this.externalIp = externalIp; }
    public void setIspcode(long ispcode) { this.ispcode = ispcode; }
}
