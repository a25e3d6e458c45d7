/*
 * Shows where the code was sent and a field to type it, checks the code in the background through
 * OBLATIXAccountBusiness.checkVerifyCodeValid, and on success starts OBLATIXConfirmPWDActivity for
 * a result with the account, code and type. The request code is 11 for registration and 12 for any
 * other type. When the child returns result 2 for either request code, onActivityResult finishes
 * this screen with result 2 as well. The shown destination prefers the PhoneNumber extra and falls
 * back to VerifyAccount, and the prompt picks SMS or email wording by the stored language state.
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
import android.widget.Button;
import android.widget.TextView;

import com.dalsabex.visualintercom.ConfigurePreference;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.ui.component.ClearEditText;
import com.dalsabex.visualintercom.utils.UIUtils;

/**
 * Lets the user enter the code sent to the account. A valid code opens OBLATIXConfirmPWDActivity,
 * passing on the account, the code and the type.
 */
public class OBLATIXInputCodeActivity extends BaseActivity
											implements View.OnClickListener {
	private ClearEditText mCECode;
	private TextView mTVphone;
	private TextView mTVInput;
	private Button mBTNNext;
	private String mAccount;
	private String mType;
	/**
	 * Set in onClick and read later by the task's onPostExecute, which forwards the same trimmed
	 * code that was checked.
	 */
	private String mSmsVerifyCode;
	private String mPhoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oblatix_input_verification);
		findViews();
		initData();
		setListener();
	}
	
	private void initData() {
		mAccount = getIntent().getStringExtra("VerifyAccount");
		mType = getIntent().getStringExtra("Type");
		mPhoneNumber = getIntent().getStringExtra("PhoneNumber");
		// A null or empty phone number falls back to showing the account.
		if (mPhoneNumber == null || mPhoneNumber.equals("")) {
			mTVphone.setText(mAccount);
		} else {
			mTVphone.setText(mPhoneNumber);
		}

		if (ConfigurePreference.getInstance().getLastLanguageState()) {
			mTVInput.setText(getResources().getString(R.string.kInputSMSVerifyCodePrompt));
		} else {
			mTVInput.setText(getResources().getString(R.string.kInputEmailVerifyCodePrompt));
		}
		
		// Trims the text first, so a field holding only spaces keeps Next disabled.
		if (mCECode.getText().toString().trim().equals("")) {
			mBTNNext.setEnabled(false);
		} else {
			mBTNNext.setEnabled(true);
		}
		// Runs after findViews, so this title replaces the one findViews set.
		mTitleTv.setText(R.string.kInputVerifyCode);
	}

	private void setListener() {
		mBTNNext.setOnClickListener(this);
		mLeftBtn.setOnClickListener(this);
		mCECode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Uses the same trim rule as initData; for example, "   " disables Next.
				if (mCECode.getText().toString().trim().equals(""))

					mBTNNext.setEnabled(false);
				else
					mBTNNext.setEnabled(true);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
	}

	private void findViews() {
		mLeftBtn.setBackgroundResource(R.drawable.back_selector);
		mRightBtn.setVisibility(View.GONE);
		mTitleTv.setText(R.string.kModifyPassword);
		mCECode = (ClearEditText) findViewById(R.id.ce_oblatix_input_verification_code);
		mTVphone= (TextView) findViewById(R.id.tv_oblatix_input_verification_number);
		mTVInput = (TextView) findViewById(R.id.iv_oblatix_input_verification_input);
		mBTNNext = (Button) findViewById(R.id.btn_oblatix_input_verification_next);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_oblatix_input_verification_next:
			mSmsVerifyCode = mCECode.getText().toString().trim();
			// The trimmed code is what is checked and later forwarded; an empty result shows a
			// toast instead of starting a task.
			if (TextUtils.isEmpty(mSmsVerifyCode)) {
				UIUtils.showToast(this, getString(R.string.kVerifyCodeNotNull));
			} else {
				new VerifySmsCodeAsyncTask(this, mAccount, mSmsVerifyCode).execute();
			}
			break;
		case R.id.base_left_button:finish();
			break;
		}
	}
	
	/**
	 * Each extra is added only when its key is non-null, while the values may be null. Any
	 * exception thrown while launching is printed and swallowed, so a failed launch leaves this
	 * screen open with no message.
	 */
	public void IntentFromAToB(Context context,
			Class<?> targetClass, String transmitKey1, String transmitValue1,
			String transmitKey2, String transmitValue2,
			String transmitKey3, String transmitValue3, int requcestCode) {
		Intent intent;
		try {
			intent = new Intent();
			if (null != transmitKey1) {
				intent.putExtra(transmitKey1, transmitValue1);
			}
			if (null != transmitKey2) {
				intent.putExtra(transmitKey2, transmitValue2);
			}
			if (null != transmitKey3) {
				intent.putExtra(transmitKey3, transmitValue3);
			}
			intent.setClass(context, targetClass);
			startActivityForResult(intent, requcestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 2 from either flow closes this screen and passes 2 on to whoever started it; any
		// other combination keeps the screen open.
		if(requestCode == 11 && resultCode == 2){
			this.setResult(2);
			finish();
		} else if(requestCode == 12 && resultCode == 2){
			this.setResult(2);
			finish();
		}
	}

	protected class VerifySmsCodeAsyncTask extends AsyncTask<Void,Void,Boolean> {
        final AlertDialog mWaitDialog = UIUtils.showWaitDialog(OBLATIXInputCodeActivity.this,false,false);
        private String verifyAccount;
        private String verifySmsCode;
        private int error=0;

        public VerifySmsCodeAsyncTask(Context con, String userName, String SMSCode){
        	verifyAccount = userName;
        	verifySmsCode = SMSCode;
        }
        
        @Override
        protected Boolean doInBackground(Void... params) {
            // The error code is captured on the same background thread right after a failed check.
            boolean succ = OBLATIXAccountBusiness.getInstance().checkVerifyCodeValid(verifyAccount,verifySmsCode);
            if(!succ)
                error = ErrorsManager.getInstance().getLastError();
            return succ;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mWaitDialog.dismiss();
            
            if(result){
            	// The request code chosen here is the one onActivityResult matches: 11 for
            	// registration and 12 for every other type.
            	if (mType.equals("OBLATIX_REGISTER")) {
            		IntentFromAToB(OBLATIXInputCodeActivity.this, OBLATIXConfirmPWDActivity.class
             			   , "VerifyAccount", mAccount
             			   , "VerifyCode", mSmsVerifyCode,
             			   "Type", mType,11);	
            	} else {
            		IntentFromAToB(OBLATIXInputCodeActivity.this, OBLATIXConfirmPWDActivity.class
              			   , "VerifyAccount", mAccount
              			   , "VerifyCode", mSmsVerifyCode,
              			   "Type", mType,12);
            	}
               		
            } else {
                UIUtils.showErrorInfoToast(OBLATIXInputCodeActivity.this, error);
            }
        }
    }
}
