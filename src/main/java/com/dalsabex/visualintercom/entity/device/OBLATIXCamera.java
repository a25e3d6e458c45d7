/*
 * Wraps an EZCameraInfo together with live-view state: a name and channel number copied from the
 * info, handles to play and intercom components set from outside, and a PLAY_STATUS. startLiveView
 * and stopLiveView hand the work to LiveViewBusiness while holding a lock shared by all instances.
 * Status moves IDLE to STARTING, then to PLAYING or back to IDLE, and PLAYING to STOPPING to IDLE.
 */
package com.dalsabex.visualintercom.entity.device;

import android.view.SurfaceHolder;

import com.dalsabex.cmp.function.intercom.component.IIntercomComponent;
import com.dalsabex.cmp.function.playcomponent.pc.IPlayComponent;
import com.dalsabex.visualintercom.business.play.LiveViewBusiness;
import com.videogo.openapi.bean.EZCameraInfo;

public class OBLATIXCamera {
    public enum PLAY_STATUS {
        IDLE,                               // 初始状态
        STARTING,                      // 正在播放
        PLAYING,                          // 播放成功
        STOPPING                         // 正在停止
    }

    /**
     * Static, so a start or stop on any camera waits for one in progress on every other camera.
     */
    private static final Object mLiveViewObject = new Object();
    // 视频接口摄像头属性
    private EZCameraInfo mEZCameraInfo = null;
    // EZVIZ摄像头属性
    private String mLiveViewCameraName = null;
    // 取流的通道号
    private int mLiveViewChannelNo = -1;
    /**
     * Only stored here; this class never creates or releases it.
     */
    private IPlayComponent mLiveViewPlayComponent = null;
    // 对讲对象
    private IIntercomComponent mIntercomComponent = null;
    private PLAY_STATUS mPlayStatus = PLAY_STATUS.IDLE;

    /**
     * Reads name and number from the info at once, so oblaTixCameraInfo must not be null.
     */
    public OBLATIXCamera(EZCameraInfo eZCameraInfo) {
        mEZCameraInfo = eZCameraInfo;
        // The live-view name and channel are copies. The setters change them while getCameraName
        // and getChannelNo keep reading the info, so the two pairs can differ.
        mLiveViewCameraName = mEZCameraInfo.getCameraName();
        mLiveViewChannelNo = mEZCameraInfo.getCameraNo();
    }

    public EZCameraInfo getEZCameraInfo() {
        return mEZCameraInfo;
    }

    public String getDeviceSerial() {
        return mEZCameraInfo.getDeviceSerial();
    }

    public IPlayComponent getLiveViewPlayComponent() {
        return mLiveViewPlayComponent;
    }

    public void setLiveViewPlayComponent(IPlayComponent playComponent) {
        mLiveViewPlayComponent = playComponent;
    }


    public IIntercomComponent getIntercomComponent() {
        return mIntercomComponent;
    }

    public void setIntercomComponent(IIntercomComponent intercomComponent) {
        mIntercomComponent = intercomComponent;
    }

    public String getCameraName() {
        return mEZCameraInfo.getCameraName();
    }

    public int getChannelNo() {
        return mEZCameraInfo.getCameraNo();
    }

    public String getLiveViewCameraName() {
        return mLiveViewCameraName;
    }

    public void setLiveViewCameraName(String liveViewCameraName) {
        mLiveViewCameraName = liveViewCameraName;
    }

    public int getLiveViewChannelNo() {
        return mLiveViewChannelNo;
    }

    public void setLiveViewChannelNo(int liveViewChannelNo) {
        mLiveViewChannelNo = liveViewChannelNo;
    }

    public PLAY_STATUS getPlayStatus() {
        return mPlayStatus;
    }

    /**
     * 开启实时预览
     *
     * @param verifyCode    设备校验码
     * @param streamType    码流类型
     * @param surfaceHolder 用于显示图像的SurfaceHolder
     * @return true-启动成功, false-启动失败
     */
    public boolean startLiveView(String verifyCode, int streamType, SurfaceHolder surfaceHolder) {
        // 返回值
        boolean ret = false;

        // Only PLAYING returns early without restarting. A call made while STARTING or STOPPING
        // goes on to start playback.
        // 操作状态前进行同步
        synchronized (mLiveViewObject) {
            if (mPlayStatus == PLAY_STATUS.PLAYING) {
                // 当前已经处于播放中, 直接返回true
                ret = true;
            } else {
                // 记录状态
                mPlayStatus = PLAY_STATUS.STARTING;

                // 启动预览
                ret = LiveViewBusiness.getInstance().startRealPlay(this, verifyCode, streamType, surfaceHolder);
                // Falling back to IDLE lets a later startLiveView try again.
                if (!ret) {
                    // 启动失败, 更新当前状态
                    mPlayStatus = PLAY_STATUS.IDLE;
                } else {
                    // 启动成功, 更新当前状态
                    mPlayStatus = PLAY_STATUS.PLAYING;
                }
            }
        }

        return ret;
    }

    /**
     * 关闭实时预览
     */
    public void stopLiveView() {
        // Status is tested and set to STOPPING before the lock is taken. A second stop arriving
        // while the first is still waiting therefore returns at once.
        if (mPlayStatus == PLAY_STATUS.STOPPING || mPlayStatus == PLAY_STATUS.IDLE) {
            // 当前正在进行播放关闭操作/当前处于初始状态, 不需要再重复停止
            return;
        }

        // 记录状态
        mPlayStatus = PLAY_STATUS.STOPPING;

        // 操作状态前进行同步
        synchronized (mLiveViewObject) {
            // 停止预览
            LiveViewBusiness.getInstance().stopRealPlay(this);
            // 停止完成, 更新当前状态
            mPlayStatus = PLAY_STATUS.IDLE;
        }
    }


}
