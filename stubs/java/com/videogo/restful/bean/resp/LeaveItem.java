// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.LeaveItem, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

import android.os.Parcel;

public class LeaveItem {
    private String cloudServerUrl;
    private int contentType;
    private String createTime;
    private String deviceName;
    private String deviceSerial;
    private int duration;
    private int intRev;
    private int isDeviceDel;
    private String messageId;
    private int msgDirection;
    private String msgPicUrl;
    private String senderName;
    private int senderType;
    private int status;
    private String strRev;
    private String updateTime;
    public LeaveItem() { }
    public LeaveItem(Parcel in) {
        cloudServerUrl = in.readString();
        contentType = in.readInt();
        createTime = in.readString();
        deviceName = in.readString();
        deviceSerial = in.readString();
        duration = in.readInt();
        intRev = in.readInt();
        isDeviceDel = in.readInt();
        messageId = in.readString();
        msgDirection = in.readInt();
        msgPicUrl = in.readString();
        senderName = in.readString();
        senderType = in.readInt();
        status = in.readInt();
        strRev = in.readString();
        updateTime = in.readString();
    }
    public String getCloudServerUrl() { return cloudServerUrl; }
    public void setCloudServerUrl(String cloudServerUrl) { this.cloudServerUrl = cloudServerUrl; }
    public int getContentType() { return contentType; }
    public void setContentType(int contentType) { this.contentType = contentType; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getIntRev() { return intRev; }
    public void setIntRev(int intRev) { this.intRev = intRev; }
    public int getIsDeviceDel() { return isDeviceDel; }
    public void setIsDeviceDel(int isDeviceDel) { this.isDeviceDel = isDeviceDel; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public int getMsgDirection() { return msgDirection; }
    public void setMsgDirection(int msgDirection) { this.msgDirection = msgDirection; }
    public String getMsgPicUrl() { return msgPicUrl; }
    public void setMsgPicUrl(String msgPicUrl) { this.msgPicUrl = msgPicUrl; }
    public String getSenderName() { return senderName; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    public int getSenderType() { return senderType; }
    public void setSenderType(int senderType) { this.senderType = senderType; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getStrRev() { return strRev; }
    public void setStrRev(String strRev) { this.strRev = strRev; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }

    public void copy(LeaveItem other) {
        cloudServerUrl = other.cloudServerUrl;
        contentType = other.contentType;
        createTime = other.createTime;
        deviceName = other.deviceName;
        deviceSerial = other.deviceSerial;
        duration = other.duration;
        intRev = other.intRev;
        isDeviceDel = other.isDeviceDel;
        messageId = other.messageId;
        msgDirection = other.msgDirection;
        msgPicUrl = other.msgPicUrl;
        senderName = other.senderName;
        senderType = other.senderType;
        status = other.status;
        strRev = other.strRev;
        updateTime = other.updateTime;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(cloudServerUrl);
        parcel.writeInt(contentType);
        parcel.writeString(createTime);
        parcel.writeString(deviceName);
        parcel.writeString(deviceSerial);
        parcel.writeInt(duration);
        parcel.writeInt(intRev);
        parcel.writeInt(isDeviceDel);
        parcel.writeString(messageId);
        parcel.writeInt(msgDirection);
        parcel.writeString(msgPicUrl);
        parcel.writeString(senderName);
        parcel.writeInt(senderType);
        parcel.writeInt(status);
        parcel.writeString(strRev);
        parcel.writeString(updateTime);
    }
}
