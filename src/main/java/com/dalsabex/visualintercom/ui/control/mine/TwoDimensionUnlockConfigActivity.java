/*
 * Lets the user choose how long an unlock QR code stays valid and how many times it may be used,
 * then generate it. Each setting row opens a picker activity that writes into the
 * TwoDimensionUnlockConfigBusiness singleton. onResume rereads both values so the labels refresh
 * whenever a picker closes. The generate button runs a background task that fetches the indoor
 * device, requests the QR code configuration for it and builds the image. It then either shows a
 * failure toast or opens ShowTwoDimensionActivity.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.business.indoordevice.InstantSignalBusiness;
import com.dalsabex.visualintercom.business.twoDimensionUnlock.TwoDimensionUnlockConfigBusiness;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.utils.UIUtils;

/**
 * 二维码开门配置页面
 */

public class TwoDimensionUnlockConfigActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout mActiveTimeConfigLayout;
    private TextView mActiveTimeConfigTextView;
    private LinearLayout mAvailableNumberConfigLayout;
    private TextView mAvailableNumberConfigTextView;
    private Button mGenerateTwoDimensionBtn;

    /**
     * These are copies of the singleton's values taken in onResume; in this class they only feed
     * the two labels.
     */
    private int mActiveTime;
    private int mAvailableNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_dimension_unlock_config_layout);

        findView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading here rather than in onCreate picks up a value that a picker stored just before
        // finishing, because this screen resumes when the picker closes.
        mActiveTime = TwoDimensionUnlockConfigBusiness.getInstance().getActiveTime();
        mAvailableNumber = TwoDimensionUnlockConfigBusiness.getInstance().getAvailableNumber();

        mActiveTimeConfigTextView.setText(String.valueOf(mActiveTime) + "小时内");

        // A count of 1 has its own wording. Any other value, for example 3, is shown as the number
        // plus the count suffix.
        if (mAvailableNumber == 1) {
            mAvailableNumberConfigTextView.setText("仅1次");
        } else {
            mAvailableNumberConfigTextView.setText(String.valueOf(mAvailableNumber) + "次");
        }
    }

    private void findView() {
        // mLeftBtn, mRightBtn and mTitleTv come from BaseActivity. INVISIBLE hides the right
        // button while keeping its space in the title bar.
        mLeftBtn.setBackgroundResource(R.drawable.back_selector);
        mRightBtn.setVisibility(View.INVISIBLE);
        mTitleTv.setText("二维码开门");

        mActiveTimeConfigLayout = (LinearLayout) findViewById(R.id.active_time_config_layout);
        mActiveTimeConfigTextView = (TextView) findViewById(R.id.active_time_config_textview);

        mAvailableNumberConfigLayout = (LinearLayout) findViewById(R.id.available_number_config_layout);
        mAvailableNumberConfigTextView = (TextView) findViewById(R.id.available_number_config_textview);

        mGenerateTwoDimensionBtn = (Button) findViewById(R.id.generate_two_dimension_btn);
    }

    private void setListener() {
        mLeftBtn.setOnClickListener(this);
        mActiveTimeConfigLayout.setOnClickListener(this);
        mAvailableNumberConfigLayout.setOnClickListener(this);
        mGenerateTwoDimensionBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all four views, so dispatch compares the clicked view by reference.
        if (v == mLeftBtn) {
            this.finish();
        } else if (v == mActiveTimeConfigLayout) {
            Intent i = new Intent(this, TwoDimensionExpireTimeSelectActivity.class);
            this.startActivity(i);
        } else if (v == mAvailableNumberConfigLayout) {
            Intent i = new Intent(this, TwoDimensionAvailableNumberSelectActivity.class);
            this.startActivity(i);
        } else if (v == mGenerateTwoDimensionBtn) {
            new AsyncTask<Void, Void, Boolean>() {
                // The wait dialog is created when the anonymous task is constructed on the UI
                // thread. It is therefore shown before doInBackground starts, and onPostExecute
                // dismisses it.
                final AlertDialog waitDialog = UIUtils.showWaitDialog(TwoDimensionUnlockConfigActivity.this, false, false);
                @Override
                protected Boolean doInBackground(Void... params) {
                    // The steps must succeed in order. A missing indoor device, a false result
                    // from the QR code request, or a null image each end the task with false, and
                    // any later steps are skipped.
                    IndoorDevice indoorDevice = IndoorDeviceBusiness.getInstance().getIndoorDevice();
                    if (indoorDevice == null) {
                        return false;
                    }
                    boolean result = InstantSignalBusiness.getInstance().getConfigUnlockQRCodeInfo(indoorDevice);
                    if (!result) {
                        return false;
                    }

                    // In this method the bitmap is only tested for null to decide success.
                    Bitmap bitmap = TwoDimensionUnlockConfigBusiness.getInstance().createImage();
                    if (bitmap == null) {
                        return false;
                    }
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // This runs on the UI thread. The dialog is dismissed on both outcomes before
                    // the toast is shown or the next screen is started.
                    waitDialog.dismiss();
                    if (!result) {
                        UIUtils.showToast(TwoDimensionUnlockConfigActivity.this, "配置二维码失败");
                    } else {
                        Intent i = new Intent(TwoDimensionUnlockConfigActivity.this, ShowTwoDimensionActivity.class);
                        TwoDimensionUnlockConfigActivity.this.startActivity(i);
                    }
                }
            }.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 置空QRCodeInfo，重置时间和授权次数
        TwoDimensionUnlockConfigBusiness.getInstance().resetQRCodeInfo();
    }
}
