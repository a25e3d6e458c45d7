/*
 * Describes one shared camera channel (its identifiers, sharing window, access password, view and
 * like counters and link) and lets it travel between Android components as a Parcelable. The
 * annotated fields name the keys they pair with. writeToParcel and the Parcel constructor flatten
 * and rebuild all eleven fields in one fixed order, and CREATOR is the entry point Android uses to
 * reach that constructor.
 */
package com.videogo.restful.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.restful.annotation.Serializable;

public class ShareCameraItem implements Parcelable {
    @Serializable(name = "uuid")
    private String uuid;

    @Serializable(name = "beginTime")
    private String beginTime;

    @Serializable(name = "endTime")
    private String endTime;

    @Serializable(name = "deviceSN")
    private String deviceSN;

    @Serializable(name = "channelNo")
    private int channelNo;

    @Serializable(name = "password")
    private String password;

    @Serializable(name = "viewedCount")
    private int viewedCount;

    @Serializable(name = "viewingCount")
    private int viewingCount;

    @Serializable(name = "likeCount")
    private int likeCount;

    @Serializable(name = "url")
    private String url;

    private String deleteTime;

    public ShareCameraItem() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getViewedCount() {
        return viewedCount;
    }

    public void setViewedCount(int viewedCount) {
        this.viewedCount = viewedCount;
    }

    public int getViewingCount() {
        return viewingCount;
    }

    public void setViewingCount(int viewingCount) {
        this.viewingCount = viewingCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes seven strings and four ints. A Parcel stores bare values with no field names, so
        // the Parcel constructor must read them back in exactly this order. Adding, removing or
        // moving a field on one side only misaligns every read after it.
        dest.writeString(this.uuid);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.deviceSN);
        dest.writeInt(this.channelNo);
        dest.writeString(this.password);
        dest.writeInt(this.viewedCount);
        dest.writeInt(this.viewingCount);
        dest.writeInt(this.likeCount);
        dest.writeString(this.url);
        dest.writeString(this.deleteTime);
    }
    /**
     * Rebuilds the item from a Parcel filled by writeToParcel, reading the same eleven values in
     * the same sequence.
     */
    protected ShareCameraItem(Parcel in) {
        this.uuid = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.deviceSN = in.readString();
        this.channelNo = in.readInt();
        this.password = in.readString();
        this.viewedCount = in.readInt();
        this.viewingCount = in.readInt();
        this.likeCount = in.readInt();
        this.url = in.readString();
        this.deleteTime = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels the type, so
     * the field must keep that name.
     */
    public static final Creator<ShareCameraItem> CREATOR = new Creator<ShareCameraItem>() {
        @Override
        public ShareCameraItem createFromParcel(Parcel source) {
            return new ShareCameraItem(source);
        }

        @Override
        public ShareCameraItem[] newArray(int size) {
            return new ShareCameraItem[size];
        }
    };
}
