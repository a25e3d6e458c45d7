/*
 * Posts a system status-bar notification for one CloudMessage. Tapping it opens LoadingActivity
 * with the message fields as intent extras. A lazily created singleton keeps the application
 * context and the NotificationManager. A shared seeded Random supplies both the PendingIntent
 * request code and the notification id, so each message shows as its own entry.
 */
package com.dalsabex.visualintercom.business.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.entity.CloudMessage;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.dalsabex.visualintercom.ui.control.login.LoadingActivity;

import java.util.Random;

/**
 * 消息提示管理
 * 
 */
public class Notifier {

    /** Notification管理者 */
    private NotificationManager mNotificationManager;

    /** 应用上下文 */
    private Context mContext;

    /** 随机数 */
    private static final Random mRandom = new Random(System.currentTimeMillis());

    /* Notifier单例. */
    private static Notifier mSingleton = null;

    /**
     * 获取Notifier单例
     * 
     * @return
     */
    public static synchronized Notifier getInstance() {
        // Created lazily inside a synchronized getter; the constructor needs MyApplication to
        // exist already.
        if (mSingleton == null) {
            mSingleton = new Notifier();
        }

        return mSingleton;
    }

    /**
     * 私有构造函数.
     */
    private Notifier() {
        // The application context is held for the singleton's lifetime.
        mContext = MyApplication.getInstance().getApplicationContext();
        mNotificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 重置所有消息提示.
     */
    public void resetNotification() {
        // Cancels every notification this app has posted, including those from nofity.
        mNotificationManager.cancelAll();
    }

    /**
     * 提示指定消息
     * 
     * @param msg
     *            通知消息
     */
    public void nofity(CloudMessage msg) {
        int icon = R.drawable.ic_launcher;
        // Sound and lights are OR'ed into the notification defaults; vibration is not requested.
        int defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;

        // 设置Notification属性值
        final Notification notification = new Notification();
        notification.icon = icon;
        notification.defaults |= defaults;
        // Auto-cancel removes the notification once it has been tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.when = System.currentTimeMillis();
        String title = CloudMessageManager.getInstance().getTypeName(msg);
        // The type name from CloudMessageManager is used both as the ticker and as the panel text.
        notification.tickerText = title;

        // 点击消息后跳转的页面
        Intent intent = new Intent(mContext, LoadingActivity.class);
        // These extra keys must match what LoadingActivity reads. Unlike the call path in
        // PushReceiver, this intent also carries the device name.
        intent.putExtra("IS_FROM_CLOUDMESSAGE", true);
        intent.putExtra("notification_message_alarm_id", msg.getMsgId());
        intent.putExtra("notification_device_serial", msg.getDeviceSerialNo());
        intent.putExtra("notification_device_name", msg.getDeviceName());
        intent.putExtra("notification_channel_number", msg.getChannelNo());
        intent.putExtra("notification_message_type", msg.getMsgType());
        intent.putExtra("notification_message_child_type",
                msg.getMsgChildType());
        intent.putExtra("notification_message_time", msg.getMsgTime());
        intent.putExtra("notification_message_read_status", msg.isRead());

        // A random request code keeps each PendingIntent distinct; with a repeated code,
        // FLAG_UPDATE_CURRENT would overwrite the extras of an earlier notification.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext,
                mRandom.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Set the info for the views that show in the notification panel.
        notification.setLatestEventInfo(mContext,
                MyApplication.getInstance().getAppName(), title, contentIntent);

        // The id is drawn separately from the request code. A repeated id replaces the existing
        // notification instead of adding a new one.
        mNotificationManager.notify(mRandom.nextInt(), notification);
    }
}
