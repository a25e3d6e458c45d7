package com.dalsabex.cmp.business.entrancecard.model;

import com.dalsabex.cmp.function.error.common.ErrorPair;

/**
 * The steps of a Bluetooth door opening: find a reader, connect to it, send the open-door
 * command. Each step reports once, through its callback, on the main thread.
 */
public interface BleOperator {

    void findDevice(Callback<SearchResult> callback);

    void connectDevice(String address, Callback<Void> callback);

    /**
     * cardNumber is the card number (user name) the reader checks; random is the one the reader
     * advertised when it was found.
     */
    void sendOpenDoorCommand(String cardNumber, byte[] random, Callback<Void> callback);

    /**
     * Drops the connection and any step still waiting; a new flow starts from findDevice.
     */
    void release();

    interface Callback<T> {
        void onSuccess(T t);

        void onError(ErrorPair e);
    }
}
