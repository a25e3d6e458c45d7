/*
 * Stand-in for the device network SDK's RealPlayCallBack (NOT part of the app):
 * receives live-view stream data (type 1 = system header).
 */
package com.hikvision.netsdk;

public interface RealPlayCallBack {
    void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize);
}
