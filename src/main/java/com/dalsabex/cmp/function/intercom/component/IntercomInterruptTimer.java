/*
 * Shared one-second ticker. One lazily created instance runs one background thread while callbacks
 * are registered, and after every sleep it calls each registered callback's onTimerCallback.
 * Registering starts the thread if none is running. Removing the last callback sets the quit flag
 * and joins the thread, except when the timer thread itself is the caller. Callers keep their own
 * tick counts.
 */
package com.dalsabex.cmp.function.intercom.component;

import java.util.ArrayList;

/**
 * @ClassName: IntercomInterruptTimer.java
 * @Package com.dalsabex.cmp.function.intercom.component
 * @Description: 计时器
 */
class IntercomInterruptTimer implements Runnable
{
    public static int INTERCOM_SLEEP_UNIT_MS = 1000;
    /**
     * Not read in this class. The OBLATIX component compares its tick count with this value, so 15
     * ticks of 1000 ms give about 15 seconds without remote audio before an intercom exception.
     */
    public static int INTERCOM_SLEEP_LOOP = 15;
    private volatile static IntercomInterruptTimer mSingleton = null;
    private volatile Thread mThread = null;
    private volatile boolean mQuitFlag = false;
    private final ArrayList<IIntercomInterruptTimerCallback> mCallbackList = new ArrayList<IIntercomInterruptTimerCallback>();


    public static synchronized IntercomInterruptTimer getInstance()
    {
        if (mSingleton == null)
        {
            mSingleton = new IntercomInterruptTimer();
        }

        return mSingleton;
    }


    /**
     * Both register and unregister are synchronized on the instance, so starting and joining the
     * thread never interleave. mCallbackList has its own lock because run copies the list without
     * the instance lock.
     */
    public synchronized void registerIntercomInterruptCallback(IIntercomInterruptTimerCallback callback)
    {
        synchronized (mCallbackList)
        {
            // Duplicates are kept. A callback added twice runs twice per tick and needs two
            // unregisters to be removed.
            mCallbackList.add(callback);
        }
        if (mThread == null)
        {
            // Reset before the new thread starts. An earlier unregister left the flag true, and
            // run would otherwise exit at once.
            mQuitFlag = false;
            mThread = new Thread(this);
            mThread.start();
        }
    }


    public synchronized void unregisterIntercomInterruptCallback(IIntercomInterruptTimerCallback callback)
    {
        synchronized (mCallbackList)
        {
            if (mCallbackList.contains(callback))
            {
                mCallbackList.remove(callback);
            }
        }
        // The thread keeps running while any callback remains. Only an empty list stops it.
        if (mCallbackList.isEmpty())
        {
            mQuitFlag = true;
            boolean interrupted = false;
            while (true)
            {
                try
                {
                    // Joining from the timer thread itself, as when a callback unregisters, would
                    // wait forever, so that case skips the join.
                    if (mThread != null && mThread != Thread.currentThread())
                    {
                        mThread.join();
                    }
                    break;
                } catch (InterruptedException e)
                {
                    // The join is retried until it finishes, and the interrupt is restored
                    // afterwards so the caller still sees it.
                    interrupted = true;
                    e.printStackTrace();
                }
            }
            // Clearing the field lets the next register start a fresh thread.
            mThread = null;
            if (interrupted)
            {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void run()
    {
        // A thread also exits once it is no longer mThread. A thread that unregistered itself and
        // is still running therefore ends even after a later register starts a new one.
        while (!mQuitFlag && Thread.currentThread() == mThread)
        {
            try
            {
                // The sleep comes first, so a new callback's first tick arrives about one second
                // after registration.
                Thread.sleep(INTERCOM_SLEEP_UNIT_MS);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            ArrayList<IIntercomInterruptTimerCallback> callbacks;
            synchronized (mCallbackList)
            {
                // Callbacks run over this copy, so they can register or unregister without
                // changing the list being iterated.
                callbacks = new ArrayList<IIntercomInterruptTimerCallback>(mCallbackList);
            }
            for (IIntercomInterruptTimerCallback callback : callbacks)
            {
                // Callbacks run on the timer thread over a copy of mCallbackList, so a
                // callback may register or unregister.
                callback.onTimerCallback();
            }
        }
    }


    public interface IIntercomInterruptTimerCallback
    {
        void onTimerCallback();
    }
}
