/*
 * Stand-in for the cloud SDK's error report (com.videogo.errorlayer.ErrorInfo), written from the
 * app's callers: handed to listeners when an asynchronous call fails.
 */
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
    public String description;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }
}
