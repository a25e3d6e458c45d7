/*
 * A mutable record of one cloud message, filled through setters and read back through getters. The
 * only derived values are the display name, resolved through OBLATIXDeviceManager each time it is
 * asked for, and the sort order from compareTo. compareTo puts later messages first, so sorting a
 * list puts the newest messages at the head.
 */
package com.dalsabex.visualintercom.entity;

import android.text.TextUtils;

import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.videogo.openapi.bean.EZLeaveMessage;

/**
 * compareTo needs a non-null date on both messages, and a non-null time on both when the dates are
 * equal; otherwise it throws NullPointerException.
 */
public class CloudMessage implements Comparable<CloudMessage> {
    // 消息ID
    private String mMsgId = null;
    // 主机设备序列号
    private String mDeviceSN = null;
    // 输入通道
    private int mChannelNo = -1;
    // 消息类型
    private int mMsgType = 0;
    // 留言消息子类型
    private int mMsgChildType = 0;
    // 消息日期
    private String mMsgDate = null;
    // 消息时间
    private String mMsgTime = null;
    // 消息时长
    private int mMsgDuration = 0;
    // 自定义图片类型
    private String mCustomType = null;
    // 自定义图片
    private String mCustomInfo = null;
    // 留言消息
    private EZLeaveMessage mEZLeaveMessage = null;
    // 是否已读
    private boolean mIsRead = false;

    /**
     * Read only by getDeviceName, and only when the manager has no device for mDeviceSN.
     */
    private String mDeviceName = null;

    public CloudMessage() {

    }

    public void setMsgId(String msgId) {
        mMsgId = msgId;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public void setDeviceSerialNo(String serialNo) {
        mDeviceSN = serialNo;
    }

    public String getDeviceSerialNo() {
        return mDeviceSN;
    }

    /**
     * Looks the device up in OBLATIXDeviceManager on every call, so the name follows the current
     * device list. A null or empty serial gives the "未知设备" placeholder; so does one the manager
     * does not know, unless the message carries a name (setDeviceName).
     */
    public String getDeviceName() {
        // Every branch below overwrites this, so the empty string is never returned.
        String deviceName = "";   // 设备名称

        if (TextUtils.isEmpty(mDeviceSN)) {
            deviceName = "未知设备";
        } else {
            OBLATIXDevice deviceInfo = OBLATIXDeviceManager.getInstance().queryDeviceWithDeviceSerial(mDeviceSN);
            if (null == deviceInfo) {
                deviceName = TextUtils.isEmpty(mDeviceName) ? "未知设备" : mDeviceName;
            } else {
                deviceName = deviceInfo.getDeviceName();
            }
        }

        return deviceName;
    }

    /** The name the message itself carries, used when the device list does not know the serial. */
    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public void setChannelNo(int channelNo) {
        mChannelNo = channelNo;
    }

    public int getChannelNo() {
        return mChannelNo;
    }

    public void setMsgType(int index) {
        mMsgType = index;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public void setMsgChildType(int type) {
        mMsgChildType = type;
    }

    public int getMsgChildType() {
        return mMsgChildType;
    }

    public void setMsgDate(String date) {
        mMsgDate = date;
    }

    public String getMsgDate() {
        return mMsgDate;
    }

    public void setMsgTime(String time) {
        mMsgTime = time;
    }

    public String getMsgTime() {
        return mMsgTime;
    }

    public void setMsgDuration(int duration) {
        mMsgDuration = duration;
    }

    public int getMsgDuration() {
        return mMsgDuration;
    }

    public void setCustomType(String customType) {
        mCustomType = customType;
    }

    public String getCustomType() {
        return mCustomType;
    }

    public void setCustomInfo(String customInfo) {
        mCustomInfo = customInfo;
    }

    public String getCustomInfo() {
        return mCustomInfo;
    }

    public void setEZLeaveMessage(EZLeaveMessage eZLeaveMessage) {
        mEZLeaveMessage = eZLeaveMessage;
    }

    public EZLeaveMessage getEZLeaveMessage() {
        return mEZLeaveMessage;
    }

    public void setRead(boolean isRead) {
        mIsRead = isRead;
    }

    public boolean isRead() {
        return mIsRead;
    }

    @Override
    public int compareTo(CloudMessage another) {
        // 先比较msgDate, 再比较msgTime
        int diffDate = getMsgDate().compareTo(another.getMsgDate());
        if (diffDate == 0) {
            // Strings compare character by character, so date and time need the same fixed-width
            // format to sort correctly. For example, "09:05" vs "10:00" compares below zero;
            // negated it is positive, so the 10:00 message sorts ahead of the 09:05 one.
            return getMsgTime().compareTo(another.getMsgTime()) * -1;
        }
        // Negating flips ascending string order into descending order, newest first. Only the sign
        // matters to sorting.
        return diffDate * -1;
    }
}
