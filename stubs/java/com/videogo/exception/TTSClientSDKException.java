// Stand-in for the cloud SDK's checked exception com.videogo.exception.TTSClientSDKException (an error of its talk (TTS) client), written from its callers.
package com.videogo.exception;

public class TTSClientSDKException extends BaseException {
    public TTSClientSDKException(String message, int errorCode) {
        super(message, errorCode);
    }
}
