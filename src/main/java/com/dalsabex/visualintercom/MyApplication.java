/*
 * Sets up the process-wide application object that other screens reach through getInstance, and
 * holds the call, alarm and login state they share. onCreate records the instance, starts logging,
 * the mediator, error codes and preference storage, and restores the shake-unlock switch. It then
 * starts the SDKs, registers the token-invalid receiver, and hooks push listeners that open the
 * alarm or ring screen. It also creates the wake lock. releaseResource undoes those registrations
 * and is only valid after onCreate has run. A token-invalid broadcast runs logout and cache
 * clearing on a background pool, then broadcasts "finish_activity".
 */
package com.dalsabex.visualintercom;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.dalsabex.cmp.business.entrancecard.EntranceCardApi;
import com.dalsabex.cmp.function.error.ErrorManager;
import com.dalsabex.cmp.function.utils.LogUtil;
import com.dalsabex.cmp.function.utils.SharedPreferenceUtil;
import com.dalsabex.cmp.mediator.Mediator;
import com.dalsabex.cmp.mediator.MediatorException;
import com.dalsabex.visualintercom.app.init.BroadcastInitControl;
import com.dalsabex.visualintercom.app.init.OBLATIXInitControl;
import com.dalsabex.visualintercom.app.init.NetSDKInitControl;
import com.dalsabex.visualintercom.base.constant.OBLATIXConstant;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.business.indoordevice.CallerInfo;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.business.indoordevice.InstantSignalBusiness;
import com.dalsabex.visualintercom.business.twoDimensionUnlock.TwoDimensionUnlockConfigBusiness;
import com.dalsabex.visualintercom.entity.CloudMessage;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.manager.interfaces.ICloudMessageManager;
import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.control.callin.CallInFromOutDoorActivity;
import com.dalsabex.visualintercom.ui.control.login.LoginActivity;
import com.dalsabex.visualintercom.ui.control.message.ShowAlarmActivity;
import com.dalsabex.visualintercom.utils.AppLog;
import com.dalsabex.visualintercom.utils.UIUtils;
import com.hikvision.netsdk.HCNetSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends Application
{
    private static final String TAG = "MyApplication";

    /**
     * Assigned in onCreate, so getInstance returns null for any caller that runs before the
     * application object is created.
     */
    private static MyApplication mAppInstance;
    /**
     * Fixed pool of 15 threads; the token-invalid cleanup task runs here, and the field is public
     * static so other code can queue work on the same bounded pool.
     */
    public static ExecutorService LIMITED_TASK_EXECUTOR = Executors.newFixedThreadPool(15);

    private Handler mHandler;

    public static final String CALL_IN_COUNT = "call_in_count";
    public static final String HUNG_UP_COUNT = "hung_up_count";

    protected PowerManager mPowerManager = null;
    protected PowerManager.WakeLock mWakeLock = null;

    private boolean mAlarmOpen = false;

    protected boolean mIsUnLockScreen = false;

    private BroadcastInitControl mAppBroadcastInitControl = null;

    // 主页被干掉，呼叫进来需要重启加载页
    private boolean mIsCallNeedRestartLoading = false;

    private boolean mIsNeedUpdate = false;
    private boolean mIsStartByNotification = false;

    /**
     * -1 means no type has been set yet; only setCloudMessageType changes it.
     */
    private int mCloudMessageType = -1;

    private boolean mIsShowToast = true;

    /**
     * Set to true by the call-in listener just before the ring screen opens; other code clears it
     * through setSpeakingStatus.
     */
    private boolean mIsSpeaking = false;

    private CallerInfo mCallerInfo = null;

    private ICloudMessageManager.OnAlarmMessageListener mAlarmMessageListener = null;
    /**
     * Holds the alarm whose screen is currently shown; while it is non-null, further alarm pushes
     * open nothing.
     */
    private CloudMessage mCloudMessage = null;
    private ICloudMessageManager.OnCallInMessageListener mCallInMessageListener = null;

    public static MyApplication getInstance()
    {
        return mAppInstance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        AppLog.i(TAG, "onCreate");
        mAppInstance = this;

        // Created in onCreate on the main thread, so the Handler is bound to the main looper and
        // getHandler can be used to post UI work.
        mHandler = new Handler();

        //初始化日志打印输出等级
        LogUtil.setLogLevel(2);
        //初始化CMP框架mediator模块
        Mediator.getInstance().init(this, true);
        //初始化通用错误码封装框架
        ErrorManager.getInstance().init(this);
        //CMP SharedPreferenceUtil存储文件设置
        SharedPreferenceUtil.init(this, "info.txt", true);
        //恢复摇一摇解锁开关状态
        mIsShakeUnlockEnable = (Boolean) SharedPreferenceUtil.get(EZVISION_SHAKE_UNLOCK_ENABLE, false);
        // The stored value defaults to false, so the shake service starts only if a previous
        // setShakeUnlockEnableStatus(true) saved the switch; the mediator was initialized above,
        // which setShakeService needs.
        if (mIsShakeUnlockEnable)
        {
            //启动摇一摇服务
            setShakeService(true);
        }

        // initResource runs before setListener, so the SDKs are ready before any push listener can
        // fire.
        initResource();

        setListener();

        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on; keepScreenOn and
        // cancelKeepScreenOn use this lock and assume onCreate has set it.
        mWakeLock = mPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, getClass().getName());
    }

    private void initResource()
    {
        // 初始化NetSDK
        new NetSDKInitControl(this).init();

        // 初始化萤石云SDK
        new OBLATIXInitControl().init(this, getAppName());

        // 初始化广播订阅与取消订阅控制类
        mAppBroadcastInitControl = new BroadcastInitControl(this);
        // The receiver must stay registered until releaseResource, whose unregisterReceiver call
        // throws IllegalArgumentException if this registration never happened or was already
        // removed.
        IntentFilter tokenInvalidIntentFilter = new IntentFilter();
        tokenInvalidIntentFilter.addAction(OBLATIXConstant.TOKEN_INVALID);
        registerReceiver(mTokenInvalidReceiver, tokenInvalidIntentFilter);
    }

    /**
     * Call at most once, after onCreate: it tears down the NetSDK, then removes the broadcast
     * registrations and both push listeners that initResource and setListener added.
     */
    public void releaseResource()
    {
        // NetSDK反初始化
        HCNetSDK.getInstance().NET_DVR_Cleanup();

        // 取消订阅广播
        mAppBroadcastInitControl.unregisterBroadcast();

        // 取消订阅TokenInvalid广播
        unregisterReceiver(mTokenInvalidReceiver);

        // 取消告警推送监听
        CloudMessageManager.getInstance().unregisterAlarmMessageListener(mAlarmMessageListener);

        // 取消呼叫推送监听
        CloudMessageManager.getInstance().unregisterCallInMessageListener(mCallInMessageListener);
    }

    private void setListener()
    {
        // 注册告警消息监听
        mAlarmMessageListener = new ICloudMessageManager.OnAlarmMessageListener()
        {
            @Override
            public void notifyAlarmMessage(CloudMessage cloudMessage)
            {
                // Example: alarm A arrives and opens the alarm screen; alarm B arrives before
                // resetCloudMessage is called and is dropped, not queued.
                if (null == mCloudMessage)
                {
                    mCloudMessage = cloudMessage;

                    // 跳转到告警页
                    Intent i = new Intent(MyApplication.this, ShowAlarmActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context, not from an activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("IS_FROM_CLOUDMESSAGE", true);
                    // Every field of the push is copied into extras, and IS_FROM_CLOUDMESSAGE=true
                    // tells the alarm screen where the data came from.
                    i.putExtra("notification_message_alarm_id", cloudMessage.getMsgId());
                    i.putExtra("notification_device_serial", cloudMessage.getDeviceSerialNo());
                    i.putExtra("notification_channel_number", cloudMessage.getChannelNo());
                    i.putExtra("notification_message_type", cloudMessage.getMsgType());
                    i.putExtra("notification_message_child_type", cloudMessage.getMsgChildType());
                    i.putExtra("notification_message_time", cloudMessage.getMsgTime());
                    i.putExtra("notification_message_custom_type", cloudMessage.getCustomType());
                    i.putExtra("notification_message_custom_info", cloudMessage.getCustomInfo());
                    i.putExtra("notification_message_read_status", cloudMessage.isRead());
                    startActivity(i);
                }
            }
        };
        CloudMessageManager.getInstance().registerAlarmMessageListener(mAlarmMessageListener);

        // 注册户外呼叫消息监听
        mCallInMessageListener = new ICloudMessageManager.OnCallInMessageListener()
        {
            @Override
            public void notifyCallIn(IndoorDevice indoorDevice)
            {
                // 跳转到响铃页
                Intent i = new Intent(MyApplication.this, CallInFromOutDoorActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("device_serial", indoorDevice.getDeviceSerial());
                // false marks that the ring screen was opened by a live push rather than from the
                // loading screen.
                i.putExtra("IS_FROM_LOADING_ACTIVITY", false);
                // The flag is set before startActivity so the ring screen already sees a call in
                // progress when it starts.
                MyApplication.this.mIsSpeaking = true;
                startActivity(i);
            }
        };
        CloudMessageManager.getInstance().registerCallInMessageListener(mCallInMessageListener);

        // 二维码刷新监听
        EntranceCardApi.getInstance().setRequestCardNoListener(mOnCardNoRequestListener);

        // Only MainActivity creation and destruction are tracked; the remaining callbacks are
        // empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks()
        {
            @Override
            public void onActivityStopped(Activity activity)
            {

            }

            @Override
            public void onActivityStarted(Activity activity)
            {

            }

            @Override
            public void onActivityResumed(Activity activity)
            {

            }

            @Override
            public void onActivityPaused(Activity activity)
            {

            }

            @Override
            public void onActivityDestroyed(Activity activity)
            {
                if (activity instanceof MainActivity)
                {
                    // Once the main screen is gone, isCallNeedRestartLoading returns true, so an
                    // incoming call can restart the loading screen first.
                    mIsCallNeedRestartLoading = true;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState)
            {
                if (activity instanceof MainActivity)
                {
                    // A recreated MainActivity clears the flag again.
                    mIsCallNeedRestartLoading = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState)
            {

            }
        });
    }

    private BroadcastReceiver mTokenInvalidReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // onReceive runs on the main thread. onPreExecute therefore shows the toast at once,
            // the blocking cleanup runs on LIMITED_TASK_EXECUTOR, and onPostExecute returns to the
            // main thread.
            new AsyncTask<Void, Void, Void>()
            {
                @Override
                protected void onPreExecute()
                {
                    UIUtils.showToast(getInstance().getApplicationContext(),
                            getString(R.string.kOblatixTokenInvaild));
                }

                @Override
                protected Void doInBackground(Void... params)
                {
                    // 释放户内机
                    IndoorDeviceBusiness.getInstance().releaseIndoorDevice();

                    // 清除萤石云账号
                    OBLATIXAccountBusiness.getInstance().logout();

                    // 清除萤石云设备列表
                    OBLATIXDeviceManager.getInstance().clearAllDevice();

                    // 清除告警推送
                    CloudMessageManager.getInstance().clearAllAlarmMessage();

                    // 清除语音推送
                    CloudMessageManager.getInstance().clearAllVoiceMessage();

                    // 清除通知推送
                    CloudMessageManager.getInstance().clearAllNoticeMessage();

                    // 引导用户到登录界面
                    OBLATIXAccountBusiness.getInstance().gotoLoginPage();

                    return null;
                }

                @Override
                protected void onPostExecute(Void result)
                {
                    // Sent only after all cleanup finishes, so screens that listen for this action
                    // close after the login page has been requested.
                    sendBroadcast(new Intent("finish_activity"));
                }
            }.executeOnExecutor(LIMITED_TASK_EXECUTOR);
        }
    };

    /**
     * Supplies the QR unlock card number to the entrance-card module when it asks for one.
     */
    private EntranceCardApi.OnCardNoRequestListener mOnCardNoRequestListener = new EntranceCardApi.OnCardNoRequestListener()
    {
        @Override
        public String requestCardNo(boolean reset)
        {
            // reset=true clears the cached number, so the read below cannot return stale data.
            if (reset)
            {
                // 重置卡号，使再次获取时使用新数据
                TwoDimensionUnlockConfigBusiness.getInstance().resetCardNo();
            }

            String qrCodeInfo = TwoDimensionUnlockConfigBusiness.getInstance().getCardNo();

            // Empty or null triggers one fetch from the bound indoor device. With no device bound,
            // the second read returns the same empty value; otherwise it returns whatever the
            // fetch left in the config business.
            if (TextUtils.isEmpty(qrCodeInfo))
            {
                IndoorDevice indoorDevice = IndoorDeviceBusiness.getInstance().getIndoorDevice();

                if (null != indoorDevice)
                {
                    InstantSignalBusiness.getInstance().getConfigUnlockQRCodeInfo(indoorDevice);
                }

                qrCodeInfo = TwoDimensionUnlockConfigBusiness.getInstance().getCardNo();
            }

            return qrCodeInfo;
        }
    };

    /**
     * Enabling passes the application context to the service and disabling passes no arguments. A
     * MediatorException is ignored, so the saved switch state can differ from whether the service
     * actually runs.
     */
    private void setShakeService(boolean enable)
    {
        try
        {
            if (!enable)
            {
                Mediator.getInstance().invoke(CMP_ENTRANCE_CARD, DISABLE_SHAKE_SERVICE);
            }
            else
            {
                Mediator.getInstance().invoke(CMP_ENTRANCE_CARD, ENABLE_SHAKE_SERVICE, getApplicationContext());
            }
        }
        catch (MediatorException e)
        {
            // do nothing.
        }
    }


    /**
     * Module and action names passed to Mediator.invoke; they must match what the entrance-card
     * module registers.
     */
    private static final String CMP_ENTRANCE_CARD = "EntranceCard";
    private static final String DISABLE_SHAKE_SERVICE = "disableShakeService";
    private static final String ENABLE_SHAKE_SERVICE = "enableShakeService";
    private static final String REGISTER_SHAKE_LISTENER = "registerShakeListener";
    private static final String UNREGISTER_SHAKE_LISTENER = "unregisterShakeListener";
    private static final String BLUETOOTH_UNLOCK = "bluetoothUnlock";
    private static final String UPDATE_USER_NAME = "updateUserName";

    public Handler getHandler()
    {
        return mHandler;
    }

    /**
     * 重置告警消息，某条消息被处理后需要重置，使下一条告警能再次弹出告警页
     */
    public void resetCloudMessage()
    {
        mCloudMessage = null;
    }

    public void setUpdateStatus(boolean updateStatus)
    {
        mIsNeedUpdate = updateStatus;
    }

    public boolean isNeedUpdate()
    {
        return mIsNeedUpdate;
    }

    public void setStartByNotification(boolean isStartByNotification)
    {
        mIsStartByNotification = isStartByNotification;
    }

    public boolean isStartByNotification()
    {
        return mIsStartByNotification;
    }

    public void setCloudMessageType(int cloudMessageType)
    {
        mCloudMessageType = cloudMessageType;
    }

    public int getCloudMessageType()
    {
        return mCloudMessageType;
    }

    public void setShowToastStatus(boolean showToastStatus)
    {
        mIsShowToast = showToastStatus;
    }

    public boolean isShowToast()
    {
        return mIsShowToast;
    }

    public void setSpeakingStatus(boolean isSpeaking)
    {
        mIsSpeaking = isSpeaking;
    }

    public boolean getSpeakingStatus()
    {
        return mIsSpeaking;
    }

    public void setCallerInfo(CallerInfo callerInfo)
    {
        mCallerInfo = callerInfo;
    }

    public CallerInfo getCallerInfo()
    {
        return mCallerInfo;
    }

    private static final String EZVISION_SHAKE_UNLOCK_ENABLE = "is_shake_unlock_enable";
    private boolean mIsShakeUnlockEnable = false;

    public boolean isShakeUnlockEnable()
    {
        return mIsShakeUnlockEnable;
    }

    /**
     * The value is persisted before the service is switched, so the next onCreate restores exactly
     * what was set here, even if the mediator call fails.
     */
    public void setShakeUnlockEnableStatus(boolean isShakeUnlockEnable)
    {
        mIsShakeUnlockEnable = isShakeUnlockEnable;
        //记录开关状态
        SharedPreferenceUtil.put(EZVISION_SHAKE_UNLOCK_ENABLE, mIsShakeUnlockEnable);
        setShakeService(mIsShakeUnlockEnable);
    }

    public void setUnlockShakeListener(boolean enable, Context context)
    {
        // While shake unlock is off, both registering and unregistering are skipped. A listener
        // registered earlier is therefore not removed here after the switch is turned off.
        if (!mIsShakeUnlockEnable)
        {
            return;
        }
        try
        {
            if (enable)
            {
                //调用注册摇一摇监听
                Mediator.getInstance().invoke(CMP_ENTRANCE_CARD, REGISTER_SHAKE_LISTENER, context);
            }
            else
            {
                //调用取消注册摇一摇监听
                Mediator.getInstance().invoke(CMP_ENTRANCE_CARD, UNREGISTER_SHAKE_LISTENER);
            }
        }
        catch (MediatorException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the unlock request to the entrance-card module through the mediator; failures are
     * printed and not reported to the caller.
     */
    public void handleBluetoothUnlock(Context context)
    {
        try
        {
            Mediator.getInstance().invoke(CMP_ENTRANCE_CARD, BLUETOOTH_UNLOCK, context);
        }
        catch (MediatorException me)
        {
            me.printStackTrace();
        }
    }

    private LoginActivity mLoginActivity = null;
    private Drawable mImageCodeDrawable = null;

    /**
     * Holds a reference to the given login screen until it is replaced or cleared with null.
     */
    public void setLoginActivity(LoginActivity loginActivity) {
        mLoginActivity = loginActivity;
    }

    public LoginActivity getLoginActivity() {
        return mLoginActivity;
    }

    /** The image code the server sent with the last failed sign-in (own login screens). */
    public void setImageCodeDrawable(Drawable drawable) {
        mImageCodeDrawable = drawable;
    }

    public Drawable getImageCodeDrawable() {
        return mImageCodeDrawable;
    }

    public void updateBluetoothUnlockUserName(String userName)
    {
    }

    /**
     * @return the appName
     */
    public String getAppName()
    {
        // Both values start null, so a NameNotFoundException falls through to the empty-string
        // branch below instead of propagating.
        PackageManager pm = null;
        ApplicationInfo applicationInformation = null;
        try
        {
            pm = getPackageManager();
            applicationInformation = pm.getApplicationInfo(getPackageName(), 0);
            // CHECKSTYLE:OFF
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // CHECKSTYLE:ON
        }

        // Example: with the package found, the returned value is the manifest label; if the lookup
        // fails, it is "". The result is passed to the cloud SDK init in initResource.
        return (String) ((null != pm && null != applicationInformation) ? pm
                .getApplicationLabel(applicationInformation) : "");
    }

    public void keepScreenOn()
    {
        // The wake lock is reference-counted by default; checking isHeld keeps the count at one,
        // so a single release in cancelKeepScreenOn turns it off.
        if (!mWakeLock.isHeld())
        {
            mWakeLock.acquire();
        }
    }

    public void cancelKeepScreenOn()
    {
        if (mWakeLock.isHeld())
        {
            mWakeLock.release();
        }
    }

    /**
     * 禁用系统键盘锁
     */
    public void cancelLockScreen()
    {
        // Runs only once per process: after the first call the flag stays true, and no method here
        // re-enables the keyguard.
        if (!mIsUnLockScreen)
        {
            KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardManager.KeyguardLock mKeyguardLock = mKeyguardManager.newKeyguardLock(TAG);
            mKeyguardLock.disableKeyguard();
            mIsUnLockScreen = true;
        }
    }

    public boolean isCallNeedRestartLoading()
    {
        // True between MainActivity being destroyed and a new one being created, as tracked by the
        // lifecycle callbacks.
        return mIsCallNeedRestartLoading;
    }

    /**
     * 当前是否在运行
     *
     * @return boolean
     */
    public boolean isCurrentRunning()
    {
        boolean ret = false;
        Context context = getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single front task is requested, so the result is true only when this package
        // owns the top activity of that task.
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        if (tasksInfo.size() > 0)
        {
            // 应用程序位于堆栈的顶层
            String topActivityName = tasksInfo.get(0).topActivity.getPackageName().trim();
            // Both names are trimmed and compared without regard to case.
            if (context.getPackageName().trim().equalsIgnoreCase(topActivityName))
            {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 程序是否在运行
     *
     * @return boolean
     */
    public boolean isRunning()
    {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 100 tasks are scanned. A task counts only if both its top and its base activity
        // belong to this package, so a task started by another app that shows one of our screens
        // does not count.
        List<ActivityManager.RunningTaskInfo> infos = am.getRunningTasks(100);

        for (ActivityManager.RunningTaskInfo info : infos)
        {
            if (info.topActivity.getPackageName().equals(packageName) && info.baseActivity.getPackageName().equals(packageName))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * @param fileName     文件名
     * @param write_str    写入内容
     * @param is_overwrite 是否追加写（false则覆盖写）
     * @param is_addTime   是否增加时间戳
     */
    public void writeSDFile(String fileName, String write_str, boolean is_overwrite, boolean is_addTime)
    {
        try
        {

            // Nothing is written unless external storage is mounted, and the caller gets no signal
            // that the write was skipped.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                // 获得SD卡路径
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/iVMS-4530";
                File file = new File(path);

                // mkdirs can fail without throwing, so existence is checked again before anything
                // is written.
                if (!file.exists())
                {
                    file.mkdirs();
                }

                if (file.exists())
                {
                    file = new File(path + "/" + fileName);
                    if (!file.exists())
                    {
                        file.createNewFile();
                    }
                    // The second argument is the append flag: true adds to the end of the file,
                    // false truncates it first.
                    FileOutputStream stream = new FileOutputStream(file, is_overwrite);
                    // 写入的信息
                    String ls_info;

                    if (is_addTime)
                    {
                        // The prefix is the yyyy-MM-dd HH:mm:ss time plus a space. No line
                        // separator is added, so callers must include their own.
                        ls_info = getCurrentTime() + " " + write_str;
                    }
                    else
                    {
                        ls_info = write_str;
                    }

                    // Encoded with the platform default charset.
                    byte[] buf = ls_info.getBytes();
                    try
                    {
                        stream.write(buf, 0, buf.length);
                        stream.flush();
                    }
                    finally
                    {
                        // The finally block closes the stream even when write or flush throws; the
                        // IOException then reaches the outer catch and is only printed.
                        stream.close();
                    }
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files are loadable by the time
        // onCreate and the SDK init code run.
        MultiDex.install(this);
    }

    private String getCurrentTime()
    {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe and
        // writeSDFile may run on any thread.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return dateFormat.format(curDate);
    }
}
