/*
 * Collects a user name and a password typed twice, checks them locally, then calls
 * OBLATIXAccountBusiness from background tasks. Registration chains two tasks:
 * VerifyAccountAsyncTask checks the name, and only its successful onPostExecute starts
 * RegistAccountAsyncTask, which reads the mUserName and mSetPassword fields that register() wrote
 * before the first task started. A password reset runs ResetPasswordAsyncTask directly with the
 * account and code taken from the intent. Each task opens a wait dialog when constructed and
 * dismisses it in onPostExecute. On failure a task shows the error code it read from ErrorsManager
 * on the background thread; on success it opens LoginActivity.
 */
package com.dalsabex.visualintercom.ui.control.register;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dalsabex.visualintercom.ConfigurePreference;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.ui.component.ClearEditText;
import com.dalsabex.visualintercom.ui.control.login.LoginActivity;
import com.dalsabex.visualintercom.utils.UIUtils;
import com.dalsabex.visualintercom.utils.Utils;
import com.videogo.restful.bean.resp.RegisterRespInfo;

/**
 * Last step of both the registration and the forgotten-password flows. The "Type" extra picks the
 * flow: "OBLATIX_REGISTER" shows the user-name row and registers a new account. Every other value is
 * treated as a password reset by getBtnStatus and onClick.
 */
public class OBLATIXConfirmPWDActivity extends BaseActivity implements View.OnClickListener{
	private ClearEditText mCEUser;
	private ClearEditText mCEPWD1;
	private ClearEditText mCEPWD2;
	private Button mBTNFinish;
	private RelativeLayout mRLUser;
	/**
	 * mAccount and mCode come from the intent extras and are passed unchanged to both the reset
	 * call and the registration call.
	 */
	private String mAccount;
	private String mCode;
	/**
	 * mSetPassword and mUserName are written when Finish is pressed and read later by the task
	 * chain, so the tasks use the values from that press rather than the live field text.
	 */
	private String mSetPassword;
	private String mUserName;
	private InputMethodManager mInputMethodManager;
	private String mType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// findViews must run before initData and setListener, because both of them use the views
		// it looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oblatix_confirm_password);
		findViews();
		initData();
		setListener();
	}

	private void initData() {
		mAccount = getIntent().getStringExtra("VerifyAccount");
		mCode = getIntent().getStringExtra("VerifyCode");
		mType = getIntent().getStringExtra("Type");
		// Only these two type values change the title and the user row; any other value leaves
		// both as the layout defines them.
		if (mType.equals("OBLATIX_REGISTER")) {
			mTitleTv.setText(R.string.kSetAccountInfo);
			mRLUser.setVisibility(View.VISIBLE);
		} else if (mType.equals("OBLATIX_FORFET_PWD")) {
			mTitleTv.setText(R.string.kModifyPassword);
			mRLUser.setVisibility(View.GONE);
		}
		// Computes the initial button state before any listener is attached, so the screen opens
		// with Finish disabled while the required fields are empty.
		mBTNFinish.setEnabled(getBtnStatus());
	}

	private void setListener() {
		mBTNFinish.setOnClickListener(this);
		mLeftBtn.setOnClickListener(this);
		mCEUser.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Recomputes the button state on every edit, so Finish tracks the current
				// emptiness of the fields.
				mBTNFinish.setEnabled(getBtnStatus());
				String editable = mCEUser.getText().toString();
				String str = Utils.usernameFilter(editable);
				// Writes the filtered text back only when the filter removed or changed something;
				// setText re-enters this watcher, and unchanged text issues no further setText.
				if (!editable.equals(str)) {
					mCEUser.setText(str);
				}
				// Moves the cursor to the end, which matters after setText has replaced the
				// content.
				mCEUser.setSelection(mCEUser.length());							
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		mCEPWD1.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				mBTNFinish.setEnabled(getBtnStatus());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		mCEPWD2.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				mBTNFinish.setEnabled(getBtnStatus());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void findViews() {
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mLeftBtn.setBackgroundResource(R.drawable.back_selector);
		mRightBtn.setVisibility(View.GONE);
		mCEUser = (ClearEditText) findViewById(R.id.ce_oblatix_confirmpwd_user);
		mCEPWD1 = (ClearEditText) findViewById(R.id.ce_oblatix_confirmpwd_pwd1);
		mCEPWD2 = (ClearEditText) findViewById(R.id.ce_oblatix_confirmpwd_pwd2);
		mBTNFinish = (Button) findViewById(R.id.oblatix_confirmpwd_finish);
		mRLUser = (RelativeLayout) findViewById(R.id.rl_oblatix_confirmpwd_user);
	}
	
	/**
	 * Checks only that the required fields are non-empty: the user name plus both passwords for
	 * registration, or the two passwords otherwise. For example, registering with an empty name
	 * and both passwords filled gives false; content rules are applied later in register and
	 * passwordValidity.
	 */
	private boolean getBtnStatus(){
		if (mType.equals("OBLATIX_REGISTER")) {
			return !(TextUtils.isEmpty(mCEUser.getText().toString())
				|| TextUtils.isEmpty(mCEPWD1.getText().toString()) || TextUtils
					.isEmpty(mCEPWD2.getText().toString()));
		} else {
			return !(TextUtils.isEmpty(mCEPWD1.getText().toString()) || TextUtils
					.isEmpty(mCEPWD2.getText().toString()));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.oblatix_confirmpwd_finish:
			// Hides the keyboard before any toast or wait dialog appears.
			mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			if (mType.equals("OBLATIX_REGISTER")) {
				register();
			} else {
				retrievePassword();
			}
			break;
		case R.id.base_left_button:finish();
			break;
		}
	}
	
	private void register(){
		// The user name is trimmed but the passwords are not, so spaces count toward the password
		// length and must match exactly.
		mUserName = mCEUser.getText().toString().trim();
		mSetPassword = mCEPWD1.getText().toString();
		String confirmPwd = mCEPWD2.getText().toString();
		// Checks run in order, and the first failure shows its toast and stops. For example, "abc"
		// fails the length check (3 < 4) before the digit check runs, while "1234" passes the
		// length check and then stops at the digits-only check.
		if (mUserName.length() < 4) {
			UIUtils.showToast(this, getString(R.string.kSP7UserNameLengthLimit));
		} else if (Utils.isContainDigitalOnly(mUserName)) {
			UIUtils.showToast(this, getString(R.string.kUsernameCannotDigitalOnly));
		} else if (Utils.isContainUnderlineOnly(mUserName)) {
			UIUtils.showToast(this, getString(R.string.kUsernameCannotUnderlineOnly));
		} else if (passwordValidity(mSetPassword)) {
			if (!confirmPwd.equals(mSetPassword)) {
				UIUtils.showToast(this,getString(R.string.kErrorApplicationPasswordNotMatch));
			} else {
				// Only the name check starts here; registration itself is started from this task's
				// onPostExecute.
				new VerifyAccountAsyncTask(mUserName).execute();
				
			}
		}
	}
	
	private void retrievePassword(){
		mSetPassword = mCEPWD1.getText().toString();
		String confirmPwd = mCEPWD2.getText().toString();
		if (passwordValidity(mSetPassword)) {
			if (!confirmPwd.equals(mSetPassword)) {
				UIUtils.showToast(this, getString(R.string.kErrorApplicationPasswordNotMatch));
			} else {
				// Reset sends the account and code from the intent together with the new password.
				new ResetPasswordAsyncTask(mAccount, mCode, mSetPassword).execute();
			}
		}
	}

	/**
	 * Accepts lengths 6 to 16 inclusive; for example, a 5-character or a 17-character password
	 * stops at the first test. Each later Utils check shows its own toast and returns false, and
	 * only a password that passes all four checks returns true.
	 */
	protected boolean passwordValidity(String password){
		boolean b = false;
		if (password.length() < 6 || password.length() > 16) {
			UIUtils.showToast(this, getString(R.string.kSP7PasswordLengthLimit));
		} else if (Utils.isContainSameoneChar(password)) {
			UIUtils.showToast(this, getString(R.string.kPasswordCannotSameChar));
		} else if (Utils.isContainDigitalOnly(password)) {
			UIUtils.showToast(this, getString(R.string.kPasswordCannotDigitalOnly));
		} else if (Utils.isContainCharacterOnly(password)) {
			UIUtils.showToast(this, getString(R.string.kPasswordCannotCharOnly));
		} else {
			return true;
		}
		return b;
	}
	

    protected class RegistAccountAsyncTask extends AsyncTask<Void,Void,Boolean> {
        /**
         * The dialog is created by the field initializer, so it appears as soon as the task is
         * constructed on the UI thread, before execute runs.
         */
        final AlertDialog mWaitDialog = UIUtils.showWaitDialog(OBLATIXConfirmPWDActivity.this,false,false);
        private String registName;
        private String registPwd;
        private String registAccount;
        private String registSmsCode;
        private Boolean mIsChina;
        /**
         * error stays 0 on success and is filled from ErrorsManager on the background thread only
         * when the call fails.
         */
        private int error=0;

        protected RegistAccountAsyncTask(Boolean isChina, String userName, String password,
                                          String account, String smsCode){
        	mIsChina = isChina;
        	registName = userName;
        	registPwd = password;
        	registAccount = account;
        	registSmsCode = smsCode;
        }
        
        @Override
        protected Boolean doInBackground(Void... params) {
        	RegisterRespInfo info;
        	// isChina selects which argument slots receive the account and code: the first pair
        	// when true, the last pair when false, and the unused pair gets empty strings.
        	if(mIsChina){
        	info = OBLATIXAccountBusiness.getInstance().registerAccount(
        			mIsChina,registName, registPwd,registAccount, registSmsCode,"","");
        	}else{
        	 info = OBLATIXAccountBusiness.getInstance().registerAccount(
        			mIsChina,registName, registPwd,"", "",registAccount, registSmsCode);
        	}
        	
            // A null response counts as failure, and the last error is read immediately on the
            // same background thread.
            if(null == info)
                error = ErrorsManager.getInstance().getLastError();
            return null != info;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mWaitDialog.dismiss();
            
            if(result){
            	Intent i = new Intent(OBLATIXConfirmPWDActivity.this,LoginActivity.class);
        		// 11 marks a finished registration and 12 a finished reset; the same codes are
        		// used as request codes in OBLATIXInputCodeActivity.
        		i.putExtra("Type", 11);
        		startActivity(i);
        		UIUtils.showToast(OBLATIXConfirmPWDActivity.this, getString(R.string.kRegistSucceed));
            } else {
                // On failure the activity stays open with the fields kept, so the user can correct
                // them and press Finish again.
                UIUtils.showErrorInfoToast(OBLATIXConfirmPWDActivity.this, error);
            }
        }
    }
	
    protected class ResetPasswordAsyncTask extends AsyncTask<Void,Void,Boolean> {
        final AlertDialog mWaitDialog = UIUtils.showWaitDialog(OBLATIXConfirmPWDActivity.this,false,false);
        private String verifyAccount;
        private String smsVerifyCode;
        private String newPassword;
        private int error=0;

        protected ResetPasswordAsyncTask(String username, String smsCode, String password){
        	verifyAccount = username;
        	smsVerifyCode = smsCode;
        	newPassword = password;
        }
        
        @Override
        protected Boolean doInBackground(Void... params) {
            // resetPassword reports success as a boolean; the error code is read only when it
            // returns false.
            boolean succ = OBLATIXAccountBusiness.getInstance().resetPassword(verifyAccount,smsVerifyCode,newPassword);
            if(!succ)
                error = ErrorsManager.getInstance().getLastError();
            return succ;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mWaitDialog.dismiss();
            
            if(result){
            	Intent i = new Intent(OBLATIXConfirmPWDActivity.this,LoginActivity.class);
        		i.putExtra("Type", 12);
        		startActivity(i);
        		UIUtils.showToast(OBLATIXConfirmPWDActivity.this, getString(R.string.kResetPasswordSucceed));
            } else {
                UIUtils.showErrorInfoToast(OBLATIXConfirmPWDActivity.this, error);
            }
        }
    }
    
    protected class VerifyAccountAsyncTask extends AsyncTask<Void,Void,Boolean> {
        final AlertDialog mWaitDialog = UIUtils.showWaitDialog(OBLATIXConfirmPWDActivity.this,false,false);
        private String verifyAccount;
        private int error=0;

        protected VerifyAccountAsyncTask(String userName){
        	verifyAccount = userName;
        }
        
        @Override
        protected Boolean doInBackground(Void... params) {
            // If the name check fails, the error is shown and registration never starts.
            boolean succ = OBLATIXAccountBusiness.getInstance().isAccountNameVerify(verifyAccount);
            if(!succ)
                error = ErrorsManager.getInstance().getLastError();
            return succ;
        }

		@Override
        protected void onPostExecute(Boolean result) {
            mWaitDialog.dismiss();
            
            if(result){
            	// The stored language state sets the isChina flag; OBLATIXInputCodeActivity uses
            	// the same state to choose the SMS prompt over the email prompt.
            	if (ConfigurePreference.getInstance().getLastLanguageState()) {
            		new RegistAccountAsyncTask(true,mUserName,mSetPassword,mAccount,mCode).execute();
        		} else {
        			new RegistAccountAsyncTask(false,mUserName,mSetPassword,mAccount,mCode).execute();
        		}
            } else {
                UIUtils.showErrorInfoToast(OBLATIXConfirmPWDActivity.this, error);
            }
        }
    }
}
