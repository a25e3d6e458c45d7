/*
 * When run by the loop, calls onMessageUpdate on every listener in the list given at construction,
 * and returns false only when that list is null.
 */
package com.dalsabex.visualintercom.manager.cloudMessage;

import com.dalsabex.visualintercom.base.loop.BaseLoopReceiver;
import com.dalsabex.visualintercom.manager.interfaces.ICloudMessageManager;

import java.util.ArrayList;

public class MsgUpdateReceiver extends BaseLoopReceiver {
	private static final String TAG = "MsgUpdateReceiver";
	private ArrayList<ICloudMessageManager.OnMessageUpdateListener> mListenerList = null;

	/**
	 * Keeps the caller's list rather than a copy, so listeners added to it later are also
	 * notified.
	 */
	public MsgUpdateReceiver(ArrayList<ICloudMessageManager.OnMessageUpdateListener> listenerList) {
		mListenerList = listenerList;
	}

	@Override
	public boolean execute() {
		if (mListenerList != null) {
			for (ICloudMessageManager.OnMessageUpdateListener listener : mListenerList) {
				listener.onMessageUpdate();
			}
		} else {
			return false;
		}
		return true;
	}
}
