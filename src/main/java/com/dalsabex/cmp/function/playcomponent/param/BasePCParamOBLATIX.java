package com.dalsabex.cmp.function.playcomponent.param;

import android.view.SurfaceHolder;

import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCDevice;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCServer;

/**
 * OBLATIX variant. It adds the server and a P2P switch, which defaults to on.
 */
public class BasePCParamOBLATIX extends BasePCParam {
	private EZVIZPCServer	  mServer	   = null;
	private boolean   mIsEnableP2P = true;
	public BasePCParamOBLATIX(SurfaceHolder surfaceHolder,
	        EZVIZPCDevice pcDevice, EZVIZPCChannel pcChannel, EZVIZPCServer pcServer) {
	    super(surfaceHolder, pcDevice, pcChannel);
	    this.mServer = pcServer;
	}

	/**
	 * The constructor takes only OBLATIX types, so these casts cannot fail. A null value comes back
	 * as null.
	 */
	@Override
	public EZVIZPCDevice getPCDevice() {
		return (EZVIZPCDevice)super.getPCDevice();
	}

	@Override
	public EZVIZPCChannel getPCChannel() {
		return (EZVIZPCChannel)super.getPCChannel();
	}

	public EZVIZPCServer getPCEZVIZServer() {
		return mServer;
	}

	public boolean isEnableP2P() {
		return mIsEnableP2P;
	}

	public void setEnableP2P(boolean isEnableP2P) {
		this.mIsEnableP2P = isEnableP2P;
	}
}
