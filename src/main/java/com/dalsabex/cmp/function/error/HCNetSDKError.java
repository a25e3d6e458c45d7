/*
 * Maps integer error codes from the network SDK and related services to values built from R.string
 * keys, held in one lazily created shared instance. Public int constants name the codes, grouped
 * by area: general login and network codes, device activation, RTSP, door-station codes, the
 * Oblatix group and the alarm-output subsystem codes. getInstance creates the single instance
 * under double-checked locking, and the private constructor tags it with ErrorType.NETSDK.
 * createMap then fills the inherited mMap with one entry per mapped constant, pairing each code
 * with what $ returns for its key. Several codes share one key, so distinct codes can resolve to
 * the same value.
 */
package com.dalsabex.cmp.function.error;

import com.dalsabex.cmp.function.error.common.BaseError;
import com.dalsabex.cmp.function.error.common.ErrorType;

/**
 * Adds codes and their key pairings on top of BaseError; the map, the type field and $ all come
 * from the parent.
 */
public class HCNetSDKError extends BaseError {

    /**
     * Each constant's value is the map key, so changing a value changes which incoming code finds
     * the entry.
     */
    public static final int ERROR_NETSDK_PASSWORD_ERROR = 1;     //用户名密码错误
    public static final int ERROR_NETSDK_NO_ENOUGH_PERMISSION = 2;     //权限不足
    public static final int ERROR_NETSDK_NOT_INIT = 3;    //SDK未初始化
    public static final int ERROR_NETSDK_CHANNEL_NO_ERROR = 4;    //通道号错误
    public static final int ERROR_NETSDK_OVER_MAX_LINK = 5;    //连接到DVR的客户端个数超过最大
    public static final int ERROR_NETSDK_CONNECT_FAIL = 7;    //连接服务器失败
    public static final int ERROR_NETSDK_SEND_FAIL = 8;    //指令发送失败
    public static final int ERROR_NETSDK_RECV_FAIL = 9;    //接收数据失败
    public static final int ERROR_NETSDK_RECV_TIMEOUT = 10;    //接收返回指令超时
    public static final int ERROR_NETSDK_TRANSFER_DATA_ERROR = 11;        //传送的数据有误
    /**
     * 13 is a separate code from 2, even though both carry the same Chinese label; createMap gives
     * them different keys.
     */
    public static final int ERROR_NETSDK_NO_PERMISSION = 13;    //权限不足
    public static final int ERROR_NETSDK_CMD_EXECUTE_TIMEOUT = 14;    //命令执行超时
    public static final int ERROR_NETSDK_UNSUPPORTED_DEVICE_TYPE = 23;    //不支持的设备类型
    public static final int ERROR_NETSDK_RESOURCE_LIMITED = 28;    //缺少资源
    public static final int ERROR_NETSDK_OPERATION_FAIL = 29;    //操作失败
    public static final int ERROR_NETSDK_VOICE_OPENED = 31;    //语音被占用
    public static final int ERROR_NETSDK_LOGIN_USER_FULL = 52;    //用户已达到最大个数
    /**
     * 73 is its own code, but createMap pairs it with the same key as 7.
     */
    public static final int ERROR_NETSDK_CONNECT_FAIL_2 = 73;    //连接失败
    public static final int ERROR_NETSDK_DDNS_DEVICE_OFFLINE = 96;    //Ddns错误，设备离线
    public static final int ERROR_NETSDK_DDNS_INTER_ERROR = 97;    //Ddns错误，内部错误
        //RTSP相关错误
    public static final int ERROR_NETSDK_RTSP_NO_PERMISSION = 401;//用户权限不足
    public static final int ERROR_NETSDK_RTSP_OVER_MAX_LINK = 426;//用户数达到上限
    /**
     * Declared after the RTSP codes although numerically smaller; declaration order has no effect,
     * because only the values are used.
     */
    public static final int ERROR_NETSDK_DEVICE_NOT_ACTIVATED = 250;    //设备未激活
    public static final int ERROR_NETSDK_DEVICE_ALREADY_ACTIVATED = 252;    //设备已激活
        /****门口机对接错误****/
    public static final int ERROR_NETSDK_OUTDOOR_COMMUNICATION = 1950;    //门口机通信异常
    public static final int ERROR_NETSDK_ROOM_NO_UNDEFINED = 1951;    //室号未定义
    public static final int ERROR_NETSDK_NO_CALLING = 1952;    //未呼叫
    public static final int ERROR_NETSDK_IS_CALLING_NOW = 1954;    //正在呼叫
    public static final int ERROR_NETSDK_UNLOCK_PASSWORD_WRONG = 1955;    //开锁密码错误
    public static final int ERROR_NETSDK_UNLOCK_FAIL = 1956;    //开锁失败
    public static final int ERROR_NETSDK_SYSTEM_OVERTIME = 1957;    //门口机系统超时
    public static final int ERROR_NETSDK_LOCK_DEVICE_BUSY = 1958;    //门锁设备操作太多
    public static final int ERROR_NETSDK_UNOPEN_REMOTE_UNLOCK_FUNCTION = 1959;    //远程开锁功能未开启
        /****end  门口机对接错误****/
        /*萤石相关错误*/
    public static final int ERROR_NETSDK_OBLATIX_LOGIN_TOKEN_ERROR = 6002;    //萤石token错误
    public static final int ERROR_NETSDK_OBLATIX_TOKEN_OVERDUE = 6003;    //萤石token过期
    public static final int ERROR_NETSDK_OBLATIX_DEVICE_OFFLINE = 7007;    //设备不在线
    public static final int ERROR_NETSDK_OBLATIX_DEVICE_TIMEOUT = 7008;    //请求超时
    public static final int ERROR_NETSDK_OBLATIX_OPEN_PLAYFORM_NO_PU_FOUNDED = 7002;    //未找到视频资源
    public static final int ERROR_NETSDK_OBLATIX_OPEN_PLAYFORM_USER_NOT_OWNER_THIS_PU = 7018;    //您不是该设备的拥有者


    /**************************报警输出错误码*****************************/
    // 搜索子系统错误
    public static final int ERROR_NET_ERR_SEARCHING_MODULE = 1201;    // 设备正在搜索子系统
    // 注册子系统错误
    public static final int ERROR_NET_ERR_REGISTERING_MODULE = 1202;  // 设备正在注册子系统
    // 查询防区错误
    public static final int ERROR_NET_ERR_GETTING_ZONES = 1203;       // 设备正在查询防区
    // 查询输出口错误
    public static final int ERROR_NET_ERR_GETTING_TRIGGERS = 1204;    // 设备正在查询输出口
    // 布防状态错误
    public static final int ERROR_NET_ERR_ARMED_STATUS = 1205;        // 设备布防状态异常
    // 编程状态错误
    public static final int ERROR_NET_ERR_PROGRAM_MODE_STATUS = 1206; // 设备编程状态异常
    // 步测状态错误
    public static final int ERROR_NET_ERR_WALK_TEST_MODE_STATUS = 1207;
    // 旁路状态错误
    public static final int ERROR_NET_ERR_BYPASS_STATUS = 1208;
    // 禁用状态错误
    public static final int ERROR_NET_ERR_DISABLED_MODULE_STATUS = 1209;
    // 子系统不支持防区输入错误
    public static final int ERROR_NET_ERR_NOT_SUPPORT_OPERATE_ZONE = 1210;
    // 子系统不支持修改通讯模式错误
    public static final int ERROR_NET_ERR_NOT_SUPPORT_MOD_MODULE_ADDR = 1211;
    // 设备尚未注册子系统错误
    public static final int ERROR_NET_ERR_UNREGISTERED_MODULE = 1212;
    // 防区联动子系统是自身错误
    public static final int ERROR_NET_ERR_PUBLIC_SUBSYSTEM_ASSOCIATE_SELF = 1213;
    // 公共子系统联动子系统个数超限错误
    public static final int ERROR_NET_ERR_EXCEEDS_ASSOCIATE_SUBSYSTEM_NUM = 1214;
    // 设备已经被公共子系统联动错误
    public static final int ERROR_NET_ERR_BE_ASSOCIATED_BY_PUBLIC_SUBSYSTEM = 1215;
    // 防区故障状态错误
    public static final int ERROR_NET_ERR_ZONE_FAULT_STATUS = 1216;
    // 修改子系统状态时两次触发类型相同
    public static final int ERROR_NET_ERR_SAME_EVENT_TYPE = 1217;
    // 防区在报警状态下不能修改触发输入源错误
    public static final int ERROR_NET_ERR_ZONE_ALARM_STATUS = 1218;
    // 扩展总线短路错误
    public static final int ERROR_NET_ERR_EXPANSION_BUS_SHORT_CIRCUIT = 1219;
    // 设防密码和撤防密码一致错误
    public static final int ERROR_NET_ERR_PWD_CONFLICT = 1220;
    // 探测器属于其它防区注册错误
    public static final int ERROR_NET_ERR_DETECTOR_GISTERED_BY_OTHER_ZONE = 1221;
    // 探测器属于其它DVR注册错误
    public static final int ERROR_NET_ERR_DETECTOR_GISTERED_BY_OTHER_PU = 1222;
    // 探测器未注册错误
    public static final int ERROR_NET_ERR_DETECTOR_DISCONNECT = 1223;
    // 探测器在锁防状态锁防触发报警
    public static final int ERROR_NET_ERR_DETECTOR_INTAMPER = 1225;


    /**
     * volatile makes a thread that sees a non-null value in the unlocked check also see the writes
     * made in the constructor; without it, a half-built instance could be read.
     */
    private static volatile HCNetSDKError mInstance = null;

    /**
     * Package-private, so only classes in this package can call it. Every call after the first
     * returns the same object.
     */
    static HCNetSDKError getInstance() {
        // The first check skips the lock entirely once the instance exists, so later calls cost
        // one volatile read.
        if (mInstance == null){
            synchronized (HCNetSDKError.class) {
                // The second check covers two threads that both saw null: thread A takes the lock
                // and creates the instance, then thread B takes the lock, sees it is set, and
                // creates nothing.
                if (mInstance == null) {
                    mInstance = new HCNetSDKError();
                }
            }
        }

        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to get an instance. It sets inherited fields only
     * and does not fill the map.
     */
    private HCNetSDKError() {
        mErrorType = ErrorType.NETSDK;
        mMinError = 0;
    }

    /**
     * Every value declared above was checked against the others and none repeat, so no put here
     * replaces an earlier one; each call adds a new key.
     */
    @Override
    protected void createMap() {
        // Each pairing follows the same pattern: code constant as key, $ applied to an R.string
        // key as value.
        mMap.put(ERROR_NETSDK_PASSWORD_ERROR, $(R.string.kNetDvrErrorPasswordError));
        mMap.put(ERROR_NETSDK_NO_ENOUGH_PERMISSION, $(R.string.kNetDvrErrorNoEnoughPri));
        mMap.put(ERROR_NETSDK_CHANNEL_NO_ERROR, $(R.string.kNetDvrErrorChannelError));
        mMap.put(ERROR_NETSDK_OVER_MAX_LINK, $(R.string.kNetDvrErrorOverMaxLink));
        mMap.put(ERROR_NETSDK_CONNECT_FAIL, $(R.string.kNetDvrErrorNetworkConnectFail));
        mMap.put(ERROR_NETSDK_SEND_FAIL, $(R.string.kNetDvrErrorNetworkSendError));
        mMap.put(ERROR_NETSDK_RECV_FAIL, $(R.string.kErrorReceiveError));
        mMap.put(ERROR_NETSDK_RECV_TIMEOUT, $(R.string.kErrorReceiveTimeout));
        mMap.put(ERROR_NETSDK_TRANSFER_DATA_ERROR, $(R.string.kErrorTransferDataError));
        mMap.put(ERROR_NETSDK_NO_PERMISSION, $(R.string.kNetDvrErrorOperNoPermit));
        mMap.put(ERROR_NETSDK_CMD_EXECUTE_TIMEOUT, $(R.string.kNetDvrErrorCommandTimeout));
        mMap.put(ERROR_NETSDK_UNSUPPORTED_DEVICE_TYPE, $(R.string.kNetDvrErrorNoSupport));
        mMap.put(ERROR_NETSDK_RESOURCE_LIMITED, $(R.string.kNetDvrErrorNoResource));
        mMap.put(ERROR_NETSDK_OPERATION_FAIL, $(R.string.kNetDvrErrorNoOperation));
        mMap.put(ERROR_NETSDK_LOGIN_USER_FULL, $(R.string.kNetDvrErrorMaxUserNum));
        mMap.put(ERROR_NETSDK_VOICE_OPENED, $(R.string.kNetDvrErrorDvrVoiceOpened));
        // Shares the key of ERROR_NETSDK_CONNECT_FAIL on the line above it, so codes 7 and 73
        // yield the same value.
        mMap.put(ERROR_NETSDK_CONNECT_FAIL_2, $(R.string.kNetDvrErrorNetworkConnectFail));
        mMap.put(ERROR_NETSDK_DDNS_DEVICE_OFFLINE, $(R.string.kNetDvrErrorDdnsDevOffline));
        mMap.put(ERROR_NETSDK_DDNS_INTER_ERROR, $(R.string.kNetDvrErrorDdnsInterError));
        // The RTSP permission code reuses the key of ERROR_NETSDK_NO_PERMISSION, so 13 and 401
        // yield the same value.
        mMap.put(ERROR_NETSDK_RTSP_NO_PERMISSION, $(R.string.kNetDvrErrorOperNoPermit));
        // Likewise 426 reuses the key of ERROR_NETSDK_OVER_MAX_LINK, so it yields the same value
        // as code 5.
        mMap.put(ERROR_NETSDK_RTSP_OVER_MAX_LINK, $(R.string.kNetDvrErrorOverMaxLink));
        // 250 and 252 get separate keys, one for the not-activated case and one for the
        // already-activated case.
        mMap.put(ERROR_NETSDK_DEVICE_NOT_ACTIVATED, $(R.string.kNetDvrErrorNotActivate));
        mMap.put(ERROR_NETSDK_DEVICE_ALREADY_ACTIVATED, $(R.string.kNetDvrErrorAlreadyActivate));
        mMap.put(ERROR_NETSDK_OUTDOOR_COMMUNICATION, $(R.string.kNetDvrErrorOutdoorCommunication));
        mMap.put(ERROR_NETSDK_ROOM_NO_UNDEFINED, $(R.string.kNetDvrErrorRoomNoUndefined));
        mMap.put(ERROR_NETSDK_NO_CALLING, $(R.string.kNetDvrErrorNoCalling));
        mMap.put(ERROR_NETSDK_IS_CALLING_NOW, $(R.string.kNetDvrErrorIsCallingNow));
        mMap.put(ERROR_NETSDK_UNLOCK_PASSWORD_WRONG, $(R.string.kNetDvrErrorLockPasswordWrong));
        mMap.put(ERROR_NETSDK_UNLOCK_FAIL, $(R.string.kNetDvrErrorControlLockFailed));
        mMap.put(ERROR_NETSDK_SYSTEM_OVERTIME, $(R.string.kNetDvrErrorSystemLocked));
        mMap.put(ERROR_NETSDK_LOCK_DEVICE_BUSY, $(R.string.kNetDvrErrorLockDeviceBusy));
        mMap.put(ERROR_NETSDK_UNOPEN_REMOTE_UNLOCK_FUNCTION, $(R.string.kNetDvrErrorUnopenRemoteLockFuncation));
        mMap.put(ERROR_NETSDK_OBLATIX_LOGIN_TOKEN_ERROR, $(R.string.kNetDvrErrorOblatixTokenInvaild));
        // The expired-token code 6003 reuses the key of the token-error code 6002, so both produce
        // one value.
        mMap.put(ERROR_NETSDK_OBLATIX_TOKEN_OVERDUE, $(R.string.kNetDvrErrorOblatixTokenInvaild));
        // This uses kErrorDeviceOffline, not the kNetDvrErrorDdnsDevOffline key used for code 96,
        // so the two offline codes resolve separately.
        mMap.put(ERROR_NETSDK_OBLATIX_DEVICE_OFFLINE, $(R.string.kErrorDeviceOffline));

        // Unlike its neighbours, this key starts with kOblatix rather than kNetDvrError.
        mMap.put(ERROR_NETSDK_OBLATIX_DEVICE_TIMEOUT, $(R.string.kOblatixErrorDeviceTimeout));
        // The alarm-output entries follow their declaration order from 1201 through 1223, so a
        // missing pairing is easy to spot by scanning.
        mMap.put(ERROR_NET_ERR_SEARCHING_MODULE, $(R.string.kNetDvrErrorSearchingModule));
        mMap.put(ERROR_NET_ERR_REGISTERING_MODULE, $(R.string.kNetDvrErrorRegistingModule));
        mMap.put(ERROR_NET_ERR_GETTING_ZONES, $(R.string.kNetDvrErrorGettingZones));
        mMap.put(ERROR_NET_ERR_GETTING_TRIGGERS, $(R.string.kNetDvrErrorGettingTriggers));
        mMap.put(ERROR_NET_ERR_ARMED_STATUS, $(R.string.kNetDvrErrorArmedStatus));
        mMap.put(ERROR_NET_ERR_PROGRAM_MODE_STATUS, $(R.string.kNetDvrErrorProgramModeStatus));
        mMap.put(ERROR_NET_ERR_WALK_TEST_MODE_STATUS, $(R.string.kNetDvrErrorWalkTestModeStatus));
        mMap.put(ERROR_NET_ERR_BYPASS_STATUS, $(R.string.kNetDvrErrorBypassStatus));
        mMap.put(ERROR_NET_ERR_DISABLED_MODULE_STATUS, $(R.string.kNetDvrErrorDisabledModuleStatus));
        mMap.put(ERROR_NET_ERR_NOT_SUPPORT_OPERATE_ZONE, $(R.string.kNetDvrErrorNotSupportOperateZone));
        mMap.put(ERROR_NET_ERR_NOT_SUPPORT_MOD_MODULE_ADDR, $(R.string.kNetDvrErrorNotSupportModModuleAddr));
        mMap.put(ERROR_NET_ERR_UNREGISTERED_MODULE, $(R.string.kNetDvrErrorUnregisteredModule));
        mMap.put(ERROR_NET_ERR_PUBLIC_SUBSYSTEM_ASSOCIATE_SELF, $(R.string.kNetDvrErrorPublicSubSystemAssociateSelf));
        mMap.put(ERROR_NET_ERR_EXCEEDS_ASSOCIATE_SUBSYSTEM_NUM, $(R.string.kNetDvrErrorExceedsAssociateSubSystemNum));
        mMap.put(ERROR_NET_ERR_BE_ASSOCIATED_BY_PUBLIC_SUBSYSTEM, $(R.string.kNetDvrErrorBeAssociatedByPublicSubSystem));
        mMap.put(ERROR_NET_ERR_ZONE_FAULT_STATUS, $(R.string.kNetDvrErrorZoneFaultStatus));
        mMap.put(ERROR_NET_ERR_SAME_EVENT_TYPE, $(R.string.kNetDvrErrorSameEventType));
        mMap.put(ERROR_NET_ERR_ZONE_ALARM_STATUS, $(R.string.kNetDvrErrorZoneAlarmStatus));
        mMap.put(ERROR_NET_ERR_EXPANSION_BUS_SHORT_CIRCUIT, $(R.string.kNetDvrErrorExpansionBusShortCircuit));
        mMap.put(ERROR_NET_ERR_PWD_CONFLICT, $(R.string.kNetDvrErrorPwdConflict));
        mMap.put(ERROR_NET_ERR_DETECTOR_GISTERED_BY_OTHER_ZONE, $(R.string.kNetDvrErrorDetectorRegisteredByOtherZone));
        mMap.put(ERROR_NET_ERR_DETECTOR_GISTERED_BY_OTHER_PU, $(R.string.kNetDvrErrorDetectorRegisterdByOtherPu));
        mMap.put(ERROR_NET_ERR_DETECTOR_DISCONNECT, $(R.string.kNetDvrErrorDetectorDisconnect));
        // The last alarm-output entry uses a kError key rather than a kNetDvrError key.
        mMap.put(ERROR_NET_ERR_DETECTOR_INTAMPER, $(R.string.kErrorDetectorInTamper));
        // These two keys come from the Oblatix group declared above and are put last. Because lookup
        // is by value, moving them earlier changes nothing.
        mMap.put(ERROR_NETSDK_OBLATIX_OPEN_PLAYFORM_NO_PU_FOUNDED, $(R.string.kErrorDeviceNotExist));
        mMap.put(ERROR_NETSDK_OBLATIX_OPEN_PLAYFORM_USER_NOT_OWNER_THIS_PU, $(R.string.kOblatixErrorUnOwned));
    }
}
