package com.dalsabex.visualintercom.business.component.play.param;

import android.view.SurfaceHolder;

/**
 * Common play parameter of the older play stack: the surface the player draws on.
 */
public class BasePCParam {
    private SurfaceHolder mSurfaceHolder = null;

    public BasePCParam(SurfaceHolder surfaceHolder) {
        this.mSurfaceHolder = surfaceHolder;
    }

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }
}
