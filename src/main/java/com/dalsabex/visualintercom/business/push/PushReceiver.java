/*
 * Handles push notifications arriving through the broadcast receiver and routes them by the first
 * comma-separated field of the extension extra. Type 1 is parsed as an alarm. The alarm goes to
 * the CloudMessageManager listeners when the app is in front, and to Notifier otherwise. Type 3 is
 * parsed as a device message: call and hang-up messages go to listeners when the app is running
 * and the device is known locally, and a call opens LoadingActivity when it is not running.
 * Malformed input is logged and dropped.
 */
package com.dalsabex.visualintercom.business.push;

import android.content.Context;
import android.content.Intent;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.entity.CloudMessage;
import com.dalsabex.visualintercom.entity.OBLATIXDevice;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.ui.control.login.LoadingActivity;
import com.dalsabex.visualintercom.utils.AppLog;
import com.videogo.androidpn.NotificationReceiver;

/**
 * 推送消息监听, 当有推送消息时，会调用此广播接收器的onNotificationReceived方法
 * 
 */
public class PushReceiver extends NotificationReceiver {

    /**
     * Received by the NotificationReceiver.
     * 
     * @param context
     *            context
     * @param intent
     *            intent
     */
    @Override
    public void onNotificationReceived(final Context context,
            final Intent intent) {
        // The extension extra carries the comma-separated fields; the message extra is the
        // readable text, from which only the device name is taken.
        String notification_ext = intent.getStringExtra("NOTIFICATION_EXT");
        String notification_message = intent
                .getStringExtra("NOTIFICATION_MESSAGE");

        AppLog.w("PushReceiver", notification_ext);
        AppLog.w("PushReceiver", notification_message);

        // A notification missing either extra is dropped after both values are logged.
        if (notification_ext == null || notification_message == null) {
            return;
        }

        // Type values other than 1 and 3, including the -1 parse-failure result, are ignored.
        int msgExtType = parseMessageType(notification_ext);
        if (msgExtType == 1) {
            CloudMessage alarm = parseAlarmMessage(notification_ext,
                    notification_message);
            if (alarm == null) {
                return;
            }

            // Alarms use isCurrentRunning, while device messages below use isRunning.
            if (MyApplication.getInstance().isCurrentRunning()) { // 程序在前台运行
                CloudMessageManager.getInstance().notifyAlarmMessageListener(
                        alarm);
            } else { // 程序在后台运行
                Notifier.getInstance().nofity(alarm);
            }

        } else if (msgExtType == 3) {
            CloudMessage msg = parseDeviceMessage(notification_ext);
            if (msg == null) {
                return;
            }

            // 前台运行
            if (MyApplication.getInstance().isRunning()) {
                // 判断是否为其它用户的设备
                // 判断依赖于获取不到该设备信息，则为其它用户设备
                OBLATIXDevice device = OBLATIXDeviceManager.getInstance()
                        .queryDeviceWithDeviceSerialNo(msg.getDeviceSerialNo());
                // A serial that is not in the local device list is treated as another user's
                // device, and the message is dropped.
                if (device == null) {
                    return;
                }

                // Child type 3 is a call and 4 a hang-up; other child types have no effect.
                if (3 == msg.getMsgChildType()) { // 呼叫消息
                    CloudMessageManager.getInstance().notifyCallMessageListener(
                            msg);
                } else if (4 == msg.getMsgChildType()) { // 挂断消息
                    CloudMessageManager.getInstance()
                            .notifyHungUpMessageListener(msg);
                }
            } else {
                // When the app is not running, only calls are acted on. Hang-ups are dropped, and
                // the local device lookup is skipped.
                if (3 == msg.getMsgChildType()) { // 呼叫消息
                    Intent intentSkip = new Intent(MyApplication.getInstance()
                            .getApplicationContext(), LoadingActivity.class);
                    // NEW_TASK is required to start an activity from the application context
                    // rather than from an activity.
                    intentSkip.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentSkip.putExtra("IS_FROM_CLOUDMESSAGE", true);
                    intentSkip.putExtra("notification_message_alarm_id",
                            msg.getMsgId());
                    intentSkip.putExtra("notification_device_serial",
                            msg.getDeviceSerialNo());
                    intentSkip.putExtra("notification_channel_number",
                            msg.getChannelNo());
                    intentSkip.putExtra("notification_message_type",
                            msg.getMsgType());
                    intentSkip.putExtra("notification_message_child_type",
                            msg.getMsgChildType());
                    intentSkip.putExtra("notification_message_time",
                            msg.getMsgTime());
                    intentSkip.putExtra("notification_message_read_status",
                            msg.isRead());
                    MyApplication.getInstance().getApplicationContext()
                            .startActivity(intentSkip);
                }
            }
        }
    }

    /**
     * 解析扩展字段,获得消息类型
     * 
     * @param msg
     *            扩展字段
     * @return 消息类型
     */
    private int parseMessageType(String msg) {
        String[] msgArr = msg.split(",");
        // split drops trailing empty strings, so only input made of commas alone, such as ",,,",
        // gives a zero-length array.
        if (msgArr.length == 0) {
            return -1;
        }

        try {
            String msgType = msgArr[0];
            // The field is not trimmed: "1,..." gives 1, while " 1,..." fails to parse and yields
            // -1.
            return Integer.parseInt(msgType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * 解析扩展字段,获得报警消息
     * 
     * @param msgContent
     *            扩展字段
     * @param msgContentSn
     *            本地化消息
     * @return 报警消息
     */
    private CloudMessage parseAlarmMessage(String msgContent,
            String msgContentSn) {
        // Expected order: type, start time, device serial, channel, child type. Fields after the
        // fifth are ignored.
        String[] msgArray = msgContent.split(",");
        // 若无此字段的消息报警，消息格式非法，则直接抛弃
        if (msgArray.length < 5) {
            return null;
        }

        try {
            String msgType = msgArray[0];
            int intMsgType = Integer.parseInt(msgType);
            // After trimming, the time field must be at least 11 characters long; a
            // shorter one drops the push like a parse failure.
            String msgTime = msgArray[1].trim().substring(0, 10);
            String msgTimeTemp = msgArray[1].trim().substring(11);
            String msgDeviceSerialNo = msgArray[2];
            String msgChannelNo = msgArray[3];
            String msgChildType = msgArray[4];

            // A non-numeric channel or child type makes the method return null through the
            // NumberFormatException catch.
            int intMsgChannelNo = Integer.parseInt(msgChannelNo);
            int intMsgChildType = Integer.parseInt(msgChildType);

            CloudMessage msg = new CloudMessage();
            msg.setMsgType(intMsgType);
            msg.setMsgChildType(intMsgChildType);
            msg.setMsgDate(msgTime);
            msg.setMsgTime(msgTimeTemp);

            msg.setDeviceSerialNo(msgDeviceSerialNo);

            // The device name is cut from the readable text: after trimming, the last 21
            // characters are dropped and what comes before the last remaining space is kept. For
            // example, 35 trimmed characters leave 14, and a space at index 10 gives a name of
            // characters 0 to 9.
            String temp = msgContentSn.trim();
            int length = temp.length();

            if (length > 21) {
                temp = temp.substring(0, length - 21);

                int deviceNameEnd = temp.lastIndexOf(" ");
                // With no space, or a space only at index 0, no device name is set, but the
                // message is still returned.
                if (deviceNameEnd > 0) {
                    String msgDeviceName = temp.substring(0, deviceNameEnd);
                    msg.setDeviceName(msgDeviceName);
                }
            }
            msg.setChannelNo(intMsgChannelNo);
            return msg;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析扩展字段,获得设备消息
     * 
     * @param msg
     *            扩展字段
     * @return 设备消息
     */
    private CloudMessage parseDeviceMessage(String msg) {
        CloudMessage deviceMsg = null;
        // Device messages use a different order from alarms: type, child type, time, device
        // serial, channel.
        String[] msgArray = msg.split(",");
        if (msgArray.length < 5) {
            return deviceMsg;
        }

        try {
            String msgType = msgArray[0];
            String msgChildType = msgArray[1];
            int intMsgType = Integer.parseInt(msgType);
            int intMsgChildType = Integer.parseInt(msgChildType);

            // The time field is split like the alarm time, so a trimmed value shorter than 11
            // characters throws and is caught.
            String msgTime = msgArray[2].trim().substring(0, 10);
            String msgTimeTemp = msgArray[2].trim().substring(11);
            String msgDeviceSerialNo = msgArray[3];
            String msgChannelNo = msgArray[4];

            int intMsgChannelNo = Integer.parseInt(msgChannelNo);

            // The message is created only after every field has parsed, so each catch path returns
            // null.
            deviceMsg = new CloudMessage();
            deviceMsg.setMsgType(intMsgType);
            deviceMsg.setMsgChildType(intMsgChildType);
            deviceMsg.setMsgDate(msgTime);
            deviceMsg.setMsgTime(msgTimeTemp);
            deviceMsg.setDeviceSerialNo(msgDeviceSerialNo);
            deviceMsg.setChannelNo(intMsgChannelNo);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return deviceMsg;
    }
}
