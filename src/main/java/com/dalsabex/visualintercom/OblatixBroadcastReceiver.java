/*
 * Handles two broadcast actions. A sign-in success resets the account state, empties the cached
 * devices and messages, opens MainActivity and fetches user info on a new thread. A push message
 * carries a comma-separated "message_extra" whose first field is its type: types 1 and 2 become a
 * CloudMessage sent to in-app listeners or to a notification, and type 99 holds a message id that
 * HandleTransparentMessageAsyncTask fetches in the background, matches to the indoor device and
 * then dispatches as a call, hang-up or response on the main thread. Any other type is ignored.
 */
package com.dalsabex.visualintercom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountDeviceBusiness;
import com.dalsabex.visualintercom.business.indoordevice.CallerInfo;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.business.indoordevice.InstantSignalBusiness;
import com.dalsabex.visualintercom.business.message.MessageConfigBusiness;
import com.dalsabex.visualintercom.business.message.Notifier;
import com.dalsabex.visualintercom.entity.CloudMessage;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.control.login.LoadingActivity;
import com.dalsabex.visualintercom.utils.AppLog;

import java.util.ArrayList;

public class OblatixBroadcastReceiver extends BroadcastReceiver {
	private static final String TAG = "OblatixBroadcastReceiver";
	private static final String CALL_IN_MESSAGE_TYPE = "com.hikvision.4530.ring:0";
	private static final String HUNG_UP_MESSAGE_TYPE = "com.hikvision.4530.ring:1";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Cached devices and message lists are emptied before MainActivity starts, so that screen
		// opens with no data cached before this sign-in.
		if ("com.videogo.action.OAUTH_SUCCESS_ACTION".equals(action)) {
			ErrorsManager.getInstance().setAccessTokenStatus(false);
			OBLATIXAccountBusiness.getInstance().resetUserInfo();
			OBLATIXAccountBusiness.getInstance().getAllHttpPublicParam();
			OBLATIXDeviceManager.getInstance().clearAllDevice();
			CloudMessageManager.getInstance().clearAllAlarmMessage();
			CloudMessageManager.getInstance().clearAllVoiceMessage();
            CloudMessageManager.getInstance().clearAllNoticeMessage();
			Intent i = new Intent(context, MainActivity.class);
			// Needed because a receiver's context is not an Activity, and starting an activity
			// from it requires a new task.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			// Runs on its own thread so onReceive returns without waiting; nothing here checks its
			// result.
			new Thread(new Runnable() {
				@Override
				public void run() {
					OBLATIXAccountBusiness.getInstance().getUserInfo();
				}
			}).start();
		} else if ("com.oblatix.push.sdk.android.intent.action.MESSAGE".equals(action)) {
			Log.i(TAG, "receive push message");
			String ext = intent.getStringExtra("message_extra");

			// A push without this extra is dropped.
			if (ext == null)
				return;
			AppLog.i(TAG, ext);
			int messageType = parseMessageType(ext);

			// -1 means the first field was not a number.
			if (messageType == -1)
				return;
			if (messageType == 1 || messageType == 2) {

				CloudMessage message = parseMessage(ext, messageType);
				if (message == null)
					return;

				// While the app is running, a message for a serial not in the device list is
				// dropped; when it is not running, this check is skipped.
				if (MyApplication.getInstance().isRunning()) {
					OBLATIXDevice device = OBLATIXDeviceManager
							.getInstance()
							.queryDeviceWithDeviceSerial(
									message.getDeviceSerialNo());
					if (device == null) {
						return;
					}
				}

				// If isCurrentRunning() is true the message goes to the in-app listeners;
				// otherwise it is shown as a notification.
				if (MyApplication.getInstance().isCurrentRunning()) {
					CloudMessageManager.getInstance().notifyAlarmMessageListener(message);
				} else {
					Notifier.getInstance().notify(message);
				}

			}

			if (messageType == 99) {

				// Example: "99,abc" gives msgId "abc"; fields after the second are ignored, and
				// "99" alone does nothing.
				String[] fields = ext.split(",");
				if (fields.length >= 2) {
					final String msgId = fields[1];
					// Runs on the app's LIMITED_TASK_EXECUTOR rather than AsyncTask's default
					// serial executor.
					new HandleTransparentMessageAsyncTask(msgId).executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
				}

			}
		}
	}

	private int parseMessageType(String notificationExt) {

		// split drops trailing empty strings, so fields is empty only for input made of commas,
		// such as ",,"; "" gives one empty field, which then fails to parse.
		String[] fields = notificationExt.split(",");
		int type = -1;

		if (fields.length == 0) {
			return type;
		}
		try {
			// A non-numeric or space-padded first field, such as " 1", throws here and leaves type
			// at -1.
			type = Integer.parseInt(fields[0]);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return type;
	}

	private CloudMessage parseMessage(String notificationExt, int messageType) {

		String[] fields = notificationExt.split(",");

		// Needs at least type, timestamp, serial, channel and child type, in that order.
		if (fields.length < 5) {
			return null;
		}

		String msgDate = "";
		String msgTime = "";

		String customInfo = "";
		String customType = "";
		String deviceSerial = "";
		int channelNo = 0;
		int msgChildType = 0;

		if (messageType != 1
				&& messageType != 2) {
			return null;
		}

		try {

			// Splits the trimmed timestamp by position: a 19-character "YYYY-MM-DD hh:mm:ss" gives
			// date "YYYY-MM-DD" and time "hh:mm:ss", dropping character 10; anything shorter than
			// 11 characters throws and discards the message.
			msgDate = fields[1].trim().substring(0, 10);
			msgTime = fields[1].trim().substring(11);

			deviceSerial = fields[2];
			channelNo = Integer.parseInt(fields[3]);
			msgChildType = Integer.parseInt(fields[4]);
			// Custom info and type come from fields 7 and 8 only for type 1 with exactly ten
			// fields; otherwise they stay "".
			if (messageType == 1
					&& fields.length == 10) {

				customInfo = fields[7];
				customType = fields[8];
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return null;
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
			return null;
		}

		// Built only after every field parsed, so a caller gets either a complete message or null.
		CloudMessage message = new CloudMessage();
		message.setMsgType(messageType);
		message.setMsgChildType(msgChildType);
		message.setMsgDate(msgDate);
		message.setMsgTime(msgTime);
		message.setCustomType(customType);
		message.setCustomInfo(customInfo);
		message.setDeviceSerialNo(deviceSerial);
		message.setChannelNo(channelNo);

		return message;

	}

	/**
	 * Fetches the full intercom message for an id off the main thread, loading devices from the
	 * server first if none are cached, then acts on it on the main thread.
	 */
	class HandleTransparentMessageAsyncTask extends
			AsyncTask<Void, Void, CloudMessage> {

		private String messageId;
		private IndoorDevice device;
		/**
		 * Set in doInBackground only when the message's serial matches the indoor device;
		 * AsyncTask makes these writes visible to onPostExecute.
		 */
		private CallerInfo callInfo;

		public HandleTransparentMessageAsyncTask(String id) {
			messageId = id;
		}

		@Override
		protected CloudMessage doInBackground(Void... params) {
			CloudMessage message = MessageConfigBusiness.getInstance()
					.getIntercomMessage(messageId);
			if (message != null) {
				ArrayList<OBLATIXDevice> deviceList = OBLATIXDeviceManager
						.getInstance().getAllDeviceWithClone();
				// An empty device list triggers a server fetch, and the indoor device is queried
				// only if that fetch succeeded.
				if (deviceList.isEmpty()) {
					/** 从云端拉取设备 */
					boolean result = OBLATIXAccountDeviceBusiness.getInstance()
							.getAllDeviceWithServer();
					/** 拉取室内机设备 */
					if (result) {
						IndoorDeviceBusiness.getInstance().queryIndoorDevice();
					}
				}
				IndoorDevice indoorDevice = IndoorDeviceBusiness.getInstance()
						.getIndoorDevice();
				// With no indoor device, device stays null, so onPostExecute does nothing with
				// this message.
				if (indoorDevice == null) {
					return message;
				}
				if (message.getDeviceSerialNo().equals(
						indoorDevice.getDeviceSerial())) {
					device = indoorDevice;
					callInfo = InstantSignalBusiness
							.getInstance().getCallerInfo(device);
				}
			}
			return message;
		}

		@Override
		protected void onPostExecute(CloudMessage result) {
			super.onPostExecute(result);

			// Only a fetched message matched to the indoor device goes on; a failed fetch or a
			// different serial ends here.
			if (result == null || device == null) {
				return;
			}

			// Child type 0 is an incoming call, 1 a hang-up, 2 a response; other values do
			// nothing.
			int messageType = result.getMsgChildType();

			if (0 == messageType) {
				TelephonyManager tm = (TelephonyManager) MyApplication
						.getInstance().getSystemService(
								Context.TELEPHONY_SERVICE);
				// A ringing or active phone call drops the intercom call, as does an intercom call
				// already in progress below.
				if (tm.getCallState() != TelephonyManager.CALL_STATE_IDLE)// 判断是否正在通话
				{
					AppLog.i(TAG, "mobile is calling");
					return;
				}
				if (MyApplication.getInstance().getSpeakingStatus()) {
					AppLog.i(TAG, "already speaking");
					return;
				}
				// Caller info is stored on the application before either the loading screen or the
				// call listener path starts.
				MyApplication.getInstance().setCallerInfo(callInfo);
				// When a restart is needed, LoadingActivity receives the serial, channel, type and
				// child type as extras, and the call listeners are not notified here.
				if (MyApplication.getInstance().isCallNeedRestartLoading()) {
					Intent i = new Intent(MyApplication.getInstance()
							.getApplicationContext(), LoadingActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("IS_FROM_CLOUDMESSAGE", true);
					i.putExtra("notification_device_serial",
							result.getDeviceSerialNo());
					i.putExtra("notification_channel_number",
							result.getChannelNo());
					i.putExtra("notification_message_type",
							result.getMsgType());
					i.putExtra(
							"notification_message_child_type",
							result.getMsgChildType());
					MyApplication.getInstance().getApplicationContext()
							.startActivity(i);
				} else {
					CloudMessageManager.getInstance().notifyCallMessageListener(device);
				}

			} else if (1 == messageType) {
				// Hang-up and response need no matched caller info, only the listeners.
				CloudMessageManager.getInstance().notifyHungUpMessageListener();
			} else if (2 == messageType) {
				CloudMessageManager.getInstance().notifyResponseMessageListener();
			}
		}

	}

}
