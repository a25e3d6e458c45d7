package com.dalsabex.visualintercom.business.component.play.param;

import android.view.SurfaceHolder;

import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCChannel;
import com.dalsabex.visualintercom.business.component.play.param.p.EZVIZPCDevice;
import com.dalsabex.visualintercom.business.component.play.param.p.EZVIZPCServer;

/**
 * Cloud live view of the older play stack: the device, the channel and the cloud's servers.
 */
public class LiveViewPCParamOBLATIX extends BasePCParam {
    private EZVIZPCDevice mDevice = null;
    private EZVIZPCChannel mChannel = null;
    private EZVIZPCServer mServer = null;

    public LiveViewPCParamOBLATIX(SurfaceHolder surfaceHolder, EZVIZPCDevice pcDevice,
            EZVIZPCChannel pcChannel, EZVIZPCServer pcServer) {
        super(surfaceHolder);
        this.mDevice = pcDevice;
        this.mChannel = pcChannel;
        this.mServer = pcServer;
    }

    public EZVIZPCDevice getPCDevice() {
        return mDevice;
    }

    public EZVIZPCChannel getPCChannel() {
        return mChannel;
    }

    public EZVIZPCServer getPCEZVIZServer() {
        return mServer;
    }
}
