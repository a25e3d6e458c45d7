// Stand-in for the cloud SDK's checked exception com.videogo.exception.InnerException (an error inside the SDK), written from its callers.
package com.videogo.exception;

public class InnerException extends BaseException {
    public InnerException(String message, int errorCode) {
        super(message, errorCode);
    }
}
