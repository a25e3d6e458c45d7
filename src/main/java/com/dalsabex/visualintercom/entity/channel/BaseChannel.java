/*
 * Holds one device channel's identity, its remote file search results and its playback state. Live
 * playback is reference-counted, so several callers can each start and stop it, and the playing
 * flag stays true while any start remains open. Only that counter and flag are synchronized; every
 * other field is read and written without locking. Playback start and end times are copied into
 * Calendar objects the channel owns.
 */
package com.dalsabex.visualintercom.entity.channel;

import com.dalsabex.visualintercom.entity.FileInfo;

import java.util.Calendar;
import java.util.LinkedList;

public abstract class BaseChannel {

	public BaseChannel() {
		super();

	}

	public BaseChannel(long deviceDBId, String channelName, int channelType,
			int channelNo) {
		super();
		this.mDeviceDBId = deviceDBId;
		this.mChannelName = channelName;
		this.mChannelType = channelType;
		this.mChannelNo = channelNo;
	}

	/**
	 * Defaults to -1 until a device id is set through the constructor or setDeviceDBId.
	 */
	private long mDeviceDBId = -1; // channel's device ID
	private String mDeviceSerialNo = null;
	private String mChannelName = "";
	private int mChannelNo = -1;
	private int mChannelType = 0;
	private int mStreamType = 1;
	private boolean mIsSearchFileAbort = false;
	private final LinkedList<FileInfo> mFileList = new LinkedList<FileInfo>();

	/**
	 * Counts open start requests, and mIsPlaying mirrors whether this count is above zero.
	 */
	private int mLivePlayingIndex = 0; // Channel playing state
	private final Calendar mPlayBackStartTime = Calendar.getInstance();
	private final Calendar mPlaybackEndTime = Calendar.getInstance();
	private boolean mIsRecording = false;
	private boolean mIsAudioOpen = true;
	private boolean mIsPlaying = false;
	private long mCurrentPlayTime = 0;

	/**
	 * Adds one on true and subtracts one on false, then clamps at zero so an extra stop cannot
	 * leave a negative count. For example, two starts and one stop leave a count of 1, so the
	 * channel still reports playing. A stop at 0 stays at 0.
	 */
	public synchronized void setPlaying(boolean isPlaying) {
		if (isPlaying) {
			mLivePlayingIndex++;
		} else {
			mLivePlayingIndex--;
		}

		if (mLivePlayingIndex < 0) {
			mLivePlayingIndex = 0;
		}
		if (mLivePlayingIndex > 0) {
			mIsPlaying = true;
		} else {
			mIsPlaying = false;
		}
	}

	public synchronized boolean isChannelPlaying() {
		return mIsPlaying;
	}

	public void setRecording(boolean recording) {
		mIsRecording = recording;
	}

	public boolean isRecording() {
		return mIsRecording;
	}

	public void setIsAudioOpen(boolean isOpen) {
		mIsAudioOpen = isOpen;
	}

	public boolean isAudioOpen() {
		return mIsAudioOpen;
	}

	/**
	 * Copies only the millisecond value into this channel's own Calendar, so later changes to the
	 * caller's cal do not reach the channel. cal must not be null.
	 */
	public void setPlaybackStartTime(Calendar cal) {
		mPlayBackStartTime.setTimeInMillis(cal.getTimeInMillis());
	}

	public long getPlaybackStartTime() {
		return mPlayBackStartTime.getTimeInMillis();
	}

	public void setPlaybackEndTime(Calendar cal) {
		mPlaybackEndTime.setTimeInMillis(cal.getTimeInMillis());
	}

	public long getPlaybackEndTime() {
		return mPlaybackEndTime.getTimeInMillis();
	}

	public void setDeviceDBId(long mDeviceDBId) {
		this.mDeviceDBId = mDeviceDBId;
	}

	public long getDeviceDBId() {
		return mDeviceDBId;
	}

	public void setDeviceSerialNo(String mDeviceID) {
		this.mDeviceSerialNo = mDeviceID;
	}

	public String getDeviceSerialNo() {
		return mDeviceSerialNo;
	}

	public void setChannelName(String mChannelName) {
		this.mChannelName = mChannelName;
	}

	public String getChannelName() {
		return mChannelName;
	}

	public void setChannelNo(int channelNo) {
		this.mChannelNo = channelNo;
	}

	public int getChannelNo() {
		return mChannelNo;
	}

	public void setChannelType(int type) {
		this.mChannelType = type;
	}

	public int getChannelType() {
		return mChannelType;
	}

	public void setStreamType(int type) {
		this.mStreamType = type;
	}

	public int getStreamType() {
		return mStreamType;
	}

	public void abortSearchFile(boolean isAbort) {
		mIsSearchFileAbort = isAbort;
	}

	public boolean isSearchFileAbout() {
		return mIsSearchFileAbort;
	}

	/**
	 * Appends to the files already held, so repeated searches build up unless clearRemoteFileList
	 * is called first.
	 */
	public void addRemoteFileList(final LinkedList<FileInfo> fileList) {
		mFileList.addAll(fileList);
	}

	/**
	 * LinkedList.clone makes a shallow copy. Callers can iterate it while later results are added
	 * here, but the FileInfo objects are the same instances.
	 */
	@SuppressWarnings("unchecked")
	public LinkedList<FileInfo> getRemoteFileListWithClone() {
		return (LinkedList<FileInfo>) mFileList.clone();
	}

	public void clearRemoteFileList() {
		mFileList.clear();
	}

	public void setCurrentPlaybackTime(long currentPlayTime) {
		this.mCurrentPlayTime = currentPlayTime;
	}

	public long getCurrentPlaybackTime() {
		return mCurrentPlayTime;
	}
}
