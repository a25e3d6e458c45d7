// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.CloudPartInfoFile, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class CloudPartInfoFile {
    private boolean cloud;
    private String downloadPath;
    private String endTime;
    private String fileId;
    private String fileName;
    private int fileSize;
    private String keyCheckSum;
    private String picUrl;
    private String startTime;
    public void setCloud(boolean cloud) { this.cloud = cloud; }
    public void setDownloadPath(String downloadPath) { this.downloadPath = downloadPath; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setFileId(String fileId) { this.fileId = fileId; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public void setFileSize(int fileSize) { this.fileSize = fileSize; }
    public void setKeyCheckSum(String keyCheckSum) { this.keyCheckSum = keyCheckSum; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
}
