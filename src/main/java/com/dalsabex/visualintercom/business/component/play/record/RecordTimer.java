/*
 * Runs one background thread that, every second, calls each registered callback while holding the
 * list's lock. The first registration starts the thread, and removing the last callback sets a
 * quit flag and joins it, so the thread runs only while a callback is registered. Callbacks run on
 * that thread and should not register or unregister from inside a tick, since unregistering joins
 * the thread.
 */
package com.dalsabex.visualintercom.business.component.play.record;

import java.util.Iterator;
import java.util.LinkedList;

class RecordTimer implements Runnable 
{
    public interface IRecordTimerCallback 
    {
        void OnRecordTimerCallback();
    }

    // Singleton
    static RecordTimer mInstance = null;
    
    // Thread
    private Thread mThread = null;
    /**
     * Set when the last callback is removed; the run loop checks it once per pass.
     */
    private boolean mQuitFlag = false;
    
    // Callback
    private LinkedList<IRecordTimerCallback> mObServerList = null;
    
    public static synchronized RecordTimer getInstance(){
        if (mInstance == null){
            mInstance = new RecordTimer();
        }
        return mInstance;
    }
    
    RecordTimer()
    {
        mObServerList = new LinkedList<IRecordTimerCallback>();
    }
    
    public synchronized void registerRecordTimerCallback(IRecordTimerCallback callback)
    {
        synchronized (mObServerList)
        {
            mObServerList.add(callback);
        }
        
        // A thread is started only when none exists, so later registrations share the running one.
        if(null==mThread){
            mQuitFlag = false;
            mThread = new Thread(this);
            mThread.start();
        }
    }
    
    public synchronized void unregisterRecordTimerCallback(IRecordTimerCallback callback)
    {
        synchronized (mObServerList)
        {
            mObServerList.remove(callback);
        }
        
        // The join waits for at most the rest of one sleep plus any callbacks in progress before
        // the loop sees the flag.
        if(mObServerList.isEmpty()){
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
    public void run() 
    {
        while(!mQuitFlag)
        {
            try {
                // One-second period; an interrupt is only logged and the pass continues with the
                // callbacks.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Callbacks are called while the list is locked, so register and unregister calls from
            // other threads wait until a pass ends.
            synchronized (mObServerList)
            {
                final Iterator<IRecordTimerCallback> iter = mObServerList.iterator(); 
                while(iter.hasNext())
                {
                    IRecordTimerCallback next = iter.next();
                    next.OnRecordTimerCallback();
                }
            }
        }
    }
}
