/*
 * Forwards the system screen-off broadcast to every registered IScreenStatusListener. The
 * constructor registers the receiver with the given Context right away, so listeners added later
 * still get each screen-off intent that arrives after they are added. The owner must call
 * unregisterBroadcast on the same instance before that Context goes away.
 */
package com.dalsabex.visualintercom.app.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

public class BroadcastInitControl {
    private final ArrayList<IScreenStatusListener> mScreenStatusListenerList = new ArrayList<IScreenStatusListener>();
    private BroadcastReceiver mScreenBroadcastReceiver;
    private Context mContext = null;
    public BroadcastInitControl(Context context) {
        mContext = context;
        registerBroadcast();
    }

    public void registerBroadcast() {
        mScreenBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // While the loop runs it holds the list lock, so add and remove calls from other
                // threads wait until it ends. A listener must not add or remove listeners inside
                // onStatusReceive, because the same thread re-enters this lock and the for-each
                // loop would throw ConcurrentModificationException.
                synchronized (mScreenStatusListenerList) {
                    for (IScreenStatusListener listener : mScreenStatusListenerList) {
                        listener.onStatusReceive(context, intent);
                    }
                }
            }
        };

        IntentFilter  filter1 = new IntentFilter();
        // ACTION_SCREEN_OFF is the only action in the filter, so listeners never receive screen-on
        // intents.
        filter1.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(mScreenBroadcastReceiver, filter1);
    }

    public  void unregisterBroadcast() {
        mContext.unregisterReceiver(mScreenBroadcastReceiver);
    }

    public void addScreenBroadCastListener(IScreenStatusListener listener) {
        synchronized (mScreenStatusListenerList) {
            // Null is ignored and duplicates are kept, so a listener added twice gets each intent
            // twice, and each remove call drops only one entry.
            if (listener != null) {
                mScreenStatusListenerList.add(listener);
            }
        }
    }

    public void removeScreenBroadCastListener(IScreenStatusListener listener) {
        synchronized (mScreenStatusListenerList) {
            if (listener != null) {
                mScreenStatusListenerList.remove(listener);
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // inner class
    ///////////////////////////////////////////////////////////////////////////////////

    public interface IScreenStatusListener {
        void onStatusReceive(Context context, Intent intent);
    }
}
