/*
 * Declares the paired presenter and view interfaces for the door-opening screen: the presenter
 * starts a Bluetooth LE or NFC open, and the view reports progress and results.
 */
package com.dalsabex.cmp.business.entrancecard.presenter;

import android.content.Context;

import com.dalsabex.cmp.business.entrancecard.BasePresenter;
import com.dalsabex.cmp.business.entrancecard.BaseView;

public interface OpenDoorContract {

    interface Presenter extends BasePresenter {
        void openDoorByBluetoothLe();

        void openDoorByNfc();
    }

    interface View extends BaseView<Presenter> {
        void showOpenDoorSuccess();
        void showSendCommandSuccess();
        Context getContext();
    }
}
