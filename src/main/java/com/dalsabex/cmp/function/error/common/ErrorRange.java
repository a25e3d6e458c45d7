package com.dalsabex.cmp.function.error.common;

/**
 * Description:各模块错误码的起始值
 */
public class ErrorRange {
    /**
     * Starting values of each module's error codes. NETSDK, OBLATIX and SADP all start at 0, so
     * their codes share one range.
     */
    public static final int MIN_ERROR_CODE_NETSDK = BaseError.ERROR_NOT_DEFINED;
    public static final int MIN_ERROR_CODE_OBLATIX = BaseError.ERROR_NOT_DEFINED;
    public static final int MIN_ERROR_CODE_PLAYER = 8000;
    public static final int MIN_ERROR_CODE_SADP = BaseError.ERROR_NOT_DEFINED;
    public static final int MIN_ERROR_CODE_APP = 10000;
    public static final int MIN_ERROR_CODE_OBLATIX_STREAM = 1000000;
    public static final int MIN_ERROR_CODE_LAPUTA_OBLATIX = 100000;
    public static final int MIN_ERROR_CODE_LAPUTA = 2000000;
}
