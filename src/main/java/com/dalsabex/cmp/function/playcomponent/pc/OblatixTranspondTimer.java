package com.dalsabex.cmp.function.playcomponent.pc;

import java.util.ArrayList;

/**
 *
 * @desc   : 萤石的透传使用的定时器
 */
public class OblatixTranspondTimer implements Runnable {
    // 定时器的实例
    private static OblatixTranspondTimer mSingleton;
    /**
     * The timer thread sleeps this long before each pass over the callbacks, so the first callback
     * comes about 1 s after the thread starts.
     */
    public static int RECONNECT_SLEEP_UNIT_MS = 1000;
    public static int RECONNECT_SLEEP_LOOP = 300;

    // 线程
    private Thread mThread = null;

    // 退出标记
    private volatile boolean mQuitFlag = false;

    // 回调接口的列表
    private final ArrayList<ITranspondTimerCallback> mCallbackList = new ArrayList<ITranspondTimerCallback>();

    /**
     * 获取定时器实例
     *
     * @return OblatixTranspondTimer 定时器实例
     */
    public synchronized static OblatixTranspondTimer getInstance() {
        // Lazily created. The synchronized static method keeps two threads from each creating an
        // instance.
        if (mSingleton == null) {
            mSingleton = new OblatixTranspondTimer();
        }
        return mSingleton;
    }

    /**
     * 注册callback
     * @param callback 回调接口
     */
    public synchronized void registerTranspondCallback(ITranspondTimerCallback callback) {
        synchronized (mCallbackList) {
            // Callbacks are compared by identity, so registering the same object twice keeps one
            // entry.
            if (mCallbackList.size() == 0) {
                mCallbackList.add(callback);
            } else {
                boolean has = false;
                for (ITranspondTimerCallback timecallback : mCallbackList) {
                    if (timecallback == callback) {
                        has = true;
                    }
                }

                if (!has) {
                    mCallbackList.add(callback);
                }
            }
        }

        // The thread starts only when none is running. A later registration reuses the running
        // thread.
        if (mThread == null) {
            mQuitFlag = false;
            mThread = new Thread(this);
            mThread.start();
        }
    }

    /**
     * 注销callback
     * @param callback 回调接口
     */
    public synchronized void unregisterTranspondCallback(ITranspondTimerCallback callback){

        synchronized (mCallbackList) {
            // Removing a callback that was never registered does nothing.
            if (mCallbackList.contains(callback)) {
                mCallbackList.remove(callback);
            }
        }

        // 注销之后当链表为空的时候，定时器退出，回收资源
        if (mCallbackList.isEmpty()) {
            // When the list is empty, the timer thread is stopped, and join waits up to one sleep
            // period plus any callback still running. A later registration starts a new thread.
            mQuitFlag = true;
            try {
                if(mThread != null && mThread != Thread.currentThread()){
                    mThread.join();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mThread = null;
        }
    }

    /**
     * 线程run函数
     */
    @Override
    public void run() {
        while (!mQuitFlag) {
            try {
                Thread.sleep(RECONNECT_SLEEP_UNIT_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Callbacks run on the timer thread while holding mCallbackList, so registering or
            // unregistering from another thread waits until the pass ends.
            synchronized (mCallbackList) {
                for (ITranspondTimerCallback b : new ArrayList<ITranspondTimerCallback>(mCallbackList)) {
                    b.onTimerCallback();
                }
            }
        }
    }

    /**
     *
     * @desc   : 回调接口
     */
    public interface ITranspondTimerCallback {

        // 定时器的回调
        void onTimerCallback();
    }
}
