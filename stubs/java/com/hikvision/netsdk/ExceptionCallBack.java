/*
 * Stand-in for the device network SDK's ExceptionCallBack (NOT part of the app):
 * receives the SDK's exception reports (type, user id, handle).
 */
package com.hikvision.netsdk;

public interface ExceptionCallBack {
    void fExceptionCallBack(int iType, int iUserID, int iHandle);
}
