/*
 * Runs an account login off the UI thread from the name, password, image code and SMS code given
 * at construction. On success it starts the push server. On failure it records the last error and,
 * for two specific error codes, fetches an image verification code picture for the user.
 * Subclasses read error and mImageCodeDrawable, typically in onPostExecute.
 */
package com.dalsabex.visualintercom.ui.control.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.business.push.PushServerConfigBusiness;
import com.videogo.restful.bean.req.LoginInfo;

public class BaseLoginAsyncTask extends AsyncTask<Void, Void, Boolean> {

	private static final String TAG = "BaseLoginAsyncTask";
	/**
	 * Stays 0 after a successful login; after a failure it holds the code ErrorsManager reports
	 * last.
	 */
	protected int error = 0;

	protected Context mContext;
	protected String mUserName;
	protected String mPassword;
	protected String mImageCode;
	protected String mSMSCode;
	protected boolean mIsChinese;
	protected Drawable mImageCodeDrawable;

	public BaseLoginAsyncTask(Context context, String name, String password,
			String imageCode, String SMSCode, boolean isChinese) {
		mContext = context;
		mUserName = name;
		mPassword = password;
		mImageCode = imageCode;
		mSMSCode = SMSCode;
		mIsChinese = isChinese;
	}

	@Override
	public Boolean doInBackground(Void... params) {
		LoginInfo loginInfo = new LoginInfo();
		loginInfo.setAccount(mUserName);
		loginInfo.setPassword(mPassword);
		loginInfo.setImageCode(mImageCode);
		loginInfo.setSmCode(mSMSCode);
		boolean isSucc = false;

		// Cleared before each attempt so a picture from an earlier attempt is not shown again.
		mImageCodeDrawable = null;
		isSucc = OBLATIXAccountBusiness.getInstance()
				.login(mIsChinese, loginInfo);

		if (isSucc) {
			// 开启推送服务
			PushServerConfigBusiness.getInstance().startPushServer(mContext);
		} else {
			// Read right after the failed login so it reflects that call's error.
			error = ErrorsManager.getInstance().getLastError();
			// these errors require an image verification code
			if (error == 101015 || error == 101014) {
				mImageCodeDrawable = OBLATIXAccountBusiness.getInstance()
						.getImageCode(mUserName);
			}
		}

		return isSucc;
	}

	public int getErrorCode() {
		return error;
	}
}
