/*
 * Stand-in for the device network SDK's PlaybackCallBack (NOT part of the app):
 * receives playback stream data (type 1 = system header).
 */
package com.hikvision.netsdk;

public interface PlaybackCallBack {
    void fPlayDataCallBack(int iPlaybackHandle, int iDataType, byte[] pDataBuffer, int iDataSize);
}
