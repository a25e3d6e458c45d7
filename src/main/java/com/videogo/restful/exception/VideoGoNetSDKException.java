/*
 * Defines the SDK's REST error type, which carries an integer code and an optional description,
 * together with a table of known code values. BaseResponse.paserCode and PushResponse.paserCode
 * throw it with the server's nonzero result code plus VIDEOGONETSDK_NO_ERROR. Most constants
 * therefore sit at 100000 and above. The 9999x group sits just below that base.
 */
package com.videogo.restful.exception;

import com.videogo.exception.BaseException;

/**
 * @Package com.videogo.restful.exception
 */
public class VideoGoNetSDKException extends BaseException {
    private static final long serialVersionUID = 1L;
    /**
     * Base added to every server result code before it is thrown, and the code given by the
     * no-argument constructor; a server resultCode of 0 would map to this value.
     */
    public static final int VIDEOGONETSDK_NO_ERROR = 100000;
    public static final int VIDEOGONETSDK_INPUTPARAM_ERROR = 100001;
    public static final int VIDEOGONETSDK_SERVADDR_EEROR = 100002;
    /**
     * Server codes shifted by the 100000 base: a server resultCode of 1001 reaches callers as
     * 101001, this constant, and 1014 becomes 101014, PASSWORD_ERROR.
     */
    public static final int VIDEOGONETSDK_USERNAME_ILLEGAL = 101001;
    public static final int VIDEOGONETSDK_USERNAME_USED = 101002;
    public static final int VIDEOGONETSDK_PASSWORD_ILLEGAL = 101003;
    public static final int VIDEOGONETSDK_PASSWORD_SAME_CHARACTER = 101004;
    public static final int VIDEOGONETSDK_PASSWORD_UNMATCH = 101005;
    public static final int VIDEOGONETSDK_PHONENUM_USED = 101006;
    public static final int VIDEOGONETSDK_PHONENUM_NOT_REGISTER = 101007;
    public static final int VIDEOGONETSDK_PHONENUM_ILLEGAL = 101008;
    public static final int VIDEOGONETSDK_PHONENUM_NOT_MATCH = 101009;
    public static final int VIDEOGONETSDK_GET_VERIFYCODE_FAIL = 101010;
    public static final int VIDEOGONETSDK_VERIFYCODE_ERROR = 101011;
    public static final int VIDEOGONETSDK_VERIFYCODE_INVALID = 101012;
    public static final int VIDEOGONETSDK_USERNAME_NOT_EXIST = 101013;
    public static final int VIDEOGONETSDK_PASSWORD_ERROR = 101014;
    public static final int VIDEOGONETSDK_USER_LOCKED = 101015;
    public static final int VIDEOGONETSDK_USER_FREEZED = 101016;
    public static final int VIDEOGONETSDK_USER_CANCELED = 101017;
    public static final int VIDEOGONETSDK_TELPHONE_ILLEGAL = 101018;
    public static final int VIDEOGONETSDK_USERNAME_REPEAT_REGISTER = 101019;
    public static final int VIDEOGONETSDK_PHONE_REPEAT_REGISTER = 101020;
    public static final int VIDEOGONETSDK_VERIFY_PARAM_EXCEPTION = 101021;
    /**
     * Constants are compared by value, so their order in this list carries no meaning; 101043 here
     * and 101026 below sit out of numeric sequence.
     */
    public static final int VIDEOGONETSDK_SMS_CODE_ERROR_LIMIT = 101043;
    public static final int VIDEOGONETSDK_USER_TYPE_ERROR = 101027;
    public static final int VIDEOGONETSDK_WEB_SET_EMAIL_REPEAT_ERROR = 101026;
    public static final int VIDEOGONETSDK_DEVICE_NOTEXIST = 102000;
    public static final int VIDEOGONETSDK_CAMERA_NOTEXIST = 102001;
    public static final int VIDEOGONETSDK_CAMERA_HAS_ADDED = 102002;
    public static final int VIDEOGONETSDK_DEVICE_NOT_ONLINE = 102003;
    public static final int VIDEOGONETSDK_DEVICE_EXCEPTION = 102004;
    public static final int VIDEOGONETSDK_DEVICE_SO_TIMEOUT = 102009;
    public static final int VIDEOGONETSDK_DEVICE_BE_RELATED = 102011;
    public static final int VIDEOGONETSDK_DIVICE_VERSION_UNSUPPORT = 102020;
    public static final int VIDEOGONETSDK_DIVICE_UNSUPPORT = 102030;
    public static final int VIDEOGONETSDK_ADD_CAMERA_VERCODE_ERROR = 105002;
    public static final int VIDEOGONETSDK_QUERY_CAMERA_REPEAT_ERROR = 105001;
    public static final int VIDEOGONETSDK_WEB_HARDWARE_SIGNATURE_IS_NULL = 106001;
    public static final int VIDEOGONETSDK_WEB_HARDWARE_SIGNATURE_ERROR = 106002;
    public static final int VIDEOGONETSDK_WEB_DEVICE_NO_OUT_LIMIT_ERROR = 105043;
    /**
     * The codes from 99991 to 99999 lie below the 100000 base, so no server code from 0 upward can
     * shift onto them.
     */
    public static final int VIDEOGONETSDK_NETWORD_EXCEPTION = 99991;
    /**
     * 解析数据失败
     */
    public static final int VIDEOGONETSDK_PARSE_DATA_ERROR = 99993;
    public static final int VIDEOGONETSDK_SESSION_ERROR = 99997;
    /**
     * 网络错误
     */
    public static final int VIDEOGONETSDK_NETWORK_ERROR = 99995;
    //未知错误代码
    public static final int VIDEOGONETSDK_UNKNOWN_ERROR = 99996;
    /**
     * 数据为空
     */
    public static final int VIDEOGONETSDK_NO_DATA = 99998;
    /**
     * 服务器其他错误
     */
    public static final int VIDEOGONETSDK_SERVER_EXCEPTION = 99999;
    
    /**
     * Builds an exception with no description and the base code 100000.
     */
    public VideoGoNetSDKException(){
        super(VIDEOGONETSDK_NO_ERROR);
    }
    
    /**
     * The description comes before the code, matching the call in paserCode, which passes the
     * server's resultDes text and the shifted code.
     */
    public VideoGoNetSDKException(String strDesc, int iCode )
    {
        super(strDesc, iCode);
    }
}
