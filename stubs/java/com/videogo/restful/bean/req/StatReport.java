// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.StatReport, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class StatReport extends BaseInfo {
    private String data;
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
