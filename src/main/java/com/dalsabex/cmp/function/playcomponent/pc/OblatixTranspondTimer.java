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
    private volatile Thread mThread = null;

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
    public void unregisterTranspondCallback(ITranspondTimerCallback callback){
        Thread thread = null;
        synchronized (this) {
            synchronized (mCallbackList) {
                // Removing a callback that was never registered does nothing.
                if (mCallbackList.contains(callback)) {
                    mCallbackList.remove(callback);
                }
            }

            // 注销之后当链表为空的时候，定时器退出，回收资源
            if (mCallbackList.isEmpty()) {
                // When the list is empty, the timer thread is stopped. A later registration starts a
                // new thread, and the old one ends after its current pass.
                mQuitFlag = true;
                thread = mThread;
                mThread = null;
            }
        }

        // join waits up to one sleep period plus any callback still running. It runs outside this
        // lock, so a callback that registers or unregisters meanwhile does not wait on it.
        try {
            if(thread != null && thread != Thread.currentThread()){
                thread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 线程run函数
     */
    @Override
    public void run() {
        while (!mQuitFlag && mThread == Thread.currentThread()) {
            try {
                Thread.sleep(RECONNECT_SLEEP_UNIT_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Callbacks run on the timer thread over a copy taken under mCallbackList, so they may
            // register or unregister while another thread does the same.
            ArrayList<ITranspondTimerCallback> callbacks;
            synchronized (mCallbackList) {
                callbacks = new ArrayList<ITranspondTimerCallback>(mCallbackList);
            }
            for (ITranspondTimerCallback b : callbacks) {
                b.onTimerCallback();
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
