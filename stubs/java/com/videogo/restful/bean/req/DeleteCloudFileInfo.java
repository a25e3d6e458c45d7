// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.DeleteCloudFileInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class DeleteCloudFileInfo extends BaseInfo {
    private String cloudFiles;
    public String getCloudFiles() { return cloudFiles; }
    public void setCloudFiles(String cloudFiles) { this.cloudFiles = cloudFiles; }
}
