/*
 * Builds the More tab: it inflates its layout into the base fragment's content area, then wires
 * rows for account management, deploy configuration, shake-to-unlock, log clearing and about, all
 * handled by one onClick. The cached indoor device decides whether the deploy row is enabled, and
 * it is re-read from IndoorDeviceBusiness when the view is created and each time the fragment is
 * shown again. The shake-unlock icon mirrors a flag kept in MyApplication, and the log row clears
 * counters and files on a background executor.
 */
package com.dalsabex.visualintercom.ui.control.more;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsabex.cmp.function.utils.SharedPreferenceUtil;
import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.ui.base.BaseFragment;
import com.dalsabex.visualintercom.ui.control.mine.PasswordVerifyActivity;
import com.dalsabex.visualintercom.utils.UIUtils;

import java.io.File;

public class  MoreFragment extends BaseFragment implements View.OnClickListener{

	private ViewGroup mMoreLayout;
	private LinearLayout mAccountLayout;
	private LinearLayout mDeployLayout;
	private LinearLayout mAboutLayout;
	private LinearLayout mLogConfigLayout;
    private View mLogConfigTopDivider;
    private View mLogConfigBottomDivider;
	private ImageView mShakeUnlockEnableIcon;
	private TextView mDeployTextView;

	/**
	 * Snapshot of the current indoor device; null means none is bound, which disables the deploy
	 * row and greys its text.
	 */
	private IndoorDevice mIndoorDevice;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class builds the returned view and its mContentView container, so it must run
		// before the more layout is added into that container.
		View view = super.onCreateView(inflater, container, savedInstanceState);

		mMoreLayout = (ViewGroup) inflater.inflate(R.layout.more_layout, container, false);
		mContentView.addView(mMoreLayout);

		// initData must come before initUI, because initUI reads mIndoorDevice to decide whether
		// the deploy row is enabled.
		initData();
		initUI();

		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// The device is re-fetched only when the fragment becomes visible, so the deploy row
		// reflects a device bound or released while the tab was hidden; the null test repeats the
		// one in initUI.
		if(!hidden){
			initData();
			if(mIndoorDevice == null){
				mDeployLayout.setEnabled(false);
				mDeployTextView.setTextColor(Color.GRAY);
			}else {
				mDeployLayout.setEnabled(true);
				mDeployTextView.setTextColor(Color.BLACK);
			}
		}
	}

	private void initData() {
		mIndoorDevice = IndoorDeviceBusiness.getInstance().getIndoorDevice();
	}

	private void initUI() {
		/*customize title_bar*/
		mTitleTv.setText(R.string.kMainTagMore);
		mLeftBtn.setVisibility(View.GONE);
		mRightBtn.setVisibility(View.GONE);

		/*init account layout*/
		mAccountLayout = (LinearLayout) mMoreLayout.findViewById(R.id.acount_layout);

		/*init deploy layout*/
		mDeployLayout = (LinearLayout) mMoreLayout.findViewById(R.id.deploy_layout);
		if(mIndoorDevice == null){
			mDeployLayout.setEnabled(false);
		}else {
			mDeployLayout.setEnabled(true);
		}

		mDeployTextView = (TextView) mMoreLayout.findViewById(R.id.deploy_textview);
		if(mIndoorDevice == null){
			mDeployTextView.setTextColor(Color.GRAY);
		}else {
			mDeployTextView.setTextColor(Color.BLACK);
		}

		/**
		 * 摇一摇解锁
		 */
		mShakeUnlockEnableIcon = (ImageView) mMoreLayout.findViewById(R.id.shake_unlock_enable_icon);
		/*初始化是否选中，读取存在本地的标记*/
		boolean isShakeUnlockEnable = MyApplication.getInstance().isShakeUnlockEnable();
		mShakeUnlockEnableIcon.setSelected(isShakeUnlockEnable);
		mShakeUnlockEnableIcon.setOnClickListener(this);


		mLogConfigLayout = (LinearLayout) mMoreLayout.findViewById(R.id.log_config_layout);
		mLogConfigTopDivider = mMoreLayout.findViewById(R.id.log_config_top_divider);
		mLogConfigBottomDivider = mMoreLayout.findViewById(R.id.log_config_bottom_divider);

		// The log row and its dividers start hidden, so its click branch can run only if something
		// later makes them visible.
		mLogConfigLayout.setVisibility(View.GONE);
		mLogConfigTopDivider.setVisibility(View.GONE);
		mLogConfigBottomDivider.setVisibility(View.GONE);

		/*init about layout*/
		mAboutLayout = (LinearLayout) mMoreLayout.findViewById(R.id.about_layout);

		mAccountLayout.setOnClickListener(this);
		mDeployLayout.setOnClickListener(this);
		mLogConfigLayout.setOnClickListener(this);
		mAboutLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

	    if(v == mAccountLayout){
			Intent i = new Intent(mCtx, OBLATIXAccountMgrActivity.class);
			startActivity(i);
		}else if(v == mDeployLayout){
			// An offline device gets a toast instead of the password screen; an online one opens
			// PasswordVerifyActivity with verify_type set to deploy_config_verify as an extra.
			if(!mIndoorDevice.isOnline()){
				UIUtils.showToast(getActivity(),getString(R.string.kErrorP2PDeviceNotOnline));
			}else {
				Intent i = new Intent(mCtx, PasswordVerifyActivity.class);
				i.putExtra("verify_type",
						"deploy_config_verify");
				startActivity(i);
			}

		}else if(v == mShakeUnlockEnableIcon){
			// The new state comes from the stored flag, not from the icon, and is then written to
			// both, so the two stay equal: a stored true leaves the icon unselected and the flag
			// false.
			boolean isShakeUnlockEnable = MyApplication.getInstance().isShakeUnlockEnable();
			mShakeUnlockEnableIcon.setSelected(!isShakeUnlockEnable);
			MyApplication.getInstance().setShakeUnlockEnableStatus(!isShakeUnlockEnable);
		}else if(v == mLogConfigLayout){
			// Shows a wait dialog, then on MyApplication's limited executor removes the
			// call_in_count and hung_up_count preference entries. When external storage is
			// mounted, it also deletes each entry directly inside that folder. onPostExecute runs
			// on the UI thread, which is why the dialog is dismissed there.
			final AlertDialog waitDialog = UIUtils.showWaitDialog(getActivity(), false, false);
			new AsyncTask<Void,Void,Void>(){
				@Override
				protected Void doInBackground(Void... params) {
					SharedPreferenceUtil.remove("call_in_count");
					SharedPreferenceUtil.remove("hung_up_count");
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						String path = Environment.getExternalStorageDirectory()
								.getAbsolutePath() + "/iVMS-4530";

						File directroy = new File(path);
						if (directroy.exists()) {
							File[] files = directroy.listFiles();
							for (File f : files) {
								f.delete();
							}
						}
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void aVoid) {
					waitDialog.dismiss();
				}
			}.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);

		}else if(v == mAboutLayout){
			Intent i = new Intent(mCtx, AboutActivity.class);
			startActivity(i);
		}
	}
}
