/*
 * Drives a screen that takes an account (an email, or a user name or email when resetting a
 * password) and an image verification code, asks the server to send a verification code, and then
 * opens OBLATIXInputCodeActivity. The constructor looks up views on the hosting activity, attaches
 * listeners, reads the "Type" and "Account" intent extras and fetches the first image code. Each
 * image fetch stores a new timestamp in mIdentityCode, and the send request passes that same value
 * with the typed code. After a successful send, a background thread counts mTotalTime down and
 * posts to MyHandler, which updates the button on the handler's thread.
 */
package com.dalsabex.visualintercom.ui.control.register;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalsabex.visualintercom.ConfigurePreference;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.ui.component.ClearEditText;
import com.dalsabex.visualintercom.utils.UIUtils;
import com.dalsabex.visualintercom.utils.Utils;
import com.videogo.restful.bean.resp.RetrievePwdRespInfo;

public class OBLATIXInterRegisterControl implements View.OnClickListener{

	private OBLATIXInputPhoneActivity mActivity;
	private View mRootView;
	private ClearEditText mCEInputphone;
	private Button mBtnGetCode;
	private RelativeLayout mRLInterFragment;
	private ClearEditText mImageVerifyEditText;
	private ImageView mImageCodeImageView;
	private ProgressBar mLoadingVerifyCodePb;
	private String mImageCodeStr;
	private String mIdentityCode;
	protected static final int SMS_CODE_MESSAGE_WHAT = 1;
	/**
	 * Created while the object is constructed, so it is bound to the constructing thread's Looper;
	 * the countdown thread posts here so that button changes run on that thread.
	 */
	private Handler mMsgHandler = new MyHandler();
	private String mType;
	private String mAccount;
	private String mVerifyAccount;
	/**
	 * Seconds left in the resend countdown; while it is above zero the text watchers keep the send
	 * button disabled, and both failure paths reset it to 0.
	 */
	private int mTotalTime;
	
	public OBLATIXInterRegisterControl(OBLATIXInputPhoneActivity mActivity) {
		super();
		this.mActivity = mActivity;
		findViews(mRootView);
		setListeners();
		initData();
	}
	/**
	 * 初始化View
	 * @param rootView 根View
	 */
	private void findViews(View rootView) {
		mActivity.getTvTitle().setText(R.string.kInputEmail);
		mCEInputphone = (ClearEditText) mActivity.findViewById(R.id.ce_oblatix_inputphone_nember);
		mCEInputphone.setHint(R.string.kEmail);
		mBtnGetCode = (Button)mActivity.findViewById(R.id.btn_oblatix_inputphone_get_code);
		mRLInterFragment = (RelativeLayout)mActivity.findViewById(R.id.rl_oblatix_inputphone_verify);
		mRLInterFragment.setVisibility(View.VISIBLE);
		mImageVerifyEditText = (ClearEditText)mActivity.findViewById(R.id.ce_oblatix_inputphone_verify);
		mImageCodeImageView = (ImageView) mActivity.findViewById(R.id.devicemanager_image_verify_code_img);
		mLoadingVerifyCodePb = (ProgressBar)mActivity.findViewById(R.id.devicemanager_load_verify_code_pb);
	}
	/**
	 * 设置各监听事件
	 */
	private void setListeners() {
		mBtnGetCode.setOnClickListener(this);
		mImageCodeImageView.setOnClickListener(this);
		mCEInputphone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The button is enabled only when both fields hold non-blank text and no countdown
				// is running; the second watcher below applies the same rule, so editing either
				// field re-evaluates it.
				if(!mCEInputphone.getText().toString().trim().equals("") && !mImageVerifyEditText.getText().toString().trim().equals("") && mTotalTime <= 0) {
					mBtnGetCode.setEnabled(true);
				} else {
					mBtnGetCode.setEnabled(false);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		mImageVerifyEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!mCEInputphone.getText().toString().trim().equals("") && !mImageVerifyEditText.getText().toString().trim().equals("") && mTotalTime <= 0) {
					mBtnGetCode.setEnabled(true);
				} else {
					mBtnGetCode.setEnabled(false);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}
	/**
	 * 初始化参数或传参
	 */
	private void initData() {
		// This starting value is replaced as soon as GetImageCodeAsyncTask runs, because every
		// image fetch generates its own identity code.
		mIdentityCode = String.valueOf(System.currentTimeMillis());
		mType = mActivity.getIntent().getStringExtra("Type");
		mAccount = mActivity.getIntent().getStringExtra("Account");
		// In the password-reset flow the field also accepts a user name, so only the title and
		// hint change here; the email-format check in onClick is skipped for this type.
		if (mType != null && mType.equals("OBLATIX_FORFET_PWD")) {
			mActivity.getTvTitle().setText(R.string.kVerifyAccount);
			mCEInputphone.setHint(mActivity.getResources().getString(R.string.kUserName)+"/"+mActivity.getResources().getString(R.string.kEmail));
		}
		if (mAccount!=null && !mAccount.equals("")) {
			mCEInputphone.setText(mAccount);
		}
		// No countdown can be running yet, so unlike the watchers this check looks only at the two
		// fields.
		if(!mCEInputphone.getText().toString().trim().equals("") && !mImageVerifyEditText.getText().toString().trim().equals("")) {
			mBtnGetCode.setEnabled(true);
		} else {
			mBtnGetCode.setEnabled(false);
		}
		getImageCode();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.devicemanager_image_verify_code_img:
				getImageCode();
				break;
			case R.id.btn_oblatix_inputphone_get_code:
				// Checks run in order: empty account, then the email format (only for
				// "OBLATIX_REGISTER"), then an empty image code; each failure shows a toast and
				// sends nothing.
				mVerifyAccount = mCEInputphone.getText().toString().trim();
				if(TextUtils.isEmpty(mVerifyAccount)) {
					UIUtils.showToast(mActivity,mActivity.getString(R.string.kEmailNotNull));
					break;
				} else {
					if (mType != null && mType.equals("OBLATIX_REGISTER"))
						if (!Utils.isEmailValid(mVerifyAccount)) {
							UIUtils.showToast(mActivity,mActivity.getString(R.string.kEmailInvalid));
							break;
						}
				}
				mImageCodeStr = mImageVerifyEditText.getText().toString().trim();
				if(TextUtils.isEmpty(mImageCodeStr)) {
					UIUtils.showToast(mActivity,mActivity.getString(R.string.kVerifyCodeNotNull));
				} else {
					// Only "OBLATIX_REGISTER" uses the register request. Any other type uses the
					// reset-password request, whose response supplies the phone number passed to
					// the next screen.
					if (mType.equals("OBLATIX_REGISTER"))
						new GetSmsCodeAsyncTaskRegist(mIdentityCode, mVerifyAccount, mImageCodeStr).execute(new Void[]{null, null, null});
					else 
						new GetSmsCodeAsyncTaskPsd(mIdentityCode, mVerifyAccount, mImageCodeStr).execute(new Void[]{null, null, null});
				}
				break;
		}
	}
	/**
	 * 获取验证码
	 */
	protected void getImageCode() {
		// Clearing the field fires its text watcher, which disables the send button until a new
		// code is typed for the new image.
		mImageVerifyEditText.setText("");
		new GetImageCodeAsyncTask().execute(new Void[] {null, null, null});
	}
	
	/**
	 * 获取验证码Task
	 *
	 */
	protected class GetImageCodeAsyncTask extends AsyncTask<Void, Void, Drawable> {
		
		@Override
		protected void onPreExecute() {
			mLoadingVerifyCodePb.setVisibility(View.VISIBLE);
			mImageCodeImageView.setVisibility(View.GONE);
		}
		
		@Override
		protected Drawable doInBackground(Void... params) {
			// A new timestamp is stored before the request, so the image shown and the identity
			// code sent later with the typed answer belong to the same fetch.
			mIdentityCode = String.valueOf(System.currentTimeMillis());
			return OBLATIXAccountBusiness.getInstance().getImageCode(mIdentityCode);
		}

		@Override
		protected void onPostExecute(Drawable result) {
			mLoadingVerifyCodePb.setVisibility(View.GONE);
			mImageCodeImageView.setVisibility(View.VISIBLE);
			mImageCodeImageView.setImageDrawable(result);
		}
		
	}
	/**
	 * 请求发送注册账号的验证码
	 */
	private class GetSmsCodeAsyncTaskRegist extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Field initialisers run when the task is constructed in onClick, so the wait dialog
		 * appears before execute() and is dismissed in onPostExecute.
		 */
		final AlertDialog mWaitDialog = UIUtils.showWaitDialog(mActivity, false, false);
		private int error = 0;
		private String identityCode;
		private String registAccount;
		private String verifyImageCode;
		
		public GetSmsCodeAsyncTaskRegist(String identityCode,String registAccount,String imageCode) {
			this.identityCode = identityCode;
			this.registAccount = registAccount;
			this.verifyImageCode = imageCode;
		}
		@Override
		protected Boolean doInBackground(Void... params) {
			// The error code is read on the worker thread right after the failed call, then shown
			// by onPostExecute on the UI thread.
			boolean succ = OBLATIXAccountBusiness.getInstance().requestSendVerifyCodeForRegisterAccount(identityCode, registAccount, verifyImageCode);
			if (!succ)
				error = ErrorsManager.getInstance().getLastError();
			return succ;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			mWaitDialog.dismiss();
			if (result) {
				// The countdown starts before the next screen opens, so the resend button stays
				// locked if the user comes back; request code 11 marks the register flow, and 12
				// marks the reset flow below.
				smsCodeTimer();
				mActivity.IntentFromAToB(mActivity, OBLATIXInputCodeActivity.class,"VerifyAccount",
						mVerifyAccount,"Type",
						mActivity.getIntent().getStringExtra("Type"), 11);
			} else {
				mTotalTime = 0;
				UIUtils.showErrorInfoToast(mActivity,this.error);
				// Fetching a new image after a failure clears the typed code and replaces
				// mIdentityCode, so a retry sends a fresh identity code and image answer.
				getImageCode();
			}
		}
	}
	/**
	 * 请求发送重置密码的验证码
	 */
	public class GetSmsCodeAsyncTaskPsd extends AsyncTask<Void, Void, RetrievePwdRespInfo> {
		final AlertDialog mWaitDialog = UIUtils.showWaitDialog(mActivity, false, false);
		private int error = 0;
		private String verifyAccount;
		private String verifyIdentityCode;
		private String verifyImageCode;

		public GetSmsCodeAsyncTaskPsd(String identityCode, String userName, String imageCode) {
			this.verifyAccount = userName;
			this.verifyIdentityCode = identityCode;
			this.verifyImageCode = imageCode;
		}
		
		@Override
		protected RetrievePwdRespInfo doInBackground(Void... params) {
			// The last saved language setting is sent along with the account, identity code and
			// image code; a null result counts as failure.
			RetrievePwdRespInfo info = OBLATIXAccountBusiness.getInstance().requestSendVerifyCodeForResetPwd(ConfigurePreference.getInstance().getLastLanguageState(), verifyAccount, verifyIdentityCode, verifyImageCode);
			if(info == null)
				error = ErrorsManager.getInstance().getLastError();
			return info;
		}
		@Override
		protected void onPostExecute(RetrievePwdRespInfo result) {
			mWaitDialog.dismiss();
			if (result != null) {
				smsCodeTimer();
				mActivity.IntentFromAToB(mActivity, OBLATIXInputCodeActivity.class,"VerifyAccount",
						mVerifyAccount,"PhoneNumber",result.getPhoneNumber(),
						"Type",
						mActivity.getIntent().getStringExtra("Type"), 12);
			} else {
				mTotalTime = 0;
				UIUtils.showErrorInfoToast(mActivity,error);
				getImageCode();
			}
		}
	}
	
	/**
	 * 短息验证码倒计数
	 */
	protected void smsCodeTimer() {
		// Example: starting at 60, the loop posts once for each value from 60 down to 0 and sleeps
		// one second after every post except the one for 0, so 61 messages arrive over about 60
		// seconds and the loop ends when mTotalTime reaches -1.
		mTotalTime = 60;
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (mTotalTime >= 0) {
					Message msg = new Message();
					msg.what = SMS_CODE_MESSAGE_WHAT;
					if(mMsgHandler != null)
						mMsgHandler.sendMessage(msg);
					// Skipping the sleep at 0 lets the final "restore" message go out straight
					// after the last one-second wait.
					if (mTotalTime != 0) {
						try {
							Thread.sleep(1000L);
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
	 * 短信时间计数异步操作Handler
	 *
	 */
	protected class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SMS_CODE_MESSAGE_WHAT:
				String reObtainStr = mActivity.getResources().getString(R.string.kGetVerifyCode);
				// Values 60 to 1 show a grey, disabled button labelled with the seconds left, for
				// example "(60)"; at 0 the plain label returns and the button is enabled without
				// checking the fields, until the next edit runs the watchers again.
				if (mTotalTime > 0) {
					mBtnGetCode.setTextColor(Color.GRAY);
					mBtnGetCode.setEnabled(false);
					mBtnGetCode.setText(reObtainStr + "(" + mTotalTime + ")");
				}else{
					mBtnGetCode.setTextColor(Color.BLACK);
					mBtnGetCode.setEnabled(true);
					mBtnGetCode.setText(reObtainStr);
				}
				break;
			default:
				break;
			}
		}
	}
}
