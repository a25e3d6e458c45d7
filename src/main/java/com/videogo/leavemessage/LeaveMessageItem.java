/*
 * Extends the response bean LeaveItem with local list-display and playback state (file path, item
 * status, channel number, play status, volume height) and makes the whole object Parcelable. The
 * Parcel constructor lets the superclass read its part first and then reads the five local fields.
 * writeToParcel writes them in the same order after the superclass part, so any new field must be
 * added at the same position in both. CREATOR rebuilds instances through that constructor.
 */
package com.videogo.leavemessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.restful.bean.resp.LeaveItem;

public class LeaveMessageItem extends LeaveItem implements Parcelable {

    public LeaveMessageItem() {
    }

    ///////////////////////////////////
    // 本地参数  主要用于留言列表显示
    ///////////////////////////////////

    // 文件路径
    private String localFilePath = null;

    /**
     * 留言类型
     */
    // 语音
    public static final int CONTENT_TYPE_VOICE = 1;

    // 视频
    public static final int CONTENT_TYPE_VIDEO = 2;

    /**
     * 状态
     */
    // 等待中
    public static final int STATUS_WAITING = 1;

    // 无
    public static final int STATUS_NORMAL = 0;

    //Sending 发送中
    public static final int STATUS_SENDING = 1;

    //Send failed 发送失败
    public static final int STATUS_SEND_FAILED = 2;

    //Sent 已发送
    public static final int STATUS_SENT = 3;

    //receive 正在接收
    public static final int STATUS_RECEIVE = 4;

    //downloading 下载中
    public static final int STATUS_DOWNLOADING = 5;

    //download failed 下载失败
    public static final int STATUS_DOWNLOAD_FAILED = 6;

    //downloaded 已下载
    public static final int STATUS_DOWNLOADED = 7;

    //push 转发中
    public static final int STATUS_PUSH = 8;

    //saving 视频保存中
    public static final int STATUS_SAVING = 9;

    //save failed 保存失败
    public static final int STATUS_SAVE_FAILED = 10;

    // 状态
    private int itemStatus;

    /**
     * Local-only path of the message file; it starts as null until a caller sets it.
     */
    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    /**
     * Takes one of the STATUS_ constants; STATUS_WAITING and STATUS_SENDING share the value 1, so
     * a stored 1 matches both.
     */
    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    /**
     * 根据LeaveMessage对象设置参数
     *
     * @param leaveMessage
     */
    public void copy(LeaveMessageItem leaveMessage) {
        // Only the superclass copy runs; none of the local fields declared here are assigned, so
        // they keep this item's current values.
        super.copy(leaveMessage);
    }

    ////////////////////////
    // 播放相关参数
    ////////////////////////

    // 设备通道号
    private int channelNo = 1;

    /**
     * The channel number defaults to 1 unless it is set here or read from a Parcel.
     */
    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getChannelNo() {
        return channelNo;
    }

    // 播放状态
    private int playStatus;

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    /**
     * Defaults to 0 and travels through the Parcel with the other playback fields.
     */
    private int volumeHeight = 0;

    public void setVolumeHeight(int volumeHeight) {
        this.volumeHeight = volumeHeight;
    }

    public int getVolumeHeight() {
        return volumeHeight;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no special objects such as file descriptors are written into the
        // Parcel.
        return 0;
    }

    /**
     * The reads must mirror writeToParcel exactly: superclass data first, then the string path,
     * then four ints in the order status, channel, play status, volume height.
     */
    protected LeaveMessageItem(Parcel in) {
        super(in);

        localFilePath = in.readString();
        itemStatus = in.readInt();
        channelNo = in.readInt();
        playStatus = in.readInt();
        volumeHeight = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the superclass part first so that the Parcel constructor's super(in) reads it
        // back before the local fields.
        super.writeToParcel(parcel, i);

        parcel.writeString(localFilePath);
        parcel.writeInt(itemStatus);
        parcel.writeInt(channelNo);
        parcel.writeInt(playStatus);
        parcel.writeInt(volumeHeight);
    }

    public static final Creator<LeaveMessageItem> CREATOR = new Creator<LeaveMessageItem>() {
        @Override
        public LeaveMessageItem createFromParcel(Parcel parcel) {
            return new LeaveMessageItem(parcel);
        }

        @Override
        public LeaveMessageItem[] newArray(int i) {
            return new LeaveMessageItem[i];
        }
    };
}
