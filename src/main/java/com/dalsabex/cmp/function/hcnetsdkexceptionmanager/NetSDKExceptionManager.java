/*
 * Routes HCNetSDK exception callbacks to registered listeners. The singleton's constructor
 * installs one callback with the SDK; it checks the event type and notifies either every intercom
 * listener or every playback listener, ignoring all other types. Listeners are added and removed
 * on copy-on-write lists, so a dispatch iterates a snapshot while registrations change.
 */
package com.dalsabex.cmp.function.hcnetsdkexceptionmanager;

import com.hikvision.netsdk.ExceptionCallBack;
import com.hikvision.netsdk.HCNetSDK;

import java.util.concurrent.CopyOnWriteArrayList;

public class NetSDKExceptionManager {

    /**
     * Compared against iType in the callback; only these two codes reach listeners.
     */
    private static final int INTERCOM_EXCEPTION_CODE = 0x00008001;
    private static final int PLAYBACK_EXCEPTION_CODE = 0x00008010;
    private static volatile NetSDKExceptionManager mSingleton = null;

    private final CopyOnWriteArrayList<IPlaybackExceptionCallback> mPlaybackExceptionCallbackListenerList = new CopyOnWriteArrayList<IPlaybackExceptionCallback>();
    private final CopyOnWriteArrayList<IIntercomExceptionCallback> mIntercomExceptionCallbackListenerList = new CopyOnWriteArrayList<IIntercomExceptionCallback>();
    private final Object mPlaybackExceptionCallbackListenerListLock = new Object();
    private final Object mIntercomExceptionCallbackListenerListLock = new Object();

    /**
     * The SDK callback is installed here, so events are routed only once getInstance has created
     * the singleton.
     */
    private NetSDKExceptionManager() {
        mPlaybackExceptionCallbackListenerList.clear();
        mIntercomExceptionCallbackListenerList.clear();
        HCNetSDK.getInstance().NET_DVR_SetExceptionCallBack(new ExceptionCallBack() {
            @Override
            public void fExceptionCallBack(int iType, int iUserID, int iHandle) {
                if (iType == INTERCOM_EXCEPTION_CODE) {
                    // Iteration runs over a snapshot; a listener removed during dispatch can still
                    // receive the current event.
                    for(IIntercomExceptionCallback l: mIntercomExceptionCallbackListenerList) {
                        l.onIntercomException(iUserID, iHandle);
                    }
                } else if (iType == PLAYBACK_EXCEPTION_CODE) {
                    for(IPlaybackExceptionCallback l: mPlaybackExceptionCallbackListenerList) {
                        l.onPlaybackException(iUserID, iHandle);
                    }
                }
            }
        });
    }

    public static NetSDKExceptionManager getInstance() {
        // Double-checked locking with the volatile field ensures a single instance, hence a single
        // SDK callback registration.
        if (mSingleton == null) {
            synchronized (NetSDKExceptionManager.class) {
                if (mSingleton == null) {
                    mSingleton = new NetSDKExceptionManager();
                }
            }
        }
        return mSingleton;
    }

    public void registerPlaybackExceptionListener(IPlaybackExceptionCallback l) {
        synchronized (mPlaybackExceptionCallbackListenerListLock) {
            // Duplicates are not checked: a listener added twice is called twice per event, and
            // one unregister removes only its first occurrence.
            mPlaybackExceptionCallbackListenerList.add(l);
        }
    }

    public void unregisterPlaybackExceptionListener(IPlaybackExceptionCallback l) {
        synchronized (mPlaybackExceptionCallbackListenerListLock) {
            mPlaybackExceptionCallbackListenerList.remove(l);
        }
    }

    public void registerIntercomExceptionListener(IIntercomExceptionCallback l) {
        synchronized (mIntercomExceptionCallbackListenerListLock) {
            mIntercomExceptionCallbackListenerList.add(l);
        }
    }

    public void unregisterIntercomExceptionListener(IIntercomExceptionCallback l) {
        synchronized (mIntercomExceptionCallbackListenerListLock) {
            mIntercomExceptionCallbackListenerList.remove(l);
        }
    }

    public interface IPlaybackExceptionCallback {
        void onPlaybackException(int iUserID, int iHandle);
    }

    public interface IIntercomExceptionCallback {
        void onIntercomException(int iUserID, int iHandle);
    }
}
