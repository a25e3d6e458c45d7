/*
 * Stand-in for the device network SDK's VoiceDataCallBack (NOT part of the app):
 * receives the device audio of a voice talk.
 */
package com.hikvision.netsdk;

public interface VoiceDataCallBack {
    void fVoiceDataCallBack(int iVoiceComHandle, byte[] pDataBuffer, int iDataSize, int iAudioFlag);
}
