/*
 * Stand-in for the cloud SDK's voice message left at a device (com.videogo.openapi.bean.EZLeaveMessage), written from the app's
 * callers.
 */
package com.videogo.openapi.bean;

import java.util.Calendar;

public class EZLeaveMessage {
    private final String mMsgId;
    private final String mDeviceSerial;
    private final int mContentType;
    private final Calendar mCreateTime;
    private final int mDuration;
    private final int mMsgStatus;

    public EZLeaveMessage(String msgId, String deviceSerial, int contentType, Calendar createTime, int duration,
            int msgStatus) {
        mMsgId = msgId;
        mDeviceSerial = deviceSerial;
        mContentType = contentType;
        mCreateTime = createTime;
        mDuration = duration;
        mMsgStatus = msgStatus;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public String getDeviceSerial() {
        return mDeviceSerial;
    }

    /** 1 voice. */
    public int getContentType() {
        return mContentType;
    }

    public Calendar getCreateTime() {
        return mCreateTime;
    }

    /** Seconds. */
    public int getDuration() {
        return mDuration;
    }

    /** 0 unread, 1 read. */
    public int getMsgStatus() {
        return mMsgStatus;
    }
}
