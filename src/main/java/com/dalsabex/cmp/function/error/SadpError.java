/*
 * Maps SADP error codes to user text through a lazily created instance. The constructor sets type
 * SADP and mMinError 0, and getDescription comes unchanged from BaseError.
 */
package com.dalsabex.cmp.function.error;

import com.dalsabex.cmp.function.error.common.BaseError;
import com.dalsabex.cmp.function.error.common.ErrorType;

/**
 * Singleton with a single mapped code, 2011. It reuses the device-timeout string that
 * LaputaOBLATIXError uses for 20008.
 */
public class SadpError extends BaseError {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * every thread.
     */
    private static volatile SadpError mInstance = null;

    public static final int ERROR_SADP_DEVICE_TIMEOUT = 2011;                    //SADP设备超时
    static SadpError getInstance() {
        if (mInstance == null) {
            synchronized (SadpError.class) {
                if (mInstance == null) {
                    mInstance = new SadpError();
                }
            }
        }
        return mInstance;
    }

    private SadpError() {
        mErrorType = ErrorType.SADP;
        mMinError = 0;
    }

    @Override
    protected void createMap() {
        mMap.put(ERROR_SADP_DEVICE_TIMEOUT, $(R.string.kOblatixErrorDeviceTimeout));
    }
}
