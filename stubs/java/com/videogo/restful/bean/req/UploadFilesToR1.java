// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.UploadFilesToR1, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class UploadFilesToR1 extends BaseInfo {
    private String createTime;
    private String deviceSerial;
    private String fileId;
    private String fileName;
    private String fileType;
    private String length;
    private String senderType;
    public String getCreateTime() { return createTime; }
    public String getDeviceSerial() { return deviceSerial; }
    public String getFileId() { return fileId; }
    public String getFileName() { return fileName; }
    public String getFileType() { return fileType; }
    public String getLength() { return length; }
    public String getSenderType() { return senderType; }
}
