/*
 * Hosts the door-opening screen and prepares the transport the presenter needs. On creation it
 * reads the card number and user name from the intent, restores the last used method from shared
 * preferences (0 for Bluetooth LE, 1 for NFC) and prepares that method at once. Bluetooth LE is
 * prepared by binding a service, asking the user to turn the adapter on first if it is off; once
 * the service connects, it is handed to the broadcast receiver and the fragment starts the open.
 * The receiver doubles as the presenter's operator and hears local broadcasts only between onStart
 * and onStop.
 */
package com.dalsabex.cmp.business.entrancecard.ui;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dalsabex.cmp.business.entrancecard.Global;
import com.dalsabex.cmp.business.entrancecard.R;
import com.dalsabex.cmp.business.entrancecard.model.impl.BleReceiver;
import com.dalsabex.cmp.business.entrancecard.model.impl.BleService;
import com.dalsabex.cmp.business.entrancecard.presenter.OpenDoorPresenter;
import com.dalsabex.cmp.function.utils.LogUtil;

public class OpenDoorActivity extends AppCompatActivity
        implements OpenDoorFragment.OnOpenDoorListener {

    private static final String TAG = "OpenDoorActivity";

    private static final int REQUEST_ENABLE_BT = 1;
    private static final int REQUEST_GPS_CODE = 2;

    private OpenDoorFragment mFragment;
    private BleReceiver mBleReceiver;

    /**
     * True only when this screen turned the adapter on, so onDestroy turns it off again.
     */
    private boolean mNeedReCloseBT;
    private int mLastType;
    /**
     * Set once a bind to the service has been requested; it stops a second bind and decides
     * whether onDestroy unbinds.
     */
    private boolean mBlePrepared;
    private boolean mNfcPrepared;

    // ble service
    private BleService mBleService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_open_door);

        String cardNumber = getIntent().getStringExtra("CardNumber");
        String name = getIntent().getStringExtra("UserName");
        // Defaults to 0, so a first launch prepares Bluetooth LE.
        mLastType = getSharedPreferences("file_name", MODE_PRIVATE).getInt("open_door_type", 0);

        boolean bleAvailable = Global.bleAvailable(this);
        boolean nfcAvailable = Global.nfcAvailable(this);
        if (!bleAvailable && !nfcAvailable) {
            finish();
        }

        // After recreation the fragment manager already holds the fragment, so the existing one is
        // reused instead of adding a second.
        mFragment = (OpenDoorFragment) getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (null == mFragment) {
            OpenDoorFragment.State state = new OpenDoorFragment.State(bleAvailable, nfcAvailable,
                    mLastType);
            mFragment = OpenDoorFragment.newInstance(state, name);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, mFragment)
                    .commit();
        }

        mBleReceiver = new BleReceiver();
        // The presenter is not stored here; it registers itself with the fragment in its
        // constructor, and the fragment keeps it.
        new OpenDoorPresenter(mFragment, mBleReceiver, cardNumber);

        if(bleAvailable && mLastType == 0) {
            prepareBle();
        }
        if(nfcAvailable && mLastType == 1) {
            prepareNfc();
        }
    }

    private void prepareBle() {
        if(!mBlePrepared) {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            // When Bluetooth is off, the enable request's result arrives in onActivityResult,
            // which binds the service there instead.
            if(!mBluetoothAdapter.isEnabled()) {   //蓝牙未打开
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                Intent gattServiceIntent = new Intent(this, BleService.class);
                bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
                mBlePrepared = true;
            }
        }
    }

    private void prepareNfc() {
        // As with BLE once its service is bound, the door-open flow starts once NFC is prepared.
        if(!mNfcPrepared) {
            mNfcPrepared = true;
            mFragment.openDoorByNfc();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == OpenDoorActivity.REQUEST_ENABLE_BT) {
            // Declining the enable request closes the screen.
            if (resultCode == Activity.RESULT_OK) {       //蓝牙打开
                Intent gattServiceIntent = new Intent(this, BleService.class);
                bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
                mNeedReCloseBT = true;
                mBlePrepared = true;
            } else {
                 finish();
            }
        }
    }

    // Code to manage Service lifecycle.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The binder is cast to the service's LocalBinder to get the running service object,
            // which the receiver then uses as its device interactor.
            mBleService = ((BleService.LocalBinder) service).getService();
            mBleReceiver.setBleDeviceInteractor(mBleService);
            // A failed initialize is only logged; the open flow still starts below.
            if (!mBleService.initialize()) {
                LogUtil.e(TAG, "Unable to initialize Bluetooth");
            }
            // Bluetooth LE opening starts here once preparation has finished, whether preparation
            // began in onCreate or in onSelected.
            mFragment.openDoorByBle();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so the receiver gets these actions only
        // while the screen is started.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalsabex.cmp.business.ble.ACTION_DEVICE_SCANNING_STOPPED");
        intentFilter.addAction("com.dalsabex.cmp.business.ble.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.dalsabex.cmp.business.ble.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.dalsabex.cmp.business.ble.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.dalsabex.cmp.business.ble.ACTION_DATA_READ");
        intentFilter.addAction("com.dalsabex.cmp.business.ble.ACTION_DATA_WRITE");
        intentFilter.addAction("com.dalsabex.cmp.business.ble.ACTION_DATA_CHANGED");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBleReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBleReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending connect or send timeout and its callbacks, so they never reach the
        // fragment of this destroyed screen.
        mBleReceiver.release();
        // mBleService is set only in onServiceConnected, so disconnect and close run only after a
        // completed bind. Unbind runs whenever a bind was requested.
        if (mBleService != null) {
            mBleService.disconnect();
            mBleService.close();
        }
        if (mBlePrepared) {
            unbindService(mServiceConnection);
        }

        if (mNeedReCloseBT) {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            // Example: Bluetooth was off and the user allowed it in onActivityResult, so leaving
            // the screen switches it off again; if it was already on, it stays on.
            mBluetoothAdapter.disable();
        }

        mBleService = null;
        mBlePrepared = false;
    }

    @Override
    public void onSelected(int type) {
        // If the service is not bound yet, preparation starts here and the door opens later from
        // onServiceConnected; NFC opens as soon as it is prepared.
        if (type == 0) {
            // Type 0 is Bluetooth LE and 1 is NFC, matching the codes the fragment's buttons send.
            if (mBleService != null) {
                mFragment.openDoorByBle();
            } else {
                prepareBle();
            }
        } else if (type == 1) {
            if(mNfcPrepared) {
                mFragment.openDoorByNfc();
            } else {
                prepareNfc();
            }
        }
    }

    @Override
    public void onDoorOpen(int type) {
        // Writes only on a change; for example, last type 0 and a door opened by NFC (1) saves 1,
        // so the next onCreate prepares NFC instead of Bluetooth LE.
        if (mLastType != type) {
            SharedPreferences prefs = getSharedPreferences("file_name",
                    MODE_PRIVATE);
            prefs.edit().putInt("open_door_type", type).apply();
        }
        // Finishing closes the screen, and onDestroy then releases the receiver and the service.
        finish();
    }
}
