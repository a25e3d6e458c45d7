/*
 * Holds the shared state and checks of a play receiver: the view, device, channel and main-thread
 * handler given at construction, the play component a subclass creates in mBasePC, and an abort
 * flag. Subclasses call start() here first, which fails with a network error when there is no
 * connectivity, and then build mBasePC themselves. openAudio and closeAudio forward to that
 * component and report a call-order error while it is still null. Each failure path stores its
 * code in the ErrorsManager singleton and returns false rather than throwing.
 */
package com.dalsabex.visualintercom.business.play.receiver;

import android.os.Handler;
import android.view.SurfaceView;

import com.dalsabex.visualintercom.base.error.LastErrorCode;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.component.play.pc.IPlayComponent;
import com.dalsabex.visualintercom.entity.BaseDevice;
import com.dalsabex.visualintercom.entity.channel.BaseChannel;
import com.dalsabex.visualintercom.utils.NetStatusUtil;

/**
 * 播放组件数据接收器抽象类
 * 
 */
public abstract class BasePCReceiver {
    //播放组件对象
    protected IPlayComponent mBasePC;
    //播放视图
    private SurfaceView mSurfaceView;
    //播放组件设备模型
    protected BaseDevice mBaseDevice = null;
    //播放控件通道
    protected BaseChannel mBaseChannel = null;
    // 是否放弃
    protected boolean mIsAbort = false;
    // 主线程Handler
    protected Handler mMainHandler = null;

    /**
     * 
     * @param surfaceView
     *            与播放组件关联的SurfaceView
     * @param device
     *            通道所处设备的信息
     * @param channel
     *            通道信息
     * @param mainHandler
     *            主线程Handler
     */
    public BasePCReceiver(SurfaceView surfaceView, BaseDevice device,
            BaseChannel channel, Handler mainHandler) {
        // The arguments are stored without null checks; stop() dereferences the channel, so it
        // must be non-null by then.
        mSurfaceView = surfaceView;
        mBaseDevice = device;
        mBaseChannel = channel;
        mMainHandler = mainHandler;
    }

    /**
     * 获取关联的SurfaceView
     * 
     * @return
     */
    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    /**
     * 获取播放设备
     * 
     * @return
     */
    public BaseDevice getDevice() {
        return mBaseDevice;
    }

    /**
     * 获取播放通道
     * 
     * @return
     */
    public BaseChannel getChannel() {
        return mBaseChannel;
    }

    /**
     * 启动接收器
     * 
     * @return 启动是否成功
     */
    public boolean start() {
        // 监测网络环境 无网络则返回错误
        if (!NetStatusUtil.isNetConnectivity()) {
            // Only connectivity is checked here; subclasses call this first and stop on false, and
            // the caller reads the reason from ErrorsManager.
            ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_NETWORK_NOT_REACHABLE);
            return false;
        }

        return true;
    }

    /**
     * 停止接收器
     */
    public void stop() {
        // Only the channel's flags are cleared here; releasing the play component is left to the
        // subclass.
        mBaseChannel.setPlaying(false);
        mBaseChannel.setRecording(false);
    }

    /**
     * 打开音频
     * 
     * @return
     */
    public boolean openAudio() {
        // mBasePC is only assigned by a subclass's start(), so a null here means audio was
        // requested before a successful start or after a stop that cleared it.
        if (mBasePC == null) {
            ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_CONSECUTION_ERROR);
            return false;
        }

        if (!mBasePC.openAudio()) {
            // The component's own error code is copied into ErrorsManager so callers read every
            // failure from one place.
            ErrorsManager.getInstance().setLastError(mBasePC.getLastError());
            return false;
        }
        return true;
    }

    /**
     * 关闭音频
     * 
     * @return
     */
    public boolean closeAudio() {
        if (mBasePC == null) {
            ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_CONSECUTION_ERROR);
            return false;
        }

        if (!mBasePC.closeAudio()) {
            ErrorsManager.getInstance().setLastError(mBasePC.getLastError());
            return false;
        }
        return true;
    }

    /**
     * 放弃
     */
    public void abort() {
        // Only sets the flag; LiveViewReceiverOBLATIX.start() checks it and returns false once it
        // is set.
        mIsAbort = true;
    }

    /**
     * 是否被放弃
     * 
     * @return true:已被放弃 false:未被放弃
     */
    public boolean isAbort() {
        return mIsAbort;
    }
}
