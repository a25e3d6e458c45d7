/*
 * Runs a Bluetooth LE door unlock, one attempt at a time. handleBluetoothUnlock checks the
 * hardware, asks the user before using an adapter that is off, and then starts
 * HandleBluetoothUnlockAsyncTask. The task shows a wait dialog, makes sure Global.USER_NAME holds
 * a card number, binds BleService, registers a BleReceiver for local BLE broadcasts, and blocks
 * for up to 20 seconds on a latch. When the service connects, a chain of callbacks runs: search,
 * connect, then send the open-door command. Each step either moves on, restarts the search, or
 * records an error and releases the latch. After the wait, the task tears everything down and
 * shows the outcome as a toast.
 */
package com.dalsabex.cmp.business.entrancecard;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.dalsabex.cmp.business.entrancecard.model.BleOperator;
import com.dalsabex.cmp.business.entrancecard.model.SearchResult;
import com.dalsabex.cmp.business.entrancecard.model.impl.BleReceiver;
import com.dalsabex.cmp.business.entrancecard.model.impl.BleService;
import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.ErrorManager;
import com.dalsabex.cmp.function.error.common.ErrorPair;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.utils.LogUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BluetoothUnlockHandler {
    private static String TAG = "BluetoothUnlockHandler";
    /**
     * True while an attempt is running. A second call during that time returns at once, so
     * repeated shakes cannot start parallel unlocks. It is cleared when the user refuses or
     * cancels the dialog, when hardware is unsupported, and in onPostExecute.
     */
    private boolean mIsHandleBluetoothUnlock;

    private static volatile BluetoothUnlockHandler mSingleton = null;

    /**
     * Double-checked locking on the volatile field. The inner null check stops two threads that
     * both saw null from creating two instances.
     */
    public static BluetoothUnlockHandler getInstance() {
        if (mSingleton == null)
            synchronized (BluetoothUnlockHandler.class) {
                if (mSingleton == null)
                    mSingleton = new BluetoothUnlockHandler();
            }

        return mSingleton;
    }

    private BluetoothUnlockHandler() {
    }

    public void handleBluetoothUnlock(final Context context) {
        if (mIsHandleBluetoothUnlock) {
            return;
        } else {
            mIsHandleBluetoothUnlock = true;
        }

        // Without BLE hardware the attempt ends here, and the flag must be reset or later requests
        // would be ignored.
        if (!Global.bleAvailable(context)) {
            showToast(context, context.getString(com.dalsabex.cmp.function.multilanguage.R.string.kBleUnsupport));
            mIsHandleBluetoothUnlock = false;
            return;
        }

        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        // If the adapter is off, the task is created with isEnable false. The task then switches
        // Bluetooth on itself and switches it off again when it finishes.
        if (!mBluetoothAdapter.isEnabled()) {
            new AlertDialog.Builder(context)
                    .setTitle(com.dalsabex.cmp.function.multilanguage.R.string.kPrompt)
                    .setMessage(context.getString(com.dalsabex.cmp.function.multilanguage.R.string.kConfirmOpenBle))
                    .setPositiveButton(com.dalsabex.cmp.function.multilanguage.R.string.kConfirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AsyncTaskCompat.executeParallel(new HandleBluetoothUnlockAsyncTask(context, false), new Void[]{});
                        }
                    })
                    .setNegativeButton(com.dalsabex.cmp.function.multilanguage.R.string.kCancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mIsHandleBluetoothUnlock = false;
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            mIsHandleBluetoothUnlock = false;
                        }
                    })
                    .show();
            return;
        }

        // executeParallel runs the task on the thread-pool executor, so its blocking 20-second
        // wait does not hold up tasks on the serial executor.
        AsyncTaskCompat.executeParallel(new HandleBluetoothUnlockAsyncTask(context, true), new Void[]{});
    }

    /**
     * Builds an empty dialog, shows it, and then replaces its content with the wait_dialog layout.
     * With both flags false, as used here, the user cannot dismiss it; only onPostExecute closes
     * it.
     */
    private AlertDialog showWaitDialog(Context ctx, boolean onTouchOutsideCancelable, boolean onPressBackCancelable) {
        AlertDialog waitDialog = new AlertDialog.Builder(ctx).create();
        waitDialog.setCanceledOnTouchOutside(onTouchOutsideCancelable);
        waitDialog.setCancelable(onPressBackCancelable);
        waitDialog.show();
        waitDialog.setContentView(R.layout.wait_dialog);
        return waitDialog;
    }

    private void showToast(Context ctx, String text) {
        Toast t = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }

    class HandleBluetoothUnlockAsyncTask extends AsyncTask<Void, Void, Boolean> {

        private Context mContext;
        /**
         * Whether the adapter was already on when the attempt started. It decides both whether
         * doInBackground enables it and whether it disables it again afterwards.
         */
        private boolean mIsEnable;
        /**
         * The error recorded by a callback. If it is set when the wait ends, it overrides the
         * latch result.
         */
        private ErrorPair mErrorPair;
        /**
         * Created before binding and set to null after the wait. Callbacks count it down through
         * releaseLatch to wake doInBackground early.
         */
        private CountDownLatch mCountDownLatch;
        private AlertDialog mShowWaitDialog;
        /**
         * Taken from the search result. It chooses between the "door opened" and "data sent"
         * success toasts.
         */
        private int mReturnType;
        /**
         * Callbacks arriving on other threads check this flag. Once the wait has ended, late
         * callbacks neither start new steps nor overwrite the recorded error.
         */
        private volatile boolean mIsUnlockFinished;
        private BleService mBleService;
        private BleReceiver mBleReceiver;

        // Code to manage Service lifecycle.
        private final ServiceConnection mServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder service) {
                if (!mIsUnlockFinished) {
                    mBleService = ((BleService.LocalBinder) service).getService();
                    mBleReceiver.setBleDeviceInteractor(mBleService);

                    // A failed initialize is only logged and the search still starts. The attempt
                    // then ends through a callback error or the 20-second timeout.
                    if (!mBleService.initialize()) {
                        LogUtil.e(TAG, "Unable to initialize Bluetooth");
                    }

                    findBluetoothDevice();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };

        HandleBluetoothUnlockAsyncTask(Context context, boolean isEnable) {
            this.mContext = context;
            this.mIsEnable = isEnable;
            this.mBleReceiver = new BleReceiver();
            this.mIsUnlockFinished = false;
            this.mErrorPair = null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is visible during the
            // whole background wait.
            mShowWaitDialog = showWaitDialog(mContext, false, false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Global.writeSDFile("bluetooth unlock starting");

            // The listener is called on the background thread, so it may block to fetch the card
            // number. false asks for a normal lookup, not a refresh.
            if (TextUtils.isEmpty(Global.USER_NAME)) {
                EntranceCardApi.OnCardNoRequestListener onCardNoRequestListener = EntranceCardApi.getInstance().getOnCardNoRequestListener();
                if (onCardNoRequestListener != null)
                    Global.USER_NAME = onCardNoRequestListener.requestCardNo(false);
            }

            // Without a card number the attempt fails with an authentication error before
            // Bluetooth is touched.
            if (TextUtils.isEmpty(Global.USER_NAME)) {
                mErrorPair = ErrorManager.getInstance().getErrorPair(ErrorType.APP, AppError.ERROR_APP_BLE_OPEN_DOOR_AUTHENTICATION_FAIL);
                return false;
            }

            BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();

            // Enabling is not instant, so the task waits a fixed 2 seconds. If the adapter is
            // still off after that, the attempt fails.
            if (!mIsEnable) {
                mBluetoothAdapter.enable();
                SystemClock.sleep(2000);
                if (!mBluetoothAdapter.isEnabled()) {
                    mErrorPair = ErrorManager.getInstance().getErrorPair(ErrorType.APP, AppError.ERROR_APP_BLE_ENABLE_FAIL);
                    return false;
                }
            }

            // The latch must exist before binding, because the callback chain started by
            // onServiceConnected may release it.
            mCountDownLatch = new CountDownLatch(1);
            Intent gattServiceIntent = new Intent(mContext, BleService.class);
            mContext.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.dalsabex.cmp.business.ble.ACTION_DEVICE_SCANNING_STOPPED");
            intentFilter.addAction("com.dalsabex.cmp.business.ble.ACTION_GATT_CONNECTED");
            intentFilter.addAction("com.dalsabex.cmp.business.ble.ACTION_GATT_DISCONNECTED");
            intentFilter.addAction("com.dalsabex.cmp.business.ble.ACTION_GATT_SERVICES_DISCOVERED");
            intentFilter.addAction("com.dalsabex.cmp.business.ble.ACTION_DATA_READ");
            intentFilter.addAction("com.dalsabex.cmp.business.ble.ACTION_DATA_WRITE");
            intentFilter.addAction("com.dalsabex.cmp.business.ble.ACTION_DATA_CHANGED");
            // Registered after binding but before waiting, so BLE broadcasts from the service
            // reach BleReceiver while the chain runs.
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mBleReceiver, intentFilter);

            boolean result = false;
            try {
                // Returns true if a callback counted down within 20 seconds and false on timeout.
                // An interrupt leaves result false, which is then treated like a timeout.
                result = mCountDownLatch.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }

            if (!result)
                Global.writeSDFile("bluetooth unlock time out");

            // Marked finished before teardown, so callbacks fired during disconnect are ignored.
            // Nulling the latch turns releaseLatch into a no-op.
            mIsUnlockFinished = true;
            mCountDownLatch = null;
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBleReceiver);

            // mBleService stays null if the service never connected, and then there is nothing to
            // disconnect.
            if (mBleService != null) {
                mBleService.disconnect();
                mBleService.close();
            }
            mContext.unbindService(mServiceConnection);

            // Turns Bluetooth off again only if this task turned it on, leaving the user's own
            // setting unchanged.
            if (!mIsEnable && mBluetoothAdapter != null)
                mBluetoothAdapter.disable();

            // Suppose a search error releases the latch: await returns true, but mErrorPair is
            // set, so false is returned. Success clears mErrorPair before releasing the latch.
            if (mErrorPair != null)
                return false;

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread.
            mShowWaitDialog.dismiss();

            // A failure with a recorded error shows that error's description. A timeout has no
            // error, so it shows the generic failure text.
            if (!result) {
                if (mErrorPair != null) {
                    showToast(mContext, mErrorPair.mDescription);
                } else
                    showToast(mContext, mContext.getString(com.dalsabex.cmp.function.multilanguage.R.string.kBleOpenDoorFail));

            } else {
                if (mReturnType == Global.RETURN_TYPE_OPEN_DOOR)
                    showToast(mContext, mContext.getString(com.dalsabex.cmp.function.multilanguage.R.string.kOpenDoorSucceed));
                else
                    showToast(mContext, mContext.getString(com.dalsabex.cmp.function.multilanguage.R.string.kDataSent));
            }

            // Clearing the flag here lets the next shake or call start a new attempt.
            mIsHandleBluetoothUnlock = false;
        }

        /**
         * Entry point of the callback chain. It is called when the service connects, and called
         * again after a failed connect or a refreshed card number.
         */
        private void findBluetoothDevice() {
            Global.writeSDFile("scan device starting");
            mBleReceiver.findDevice(new BleOperator.Callback<SearchResult>() {
                @Override
                public void onSuccess(SearchResult searchResult) {
                    if (!mIsUnlockFinished) {
                        byte[] random = searchResult.getRandom();
                        mReturnType = searchResult.getReturnType();
                        connect(searchResult.getAddress(), random);
                    }
                }

                @Override
                public void onError(ErrorPair e) {
                    if (!mIsUnlockFinished) {
                        LogUtil.e(TAG, "find error = " + e.mErrorCode + "  " + e.mDescription);
                        mErrorPair = e;
                        releaseLatch();
                    }
                }
            });
        }

        /**
         * Reads the field once into a local, so doInBackground setting it to null between the
         * check and the call cannot cause a NullPointerException.
         */
        private void releaseLatch() {
            CountDownLatch latch = mCountDownLatch;
            if (latch != null)
                latch.countDown();
        }

        /**
         * A connect error does not end the attempt. The task releases the receiver, pauses 250 ms
         * and searches again, looping until success, another error, or the timeout.
         */
        private void connect(String address, final byte[] random) {
            Global.writeSDFile("connect device (" + address + ") starting");
            mBleReceiver.connectDevice(address, new BleOperator.Callback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (!mIsUnlockFinished) {
                        openDoor(random);
                    }
                }

                @Override
                public void onError(ErrorPair e) {
                    LogUtil.e(TAG, "connect error = " + e.mErrorCode + "  " + e.mDescription);

                    mBleReceiver.release();
                    SystemClock.sleep(250);
                    if (!mIsUnlockFinished)
                        findBluetoothDevice();
                }
            });
        }

        /**
         * Sends the command using the card number and the random bytes from the search result.
         */
        private void openDoor(final byte[] random) {
            Global.writeSDFile("send unlock command starting");
            final String userName = Global.USER_NAME;
            if (TextUtils.isEmpty(userName)) {
                if (!mIsUnlockFinished) {
                    mErrorPair = ErrorManager.getInstance().getErrorPair(ErrorType.APP, AppError.ERROR_APP_BLE_OPEN_DOOR_AUTHENTICATION_FAIL);
                    releaseLatch();
                }
            } else {
                mBleReceiver.sendOpenDoorCommand(userName, random, new BleOperator.Callback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (!mIsUnlockFinished) {
                            Global.writeSDFile("bluetooth unlock success");

                            // The receiver is released before the latch, so the teardown in
                            // doInBackground follows a finished exchange.
                            mBleReceiver.release();
                            mErrorPair = null;
                            releaseLatch();
                        }
                    }

                    @Override
                    public void onError(ErrorPair e) {
                        // An APP-type error with code 76 starts a card-number refresh: USER_NAME
                        // is cleared and the listener is called with true. A new number restarts
                        // the whole chain from the search; an empty one fails with an
                        // authentication error.
                        if (e.mErrorType == ErrorType.APP && e.mErrorCode == 76) {
                            Global.writeSDFile("openDoor cardNo invalid");
                            LogUtil.e(TAG, "openDoor cardNo invalid");

                            Global.USER_NAME = "";
                            EntranceCardApi.OnCardNoRequestListener onCardNoRequestListener = EntranceCardApi.getInstance().getOnCardNoRequestListener();
                            if (onCardNoRequestListener != null) {
                                Global.writeSDFile("refresh cardNo");
                                LogUtil.e(TAG, "refresh cardNo");

                                Global.USER_NAME = onCardNoRequestListener.requestCardNo(true);
                            }

                            if (TextUtils.isEmpty(Global.USER_NAME)) {
                                if (!mIsUnlockFinished) {
                                    mErrorPair = ErrorManager.getInstance().getErrorPair(ErrorType.APP, AppError.ERROR_APP_BLE_OPEN_DOOR_AUTHENTICATION_FAIL);
                                    releaseLatch();
                                }
                            } else {
                                mBleReceiver.release();
                                SystemClock.sleep(250);
                                if (!mIsUnlockFinished)
                                    findBluetoothDevice();
                            }

                        } else if (!mIsUnlockFinished) {
                            Global.writeSDFile("bluetooth unlock failed : " + e.mErrorCode);
                            LogUtil.e(TAG, "openDoor error = " + e.mErrorCode + "  " + e.mDescription);

                            // Any other command error ends the attempt with that error.
                            mErrorPair = e;
                            mBleReceiver.release();
                            releaseLatch();
                        }
                    }
                });
            }
        }
    }
}
