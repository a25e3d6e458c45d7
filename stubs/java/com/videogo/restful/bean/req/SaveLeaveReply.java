// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.SaveLeaveReply, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class SaveLeaveReply extends BaseInfo {
    private int contentType;
    private String deviceSerial;
    private int duration;
    private String messageId;
    private String senderName;
    private int senderType;
    public int getContentType() { return contentType; }
    public void setContentType(int contentType) { this.contentType = contentType; }
    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getSenderName() { return senderName; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    public int getSenderType() { return senderType; }
    public void setSenderType(int senderType) { this.senderType = senderType; }
}
