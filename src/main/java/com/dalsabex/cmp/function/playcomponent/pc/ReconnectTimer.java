/*
 * Shared ticker: the first registration starts one background thread that sleeps
 * RECONNECT_SLEEP_UNIT_MS and then calls each registered callback in turn under the list lock.
 * Unregistering the last callback sets the quit flag and waits for the thread to end, so a later
 * registration starts a new thread.
 */
package com.dalsabex.cmp.function.playcomponent.pc;

import java.util.ArrayList;

class ReconnectTimer implements Runnable {

    /**
     * Tick interval; at 1000 each callback runs about once a second.
     */
    public static int RECONNECT_SLEEP_UNIT_MS = 1000;

    public static int RECONNECT_SLEEP_LOOP = 15;

    public interface IReconnectTimerCallback {
        void onTimerCallback();
    }

    private static ReconnectTimer mSingleton;

    private final ArrayList<IReconnectTimerCallback> mCallbackList = new ArrayList<>();

    private Thread mThread = null;

    private volatile boolean mQuitFlag = false;

    public static synchronized ReconnectTimer getInstance() {
        if (mSingleton == null) {
            mSingleton = new ReconnectTimer();
        }

        return mSingleton;
    }

    public synchronized void registerReconnectCallback(IReconnectTimerCallback iCallback) {
        synchronized(mCallbackList) {
            mCallbackList.add(iCallback);
        }

        // A thread is created only when none exists, and the quit flag is cleared first so the new
        // loop runs.
        if (mThread == null) {
            mQuitFlag = false;
            mThread =  new Thread(this);
            mThread.start();
        }
    }

    public synchronized void unregisterReconnectCallback(IReconnectTimerCallback iCallback) {
        synchronized (mCallbackList) {

            // add accepts duplicates and remove drops one occurrence, so a callback registered
            // twice keeps ticking until it is unregistered twice.
            if (mCallbackList.contains(iCallback)) {
                mCallbackList.remove(iCallback);
            }
        }

        if(mCallbackList.isEmpty()) {
            mQuitFlag = true;

            try {
                if (mThread != null) {
                    // The join can wait for up to one sleep interval plus one pass over the
                    // callbacks.
                    mThread.join();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            mThread = null;
        }
    }

    @Override
    public void run() {
        // The flag is checked only after a full sleep and callback pass.
        while (!mQuitFlag) {
            try {
                Thread.sleep(RECONNECT_SLEEP_UNIT_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            synchronized (mCallbackList) {
                for (IReconnectTimerCallback callback : mCallbackList) {
                    callback.onTimerCallback();
                }
            }
        }
    }
}
