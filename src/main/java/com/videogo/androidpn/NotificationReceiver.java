/*
 * Base broadcast receiver for push notifications. It ignores every action except the
 * notification-received one. For that action it logs the extras, records them as a stat event, and
 * then calls onNotificationReceived, which each subclass must supply to handle the message.
 */
package com.videogo.androidpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.videogo.stat.HikStat;
import com.videogo.util.LogUtil;

public abstract class NotificationReceiver extends BroadcastReceiver
{

    private static final String LOGTAG = LogUtil
        .makeLogTag(NotificationReceiver.class);

    

    public NotificationReceiver()
    {
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        LogUtil.debugLog(LOGTAG, "NotificationReceiver.onReceive()...");
        String action = intent.getAction();
        LogUtil.debugLog(LOGTAG, "action=" + action);

        // Calling equals on the constant also handles an intent with a null action, which simply
        // falls through.
        if ( "com.videogo.androidpn.NOTIFICATION_RECEIVED_ACTION".equals(action) )
        {
            // Missing extras appear as the text "null" in the logged string rather than causing a
            // failure.
            String notificationExt = "\nnotificationExt = " 
                    + intent.getStringExtra("NOTIFICATION_EXT") + ";" 
                    + "\nnotificationMessage = " 
                    + intent.getStringExtra("NOTIFICATION_MESSAGE") + "\n";
            // Start and end times are taken back to back, so the event records the moment of
            // arrival with a near-zero duration, and the text carries the content.
            long startTime = System.currentTimeMillis();
            HikStat.onNetEvent(7003, 0, startTime,
                System.currentTimeMillis(), notificationExt);
            LogUtil.debugLog(LOGTAG, "push recieve message " + notificationExt);
            // The subclass is called only after the stat event has been recorded.
            onNotificationReceived(context, intent);
        }
    }

    /**
     * 对于透传消息，需要由应用通过覆写该方法来处理
     */
    public abstract void onNotificationReceived(Context context, Intent intent);
}
