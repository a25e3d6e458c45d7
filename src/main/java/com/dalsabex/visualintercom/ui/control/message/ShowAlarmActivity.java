/*
 * Shows one alarm that arrived by notification, rebuilt from the launching intent's extras, and
 * closes itself about four seconds after the last alarm came in. onCreate builds a CloudMessage
 * from the extras and fills the views. It then registers a listener with CloudMessageManager, so
 * later alarms overwrite the same views and restart the countdown. A one-second Timer and that
 * listener share mCount under the activity's monitor, and the timer hands the close to the UI
 * thread through mHandler. The timeout, a touch on rest_view and the back key each cancel the
 * timer, unregister the listener and call resetCloudMessage on the application.
 */
package com.dalsabex.visualintercom.ui.control.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.entity.CloudMessage;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.manager.interfaces.ICloudMessageManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * ShowAlarmActivity. 
 * show latest alarm when notification come.
 *
 */
public class ShowAlarmActivity extends Activity
{
    private static final String TAG = "ShowAlarmActivity";

    private ImageView mAlarmTypeImageView;

    private TextView mAlarmTimeTextView;

    private TextView mAlarmTypeTextView;

    private TextView mAlarmDeviceNameTextView;

    private View mRestView;

    /**
     * Built once from the intent in onCreate and read by initUI; later alarms update the views
     * directly and do not replace it.
     */
    private CloudMessage mCloudMessage = null;

    /**
     * Set to null once cancelled, and every close path checks for null first, so the timer is
     * cancelled at most once.
     */
    private Timer mTimer = new Timer();

    /**
     * Timer ticks since the last alarm; written by both the timer thread and the alarm listener,
     * always while holding this activity's monitor.
     */
    private int mCount = 0;

    /**
     * Created along with the activity on the main thread, so runnables posted to it run on the UI
     * thread, where views and finish() may be used.
     */
    private Handler mHandler = new Handler();

    private ICloudMessageManager.OnAlarmMessageListener mAlarmMessageListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_alarm);    
                
        // Must come before initUI, which reads mCloudMessage for every view it fills.
        mCloudMessage = getMessage(getIntent());
        initUI();
        setListener();
                
        // The first tick comes after 1000 ms, then one every 1000 ms. mCount goes 0→1→2→3 on ticks
        // one to three, and tick four, about 4 s in, posts the close. A new alarm sets mCount back
        // to 0 and restarts that count.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run()
            {
                synchronized (ShowAlarmActivity.this)
                {
                    if (mCount != 3)
                    {                    
                        mCount++;
                    }
                    else
                    {
                        // The Timer runs on its own thread, so the close is posted to the UI
                        // thread through mHandler.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run()
                            {
                                if (mTimer != null)
                                {
                                    mTimer.cancel();
                                    mTimer = null;
                                }
                                // Unregistering stops further alarms from reaching this activity
                                // once it closes.
                                CloudMessageManager.getInstance()
                                        .unregisterAlarmMessageListener(mAlarmMessageListener);
                                finish();
                                MyApplication.getInstance().resetCloudMessage();
                            }
                        });
                    }
                }
            }
        }, 1000, 1000);
    }

    private void initUI()
    {
        mAlarmTypeImageView = (ImageView)findViewById(R.id.alarm_type_imageview);
        setImageViewByAlarmType(mAlarmTypeImageView, mCloudMessage);

        mAlarmTimeTextView = (TextView)findViewById(R.id.alarm_time_textview);
        mAlarmTimeTextView.setText(mCloudMessage.getMsgTime());

        mAlarmTypeTextView = (TextView)findViewById(R.id.alarm_type_textview);
        // The type label always comes from CloudMessageManager here, even for message type 2;
        // updateByCloudMessage uses kVoiceMessage for that type instead.
        mAlarmTypeTextView.setText(CloudMessageManager.getInstance().getTypeName(mCloudMessage));

        mAlarmDeviceNameTextView = (TextView)findViewById(R.id.alarm_device_name_textview);

        // The name of a device that OBLATIXDeviceManager finds by serial takes precedence;
        // otherwise the name carried in the message is shown.
        OBLATIXDevice device =
            OBLATIXDeviceManager.getInstance()
                .queryDeviceWithDeviceSerial(mCloudMessage.getDeviceSerialNo());
        String deviceName = "";
        if (device != null)
        {
            deviceName = device.getDeviceName();
        }
        else
        {
            deviceName = mCloudMessage.getDeviceName();
        }

        mAlarmDeviceNameTextView.setText(deviceName);

        mRestView = findViewById(R.id.rest_view);
    }

    private void setListener()
    {
        // Any touch on rest_view dismisses the alarm at once; returning false leaves the event
        // unconsumed.
        mRestView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (mTimer != null)
                {
                    mTimer.cancel();
                    mTimer = null;
                }
                CloudMessageManager.getInstance()
                        .unregisterAlarmMessageListener(mAlarmMessageListener);
                MyApplication.getInstance().resetCloudMessage();
                finish();
                return false;
            }
        });

        // Each new alarm restarts the roughly four-second countdown and replaces what is shown.
        mAlarmMessageListener = new ICloudMessageManager.OnAlarmMessageListener() {
            
            @Override
            public void notifyAlarmMessage(CloudMessage Cloudmessage)
            {
                synchronized (ShowAlarmActivity.this)
                {
                    mCount = 0;
                }
                updateByCloudMessage(Cloudmessage);
            }
        };
        CloudMessageManager.getInstance().registerAlarmMessageListener(mAlarmMessageListener);
    }

    /**
     * Message type 2 always gets the voice icon, whatever its child type. Otherwise the icon
     * depends on the child type. For example, child type 10004 with customType "x" and customInfo
     * "y" gets news_lock_icon, while an empty customInfo, or either field null, gets
     * news_dooralarm_icon. Child types not listed fall through to news_uniform_icon.
     */
    private void setImageViewByAlarmType(ImageView imageView, CloudMessage cloudMessage)
    {
        if (cloudMessage.getMsgType() == 2)
        {
            imageView.setImageResource(R.drawable.voice);
        }
        else
        {
            int alarmType = cloudMessage.getMsgChildType();

            if (alarmType == 10004)
            {
                String customType = cloudMessage.getCustomType();
                String customInfo = cloudMessage.getCustomInfo();

                if (customType != null && customInfo != null)
                {
                    if (!customInfo.equals(""))
                    {
                        imageView.setImageResource(R.drawable.news_lock_icon);
                    }
                    else
                    {
                        imageView.setImageResource(R.drawable.news_dooralarm_icon);
                    }
                }
                else
                {
                    imageView.setImageResource(R.drawable.news_dooralarm_icon);
                }
            }
            else if (alarmType == 10010)
            {
                imageView.setImageResource(R.drawable.news_ray_icon);
            }
            else if (alarmType == 10005)
            {
                imageView.setImageResource(R.drawable.news_smoke_icon);
            }
            else if (alarmType == 10006)
            {
                imageView.setImageResource(R.drawable.news_gas_icon);
            }
            else if (alarmType == 10008)
            {
                imageView.setImageResource(R.drawable.news_water_icon);
            }
            else if (alarmType == 10009)
            {
                imageView.setImageResource(R.drawable.news_help_icon);
            }
            else
            {
                imageView.setImageResource(R.drawable.news_uniform_icon);
            }
        }
    }

    /**
     * Does the same cleanup as the other close paths: stops the countdown, drops the alarm
     * listener and resets the application's cloud message.
     */
    @Override
    public void onBackPressed()
    {
        if (mTimer != null)
        {
            mTimer.cancel();
            mTimer = null;
        }
        CloudMessageManager.getInstance().unregisterAlarmMessageListener(mAlarmMessageListener);
        MyApplication.getInstance().resetCloudMessage();
    }

    /**
     * Refreshes all four views from a newly arrived alarm. It follows the same steps as initUI but
     * gives type 2 messages the kVoiceMessage label.
     */
    private void updateByCloudMessage(CloudMessage message)
    {
        setImageViewByAlarmType(mAlarmTypeImageView, message);

        mAlarmTimeTextView.setText(message.getMsgTime());

        String type = "";
        if (message.getMsgType() == 2)
        {
            type = getString(R.string.kVoiceMessage);
        }
        else
        {
            type = CloudMessageManager.getInstance().getTypeName(message);
        }

        mAlarmTypeTextView.setText(type);

        OBLATIXDevice device =
            OBLATIXDeviceManager.getInstance()
                .queryDeviceWithDeviceSerial(message.getDeviceSerialNo());  
        if (device != null)
        {
            mAlarmDeviceNameTextView.setText(device.getDeviceName());
        }
        else
        {
            mAlarmDeviceNameTextView.setText(message.getDeviceName());
        }
    }

    /**
     * Missing string extras come back as null and missing int or boolean extras as 0 or false,
     * which are Bundle's defaults. For example, absent custom info becomes null, which gives the
     * door-alarm icon for child type 10004. The device name and the duration are not read from the
     * extras.
     */
    private CloudMessage getMessage(Intent intent)
    {
        Bundle bundle = intent.getExtras();

        String msgId = bundle.getString("notification_message_alarm_id");
        String deviceSerialNo = bundle.getString("notification_device_serial");
        int channelNo = bundle.getInt("notification_channel_number");
        int msgType = bundle.getInt("notification_message_type");
        int msgChildType = bundle.getInt("notification_message_child_type");
        String msgTime = bundle.getString("notification_message_time");
        String customType = bundle.getString("notification_message_custom_type");
        String customInfo = bundle.getString("notification_message_custom_info");
        boolean isRead = bundle.getBoolean("notification_message_read_status");

        CloudMessage message = new CloudMessage();
        message.setMsgId(msgId);
        message.setDeviceSerialNo(deviceSerialNo);
        message.setChannelNo(channelNo);
        message.setMsgType(msgType);
        message.setMsgChildType(msgChildType);
        message.setMsgTime(msgTime);
        message.setCustomType(customType);
        message.setCustomInfo(customInfo);
        message.setRead(isRead);

        return message;
    }
}
