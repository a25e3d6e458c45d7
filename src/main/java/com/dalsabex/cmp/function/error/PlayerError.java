/*
 * Maps player error codes of type PLAYER to user text. Its single entry, 16, is put by createMap,
 * and getDescription is inherited from BaseError because this class does not override it. A lazily
 * created instance is reached through getInstance.
 */
package com.dalsabex.cmp.function.error;

import com.dalsabex.cmp.function.error.common.BaseError;
import com.dalsabex.cmp.function.error.common.ErrorType;

public class PlayerError extends BaseError {
    private static volatile PlayerError mInstance = null;

    public static final int ERROR_PLAYER_SYS_NOT_SUPPORT = 16;                  //硬解不支持操作

    static PlayerError getInstance() {
        if (mInstance == null) {
            synchronized (PlayerError.class) {
                if (mInstance == null) {
                    mInstance = new PlayerError();
                }
            }
        }
        return mInstance;
    }

    private PlayerError() {
        mErrorType = ErrorType.PLAYER;
        mMinError = 8000;
    }

    @Override
    protected void createMap() {
        mMap.put(ERROR_PLAYER_SYS_NOT_SUPPORT, $(R.string.kErrorHardDecodeNotSupportOperation));
    }
}
