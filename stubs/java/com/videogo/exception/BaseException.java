/*
 * Stand-in for the cloud SDK's checked exception (com.videogo.exception.BaseException), written
 * from the app's callers: every failing cloud call throws it with the cloud's error code.
 */
package com.videogo.exception;

public class BaseException extends Exception {

    private final int mErrorCode;
    private Object mObject;

    public BaseException(int errorCode) {
        this("cloud error " + errorCode, errorCode);
    }

    public BaseException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public BaseException(String message, int errorCode, Object object) {
        this(message, errorCode);
        mObject = object;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /** What the failing call was about (e.g. the device serial), or null. */
    public Object getObject() {
        return mObject;
    }
}
