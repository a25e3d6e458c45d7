/*
 * Playback parameters for a 4500 time range, plus an optional stream-conversion setting. Start and
 * end are kept as private Calendar copies. The constructor copies the instants in, and each getter
 * hands out a fresh Calendar, so callers cannot change the stored range through either object.
 */
package com.dalsabex.cmp.function.playcomponent.param;

import android.view.SurfaceHolder;

import com.dalsabex.cmp.function.playcomponent.param.p.LocalPCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.LocalPCDevice;
import com.dalsabex.cmp.function.playcomponent.param.p.convertStream.ConvertStreamPara;

import java.util.Calendar;

public class PlayBackPCParam4500 extends BasePCParam4500 {
	/**
	 * Only the millisecond instant is copied in and out. A returned Calendar uses the default time
	 * zone and locale from Calendar.getInstance, not those of the caller's object.
	 */
	private final Calendar mStartCalendar = Calendar.getInstance();
	private final Calendar mEndCalendar = Calendar.getInstance();
	private boolean	mIsPlaybackConvert	 = false;					// 是否开启位流转换
	private ConvertStreamPara	mCurrConvertStreamPara	 = null; 	// 当前位流转换配置参数
	public PlayBackPCParam4500(SurfaceHolder surfaceHolder, LocalPCDevice pcDevice,
	        LocalPCChannel pcChannel, Calendar startCalendar, Calendar endCalendar) {
	    super(surfaceHolder, pcDevice, pcChannel);

	    // A null startCalendar or endCalendar throws NullPointerException here.
	    this.mStartCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
	    this.mEndCalendar.setTimeInMillis(endCalendar.getTimeInMillis());
	}

	public Calendar getStartCalendar() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(this.mStartCalendar.getTimeInMillis());
		return c;
	}

	public Calendar getEndCalendar() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(this.mEndCalendar.getTimeInMillis());
		return c;
	}

	/**
	 * 设置当前回放的位流转换配置参数
	 * @param isPlaybackConvert    	是否开启位流转换
	 * @param currConvertStreamPara 位流转换配置参数,不使用设置null
	 */
	public void setPlaybackConvertConfig(boolean isPlaybackConvert, ConvertStreamPara currConvertStreamPara) {
		// The flag and the parameters are replaced together, so one call changes both.
		this.mIsPlaybackConvert		= isPlaybackConvert;
		this.mCurrConvertStreamPara	= currConvertStreamPara;
	}

	/**
	 * 当前是否开启位流转换配置
	 * @return 是否开启位流转换配置
	 */
	public boolean isPlaybackConvert() {
		return this.mIsPlaybackConvert;
	}

	/**
	 * 当前回放的位流转换配置参数
	 * @return 当前位流转换配置参数
	 */
	public ConvertStreamPara getCurrConvertStreamPara() {
		return this.mCurrConvertStreamPara;
	}
}
