/*
 * Stand-in for the audio SDK's callbacks (com.hikvision.audio.AudioEngineCallBack), written from the
 * app's callers; see AudioEngine.
 */
package com.hikvision.audio;

public interface AudioEngineCallBack {

    /** Encoded microphone data, ready to send. */
    interface RecordDataCallBack {
        void onRecordDataCallBack(byte[] data, int len);
    }

    /** Raw microphone data as captured. */
    interface CaptureDataCallBack {
        void onCaptureDataCallBack(byte[] data, int len);
    }

    interface ErrorInfoCallBack {
        void onErrorInfo(String errorCode, String errorMessage);
    }
}
