/*
 * Stream-encryption settings for a device: an on/off flag and a password. Both are given to the
 * constructor and both can be replaced through setters; the password String is stored as passed,
 * and null is accepted.
 */
package com.dalsabex.cmp.function.playcomponent.param.p;

public class BasePCDevice {


	private boolean mIsStreamEncryOpen  = false;
	private String  mStreamEncryptPwd   = null;

	public BasePCDevice(boolean isStreamEncryptOpen, String streamEncryptPwd) {
		this.mIsStreamEncryOpen = isStreamEncryptOpen;
		this.mStreamEncryptPwd  = streamEncryptPwd;
	}

	public void setStreamEncryptOpen(boolean isStreamEncryptOpen)
	{
		mIsStreamEncryOpen = isStreamEncryptOpen;
	}

	public boolean isStreamEncryptOpen()
	{
		return mIsStreamEncryOpen;
	}

	public void setStreamEncryptPwd(String encryPwd)
	{
		mStreamEncryptPwd = encryPwd;
	}

	public String getStreamEncryptPwd()
	{
		return mStreamEncryptPwd;
	}
}
