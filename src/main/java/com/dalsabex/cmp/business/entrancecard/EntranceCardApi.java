/*
 * Public entry point for the entrance-card features. It forwards hardware checks to Global and
 * writes the card number into Global.USER_NAME. It connects ShakeListener shakes to
 * BluetoothUnlockHandler: enableShakeService starts detection and registerShakeListener makes each
 * shake trigger bluetoothUnlock. It also holds the listener the unlock task calls on its
 * background thread to get or refresh the card number.
 */
package com.dalsabex.cmp.business.entrancecard;

import android.content.Context;

import com.dalsabex.cmp.business.entrancecard.utils.ShakeListener;

public class EntranceCardApi {
    private static final String TAG = "EntranceCardApi";
    private OnCardNoRequestListener mOnCardNoRequestListener;

    private static volatile EntranceCardApi mSingleton = null;

    public static EntranceCardApi getInstance() {
        if (mSingleton == null) {
            synchronized (EntranceCardApi.class) {
                if (mSingleton == null)
                    mSingleton = new EntranceCardApi();
            }
        }

        return mSingleton;
    }

    public boolean isNfcAvailable(Context context) {
        return Global.nfcAvailable(context);
    }

    public boolean isBleAvailable(Context context) {
        return Global.bleAvailable(context);
    }

    /**
     * Sets the card number used for every later unlock command. The unlock task may also replace
     * it after a refresh.
     */
    public void updateUserName(String userName) {
        Global.USER_NAME = userName;
    }

    public void enableShakeService(Context context) {
        ShakeListener.getInstance().start(context);
    }

    public void disableShakeService() {
        ShakeListener.getInstance().stop();
    }

    /**
     * The given context is kept by the listener and used for each unlock, including building its
     * dialogs.
     */
    public void registerShakeListener(final Context context) {
        ShakeListener.getInstance().setOnShakeListener(new ShakeListener.OnShakeListener() {
            @Override
            public void onShake() {
                bluetoothUnlock(context);
            }
        });
    }

    public void unregisterShakeListener() {
        ShakeListener.getInstance().setOnShakeListener(null);
    }

    public void bluetoothUnlock(Context context) {
        BluetoothUnlockHandler.getInstance().handleBluetoothUnlock(context);
    }

    public OnCardNoRequestListener getOnCardNoRequestListener() {
        return mOnCardNoRequestListener;
    }

    /**
     * May be left null. In that case the unlock task uses only USER_NAME and cannot refresh an
     * invalid card number.
     */
    public void setRequestCardNoListener(OnCardNoRequestListener listener) {
        mOnCardNoRequestListener = listener;
    }

    public interface OnCardNoRequestListener {
        /**
         * isRefresh is false for the first lookup and true after the door rejected the current
         * number. Returning an empty string makes the attempt fail with an authentication error.
         */
        String requestCardNo(boolean isRefresh);
    }
}
