/*
 * Screen that shows an image verification code, lets the user type it, and retries login with the
 * account name and password passed in through Intent extras. initData reads the extras and the
 * cached image and builds the SMS prompt dialog, findViews binds and fills the views, and
 * setListener wires the clicks and the text watcher. Login runs in OBLATIXLoginAsyncTask. On
 * success it opens MainActivity and closes this screen and the stored LoginActivity. On failure it
 * branches on the error code to close, refresh the image, offer SMS verification or just show a
 * toast.
 */
package com.dalsabex.visualintercom.ui.control.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsabex.visualintercom.ConfigurePreference;
import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.constant.OBLATIXConstant;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.component.ClearEditText;
import com.dalsabex.visualintercom.utils.UIUtils;

public class OBLATIXInputImageVerifyCodeActivity extends BaseActivity implements
		View.OnClickListener {

	private ClearEditText mImageVerifyCodeEditText;
	private ImageView mImageVerifyCodeImageView;
	private ProgressBar mImageVerifyCodePb;
	private TextView mGetImageVerifyCodeTextView;
	private Button mLoginButton;

	/**
	 * Both credentials come from Intent extras and stay null if the caller did not supply them.
	 */
	private String mAccountName = null;
	private String mPassword = null;
	private String mImageVerifyCodeStr = null;

	/**
	 * Starts as the image cached in MyApplication and is replaced on each getImageCode call; null
	 * means the placeholder background is shown instead.
	 */
	private Drawable mImageVerifyCode = null;

	/**
	 * Built once in initData and reused each time login fails with the code that asks for SMS
	 * verification.
	 */
	private AlertDialog mSmsVerifyCodeDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oblatix_input_image_verify_code);
		// Order matters: findViews reads mImageVerifyCode set by initData, and setListener
		// attaches to views that findViews assigns.
		initData();
		findViews();
		setListener();
	}

	// 初始化数据
	private void initData() {
		mAccountName = getIntent().getStringExtra("AccountName");
		mPassword = getIntent().getStringExtra("Password");
		mImageVerifyCode = MyApplication.getInstance().getImageCodeDrawable();

		createSmsVerifyCodeDialog();
	}

	// 设置监听
	private void setListener() {
		mLeftBtn.setOnClickListener(this);
		mGetImageVerifyCodeTextView.setOnClickListener(this);
		mLoginButton.setOnClickListener(this);

		mImageVerifyCodeEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The check trims, so input of only spaces keeps the button disabled, although
				// login sends the untrimmed text.
				if (mImageVerifyCodeEditText.getText().toString().trim()
						.equals("")) {
					mLoginButton.setEnabled(false);
				} else {
					mLoginButton.setEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	// 查找Views
	private void findViews() {
		// mLeftBtn, mRightBtn and mTitleTv are the shared header controls inherited from
		// BaseActivity.
		mLeftBtn.setBackgroundResource(R.drawable.back_selector);
		mRightBtn.setVisibility(View.GONE);
		mTitleTv.setText(R.string.kVerifyAccount);
		mImageVerifyCodeEditText = (ClearEditText) findViewById(R.id.oblatix_image_verify_code_textview);
		mImageVerifyCodeImageView = (ImageView) findViewById(R.id.oblatix_image_verify_code_imageview);
		if (mImageVerifyCode != null) {
			mImageVerifyCodeImageView.setImageDrawable(mImageVerifyCode);
		} else {
			mImageVerifyCodeImageView
					.setImageResource(R.drawable.oblatix_image_verify_code_empty_bg);
		}
		mImageVerifyCodePb = (ProgressBar) findViewById(R.id.devicemanager_load_verify_code_pb);
		mImageVerifyCodePb.setVisibility(View.INVISIBLE);
		mGetImageVerifyCodeTextView = (TextView) findViewById(R.id.oblatix_image_verify_code_get_textview);
		mLoginButton = (Button) findViewById(R.id.oblatix_login_button);
		// Disabled until the text watcher sees non-blank input.
		mLoginButton.setEnabled(false);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.oblatix_image_verify_code_get_textview:
			getImageCode();
			break;
		case R.id.oblatix_login_button:
			login();
			break;
		case R.id.base_left_button:
			finish();
			break;
		default:
			break;
		}

	}

	// 获取验证码
	private void getImageCode() {

		// Each tap starts a new task; the image is hidden and the spinner shown until the fetch
		// returns.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				mImageVerifyCodeImageView.setVisibility(View.INVISIBLE);
				mImageVerifyCodePb.setVisibility(View.VISIBLE);

			}

			@Override
			protected Void doInBackground(Void... params) {
				// The fetch runs off the UI thread and leaves its result in the field for
				// onPostExecute; a null result falls back to the placeholder image.
				mImageVerifyCode = OBLATIXAccountBusiness.getInstance()
						.getImageCode(mAccountName);

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				mImageVerifyCodePb.setVisibility(View.INVISIBLE);
				mImageVerifyCodeImageView.setVisibility(View.VISIBLE);
				if (mImageVerifyCode != null) {
					mImageVerifyCodeImageView
							.setImageDrawable(mImageVerifyCode);
				} else {
					mImageVerifyCodeImageView
							.setImageResource(R.drawable.oblatix_image_verify_code_empty_bg);
				}
			}
		}.execute(null, null, null);

	}

	// 登录
	private void login() {

		// Sent as typed, without trimming.
		mImageVerifyCodeStr = mImageVerifyCodeEditText.getText().toString();

		// The SMS code is passed as an empty string because this screen only collects the image
		// code; the language flag comes from saved preferences.
		new OBLATIXLoginAsyncTask(this, mAccountName, mPassword,
				mImageVerifyCodeStr, "", ConfigurePreference.getInstance()
						.getLastLanguageState()).execute(null, null, null);
	}

	// 创建短信验证码界面弹窗
	public void createSmsVerifyCodeDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(R.string.kSMSVerifyCodePrompt);
		builder.setPositiveButton(R.string.kVerifyNow,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the SMS verification screen with the same login name and password
						// under request code 13, then closes this screen.
						mSmsVerifyCodeDialog.dismiss();
						intentFromAToBforResult(
								OBLATIXInputImageVerifyCodeActivity.this,
								OBLATIXBindDeviceSMSActivity.class, "LoginName",
								mAccountName, "LoginPassword", mPassword, 13);
						finish();
					}
				});
		builder.setNegativeButton(R.string.kCancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mSmsVerifyCodeDialog.dismiss();
					}
				});
		mSmsVerifyCodeDialog = builder.create();
	}

	private void intentFromAToBforResult(Context currentActivity,
			Class<?> nextActivity, String str1, String object1, String str2,
			String object2, int requestCode) {

		try {
			Intent intent = new Intent();
			// A null key skips that extra, so callers can pass fewer than two values.
			if (null != str1) {
				intent.putExtra(str1, object1);
			}
			if (null != str2) {
				intent.putExtra(str2, object2);
			}

			intent.setClass(currentActivity, nextActivity);
			startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 登录异步任务类
	public class OBLATIXLoginAsyncTask extends BaseLoginAsyncTask {
		private static final String TAG = "OBLATIXLoginAsyncTask";

		public OBLATIXLoginAsyncTask(Context context, String userName,
				String password, String imageVerifyCode, String smsVerifyCode,
				boolean boolLanguage) {
			super(context, userName, password, imageVerifyCode, smsVerifyCode,
					boolLanguage);
		}

		/**
		 * Created in onPreExecute and dismissed in onPostExecute, so it spans the whole login
		 * call.
		 */
		AlertDialog waitDialog;

		@Override
		protected void onPreExecute() {
			waitDialog = UIUtils.showWaitDialog(
					OBLATIXInputImageVerifyCodeActivity.this, false, false);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The wait dialog closes before either branch runs.
			waitDialog.dismiss();
			if (!result) {
				handleErrorCode(error);
			} else {
				// On success the app marks itself as no longer first-run and turns on auto-login
				// before leaving the login flow.
				OBLATIXConstant.isFirst = false;
				ConfigurePreference.getInstance().saveAutoLoginState(true);
				Intent intent = new Intent();
				intent.setClass(mContext, MainActivity.class);
				intent.putExtra("IS_FROM_CLOUDMESSAGE", false);
				startActivity(intent);
				finish();
				// Closing the stored LoginActivity as well, when there is one, removes both login
				// screens so the user is not taken back to them.
				LoginActivity mLoginActivity = MyApplication.getInstance()
						.getLoginActivity();
				if (mLoginActivity != null) {
					mLoginActivity.finish();
				}
			}
		}

		/**
		 * The message text comes from ErrorsManager for every code, but the code decides what
		 * happens next.
		 */
		public void handleErrorCode(int error) {
			String errorDetail = ErrorsManager.getInstance().getErrorString(
					error);

			switch (error) {
			// For these two codes the message is shown and this screen closes.
			case 101014:
			case 101015:
				UIUtils.showToast(OBLATIXInputImageVerifyCodeActivity.this,
						errorDetail);
				finish();
				break;
			// For these codes the message is shown and a fresh image is fetched, so the user
			// retries with a new code.
			case 101011:
			case 105002:
				UIUtils.showToast(OBLATIXInputImageVerifyCodeActivity.this,
						errorDetail);
				getImageCode();
				break;
			// No toast here; the user is asked whether to switch to SMS verification.
			case 106002:
				mSmsVerifyCodeDialog.show();
				break;
			// Any other code only shows the message and leaves the screen open for another try.
			default:
				UIUtils.showToast(OBLATIXInputImageVerifyCodeActivity.this,
						errorDetail);
				break;
			}
		}
	}

}
