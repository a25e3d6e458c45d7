/*
 * Maps EzStream error codes to localized string resources under ErrorType.EZSTREAM, as a single
 * lazily created instance that ErrorManager.init initializes and registers. createMap puts one
 * entry per listed code into mMap, and several codes share one message, so identical text does not
 * identify a single code.
 */
package com.dalsabex.cmp.function.error;

import com.dalsabex.cmp.function.error.common.BaseError;
import com.dalsabex.cmp.function.error.common.ErrorType;

@SuppressWarnings("WeakerAccess")
public class EzStreamError extends BaseError {
    /**
     * Volatile so that the double-checked creation in getInstance hands out a fully built
     * instance.
     */
    private static volatile EzStreamError mInstance = null;

    public static final int ERROR_EZSTREAM_INVAILD_TOKEN1 = 7;
    public static final int ERROR_EZSTREAM_NO_TOKENS = 8;
    public static final int ERROR_EZSTREAM_VOICE_OPENED1 = 10077;
    public static final int ERROR_EZSTREAM_VOICE_OPENED2 = 30010;
    public static final int ERROR_EZSTREAM_DEVICE_OFFLINE = 25404;
    public static final int ERROR_EZSTREAM_INVAILD_TOKEN2 = 25406;
    public static final int ERROR_EZSTREAM_VTDU_OVER_MAX_LINK = 25546;
    public static final int ERROR_EZSTREAM_NO_VIDEO_SOURCE = 25544;
    public static final int ERROR_EZSTREAM_STREAM_SESSION_NOT_EXIST = 25454;
    public static final int ERROR_EZSTREAM_CAS_TIMEOUT = 25405;
    public static final int ERROR_EZSTREAM_PLAYBACK_NO_RECORD = 25402;
    public static final int ERROR_EZSTREAM_DEVICE_CONNECT_LIMIT = 25410;
    public static final int ERROR_EZSTREAM_TOKEN_NO_PERMISSION = 25411;

    /**
     * 获取单例
     *
     * @return singleton
     */
    static EzStreamError getInstance() {
        // Package-private, so only code in this package, such as ErrorManager, can obtain it.
        if (null == mInstance) {
            synchronized (EzStreamError.class) {
                if (null == mInstance) {
                    mInstance = new EzStreamError();
                }
            }
        }
        return mInstance;
    }

    /**
     * Fixes the type that ErrorManager compares against when it picks this table.
     */
    private EzStreamError() {
        // 构造方法私有化

        mErrorType = ErrorType.EZSTREAM;
        mMinError = 1000000;
    }

    @Override
    protected void createMap() {
        // Codes 7, 25406 and 8 all get the same access-token resource, which OblatixError also
        // uses for 110002 and 400902.
        mMap.put(ERROR_EZSTREAM_INVAILD_TOKEN1, $(R.string.kErrorAccessTokenError));
        mMap.put(ERROR_EZSTREAM_INVAILD_TOKEN2, $(R.string.kErrorAccessTokenError));
        mMap.put(ERROR_EZSTREAM_NO_TOKENS, $(R.string.kErrorAccessTokenError));

        // Two distinct codes, 10077 and 30010, share the voice-opened text.
        mMap.put(ERROR_EZSTREAM_VOICE_OPENED1, $(R.string.kNetDvrErrorDvrVoiceOpened));
        mMap.put(ERROR_EZSTREAM_VOICE_OPENED2, $(R.string.kNetDvrErrorDvrVoiceOpened));

        // Same kErrorDeviceOffline string that OblatixError gives code 120007, so both show
        // identical text for an offline device.
        mMap.put(ERROR_EZSTREAM_DEVICE_OFFLINE, $(R.string.kErrorDeviceOffline));

        // Shares the over-max-link resource with ERROR_EZSTREAM_DEVICE_CONNECT_LIMIT below, so
        // both codes show the same message.
        mMap.put(ERROR_EZSTREAM_VTDU_OVER_MAX_LINK, $(R.string.kStreamErrorOverMaxLink));
        mMap.put(ERROR_EZSTREAM_STREAM_SESSION_NOT_EXIST, $(R.string.kStreamErrorSessionNotExist));
        mMap.put(ERROR_EZSTREAM_CAS_TIMEOUT, $(R.string.kErrorGetStreamTimeout));
        mMap.put(ERROR_EZSTREAM_PLAYBACK_NO_RECORD, $(R.string.kStreamErrorNoRecordFile));
        mMap.put(ERROR_EZSTREAM_DEVICE_CONNECT_LIMIT, $(R.string.kStreamErrorOverMaxLink));
        mMap.put(ERROR_EZSTREAM_TOKEN_NO_PERMISSION, $(R.string.kStreamErrorTokenNoPermission));
    }
}
