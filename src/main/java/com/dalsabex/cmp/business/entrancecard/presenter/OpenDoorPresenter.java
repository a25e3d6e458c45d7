/*
 * Drives one Bluetooth LE door opening as a chain of three asynchronous steps: find a device,
 * connect to its address, then send the open command with the card number. Each step shows its own
 * loading text and starts the next step only from the previous step's success callback. The search
 * result's random bytes and return type are kept in fields so the later steps can use them. Any
 * failure dismisses loading, logs the error code and shows the description on the view.
 */
package com.dalsabex.cmp.business.entrancecard.presenter;

import com.dalsabex.cmp.business.entrancecard.R;
import com.dalsabex.cmp.business.entrancecard.model.BleOperator;
import com.dalsabex.cmp.business.entrancecard.model.SearchResult;
import com.dalsabex.cmp.function.error.common.ErrorPair;
import com.dalsabex.cmp.function.utils.LogUtil;

public class OpenDoorPresenter implements OpenDoorContract.Presenter {

    private static final String TAG = "OpenDoorPresenter";

    private OpenDoorContract.View mView;
    private BleOperator mBleOperator;
    private String mCardNumber;
    /**
     * Random bytes taken from the search result and passed to the open command; cleared when
     * connecting fails.
     */
    private byte[] mRandom;
    /**
     * Return type from the search result; after a successful send, 1 shows the door-opened
     * message, 0 the command-sent message, and any other value shows neither.
     */
    private int mReturnType;

    public OpenDoorPresenter(OpenDoorContract.View view, BleOperator bleOperator,
                             String cardNumber) {
        mView = view;
        mBleOperator = bleOperator;
        mCardNumber = cardNumber;

        // Hands itself to the view so the view's calls reach this presenter.
        mView.setPresenter(this);
    }

    @Override
    public void openDoorByBluetoothLe() {
        mView.showLoading(mView.getContext().getString(R.string.kBleSearching));
        mBleOperator.findDevice(new BleOperator.Callback<SearchResult>() {
            @Override
            public void onSuccess(SearchResult searchResult) {
                mRandom = searchResult.getRandom();
                mReturnType = searchResult.getReturnType();
                connect(searchResult.getAddress());
            }

            @Override
            public void onError(ErrorPair e) {
                mView.dismissLoading();
                LogUtil.e(TAG, "openDoorByBluetoothLe error = " + e.mErrorCode + "  "
                        + e.mDescription);
                mView.showError(e.mDescription);
            }
        });
    }

    @Override
    public void openDoorByNfc() {

    }

    private void connect(String address) {
        mView.showLoading(mView.getContext().getString(R.string.kConnecting));
        mBleOperator.connectDevice(address, new BleOperator.Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                openDoor(mRandom);
            }

            @Override
            public void onError(ErrorPair e) {
                mView.dismissLoading();
                mRandom = null;
                LogUtil.e(TAG, "connect error = " + e.mErrorCode + "  " + e.mDescription);
                mView.showError(e.mDescription);
            }
        });
    }

    private void openDoor(byte[] random) {
        mView.showLoading(mView.getContext().getString(R.string.kDataSending));
        mBleOperator.sendOpenDoorCommand(mCardNumber, random,
                new BleOperator.Callback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        mView.dismissLoading();
                        // The operator is released after the send whether it succeeds or fails,
                        // but not after a search or connect error.
                        mBleOperator.release();
                        if(mReturnType == 1) {
                            mView.showOpenDoorSuccess();
                        } else if(mReturnType == 0) {
                            mView.showSendCommandSuccess();
                        }
                    }

                    @Override
                    public void onError(ErrorPair e) {
                        mView.dismissLoading();
                        LogUtil.e(TAG, "openDoor error = " + e.mErrorCode + "  " + e.mDescription);
                        mBleOperator.release();
                        mView.showError(e.mDescription);
                    }
                });
    }
}
