/*
 * Constants and shared static state for the entrance-card unlock code, plus hardware checks.
 * USER_NAME is the mutable card number shared across threads. EntranceCardApi and
 * BluetoothUnlockHandler both write it, and the unlock task reads it. The RETURN_TYPE values match
 * SearchResult.getReturnType and choose the success message.
 */
package com.dalsabex.cmp.business.entrancecard;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class Global {
    //bluetooth unlock
    public static final int SCAN_TIME = 500;
    public static final int TYPE_BLE = 0;
    public static final int TYPE_NFC = 1;
    public static final int RETURN_TYPE_SEND_COMMAND = 0;
    public static final int RETURN_TYPE_OPEN_DOOR = 1;
    public static final int MANUAL_DISCONNECT_TIME = 2000;
    public static final int MAX_CONNECT_TIME = 3000;
    public static final int FIRST_PACKET_RESEND_TIME = 200;
    public static final String KEY_USER_NAME = "UserName";
    public static final String KEY_CARD_NUMBER = "CardNumber";

    public static final String KEY_OPEN_DOOR_TYPE = "open_door_type";
    public static final String KEY_FILE_NAME = "file_name";
    public static final String KEY_FIND_SERVICE_DELAY = "find_service_delay";
    /**
     * Not final, unlike most of the timing values. FIND_SERVICE_DELAY_MAX sets the 600 ms upper
     * value next to it.
     */
    public static int FIND_SERVICE_DELAY = 250;
    public static final int FIND_SERVICE_DELAY_MAX = 600;
    /**
     * Starts empty, so the first unlock asks the card-number listener unless updateUserName was
     * called before.
     */
    public static String USER_NAME = "";

    /**
     * Returns false for any context, so EntranceCardApi.isNfcAvailable reports no NFC.
     */
    public static boolean nfcAvailable(Context context) {
        return false;
    }

    /**
     * Requires both the BLE system feature and a non-null adapter from the Bluetooth service.
     * Callers use a true result before calling adapter methods.
     */
    public static boolean bleAvailable(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            final BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            if (mBluetoothAdapter != null)
                return true;
        }

        return false;
    }

    public static void writeSDFile(String write_str) {
    }

    public static void writeSDFile(byte[] bytes) {
    }

    private static String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date(System.currentTimeMillis());
        return formatter.format(now);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceType {
    }
}
