/*
 * Declares the contract for cloud messages in three categories: alarm, notice and voice. Each
 * category gets the same set of operations: clear, bulk add, single add, delete, a LinkedList
 * getter and a DateInfo grouping getter. The rest of the contract pairs nested callback interfaces
 * with register, unregister and notify methods for alarm messages, unread counts, incoming calls,
 * hang-ups and responses. getTypeName turns a message into a display string.
 */
package com.dalsabex.visualintercom.manager.interfaces;

import com.dalsabex.visualintercom.entity.CloudMessage;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.ui.control.message.DateInfo;

import java.util.ArrayList;
import java.util.LinkedList;

public interface ICloudMessageManager {
	void clearAllAlarmMessage();

	void clearAllNoticeMessage();
	
	void clearAllVoiceMessage();
	
	/**
	 * Each bulk add reports a single boolean for the whole list; no per-item result is declared.
	 */
	boolean addAlarmMessageList(ArrayList<CloudMessage> alarmMessageList);

	boolean addNoticeMessageList(ArrayList<CloudMessage> noticeMessageList);
	
	boolean addVoiceMessageList(ArrayList<CloudMessage> voiceMessageList);

	boolean addAlarmMessage(CloudMessage cloudMessage);

	boolean deleteAlarmMessage(CloudMessage cloudMessage);

	LinkedList<CloudMessage> getAllAlarmMsgWithClone();

	boolean addNoticeMessage(CloudMessage cloudMessage);

	boolean deleteNoticeMessage(CloudMessage cloudMessage);

	LinkedList<CloudMessage> getAllNoticeMsgWithClone();

	boolean addVoiceMessage(CloudMessage cloudMessage);
	
	boolean deleteVoiceMessage(CloudMessage cloudMessage);
	
	LinkedList<CloudMessage> getAllVoiceMsgWithClone();

	/**
	 * Each grouping getter returns DateInfo entries for one category, a different type from the
	 * message lists above.
	 */
	ArrayList<DateInfo> getAlarmGroup();

	ArrayList<DateInfo> getNoticeGroup();
	
	ArrayList<DateInfo> getVoiceGroup();

	/**
	 * Unlike the other callback types, this one has no register or unregister pair declared in
	 * this interface.
	 */
	public interface OnMessageUpdateListener {
		void onMessageUpdate();
	}

	public interface OnAlarmMessageListener {
		void notifyAlarmMessage(CloudMessage alarmMessage);
	}

	void registerAlarmMessageListener(OnAlarmMessageListener listener);

	void unregisterAlarmMessageListener(OnAlarmMessageListener listener);

	/**
	 * Each notify method takes the same argument as the callback of its paired listener type.
	 */
	void notifyAlarmMessageListener(CloudMessage alarmMessage);
	
	/**
	 * messageType is a plain int, and its allowed values are not defined here.
	 */
	public void notifyUpdateUnreadMessageCountListener(int messageType);
	
	public interface OnUpdateUnreadMessageCountListener {
		void notifyUpdateUnreadMessageCount(int messageType);
	}

	void registerUpdateUnreadMessageCountListener(OnUpdateUnreadMessageCountListener listener);

	void unregisterUpdateUnreadMessageCountListener(OnUpdateUnreadMessageCountListener listener);

	/**
	 * The call-in notification carries the IndoorDevice involved, which the hang-up and response
	 * notifications do not.
	 */
	void notifyCallMessageListener(IndoorDevice device);

	public interface OnCallInMessageListener {
		void notifyCallIn(IndoorDevice device);
	}

	void registerCallInMessageListener(OnCallInMessageListener listener);

	void unregisterCallInMessageListener(OnCallInMessageListener listener);

	void notifyHungUpMessageListener();

	public interface OnHungUpMessageListener {
		void notifyHungUp();
	}

	void registerHungUpMessageListener(OnHungUpMessageListener listener);

	void unregisterHungupMessageListener(OnHungUpMessageListener listener);

	void notifyResponseMessageListener();

	public interface OnResponseMessageListener {
		void notifyResponse();
	}

	void registerResponseMessageListener(OnResponseMessageListener listener);

	void unregisterResponseMessageListener(OnResponseMessageListener listener);

	String getTypeName(CloudMessage cloudMessage);
}
