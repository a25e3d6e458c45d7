/*
 * Screen for entering a verification code sent to bind an account. On creation, and whenever the
 * re-send label is tapped, it requests a new code on a worker thread and starts a 60-second
 * countdown. The countdown thread posts one message per second to MyHandler, which updates the
 * re-send label. Confirming starts a login task carrying the entered code, but only after the
 * latest send request has succeeded. A successful login opens MainActivity. onDestroy stops the
 * timer and drops any queued ticks.
 */
package com.dalsabex.visualintercom.ui.control.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsabex.visualintercom.ConfigurePreference;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.utils.UIUtils;

public class OBLATIXBindDeviceSMSActivity extends BaseActivity implements
		View.OnClickListener {
	private Context mContext;
	private Button mSmsVerifyConfirmBtn;
	private EditText mSmsVerifyEditText;
	private TextView mSmsVerifyTimer;
	private TextView mSmsVerifyTitle;
	/**
	 * Seconds left, written by the timer thread and read by MyHandler on the UI thread.
	 */
	private int mTotalTime;
	private Handler mMsgHandler = new MyHandler();
	private String mLoginName;
	private String mLoginPassword;
	private String mSmsVerifyCode;
	/**
	 * True only after the most recent send request reports success; it is written from the worker
	 * thread.
	 */
	private volatile boolean mIsSMSBind;
	/**
	 * Each send request takes the next number, and a worker stores its result only if its number
	 * is still the current one.
	 */
	private int mSendRequestId;
	private Thread mTimerThread;
	public static final int SMS_CODE_MESSAGE_WHAT = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_verify_code_layout);
		findViews();
		initData();
		setListener();
	}

	private void findViews() {
		mLeftBtn.setBackgroundResource(R.drawable.back_selector);
		mLeftBtn.setOnClickListener(this);
		mRightBtn.setVisibility(View.GONE);
		mTitleTv.setText(R.string.kSMSVerifyCode);

		mSmsVerifyEditText = (EditText) findViewById(R.id.devicemanager_sms_verify_edittext);
		mSmsVerifyTimer = (TextView) findViewById(R.id.sms_verify_timer);
		mSmsVerifyTitle = (TextView) findViewById(R.id.sms_verify_title_textview);
		mSmsVerifyConfirmBtn = (Button) findViewById(R.id.sms_verify_code_confirm_btn);

	}

	private void initData() {
		mSmsVerifyConfirmBtn.setText(R.string.kDone);

		mContext = this;
		// The same preference is passed as isChinese to the login task in verifySMS.
		if (ConfigurePreference.getInstance().getLastLanguageState()) {
			mSmsVerifyEditText.setHint(R.string.kSMSVerifyCode);
			mSmsVerifyTitle.setText(R.string.kInputSMSVerifyCodePrompt);
		} else {
			mSmsVerifyEditText.setHint(R.string.kEmailVerifyCode);
			mSmsVerifyTitle.setText(R.string.kInputEmailVerifyCodePrompt);
		}
		mSmsVerifyEditText.setText("");

		mLoginName = getIntent().getStringExtra("LoginName");
		mLoginPassword = getIntent().getStringExtra("LoginPassword");

		startGetSmsCodeAndTimer();
	}

	private void setListener() {
		mSmsVerifyConfirmBtn.setOnClickListener(this);
		mSmsVerifyTimer.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sms_verify_timer:
			startGetSmsCodeAndTimer();
			break;
		case R.id.sms_verify_code_confirm_btn:
			verifySMS();
			break;
		case R.id.base_left_button:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Refuses until the current send request has succeeded, and refuses an empty code after
	 * trimming.
	 */
	private void verifySMS() {
		if (mIsSMSBind) {
			mSmsVerifyCode = mSmsVerifyEditText.getText().toString().trim();
			if (TextUtils.isEmpty(mSmsVerifyCode)) {
				UIUtils.showToast(mContext, getString(R.string.kVerifyCodeNotNull));
			} else {
				// Passes an empty image code and the entered code as the SMS code. doInBackground
				// ignores the Void arguments.
				new SMSLoadAsyncTask(mContext, mLoginName, mLoginPassword, "",
						mSmsVerifyCode, ConfigurePreference.getInstance()
								.getLastLanguageState()).execute(
						(Void[]) new Void[] { null, null, null });
			}
		} else {
			UIUtils.showToast(mContext, getString(R.string.kGetVerifyCodeFail));
		}
	}

	/**
	 * The flag is cleared and the id is bumped under the same lock the worker uses, so an older
	 * reply cannot be accepted. Example: if request 1 returns true after request 2 has started,
	 * mSendRequestId is 2, so the reply is dropped and only request 2's result counts.
	 */
	private void startGetSmsCodeAndTimer() {
		final int requestId;
		synchronized (this) {
			mIsSMSBind = false;
			requestId = ++mSendRequestId;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean sent = OBLATIXAccountBusiness.getInstance()
						.requestSendVerifyCodeForAccountBind(mLoginName,
								mLoginPassword);
				synchronized (OBLATIXBindDeviceSMSActivity.this) {
					if (requestId == mSendRequestId) {
						mIsSMSBind = sent;
					}
				}
			}
		}).start();
		// 开始计时
		smsCodeTimer();
	}

	/**
	 * Resets the count to 60 and starts a thread that posts a tick for each value from 60 down to
	 * 0, which is 61 messages, one second apart.
	 */
	protected void smsCodeTimer() {
		mTotalTime = 60;
		mTimerThread = new Thread(new Runnable() {

			@Override
			public void run() {
				while (mTotalTime >= 0
						&& !Thread.currentThread().isInterrupted()) {
					Message msg = new Message();
					msg.what = SMS_CODE_MESSAGE_WHAT;
					if (mMsgHandler != null) {
						mMsgHandler.sendMessage(msg);
					}
					// Skips the sleep after posting the 0 tick, so the thread ends right after the
					// last update.
					if (mTotalTime != 0) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
							return;
						}
					}
					mTotalTime--;
				}
			}
		});
		mTimerThread.start();
	}

	@Override
	protected void onDestroy() {
		// Stops the timer and removes ticks already queued, so the handler does not update views
		// after the activity is gone.
		if (mTimerThread != null) {
			mTimerThread.interrupt();
		}
		mMsgHandler.removeMessages(SMS_CODE_MESSAGE_WHAT);
		super.onDestroy();
	}

	/***
	 * 处理短信验证码计时的Handler
	 * 
	 */
	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SMS_CODE_MESSAGE_WHAT:
				String reObtainStr = mContext.getResources().getString(
						R.string.kGetVerifyCodeAgain);
				if (mTotalTime > 0) {
					// 灰色
					mSmsVerifyTimer.setTextColor(Color.GRAY);
					mSmsVerifyTimer.setEnabled(false);
					mSmsVerifyTimer.setText(reObtainStr + "(" + mTotalTime
							+ ")");
				} else {
					mSmsVerifyTimer.setTextColor(mContext.getResources()
							.getColor(R.color.free_registration_text_color));
					mSmsVerifyTimer.setEnabled(true);
					mSmsVerifyTimer.setText(reObtainStr);
				}
				break;
			}
		}
	}

	/***
	 * 后台获取短信绑定的Asynctask
	 * 
	 */
	public class SMSLoadAsyncTask extends BaseLoginAsyncTask {
		private static final String TAG = "LoadAsyncTask";
		private Context mContext;
		/**
		 * Shown as soon as the task is constructed in verifySMS, and dismissed in onPostExecute.
		 */
		final AlertDialog mWaitDialog = UIUtils.showWaitDialog(
				OBLATIXBindDeviceSMSActivity.this, false, false);

		public SMSLoadAsyncTask(Context context, String name, String password,
				String imageCode, String code, boolean isChinese) {
			super(context, name, password, imageCode, code, isChinese);
			mContext = context;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			mWaitDialog.dismiss();
			if (result) {
				Intent intent = new Intent(OBLATIXBindDeviceSMSActivity.this,
						MainActivity.class);
				UIUtils.showToast(mContext,
						getString(R.string.kBindDeviceSuccess));
				startActivity(intent);
				finish();
			} else {
				UIUtils.showToast(mContext,
						ErrorsManager.getInstance().getErrorString(error));
			}
		}

	}
}
