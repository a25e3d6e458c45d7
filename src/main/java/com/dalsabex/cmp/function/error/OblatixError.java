/*
 * Maps numeric codes reported under ErrorType.OBLATIX to localized string resources, as a single
 * lazily created instance. ErrorManager.init initializes it and adds it to its list, and from then
 * on lookups of OBLATIX codes use the entries that createMap puts into mMap. Several codes share
 * one message, and some messages are shared with EzStreamError, so identical text does not
 * identify a single code. A new constant gets text only once createMap puts it.
 */
package com.dalsabex.cmp.function.error;

import com.dalsabex.cmp.function.error.common.BaseError;
import com.dalsabex.cmp.function.error.common.ErrorType;

/**
 * Message table for codes reported under ErrorType.OBLATIX. The constants are grouped by leading
 * digits (16xxxx, 110xxx, 120xxx, then single codes) and are not sorted, so search by value rather
 * than by position.
 */
@SuppressWarnings("WeakerAccess")
public class OblatixError extends BaseError {
    /**
     * PTZ codes span 160000 to 160020. The four direction limits, 160002 to 160005, are declared
     * after 160020, and 160007, 160008 and 160010 to 160019 are not defined here.
     */
    public static final int ERROR_OBLATIX_PTZ_NOT_SUPPORT = 160000;                  // 不支持该功能
    public static final int ERROR_OBLATIX_PTZ_NO_PERMISSION = 160001;                // 没权限,可能只有分享权限没有操作权限
    public static final int ERROR_OBLATIX_PTZ_FAILED = 160006;                       // 执行失败
    public static final int ERROR_OBLATIX_PTZ_RESETTING = 160009;                    // 正在校准，稍后重试
    public static final int ERROR_OBLATIX_PTZ_COMMOD_NOT_SUPPORT = 160020;           // 设备不支持该PTZ命令
    public static final int ERROR_OBLATIX_PTZ_LEFT_LIMIT = 160004;                   // 左侧已经限位
    public static final int ERROR_OBLATIX_PTZ_RIGHT_LIMIT = 160005;                  // 右侧已经限位
    public static final int ERROR_OBLATIX_PTZ_UPPER_LIMIT = 160002;                  // 上侧已经限位
    public static final int ERROR_OBLATIX_PTZ_FLOOR_LIMIT = 160003;                  // 下侧已经限位

    /**
     * Request and account codes run from 110001 to 110029, with gaps at 110015, 110016 and 110023.
     */
    public static final int ERROR_OBLATIX_PARAMS_ERROR = 110001;                      // 参数有误
    public static final int ERROR_OBLATIX_TOKEN_ERROR = 110002;                       // token错误
    public static final int ERROR_OBLATIX_TOKEN_OVERDUE = 110003;                    // token过期
    public static final int ERROR_OBLATIX_USER_NOT_EXIST = 110004;                   // 用户不存在
    public static final int ERROR_OBLATIX_APP_KEY_ERROR = 110005;                    // appKey错误
    public static final int ERROR_OBLATIX_IP_LIMITED = 110006;                       // IP受限
    public static final int ERROR_OBLATIX_API_INVOKE_COUNT_MAX = 110007;             // API调用次数达到上限
    public static final int ERROR_OBLATIX_SIGNATURE_ERROR = 110008;                  // 签名错误
    public static final int ERROR_OBLATIX_SIGNATURE_PARAMS_ERROR = 110009;           // 签名参数错误
    public static final int ERROR_OBLATIX_SIGNATURE_TIMEOUT = 110010;                // 签名超时
    public static final int ERROR_OBLATIX_CLOUD_SERVICE_NOT_OPEN = 110011;           // 该AppKey对应用户帐号没有开通萤石云服务
    public static final int ERROR_OBLATIX_ALREADY_BIND_BY_THIRD_PART = 110012;       // 已被第三方(该appKey对应其他用户)绑定
    public static final int ERROR_OBLATIX_NO_PERMISSION = 110013;                    // 没有权限
    public static final int ERROR_OBLATIX_APP_KEY_NOT_BIND = 110014;                 // AppKey未曾绑定该帐号
    public static final int ERROR_OBLATIX_APP_KEY_NOT_EXIST = 110017;                // AppKey不存在
    public static final int ERROR_OBLATIX_TOKEN_NOT_MATCH_APP_KEY = 110018;          // Token和AppKey不匹配
    public static final int ERROR_OBLATIX_PASSWORD_ERROR = 110019;                   // 密码错误
    public static final int ERROR_OBLATIX_EMPTY_METHOD = 110020;                     // 空方法
    public static final int ERROR_OBLATIX_TICKET_CHECK_ERROR = 110021;               // ticket检验错误
    public static final int ERROR_OBLATIX_ILLEGAL_TRANSPARENT_DESTINATION = 110022;  // 非法的透传目的地址
    public static final int ERROR_OBLATIX_ILLEGAL_TRANSPARENT_PERMISSION = 110024;   // 非法透传应用
    public static final int ERROR_OBLATIX_FORBID_TRANSPARENT_WITH_APP_KEY = 110025;  // 禁止透传该AppKey
    public static final int ERROR_OBLATIX_SUSPENDED_TRANSPARENT_WITH_APP_KEY = 110026;    // 暂停透传该AppKey
    public static final int ERROR_OBLATIX_TRANSPARENT_ERROR_THREE_TIMES = 110027;    // 透传出错达到3次
    public static final int ERROR_OBLATIX_PARSE_CALLBACK_ERROR = 110028;              // 解析回调出错
    public static final int ERROR_OBLATIX_FREQUENT_REQUEST = 110029;                 // 疑似短时间内请求多次

    /**
     * Device, share and message codes run from 120001 to 120032, with gaps at 120011, 120027 and
     * 120028. Then come 120101, 120102, 120201 and 120202, followed by 149999 and 150000.
     */
    public static final int ERROR_OBLATIX_CHANNEL_NOT_EXIST = 120001;                 // 该用户无该通道
    public static final int ERROR_OBLATIX_DEVICE_NOT_EXIST = 120002;                  // 设备不存在
    public static final int ERROR_OBLATIX_LOW_SDK = 120003;                           // 低于请求最低版本的客户端
    /**
     * A second code for the same low-client case; createMap gives both codes the same text.
     */
    public static final int ERROR_OBLATIX_LOW_SDK_2 = 120004;                         // 低于请求最低版本的客户端
    public static final int ERROR_OBLATIX_SECURITY_IDENTIFY_FAIL = 120005;            // 安全验证失败
    public static final int ERROR_OBLATIX_NET_ERROR = 120006;                         // 设备与萤石云服务器断开或不在一个网段
    public static final int ERROR_OBLATIX_DEVICE_OFFLINE = 120007;                    // 设备不在线
    public static final int ERROR_OBLATIX_DEVICE_RESPONSE_TIMEOUT = 120008;           // 设备响应超时
    public static final int ERROR_OBLATIX_SUB_ACCOUNT_CANT_ADD_DEVICE = 120009;       // 子账号无加入设备权限
    public static final int ERROR_OBLATIX_DEVICE_VERIFY_CODE_ERROR = 120010;          // 设备验证码错误
    public static final int ERROR_OBLATIX_DEVICE_ADD_FAIL = 120012;                   // 添加失败
    public static final int ERROR_OBLATIX_DEVICE_ADDED = 120013;                      // 该设备已经被添加,不能再次添加
    public static final int ERROR_OBLATIX_DEVICE_SERIAL_NO_ERROR = 120014;            // 设备序列号错误
    public static final int ERROR_OBLATIX_UNSUPPORTED_FUNCTION = 120015;              // 不支持此功能
    public static final int ERROR_OBLATIX_DEVICE_FORMATTING = 120016;                 // 设备硬盘正在格式化中
    public static final int ERROR_OBLATIX_DEVICE_EXIST = 120017;                      // 设备已存在
    public static final int ERROR_OBLATIX_USER_NOT_OWN_DEVICE = 120018;               // 当前用户和设备不属于同一用户
    public static final int ERROR_OBLATIX_CLOUD_SAVE_NOT_SUPPORT = 120019;            // 设备不支持云存储或云存储服务不可用
    public static final int ERROR_OBLATIX_DEVICE_ONLINE_SELF_ADDED = 120020;          // 设备在线且当前用户已经添加
    public static final int ERROR_OBLATIX_DEVICE_ONLINE_NONE_ADDED = 120021;          // 设备在线且未被添加
    public static final int ERROR_OBLATIX_DEVICE_ONLINE_OTHER_ADDED = 120022;         // 设备在线且被添加
    public static final int ERROR_OBLATIX_DEVICE_OFFLINE_NONE_ADDED = 120023;        // 设备不在线且未被添加
    public static final int ERROR_OBLATIX_DEVICE_OFFLINE_OTHER_ADDED = 120024;       // 设备不在线且被其他人添加
    public static final int ERROR_OBLATIX_SHARE_DUPLICATED = 120025;                  // 重复分享
    public static final int ERROR_OBLATIX_NO_VIDEO_IN_SQUARE = 120026;               // 广场无录像列表(该用户未发布了录像到广场)
    public static final int ERROR_OBLATIX_DEVICE_OFFLINE_SELF_ADDED = 120029;        // 设备不在线且当前用户已经添加
    public static final int ERROR_OBLATIX_USER_NOT_OWN_VIDEO = 120030;               // 当前用户和录像不属于同一用户
    public static final int ERROR_OBLATIX_CHECK_FEATURE_CODE_FAIL = 120031;          // 验证特征码失败
    public static final int ERROR_OBLATIX_USER_CHANNEL_NOT_EXIST = 120032;           // 用户和通道不匹配
    public static final int ERROR_OBLATIX_SHARE_TO_SELF = 120101;                    // 分享给自己
    public static final int ERROR_OBLATIX_NO_INVITED_INFO = 120102;                  // 无分享设备通知信息
    public static final int ERROR_OBLATIX_ALARM_MSG_OPERATION_FAIL = 120201;         // 告警消息操作失败
    public static final int ERROR_OBLATIX_LEAVE_MSG_OPERATION_FAIL = 120202;         // 留言消息操作失败
    public static final int ERROR_OBLATIX_DATA_ERROR = 149999;                        // 数据错误
    public static final int ERROR_OBLATIX_SERVER_ERROR = 150000;                     // 服务器错误

    /**
     * Single codes outside the ranges above; neither has an inline comment, but each gets its own
     * text in createMap.
     */
    public static final int ERROR_OBLATIX_MULTIPLE_TALK_AT_SAME_TIME = 400077;
    public static final int ERROR_OBLATIX_CAMERA_OFFLINE = 380121;

    public static final int ERROR_OBLATIX_DIVICE_OFFLINE_2 = 102003;
    /**
     * createMap gives this code the same network text as ERROR_OBLATIX_NET_ERROR.
     */
    public static final int ERROR_OBLATIX_NET_ERROR_2 = 400031;

    /**
     * These two share an inline comment but not their text: 400902 maps to the shared access-token
     * resource, while 400903 maps to the close-terminal text that it shares with 106002.
     */
    public static final int ERROR_OBLATIX_TRANSF_ACCESSTOKEN_ERROR = 400902;        // 转接云异常
    public static final int ERROR_OBLATIX_TRANSF_TERMINAL_BINDING = 400903;                  // 转接云异常

    public static final int ERROR_OBLATIX_TERMINAL_VERIFY_OPEN = 106002;                     // 终端验证开启中


    /**
     * Volatile so that the double-checked creation in getInstance hands out a fully built
     * instance.
     */
    private static volatile OblatixError mInstance = null;

    /**
     * 获取单例
     *
     * @return singleton
     */
    static OblatixError getInstance() {
        // Package-private; ErrorManager.init calls it, initializes the result with the application
        // context and registers it.
        if (null == mInstance) {
            synchronized (OblatixError.class) {
                if (null == mInstance) {
                    mInstance = new OblatixError();
                }
            }
        }
        return mInstance;
    }

    /**
     * ErrorManager selects this table by comparing against ErrorType.OBLATIX. Registering another
     * component with the same type would make one of the two unreachable.
     */
    private OblatixError() {
        // 构造方法私有化

        mErrorType = ErrorType.OBLATIX;
        mMinError = 0;
    }

    /**
     * No code is put twice here, so the order of the puts decides no text. Each put pairs a
     * constant with $ applied to a string resource id. Entries come in range groups first, then
     * codes that were declared earlier but are placed out of range order, then the PTZ and
     * terminal codes.
     */
    @Override
    protected void createMap() {
        // Request and account range; 110002, 110003 and 110029 are put further down, with the
        // out-of-order group.
        mMap.put(ERROR_OBLATIX_PARAMS_ERROR, $(R.string.kOblatixErrorParam));
        // Uses a kError-prefixed resource rather than a kOblatix one, like 120002, 120007, 120013,
        // 120017, 110002 and 400902.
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

        // Device range; 120013 and 120017 are put further down, with the out-of-order group.
        mMap.put(ERROR_OBLATIX_CHANNEL_NOT_EXIST, $(R.string.kOblatixErrorNoChannel));
        mMap.put(ERROR_OBLATIX_DEVICE_NOT_EXIST, $(R.string.kErrorDeviceNotExist));
        // 120003 and 120004 share one message, so the text alone cannot tell the two cases apart.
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
        // 149999 and 150000 lie outside the 120xxx numbers but close this group.
        mMap.put(ERROR_OBLATIX_DATA_ERROR, $(R.string.kOblatixErrorData));
        mMap.put(ERROR_OBLATIX_SERVER_ERROR, $(R.string.kOblatixErrorServer));
        // The standalone codes 400077 and 380121, each with its own resource.
        mMap.put(ERROR_OBLATIX_MULTIPLE_TALK_AT_SAME_TIME, $(R.string.kOblatixErrorMultipleTalkAtSameTime));
        mMap.put(ERROR_OBLATIX_CAMERA_OFFLINE, $(R.string.kOblatixErrorCameraOffline));

        // Codes declared earlier but put here: 120013, 110002, 110003, 110029, 120017 and 400031.
        // 110002 uses the same access-token resource that EzStreamError uses for 7, 8 and 25406.
        mMap.put(ERROR_OBLATIX_DEVICE_ADDED, $(R.string.kErrorDeviceAlreadyAdded));
        mMap.put(ERROR_OBLATIX_TOKEN_ERROR, $(R.string.kErrorAccessTokenError));
        mMap.put(ERROR_OBLATIX_TOKEN_OVERDUE, $(R.string.kOblatixErrorTokenTimeout));
        mMap.put(ERROR_OBLATIX_FREQUENT_REQUEST, $(R.string.kOblatixErrorFrequentRequest));
        mMap.put(ERROR_OBLATIX_DEVICE_EXIST, $(R.string.kErrorDeviceExist));
        // 400031 reuses the network text of 120006, so both codes show the same message.
        mMap.put(ERROR_OBLATIX_NET_ERROR_2, $(R.string.kOblatixErrorNet));

        // 400902 maps to the same access-token text as 110002.
        mMap.put(ERROR_OBLATIX_TRANSF_ACCESSTOKEN_ERROR, $(R.string.kErrorAccessTokenError));

        // 以下为PTZ错误
        mMap.put(ERROR_OBLATIX_PTZ_NOT_SUPPORT, $(R.string.kOblatixErrorUnsupportPtz));
        // PTZ codes are put in declaration order, not numeric order; every PTZ constant has an
        // entry.
        mMap.put(ERROR_OBLATIX_PTZ_NO_PERMISSION, $(R.string.kOblatixErrorPtzNoPermission));
        mMap.put(ERROR_OBLATIX_PTZ_FAILED, $(R.string.kOblatixErrorPtzFail));
        mMap.put(ERROR_OBLATIX_PTZ_RESETTING, $(R.string.kOblatixErrorPtzResetting));
        mMap.put(ERROR_OBLATIX_PTZ_COMMOD_NOT_SUPPORT, $(R.string.kOblatixErrorPtzCommodNotSupport));
        // The four direction-limit codes, 160004, 160005, 160002 and then 160003, each get their
        // own text.
        mMap.put(ERROR_OBLATIX_PTZ_LEFT_LIMIT, $(R.string.kOblatixErrorLeftLimit));
        mMap.put(ERROR_OBLATIX_PTZ_RIGHT_LIMIT, $(R.string.kOblatixErrorRightLimit));
        mMap.put(ERROR_OBLATIX_PTZ_UPPER_LIMIT, $(R.string.kOblatixErrorUpperLimit));
        mMap.put(ERROR_OBLATIX_PTZ_FLOOR_LIMIT, $(R.string.kOblatixErrorFloorLimit));

        // 106002 and 400903 both map to the same close-terminal-and-retry text.
        mMap.put(ERROR_OBLATIX_TERMINAL_VERIFY_OPEN, $(R.string.kOblatixErrorCloseTerminalToRetry));
        mMap.put(ERROR_OBLATIX_TRANSF_TERMINAL_BINDING, $(R.string.kOblatixErrorCloseTerminalToRetry));
    }
}
