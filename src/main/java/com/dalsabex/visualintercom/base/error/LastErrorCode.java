/*
 * Defines the integer error codes used by ErrorsManager and LastErrorInterface. ERROR_DEFAULT is
 * 0. Local application codes come in blocks of a hundred from 5000 upward, intercom codes sit
 * around 1950, and most web server codes lie between 99991 and 120029. The class also holds base
 * offsets that ErrorsManager adds to raw CAS, RTSP and PlaySDK codes. Many values are case labels
 * in getErrorString, and several decide the token and toast handling in setLastError, so each must
 * stay a compile-time constant distinct from every other label in that switch.
 */
package com.dalsabex.visualintercom.base.error;

/**
 * Declarations are not in numeric order: ERROR_BOOKMARK_NAME_EXIST (5105) appears before 5100, and
 * 5300 after 5301. Check values, not position, before choosing a free code.
 */
public class LastErrorCode {

    // 错误码定义，N_SUCCESS 0：成功，其它失败
    public static final int ERROR_DEFAULT = 0;

    // 存储创建表失败
    public static final int ERROR_DB_CREATE_TABLE_FAIL = 5000;

    // 存储插入失败
    public static final int ERROR_DB_INSERT_FAIL = 5001;

    // 存储删除失败
    public static final int ERROR_DB_DELETE_FAIL = 5002;

    // 存储更新失败
    public static final int ERROR_DB_UPDATE_FAIL = 5003;

    // 存储查询失败
    public static final int ERROR_DB_SELECT_FAIL = 5004;

    // 书签中已经有该设备了
    public static final int ERROR_BOOKMARK_NAME_EXIST = 5105;

    // 收藏夹中已经有该书签名字了
    public static final int ERROR_DEVICE_NAME_EXIST = 5100;

    // 收藏夹中已经有该设备地址了
    public static final int ERROR_DEVICE_ADDR_EXIST = 5101;

    // 临时收藏夹中已经有该设备身份了
    public static final int ERROR_DDNS_IDENTITY_EXIST = 5102;

    // 收藏夹中的设备数量已满
    public static final int ERROR_DEVICE_NUM_FULL = 5103;

    // 书签中的设备个数已达上限
    public static final int ERROR_BOOKMARK_NUM_FULL = 5104;

    /**
     * Lies in the web range rather than the 51xx block, yet getErrorString shows it with the same
     * count-limit text as ERROR_DEVICE_NUM_FULL.
     */
    public static final int ERROR_WEB_DEVICE_NO_OUT_LIMIT_ERROR = 105043;

    // 设备名称为空
    public static final int ERROR_DEVICE_NAME_NULL = 5108;

    // 设备地址为空
    public static final int ERROR_DEVICE_ADDR_NULL = 5109;

    // 设备端口号为空
    public static final int ERROR_DEVICE_PORT_NULL = 5110;

    // 设备注册地址为空
    public static final int ERROR_DDNS_ADDR_NULL = 5111;

    // 设备注册身份为空
    public static final int ERROR_DDNS_IDENTITY_NULL = 5112;

    // 设备注册用户名为空
    public static final int ERROR_DEVICE_USER_NAME_NULL = 5113;

    // 设备密码为空
    public static final int ERROR_DEVICE_PASSWORD_NULL = 5114;

    // 收藏夹名字为空
    public static final int ERROR_BOOKMARK_NAME_NULL = 5115;

    // 收藏夹名字为空
    public static final int ERROR_FAVORITE_NAME_NULL = 5116;

    // 临时收藏夹中已经有该设备名字了
    public static final int ERROR_FAVORITE_NAME_EXIST = 5107;

    // 临时收藏夹中的设备数量已满
    public static final int ERROR_FAVORITE_NUM_FULL = 5106;

    // 与门口机通信错误
    public static final int ERROR_OUTDOOR_COMMUNICATION = 1950;

    // 房间号未定义
    public static final int ERROR_ROOMNO_UNDEFINED = 1951;

    // 当前没有呼叫
    public static final int ERROR_NO_CALLING = 1952;

    // 正在通话中
    public static final int ERROR_IS_CALLING_NOW = 1954;

    // 对讲过程中的异常
    public static final int ERROR_INTERCOM_EXCEPTION = 5200;

    // 对讲占线
    public static final int ERROR_INTERCOM_OCCUPY = 5201;

    // 对讲启动失败，包括接口调用失败或者语音通道接口失败
    public static final int ERROR_INTERCOM_START_FAIL = 5202;

    // 获取对讲音频错误
    public static final int ERROR_INTERCOM_AUDIO_ERROR = 5203;

    // 回放录像过程中的异常
    public static final int ERROR_PLAYBACK_EXCEPTION = 5301;

    // 没有录像文件
    public static final int ERROR_NO_RECORD_FILE = 5300;

    // 推送token获取失败
    public static final int ERROR_NOTIFICATION_GET_TOKEN = 5400;

    // 推送服务器地址获取失败
    public static final int ERROR_NOTIFICATION_GET_PUSH_SERVER_ADDRESS = 5401;

    // 推送服务器注册失败
    public static final int ERROR_NOTIFICATION_PUSH_SERVER_REG_TOKEN = 5402;

    // 推送服务器清除注册失败
    public static final int ERROR_NOTIFICATION_PUSH_SERVER_UNREG_TOKEN = 5403;

    // 推送服务器清除角标失败
    public static final int ERROR_NOTIFICATION_PUSH_SERVER_RESET_BADGE = 5404;

    // DDNS服务器注册失败
    public static final int ERROR_NOTIFICATION_DDNS_SERVER_REG_DEVICE = 5405;

    // DDNS服务器清除注册失败
    public static final int ERROR_NOTIFICATION_DDNS_SERVER_UNREG_DEVICE = 5406;

    // 不支持GCM
    public static final int ERROR_NOTIFICATION_PHONE_NOT_SUPPORT = 5407;

    // 开始录像失败
    public static final int ERROR_RECORD_START = 5500;

    // 外部存储不足
    public static final int ERROR_RECORD_FULL = 5501;

    // SystemTransform
    public static final int ERROR_RECORD_SYSTEMTRANSFORM = 5502;

    // 未知的协议格式
    public static final int ERROR_PROTOCOL_FORMAT_ERROR = 5601;

    // 网络不可用
    public static final int ERROR_NETWORK_NOT_REACHABLE = 5600;

    // 申请内存失败
    public static final int ERROR_MALLOC_ERROR = 5605;

    // 操作系统错误
    public static final int ERROR_OS_ERROR = 5604;

    // 参数错误
    public static final int ERROR_PARAMETER_ERROR = 5606;

    // 连续操作错误
    public static final int ERROR_CONSECUTION_ERROR = 5607;

    // 不支持的错误码
    public static final int ERROR_UNSUPPORT_CODE = 5608;

    // 设备离线
    public static final int ERROR_DEVICE_OFFLINE = 5609;

    /**
     * 5700 and 5701 open the 57xx block. getErrorString has no case for either, so they are shown
     * as the generic numbered message.
     */
    public static final int ERROR_APP_NULL_POINTER = 5700;
    public static final int ERROR_APP_REFLECT_INVOKE_FAIL = 5701;

    /**
     * 5702 to 5704 continue the same block and also have no case in getErrorString, so they fall
     * to the numbered default text.
     */
    public static final int ERROR_BLE_UNLOCK_REDUNDANCY = 5702;
    public static final int ERROR_BLE_UNSUPPORTED = 5703;
    public static final int ERROR_GET_BLE_UNLOCK_AUTHENTICATION_FAIL = 5704;

    // 本地帐号密码ErrorCode错误
    public static final int ERROR_APPLICATION_PASSWORD_WRONG = 5602;

    // 设备密码与云帐号密码不一致
    public static final int ERROR_APPLICATION_PASSWORD_NOT_MATCH = 5603;

    // web错误
    // 参数异常
    public static final int ERROR_WEB_PARAM_EXCEPTION = 101021;

    // 用户名不合法
    public static final int ERROR_WEB_USERNAME_ILLEGAL = 101001;

    // 账号错误，密码错误
    public static final int ERROR_WEB_USERNAME_ERROR = 101013;

    // 用户名已经被注册
    public static final int ERROR_WEB_USERNAME_USED = 101002;

    // 密码不合法
    public static final int ERROR_WEB_PASSWORD_ILLEGAL = 101003;

    // 手机号已经被注册
    public static final int ERROR_WEB_PHONENUMBER_USED = 101006;

    // 手机号不合法
    public static final int ERROR_WEB_PHONENUM_ILLEGAL = 101008;

    // 验证码获取失败
    public static final int ERROR_WEB_VERIFYCODE_SEND_FAILE = 101010;

    // 验证码错误
    public static final int ERROR_VERIFY_CODE_ERROR = 101011;

    // 验证码超时
    public static final int ERROR_WEB_VERIFYTIME_LIMITED = 101012;

    // 邮箱设置错误
    public static final int ERROR_WEB_EMAIL_ILLEGAL = 101032;

    // 邮箱重复设置
    public static final int ERROR_WEB_SET_EMAIL_REPEAT_ERROR = 101026;

    // 手机号/用户名不存在
    public static final int ERROR_WEB_USERNAME_PHONE_ERROR = 1010131;

    // 邮箱/用户名不存在
    public static final int ERROR_WEB_USERNAME_MAIL_ERROR = 1010132;

    // 密码错误
    public static final int ERROR_WEB_PASSWORD_ERROR = 101014;

    // 用户被锁
    public static final int ERROR_WEB_USER_LOCKED = 101015;

    // 验证码错误次数超过限制
    public static final int ERROR_WEB_SMS_CODE_ERROR_LIMIT = 101043;

    // 验证码错误
    public static final int ERROR_WEB_VERIFY_CODE_ERROR = 120010;

    // 设备不存在
    public static final int ERROR_WEB_DEVICE_NOT_EXIT = 120002;

    // 需要加载的设备不存在
    public static final int ERROR_WEB_CAMERA_NOTEXIT = 102001;

    // 视频加图添加设备过多
    public static final int ERROR_WEB_CAMERA_ADDED_MORE = 102002;

    // 设备序列号错误
    public static final int ERROR_WEB_DEVICE_SN_ERROR = 102007;

    // 用户在线自己重复添加
    public static final int ERROR_WEB_DEVICE_ONLINE_ADD_OWN_AGAIN = 120020;

    // 用户离线自己重复添加
    public static final int ERROR_WEB_DEVICE_OFFLINE_ADD_OWN_AGAIN = 120029;

    // 设备在线已添加给别人帐号
    public static final int ERROR_WEB_DEVICE_ONLINE_ADD_OTHER_ACCOUNT = 120022;

    // 设备离线已添加给别人帐号
    public static final int ERROR_WEB_DEVICE_OFFLINE_ADD_OTHER_ACCOUNT = 120024;

    // 设备不在线
    public static final int ERROR_WEB_DIVICE_NOT_ONLINE = 120023;

    // 系统异常
    public static final int ERROR_WEB_SERVER_EXCEPTION = 99999;

    // 网络异常
    public static final int ERROR_WEB_NET_EXCEPTION = 99991;

    // 授权码为空
    public static final int ERROR_WEB_HARDWARE_SIGNATURE_IS_NULL = 106001;

    // 授权码错误
    public static final int ERROR_WEB_HARDWARE_SIGNATURE_ERROR = 106002;

    // 结果码对应的操作错误
    public static final int ERROR_WEB_HARDWARE_SIGNATURE_OP_ERROR = 106003;

    // Web端的CAS错误码开始位置
    public static final int ERROR_CAS_BASE_ERROR = 380000;

    // CAS模拟无录像错误
    public static final int ERROR_CAS_PLAYBACK_NO_FILE_FOUND = 380070;

    // CAS真实无录像错误
    public static final int ERROR_CAS_PLAYBACK_NO_FILE_MATCHED = 380067;

    /**
     * Passing this or 110003 to setLastError sets the shared token-invalid flag and broadcasts
     * TOKEN_INVALID. The same value passed through setLastErrorCAS or setLastErrorRTSP is shifted
     * first and does not trigger this. getErrorString has no case for either value.
     */
    public static final int ERROR_WEB_ACCESS_TOKEN_INVAILD = 110002;

    /**
     * Handled exactly like 110002 in setLastError's posted task.
     */
    public static final int ERROR_WEB_ACCESS_TOKEN_EXPIRE = 110003;

    /**
     * setLastErrorRTSP adds this base, so RTSP code 410 becomes 340410, the
     * ERROR_RTSP_DEVICE_CONNECTION_LIMIT value below.
     */
    public static final int ERROR_RTSP_BASE_ERROR = 340000;

    // vtdu设备状态错误
    public static final int ERROR_STREAM_VTDU_STATUS_412 = 395412;
    // RTSP连接设备数量已达限制
    public static final int ERROR_RTSP_DEVICE_CONNECTION_LIMIT = 340410;

    /**
     * setLastErrorPlaySDK adds this base, so PlaySDK code 3 is stored as 8003. No value near 8000
     * has a case in getErrorString, so these codes show as the numbered default.
     */
    public static final int ERRIR_PLAYSDK_BASE_ERROR = 8000;

    // 服务器繁忙
    public static final int ERROR_OBLATIX_SERVER_BUSY = 110029;

    /**
     * getErrorString maps this value to the network-exception message. setLastError gives it no
     * extra handling beyond storing it.
     */
    public static final int ERROR_INNER_NETWORK_EXCEPTION = 400031;
}// end class
