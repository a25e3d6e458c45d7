/*
 * Runs an outgoing call from the app to the management center through the indoor device. onCreate
 * sends the call command in the background and starts a ringtone once the command succeeds. A
 * one-second timer either counts toward a 30-tick no-answer timeout or, once talk starts, drives
 * the elapsed-time display. A cloud response message starts two-way voice talk on the intercom
 * camera. A cloud hang-up message, the hang-up button, a confirmed back press, a watched
 * broadcast, a timeout or a call or voice-talk failure all lead to handleExit, which runs its
 * teardown at most once.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.business.indoordevice.InstantSignalBusiness;
import com.dalsabex.visualintercom.business.play.VoiceTalkBusiness;
import com.dalsabex.visualintercom.entity.device.OBLATIXCamera;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.dalsabex.visualintercom.manager.interfaces.ICloudMessageManager;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.ui.component.CustomSurfaceView;
import com.dalsabex.visualintercom.utils.UIUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class CallCenterActivity extends BaseActivity implements View.OnClickListener {
	private TextView mCallStatusTextView;
	private TextView mTalkTimeTextView;
	private TextView mCallCenterTextView;
	private TextView mVoiceTalkModeChangeTextView;
	private TextView mHangupTextView;

	private ImageView mCallIcon;
	private LinearLayout mNoConnectLayout;
	private LinearLayout mConnectLayout;
	private ImageView mCallNoAnswerIcon;
	private ProgressBar mProgressBar;
	private ImageView mPlayIv;
	private ImageView mStopIv;
	private SurfaceHolder mSurfaceHolder;

	private CustomSurfaceView mSurfaceView;
	private IndoorDevice mIndoorDevice;
	private OBLATIXCamera mLiveViewCamera = null;
	private OBLATIXCamera mIntercomCamera = null;

	// 通话时长
	private Timer mTimer = null;
	/**
	 * Seconds counter shared by both timer phases: while waiting it ticks toward the timeout, and
	 * handleVoiceTalkSuccess resets it to 0 so it then counts talk time.
	 */
	private int mCount = 0;

	// 等待接听动画
	private Animation mCallWaitAnimation = null;

	private ICloudMessageManager.OnResponseMessageListener mResponseMessageListener = null;
	private ICloudMessageManager.OnHungUpMessageListener mHungUpMessageListener = null;

	/**
	 * Created on the main thread during construction, so runnables posted from the Timer thread
	 * run where views may be touched.
	 */
	private Handler mHandler = new Handler();
	private boolean mIsSpeakerOpen = false; // 是否开启了扬声器
	/**
	 * Written by CallCenterAsyncTask on a worker thread and read by handleExit's worker thread to
	 * decide whether any cancel or hang-up command is sent.
	 */
	private boolean mIsConnect = false; // 是否连接上
	private boolean mIsAnswer = false; // 是否接听
	private boolean mIsSpeaking = false; // 是否对讲中
	/**
	 * Volatile because background code reads it to drop or undo work that finishes after
	 * handleExit has started.
	 */
	private volatile boolean mIsExit = false;

	/**
	 * Released and set to null in handleExit, so code that touches the ringtone first checks for
	 * null or for mIsExit.
	 */
	private MediaPlayer mMediaPlayer = new MediaPlayer();

	// 音频管理
	private AudioManager mAudioManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_center_layout);

		// 初始化相关数据
		initData();
		// 初始化UI界面
		initView();
		// 注册广播接收器
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		filter.addAction("CALL_RINGING");
		// Registered on the application context, so onDestroy must unregister through the same
		// object; each of the three actions ends the call through mReceiver.
		MyApplication.getInstance().registerReceiver(mReceiver, filter);

		// 保持常亮
		MyApplication.getInstance().keepScreenOn();
		// 取消锁屏
		MyApplication.getInstance().cancelLockScreen();

		// 发送呼叫指令
		new CallCenterAsyncTask().executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);

		// 呼叫等待超时 如果30s主机还未接听则取消呼叫；对讲中则刷新通话时长
		mTimer.schedule(new TimerTask() {
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// The first tick runs at once (delay 0, period 1000 ms), so while waiting
						// mCount reaches 30 on the 30th tick, about 29 seconds after the screen
						// opens.
						if (!mIsSpeaking) {
							mCount++;
							if (mCount >= 30) {
								UIUtils.showToast(CallCenterActivity.this, getString(R.string.kCallTimeOut));
								handleExit();
							}
						} else {
							// 格式化通话时间
							String time = formatCallTime(mCount++);
							// formatCallTime gets the value before the increment, so the first
							// tick after answer shows 00:00, and the tick that sees mCount 125
							// shows 02:05.
							mCallStatusTextView.setText(time);
						}
					}
				});
			}
		}, 0, 1000);
	}

	/**
	 * 初始化相关数据
	 */
	@SuppressWarnings("deprecation")
	private void initData() {
		// Both cameras come from the indoor device's call settings and are kept for the whole
		// call: mLiveViewCamera for preview, which is stopped on exit, and mIntercomCamera for
		// voice talk.
		mIndoorDevice = IndoorDeviceBusiness.getInstance().getIndoorDevice();
		mLiveViewCamera = mIndoorDevice.getCallLiveViewCamera();
		mIntercomCamera = mIndoorDevice.getCallIntercomCamera();

		mCallWaitAnimation = AnimationUtils.loadAnimation(this, R.anim.call_wait_animation);
		LinearInterpolator interpolator = new LinearInterpolator();
		mCallWaitAnimation.setInterpolator(interpolator);

		mTimer = new Timer();

		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Earpiece mode is the starting state, matching mIsSpeakerOpen being false; handleExit
		// restores MODE_NORMAL.
		mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

		mResponseMessageListener = new ICloudMessageManager.OnResponseMessageListener() {
			@Override
			public void notifyResponse() {
				// Set before voice talk starts so that handleExit stops the talk session even if
				// it runs while StartVoiceTalkAsyncTask is still in flight.
				mIsAnswer = true;
				if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
					try {
						mMediaPlayer.stop();// 停止铃声
					} catch (IllegalStateException e) {
					}
				}
				mCallStatusTextView.setText("开启对讲中...");

				// 启动对讲
				new StartVoiceTalkAsyncTask().executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
			}
		};
		// Both cloud listeners are removed only in handleExit, not in onDestroy.
		CloudMessageManager.getInstance().registerResponseMessageListener(mResponseMessageListener);

		mHungUpMessageListener = new ICloudMessageManager.OnHungUpMessageListener() {
			@Override
			public void notifyHungUp() {
				// 客户端不主动挂断的话， 收到云服务器的取消呼叫的消息代表室内机已经挂断
				UIUtils.showToast(CallCenterActivity.this, getString(R.string.kAlreadyHungUp));
				handleExit();
			}
		};
		CloudMessageManager.getInstance().registerHungUpMessageListener(mHungUpMessageListener);
	}

	/**
	 * 初始化UI界面
	 */
	private void initView() {
		mLeftBtn.setVisibility(View.INVISIBLE); // 隐藏左边按钮
		mRightBtn.setVisibility(View.INVISIBLE); // 隐藏右边按钮
		mTitleTv.setText(R.string.kCallCenter);

		mNoConnectLayout = (LinearLayout) findViewById(R.id.no_connect_status_layout);
		mNoConnectLayout.setVisibility(View.VISIBLE);
		mCallNoAnswerIcon = (ImageView) findViewById(R.id.call_no_answer_icon);
		// 延迟启动动画
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mCallWaitAnimation != null) {
					mCallNoAnswerIcon.startAnimation(mCallWaitAnimation);
				}
			}
		}, 200);

		mCallIcon = (ImageView) findViewById(R.id.call_icon);
		mCallCenterTextView = (TextView) findViewById(R.id.call_center_textview);
		mCallCenterTextView.setText(R.string.kManageCenter);
		mCallStatusTextView = (TextView) findViewById(R.id.call_status_textview);
		mCallStatusTextView.setText(getString(R.string.kCallConnecting));

		mConnectLayout = (LinearLayout) findViewById(R.id.connect_status_layout);

		mSurfaceView = (CustomSurfaceView) findViewById(R.id.window_surfaceview);
		// 设置surfaceView的高度
		int w = getResources().getDisplayMetrics().widthPixels;
		// Preview height is 80% of screen width, e.g. a 1080 px wide screen gives an 864 px tall
		// surface.
		mSurfaceView.getLayoutParams().height = (int) (w * 8.0 / 10.0);
		mSurfaceHolder = mSurfaceView.getHolder();

		mProgressBar = (ProgressBar) findViewById(R.id.window_progressbar);
		mProgressBar.setVisibility(View.INVISIBLE);
		mPlayIv = (ImageView) findViewById(R.id.window_play_iv);
		mStopIv = (ImageView) findViewById(R.id.live_stop_iv);
		mPlayIv.setOnClickListener(this);
		mStopIv.setOnClickListener(this);

		mTalkTimeTextView = (TextView) findViewById(R.id.talk_time_textview);
		mTalkTimeTextView.setText("00:00");

		mVoiceTalkModeChangeTextView = (TextView) findViewById(R.id.voicetalk_mode_change_textview);
		mVoiceTalkModeChangeTextView.setOnClickListener(this);
		mHangupTextView = (TextView) findViewById(R.id.hangup_textview);
		mHangupTextView.setOnClickListener(this);
	}

	/**
	 * 呼叫铃声
	 */
	private void callRing() {
		try {
			// reset returns the player to its idle state, so setDataSource is legal whatever the
			// player did before.
			mMediaPlayer.reset();
			AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.ring);
			mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			mMediaPlayer.setLooping(true);
			// MediaPlayer allows the descriptor to be closed once setDataSource has returned;
			// looping keeps the ring going until notifyResponse or handleExit stops it.
			afd.close();
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		} catch (IllegalStateException e) {
			// Errors are only logged: a ringtone failure does not end the call.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mPlayIv) {
			// 启动预览
			startLiveView();
		} else if (v == mStopIv) {
			// 停止预览
			stopLiveView();
		} else if (v == mHangupTextView) { // 挂断按钮
			handleExit();
		} else if (v == mVoiceTalkModeChangeTextView) { // 切换扬声器
			// Speaker on maps to MODE_NORMAL and earpiece to MODE_IN_COMMUNICATION, and the text
			// view's selected state mirrors mIsSpeakerOpen.
			mIsSpeakerOpen = !mIsSpeakerOpen;

			if (mIsSpeakerOpen) { // 扬声器模式
				mVoiceTalkModeChangeTextView.setSelected(true);
				mAudioManager.setMode(AudioManager.MODE_NORMAL);
			} else { // 听筒模式
				mVoiceTalkModeChangeTextView.setSelected(false);
				mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate on the application context.
		MyApplication.getInstance().unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back only leaves through the dialog's confirm button and
		// handleExit; the message differs for waiting versus talking.
		String message = null;
		if (!mIsSpeaking) {
			message = getString(R.string.kConfirmExitCalling);
		} else {
			message = getString(R.string.kConfirmExitSpeaking);
		}

		new AlertDialog.Builder(this).setTitle(R.string.kPrompt).setMessage(message)
				.setPositiveButton(R.string.kConfirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						handleExit();
					}
				}).setNegativeButton(R.string.kCancel, null).show();
	}

	/**
	 * 处理退出事件
	 */
	private void handleExit() {
		// This guard makes the teardown run once, although the timer, listeners, receiver, buttons
		// and failing tasks can each call handleExit.
		if (!mIsExit) {
			mIsExit = true;
		} else {
			return;
		}

		// 取消计时器
		mTimer.cancel();
		// Ticks already posted to mHandler can still run after cancel; the mIsExit guard stops a
		// late timeout from tearing down twice.
		mTimer = null;

		// 取消监听外部系统通知的事件
		CloudMessageManager.getInstance().unregisterResponseMessageListener(mResponseMessageListener);
		CloudMessageManager.getInstance().unregisterHungupMessageListener(mHungUpMessageListener);

		// 关闭动画
		if (mCallWaitAnimation != null) {
			mCallNoAnswerIcon.clearAnimation();
		}
		// 释放资源
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				try {
					mMediaPlayer.stop();// 停止铃声
				} catch (IllegalStateException e) {
				}
			}

			// A released player cannot be reused, so it is nulled; the null check in
			// notifyResponse relies on this.
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

		// 重置audioMode
		mAudioManager.setMode(AudioManager.MODE_NORMAL);

		// 取消保持常亮
		MyApplication.getInstance().cancelKeepScreenOn();

		// Network commands and camera stops run on a plain thread, so finish() is not held up by
		// them.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 有连接上才发送指令
				if (mIsConnect) {
					// Before talk starts the call is cancelled, and after it starts it is hung up;
					// nothing is sent if the call command never succeeded.
					if (!mIsSpeaking) {
						// 主动取消
						InstantSignalBusiness.getInstance().sendCancelCallCommand(mIndoorDevice);
					} else {
						InstantSignalBusiness.getInstance().sendHungUpCommand(mIndoorDevice);
					}
				}

				if (mIsAnswer) {
					VoiceTalkBusiness.getInstance().stopVoiceTalk(mIntercomCamera);
				}
				// Preview is stopped whether or not the user ever started it.
				mLiveViewCamera.stopLiveView();
			}
		}).start();

		this.finish();
	}

	/**
	 * 启动预览
	 */
	private void startLiveView() {
		// onPreExecute and onPostExecute run on the UI thread and only doInBackground touches the
		// camera; the boolean result picks which handler restores the controls.
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected void onPreExecute() {
				mProgressBar.setVisibility(View.VISIBLE);
				mPlayIv.setVisibility(View.INVISIBLE);
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				boolean result = mLiveViewCamera.startLiveView("", 2, mSurfaceHolder);
				return result;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (!result) {
					handleLiveViewFailed();
				} else {
					handleLiveViewSuccess();
				}
			}
		}.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
	}

	/**
	 * 停止预览
	 */
	private void stopLiveView() {
		// The play button reappears at once, before the camera has actually stopped.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				mPlayIv.setVisibility(View.VISIBLE);
			}

			@Override
			protected Void doInBackground(Void... params) {
				mLiveViewCamera.stopLiveView();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				mSurfaceView.setVisibility(View.INVISIBLE);
				mSurfaceView.setVisibility(View.VISIBLE);
			}
		}.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
	}

	/**
	 * format通话时间
	 * 
	 * @param timePeriodSecond 通话秒数
	 * @return mm:ss 格式的时间
	 */
	private String formatCallTime(int timePeriodSecond) {
		// For example 125 seconds gives minute 2 and second 5, so "02:05"; past 99 minutes the
		// minute field grows beyond two digits.
		int minute = timePeriodSecond / 60;
		int secord = timePeriodSecond % 60;
		String timeFormart = String.format("%02d:%02d", minute, secord);
		return timeFormart;
	}

	/**
	 * 启动对讲成功
	 */
	private void handleVoiceTalkSuccess() {
		// Switches the timer from timeout counting to talk time: mIsSpeaking turns the tick into a
		// display update, and mCount restarts from 0.
		mIsSpeaking = true;
		mCount = 0;

		mCallNoAnswerIcon.setVisibility(View.INVISIBLE);
		mCallIcon.setVisibility(View.INVISIBLE);

		if (mCallWaitAnimation != null) {
			mCallNoAnswerIcon.clearAnimation();
		}

		UIUtils.showToast(this, getString(R.string.kStartVoiceTalkSuccess));
	}

	/**
	 * 启动对讲失败
	 */
	private void handleVoiceTalkFailed() {
		UIUtils.showToast(this, getString(R.string.kErrorCommunication));
		// A voice-talk failure ends the whole call, not just the talk.
		handleExit();
	}

	/**
	 * 预览成功
	 */
	private void handleLiveViewSuccess() {
		mProgressBar.setVisibility(View.INVISIBLE);
		mPlayIv.setVisibility(View.INVISIBLE);
		mStopIv.setVisibility(View.VISIBLE);
	}

	/**
	 * 预览失败
	 */
	private void handleLiveViewFailed() {
		// Restores the play button so the user can try preview again.
		mProgressBar.setVisibility(View.INVISIBLE);
		mStopIv.setVisibility(View.INVISIBLE);
		mPlayIv.setVisibility(View.VISIBLE);
		UIUtils.showToast(this, getString(R.string.kStartLiveViewFailed));
	}

	/**
	 * Every registered action (screen off, system dialogs closing, "CALL_RINGING") ends the call;
	 * the intent's contents are not inspected.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			handleExit();
		}
	};

	/**
	 * 发送呼叫指令的异步任务类
	 * 
	 * @Description: 需要耗时的操作，如网络手机通信等在异步任务执行 否则有可能导致ANR错误，产生应用停止的提示对话框
	 */
	class CallCenterAsyncTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			// 发送呼叫指令
			boolean result = InstantSignalBusiness.getInstance().sendCallCommand(mIndoorDevice);
			mIsConnect = result;
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// After handleExit, mMediaPlayer is null and the activity is finishing, so a late
			// result must neither ring nor exit again.
			if (!mIsExit) {
				if (!result) {
					UIUtils.showToast(CallCenterActivity.this, getString(R.string.kCallFailed));
					handleExit();
				} else {
					// 发送指令返回结果为true,则表示呼叫指令发送成功
					// 启动呼叫铃声
					callRing();
					// 在主线程更新呼叫状态文本
					mCallStatusTextView.setText(getString(R.string.kCallWaitAnswer));
				}
			}
		}
	}

	/**
	 * 启动对讲任务
	 */
	class StartVoiceTalkAsyncTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			boolean result = VoiceTalkBusiness.getInstance().startVoiceTalk(mIntercomCamera);
			// If exit began while the start was in flight, handleExit's worker may already have
			// issued its stop, so a session that opens now is stopped here.
			if (result && mIsExit) {
				VoiceTalkBusiness.getInstance().stopVoiceTalk(mIntercomCamera);
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Once exiting, the UI handlers are skipped because their views belong to a finishing
			// activity.
			if (mIsExit) {
				return;
			}
			if (!result) {
				handleVoiceTalkFailed();
			} else {
				handleVoiceTalkSuccess();
			}
		}
	}
}
