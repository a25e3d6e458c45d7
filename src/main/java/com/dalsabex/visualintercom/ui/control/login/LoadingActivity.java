/*
 * Startup screen that resets notification state, reads the launching intent, then checks the
 * access token on a worker thread. It then sends the user to the login page, an incoming-call
 * screen or the main screen. handIntent runs first in onCreate and may record a matching call
 * device in mCallIndoorDevice, which the posted routing code reads later on the main thread. The
 * activity finishes itself after routing in every case.
 */
package com.dalsabex.visualintercom.ui.control.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.business.message.Notifier;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.control.callin.CallInFromOutDoorActivity;

/**
 * @Description: 加载页面
 */
public class LoadingActivity extends Activity {

    private final static String TAG = "LoadingActivity";

    /**
     * Created with the activity on the main thread, so runnables posted to it run on the main
     * thread, where activities are started and this one is finished.
     */
    private Handler mHandler = new Handler();

    /**
     * Set by handIntent only when the intent is a call message for the current indoor device; null
     * means the route goes to the main screen.
     */
    private IndoorDevice mCallIndoorDevice = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loading);

        // These flags are reset before handIntent, so a launch not from a cloud message leaves
        // start-by-notification false and the message type at -1; handIntent may then overwrite
        // them.
        Notifier.getInstance().resetNotification();
        MyApplication.getInstance().setStartByNotification(false);
        MyApplication.getInstance().setCloudMessageType(-1);

        this.handIntent();

        // 验证token是否过期
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The token check runs off the main thread, and only its boolean result is handed
                // over to the main thread.
                final boolean verify = OBLATIXAccountBusiness.getInstance()
                        .verifyAccessToken(false);
                ErrorsManager.getInstance().setAccessTokenStatus(false);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!verify) {
                            OBLATIXAccountBusiness.getInstance()
                                    .gotoLoginPage();
                        } else {
                            if (mCallIndoorDevice != null) {
                                Intent i = new Intent(LoadingActivity.this,
                                        CallInFromOutDoorActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("device_serial",
                                        mCallIndoorDevice.getDeviceSerial());
                                i.putExtra("IS_FROM_LOADING_ACTIVITY", true);
                                // Speaking status is set before the call screen is launched, so it
                                // is already true when that screen starts.
                                MyApplication.getInstance().setSpeakingStatus(
                                        true);
                                startActivity(i);
                            } else {
                                // 进入设备列表页面
                                Intent i = new Intent(LoadingActivity.this,
                                        MainActivity.class);
                                startActivity(i);
                            }

                        }

                        // Reached in every branch, so the loading screen does not stay in the back
                        // stack after routing.
                        LoadingActivity.this.finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Reads extras only when IS_FROM_CLOUDMESSAGE is true. Message types 1 and 2 mark the start as
     * by notification. Type 99 with child type 0 selects the call device, but only if a current
     * indoor device exists and its serial equals the notification's serial.
     */
    private void handIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean isFromCloudMessage = intent.getBooleanExtra(
                    "IS_FROM_CLOUDMESSAGE", false);
            if (isFromCloudMessage) {
                Bundle bundle = intent.getExtras();
                String deviceSerial = bundle
                        .getString("notification_device_serial");
                int type = bundle.getInt("notification_message_type");
                int childType = bundle
                        .getInt("notification_message_child_type");

                // 系统消息和告警消息记录为通知启动
                if (type == 1
                        || type == 2) {
                    MyApplication.getInstance().setStartByNotification(true);
                    MyApplication.getInstance().setCloudMessageType(type);
                }

                // 呼叫消息且来自当前室内机
                if (type == 99
                        && childType == 0) {
                    IndoorDevice indoorDevice = IndoorDeviceBusiness
                            .getInstance().getIndoorDevice();
                    if (indoorDevice != null
                            && deviceSerial.equals(indoorDevice
                                    .getDeviceSerial())) {
                        mCallIndoorDevice = indoorDevice;
                    }
                }
            }
        }
    }

}
