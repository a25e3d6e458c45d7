/*
 * Lists the account's OBLATIX devices, opens the QR scanner to add one, and deletes one on long
 * press after a confirmation dialog. The rows come from a clone taken from OBLATIXDeviceManager.
 * onStart and a successful delete both clear and refill that same list object, then notify the
 * adapter, rather than assigning a new list. Deletion runs in DeleteDeviceWithServer on the shared
 * limited executor. The server call comes first, and only when it succeeds are the stored
 * preference, the matching indoor device and the manager entry removed. The device to delete
 * reaches the task through the mDeleteDevice field, not as a task argument.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalsabex.cmp.function.utils.SharedPreferenceUtil;
import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountDeviceBusiness;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.ui.control.QRcode.CaptureActivity;
import com.dalsabex.visualintercom.utils.UIUtils;

import java.util.ArrayList;

public class DeviceManageActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "DeviceManageActivity";

    private ListView mDeviceListView = null;

    /**
     * This initial list is replaced in initData before the adapter exists. After that it is only
     * cleared and refilled, never reassigned, so the adapter keeps seeing the same object.
     */
    private ArrayList<OBLATIXDevice> mDeviceList = new ArrayList<OBLATIXDevice>();

    private DeviceListViewAdapter mAdapter;

    private AlertDialog mShowWaitDialog;

    /**
     * Set in the confirm handler just before the delete task starts. The task reads it on its
     * background thread and again in onPostExecute's refresh path.
     */
    private OBLATIXDevice mDeleteDevice = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_manage_layout);
        initData();
        initView();
    }

    private void initData() {
        // Runs before initView so the adapter is built over the manager's devices and not over the
        // empty initial list.
        mDeviceList = OBLATIXDeviceManager.getInstance().getAllDeviceWithClone();
    }

    private void initView() {
        mLeftBtn.setVisibility(View.VISIBLE);
        mLeftBtn.setOnClickListener(this);

        mTitleTv.setText(getString(R.string.kDeviceManage));

        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setBackgroundResource(R.drawable.device_add_selector);
        mRightBtn.setOnClickListener(this);

        mDeviceListView = (ListView) findViewById(R.id.device_listview);
        mAdapter = new DeviceListViewAdapter(this, mDeviceList);
        mDeviceListView.setAdapter(mAdapter);
        // Long press opens a confirmation. The final position is captured so the confirm handler
        // can look up the row only when the user taps confirm.
        mDeviceListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(DeviceManageActivity.this)
                        .setTitle(R.string.kPrompt)
                        .setMessage(getString(R.string.kConformDelete))
                        .setPositiveButton(R.string.kConfirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDeleteDevice = mDeviceList.get(position);
                                new DeleteDeviceWithServer().executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
                            }
                        })
                        .setNegativeButton(R.string.kCancel, null).show();
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate loads the list only once, so this refresh picks up changes made while the
        // activity was stopped, for example after returning from the scan screen.
        mDeviceList.clear();
        mDeviceList.addAll(OBLATIXDeviceManager.getInstance().getAllDeviceWithClone());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == mLeftBtn) {
            finish();
        } else if (v == mRightBtn) {
            Intent i = new Intent(this, CaptureActivity.class);
            i.putExtra("scan_device_qrcode_type", "OBLATIX");
            startActivity(i);
        }
    }

    /**
     * Guards against a dialog that was never created and against one that is already closed.
     */
    private void dismissWaitDialog() {
        if (mShowWaitDialog != null && mShowWaitDialog.isShowing()) {
            mShowWaitDialog.dismiss();
        }
    }

    /**
     * Deletes mDeleteDevice on a background thread. result is written in doInBackground and read
     * in onPostExecute to choose between the failure toast and the list refresh.
     */
    class DeleteDeviceWithServer extends AsyncTask<Void, Void, Void> {
        boolean result = false;
        boolean success = false;

        @Override
        protected void onPreExecute() {
            mShowWaitDialog = UIUtils.showWaitDialog(DeviceManageActivity.this, false, false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The server delete comes first. When it returns false, no local state changes and the
            // device stays in the list.
            result = OBLATIXAccountDeviceBusiness.getInstance().deleteDeviceWithServer(mDeleteDevice.getDeviceSerial());
            if (result) {
                // Removes the preference keyed by the serial, which OBLATIXAddDeviceActivity
                // writes with the verification code after an add.
                SharedPreferenceUtil.remove(mDeleteDevice.getDeviceSerial());
                IndoorDevice indoorDevice = IndoorDeviceBusiness.getInstance().getIndoorDevice();
                // The indoor device is released only when its serial equals the deleted one. A
                // null indoor device skips the comparison.
                if (indoorDevice != null && mDeleteDevice.getDeviceSerial().equals(indoorDevice.getDeviceSerial())) {
                    IndoorDeviceBusiness.getInstance().releaseIndoorDevice();
                }
                OBLATIXDeviceManager.getInstance().deleteDeviceByDeviceSerial(mDeleteDevice.getDeviceSerial());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            dismissWaitDialog();
            if (!result) {
                UIUtils.showToast(DeviceManageActivity.this,
                        getString(R.string.kDeleteDeviceFailed));
            } else {
                // Reloads from the manager, which no longer holds the deleted serial, instead of
                // removing one row by position.
                mDeviceList.clear();
                mDeviceList.addAll(OBLATIXDeviceManager.getInstance().getAllDeviceWithClone());
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
