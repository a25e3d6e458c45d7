package com.dalsabex.cmp.function.playcomponent.param;

import android.view.SurfaceHolder;

import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCDevice;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCServer;

/**
 * Live view over OBLATIX. It has no fields of its own, and device, channel and server are stored as
 * given.
 */
public class LiveViewPCParamOBLATIX extends BasePCParamOBLATIX {
	public LiveViewPCParamOBLATIX(SurfaceHolder surfaceHolder, EZVIZPCDevice pcDevice,
	        EZVIZPCChannel pcChannel, EZVIZPCServer pcServer) {
	    super(surfaceHolder, pcDevice, pcChannel, pcServer);
	}
}
