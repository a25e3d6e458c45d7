/*
 * Keeps one PlayWindow per SurfaceView and routes play requests to it. startLiveViewOBLATIX wraps
 * a LiveViewReceiverOBLATIX in a PCCmd and hands it to the view's window, creating and registering
 * that window on first use. Stop, audio and lookup calls find the window by view identity and act
 * on the first command in its queue. Window callbacks return through one inner listener, which
 * drops a window once its queue is empty and forwards each event to the outside listener. The live
 * view and playback instances are separate, and each has its own window list.
 */
package com.dalsabex.visualintercom.business.play.invoker;

import android.os.Handler;
import android.view.SurfaceView;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.business.interfaces.IPlayBusiness;
import com.dalsabex.visualintercom.business.play.command.PCCmd;
import com.dalsabex.visualintercom.business.play.receiver.BasePCReceiver;
import com.dalsabex.visualintercom.business.play.receiver.LiveViewReceiverOBLATIX;
import com.dalsabex.visualintercom.entity.BaseDevice;
import com.dalsabex.visualintercom.entity.OBLATIXDevice;
import com.dalsabex.visualintercom.entity.channel.BaseChannel;
import com.dalsabex.visualintercom.entity.channel.OBLATIXChannel;

import java.util.ArrayList;

/**
 * 播放业务逻辑管理（实况、回放各一个实例），负责分发PlayWindow所监听到的状态，同时对PlayWindow进行播放管理
 */
public class PlayBusiness implements IPlayBusiness {
    private static final String TAG = PlayBusiness.class.getSimpleName();

    private static PlayBusiness mLiveviewSingleton = null; // 实况Business的单例
    private static PlayBusiness mPlaybackSingleton = null; // 回放Business的单例

    /**
     * Guarded by synchronizing on the list itself; entries are matched by SurfaceView reference.
     */
    private final ArrayList<PlayWindow> mPlayWindowList = new ArrayList<PlayWindow>(); // 播放窗口列表

    private OnPlayStatusListener mOnPlayStatusListenerOut = null;
    private PlayWindow.OnWindowListener mOnWindowListenerIn = null;
    private Handler mMainHandler = null;

    /************************************ 构造方法 ********************************/
    private PlayBusiness() {
        // This handler is passed to every receiver and PlayWindow, and PlayWindow posts background
        // command events through it.
        mMainHandler = MyApplication.getInstance().getHandler();

        // 播放窗口相关
        mOnWindowListenerIn = new PlayWindow.OnWindowListener() {

            @Override
            public void onStartFinishUI(boolean isSucc, int lastErrorCode, BasePCReceiver receiver) {
                // 向上级传递通知
                if (mOnPlayStatusListenerOut != null) {
                    mOnPlayStatusListenerOut.onStartFinishUI(isSucc, lastErrorCode, receiver);
                }
            }

            @Override
            public void onStopFinishUI(BasePCReceiver receiver) {
                // 彻底结束之后才能结束本SurfaceView的业务即完全释放，而该窗口的多个播放动作将连续执行
                PlayWindow window = searchWindow(receiver.getSurfaceView());
                // A window reports a stop only after clearing its own queue inside the same lock,
                // so the check finds it empty and the window is dropped; the next start on that
                // view builds a fresh window.
                if (window != null && window.getActionListSize() == 0) {
                    // 释放该窗口
                    synchronized (mPlayWindowList) {
                        mPlayWindowList.remove(window);
                    }
                }

                // 向上级传递通知
                if (mOnPlayStatusListenerOut != null) {
                    mOnPlayStatusListenerOut.onStopFinishUI(receiver);
                }
            }

            @Override
            public void onReStartUI(BasePCReceiver receiver) {
                // 向上级传递重播通知
                if (mOnPlayStatusListenerOut != null) {
                    mOnPlayStatusListenerOut.onReStartUI(receiver);
                }
            }
        };
    }

    /************************************ 单例模式 ********************************/
    public synchronized static IPlayBusiness getLiveViewInstance() {
        if (mLiveviewSingleton == null) {
            mLiveviewSingleton = new PlayBusiness();
        }

        return mLiveviewSingleton;
    }

    public synchronized static IPlayBusiness getPlaybackInstance() {
        if (mPlaybackSingleton == null) {
            mPlaybackSingleton = new PlayBusiness();
        }

        return mPlaybackSingleton;
    }

    /***************************************** IPlayBusiness接口实现 *****************************************/
    @Override
    public void startLiveViewOBLATIX(SurfaceView surfaceView, OBLATIXDevice oblatixDevice, OBLATIXChannel hikChannel) {
        // A fresh receiver and command are built on each call; if the view is already playing, its
        // window queues this command behind the current one.
        LiveViewReceiverOBLATIX hikReceiver = new LiveViewReceiverOBLATIX(surfaceView, oblatixDevice, hikChannel, mMainHandler);
        PCCmd liveViewAction = new PCCmd(hikReceiver);
        startPlay(liveViewAction);
    }

    @Override
    public PCCmd stop(SurfaceView surfaceView, boolean callBack) {
        // callBack is not used here; the result is the command now being stopped, or null when the
        // view has no window or an empty queue.
        return stopPlay(surfaceView);
    }

    @Override
    public void stop(BaseDevice device, boolean callBack) {
    }

    @Override
    public boolean openAudio(SurfaceView surfaceView) {
        // Acts on the window's first command, which may still be starting or already stopping;
        // with no window the call reports false.
        PCCmd action = getWorkingAction(surfaceView);
        return action != null ? action.openAudio() : false;
    }

    @Override
    public boolean closeAudio(SurfaceView surfaceView) {
        PCCmd action = getWorkingAction(surfaceView);
        return action != null ? action.closeAudio() : false;
    }

    @Override
    public BaseDevice getDevice(SurfaceView surfaceView) {
        PCCmd action = getWorkingAction(surfaceView);
        // Null when no window exists for the view or its queue is empty; the same holds for
        // getChannel.
        return action != null ? action.getReceiver().getDevice() : null;
    }

    @Override
    public BaseChannel getChannel(SurfaceView surfaceView) {
        PCCmd action = getWorkingAction(surfaceView);
        return action != null ? action.getReceiver().getChannel() : null;
    }

    @Override
    public void setOnPlayStatusListener(OnPlayStatusListener listener) {
        mOnPlayStatusListenerOut = listener;
    }

    /***************************************** PlayBusiness内部 *****************************************/
    /**
     * 启动窗口播放
     */
    private PlayWindow startPlay(PCCmd playAction) {
        synchronized (mPlayWindowList) {
            // The lookup and the add run under one lock (searchWindow re-enters it), so two starts
            // on the same view cannot create two windows.
            PlayWindow window = searchWindow(playAction.getReceiver().getSurfaceView());
            if (window == null) {
                window = new PlayWindow(playAction.getReceiver().getSurfaceView(), mMainHandler); // 新建Window
                window.setOnWindowListener(mOnWindowListenerIn);
                mPlayWindowList.add(window);
            }

            window.startPlay(playAction);

            return window;
        }
    }

    /**
     * 停止窗口播放
     */
    private PCCmd stopPlay(SurfaceView surfaceView) {
        synchronized (mPlayWindowList) {
            PCCmd action = null;

            PlayWindow window = searchWindow(surfaceView);
            if (window != null) {
                action = window.stopPlay(); // 停止该窗口播放
            }
            return action;
        }
    }

    /**
     * 获取正在运行的播放动作
     */
    private PCCmd getWorkingAction(SurfaceView surfaceView) {
        PlayWindow window = searchWindow(surfaceView);
        return window != null ? window.getFirstAction() : null;
    }

    /**
     * 在窗口队列中查找窗口
     *
     * @return 窗口实例
     */
    private PlayWindow searchWindow(SurfaceView surfaceView) {
        synchronized (mPlayWindowList) {
            for (PlayWindow window : mPlayWindowList) {
                // Reference comparison: a window belongs to that exact SurfaceView object, not to
                // an equal one.
                if (window.getSurfaceView() == surfaceView) {
                    return window;
                }
            }

            return null;
        }
    }
}
