/*
 * Screen for changing the account password: three text fields control a save button that stays
 * disabled until all three are non-empty. On save, the keyboard is hidden and the inputs are
 * copied into fields. They are then checked against local rules, and only if they pass is a wait
 * dialog shown and the change request run on a background thread. The result is posted through a
 * Handler back to the UI thread, which dismisses the dialog. On success it shows a toast, closes
 * the screen and stores the new password with the current user name; on failure it shows the
 * recorded error.
 */
package com.dalsabex.visualintercom.ui.control.more;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.dalsabex.visualintercom.ConfigurePreference;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.ui.component.ClearEditText;
import com.dalsabex.visualintercom.utils.UIUtils;
import com.dalsabex.visualintercom.utils.Utils;

/**
 * 修改密码界面
 */
public class OBLATIXChangePWDActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * 输入的密码信息
	 */
	private ClearEditText mCEOldPWD;
	private ClearEditText mCENewPWD;
	private ClearEditText mCEConfirmPWD;
	/**
	 * Snapshots of the field text taken at save time; the validation, the worker thread and its
	 * posted callback all read these instead of the views.
	 */
	private String mOldPassword;
	private String mNewPassword;
	private String mComfirmNewPassword;
	
	/**
	 * 保存按钮
	 */
	private Button mBTNSave;

	/**
	 * Created while the activity is constructed on the UI thread, so runnables posted from the
	 * worker thread run on the UI thread and may touch views.
	 */
	private Handler mHandler = new Handler();
	private InputMethodManager mInputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oblatix_change_password);
		findViews();
		initData();
		setListener();
	}

	private void initData() {
		// Sets the starting state because the text watchers only react to later edits; with all
		// fields empty the button starts disabled.
		mBTNSave.setEnabled(getBtnStatus());
	}

	private void setListener() {
		// 监听原密码
		mCEOldPWD.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				mBTNSave.setEnabled(getBtnStatus());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// 监听新的密码
		mCENewPWD.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				mBTNSave.setEnabled(getBtnStatus());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// 监听确认新的密码
		mCEConfirmPWD.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				mBTNSave.setEnabled(getBtnStatus());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mBTNSave.setOnClickListener(this);
		mLeftBtn.setOnClickListener(this);
	}

	private void findViews() {
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mLeftBtn.setBackgroundResource(R.drawable.back_selector);
		mRightBtn.setVisibility(View.GONE);
		mTitleTv.setText(R.string.kModifyPassword);
		mCEOldPWD = (ClearEditText) findViewById(R.id.ce_oblatix_chgpwd_oldpwd);
		mCENewPWD = (ClearEditText) findViewById(R.id.ce_oblatix_chgpwd_newpwd);
		mCEConfirmPWD = (ClearEditText) findViewById(R.id.ce_oblatix_chgpwd_confirmpwd);
		mBTNSave = (Button) findViewById(R.id.btn_oblatix_chgpwd_save);
	}

	/**
	 * 检查输入框是否都已填写
	 */
	private boolean getBtnStatus() {
		// Checks only that each field has some text, whitespace included; length and content rules
		// are left to validatePassword.
		if (!TextUtils.isEmpty(mCEOldPWD.getText().toString())
				&& !TextUtils.isEmpty(mCENewPWD.getText().toString())
				&& !TextUtils.isEmpty(mCEConfirmPWD.getText().toString())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_oblatix_chgpwd_save:
			// The keyboard is hidden before the wait dialog appears.
			mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
					0);
			changePWd();
			break;
		// The base class's left button, given the back drawable in findViews and registered in
		// setListener, closes the screen.
		case R.id.base_left_button:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 修改密码
	 */
	private void changePWd() {
		mOldPassword = mCEOldPWD.getText().toString();
		mNewPassword = mCENewPWD.getText().toString();
		mComfirmNewPassword = mCEConfirmPWD.getText().toString();
		
		// Each failed rule shows its own toast and returns false, so no dialog or request happens
		// in that case.
		if (validatePassword()) {
			// 显示等待框
			final Dialog waitDialog = UIUtils.showWaitDialog(this, false,
					false);
			new Thread(new Runnable() {
				// Written on the worker thread only when the request fails, then read by the
				// posted runnable to pick the error message.
				int error = 0;

				@Override
				public void run() {
					// 调用修改密码接口
					final boolean modified = OBLATIXAccountBusiness.getInstance()
							.modifyPassword(mOldPassword, mNewPassword);
					if (!modified) {
						// Read right after the failed call, so the code belongs to this request.
						error = ErrorsManager.getInstance().getLastError();
					}
					// UI线程
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							waitDialog.dismiss();
							if (modified) {
								UIUtils.showToast(
										OBLATIXChangePWDActivity.this,
										OBLATIXChangePWDActivity.this
												.getString(R.string.kModifyPasswordOk));
								finish();
								// This still runs after finish(), because finish() does not stop
								// the current method. The saved value equals mNewPassword, since
								// validation required the two to match.
								ConfigurePreference
										.getInstance()
										.saveAccountInfo(
												OBLATIXAccountBusiness
														.getInstance()
														.getUserInfo()
														.getUserName(),
												mComfirmNewPassword);
							} else {
								UIUtils.showErrorInfoToast(
										OBLATIXChangePWDActivity.this, error);
							}
						}

					});
				}
			}).start();
		}
	}
	
	/**
	 * 校验输入信息
	 */
	private boolean validatePassword() {
		// 校验是否通过
		boolean modifySuccess = false;
		// Rules run in order and only the first failure is reported. The old password needs at
		// least 6 characters, while the new one needs 6 to 16. For example, a 17-character new
		// password stops at the length check, and "12345678" passes length but, if it gets past
		// the same-character check, is rejected as digits only.
		if (mOldPassword.length() < 6) {
			UIUtils.showToast(OBLATIXChangePWDActivity.this, getString(R.string.kSP7PasswordLengthLimit));
		} else if (mNewPassword.length() < 6
				|| mNewPassword.length() > 16) {
			UIUtils.showToast(OBLATIXChangePWDActivity.this, getString(R.string.kSP7PasswordLengthLimit));
		} else if (Utils.isContainSameoneChar(mNewPassword)) {
			UIUtils.showToast(OBLATIXChangePWDActivity.this, getString(R.string.kPasswordCannotSameChar));
		} else if (TextUtils.isDigitsOnly(mNewPassword)) {
			UIUtils.showToast(OBLATIXChangePWDActivity.this, getString(R.string.kPasswordCannotDigitalOnly));
		} else if (Utils.isContainCharacterOnly(mNewPassword)) {
			UIUtils.showToast(OBLATIXChangePWDActivity.this, getString(R.string.kPasswordCannotCharOnly));
		} else if (!mNewPassword.equals(mComfirmNewPassword)) {
			UIUtils.showToast(OBLATIXChangePWDActivity.this, getString(R.string.kErrorApplicationPasswordNotMatch));
		} else {
			modifySuccess = true;
		}
		return modifySuccess;
	}

}
