/*
 * Keeps the playback range as two private Calendars, next to the device, channel and server stored
 * by the parent. The constructor copies only the millisecond instants, and each getter returns a
 * new Calendar holding the stored instant. Later changes to the caller's calendars or to the
 * returned ones leave the stored range as it was.
 */
package com.dalsabex.cmp.function.playcomponent.param;

import android.view.SurfaceHolder;

import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCDevice;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCServer;

import java.util.Calendar;

/**
 * Playback of a time range on an OBLATIX device.
 */
public class PlayBackPCParamOBLATIX extends BasePCParamOBLATIX {
	private final Calendar mStartCalendar = Calendar.getInstance();
	private final Calendar mEndCalendar = Calendar.getInstance();
	public PlayBackPCParamOBLATIX(SurfaceHolder surfaceHolder, EZVIZPCDevice pcDevice,
	        EZVIZPCChannel pcChannel, EZVIZPCServer pcServer, Calendar startCalendar, Calendar endCalendar) {
	    super(surfaceHolder, pcDevice, pcChannel, pcServer);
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
}
