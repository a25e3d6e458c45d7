/*
 * Hosts the account-entry step. Depending on the stored language state, it builds either
 * OBLATIXChinaRegistAndForgetPsdControl or OBLATIXInterRegisterControl with this activity, so
 * exactly one of the two fields is non-null after onCreate. The activity itself handles only the
 * back button. It exposes the title view and two IntentFromAToB overloads that start another
 * activity for a result with two or three string extras.
 */
package com.dalsabex.visualintercom.ui.control.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalsabex.visualintercom.ConfigurePreference;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.ui.base.BaseActivity;

public class OBLATIXInputPhoneActivity extends BaseActivity implements View.OnClickListener{
	private OBLATIXChinaRegistAndForgetPsdControl ChinaRegistAndForgetPsdControl = null;
	private OBLATIXInterRegisterControl mInterRegisterControl = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oblatix_input_phone);
		findViews();
		setListener();
		// initData runs last here, so each control is built after the title bar buttons are
		// configured.
		initData();
	}
	
	private void initData() {
		  if (ConfigurePreference.getInstance().getLastLanguageState()) {
			  ChinaRegistAndForgetPsdControl  = new OBLATIXChinaRegistAndForgetPsdControl(this);
			 } else {
				 mInterRegisterControl = new OBLATIXInterRegisterControl(this);
			}
    }

	private void setListener() {
		mLeftBtn.setOnClickListener(this);
	}
	private void findViews() {
		mLeftBtn.setBackgroundResource(R.drawable.back_selector);
		mRightBtn.setVisibility(View.GONE);
	}
	/**
	 * Returns the title view inherited from BaseActivity.
	 */
	public TextView getTvTitle() {
		return mTitleTv;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_left_button:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Two-extra form: a pair is skipped when its key is null, and launch exceptions are printed
	 * and swallowed.
	 */
	public void IntentFromAToB(Context context,Class<?> clsss,String transmitKey1,String transmitValue1,String transmitKey2,String transmitValue2,int requcestCode ) {
		Intent intent;
		try {
			intent = new Intent();
			if (null != transmitKey1) {
				intent.putExtra(transmitKey1, transmitValue1);
			}
			if (null != transmitKey2) {
				intent.putExtra(transmitKey2, transmitValue2);
			}
			intent.setClass(context, clsss);
			startActivityForResult(intent, requcestCode);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Three-extra form with the same null-key skipping and exception swallowing as the two-extra
	 * form.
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
}
