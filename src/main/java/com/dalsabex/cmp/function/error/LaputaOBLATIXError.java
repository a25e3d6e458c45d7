/*
 * Turns numeric error codes of the LAPUTA_OBLATIX error type into text for the user. Named
 * constants fix each known code, and createMap puts every one of them into the inherited table
 * mMap. getDescription returns the entry for a code or, when there is none, the operation-failed
 * text tagged with the code zero-padded to six digits behind an EZV prefix. One lazily created
 * instance, reached through the package-private getInstance, carries the table. The constructor
 * only sets the type tag and mMinError.
 */
package com.dalsabex.cmp.function.error;

import com.dalsabex.cmp.function.error.common.BaseError;
import com.dalsabex.cmp.function.error.common.ErrorType;

public class LaputaOBLATIXError extends BaseError {
    /**
     * Codes 10001 to 10029 form one block. 10015, 10016 and 10023 have no constant, so they never
     * reach the table, and getDescription answers them with the padded fallback, for example
     * "[EZV010015]".
     */
    private static final int ERROR_OBLATIX_PARAMS_ERROR = 10001;                      //参数错误
    private static final int ERROR_OBLATIX_TOKEN_ERROR = 10002;                       //Token错误
    private static final int ERROR_OBLATIX_TOKEN_OVERDUE = 10003;                     //Token过期
    private static final int ERROR_OBLATIX_USER_NOT_EXIST = 10004;                    //用户ID不存在
    private static final int ERROR_OBLATIX_APP_KEY_ERROR = 10005;                     //AppKey错误
    private static final int ERROR_OBLATIX_IP_LIMITED = 10006;                        //ip被限制
    private static final int ERROR_OBLATIX_API_INVOKE_COUNT_MAX = 10007;              //接口调用次数达到上限
    private static final int ERROR_OBLATIX_SIGNATURE_ERROR = 10008;                   //签名算法错误
    private static final int ERROR_OBLATIX_SIGNATURE_PARAMS_ERROR = 10009;            //签名字段错误
    private static final int ERROR_OBLATIX_SIGNATURE_TIMEOUT = 10010;                 //签名超时
    private static final int ERROR_OBLATIX_CLOUD_SERVICE_NOT_OPEN = 10011;            //云服务未开通
    private static final int ERROR_OBLATIX_ALREADY_BIND_BY_THIRD_PART = 10012;        //帐号已经绑定过第三方
    private static final int ERROR_OBLATIX_NO_PERMISSION = 10013;                     //接口调用没有权限
    private static final int ERROR_OBLATIX_APP_KEY_NOT_BIND = 10014;                  //appKey未绑定
    private static final int ERROR_OBLATIX_APP_KEY_NOT_EXIST = 10017;                 //appKey不存在
    private static final int ERROR_OBLATIX_TOKEN_NOT_MATCH_APP_KEY = 10018;          //appKey和token不匹配
    private static final int ERROR_OBLATIX_PASSWORD_ERROR = 10019;                    //帐号密码错误
    private static final int ERROR_OBLATIX_EMPTY_METHOD = 10020;                      //接口不能为空
    private static final int ERROR_OBLATIX_TICKET_CHECK_ERROR = 10021;                //ticket验证错误
    private static final int ERROR_OBLATIX_ILLEGAL_TRANSPARENT_DESTINATION = 10022;   //透传命令非法，发送目的地不合法
    private static final int ERROR_OBLATIX_ILLEGAL_TRANSPARENT_PERMISSION = 10024;    //透传命令非法，没有权限
    private static final int ERROR_OBLATIX_FORBID_TRANSPARENT_WITH_APP_KEY = 10025;   //该appkey已经被禁止透传设备
    private static final int ERROR_OBLATIX_SUSPENDED_TRANSPARENT_WITH_APP_KEY = 10026;//该appkey已经暂时禁止该设备透传
    private static final int ERROR_OBLATIX_TRANSPARENT_ERROR_THREE_TIMES = 10027;     //连续三次请求设备透传错误
    private static final int ERROR_OBLATIX_PARSE_CALLBACK_ERROR = 10028;              //请求回调不合法、解析失败
    private static final int ERROR_OBLATIX_FREQUENT_REQUEST = 10029;                  //请求频繁

    /**
     * Codes 20001 to 20032 form a second block, and 20011, 20027 and 20028 have no constant and
     * take the fallback text. 20003 and 20004 both map to kOblatixErrorLowSDK, so the two codes
     * show one message.
     */
    private static final int ERROR_OBLATIX_CHANNEL_NOT_EXIST = 20001;                 //该通道不存在
    private static final int ERROR_OBLATIX_DEVICE_NOT_EXIST = 20002;                  //该设备不存在
    private static final int ERROR_OBLATIX_LOW_SDK = 20003;                           //SDK版本过低,请更新SDK版本
    private static final int ERROR_OBLATIX_LOW_SDK_2 = 20004;                         //SDK版本过低
    private static final int ERROR_OBLATIX_SECURITY_IDENTIFY_FAIL = 20005;           //SDK本地加密信息验证失败
    private static final int ERROR_OBLATIX_NET_ERROR = 20006;                         //网络错误
    private static final int ERROR_OBLATIX_DEVICE_OFFLINE = 20007;                    //设备不在线
    private static final int ERROR_OBLATIX_DEVICE_RESPONSE_TIMEOUT = 20008;           //设备回应超时
    private static final int ERROR_OBLATIX_SUB_ACCOUNT_CANT_ADD_DEVICE = 20009;      //子账号不能添加设备
    private static final int ERROR_OBLATIX_DEVICE_VERIFY_CODE_ERROR = 20010;          //设备验证码错误
    private static final int ERROR_OBLATIX_DEVICE_ADD_FAIL = 20012;                  //设备添加失败
    private static final int ERROR_OBLATIX_DEVICE_ADDED = 20013;                      //设备已经被该用户添加
    private static final int ERROR_OBLATIX_DEVICE_SERIAL_NO_ERROR = 20014;           //设备序列号不一致
    private static final int ERROR_OBLATIX_UNSUPPORTED_FUNCTION = 20015;             //操作不支持
    private static final int ERROR_OBLATIX_DEVICE_FORMATTING = 20016;                 //正在格式化
    private static final int ERROR_OBLATIX_DEVICE_EXIST = 20017;                      //设备已存在
    private static final int ERROR_OBLATIX_USER_NOT_OWN_DEVICE = 20018;               //该用户不拥有此设备
    private static final int ERROR_OBLATIX_CLOUD_SAVE_NOT_SUPPORT = 20019;           //不支持云存储
    private static final int ERROR_OBLATIX_DEVICE_ONLINE_SELF_ADDED = 20020;         //设备在线，已被自己添加
    private static final int ERROR_OBLATIX_DEVICE_ONLINE_NONE_ADDED = 20021;          //设备在线，未被添加
    private static final int ERROR_OBLATIX_DEVICE_ONLINE_OTHER_ADDED = 20022;        //设备在线，已被别的用户添加
    private static final int ERROR_OBLATIX_DEVICE_OFFLINE_NONE_ADDED = 20023;         //设备不在线，未被添加
    private static final int ERROR_OBLATIX_DEVICE_OFFLINE_OTHER_ADDED = 20024;        //设备不在线，已被别的用户添加
    /**
     * This is the only public constant in the class, so code outside it can compare a code against
     * it by name. Every other constant here is private to this class.
     */
    public static final int ERROR_OBLATIX_SHARE_DUPLICATED = 20025;                   //已分享给该用户
    private static final int ERROR_OBLATIX_NO_VIDEO_IN_SQUARE = 20026;                //摄像头当前未在视频广场
    private static final int ERROR_OBLATIX_DEVICE_OFFLINE_SELF_ADDED = 20029;        //设备不在线，已被自己添加
    private static final int ERROR_OBLATIX_USER_NOT_OWN_VIDEO = 20030;               //该用户不拥有该视频
    private static final int ERROR_OBLATIX_CHECK_FEATURE_CODE_FAIL = 20031;          //特征码验证不通过


    /**
     * 50000 and 49999 below stand outside the numbered blocks, but both are put in the table, so
     * they never show the fallback text.
     */
    private static final int ERROR_OBLATIX_SERVER_ERROR = 50000;                      //服务器错误

    private static final int ERROR_OBLATIX_DATA_ERROR = 49999;                        //数据错误
    /**
     * 300077 and 280121 already have six digits. Both are mapped, but an unmapped six-digit code
     * would be printed with no padding, and one of seven digits would make the fallback padding
     * throw.
     */
    private static final int ERROR_OBLATIX_MULTIPLE_TALK_AT_SAME_TIME = 300077;       //同一时刻只允许一路对讲
    private static final int ERROR_OBLATIX_CAMERA_OFFLINE = 280121;                  //摄像头离线

    /**
     * Codes in this group differ in length: 6002 has four digits while 300903, 300031 and 300902
     * have six. All of them are mapped, so none of them reaches the padding.
     */
    private static final int ERROR_OBLATIX_TRANSF_TERMINAL_BINDING = 300903;          //终端绑定
    private static final int ERROR_OBLATIX_NO_INVITED_INFO = 20102;                   //无邀请信息
    private static final int ERROR_OBLATIX_TERMINAL_VERIFY_OPEN = 6002;               //终端验证已开启
    private static final int ERROR_OBLATIX_SHARE_TO_SELF = 20101;                    //不能分享给自己
    private static final int ERROR_OBLATIX_NET_ERROR_2 = 300031;                      //网络错误
    private static final int ERROR_OBLATIX_USER_CHANNEL_NOT_EXIST = 20032;           //该用户下该通道不存在
    private static final int ERROR_OBLATIX_TRANSF_ACCESSTOKEN_ERROR = 300902;         //accessToken错误

    /**
     * PTZ codes start at 60000. 60007, 60008 and 60010 to 60019 have no constant and fall back to
     * text such as "[EZV060007]".
     */
    private static final int ERROR_OBLATIX_PTZ_NOT_SUPPORT = 60000;                   //设备不支持云台
    private static final int ERROR_OBLATIX_PTZ_NO_PERMISSION = 60001;                 //云台控制无权限
    private static final int ERROR_OBLATIX_PTZ_UPPER_LIMIT = 60002;                   //已达到云台上限位
    private static final int ERROR_OBLATIX_PTZ_FLOOR_LIMIT = 60003;                   //己达到云台下限位
    private static final int ERROR_OBLATIX_PTZ_LEFT_LIMIT = 60004;                    //已达到云台左限位
    private static final int ERROR_OBLATIX_PTZ_RIGHT_LIMIT = 60005;                   //已达到云台右限位
    private static final int ERROR_OBLATIX_PTZ_FAILED = 60006;                        //云台控制失败
    private static final int ERROR_OBLATIX_PTZ_RESETTING = 60009;                     //云台正在回中
    private static final int ERROR_OBLATIX_PTZ_COMMOD_NOT_SUPPORT = 60020;            //不支持该云台命令

    /**
     * Together with 20101 and 20102 above, these codes lie past the 20001 to 20032 block, yet all
     * of them are put into the table.
     */
    private static final int ERROR_OBLATIX_ALARM_MSG_OPERATION_FAIL = 20201;          //告警消息操作失败
    private static final int ERROR_OBLATIX_LEAVE_MSG_OPERATION_FAIL = 20202;          //留言消息操作失败

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed object. Without it, a thread could read the reference before the constructor's
     * writes to mErrorType and mMinError are visible.
     */
    private static volatile LaputaOBLATIXError mInstance = null;

    /**
     * Package-private, so only classes in this package obtain the instance. The unlocked null test
     * skips the monitor once the instance exists, and the second test under the lock stops two
     * racing first callers from each constructing one.
     */
    static LaputaOBLATIXError getInstance() {
        if (mInstance == null) {
            synchronized (LaputaOBLATIXError.class) {
                if (mInstance == null) {
                    mInstance = new LaputaOBLATIXError();
                }
            }
        }
        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to get an object. It sets only the two inherited
     * fields and leaves the table to createMap.
     */
    private LaputaOBLATIXError() {
        mErrorType = ErrorType.LAPUTA_OBLATIX;
        mMinError = 100000;
    }

    /**
     * Insertion order differs from declaration order; for example, 10002 and 10003 are put near
     * the end. Each declared constant is put exactly once, with no repeated key. A new code needs
     * both a constant and a put here, or it keeps showing the fallback text.
     */
    @Override
    protected void createMap() {
        mMap.put(ERROR_OBLATIX_PARAMS_ERROR, $(R.string.kOblatixErrorParam));
        mMap.put(ERROR_OBLATIX_USER_NOT_EXIST, $(R.string.kErrorUserNotExist));
        mMap.put(ERROR_OBLATIX_APP_KEY_ERROR, $(R.string.kOblatixErrorAppkey));
        mMap.put(ERROR_OBLATIX_IP_LIMITED, $(R.string.kOblatixErrorIp));
        mMap.put(ERROR_OBLATIX_API_INVOKE_COUNT_MAX, $(R.string.kOblatixErrorAPIMax));
        mMap.put(ERROR_OBLATIX_SIGNATURE_ERROR, $(R.string.kOblatixErrorCodeSign));
        mMap.put(ERROR_OBLATIX_SIGNATURE_PARAMS_ERROR, $(R.string.kOblatixErrorCodeSignParam));
        mMap.put(ERROR_OBLATIX_SIGNATURE_TIMEOUT, $(R.string.kOblatixErrorCodeSignTimeOut));
        mMap.put(ERROR_OBLATIX_CLOUD_SERVICE_NOT_OPEN, $(R.string.kOblatixErrorCloudServe));
        mMap.put(ERROR_OBLATIX_ALREADY_BIND_BY_THIRD_PART, $(R.string.kOblatixErrorBindByThirdPart));
        mMap.put(ERROR_OBLATIX_NO_PERMISSION, $(R.string.kOblatixErrorNoPermission));
        mMap.put(ERROR_OBLATIX_APP_KEY_NOT_BIND, $(R.string.kOblatixErrorAppkeyNotBind));
        mMap.put(ERROR_OBLATIX_APP_KEY_NOT_EXIST, $(R.string.kOblatixErrorAppkeyNotExist));
        mMap.put(ERROR_OBLATIX_TOKEN_NOT_MATCH_APP_KEY, $(R.string.kOblatixErrorTokenErrorWithAppKey));
        mMap.put(ERROR_OBLATIX_PASSWORD_ERROR, $(R.string.kOblatixErrorPassword));
        mMap.put(ERROR_OBLATIX_EMPTY_METHOD, $(R.string.kOblatixErrorEmptyMehtod));
        mMap.put(ERROR_OBLATIX_TICKET_CHECK_ERROR, $(R.string.kOblatixErrorTicket));
        mMap.put(ERROR_OBLATIX_ILLEGAL_TRANSPARENT_DESTINATION, $(R.string.kOblatixErrorPassAim));
        mMap.put(ERROR_OBLATIX_ILLEGAL_TRANSPARENT_PERMISSION, $(R.string.kOblatixErrorPassPermission));
        mMap.put(ERROR_OBLATIX_FORBID_TRANSPARENT_WITH_APP_KEY, $(R.string.kOblatixErrorPassStopAppkey));
        mMap.put(ERROR_OBLATIX_SUSPENDED_TRANSPARENT_WITH_APP_KEY, $(R.string.kOblatixErrorPassPauseAppkey));
        mMap.put(ERROR_OBLATIX_TRANSPARENT_ERROR_THREE_TIMES, $(R.string.kOblatixErrorPassFail));
        mMap.put(ERROR_OBLATIX_PARSE_CALLBACK_ERROR, $(R.string.kOblatixErrorParseCallback));
        mMap.put(ERROR_OBLATIX_CHANNEL_NOT_EXIST, $(R.string.kOblatixErrorNoChannel));
        mMap.put(ERROR_OBLATIX_DEVICE_NOT_EXIST, $(R.string.kErrorDeviceNotExist));
        mMap.put(ERROR_OBLATIX_LOW_SDK, $(R.string.kOblatixErrorLowSDK));
        mMap.put(ERROR_OBLATIX_LOW_SDK_2, $(R.string.kOblatixErrorLowSDK));
        mMap.put(ERROR_OBLATIX_SECURITY_IDENTIFY_FAIL, $(R.string.kOblatixErrorSDKSecurity));
        mMap.put(ERROR_OBLATIX_NET_ERROR, $(R.string.kOblatixErrorNet));
        mMap.put(ERROR_OBLATIX_DEVICE_OFFLINE, $(R.string.kErrorDeviceOffline));
        mMap.put(ERROR_OBLATIX_DEVICE_RESPONSE_TIMEOUT, $(R.string.kOblatixErrorDeviceTimeout));
        mMap.put(ERROR_OBLATIX_SUB_ACCOUNT_CANT_ADD_DEVICE, $(R.string.kOblatixErrorSubAccountAdd));
        mMap.put(ERROR_OBLATIX_DEVICE_VERIFY_CODE_ERROR, $(R.string.kOblatixErrorDeviceCode));
        mMap.put(ERROR_OBLATIX_DEVICE_ADD_FAIL, $(R.string.kOblatixErrorDeviceAdd));
        mMap.put(ERROR_OBLATIX_DEVICE_SERIAL_NO_ERROR, $(R.string.kOblatixErrorSerialNo));
        mMap.put(ERROR_OBLATIX_UNSUPPORTED_FUNCTION, $(R.string.kOblatixErrorNoSupport));
        mMap.put(ERROR_OBLATIX_DEVICE_FORMATTING, $(R.string.kOblatixErrorFormating));
        mMap.put(ERROR_OBLATIX_USER_NOT_OWN_DEVICE, $(R.string.kOblatixErrorUnOwned));
        mMap.put(ERROR_OBLATIX_CLOUD_SAVE_NOT_SUPPORT, $(R.string.kOblatixErrorNoClound));
        mMap.put(ERROR_OBLATIX_DEVICE_ONLINE_SELF_ADDED, $(R.string.kOblatixErrorOnlineAddBySelf));
        mMap.put(ERROR_OBLATIX_DEVICE_ONLINE_NONE_ADDED, $(R.string.kOblatixErrorOnlineUnAdded));
        mMap.put(ERROR_OBLATIX_DEVICE_ONLINE_OTHER_ADDED, $(R.string.kOblatixErrorOnlineAdded));
        mMap.put(ERROR_OBLATIX_DEVICE_OFFLINE_NONE_ADDED, $(R.string.kOblatixErrorOfflineUnAdded));
        mMap.put(ERROR_OBLATIX_DEVICE_OFFLINE_OTHER_ADDED, $(R.string.kOblatixErrorOfflineAdded));
        mMap.put(ERROR_OBLATIX_SHARE_DUPLICATED, $(R.string.kOblatixErrorShare));
        mMap.put(ERROR_OBLATIX_NO_VIDEO_IN_SQUARE, $(R.string.kOblatixErrorNoVideo));
        mMap.put(ERROR_OBLATIX_DEVICE_OFFLINE_SELF_ADDED, $(R.string.kOblatixErrorOfflineAddBySelf));
        mMap.put(ERROR_OBLATIX_USER_NOT_OWN_VIDEO, $(R.string.kOblatixErrorUserNotOwnVideo));
        mMap.put(ERROR_OBLATIX_CHECK_FEATURE_CODE_FAIL, $(R.string.kOblatixErrorFeatureCode));
        mMap.put(ERROR_OBLATIX_USER_CHANNEL_NOT_EXIST, $(R.string.kOblatixErrorChannelNoExist));
        mMap.put(ERROR_OBLATIX_SHARE_TO_SELF, $(R.string.kOblatixErrorShareToSelf));
        mMap.put(ERROR_OBLATIX_NO_INVITED_INFO, $(R.string.kOblatixErrorNoInvited));
        mMap.put(ERROR_OBLATIX_ALARM_MSG_OPERATION_FAIL, $(R.string.kOblatixErrorAlarmMsg));
        mMap.put(ERROR_OBLATIX_LEAVE_MSG_OPERATION_FAIL, $(R.string.kOblatixErrorLeaveMsg));
        mMap.put(ERROR_OBLATIX_DATA_ERROR, $(R.string.kOblatixErrorData));
        mMap.put(ERROR_OBLATIX_SERVER_ERROR, $(R.string.kOblatixErrorServer));
        mMap.put(ERROR_OBLATIX_MULTIPLE_TALK_AT_SAME_TIME, $(R.string.kOblatixErrorMultipleTalkAtSameTime));
        mMap.put(ERROR_OBLATIX_CAMERA_OFFLINE, $(R.string.kOblatixErrorCameraOffline));
        mMap.put(ERROR_OBLATIX_DEVICE_ADDED, $(R.string.kErrorDeviceAlreadyAdded));
        // 10002 here and 300902 below share kErrorAccessTokenError, while 10003 uses a separate
        // token-timeout string.
        mMap.put(ERROR_OBLATIX_TOKEN_ERROR, $(R.string.kErrorAccessTokenError));
        mMap.put(ERROR_OBLATIX_TOKEN_OVERDUE, $(R.string.kOblatixErrorTokenTimeout));
        mMap.put(ERROR_OBLATIX_FREQUENT_REQUEST, $(R.string.kOblatixErrorFrequentRequest));
        mMap.put(ERROR_OBLATIX_DEVICE_EXIST, $(R.string.kErrorDeviceExist));
        // 300031 reuses the network string already given to 20006, so both codes read the same.
        mMap.put(ERROR_OBLATIX_NET_ERROR_2, $(R.string.kOblatixErrorNet));
        mMap.put(ERROR_OBLATIX_TRANSF_ACCESSTOKEN_ERROR, $(R.string.kErrorAccessTokenError));
        mMap.put(ERROR_OBLATIX_PTZ_NOT_SUPPORT, $(R.string.kOblatixErrorUnsupportPtz));
        mMap.put(ERROR_OBLATIX_PTZ_NO_PERMISSION, $(R.string.kOblatixErrorPtzNoPermission));
        mMap.put(ERROR_OBLATIX_PTZ_FAILED, $(R.string.kOblatixErrorPtzFail));
        mMap.put(ERROR_OBLATIX_PTZ_RESETTING, $(R.string.kOblatixErrorPtzResetting));
        mMap.put(ERROR_OBLATIX_PTZ_COMMOD_NOT_SUPPORT, $(R.string.kOblatixErrorPtzCommodNotSupport));
        mMap.put(ERROR_OBLATIX_PTZ_LEFT_LIMIT, $(R.string.kOblatixErrorLeftLimit));
        mMap.put(ERROR_OBLATIX_PTZ_RIGHT_LIMIT, $(R.string.kOblatixErrorRightLimit));
        mMap.put(ERROR_OBLATIX_PTZ_UPPER_LIMIT, $(R.string.kOblatixErrorUpperLimit));
        mMap.put(ERROR_OBLATIX_PTZ_FLOOR_LIMIT, $(R.string.kOblatixErrorFloorLimit));
        // 6002 and 300903 both map to kOblatixErrorCloseTerminalToRetry, so two codes of different
        // length give one message.
        mMap.put(ERROR_OBLATIX_TERMINAL_VERIFY_OPEN, $(R.string.kOblatixErrorCloseTerminalToRetry));
        mMap.put(ERROR_OBLATIX_TRANSF_TERMINAL_BINDING, $(R.string.kOblatixErrorCloseTerminalToRetry));
    }

    @Override
    public String getDescription(int errorCode) {
        String errorDesc;
        // The fallback differs from LaputaError.getDescription only in the EZV prefix in place of
        // LAP.
        if (hasDescription(errorCode)) {
            // Returns the stored string unchanged; codes that take this branch never pass through
            // the padding below.
            errorDesc = mMap.get(errorCode);
        } else {
            // Six zeros are enough only while the code text has at most six characters. substring
            // takes as many zeros as that text is short of six.
            String zeroStr = "000000";
            String errorNumberStr = String.valueOf(errorCode);
            // For 10015, the text "10015" has length 5, so substring(0, 1) adds one "0", giving
            // "010015" and then "[EZV010015]". An unmapped six-digit code such as 300001 gets no
            // zeros. Text of seven or more characters makes the end index negative, and substring
            // throws StringIndexOutOfBoundsException.
            errorNumberStr = zeroStr.substring(0, 6 - errorNumberStr.length()) + errorNumberStr;
            errorDesc = $(R.string.kOperationFailed) + "[EZV" + errorNumberStr + "]";
        }
        return errorDesc;
    }
}
