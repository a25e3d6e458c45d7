/*
 * Base for the 4500 parameter sets. It returns the device and channel as LocalPCDevice and
 * LocalPCChannel, and it carries an optional heat-data listener that is null until setCallback is
 * called.
 */
package com.dalsabex.cmp.function.playcomponent.param;

import android.view.SurfaceHolder;

import com.dalsabex.cmp.function.playcomponent.param.p.BasePCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.BasePCDevice;
import com.dalsabex.cmp.function.playcomponent.param.p.LocalPCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.LocalPCDevice;
import com.dalsabex.cmp.function.playcomponent.pc.IPlayComponent;

public class BasePCParam4500 extends BasePCParam {

	private IPlayComponent.OnHeatDataPCListener callback = null;
	public BasePCParam4500(SurfaceHolder surfaceHolder, BasePCDevice pcDevice,
														 BasePCChannel pcChannel) {
		super(surfaceHolder, pcDevice, pcChannel);
	}

	/**
	 * The constructor accepts base types, so a non-local device or channel makes these casts throw
	 * ClassCastException. A null value passes through as null.
	 */
	@Override
	public LocalPCDevice getPCDevice() {
		return (LocalPCDevice)super.getPCDevice();
	}

	@Override
	public LocalPCChannel getPCChannel() {
		return (LocalPCChannel)super.getPCChannel();
	}

	public IPlayComponent.OnHeatDataPCListener getCallback() {
		return callback;
	}

	public void setCallback(IPlayComponent.OnHeatDataPCListener callback) {
		this.callback = callback;
	}
}
