/*
 * Live-view parameters for 4500; the constructor accepts only LocalPCDevice and LocalPCChannel, so
 * the narrowing getters inherited from BasePCParam4500 cannot fail on a cast.
 */
package com.dalsabex.cmp.function.playcomponent.param;

import android.view.SurfaceHolder;

import com.dalsabex.cmp.function.playcomponent.param.p.LocalPCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.LocalPCDevice;

public class LiveViewPCParam4500 extends BasePCParam4500 {
	public LiveViewPCParam4500(SurfaceHolder surfaceHolder, LocalPCDevice pcDevice,
	        LocalPCChannel pcChannel) {
	    super(surfaceHolder, pcDevice, pcChannel);
	}
}
