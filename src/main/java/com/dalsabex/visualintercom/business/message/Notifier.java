/*
 * Posts a system notification for each incoming CloudMessage through a singleton built on the
 * application context. Each notification shows the app name with the message's type text, plays
 * the default sound and lights, and opens LoadingActivity with the message fields as extras when
 * tapped. Notification ids cycle through a small fixed range so older entries get replaced.
 * resetNotification clears them all and restarts the cycle.
 */
package com.dalsabex.visualintercom.business.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.entity.CloudMessage;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.dalsabex.visualintercom.ui.control.login.LoadingActivity;

import java.util.Random;

public class Notifier {

    private static Notifier mSingleton = null;
    /**
     * Id at which numbering wraps: ids 1 to 4 are used first, then 0 to 4 repeat, so at most five
     * notifications from this class are shown at once.
     */
    private static final int MESSAGE_NO = 5;
    /**
     * Becomes true at the first wrap; from then on each id's old notification is cancelled before
     * that id is reused.
     */
    private static boolean mMessageNoLint = false;

    private Context mContext;
    private NotificationManager mNotificationManager;
    /**
     * Gives each notification its own PendingIntent request code, so FLAG_UPDATE_CURRENT doesn't
     * overwrite the extras held by earlier notifications' intents.
     */
    private static final Random mRandom = new Random(System.currentTimeMillis());
    private static int mNextNotificationId = 1;

    public static synchronized Notifier getInstance() {
        if (mSingleton == null) {
            mSingleton = new Notifier();
        }

        return mSingleton;
    }

    private Notifier() {
        mContext = MyApplication.getInstance().getApplicationContext();
        mNotificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

    }

    /**
     * cancelAll removes every notification this app has posted, not just those from this class.
     */
    public void resetNotification() {
        mNotificationManager.cancelAll();
        mMessageNoLint = false;
        mNextNotificationId = 1;
    }

    public void notify(CloudMessage msg) {
        String title = "";
        // Type 2 gets the fixed voice-message title, and every other type takes its name from
        // CloudMessageManager.
        if (msg.getMsgType()== 2) {
            title = mContext.getString(R.string.kVoiceMessage);
        }else {
            title = CloudMessageManager.getInstance().getTypeName(msg);
        }

        Intent alarmIntent = new Intent(mContext, LoadingActivity.class);
        // These extra keys must match the ones the launched activity reads from its starting
        // intent.
        alarmIntent.putExtra("IS_FROM_CLOUDMESSAGE", true);
        alarmIntent.putExtra("notification_message_alarm_id",
                msg.getMsgId());
        alarmIntent.putExtra("notification_device_serial",
                msg.getDeviceSerialNo());
        alarmIntent.putExtra("notification_device_name",
                msg.getDeviceName());
        alarmIntent.putExtra("notification_channel_number",
                msg.getChannelNo());
        alarmIntent.putExtra("notification_message_type",
                msg.getMsgType());
        alarmIntent.putExtra("notification_message_child_type",
                msg.getMsgChildType());
        alarmIntent.putExtra("notification_message_time",
                msg.getMsgTime());
        alarmIntent.putExtra("notification_message_read_status",
                msg.isRead());

        PendingIntent alarmPendingIntent = PendingIntent.getActivity(mContext, mRandom.nextInt(),
                alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        String tickerText = title;

        String aliasApp = MyApplication.getInstance().getAppName();

        Notification mNotification = new NotificationCompat.Builder(mContext).setSmallIcon(R.drawable.ic_launcher)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS).setAutoCancel(true).setTicker(tickerText)
                .setContentTitle(aliasApp).setContentText(tickerText).setStyle(new NotificationCompat.BigTextStyle().bigText(tickerText))
                .setContentIntent(alarmPendingIntent).build();

        // 通知编号循环使用，超过上限后覆盖旧通知
        if (mNextNotificationId == MESSAGE_NO) {
            // Trace: calls one to four post ids 1 to 4; the fifth call finds 5, switches to 0 and
            // then posts 0, 1, 2 and so on again.
            mNextNotificationId = 0;
            mMessageNoLint = true;
        }

        if (mMessageNoLint) {
            mNotificationManager.cancel(mNextNotificationId);
        }

        mNotificationManager.notify(mNextNotificationId, mNotification);
        mNextNotificationId++;
    }

}
