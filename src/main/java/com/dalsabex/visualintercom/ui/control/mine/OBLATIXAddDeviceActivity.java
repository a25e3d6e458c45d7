/*
 * Adds a device by serial in two steps. First a probe checks the typed serial and shows the
 * device's name and icon. Then an add asks for the device's verification code and sends the serial
 * and code to the server. The probe runs on a plain thread and posts its result back through
 * mHandler. The add runs AddDeviceWithServer on the shared limited executor. mDeviceSerialNo,
 * mDeviceInfo and mVerifyCode carry state from the probe to the add. The verification dialog and
 * the notice dialog are each built once and reused, and the notice dialog's confirm reopens the
 * verification dialog. On success the device list and indoor device are reloaded and the code is
 * saved in preferences under the serial.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsabex.cmp.function.utils.SharedPreferenceUtil;
import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountDeviceBusiness;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.ui.component.ClearEditText;
import com.dalsabex.visualintercom.utils.UIUtils;
import com.dalsabex.visualintercom.utils.Utils;
import com.videogo.openapi.bean.EZProbeDeviceInfo;

import java.util.List;

/**
 * 萤石设备添加 <p>
 */
public class OBLATIXAddDeviceActivity extends BaseActivity implements View.OnClickListener {
    /** 输入法 */
    private InputMethodManager mInputMethodManager;
    /** 设备序列号输入框 */
    private ClearEditText mDeviceSerialNoEt;
    /** 查询设备 */
    private Button mQueryDeviceBtn;
    /** 设备查询结果 */
    private LinearLayout mDeviceQueryResultLayout;
    /** 设备名称 */
    private TextView mDeviceNameTv;
    /** 设备类型 */
    private ImageView mDeviceImg;
    /** 添加萤石设备 */
    private Button mAddDeviceBtn;
    /** 设备验证码弹框 */
    private AlertDialog mInputDialog;
    /** 设备验证EditText */
    private EditText mVerifyCodeEt;
    /** 等待弹框 */
    private AlertDialog mShowWaitDialog;
    /** 提示弹框 */
    private AlertDialog mNoticeDialog;
    /** 设备探测信息 */
    private EZProbeDeviceInfo mDeviceInfo;
    private TextView mVerifyNameTv;

    /** 设备序列号 */
    private String mDeviceSerialNo;
    /** 验证码 */
    private String mVerifyCode;

    /**
     * initViews must run first because initListener and initData both use the views it looks up.
     * initData may start a probe straight away when a serial arrives in the intent.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oblatix_add_device_activity);

        initViews();
        initListener();
        initData();
    }

    /** 初始化view */
    private void initViews() {
        mInputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        mLeftBtn.setBackgroundResource(R.drawable.back_selector);
        mRightBtn.setVisibility(View.INVISIBLE);
        mTitleTv.setText(R.string.kAddDevice);

        mDeviceSerialNoEt = (ClearEditText) findViewById(R.id.ce_oblatix_device_serial);

        mDeviceQueryResultLayout = (LinearLayout) findViewById(R.id.device_query_result_layout);
        mDeviceNameTv = (TextView) findViewById(R.id.ez_device_name);
        mDeviceImg = (ImageView) findViewById(R.id.ez_device_icon);
        mAddDeviceBtn = (Button) findViewById(R.id.add_ez_device);

        mQueryDeviceBtn = (Button) findViewById(R.id.oblatix_device_query_btn);

    }

    /** 初始化监听器 */
    private void initListener() {
        mLeftBtn.setOnClickListener(this);
        mQueryDeviceBtn.setOnClickListener(this);
        mAddDeviceBtn.setOnClickListener(this);
        mDeviceSerialNoEt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Each edit re-enables the query button based on content and runs the text through
            // Utils.passwordFilter. When filtering changes the text, setText fires this watcher
            // again with the filtered text, and the loop ends once filtering leaves the text
            // unchanged.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mQueryDeviceBtn.setEnabled(getBtnStatus());
                String oldString = mDeviceSerialNoEt.getText().toString();
                String newString = Utils.passwordFilter(oldString);
                if (!oldString.equals(newString)) {
                    mDeviceSerialNoEt.setText(newString);
                }
                // setText places the cursor at the start, so it is moved back to the end to keep
                // typing natural.
                mDeviceSerialNoEt.setSelection(mDeviceSerialNoEt.length());
            }
        });
    }

    /** 初始化数据 */
    private void initData() {
        // A serial may arrive under the "OBLATIX" extra. A non-empty one fills the field and is
        // queried at once.
        mDeviceSerialNo = getIntent().getStringExtra("OBLATIX");
        if (mDeviceSerialNo != null && mDeviceSerialNo.length() > 0) {
            mDeviceSerialNoEt.setText(mDeviceSerialNo);
            this.queryOBLATIXDeviceBySerial();
        }

        // Sets the starting state. An empty field leaves the query button disabled until something
        // is typed.
        mQueryDeviceBtn.setEnabled(getBtnStatus());
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oblatix_device_query_btn:  //查询萤石cms设备
                this.queryOBLATIXDeviceBySerial();
                break;

            case R.id.add_ez_device:  //添加萤石cms设备
                this.addOBLATIXDeviceBySerial();
                break;

            case R.id.base_left_button:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 获取查询按钮状态 <p>
     *
     * @return 按钮enable状态
     */
    private boolean getBtnStatus() {
        // Text is trimmed first, so whitespace only, such as three spaces, disables the button.
        // The nine-digit rule is checked only when the query runs.
        return !TextUtils.isEmpty(mDeviceSerialNoEt.getText().toString().trim());
    }

    /**
     * 生成单按钮提示框 <p>
     *
     * @param errorStr 提示字符串
     * @return 提示框
     */
    private Dialog createNoticeDialog(String errorStr) {
        // One notice dialog is built and reused, with only its message replaced on later calls.
        // Its confirm clears the code and reopens the verification dialog, so it relies on
        // mInputDialog and mVerifyCodeEt already built by addOBLATIXDeviceBySerial.
        if (mNoticeDialog == null) {
            mNoticeDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.kPrompt)
                    .setMessage(errorStr)
                    .setPositiveButton(R.string.kConfirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mVerifyCodeEt.setText("");
                            mInputDialog.show();
                        }
                    })
                    .create();
        } else {
            mNoticeDialog.setMessage(errorStr);
        }

        return mNoticeDialog;
    }

    /** 查询萤石cms设备 */
    private void queryOBLATIXDeviceBySerial() {
        //验证序列号有效性
        mDeviceSerialNo = mDeviceSerialNoEt.getText().toString();
        // Only exactly nine digits pass. For example, 123456789 proceeds, while 12345678 or
        // 12345678A shows the invalid-serial toast and hides any earlier probe result.
        if (mDeviceSerialNo == null || mDeviceSerialNo.length() != 9
                || !TextUtils.isDigitsOnly(mDeviceSerialNo)) {
            UIUtils.showToast(this, getString(R.string.kSerialNoInvalid));
            mDeviceQueryResultLayout.setVisibility(View.GONE);
            return;
        }

        // Kept in a local final so the posted runnable dismisses this exact dialog, not the
        // mShowWaitDialog field that the add task uses.
        final AlertDialog showWaitDialog = UIUtils.showWaitDialog(
                this, false, false);
        new Thread(new Runnable() {
            // Stays 0 unless the probe returns null. It then takes ErrorsManager's last error,
            // read right after the failed call.
            private int error = 0;

            public void run() {
                // Blocking probe on the worker thread. The result stays in mDeviceInfo, which the
                // add step later reads for the full serial and display name.
                mDeviceInfo = OBLATIXAccountDeviceBusiness.getInstance().probeDeviceInfo(mDeviceSerialNo);
                if (mDeviceInfo == null) {
                    error = ErrorsManager.getInstance().getLastError();
                }

                // Views and dialogs are updated inside this posted runnable on mHandler, not on
                // the worker thread.
                OBLATIXAddDeviceActivity.this.mHandler.post(new Runnable() {
                    public void run() {
                        showWaitDialog.dismiss();
                        if (mDeviceInfo == null) {
                            mDeviceQueryResultLayout.setVisibility(View.GONE);
                            UIUtils.showErrorInfoToast(
                                    OBLATIXAddDeviceActivity.this, error);
                        } else {
                            String deviceName = mDeviceInfo.getDisplayName();
                            String fullSerialNo = mDeviceInfo.getFullSerial();
                            // A probe result missing either the display name or the full serial
                            // shows a toast. The result layout is hidden.
                            if (deviceName == null || deviceName.equals("")
                                    || fullSerialNo == null || fullSerialNo.equals("")) {
                                mDeviceQueryResultLayout.setVisibility(View.GONE);
                                UIUtils.showToast(OBLATIXAddDeviceActivity.this,
                                        getString(R.string.kProbeDeviceInfoFailed));
                                return;
                            }
                            // Full serials starting with "DS-KH" get the home icon.
                            // addOBLATIXDeviceBySerial uses the same prefix to tell indoor devices
                            // apart.
                            if (fullSerialNo.startsWith("DS-KH")) {
                                mDeviceImg.setImageResource(R.drawable.list_home_icon);
                            } else {
                                mDeviceImg.setImageResource(R.drawable.list_network_equipment);
                            }
                            // The check above already returned for an empty name, so this branch
                            // always runs and shows the result layout.
                            if (!TextUtils.isEmpty(deviceName)) {
                                mDeviceQueryResultLayout.setVisibility(View.VISIBLE);
                                mDeviceNameTv.setText(deviceName);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 添加设备 <p>
     */
    private void addOBLATIXDeviceBySerial() {
        // Devices whose full serial has the indoor prefix are limited to one, checked against the
        // manager's local list. Any other device needs an indoor device to exist already in
        // IndoorDeviceBusiness.
        if (mDeviceInfo.getFullSerial().startsWith("DS-KH")) {
            List<OBLATIXDevice> deviceList = OBLATIXDeviceManager.getInstance().getAllDeviceWithClone();
            for (OBLATIXDevice device : deviceList) {
                if (device instanceof IndoorDevice) {
                    UIUtils.showToast(this, getString(R.string.kCanAddOnlyOneIndoorDevice));
                    return;
                }
            }
        } else {
            IndoorDevice indoorDevice = IndoorDeviceBusiness.getInstance().getIndoorDevice();
            if (indoorDevice == null) {
                UIUtils.showToast(this, getString(R.string.kAddIndoorDeviceFirst));
                return;
            }
        }

        //设置验证码弹窗
        if (mVerifyCodeEt != null) mVerifyCodeEt.setText("");
        String deviceName = mDeviceInfo.getDisplayName();
        // The dialog is built once and reused. Its title is set each time before it is shown.
        if (mInputDialog == null) {
            LinearLayout inputLayout = (LinearLayout) getLayoutInflater()
                    .inflate(R.layout.oblatix_device_verifycode_dialog, null);
            mVerifyCodeEt = (EditText) inputLayout.findViewById(R.id.sp7_device_verifycode_et);
            mInputDialog = new AlertDialog.Builder(this)
                    .setTitle(deviceName)
                    .setView(inputLayout)
                    .setPositiveButton(R.string.kConfirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Trimmed, so a code made only of spaces counts as empty and opens the
                            // notice dialog instead of the add.
                            mVerifyCode = mVerifyCodeEt.getText().toString().trim();
                            if (TextUtils.isEmpty(mVerifyCode)) {
                                String errorStr = getString(R.string.kVerifyCodeError);
                                createNoticeDialog(errorStr).show();
                            } else {
                                // The server call runs off the UI thread. Serial and code travel
                                // through the fields set by the probe and just above.
                                new AddDeviceWithServer().executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
                            }
                        }
                    })
                    .setNegativeButton(R.string.kCancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create();
        }
        // Set on every call because the reused dialog would otherwise keep the name of the first
        // device probed.
        mInputDialog.setTitle(deviceName);
        mInputDialog.show();
    }

    /**
     * Dismisses only a dialog that exists and is still showing, so calling it twice is harmless.
     */
    private void dismissWaitDialog() {
        if (mShowWaitDialog != null && mShowWaitDialog.isShowing()) {
            mShowWaitDialog.dismiss();
        }
    }

    /**
     * Thread-based add. On success it shows a toast, hides the keyboard and finishes. On failure
     * it shows the error text in the notice dialog, whose confirm reopens code entry. Unlike
     * AddDeviceWithServer, it neither reloads devices nor stores the code.
     */
    private void requestAddDevice() {
        final AlertDialog waitDialog = UIUtils.showWaitDialog(this, false, false);
        new Thread(new Runnable() {
            int error = 0;

            @Override
            public void run() {
                boolean succ = OBLATIXAccountDeviceBusiness.getInstance().addDeviceWithServer(
                        mDeviceSerialNo, mVerifyCode);

                if (succ) {
                    OBLATIXAddDeviceActivity.this.mHandler.post(new Runnable() {
                        public void run() {
                            waitDialog.dismiss();
                            UIUtils.showToast(OBLATIXAddDeviceActivity.this,
                                    getString(R.string.kAddSucceed));
                            //收起软键盘
                            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            finish();
                        }
                    });
                } else {
                    // Read on the worker thread right after the failed call, then handed to the
                    // posted runnable through the field.
                    error = ErrorsManager.getInstance().getLastError();
                    OBLATIXAddDeviceActivity.this.mHandler.post(new Runnable() {
                        public void run() {
                            waitDialog.dismiss();
                            String errorStr = ErrorsManager.getInstance().getErrorString(error);
                            createNoticeDialog(errorStr).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * onPostExecute branches on errorCode, not on the add result. Zero takes the success path, and
     * any other value is the error ErrorsManager reported after a failed add.
     */
    class AddDeviceWithServer extends AsyncTask<Void, Void, Void> {
        int errorCode = 0;

        @Override
        protected void onPreExecute() {
            mShowWaitDialog = UIUtils.showWaitDialog(OBLATIXAddDeviceActivity.this, false, false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            boolean result = OBLATIXAccountDeviceBusiness.getInstance().addDeviceWithServer(
                    mDeviceSerialNo, mVerifyCode);

            if (!result) {
                errorCode = ErrorsManager.getInstance().getLastError();
            } else {
                // After a server add, the device list is refetched and the indoor device queried
                // again so the managers include the new device. The application's update status is
                // then set to true.
                OBLATIXAccountDeviceBusiness.getInstance().getAllDeviceWithServer();
                IndoorDeviceBusiness.getInstance().queryIndoorDevice();
                MyApplication.getInstance().setUpdateStatus(true);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            dismissWaitDialog();

            if (errorCode != 0) {
                // Failure only shows the error text as a toast. The activity stays open and the
                // verification dialog is not reopened.
                String error = ErrorsManager.getInstance().getErrorString(errorCode);
                UIUtils.showToast(OBLATIXAddDeviceActivity.this, error);
            } else {
                OBLATIXAddDeviceActivity.this.dismissWaitDialog();
                UIUtils.showToast(OBLATIXAddDeviceActivity.this, getString(R.string.kAddSucceed));
                //收起软键盘
                mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Stores the verification code keyed by serial. DeviceManageActivity removes this
                // key when the device is deleted.
                SharedPreferenceUtil.put(mDeviceSerialNo, mVerifyCode);
                finish();
            }
        }
    }
}
