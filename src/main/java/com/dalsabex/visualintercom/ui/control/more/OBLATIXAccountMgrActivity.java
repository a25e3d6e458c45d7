/*
 * Shows the signed-in account and offers password change and logout. onCreate must bind views
 * before initData and setListener, since both use the fields findViews fills. Account details load
 * on MyApplication's limited executor and reach the views in onPostExecute. Logout runs on a plain
 * thread and posts its UI steps back through mHandler.
 */
package com.dalsabex.visualintercom.ui.control.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.business.oblatix.UserInfo;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.utils.UIUtils;

public class OBLATIXAccountMgrActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 萤石帐号
     */
    private TextView mTVAccount;
    private TextView mTVPhone;

    /**
     * 修改密码
     */
    private RelativeLayout mRLChangePWD;
    private LinearLayout mLLLogout;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it from
     * the logout thread run on the main thread, where views and dialogs may be touched.
     */
    private Handler mHandler = new Handler();

    private TextView mTVPhoneOrEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oblatix_account_manager);
        findViews();
        initData();
        setListener();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Fetches the user info off the UI thread; each field is written only when non-null, so a
        // missing name or phone leaves the layout's default text, and a null result changes
        // nothing.
        new AsyncTask<Void,Void,UserInfo>(){

            @Override
            protected UserInfo doInBackground(Void... params) {
                UserInfo userInfo = OBLATIXAccountBusiness.getInstance().getUserInfo();
                return userInfo;
            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                super.onPostExecute(userInfo);
                if(userInfo != null) {
                    if(userInfo.getUserName() != null) {
                        mTVAccount.setText(userInfo.getUserName());
                    }
                    if(userInfo.getPhone() != null) {
                        mTVPhone.setText(userInfo.getPhone());
                    }
                }
            }
        }.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);

        // Runs at once without waiting for the background fetch, since the label is a fixed string
        // resource.
        mTVPhoneOrEmail.setText(R.string.kPhoneNum);
    }

    /**
     * 设置listener
     */
    private void setListener() {
        mRLChangePWD.setOnClickListener(this);
        mLeftBtn.setOnClickListener(this);
        mLLLogout.setOnClickListener(this);
    }

    /**
     * 初始化view
     */
    private void findViews() {
        // mLeftBtn, mRightBtn and mTitleTv are inherited from BaseActivity; the right button is
        // made invisible rather than gone, so it still takes its space in the title bar.
        mLeftBtn.setBackgroundResource(R.drawable.back_selector);
        mRightBtn.setVisibility(View.INVISIBLE);
        mTitleTv.setText(R.string.kAccountManage);
        mTVAccount = (TextView) findViewById(R.id.tv_oblatix_login_account);
        mTVPhone = (TextView) findViewById(R.id.tv_oblatix_accmgr_phonenumber);
        mTVPhoneOrEmail = (TextView) findViewById(R.id.tv_oblatix_accmgr_phone);

        mRLChangePWD = (RelativeLayout) findViewById(R.id.rl_oblatix_accmgr_change_click);
        mLLLogout = (LinearLayout) findViewById(R.id.ll_oblatix_accmgr_logout);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id rather than by reference; ids not listed fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.base_left_button:
                finish();
                break;
            case R.id.rl_oblatix_accmgr_change_click:
                OBLATIXAccountBusiness.getInstance().gotoChangePasswordPage();
                break;
            case R.id.ll_oblatix_accmgr_logout:
                showExitAppDialog();
                break;
        }
    }

    /**
     * 退出登录提示框。
     */
    private void showExitAppDialog() {
        // Logout starts only from the positive button; the negative button has a null listener, so
        // it just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.kPrompt)
                .setMessage(R.string.kConfirmLogout)
                .setPositiveButton(R.string.kConfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The wait dialog is created on the UI thread before the worker starts and
                        // is captured so that the posted runnable can dismiss it.
                        final AlertDialog mWaitDialog = UIUtils.showWaitDialog(OBLATIXAccountMgrActivity.this, false, false);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 释放P2P对象，退出P2P
                                IndoorDeviceBusiness.getInstance().releaseIndoorDevice();

                                // 退出登录并清除本地设备和消息
                                OBLATIXAccountBusiness.getInstance().logout();
                                // After the device is released and the account logged out, local
                                // devices and the alarm, voice and notice message stores are
                                // cleared, all on this worker thread so the UI thread is not
                                // blocked.
                                OBLATIXDeviceManager.getInstance().clearAllDevice();
                                CloudMessageManager.getInstance().clearAllAlarmMessage();
                                CloudMessageManager.getInstance().clearAllVoiceMessage();
                                CloudMessageManager.getInstance().clearAllNoticeMessage();

                                // UI work goes back to the main thread in order: dismiss the wait
                                // dialog, open the login page, finish this screen, then broadcast
                                // the finish_activity action so any receiver registered for it can
                                // react.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWaitDialog.dismiss();
                                        /*return to login*/
                                        OBLATIXAccountBusiness.getInstance().gotoLoginPage();
                                        OBLATIXAccountMgrActivity.this.finish();
                                        sendBroadcast(new Intent("finish_activity"));
                                    }
                                });
                            }
                        }).start();

                    }
                })
                .setNegativeButton(R.string.kCancel, null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds nothing beyond the superclass behaviour.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
