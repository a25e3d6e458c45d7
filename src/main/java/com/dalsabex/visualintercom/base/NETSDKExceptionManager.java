/*
 * A lazily created singleton that installs a single exception callback in the network SDK and
 * passes each callback on to the listeners registered here. getInstance is synchronized on the
 * class, so only one instance, and one callback installation through it, is made. Add and remove,
 * and the callback's copy of the list, all lock the instance.
 */
package com.dalsabex.visualintercom.base;

import com.hikvision.netsdk.ExceptionCallBack;
import com.hikvision.netsdk.HCNetSDK;

import java.util.ArrayList;

public class NETSDKExceptionManager {

    public interface SDKExceptionCallBackListener {
        public void onException(int dwType, int iUserID, int iHandle);
    }

    private final ArrayList<SDKExceptionCallBackListener> mListenerList = new ArrayList<>();
    private static NETSDKExceptionManager mInstance = null;

    private NETSDKExceptionManager() {
        // Forward sdk exceptions to the registered listeners
        mListenerList.clear();
        HCNetSDK.getInstance().NET_DVR_SetExceptionCallBack(
                new ExceptionCallBack() {
                    @Override
                    public void fExceptionCallBack(int exceptionType, int userID,
                                                   int handle) {
                        final ArrayList<SDKExceptionCallBackListener> listeners;
                        synchronized (NETSDKExceptionManager.this) {
                            // The list is copied under the lock and the listeners are called
                            // outside it. This lets a listener register or unregister from inside
                            // onException without a ConcurrentModificationException, and the lock
                            // is not held while listeners run.
                            listeners = new ArrayList<>(mListenerList);
                        }
                        for (SDKExceptionCallBackListener l : listeners) {
                            l.onException(exceptionType, userID, handle);
                        }
                    }
                }
        );
    }

    public static synchronized NETSDKExceptionManager getInstance() {
        if (mInstance == null) {
            mInstance = new NETSDKExceptionManager();
        }

        return mInstance;
    }

    public synchronized void registerExceptionListener(SDKExceptionCallBackListener l) {
        // Null is ignored and duplicates are kept, so a listener registered twice hears each
        // exception twice, and each unregister call removes one entry.
        if (l != null) {
            mListenerList.add(l);
        }
    }

    public synchronized void unregisterExceptionListener(SDKExceptionCallBackListener l) {
        mListenerList.remove(l);
    }
}
