// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.UpdateAvatar, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class UpdateAvatar extends BaseInfo {
    private String data;
    private String fileName;
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
}
