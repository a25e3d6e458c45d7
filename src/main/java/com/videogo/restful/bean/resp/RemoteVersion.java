/*
 * Holds the details returned for the newest app version and lets them travel between Android
 * components as a Parcelable. writeToParcel writes six values in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.videogo.restful.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务器返回的最新版本bean
 */
public class RemoteVersion implements Parcelable {

	//最新版本
	private String latestVersionName;
	//更新类型
	private int updateType = -1;
	//apk下载路径
	private String apkUrl;
	//apk大小
	private long apkSize;
	//更新日志
	private String changLog;
	// apk md5值
	private String md5;

	/**
	 * Leaves updateType at -1 and the other fields at null or 0 until setters fill them.
	 */
	public RemoteVersion() {

	}

	/**
	 * Reads in exactly the order writeToParcel writes: string, int, string, long, string, string.
	 * Adding or moving a field on one side only would shift every later read.
	 */
	protected RemoteVersion(Parcel in) {
		latestVersionName = in.readString();
		updateType = in.readInt();
		apkUrl = in.readString();
		apkSize = in.readLong();
		changLog = in.readString();
		md5 = in.readString();
	}

	/**
	 * Android's unparceling uses this static CREATOR to rebuild single instances and arrays.
	 */
	public static final Creator<RemoteVersion> CREATOR = new Creator<RemoteVersion>() {
		@Override
		public RemoteVersion createFromParcel(Parcel in) {
			return new RemoteVersion(in);
		}

		@Override
		public RemoteVersion[] newArray(int size) {
			return new RemoteVersion[size];
		}
	};

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getLatestVersionName() {
		return latestVersionName;
	}

	public void setLatestVersionName(String latestVersionName) {
		this.latestVersionName = latestVersionName;
	}

	public int getUpdateType() {
		return updateType;
	}

	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public long getApkSize() {
		return apkSize;
	}

	public void setApkSize(long apkSize) {
		this.apkSize = apkSize;
	}

	public String getChangLog() {
		return changLog;
	}

	public void setChangLog(String changLog) {
		this.changLog = changLog;
	}

	@Override
	public int describeContents() {
		// 0 declares that the parcel holds no special contents such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(latestVersionName);
		dest.writeInt(updateType);
		dest.writeString(apkUrl);
		dest.writeLong(apkSize);
		dest.writeString(changLog);
		dest.writeString(md5);
	}
}
