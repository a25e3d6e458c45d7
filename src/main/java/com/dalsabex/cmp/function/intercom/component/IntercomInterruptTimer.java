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
    public static int INTERCOM_SLEEP_LOOP = 15;
    private volatile static IntercomInterruptTimer mSingleton = null;
    private Thread mThread = null;
    private boolean mQuitFlag = false;
    private final ArrayList<IIntercomInterruptTimerCallback> mCallbackList = new ArrayList<IIntercomInterruptTimerCallback>();


    public static synchronized IntercomInterruptTimer getInstance()
    {
        if (mSingleton == null)
        {
            mSingleton = new IntercomInterruptTimer();
        }

        return mSingleton;
    }


    public synchronized void registerIntercomInterruptCallback(IIntercomInterruptTimerCallback callback)
    {
        synchronized (mCallbackList)
        {
            // Registering the same callback twice adds it twice. Unregister removes one
            // occurrence.
            mCallbackList.add(callback);
        }
        if (mThread == null)
        {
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
        // The join waits for the loop to see mQuitFlag after its current sleep, so unregister can
        // block for up to about 1000 ms.
        if (mCallbackList.isEmpty())
        {
            mQuitFlag = true;
            try
            {
                if (mThread != null)
                {
                    mThread.join();
                }
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            mThread = null;
        }
    }

    @Override
    public void run()
    {
        while (!mQuitFlag)
        {
            try
            {
                Thread.sleep(INTERCOM_SLEEP_UNIT_MS);
            } catch (InterruptedException e)
            {
                // An interrupt does not end the loop. Only mQuitFlag does.
                e.printStackTrace();
            }
            synchronized (mCallbackList)
            {
                for (IIntercomInterruptTimerCallback callback : mCallbackList)
                {
                    // Callbacks run on the timer thread while holding mCallbackList. A slow
                    // callback delays register and unregister, which wait for that lock.
                    callback.onTimerCallback();
                }
            }
        }
    }


    public interface IIntercomInterruptTimerCallback
    {
        void onTimerCallback();
    }
}
