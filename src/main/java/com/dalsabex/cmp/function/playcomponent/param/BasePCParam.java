/*
 * Holds what a playback session is started with: a drawing surface, a device and a channel, all
 * fixed at construction. It also carries a stream-write path and a hard-decode-first flag, which
 * can be set afterwards. Subclasses narrow the device and channel getters to their own types.
 */
package com.dalsabex.cmp.function.playcomponent.param;

import android.view.SurfaceHolder;

import com.dalsabex.cmp.function.playcomponent.param.p.BasePCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.BasePCDevice;

public class BasePCParam {
	private SurfaceHolder mSurfaceHolder = null;
	private BasePCDevice  mDevice		 = null;
	private BasePCChannel mChannel		 = null;
	/**
	 * The path defaults to null and the hard-decode flag to false, so both stay unset until their
	 * setters are called.
	 */
	private String	  	  mWriteStreamPath = null;
	private boolean 	  mHardDecodeFirst = false;
	public BasePCParam(SurfaceHolder surfaceHolder, BasePCDevice pcDevice, BasePCChannel pcChannel) {
		this.mSurfaceHolder = surfaceHolder;
		this.mDevice 		= pcDevice;
		this.mChannel		= pcChannel;
	}

	public SurfaceHolder getSurfaceHolder() {
		return mSurfaceHolder;
	}

	public BasePCDevice getPCDevice() {
		return mDevice;
	}

	public BasePCChannel getPCChannel() {
		return mChannel;
	}

	public String getWriteStreamPath() {
		return mWriteStreamPath;
	}

	public void setWriteStreamPath(String writeStreamPath) {
		this.mWriteStreamPath = writeStreamPath;
	}

	public void setHardDecodeFirst(boolean isHardFirst) {
		mHardDecodeFirst = isHardFirst;
	}

	public boolean isHardDecodeFirst() {
		return mHardDecodeFirst;
	}
}
