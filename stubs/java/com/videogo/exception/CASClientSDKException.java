// Stand-in for the cloud SDK's checked exception com.videogo.exception.CASClientSDKException (an error of its CAS client), written from its callers.
package com.videogo.exception;

public class CASClientSDKException extends BaseException {
    public CASClientSDKException(String message, int errorCode) {
        super(message, errorCode);
    }
}
