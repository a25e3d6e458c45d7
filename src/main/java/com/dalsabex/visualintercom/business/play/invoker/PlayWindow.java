/*
 * Serializes playback commands on one SurfaceView so that only one PCCmd task runs at a time.
 * mPlayActionList keeps the running or stopping command at index 0 and the newest pending request
 * last; a new request stops the current command and waits. Command status events arrive on
 * background threads and are posted to the main handler. A stop event then either starts the last
 * pending command, reported upward as a restart, or, when nothing is pending, empties the list and
 * reports the stop to PlayBusiness.
 */
package com.dalsabex.visualintercom.business.play.invoker;

import android.os.Handler;
import android.view.SurfaceView;

import com.dalsabex.visualintercom.business.play.command.PCCmd;
import com.dalsabex.visualintercom.business.play.receiver.BasePCReceiver;
import com.dalsabex.visualintercom.utils.AppLog;

import java.util.ArrayList;

/**
 * 播放窗口，用于管理同一播放窗口的播放动作
 */
public class PlayWindow {
    private static final String TAG = PlayWindow.class.getSimpleName();

    /**
     * Guarded by synchronizing on the list itself; after any call it holds at most two entries,
     * the current command and one pending command.
     */
    private final ArrayList<PCCmd> mPlayActionList = new ArrayList<PCCmd>();

    private SurfaceView mSurfaceView = null; // 该同一SurfaceView对象

    private Handler mMainHandler = null; // 主线程的Handler

    private PCCmd.OnCommandStatusListener mOnActionListenerIn = null;

    private OnWindowListener mOnWindowListenerOut = null;

    /****************************** 构造方法 ********************************/
    public PlayWindow(SurfaceView surfaceView, Handler handler) {
        mSurfaceView = surfaceView;
        this.mMainHandler = handler;
        init();
    }

    /****************************** 播放PlayWindow封装操作 ********************************/

    /**
     * 播放操作
     */
    public void startPlay(PCCmd playAction) {
        synchronized (mPlayActionList) {
            // Set before anything starts, so the finish events of this command reach this window,
            // including when the command is started later from onStopFinishUI.
            playAction.setOnCommandStatusListener(mOnActionListenerIn); // 任何一个播放动作均配置初始监听

            // 初始时列表为空说明未播放
            if (mPlayActionList.size() > 0) {
                // 查看线程是否存在：STARTING、PLAYING、STOPING都说明线程存在 但需要注意的是，一定是同一时间仅只有一个线程
                PCCmd mainAction = mPlayActionList.get(0);
                // 原来的线程结束后，将使用重播它的方法
                mPlayActionList.clear();

                AppLog.i("CustomLog", "CustomLog startPlay1 A status: " + mainAction.getCommandStatus());

                // 不同线程类型：空闲状态、播放状态、结束状态
                switch (mainAction.getCommandStatus()) {
                    // IDLE means the old task has already ended, so the new command starts at once
                    // and the old one is dropped, leaving the list as [new].
                    case IDLE: { // 该线程已经停止，可以直接改为新线程
                        // 新线程启动
                        playAction.startTask();
                        break;
                    }

                    // The old command stays at index 0 and is told to stop; the new one is
                    // appended unstarted and begins when the stop event arrives.
                    case STARTING: { // 正处于启动状态，暂时忽略掉该启动动作
                        // 新线程不启动，终止原线程，等待其结束时再起动新线程
                        mPlayActionList.add(mainAction);
                        stopAction(mainAction);
                        break;
                    }

                    case PLAYING: { // 原来线程正在播放中，由于即将使用新线程,停掉之前的
                        // 新线程不启动，终止原线程，等待其结束时再起动新线程
                        mPlayActionList.add(mainAction);
                        stopAction(mainAction);
                        break;
                    }

                    // The command is already stopping, so no second stop is sent. For example,
                    // requests B and then C while A is stopping give [A, B] and then [A, C]; B is
                    // discarded without ever starting.
                    case STOPING: { // 原来线程正在结束中
                        // 新线程不启动，等待线程结束时再起动
                        mPlayActionList.add(mainAction);
                        break;
                    }

                    default:
                        break;
                }
            } else { // 空列表
                // 新线程启动
                playAction.startTask();
            }

            AppLog.i("CustomLog", "CustomLog startPlay1 B size: " + mPlayActionList.size());

            // 最后的线程
            mPlayActionList.add(playAction);
        }
    }

    /**
     * 停止播放操作
     */
    public PCCmd stopPlay() {
        synchronized (mPlayActionList) {
            PCCmd mainAction = null;

            // 查看线程是否存在
            if (mPlayActionList.size() > 0) {
                // Pending commands are discarded so that nothing restarts after the stop; the
                // first command is kept so its stop event can still finish the window and report
                // upward.
                mainAction = mPlayActionList.get(0);
                // 移除所有后面的播放动作
                mPlayActionList.clear();
                mPlayActionList.add(mainAction);

                stopAction(mainAction);
            }

            // Null when the view had nothing queued; in that case no stop is issued.
            return mainAction;
        }
    }

    /**
     * 获得播放队列长度
     */
    public int getActionListSize() {
        synchronized (mPlayActionList) {
            return mPlayActionList.size();
        }
    }

    /**
     * 获得播放队列中第一个播放动作
     */
    public PCCmd getFirstAction() {
        synchronized (mPlayActionList) {
            return mPlayActionList.size() > 0 ? mPlayActionList.get(0) : null;
        }
    }

    /****************************** 主动操作 ********************************/
    /**
     * 设置监听
     */
    public void setOnWindowListener(OnWindowListener listener) {
        mOnWindowListenerOut = listener;
    }

    /**
     * 播放窗口
     */
    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    /****************************** 被动操作 ********************************/
    private void onStartFinishUI(boolean succ, int lastErrorCode, BasePCReceiver receiver) {
        // 向上级（PlayBusiness）传递通知
        if (mOnWindowListenerOut != null) {
            mOnWindowListenerOut.onStartFinishUI(succ, lastErrorCode, receiver);
        }
    }

    /**
     * Runs on the main handler's thread because the event was posted there in init.
     */
    private void onStopFinishUI(BasePCReceiver receiver) {
        synchronized (mPlayActionList) {
            // An event that arrives while the list is empty is ignored, and nothing is reported.
            if (mPlayActionList.size() > 0) {
                // A single entry means no request is waiting; emptying the list here is what lets
                // PlayBusiness drop this window.
                if (mPlayActionList.size() == 1) {
                    // 为最后一个action
                    mPlayActionList.clear();

                    // 向上级（PlayBusiness）传递通知
                    if (mOnWindowListenerOut != null) {
                        mOnWindowListenerOut.onStopFinishUI(receiver);
                    }
                } else {
                    // 开启新线程,即：最后一个线程
                    PCCmd nextAction = mPlayActionList.get(mPlayActionList.size() - 1);
                    mPlayActionList.clear();
                    mPlayActionList.add(nextAction);

                    // 启动后续对应新线程
                    nextAction.startTask();

                    // 向上级（PlayBusiness）传递通知
                    if (mOnWindowListenerOut != null) {
                        mOnWindowListenerOut.onReStartUI(nextAction.getReceiver());
                    }
                }
            }
        }
    }

    /****************************** 内部方法 ********************************/
    /**
     * 初始化
     */
    private void init() {
        // 每个播放动作的监听将得到回调，消息由子线程传递过来
        mOnActionListenerIn = new PCCmd.OnCommandStatusListener() {

            // Called from the command's background thread; posting to the handler keeps list
            // changes and listener calls on the handler's thread.
            @Override
            public void onStartCommandFinishBG(final boolean succ, final int lastErrorCode, final BasePCReceiver receiver) {
                // 交给主线程UI处理
                mMainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        onStartFinishUI(succ, lastErrorCode, receiver);
                    }
                });
            }

            @Override
            public void onStopCommandFinishBG(final BasePCReceiver receiver) {
                // 交给主线程处理
                mMainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        onStopFinishUI(receiver);
                    }
                });
            }
        };
    }

    /**
     * 尝试结束该播放动作线程
     */
    private void stopAction(PCCmd action) {
        // This only asks the task to stop; queued commands wait for onStopCommandFinishBG before
        // anything new is started.
        action.stopTask();
    }

    /****************************** 外部接口 ********************************/

    public interface OnWindowListener {
        void onStartFinishUI(boolean succ, int lastErrorCode, BasePCReceiver receiver);

        void onStopFinishUI(BasePCReceiver receiver);

        /**
         * Sent in place of a stop when a queued command is started after the previous one has
         * ended.
         */
        void onReStartUI(BasePCReceiver receiver);
    }
}
