/*
 * Drives the account-input step for either registration or password reset, chosen by the "Type"
 * intent extra, using views of the owning activity. The account field is prefilled from the
 * "Account" extra, and the get-code button is enabled only while the field has text and no
 * countdown is running. A click starts one of two AsyncTasks. Each shows a wait dialog when
 * created and requests a verification code. On success it starts a 60-second countdown and opens
 * the code-entry screen. The countdown thread and MyHandler share mTotalTime: the thread
 * decrements it once a second, and the handler redraws the button from its current value.
 */
package com.dalsabex.visualintercom.ui.control.register;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dalsabex.visualintercom.ConfigurePreference;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.ui.component.ClearEditText;
import com.dalsabex.visualintercom.utils.UIUtils;
import com.videogo.restful.bean.resp.RetrievePwdRespInfo;

/**
 * 国内注册&忘记密码，输入手机号Control
 */
public class OBLATIXChinaRegistAndForgetPsdControl implements View.OnClickListener {
	/**
	 * 输入手机号Activity
	 */
	private OBLATIXInputPhoneActivity mActivity;
	
	/**
	 * 验证码倒计时时间
	 */
	private int mTotalTime;
	/**
	 * A timestamp taken once in initData and sent as the identity code with every code request
	 * this controller makes.
	 */
	private String mIdentityCode;
	
	/**
	 * 输入的信息
	 */
	private ClearEditText mCEInputphone;
	/**
	 * 获取验证码按钮
	 */
	private Button mBtnGetCode;
	/**
	 * 验证区域，此处隐藏
	 */
	private RelativeLayout mRLInterFragment;
	/**
	 * Handles messages on the looper of the thread that constructs the controller; MyHandler
	 * changes views, so that thread has to be the UI thread.
	 */
	private Handler mMsgHandler = new MyHandler();
	
	private String mAccount;
	/**
	 * 类别：注册或忘记密码
	 */
	private String mType;
	/**
	 * 需要验证的账号，用户名或手机号
	 */
	private String mVerifyAccount;
	
	/**
	 * These keys name the extras passed to the code-entry screen; Type is also read back from the
	 * activity's own intent.
	 */
	protected static final String PhoneNumber = "PhoneNumber";
	protected static final String VerifyAccount = "VerifyAccount";
	protected static final String Type = "Type";
	/**
	 * 验证码倒计时
	 */
	protected static final int SMS_CODE_MESSAGE_WHAT = 1;

	public OBLATIXChinaRegistAndForgetPsdControl(OBLATIXInputPhoneActivity activity) {
		mActivity = activity;
		findViews();
		setListeners();
		initData();
	}
	
	private void findViews(){
		mActivity.getTvTitle().setText(R.string.kInputPhoneNum);
		mCEInputphone = (ClearEditText) mActivity.findViewById(R.id.ce_oblatix_inputphone_nember);
		mCEInputphone.setHint(R.string.kPhoneNum);
		mBtnGetCode = (Button) mActivity.findViewById(R.id.btn_oblatix_inputphone_get_code);
		mRLInterFragment = (RelativeLayout) mActivity.findViewById(R.id.rl_oblatix_inputphone_verify);
		mRLInterFragment.setVisibility(View.GONE);
	}
	
	private void setListeners(){
		mBtnGetCode.setOnClickListener(this);
		
		/**
		 * 输入框监听
		 */
		mCEInputphone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// While the countdown is above zero, typing cannot re-enable the button.
				if (TextUtils.isEmpty(mCEInputphone.getText().toString().trim()) || mTotalTime > 0) {
					mBtnGetCode.setEnabled(false);
				} else {
					mBtnGetCode.setEnabled(true);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	/**
	 * 判断类型，设置界面
	 */
	private void initData(){
		mIdentityCode = System.currentTimeMillis() + "";
		// 注册或忘记密码
		mType = mActivity.getIntent().getStringExtra("Type");
		// 用户名或手机号
		mAccount = mActivity.getIntent().getStringExtra("Account");
		// Any type other than "OBLATIX_FORFET_PWD", including a missing one, gets phone-number
		// input: digits only and at most 11 characters.
		if (mType != null && mType.equals("OBLATIX_FORFET_PWD")) {
			mActivity.getTvTitle().setText(R.string.kVerifyAccount);
			mCEInputphone.setHint(new StringBuilder(mActivity.getResources().getString(R.string.kUserName)).append("/").append(mActivity.getResources().getString(R.string.kPhoneNum)).toString());
		} else {
			// The filter is set before the prefill below, so a prefilled account is also cut to 11
			// characters.
			mCEInputphone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
			mCEInputphone.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		if (!TextUtils.isEmpty(mAccount)) {
			mCEInputphone.setText(mAccount);
		}

		// Covers the no-prefill case, where setText is never called and the text watcher does not
		// fire.
		if (TextUtils.isEmpty(mCEInputphone.getText().toString().trim())) {
			mBtnGetCode.setEnabled(false);
		} else {
			mBtnGetCode.setEnabled(true);
		}
	}
	
	/**
	 * 事件处理，获取短信验证码
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_oblatix_inputphone_get_code:
			mVerifyAccount = mCEInputphone.getText().toString().trim();
			if (TextUtils.isEmpty(mVerifyAccount)) {
				UIUtils.showToast(mActivity,
						mActivity.getString(R.string.kPhoneNumNotNull));
				return;
			}
			// 验证码类型不同，发送验证码
			if(mType.equals("OBLATIX_REGISTER")){
				// The image code is always passed as an empty string.
				new GetSmsCodeAsyncTaskRegist(mIdentityCode, mVerifyAccount, "").execute(null,null,null);
			}else if(mType.equals("OBLATIX_FORFET_PWD")){
				new GetSmsCodeAsyncTaskPsd(mIdentityCode, mVerifyAccount, "").execute(null,null,null);
			}
			break;
		}
	}
	
	/**
	 * 验证码倒计时
	 */
	protected void smsCodeTimer() {
		// Starts at 60, and each pass sends a message, sleeps one second and then decrements.
		// Values 60 down to 0 produce 61 messages, and the button shows "(60)" through "(1)"
		// before the message at 0 restores it.
		mTotalTime = 60;
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (mTotalTime >= 0) {
					Message msg = new Message();
					msg.what = SMS_CODE_MESSAGE_WHAT;
					if (mMsgHandler != null) {
						mMsgHandler.sendMessage(msg);
					}
					// Skipping the sleep at 0 lets the loop end right after the final message.
					if (0 != mTotalTime) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					mTotalTime--;
				}
			}
		}).start();
	}

	/**
	 * 显示验证信息，倒计时
	 */
	protected class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SMS_CODE_MESSAGE_WHAT:
				String reObtainStr = mActivity.getResources().getString(
						R.string.kGetVerifyCode);
				// A positive count shows the label with the seconds left, for example "label(42)",
				// on a gray, disabled button. Zero or below restores the plain label and enables
				// the button.
				if (mTotalTime > 0) {
					mBtnGetCode.setTextColor(Color.GRAY);
					mBtnGetCode.setEnabled(false);
					mBtnGetCode.setText(new StringBuilder(reObtainStr).append(
							"(").append(mTotalTime).append(")").toString());
				} else {
					mBtnGetCode.setTextColor(Color.BLACK);
					mBtnGetCode.setEnabled(true);
					mBtnGetCode.setText(reObtainStr);
				}
				break;
			}
		}
	}
	
	/**
	 * 发送忘记密码验证码
	 */
	public class GetSmsCodeAsyncTaskPsd extends
			AsyncTask<Void, Void, RetrievePwdRespInfo> {
		private String verifyIdentityCode;
		private String verifyImageCode;
		private String verifyAccount;
		private int error = 0;
		/**
		 * The field initializer runs when the task is constructed, so the dialog appears before
		 * execute() and is dismissed in onPostExecute.
		 */
		final AlertDialog mWaitDialog = UIUtils.showWaitDialog(mActivity,
				false, false);

		public GetSmsCodeAsyncTaskPsd(String identityCode, String userName,
				String imageCode) {
			verifyAccount = userName;
			verifyIdentityCode = identityCode;
			verifyImageCode = imageCode;
		}

		@Override
		protected RetrievePwdRespInfo doInBackground(Void... params) {
			RetrievePwdRespInfo retrievePwdRespInfo = OBLATIXAccountBusiness
					.getInstance().requestSendVerifyCodeForResetPwd(
							ConfigurePreference.getInstance()
									.getLastLanguageState(), verifyAccount,
							verifyIdentityCode, verifyImageCode);
			// A null response means failure, and the error code is read right away so it belongs
			// to this request.
			if (retrievePwdRespInfo == null) {
				error = ErrorsManager.getInstance().getLastError();
			}
			return retrievePwdRespInfo;
		}

		@Override
		protected void onPostExecute(RetrievePwdRespInfo result) {
			mWaitDialog.dismiss();
			if (result != null) {
				smsCodeTimer();
				// Request code 12 marks the reset flow, and register uses 11. Only reset forwards
				// the phone number from the response. Both forward the original Type extra.
				mActivity.IntentFromAToB(mActivity,
						OBLATIXInputCodeActivity.class, VerifyAccount,
						mVerifyAccount, PhoneNumber, result.getPhoneNumber(),
						Type, mActivity.getIntent().getStringExtra(Type),
						12);
			} else {
				// Zeroing the counter lets the text watcher enable the button on the next edit. It
				// also makes a running countdown thread decrement to -1 and leave its loop.
				mTotalTime = 0;
				UIUtils.showErrorInfoToast(mActivity, error);
			}
		}
	}
	
	/**
	 * 注册，发送验证码
	 */
	private class GetSmsCodeAsyncTaskRegist extends
			AsyncTask<Void, Void, Boolean> {
		private String identityCode;
		private String verifyImageCode;
		private String registAccount;
		int error = 0;
		final AlertDialog mWaitDialog = UIUtils.showWaitDialog(mActivity,
				false, false);

		public GetSmsCodeAsyncTaskRegist(String idCode, String accountName,
				String imgCode) {
			identityCode = idCode;
			registAccount = accountName;
			verifyImageCode = imgCode;
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			boolean sent = OBLATIXAccountBusiness.getInstance()
					.requestSendVerifyCodeForRegisterAccount(identityCode, registAccount, verifyImageCode);
			if (!sent) {
				// Read right after the failed send, for the error toast in onPostExecute.
				error = ErrorsManager.getInstance().getLastError();
			}
			return sent;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			mWaitDialog.dismiss();
			if (result) {
				smsCodeTimer();
				mActivity.IntentFromAToB(mActivity,
						OBLATIXInputCodeActivity.class,
						VerifyAccount, mVerifyAccount,
						Type,
						mActivity.getIntent()
								.getStringExtra(Type),
						11);
			} else {
				mTotalTime = 0;
				UIUtils.showErrorInfoToast(mActivity, error);
			}
		}
	}
}
