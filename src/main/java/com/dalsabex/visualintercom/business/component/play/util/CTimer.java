/*
 * Runs one background thread that sleeps SPACE_TIME milliseconds and then calls each registered
 * ITimerCallback in list order, repeating until told to quit. registerCallback adds a callback and
 * starts the thread if none exists. unregisterCallback removes one and, once the list is empty,
 * sets the quit flag and joins the thread. The list's own monitor guards both changes and each
 * tick, so a registration waits for a running tick to finish.
 */
package com.dalsabex.visualintercom.business.component.play.util;

import java.util.Iterator;
import java.util.LinkedList;

public class CTimer implements Runnable {

    /**
     * Shared instance handed out by getInstance; the constructor is public too, so separate timers
     * can still be created.
     */
    private static CTimer mSingleton = null;
    private Thread mThread;
    private LinkedList<ITimerCallback> mCallbackList;
    private boolean mQuitFlag;

    /**
     * Sleep in milliseconds between ticks; the real period also includes the time the callbacks
     * take.
     */
    final public static int SPACE_TIME = 300;

    public interface ITimerCallback {
        public void onTimerCallback();
    }

    public CTimer() {
        mThread = null;
        mCallbackList = new LinkedList< ITimerCallback >();
        mQuitFlag = false;
    }

    public static synchronized CTimer getInstance()
    {
        if( mSingleton == null)
        {
            mSingleton = new CTimer();
        }
        return mSingleton;

    }

    public synchronized void registerCallback(ITimerCallback pCallback)
    {
        synchronized(mCallbackList){
        	mCallbackList.add(pCallback);
        }
        if(mThread == null)
        {
            // The flag is reset before starting, so a thread started after an earlier stop does
            // not exit at once.
            mQuitFlag = false;
            mThread = new Thread(this);
            mThread.start();
        }
    }
    public synchronized void unregisterCallback(ITimerCallback pCallback)
    {
        synchronized(mCallbackList){
        	mCallbackList.remove(pCallback);
        }
        if(mCallbackList.isEmpty())
        {
            mQuitFlag = true;
            try{
                // Join waits out the current sleep and tick, up to about 300 ms plus callback
                // time, while this object's lock is held.
                mThread.join();
            }catch(Exception e)
            {
                e.printStackTrace();
            }
            mThread = null;
        }
    }


    public void run() {

        while(mQuitFlag == false)
        {
            try{
                // An interrupt is only printed; the loop still runs the callbacks and then checks
                // the quit flag.
                Thread.sleep(SPACE_TIME);
            }catch(InterruptedException e)
            {
                e.printStackTrace();
            }
            synchronized(mCallbackList){
            	Iterator<ITimerCallback> iter = mCallbackList.iterator();
            	while(iter.hasNext()){
            		iter.next().onTimerCallback();
            	}
            }
        }

    }


}
