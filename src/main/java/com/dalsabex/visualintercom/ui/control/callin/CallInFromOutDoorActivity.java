/*
 * Runs the incoming-call screen for a call from a door or intercom station: it rings, shows who is
 * calling, starts a live video preview, and lets the user answer with two-way voice, unlock the
 * door, or hang up. A handler message every second updates the elapsed-time label and enforces the
 * answer window and the talk limit. Network work runs in AsyncTasks on a shared executor. Each
 * result checks mExit because the user may have left meanwhile, and sessions that started after
 * leaving are stopped on a new thread. Hang-up, confirmed back press, pause, remote hang-up and
 * both timeouts all end in handleExit, which the mExit flag lets run only once.
 */
package com.dalsabex.visualintercom.ui.control.callin;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.indoordevice.CallerInfo;
import com.dalsabex.visualintercom.business.indoordevice.InstantSignalBusiness;
import com.dalsabex.visualintercom.business.play.LiveViewBusiness;
import com.dalsabex.visualintercom.business.play.VoiceTalkBusiness;
import com.dalsabex.visualintercom.entity.device.OBLATIXCamera;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.manager.interfaces.ICloudMessageManager;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.component.CustomSurfaceView;
import com.dalsabex.visualintercom.utils.AppLog;
import com.dalsabex.visualintercom.utils.UIUtils;

import java.io.IOException;
import java.util.Timer;

/**
 * Implements Handler.Callback so the timer messages posted to mHandler come back to handleMessage.
 * Implements View.OnClickListener so every button set up in setListener is routed through onClick.
 */
public class CallInFromOutDoorActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {
    private final static String TAG = "CallInFromOutDoorActivity";
    /**
     * sendUpdateTimerMessage posts the first tick, and each tick in handleMessage posts the next
     * one a second later until exit.
     */
    private static final int MSG_UPDATE_TIMER_MESSAGE = 1;// 通话时间计时器

    /**
     * 1800 seconds, checked only while speaking. Because mStartTimeMillis is reset on a successful
     * answer, this limit counts from the answer rather than from the ring.
     */
    private final static int MAX_INTERCOM_SECONDS = 30 * 60;
    /**
     * Counted from onCreate and compared with a strict greater-than, so an unanswered call exits
     * on the first tick that reads 31 seconds.
     */
    private final static int MAX_WAITING_ANSWER_SECONDS = 30;

    /**
     * Plays the looping ring tone. handleExit releases it and sets it to null, so later code must
     * null-check it.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    private AudioManager mAudioManager = null;
    private IndoorDevice mDevice;
    private OBLATIXCamera mLiveViewChannel, mIntercomChannel;
    /**
     * mDeviceNo comes from CallerInfo and stays 0 when there is none; it is passed to the unlock
     * request. mCallStatus stays -1 until the answer task queries it. Only status 2 lets answering
     * go ahead.
     */
    private int mDeviceNo = 0, mCallStatus = -1;

    private FrameLayout mNoPlayLayout;
    private ImageView mNoPlayWaitIcon;
    private LinearLayout mPlayLayout;

    private ImageView mPlayIv, mUnlockDoorIv, mAnswerIv, mStopIv, mHangUpIv;// 窗口按钮
    private ProgressBar mProgressBar;
    private CustomSurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;

    /**
     * Set in onCreate and reset when the call is answered, so the label and the limits measure the
     * current phase.
     */
    private long mStartTimeMillis;

    private TextView mCallTimeTv;

    private Timer mTimer = new Timer();
    /**
     * mHasAnswered is set as soon as answer is tapped, while mIsSpeaking is set only after the
     * voice talk succeeds. handleExit uses both flags, together with mIsAnswerTimeOut, to choose
     * between hang-up, refuse, or neither.
     */
    private boolean mIsAnswerTimeOut = false, mHasAnswered = false, mIsSpeaking = false, mExit = false,
            mIsFromLoginActivity = false, mIsNeedWakeUp = false;
    private AlertDialog mShowWaitDialog;
    /**
     * Kept in a field so that handleExit can unregister the same instance it registered.
     */
    private ICloudMessageManager.OnHungUpMessageListener mHungUpListener;
    private Handler mHandler = new Handler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the activity appear above the keyguard and switch the screen on for an incoming
        // call.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // Order matters: initUI finds the views that setListener and updateViewByCallInfo use, and
        // initData supplies mDevice and the channels used by later clicks.
        setContentView(R.layout.activity_call_phone_in);
        initUI();
        initData();
        setListener();

        // The caller info is app-wide state and may be null. In that case mDeviceNo stays 0 and
        // updateViewByCallInfo takes its no-caller path.
        CallerInfo caller = MyApplication.getInstance().getCallerInfo();
        if (caller != null) {
            mDeviceNo = caller.getDeviceNo();
        }

        updateViewByCallInfo(caller);
        callRing();
        // Start time is taken after the ring begins, and the first tick arrives one second later.
        mStartTimeMillis = System.currentTimeMillis();
        sendUpdateTimerMessage();

        MyApplication.getInstance().keepScreenOn();
        MyApplication.getInstance().cancelLockScreen();
    }

    private void initData() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        Intent intent = getIntent();
        String serialNo = intent.getStringExtra("device_serial");
        // The device is looked up by the serial passed in the intent, and the next two lines read
        // its preview and intercom channels straight from it.
        mDevice = (IndoorDevice) OBLATIXDeviceManager.getInstance().queryDeviceWithDeviceSerial(
                serialNo);
        mLiveViewChannel = mDevice.getCallLiveViewCamera();
        mIntercomChannel = mDevice.getCallIntercomCamera();
        mIsFromLoginActivity = intent.getBooleanExtra("IS_FROM_LOADING_ACTIVITY", false);

        // 判断屏幕第一个界面是否上锁，锁屏状态下屏幕是否亮屏
        KeyguardManager km = (KeyguardManager) MyApplication.getInstance().getSystemService(
                Context.KEYGUARD_SERVICE);
        boolean isScreenLocked = km.inKeyguardRestrictedInputMode();// 是否锁屏
        PowerManager pm = (PowerManager) MyApplication.getInstance().getSystemService(
                Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();// 是否亮屏
        // When the device was locked or the screen was off, onPause ignores one pause instead of
        // exiting.
        if (isScreenLocked || !isScreenOn) {
            mIsNeedWakeUp = true;
        }
    }

    /**
     * UI初始化
     */
    private void initUI() {

        // These title-bar buttons come from BaseActivity and are hidden on this screen. The title
        // is filled in later from the caller info.
        mLeftBtn.setVisibility(View.INVISIBLE);
        mRightBtn.setVisibility(View.INVISIBLE);
        mTitleTv.setText("");

        mNoPlayLayout = (FrameLayout) findViewById(R.id.no_play_layout);
        mNoPlayLayout.setVisibility(View.VISIBLE);

        mPlayLayout = (LinearLayout) findViewById(R.id.play_layout);
        mPlayLayout.setVisibility(View.INVISIBLE);

        mSurfaceView = (CustomSurfaceView) findViewById(R.id.window_surfaceview);
        int width = getResources().getDisplayMetrics().widthPixels;
        // The video surface height is 80 percent of the screen width; for example, a screen 1080
        // px wide gives a height of 864 px.
        mSurfaceView.getLayoutParams().height = (int) (width * 8.0 / 10.0);

        // The holder is what startLiveView passes to startRealPlay as the render target.
        mSurfaceHolder = mSurfaceView.getHolder();

        mProgressBar = (ProgressBar) findViewById(R.id.window_progressbar);
        mProgressBar.setVisibility(View.INVISIBLE);

        mPlayIv = (ImageView) findViewById(R.id.window_play_iv);
        mStopIv = (ImageView) findViewById(R.id.live_stop_iv);
        mCallTimeTv = (TextView) findViewById(R.id.call_time);
        mCallTimeTv.setText("00:00");
        mUnlockDoorIv = (ImageView) findViewById(R.id.unlock_door);
        // Stays hidden until updateViewByCallInfo decides from the caller type whether unlocking
        // is offered.
        mUnlockDoorIv.setVisibility(View.INVISIBLE);
        mHangUpIv = (ImageView) findViewById(R.id.hang_up);
        mAnswerIv = (ImageView) findViewById(R.id.answer);
    }

    public void setListener() {
        mPlayIv.setOnClickListener(this);
        mStopIv.setOnClickListener(this);
        mUnlockDoorIv.setOnClickListener(this);
        mHangUpIv.setOnClickListener(this);
        mAnswerIv.setOnClickListener(this);

        mHungUpListener = new ICloudMessageManager.OnHungUpMessageListener() {
            @Override
            public void notifyHungUp() {
                // A remote hang-up is ignored between tapping answer and a successful answer,
                // because mHasAnswered is already true but mIsSpeaking is still false.
                if (!mHasAnswered || mIsSpeaking) {// 未接听或对讲中接收到门口机挂断消息
                    // No toast if the screen is already exiting. handleExit is still called, but
                    // its mExit guard makes the call a no-op.
                    if (!mExit) {
                        UIUtils.showToast(CallInFromOutDoorActivity.this, getString(R.string.kAlreadyHungUp));
                    }
                    AppLog.i(TAG, "receive hung up message handle exit");
                    handleExit();
                }
            }
        };
        // Registered here and unregistered in handleExit.
        CloudMessageManager.getInstance().registerHungUpMessageListener(mHungUpListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Stops only the preview. The call itself and the voice talk keep running.
            case R.id.live_stop_iv:
                stopLiveView();
                break;
            case R.id.hang_up:
                AppLog.i(TAG, "hang up handle exit");
                handleExit();
                break;
            case R.id.unlock_door:
                // mExit is checked at every stage, so leaving mid-request skips the dialog, the
                // network call, or the result toast, depending on when the user left.
                new AsyncTask<Void, Void, Boolean>() {
                    int errorCode;

                    @Override
                    protected void onPreExecute() {
                        if (!mExit) {
                            showWaitDialog();
                        }
                    }

                    @Override
                    protected Boolean doInBackground(Void... params) {
                        Boolean result = false;
                        if (!mExit) {
                            // Uses mDeviceNo from the caller info, which is 0 when no caller info
                            // was available.
                            result = InstantSignalBusiness
                                    .getInstance()
                                    .voiceTalkUnlock(mDevice, mDeviceNo);
                            if (!result) {
                                errorCode = ErrorsManager.getInstance().getLastError();
                            }
                        }
                        return result;
                    }

                    protected void onPostExecute(Boolean result) {
                        if (!mExit) {
                            dismissWaitDialog();
                            if (result) {
                                UIUtils.showToast(CallInFromOutDoorActivity.this, getString(R.string.kUnlockSuccess));
                            } else {
                                UIUtils.showToast(CallInFromOutDoorActivity.this, getString(R.string.kControlLockFailed));
                            }
                        }
                    }

                }.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
                break;
            case R.id.answer:
                // The first tap answers the call. After that, taps only toggle the audio mode.
                if (!mHasAnswered) {
                    // Stops the ring before answering. The player may already be released if exit
                    // has run.
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        try {
                            mMediaPlayer.stop();
                        } catch (IllegalStateException e) {//ignore
                        }
                    }

                    // Set before the task starts, so a second tap goes to the toggle branch
                    // instead of starting another answer.
                    mHasAnswered = true;

                    new AsyncTask<Void, Void, Boolean>() {
                        boolean success = false;
                        int errorCode = 0;

                        @Override
                        protected void onPreExecute() {
                            showWaitDialog();
                        }

                        @Override
                        protected Boolean doInBackground(Void... params) {
                            // The call status is queried first, and only status 2 proceeds. Voice
                            // talk starts on the intercom channel before the answer command is
                            // sent, and either failure returns false with the last error code.
                            mCallStatus = InstantSignalBusiness.getInstance().getCallStatus(mDevice);

                            if (mCallStatus == 2) {
                                success = VoiceTalkBusiness.getInstance().startVoiceTalk(mIntercomChannel);

                                if (!success) {
                                    errorCode = ErrorsManager.getInstance().getLastError();
                                    AppLog.e(TAG, "start voice talk failed : " + errorCode);
                                    return false;
                                }

                                success = InstantSignalBusiness.getInstance().sendAnswerCommand(mDevice);

                                if (!success) {
                                    errorCode = ErrorsManager.getInstance().getLastError();
                                    AppLog.e(TAG, "send answer command failed : " + errorCode);
                                    return false;
                                }

                                return true;
                            } else {
                                // -1 means the status query itself failed, so the error code is
                                // read and logged.
                                if (mCallStatus == -1) {
                                    errorCode = ErrorsManager.getInstance().getLastError();
                                    AppLog.e(TAG, "get call status failed : " + errorCode);
                                }

                                return false;
                            }
                        }

                        @Override
                        protected void onPostExecute(Boolean result) {
                            dismissWaitDialog();
                            if (!result) {
                                if (!mExit) {
                                    // Status 2 here means the voice talk or the answer command
                                    // failed, so the toast shows the error code. Other statuses
                                    // pick a message in the switch below.
                                    if (mCallStatus == 2) {
                                        UIUtils.showToast(CallInFromOutDoorActivity.this,
                                                getString(R.string.kAnswerFailed) + " : "
                                                        + errorCode);
                                    } else {
                                        switch (mCallStatus) {
                                            case 1:
                                                UIUtils.showToast(
                                                        CallInFromOutDoorActivity.this,
                                                        getResources().getString(
                                                                R.string.kErrorNoCalling));
                                                break;
                                            case 3:
                                                UIUtils.showToast(
                                                        CallInFromOutDoorActivity.this,
                                                        getResources().getString(
                                                                R.string.kErrorIsCallingNow));
                                                break;
                                            case -1:
                                                UIUtils.showToast(
                                                        CallInFromOutDoorActivity.this,
                                                        getResources().getString(
                                                                R.string.kErrorCommunication) + " : " + errorCode);
                                                break;
                                            default:
                                                UIUtils.showToast(
                                                        CallInFromOutDoorActivity.this,
                                                        getResources().getString(
                                                                R.string.kErrorCommunication));
                                                break;
                                        }

                                        AppLog.i(TAG, "call status (" + mCallStatus + ") incorrect handle exit");
                                    }

                                    // Every failure ends the call. Because mHasAnswered is true
                                    // and mIsSpeaking is false, handleExit then stops the voice
                                    // talk but sends neither a hang-up nor a refuse.
                                    handleExit();
                                }
                            } else {
                                // The answer succeeded after the user had already left. handleExit
                                // ran while mIsSpeaking was false, so it sent no hang-up; this
                                // thread stops the new talk and hangs up.
                                if (mExit) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            VoiceTalkBusiness.getInstance().stopVoiceTalk(mIntercomChannel);
                                            InstantSignalBusiness.getInstance().sendHungUpCommand(mDevice);
                                        }
                                    }).start();
                                    return;
                                }
                                // Marks the call as active. It switches the audio to communication
                                // mode, restarts the label at 00:00, and resets the start time so
                                // the 30-minute limit counts from now.
                                mIsSpeaking = true;
                                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                mAnswerIv.setImageResource(R.drawable.video_speak_s);
                                UIUtils.showToast(CallInFromOutDoorActivity.this, getString(R.string.kAnswerSuccess));
                                mCallTimeTv.setText("00:00");
                                mStartTimeMillis = System.currentTimeMillis();
                            }
                        }
                    }.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
                } else {
                    // The selected state means normal mode is on. A tap flips between
                    // MODE_IN_COMMUNICATION and MODE_NORMAL and flips the selection to match.
                    if (mAnswerIv.isSelected()) {
                        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        mAnswerIv.setSelected(false);
                    } else {
                        mAudioManager.setMode(AudioManager.MODE_NORMAL);
                        mAnswerIv.setSelected(true);
                    }
                }
                break;
            // Restarts the preview after the stop button was used, or after a failed start left
            // the play button showing.
            case R.id.window_play_iv:
                startLiveView();
                break;
            default:
                break;
        }
    }

    /**
     * 计算两个时间点之间经过的秒数
     */
    private int getTimePeriodSecond(long startTimeMillis, long currentTimeMillis) {
        // Integer division truncates; for example, 2999 ms gives 2 seconds.
        return (int) ((currentTimeMillis - startTimeMillis) / 1000);
    }

    /**
     * 格式化通话时间
     */
    private String formatCallTime(int timePeriodSecond) {
        // Minutes do not wrap at 60; for example, 125 gives "02:05" and 1800 gives "30:00".
        int minute = timePeriodSecond / 60;
        int second = timePeriodSecond % 60;
        String timeFormat = String.format("%02d:%02d", minute, second);
        return timeFormat;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The flag set in initData is cleared here, so only the first pause is skipped and any
        // later pause ends the call.
        if (mIsNeedWakeUp) {// if need wake up do not handle exit
            mIsNeedWakeUp = false;
        } else {
            AppLog.i(TAG, "onPause handle exit");
            handleExit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a wait dialog that an unfinished task may have left showing when the activity
        // was destroyed.
        dismissWaitDialog();
    }

    @Override
    public void onBackPressed() {
        AppLog.i(TAG, "backPressed");
        String message;
        // The confirm message depends on whether the call is active. Cancel does nothing, and
        // confirm exits through handleExit.
        if (mIsSpeaking) {
            message = getString(R.string.kConfirmExitSpeaking);
        } else {
            message = getString(R.string.kConfirmExitButNotAnswer);
        }
        new AlertDialog.Builder(this).setTitle(R.string.kPrompt).setMessage(message)
                .setPositiveButton(R.string.kConfirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppLog.i(TAG, "onBackPressed handle exit");
                        handleExit();
                    }
                }).setNegativeButton(R.string.kCancel, null).show();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Ticks that arrive while the activity is finishing are ignored, and the method always
        // returns false.
        if (!isFinishing()) {
            switch (msg.what) {
                case MSG_UPDATE_TIMER_MESSAGE:
                    if (!mExit) {
                        int totalSeconds = getTimePeriodSecond(mStartTimeMillis,
                                System.currentTimeMillis());

                        // The answer timeout is checked first. For example, an unanswered call at
                        // 31 seconds sets mIsAnswerTimeOut, which makes handleExit skip the refuse
                        // command, and the break stops the tick from being rescheduled.
                        if (totalSeconds > MAX_WAITING_ANSWER_SECONDS && !mHasAnswered) {
                            mIsAnswerTimeOut = true;
                            UIUtils.showToast(this, getString(R.string.kAnswerTimeOut));
                            AppLog.i(TAG, "answer time out handle exit");
                            handleExit();
                            break;
                        } else if (totalSeconds > MAX_INTERCOM_SECONDS && mIsSpeaking) {
                            UIUtils.showToast(this, getString(R.string.kIntercomEnd));
                            AppLog.i(TAG, "speak time out handle exit");
                            handleExit();
                            break;
                        }

                        String timeFormat = formatCallTime(totalSeconds);
                        mCallTimeTv.setText(timeFormat);

                        // Reschedules the next tick. The message is obtained with what 0 and then
                        // set to the tick code.
                        Message message = mHandler.obtainMessage(0);
                        message.what = MSG_UPDATE_TIMER_MESSAGE;
                        mHandler.sendMessageDelayed(message, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    private void handleExit() {
        if (!mExit) {
            mExit = true;

            // Removes pending ticks and any delayed startLiveView that is still queued from
            // updateViewByCallInfo.
            mHandler.removeCallbacksAndMessages(null);

            // 1.停止音频
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    try {
                        mMediaPlayer.stop();
                    } catch (IllegalStateException e) {
                        //ignore
                    }
                }
                // The ring player is released and set to null so that later answer taps and exit
                // calls skip it.
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            // 2.还原音频模式
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            // 3.取消挂断消息监听
            CloudMessageManager.getInstance().unregisterHungupMessageListener(mHungUpListener);
            MyApplication.getInstance().cancelKeepScreenOn();
            // Network teardown runs off the main thread. The preview is always stopped. An
            // answered call also stops the voice talk and sends a hang-up only if it was speaking.
            // An unanswered call is refused unless it timed out.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LiveViewBusiness.getInstance().stopRealPlay(mLiveViewChannel);

                    if (mHasAnswered) {
                        VoiceTalkBusiness.getInstance().stopVoiceTalk(mIntercomChannel);
                        if (mIsSpeaking) {
                            InstantSignalBusiness.getInstance().sendHungUpCommand(mDevice);
                        }
                    } else {
                        if (!mIsAnswerTimeOut) {
                            InstantSignalBusiness.getInstance().sendRefuseCommand(mDevice);
                        }
                    }
                }
            }).start();
            AppLog.i(TAG, "handle exit set speaking status false");
            // Clears the app-wide speaking flag before finishing.
            MyApplication.getInstance().setSpeakingStatus(false);

            finish();

            // When the screen was opened from the loading activity, MainActivity is started in a
            // new task after finish so the user lands on the main screen.
            if (mIsFromLoginActivity) {
                Intent i = new Intent(this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        }
    }

    /**
     * 根据呼叫信息更新视图
     */
    private void updateViewByCallInfo(CallerInfo caller) {
        // With no caller info, the preview still starts after 200 ms, unlocking stays hidden, and
        // the title stays empty as set in initUI.
        if (caller == null) {
            mUnlockDoorIv.setVisibility(View.INVISIBLE);
            mNoPlayLayout.setVisibility(View.INVISIBLE);
            mPlayLayout.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startLiveView();
                }
            }, 200);
        } else {
            int callerType = caller.getDeviceType();
            if (callerType == 2 || callerType == 3) {// 管理机和室内机不支持开锁
                mUnlockDoorIv.setVisibility(View.INVISIBLE);
            } else {
                mUnlockDoorIv.setVisibility(View.VISIBLE);
            }

            // Types other than 2 switch to the play layout and start the preview after a 200 ms
            // delay. Type 2 keeps the no-play layout.
            if (callerType != 2) {// 管理机不支持预览
                mNoPlayLayout.setVisibility(View.INVISIBLE);
                mPlayLayout.setVisibility(View.VISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startLiveView();
                    }
                }, 200);
            }

            // Caller types outside 1 to 4 leave the title empty.
            String callerInfo = "";
            if (callerType == 1) {
                callerInfo = String.format(getResources()
                                .getString(R.string.kOutdoorDeviceCallTitle), caller.getZoneNo(),
                        caller.getBuildingNo(), caller.getUnitNo(), caller.getDeviceNo());
            } else if (callerType == 2) {
                callerInfo = String.format(
                        getResources().getString(R.string.kManageDeviceCallTitle), caller.getZoneNo(),
                        caller.getDeviceNo());
            } else if (callerType == 3) {
                // The room number is floor times 100 plus the device number; for example, floor 12
                // and device 3 give 1203.
                callerInfo = String.format(getResources().getString(R.string.kIndoorDeviceCallTitle),
                        caller.getZoneNo(), caller.getBuildingNo(), caller.getUnitNo(),
                        (caller.getFloorNo() * 100 + caller.getDeviceNo()));
            } else if (callerType == 4) {
                callerInfo = String.format(getResources().getString(R.string.kWallDeviceCallTitle),
                        caller.getZoneNo(), caller.getDeviceNo());
            }

            mTitleTv.setText(callerInfo);
        }
    }

    /**
     * The ring loops until answer or exit stops it. The asset descriptor is closed once the data
     * source is set. On failure the stack trace is printed and the screen continues without sound.
     */
    private void callRing() {
        try {
            mMediaPlayer.reset();
            AssetFileDescriptor fd = getResources().openRawResourceFd(R.raw.ring);
            mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
                    fd.getLength());
            mMediaPlayer.setLooping(true);
            fd.close();
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules the first tick one second after creation, and handleMessage chains the rest.
     */
    private void sendUpdateTimerMessage() {
        Message message = mHandler.obtainMessage(MSG_UPDATE_TIMER_MESSAGE);
        mHandler.sendMessageDelayed(message, 1000);
    }

    private void showWaitDialog() {
        // Shows at most one dialog; a call while one exists does nothing.
        if (mShowWaitDialog == null) {
            mShowWaitDialog = UIUtils.showWaitDialog(this, false, false);
        }
    }

    private void dismissWaitDialog() {
        if (mShowWaitDialog != null) {
            if (mShowWaitDialog.isShowing()) {
                mShowWaitDialog.dismiss();
            }
            // Cleared so that the next showWaitDialog creates a new dialog.
            mShowWaitDialog = null;
        }
    }

    // 开始预览
    private void startLiveView() {
        // Before starting, the spinner appears and the play button is swapped for the stop button.
        // The result is then routed to the failure handler, to a background stop if the user has
        // exited, or to the success handler.
        new AsyncTask<Void, Void, Boolean>() {
            int errorCode = 0;

            @Override
            protected void onPreExecute() {
                mProgressBar.setVisibility(View.VISIBLE);
                mPlayIv.setVisibility(View.INVISIBLE);
                mStopIv.setVisibility(View.VISIBLE);
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // The last error code is read right after a failed start so the failure toast can
                // show it.
                boolean success = LiveViewBusiness.getInstance().startRealPlay(mLiveViewChannel, "",
                        2, mSurfaceHolder);
                if (!success) {
                    errorCode = ErrorsManager.getInstance().getLastError();
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (!result) {
                    AppLog.e(TAG,"start liveview failed : " + errorCode);
                    handleLiveViewFailed(errorCode);
                } else if (mExit) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            LiveViewBusiness.getInstance().stopRealPlay(mLiveViewChannel);
                        }
                    }).start();
                } else {
                    handleLiveViewSuccess();
                }
            }
        }.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
    }

    // 停止预览
    private void stopLiveView() {
        // Stops the preview in the background, then resets the controls so that the play button is
        // shown and the stop button is hidden.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                LiveViewBusiness.getInstance().stopRealPlay(mLiveViewChannel);
                return null;
            }

            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                mProgressBar.setVisibility(View.INVISIBLE);
                // The surface view is hidden and shown again in the same pass, so it ends up
                // visible.
                mSurfaceView.setVisibility(View.INVISIBLE);
                mSurfaceView.setVisibility(View.VISIBLE);
                mStopIv.setVisibility(View.INVISIBLE);
                mPlayIv.setVisibility(View.VISIBLE);
            }
        }.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
    }

    /**
     * Hides the spinner. The stop button stays visible so the user can end the preview.
     */
    private void handleLiveViewSuccess() {
        mProgressBar.setVisibility(View.INVISIBLE);
        mSurfaceView.setVisibility(View.VISIBLE);
        mStopIv.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the play button so the user can retry, and shows the error code captured by the
     * task.
     */
    private void handleLiveViewFailed(int errorCode) {
        mProgressBar.setVisibility(View.INVISIBLE);
        mStopIv.setVisibility(View.INVISIBLE);
        mPlayIv.setVisibility(View.VISIBLE);
        UIUtils.showToast(this, getString(R.string.kStartLiveViewFailed) + " : " + errorCode);
    }
}
