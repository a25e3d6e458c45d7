/*
 * Runs one shared background thread that calls every registered callback about once a second while
 * at least one is registered. Registering the first callback starts the thread. Removing the last
 * sets mQuitFlag and joins it, so unregister can block for up to a sleep period plus one round of
 * callbacks. Callbacks run with the list locked, so register and unregister wait for a round in
 * progress.
 */
package com.dalsabex.cmp.function.playcomponent.record;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 录像定时器
 */
class RecordTimer implements Runnable {

    static RecordTimer mInstance = null;
    private Thread mThread = null;
    /**
     * volatile so the timer thread sees the stop request set by unregister without holding any
     * lock.
     */
    private volatile boolean mQuitFlag = false;
    private LinkedList<IRecordTimerCallback> mObServerList = new LinkedList<IRecordTimerCallback>();

    /**
     * 获取单例
     */
    public synchronized static RecordTimer getInstance() {

        if (mInstance == null) {
            mInstance = new RecordTimer();
        }

        return mInstance;
    }

    /**
     * 注册录像 定时器 回调 如果是第一次注册，则创建定时器线程
     *
     * @param callback 录像定时器回调函数
     */
    public synchronized void registerRecordTimerCallback(IRecordTimerCallback callback) {
        synchronized (mObServerList) {
            mObServerList.add(callback);
        }

        if (mThread == null) {
            mQuitFlag = false;
            mThread = new Thread(this);
            mThread.start();
        }
    }

    /**
     * 取消注册录像定时器回调，没有回调时结束定时器线程
     *
     * @param callback 录像定时器回调函数
     */
    public synchronized void unregisterRecordTimerCallback(IRecordTimerCallback callback) {
        synchronized (mObServerList) {
            mObServerList.remove(callback);
        }

        if (mObServerList.isEmpty()) {

            mQuitFlag = true;
            try {
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            mThread = null;

        }
    }

    @Override
    public void run() {
        // 每秒通知一次所有已注册的回调
        while (!mQuitFlag) {
            try {
                // An interrupt ends the sleep early but does not stop the loop; only mQuitFlag
                // does.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            synchronized (mObServerList) {
                Iterator<IRecordTimerCallback> iter = mObServerList.iterator();
                while (iter.hasNext()) {
                    iter.next().OnRecordTimerCallback();
                }
            }
        }
    }

    /**
     * 录像定时器回调函数
     */
    public interface IRecordTimerCallback {
        public void OnRecordTimerCallback();
    }
}
