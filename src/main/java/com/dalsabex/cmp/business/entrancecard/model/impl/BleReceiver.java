/*
 * Drives one door opening over BleService. Each BleOperator call stores its callback and asks the
 * service to act, and the broadcasts that arrive later in onReceive complete that step. Pending
 * callbacks sit in three fields, and each one is cleared before it is invoked, so a step reports
 * at most once; release clears them all. Connect and open-door share one timeout runnable on a
 * main-looper handler, which fails whichever of the two is still pending. The expected order is
 * findDevice, then connectDevice with the found address, then sendOpenDoorCommand with the found
 * random, after setBleDeviceInteractor has supplied the service.
 */
package com.dalsabex.cmp.business.entrancecard.model.impl;

import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dalsabex.cmp.business.entrancecard.Global;
import com.dalsabex.cmp.business.entrancecard.model.BleOperator;
import com.dalsabex.cmp.business.entrancecard.model.SearchResult;
import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.ErrorManager;
import com.dalsabex.cmp.function.error.common.ErrorPair;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.utils.LogUtil;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.UUID;

/**
 * The door protocol on top of BleService. It is registered for BleService's broadcasts and turns
 * them into the BleOperator callbacks.
 * <p>
 * A reader advertises its service with the service data [return type, random...]. The open-door
 * command is written to the command characteristic as
 * [FRAME_HEAD, CMD_OPEN_DOOR, n, card number (n bytes, UTF-8), random..., checksum]; the reader
 * answers on the reply characteristic (read after the write, or notified) with
 * [FRAME_HEAD, CMD_OPEN_DOOR, reply code, checksum]. The checksum is the XOR of the bytes before it.
 */
public class BleReceiver extends BroadcastReceiver implements BleOperator {
    private static final String TAG = "BleReceiver";

    private static final UUID READER_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID COMMAND_CHARACTERISTIC = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID REPLY_CHARACTERISTIC = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    private static final byte FRAME_HEAD = (byte) 0xA5;
    private static final byte CMD_OPEN_DOOR = 0x01;
    /**
     * Reply codes are compared with reply[2] in onReply; any code other than these three is logged
     * and reported as a verify error.
     */
    private static final int REPLY_OK = 0;
    private static final int REPLY_CARD_REFUSED = 1;
    private static final int REPLY_VERIFY_FAILED = 2;

    /**
     * Posts the timeout and runs it on the main thread, so mTimeout touches the callback fields on
     * the same thread as onReceive.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BleService mBleService;
    private Callback<SearchResult> mFindCallback;
    private Callback<Void> mConnectCallback;
    private Callback<Void> mOpenDoorCallback;

    public BleReceiver() {
    }

    public void setBleDeviceInteractor(BleService bleService) {
        mBleService = bleService;
    }

    @Override
    public void findDevice(Callback<SearchResult> callback) {
        mFindCallback = callback;
        // A false startScan means no ACTION_DEVICE_SCANNING_STOPPED will ever arrive, so the find
        // step must fail here or it would never report.
        if (mBleService == null || !mBleService.startScan(READER_SERVICE)) {
            takeFindCallback().onError(error(AppError.ERROR_APP_BLE_NO_AVAILABLE_DEVICE));
        }
    }

    @Override
    public void connectDevice(String address, Callback<Void> callback) {
        mConnectCallback = callback;
        // The timeout is posted before connect so that the immediate failConnect below, or any
        // later success or failure, removes it again.
        mHandler.postDelayed(mTimeout, Global.MAX_CONNECT_TIME);
        if (mBleService == null || !mBleService.connect(address)) {
            failConnect(AppError.ERROR_APP_BLE_CONNECT_TIMEOUT);
        }
    }

    @Override
    public void sendOpenDoorCommand(String cardNumber, byte[] random, Callback<Void> callback) {
        mOpenDoorCallback = callback;
        mHandler.postDelayed(mTimeout, Global.MAX_CONNECT_TIME);
        // The card bytes are UTF-8, so the length byte counts bytes, not characters.
        byte[] card = cardNumber.getBytes(Charset.forName("UTF-8"));
        // Four bytes beyond card and random: head, command, length and checksum. Card "1234" with
        // a 4-byte random gives a 12-byte frame whose checksum covers the first 11 bytes.
        byte[] frame = new byte[card.length + random.length + 4];
        frame[0] = FRAME_HEAD;
        frame[1] = CMD_OPEN_DOOR;
        frame[2] = (byte) card.length;
        System.arraycopy(card, 0, frame, 3, card.length);
        System.arraycopy(random, 0, frame, 3 + card.length, random.length);
        frame[frame.length - 1] = checksum(frame, frame.length - 1);
        if (mBleService == null
                || !mBleService.writeCharacteristic(READER_SERVICE, COMMAND_CHARACTERISTIC, frame)) {
            failOpenDoor(AppError.ERROR_APP_BLE_CONNECT_TIMEOUT);
        }
    }

    @Override
    public void release() {
        mHandler.removeCallbacks(mTimeout);
        mFindCallback = null;
        mConnectCallback = null;
        mOpenDoorCallback = null;
        if (mBleService != null) {
            mBleService.disconnect();
            mBleService.close();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions that carry no status, such as the scan result, read as GATT_SUCCESS.
        int status = intent.getIntExtra(BleService.EXTRA_STATUS, BluetoothGatt.GATT_SUCCESS);
        if (BleService.ACTION_DEVICE_SCANNING_STOPPED.equals(action)) {
            onScanningStopped(intent.getStringExtra(BleService.EXTRA_ADDRESS),
                    intent.getByteArrayExtra(BleService.EXTRA_DATA));
        } else if (BleService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
            onServicesDiscovered(status);
        } else if (BleService.ACTION_GATT_DISCONNECTED.equals(action)) {
            LogUtil.e(TAG, "disconnected, status = " + status);
            failConnect(AppError.ERROR_APP_BLE_CONNECT_TIMEOUT);
            failOpenDoor(AppError.ERROR_APP_BLE_CONNECT_TIMEOUT);
        } else if (BleService.ACTION_DATA_WRITE.equals(action)) {
            // Writes to other characteristics, or writes that arrive after the open-door step has
            // already finished, are ignored.
            if (COMMAND_CHARACTERISTIC.toString().equals(intent.getStringExtra(BleService.EXTRA_UUID))
                    && mOpenDoorCallback != null) {
                // The reply is read once the reader has taken the command.
                if (status != BluetoothGatt.GATT_SUCCESS
                        || !mBleService.readCharacteristic(READER_SERVICE, REPLY_CHARACTERISTIC)) {
                    failOpenDoor(AppError.ERROR_APP_BLE_CONNECT_TIMEOUT);
                }
            }
        } else if (BleService.ACTION_DATA_READ.equals(action) || BleService.ACTION_DATA_CHANGED.equals(action)) {
            if (REPLY_CHARACTERISTIC.toString().equals(intent.getStringExtra(BleService.EXTRA_UUID))) {
                onReply(status, intent.getByteArrayExtra(BleService.EXTRA_DATA));
            }
        }
        // ACTION_GATT_CONNECTED needs nothing: BleService goes on to discover the services.
    }

    /**
     * Clearing the find callback first means a second scan-stopped broadcast finds nothing to
     * report to.
     */
    private void onScanningStopped(String address, byte[] serviceData) {
        Callback<SearchResult> callback = takeFindCallback();
        if (callback == null) {
            return;
        }
        // At least two bytes are required: one for the return type and at least one for the
        // random.
        if (address == null || serviceData == null || serviceData.length < 2) {
            callback.onError(error(AppError.ERROR_APP_BLE_NO_AVAILABLE_DEVICE));
        } else {
            // Service data [0x02, r1, r2, r3] gives return type 2 and random [r1, r2, r3]; the &
            // 0xFF turns a byte of 0xFF into 255 instead of -1.
            callback.onSuccess(new SearchResult(address,
                    Arrays.copyOfRange(serviceData, 1, serviceData.length), serviceData[0] & 0xFF));
        }
    }

    private void onServicesDiscovered(int status) {
        if (mConnectCallback == null) {
            return;
        }
        // Discovery counts as a success only if both the command and the reply characteristic
        // exist, because sendOpenDoorCommand and the reply read depend on them.
        if (status == BluetoothGatt.GATT_SUCCESS
                && mBleService.getCharacteristic(READER_SERVICE, COMMAND_CHARACTERISTIC) != null
                && mBleService.getCharacteristic(READER_SERVICE, REPLY_CHARACTERISTIC) != null) {
            mHandler.removeCallbacks(mTimeout);
            Callback<Void> callback = mConnectCallback;
            mConnectCallback = null;
            callback.onSuccess(null);
        } else {
            failConnect(AppError.ERROR_APP_BLE_SERVICE_NOT_FOUND);
        }
    }

    private void onReply(int status, byte[] reply) {
        if (mOpenDoorCallback == null) {
            return;
        }
        // A well-formed reply has exactly four bytes and echoes the head and command bytes;
        // anything else is a format error, which is checked before the checksum.
        if (status != BluetoothGatt.GATT_SUCCESS || reply == null || reply.length != 4
                || reply[0] != FRAME_HEAD || reply[1] != CMD_OPEN_DOOR) {
            failOpenDoor(AppError.ERROR_APP_BLE_FRAME_FORMAT_ERROR);
        } else if (reply[3] != checksum(reply, 3)) {
            failOpenDoor(AppError.ERROR_APP_BLE_DATA_VERIFY_ERROR);
        } else if (reply[2] == REPLY_OK) {
            mHandler.removeCallbacks(mTimeout);
            Callback<Void> callback = mOpenDoorCallback;
            mOpenDoorCallback = null;
            callback.onSuccess(null);
        } else if (reply[2] == REPLY_CARD_REFUSED) {
            failOpenDoor(AppError.ERROR_APP_BLE_CARD_NO_INVALID);
        } else {
            LogUtil.e(TAG, "reader refused the command: " + reply[2]);
            failOpenDoor(AppError.ERROR_APP_BLE_DATA_VERIFY_ERROR);
        }
    }

    /**
     * A connection or a command that has not finished within Global.MAX_CONNECT_TIME fails.
     */
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            // Only a step that is still pending reacts; the other callback is null, so its fail
            // call does nothing.
            failConnect(AppError.ERROR_APP_BLE_CONNECT_TIMEOUT);
            failOpenDoor(AppError.ERROR_APP_BLE_CONNECT_TIMEOUT);
        }
    };

    private Callback<SearchResult> takeFindCallback() {
        Callback<SearchResult> callback = mFindCallback;
        mFindCallback = null;
        return callback;
    }

    /**
     * Besides reporting, this closes the service's GATT connection, so a retry of connectDevice
     * starts from a fresh connection.
     */
    private void failConnect(int errorCode) {
        if (mConnectCallback != null) {
            mHandler.removeCallbacks(mTimeout);
            Callback<Void> callback = mConnectCallback;
            mConnectCallback = null;
            if (mBleService != null) {
                mBleService.close();
            }
            callback.onError(error(errorCode));
        }
    }

    private void failOpenDoor(int errorCode) {
        if (mOpenDoorCallback != null) {
            mHandler.removeCallbacks(mTimeout);
            Callback<Void> callback = mOpenDoorCallback;
            mOpenDoorCallback = null;
            callback.onError(error(errorCode));
        }
    }

    private static ErrorPair error(int errorCode) {
        return ErrorManager.getInstance().getErrorPair(ErrorType.APP, errorCode);
    }

    /**
     * XOR of bytes[0] through bytes[length - 1]; both the frame builder and the reply check pass
     * the index of the checksum byte as length.
     */
    private static byte checksum(byte[] bytes, int length) {
        byte sum = 0;
        for (int i = 0; i < length; i++) {
            sum ^= bytes[i];
        }
        return sum;
    }
}
