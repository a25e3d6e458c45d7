package com.dalsabex.cmp.business.entrancecard.model;

/**
 * A reader found by a scan: its address, the random it advertised (sent back with the open-door
 * command) and its return type (Global.RETURN_TYPE_SEND_COMMAND or Global.RETURN_TYPE_OPEN_DOOR).
 */
public class SearchResult {
    private final String mAddress;
    private final byte[] mRandom;
    private final int mReturnType;

    public SearchResult(String address, byte[] random, int returnType) {
        mAddress = address;
        mRandom = random;
        mReturnType = returnType;
    }

    public String getAddress() {
        return mAddress;
    }

    public byte[] getRandom() {
        return mRandom;
    }

    public int getReturnType() {
        return mReturnType;
    }
}
