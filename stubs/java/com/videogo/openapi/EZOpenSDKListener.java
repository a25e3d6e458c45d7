/*
 * Stand-in for the cloud SDK's listener types (com.videogo.openapi.EZOpenSDKListener), written
 * from the app's callers.
 */
package com.videogo.openapi;

import com.videogo.errorlayer.ErrorInfo;

public class EZOpenSDKListener {

    /** Receives a voice message's sound: 8 kHz mono 16-bit PCM. */
    public interface EZLeaveMessageFlowCallback {
        void onLeaveMessageFlowCallback(int type, byte[] data, int length, String msgId);
    }

    public interface EZPushServerListener {
        void onStartPushServerSuccess(boolean success, ErrorInfo errorInfo);
    }
}
