/*
 * Callback that receives an error as its module type plus code.
 */
package com.dalsabex.cmp.function.error.common;

public interface OnCaredErrorListener {
    void onErrorTrigger(ErrorType errorType, int errorCode);
}
