/*
 * Shows one indoor device, found by the serial in the "device_serial" extra, and lets the user
 * rename it. onCreate loads the device first, then fills the inherited title bar and the alias
 * label with its name. Tapping the alias row opens an edit dialog. A name that is not empty and
 * has no forbidden characters is sent to the server on a background task behind a wait dialog. On
 * success the local record, the title and the label take the new name; on failure the last error's
 * message is shown.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountDeviceBusiness;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.utils.UIUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InDoorDeviceViewActivity extends BaseActivity implements View.OnClickListener {

	private OBLATIXDevice mDevice;
	private TextView mAlias;
	private RelativeLayout mAliasLayput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indoor_device);
		// initData must run first, because initUI reads mDevice's name for the title and the alias
		// label.
		initData();
		initUI();
	}
	
	private void initData() {
		// The list adapter puts this extra on the intent when an indoor cell is clicked.
		String serialNo = getIntent().getStringExtra("device_serial");
		mDevice = OBLATIXDeviceManager.getInstance().queryDeviceWithDeviceSerial(serialNo);
	}
	
	private void initUI() {
		// mLeftBtn, mRightBtn and mTitleTv come from BaseActivity; here the left button acts as
		// back and the right one stays hidden but keeps its space.
		mLeftBtn.setVisibility(View.VISIBLE);
		mLeftBtn.setOnClickListener(this);
		
		mRightBtn.setVisibility(View.INVISIBLE);
		
		String deviceName = mDevice.getDeviceName();
		mTitleTv.setText(deviceName);
		
		mAlias  = (TextView) findViewById(R.id.device_alias);
		mAlias.setText(deviceName);
		
		mAliasLayput = (RelativeLayout) findViewById(R.id.alias_layout);
		mAliasLayput.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button and the alias row register this listener, so these are the only two
		// cases.
		if (v == mLeftBtn) {
			finish();
		} else if (v == mAliasLayput) {
			modifyDeviceAlias();
		}
	}
	
	/**
	 *修改设备别名 
	 */
	private void modifyDeviceAlias() {
		View inflateView = LayoutInflater.from(this).inflate(R.layout.dialog_edittext, null);
		final EditText editText = (EditText) inflateView.findViewById(R.id.edittext);
		// The edit box starts with the current name, so the user edits it rather than retyping it.
		editText.setText(mDevice.getDeviceName());
		
		new AlertDialog.Builder(this).setTitle(R.string.kModifyAlias).setView(inflateView).setNegativeButton(R.string.kCancel, null).setPositiveButton(R.string.kSave, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				final String deviceName = editText.getText().toString();
				// Empty input only shows a toast; the dialog still closes, so the user has to
				// reopen it.
				if (TextUtils.isEmpty(deviceName)) {
					UIUtils.showToast(InDoorDeviceViewActivity.this, getString(R.string.kErrorNameNull));
				} else {
					// Rejects any backslash, slash, colon, asterisk, question mark, double quote,
					// angle bracket, pipe, single quote, percent sign or space; e.g. "Front door"
					// fails on the space, while "FrontDoor" passes.
					Pattern pat = Pattern.compile("[\\\\/:\\*\\?\"<>\\|'% ]");
					Matcher matcher = pat.matcher(deviceName);
					boolean result = matcher.find();
					if (result) {
						UIUtils.showToast(InDoorDeviceViewActivity.this, getString(R.string.kErrorIllegalCharacter));
					} else {
						//弹出等待对话框
						final AlertDialog waitDialog = UIUtils.showWaitDialog(InDoorDeviceViewActivity.this, false, false);
						new AsyncTask<Void, Void, Boolean>(){
							// Set on the background thread only when the rename fails, then read
							// on the UI thread in onPostExecute.
							int errorCode;
							@Override
							protected Boolean doInBackground(Void... params) {
								// On success the cached device is renamed and the full device list
								// is fetched again, both still off the UI thread.
								boolean result = OBLATIXAccountDeviceBusiness.getInstance().modifyDeviceNameWithServer(mDevice, deviceName);
								if (result) {
									mDevice.getEZDeviceInfo().setDeviceName(deviceName);
									OBLATIXAccountDeviceBusiness.getInstance().getAllDeviceWithServer();
								} else {
									// The error code is captured here and turned into a message
									// only later, on the UI thread.
									errorCode = ErrorsManager.getInstance().getLastError();
								}
								return result;
							}
							@Override
							protected void onPostExecute(Boolean result) {
								waitDialog.dismiss();
								if (result) {
									UIUtils.showToast(InDoorDeviceViewActivity.this, getString(R.string.kModifyNameSuccess));
									// The views take the typed name only after the server has
									// accepted it.
									mTitleTv.setText(deviceName);
									mAlias.setText(deviceName);
								} else {
									UIUtils.showToast(InDoorDeviceViewActivity.this, ErrorsManager.getInstance().getErrorString(errorCode));
								}
							}
						}.execute(null, null);
					}
				}
			}
			
		}).show();
	}

}
