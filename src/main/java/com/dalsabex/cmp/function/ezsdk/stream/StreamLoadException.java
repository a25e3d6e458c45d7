/*
 * Checked exception carrying an error's module type, its code and a related object, such as the
 * throwing loader or a caught exception from the token fetch.
 */
package com.dalsabex.cmp.function.ezsdk.stream;

import com.dalsabex.cmp.function.error.common.ErrorType;

public class StreamLoadException extends Exception {
    private ErrorType mErrorType;
    private int mErrorCode;
    private Object mObject;

    public StreamLoadException(ErrorType errorType, int errorCode, Object object) {
        mErrorType = errorType;
        mErrorCode = errorCode;
        mObject = object;
    }

    public ErrorType getErrorType() {
        return mErrorType;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public Object getObject() {
        return mObject;
    }
}
