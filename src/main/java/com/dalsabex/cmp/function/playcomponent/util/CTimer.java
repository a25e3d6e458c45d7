/*
 * Calls every registered callback about every 300 ms on one background thread, through a single
 * shared instance. Registering the first callback starts the thread, and removing the last one
 * sets the quit flag and joins the thread, so the two calls are meant to pair up. The callback
 * list has its own lock. Each tick iterates over a copy of the list, so a callback that registers
 * or unregisters during the tick does not disturb the loop.
 */
package com.dalsabex.cmp.function.playcomponent.util;

import java.util.Iterator;
import java.util.LinkedList;

public class CTimer implements Runnable {
	public static final int SPACE_TIME = 300;
	
	private static CTimer mSingleton = null;
	private volatile Thread mThread = null;
	private LinkedList<ITimerCallback> mCallbackList = new LinkedList<CTimer.ITimerCallback>();
	private volatile boolean mQuitFlag = false;
	
	public interface ITimerCallback {
		public void onTimerCallback();
	}
	
	public static synchronized CTimer getInstance() {
		if (mSingleton == null) {
			mSingleton = new CTimer();
		}
		
		return mSingleton;
	}
	
	public synchronized void registerCallback(ITimerCallback cb) {
		synchronized (mCallbackList) {
			mCallbackList.add(cb);
		}
		
		if (mThread == null) {
			// The flag must be reset here because removing the last callback earlier left it set
			// to true.
			mQuitFlag = false;
			mThread = new Thread(this);
			mThread.start();
		}
	}
	
	public synchronized void unregisterCallback(ITimerCallback cb) {
		synchronized (mCallbackList) {
			if (mCallbackList.contains(cb)) {
				mCallbackList.remove(cb);
			}
		}
		
		// Removing the last callback ends the loop and, unless called on the timer thread, waits
		// for the thread, so the next registration starts a fresh thread.
		if (mCallbackList.isEmpty()) {
			mQuitFlag = true;
			try {
				if (mThread != null && mThread != Thread.currentThread()) {
					mThread.join();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			mThread = null;
		}
	}
	
	@Override
	public void run() {
		// The identity check stops an old thread after mThread is cleared or replaced, even if a
		// new thread has already reset the quit flag.
		while (!mQuitFlag && mThread == Thread.currentThread()) {
			try {
				// The sleep comes before the callbacks, so the first call happens about 300 ms
				// after the thread starts.
				Thread.sleep(SPACE_TIME);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			synchronized(mCallbackList) {
				Iterator<ITimerCallback> iter = new LinkedList<ITimerCallback>(mCallbackList).iterator();
				while (iter.hasNext()) {
					ITimerCallback cb = iter.next();
					cb.onTimerCallback();
				}
			}
		}
	}
}
