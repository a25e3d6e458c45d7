/*
 * Mutable holder that pairs an error type, a code and a description; copyFrom() overwrites all
 * three fields from another pair and does nothing when given null.
 */
package com.dalsabex.cmp.function.error.common;

public class ErrorPair {
    public ErrorType mErrorType = ErrorType.UNKNOWN;
    public int mErrorCode = 0;
    /**
     * The two-argument constructor leaves this fixed default text in place.
     */
    public String mDescription = "未知错误";

    public ErrorPair(ErrorType errorType, int errorCode) {
        mErrorType = errorType;
        mErrorCode = errorCode;
    }

    public ErrorPair(ErrorType errorType, int errorCode, String description) {
        mErrorType = errorType;
        mErrorCode = errorCode;
        mDescription = description;
    }

    public void copyFrom(ErrorPair errorPair) {
        if (errorPair != null) {
            mErrorType = errorPair.mErrorType;
            mErrorCode = errorPair.mErrorCode;
            mDescription = errorPair.mDescription;
        }
    }

    @Override
    public String toString() {
        return "ErrorPair{" + "mErrorType=" + mErrorType + ", mErrorCode=" + mErrorCode + ", mDescription='" + mDescription + '\'' + '}';
    }
}
