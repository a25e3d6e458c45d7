package com.dalsabex.cmp.business.entrancecard.model.impl;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelUuid;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsabex.cmp.business.entrancecard.Global;
import com.dalsabex.cmp.function.utils.LogUtil;

import java.util.Collections;
import java.util.UUID;

/**
 * The Bluetooth LE link to a reader: scanning, the GATT connection and characteristic access.
 * Every result is sent as a local broadcast (the ACTION_* below) to the BleReceiver registered by
 * the screen or the unlock task; this class knows nothing of the door protocol.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BleService extends Service {
    private static final String TAG = "BleService";

    public static final String ACTION_DEVICE_SCANNING_STOPPED = "com.dalsabex.cmp.business.ble.ACTION_DEVICE_SCANNING_STOPPED";
    public static final String ACTION_GATT_CONNECTED = "com.dalsabex.cmp.business.ble.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.dalsabex.cmp.business.ble.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.dalsabex.cmp.business.ble.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_READ = "com.dalsabex.cmp.business.ble.ACTION_DATA_READ";
    public static final String ACTION_DATA_WRITE = "com.dalsabex.cmp.business.ble.ACTION_DATA_WRITE";
    public static final String ACTION_DATA_CHANGED = "com.dalsabex.cmp.business.ble.ACTION_DATA_CHANGED";

    /** Address of the device found (scanning stopped). */
    public static final String EXTRA_ADDRESS = "com.dalsabex.cmp.business.ble.EXTRA_ADDRESS";
    /** Service data of the advertisement found, or the value of the characteristic. */
    public static final String EXTRA_DATA = "com.dalsabex.cmp.business.ble.EXTRA_DATA";
    /** UUID (string) of the characteristic read, written or changed. */
    public static final String EXTRA_UUID = "com.dalsabex.cmp.business.ble.EXTRA_UUID";
    /** BluetoothGatt status of the operation. */
    public static final String EXTRA_STATUS = "com.dalsabex.cmp.business.ble.EXTRA_STATUS";

    /** A scan gives up after this long without a device. */
    private static final long SCAN_PERIOD = 5000;

    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner mScanner;
    private UUID mScanServiceUuid;
    private ScanResult mFoundResult;
    private boolean mScanning;
    private BluetoothGatt mBluetoothGatt;

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    /**
     * False when the phone has no Bluetooth adapter.
     */
    public boolean initialize() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        return mBluetoothAdapter != null;
    }

    /**
     * Scans for devices that advertise serviceUuid. The scan stops at the first device found or
     * after SCAN_PERIOD; then ACTION_DEVICE_SCANNING_STOPPED is sent, with EXTRA_ADDRESS and
     * EXTRA_DATA (the advertised service data) if a device was found. False if no scan could
     * start (no adapter, Bluetooth off); nothing is sent then.
     */
    public boolean startScan(UUID serviceUuid) {
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            return false;
        }
        BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            return false;
        }
        stopScan(false);
        mScanner = scanner;
        mScanServiceUuid = serviceUuid;
        mFoundResult = null;
        mScanning = true;
        mHandler.postDelayed(mScanTimeout, SCAN_PERIOD);
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(serviceUuid)).build();
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(Collections.singletonList(filter), settings, mScanCallback);
        return true;
    }

    private final Runnable mScanTimeout = new Runnable() {
        @Override
        public void run() {
            stopScan(true);
        }
    };

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // The scan is stopped from the handler, not from inside the scanner's callback.
            if (mScanning && mFoundResult == null) {
                mFoundResult = result;
                mHandler.removeCallbacks(mScanTimeout);
                mHandler.post(mScanTimeout);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            LogUtil.e(TAG, "scan failed: " + errorCode);
            mHandler.removeCallbacks(mScanTimeout);
            mHandler.post(mScanTimeout);
        }
    };

    private void stopScan(boolean report) {
        if (!mScanning) {
            return;
        }
        mScanning = false;
        mHandler.removeCallbacks(mScanTimeout);
        if (mBluetoothAdapter.isEnabled()) {
            mScanner.stopScan(mScanCallback);
        }
        if (report) {
            Intent intent = new Intent(ACTION_DEVICE_SCANNING_STOPPED);
            if (mFoundResult != null) {
                ScanRecord record = mFoundResult.getScanRecord();
                intent.putExtra(EXTRA_ADDRESS, mFoundResult.getDevice().getAddress());
                intent.putExtra(EXTRA_DATA, record == null ? null
                        : record.getServiceData(new ParcelUuid(mScanServiceUuid)));
            }
            broadcast(intent);
        }
    }

    /**
     * Opens a new GATT connection to the device (an earlier one is closed). ACTION_GATT_CONNECTED
     * follows when the link is up, then ACTION_GATT_SERVICES_DISCOVERED; ACTION_GATT_DISCONNECTED
     * when it is lost.
     */
    public boolean connect(String address) {
        if (mBluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        closeGatt();
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        return mBluetoothGatt != null;
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(new Intent(ACTION_GATT_CONNECTED));
                // Discovery starts a little after the link is up; a reader is not ready at once.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (gatt == mBluetoothGatt) {
                            gatt.discoverServices();
                        }
                    }
                }, Global.FIND_SERVICE_DELAY);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                broadcast(new Intent(ACTION_GATT_DISCONNECTED).putExtra(EXTRA_STATUS, status));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            broadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED).putExtra(EXTRA_STATUS, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            broadcastData(ACTION_DATA_READ, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            broadcastData(ACTION_DATA_WRITE, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastData(ACTION_DATA_CHANGED, characteristic, BluetoothGatt.GATT_SUCCESS);
        }
    };

    /**
     * The characteristic of a discovered service of the connected device, or null.
     */
    public BluetoothGattCharacteristic getCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService service = mBluetoothGatt == null ? null : mBluetoothGatt.getService(serviceUuid);
        return service == null ? null : service.getCharacteristic(characteristicUuid);
    }

    /**
     * ACTION_DATA_WRITE follows once the device has taken the value.
     */
    public boolean writeCharacteristic(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);
        if (characteristic == null) {
            return false;
        }
        characteristic.setValue(value);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * ACTION_DATA_READ follows with the value.
     */
    public boolean readCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);
        return characteristic != null && mBluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Stops a scan and drops the connection; ACTION_GATT_DISCONNECTED follows if one was up.
     */
    public void disconnect() {
        stopScan(false);
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    /**
     * Releases the connection; the service can scan and connect again afterwards.
     */
    public void close() {
        stopScan(false);
        closeGatt();
    }

    private void closeGatt() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    private void broadcastData(String action, BluetoothGattCharacteristic characteristic, int status) {
        broadcast(new Intent(action)
                .putExtra(EXTRA_UUID, characteristic.getUuid().toString())
                .putExtra(EXTRA_DATA, characteristic.getValue())
                .putExtra(EXTRA_STATUS, status));
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
