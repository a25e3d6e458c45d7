/*
 * Defines the numeric codes for errors raised inside the app, plus a single instance that maps
 * most of them to display strings. Building the instance sets the inherited error type to APP and
 * mMinError to 10000. createMap then fills the inherited mMap, pairing each code with a string
 * resource through $. The codes are plain int constants, so other classes can compare or pass them
 * without the instance. Codes 0 to 15, 18, 19, 42 to 46, 49, 50 and 76 get no entry in createMap.
 */
package com.dalsabex.cmp.function.error;

import com.dalsabex.cmp.function.error.common.BaseError;
import com.dalsabex.cmp.function.error.common.ErrorType;

/**
 * <p>
 * AppErrorInfo
 */
public class AppError extends BaseError {
  /**
   * Values run from 0 to 79 with each used exactly once, but they are declared out of order. A new
   * code needs an unused value, because two constants with one value would collide as a single key
   * in mMap.
   */
  public static final int ERROR_APP_NO_ERROR = 0;      //没有错误
  public static final int ERROR_APP_UNKNOWN_ERROR = 1;    //未知异常(用于应用内部异常使用)
  public static final int ERROR_APP_NULL_POINTER = 2;     //空指针
  public static final int ERROR_APP_OPERATION_FAIL = 3;     //函数调用失败(用于应用内部函数调用异常提示)
  public static final int ERROR_APP_INVALID_OPERATION = 4;      //非法操作
  public static final int ERROR_APP_INVALID_PARAMS = 5;     //参数非法, 获取参数的方法返回值Empty,Null时使用
  public static final int ERROR_APP_INVOKE_SEQUENCE_ERROR = 6;     //函数调用顺序异常
  public static final int ERROR_APP_REFLECT_INVOKE_FAIL = 7;     //反射调用失败
  public static final int ERROR_APP_PARSE_XML_ERROR = 8;     //解析xml报文异常
  public static final int ERROR_APP_INVALID_XML_FORMAT = 9;     //报文结构非法
  public static final int ERROR_APP_INVALID_XML_CONTENT = 10;     //报文内容非法,与设备通信时,返回不支持指定内容抛出
  public static final int ERROR_APP_UNSUPPORTED_ENCODING = 11;     //应用不支持的编码格式,字符编码发生异常时
  public static final int ERROR_APP_FILE_NOT_EXIST = 12;     //文件不存在
  public static final int ERROR_APP_WRITE_FILE_ERROR = 13;     //文件写入失败
  public static final int ERROR_APP_READ_FILE_ERROR = 14;     //文件读取失败
  public static final int ERROR_APP_SDCARD_DISABLE = 15;     //SD卡不可用

  /**
   * 16 and 17 are mapped in createMap, while the name errors 18 and 19 just below are not.
   */
  public static final int ERROR_APP_USER_NOT_EXIST = 16;     //该萤石用户不存在
  public static final int ERROR_APP_USER_ALREADY_EXIST = 17;     //该萤石用户已经存在

  public static final int ERROR_APP_USER_NAME_NULL = 18;    //用户名为null异常

  public static final int ERROR_APP_USER_NAME_ERROR = 19;    //用户名格式不正确异常


  public static final int ERROR_APP_VERIFY_CODE_NULL = 20;     //获取的验证码为Null

  public static final int ERROR_APP_VERIFY_CODE_ERROR = 21;     //验证码输入错误
  public static final int ERROR_APP_DEVICE_NOT_EXIST = 30;     //检测到用户该设备不存在
  public static final int ERROR_APP_DEVICE_EXIST = 31;     //检测到用户该设备已存在
  public static final int ERROR_APP_DEVICE_NAME_EXIST = 33;     //设备名已经存在
  public static final int ERROR_APP_UNLOCK_PASSWORD_ERROR = 35;     //解锁密码错误
  public static final int ERROR_APP_NETWORK_ERROR = 58;     //网络错误

  public static final int ERROR_APP_UNSUPPORTED_DEVICE_TYPE = 22;      //不支持的设备类型
  public static final int ERROR_APP_DEVICE_NUM_FULL = 23;      //设备数量已满
  public static final int ERROR_APP_DEVICE_NAME_NULL = 24;    //设备名称空
  public static final int ERROR_APP_REQUIRE_REBOOT_DEVICE = 25;    //修改用户名需要重启设备
  public static final int ERROR_APP_DEVICE_BUSY = 26;    //设备处于忙碌状态
  public static final int ERROR_APP_DEVICE_ERROR = 27;    //设备异常状态错误


  public static final int ERROR_APP_QRCODE_FORMAT_ERROR = 28;      //二维码格式错误

  //设备列表查询异常
  public static final int ERROR_APP_GET_DEVICE_LIST_FAIL = 29;      //获取设备列表失败
  /**
   * 71 and 72 carry the same description but are separate codes with different strings in
   * createMap: kDetectorAlreadyAdded and kDetectorAlreadyExist.
   */
  public static final int ERROR_APP_DETECTOR_NUM_FULL = 66;      //设备接入防区达到上限
  public static final int ERROR_APP_EXIST_TAMPERWARNING = 67;      //存在防拆报警,无法清除
  public static final int ERROR_APP_DETECTOR_EXIST = 72;      //添加关联设备已存在
  public static final int ERROR_APP_DETECTOR_HAS_BEEN_ADDED = 71;      //添加关联设备已存在
  /**
   * 73 to 75 share one description and differ only in the kind of device in their names; each has
   * its own string in createMap.
   */
  public static final int ERROR_APP_WIRELESSOUTPUTMODULE_HAS_BEEN_REGISTERED = 73;      //设备已经注册
  public static final int ERROR_APP_REPEATER_HAS_BEEN_REGISTERED = 74;      //设备已经注册
  public static final int ERROR_APP_REMOTECONTORL_HAS_BEEN_REGISTERED = 75;      //设备已经注册

  public static final int ERROR_APP_UNSUPPORTED_CHAR_BY_DEVICE = 32;      //包含设备不支持的字符

  public static final int ERROR_APP_INTERCOM_EXCEPTION = 47;      //对讲异常

  //蓝牙开门蓝牙
  public static final int ERROR_APP_BLE_NO_AVAILABLE_DEVICE = 36;      //没有查找到合适设备
  public static final int ERROR_APP_BLE_DATA_VERIFY_ERROR = 37;      //蓝牙数据校验错误，可能是设备返回的数据
  public static final int ERROR_APP_BLE_FRAME_FORMAT_ERROR = 38;      //蓝牙数据帧的格式错误
  public static final int ERROR_APP_BLE_NO_PERMISSION = 39;      //蓝牙没有权限
  public static final int ERROR_APP_BLE_CONNECT_TIMEOUT = 40;      //蓝牙连接超时
  public static final int ERROR_APP_BLE_SERVICE_NOT_FOUND = 41;      //没找到蓝牙服务
  public static final int ERROR_APP_BLE_CARD_NO_INVALID = 76;      //蓝牙门禁卡号无效
  public static final int ERROR_APP_BLE_OPEN_DOOR_AUTHENTICATION_FAIL = 77;      //蓝牙门禁卡开门认证失败
  public static final int ERROR_APP_BLE_ENABLE_FAIL = 78;      //蓝牙使能失败

  //以下为播放库错误码
  public static final int ERROR_APP_PLAYSDK_NO_DISPLAY_CALLBACK = 42;      //播放关联SurfaceView时，未设置SurfaceView的回调

  //以下为录像相关错误码
  public static final int ERROR_APP_RECORD_START_FAIL = 43;      //开启传输通道失败
  public static final int ERROR_APP_RECORD_SPACE_FULL = 44;      //内存空间已满
  public static final int ERROR_APP_RECORD_SAVE_FILE_ERROR = 45;      //文件保存失败

  public static final int ERROR_APP_UNSUPPORTED_AUDIO_ENCODE_FROMAT = 46;      //不支持的音频编码格式

  //接口注册失败原因
  public static final int ERROR_APP_GET_STREAM_TIMEOUT = 48;     //接口注册失败原因获取流超时
  public static final int ERROR_APP_TRANSFER_DATA_ERROR = 49;     //数据传输异常
  public static final int ERROR_APP_VERIFY_FAIL = 50;     //校验失败
  public static final int ERROR_APP_HARD_DECODE_LIMIT = 64;     //硬解码路数达上限

  /**
   * 34 is declared here with the card codes although its value sits among the device codes.
   */
  public static final int ERROR_APP_CARD_NUM_EXIST = 51;     //该卡号已存在
  public static final int ERROR_APP_CARD_NUM_FULL = 34;     //卡号已满
  public static final int ERROR_APP_LOCK_OPERATION_FAILED = 52;     //锁操作失败
  public static final int ERROR_APP_LOCK_OPERATION_TIMEOUT = 53;     //锁操作超时
  public static final int ERROR_APP_LOCK_NOT_EXIST = 54;     //智能锁不存在
  public static final int ERROR_APP_LOCK_NUM_FULL = 55;     //达到门锁最大数量
  public static final int ERROR_APP_LOCK_EXIST = 56;     //门锁已绑定

  /**
   * 57 is mapped to kDeleteLockSuccessWithFormat, a different wording from the other lock codes.
   */
  public static final int ERROR_APP_LOCK_FORMAT_NETWORK = 57;     //格式化门锁网络设置

  public static final int ERROR_APP_NO_RECORD_FILE = 59;     //无录像文件

  //云台控制
  public static final int ERROR_APP_NOT_PLAY_STATUS = 60;     //不在实况播放或回放场景
  public static final int ERROR_APP_FREQUENT_OPERATION = 61;     //目标配置连续短时间内不允许快速设置
  public static final int ERROR_APP_SPEED_LIMITED = 62;     //该网速下不允许此操作,非wifi网络
  public static final int ERROR_APP_ENLARGE_NOT_ENABLE = 63;     //电子放大功能没启动

  //回放时，断网、断电、断东西线等系统级别的异常，需要向用户展示
  public static final int ERROR_APP_PLAYBACK_EXCEPTION = 65;     //回放过程出现错误,用户关心的

  public static final int ERROR_APP_REMOTECONTROL_NUM_FULL = 68;     //无线遥控设备达到最大数
  public static final int ERROR_APP_REQUEST_TIMEOUT = 69;     //请求超时
  public static final int ERROR_APP_RECORD_FILE_NOT_EXIST = 70;     //当前时间段录像文件不存在
  public static final int ERROR_APP_SADP_SEARCH_FAIL = 79;     //SADP搜索失败

  /**
   * volatile, so the fully built instance is seen by other threads in the double-checked
   * getInstance.
   */
  private static volatile AppError mInstance = null;

  /**
   * Package-private, so only classes in com.dalsabex.cmp.function.error can obtain the instance.
   * The second null check inside the lock keeps two racing threads from each building one.
   */
  static AppError getInstance() {
    if (mInstance == null) {
      synchronized (AppError.class) {
        if (mInstance == null)
          mInstance = new AppError();
      }
    }
    return mInstance;
  }

  /**
   * Private, so getInstance is the only way to create an instance; it sets the two inherited
   * fields and leaves the map to createMap.
   */
  private AppError() {
    // ErrorType.APP tags this class's codes as app errors; mMinError is fixed at 10000 here and
    // not changed anywhere else in this class.
    mErrorType = ErrorType.APP;
    mMinError = 10000;
  }

  /**
   * Puts 54 of the 80 codes into mMap. Several codes share one string, so a string cannot be
   * turned back into a single code.
   */
  @Override
  protected void createMap() {
    //设备抛出
    mMap.put(ERROR_APP_VERIFY_CODE_NULL, $(R.string.kErrorDeviceVerifyCodeNull));
    mMap.put(ERROR_APP_VERIFY_CODE_ERROR, $(R.string.kErrorVerifyCodeError));
    mMap.put(ERROR_APP_UNSUPPORTED_DEVICE_TYPE, $(R.string.kErrorDeviceNotSupport));
    mMap.put(ERROR_APP_DEVICE_NUM_FULL, $(R.string.kErrorDeviceNumFull));
    mMap.put(ERROR_APP_DEVICE_NAME_NULL, $(R.string.kErrorDeviceNameNull));
    mMap.put(ERROR_APP_REQUIRE_REBOOT_DEVICE, $(R.string.kErrorRebootRequired));
    mMap.put(ERROR_APP_DEVICE_BUSY, $(R.string.kErrorDeviceBusy));
    mMap.put(ERROR_APP_DEVICE_ERROR, $(R.string.kErrorDeviceError));

    mMap.put(ERROR_APP_CARD_NUM_FULL, $(R.string.kErrorCardNumFull));
    mMap.put(ERROR_APP_UNLOCK_PASSWORD_ERROR, $(R.string.kOpenDoorIncorrectPassword));

    mMap.put(ERROR_APP_QRCODE_FORMAT_ERROR, $(R.string.kErrorQRCodeFormat));
    mMap.put(ERROR_APP_UNSUPPORTED_CHAR_BY_DEVICE, $(R.string.kErrorUnsupportedCharacterByDevice));
    mMap.put(ERROR_APP_DEVICE_NAME_EXIST, $(R.string.kErrorDeviceNameExist));
    mMap.put(ERROR_APP_DEVICE_EXIST, $(R.string.kErrorDeviceExist));
    mMap.put(ERROR_APP_DEVICE_NOT_EXIST, $(R.string.kErrorDeviceNotExist));
    mMap.put(ERROR_APP_GET_DEVICE_LIST_FAIL, $(R.string.kErrorGetDeviceListFail));
    mMap.put(ERROR_APP_INTERCOM_EXCEPTION, $(R.string.kErrorIntercomException));
    //蓝牙
    mMap.put(ERROR_APP_BLE_NO_AVAILABLE_DEVICE, $(R.string.kBleScanFail));
    // Codes 37 to 41 all map to kBleOpenDoorFail, so the mapped text is the same whichever BLE
    // step failed; only 36 gets the separate scan string.
    mMap.put(ERROR_APP_BLE_DATA_VERIFY_ERROR, $(R.string.kBleOpenDoorFail));
    mMap.put(ERROR_APP_BLE_FRAME_FORMAT_ERROR, $(R.string.kBleOpenDoorFail));
    mMap.put(ERROR_APP_BLE_NO_PERMISSION, $(R.string.kBleOpenDoorFail));
    mMap.put(ERROR_APP_BLE_CONNECT_TIMEOUT, $(R.string.kBleOpenDoorFail));
    mMap.put(ERROR_APP_BLE_SERVICE_NOT_FOUND, $(R.string.kBleOpenDoorFail));
    //该萤石用户不存在
    mMap.put(ERROR_APP_USER_NOT_EXIST, $(R.string.kErrorUserNotExist));
    mMap.put(ERROR_APP_USER_ALREADY_EXIST, $(R.string.kErrorUserAlreadyExist));

    //接口注册失败原因获取流超时
    mMap.put(ERROR_APP_GET_STREAM_TIMEOUT, $(R.string.kErrorGetStreamTimeout));
    mMap.put(ERROR_APP_CARD_NUM_EXIST, $(R.string.kCardNumExist));

    mMap.put(ERROR_APP_LOCK_OPERATION_FAILED, $(R.string.kErrorLockOperationFailed));
    mMap.put(ERROR_APP_LOCK_OPERATION_TIMEOUT, $(R.string.kErrorLockOperationTimeout));
    mMap.put(ERROR_APP_LOCK_NOT_EXIST, $(R.string.kErrorLockNotExist));
    mMap.put(ERROR_APP_LOCK_NUM_FULL, $(R.string.kErrorLockNumFull));
    mMap.put(ERROR_APP_LOCK_EXIST, $(R.string.kLockHasRegistered));
    mMap.put(ERROR_APP_LOCK_FORMAT_NETWORK, $(R.string.kDeleteLockSuccessWithFormat));

    mMap.put(ERROR_APP_NETWORK_ERROR, $(R.string.kOblatixErrorNet));

    mMap.put(ERROR_APP_NO_RECORD_FILE, $(R.string.kStreamErrorNoRecordFile));

    //云台控制
    mMap.put(ERROR_APP_NOT_PLAY_STATUS, $(R.string.kErrorNotPlayStatus));
    mMap.put(ERROR_APP_FREQUENT_OPERATION, $(R.string.kErrorFrequentOperation));
    mMap.put(ERROR_APP_SPEED_LIMITED, $(R.string.kErrorSpeedLimited));
    mMap.put(ERROR_APP_ENLARGE_NOT_ENABLE, $(R.string.kErrorEnlargeNotEnable));
    // 64 is declared with the stream codes but is mapped here with the pan-tilt group.
    mMap.put(ERROR_APP_HARD_DECODE_LIMIT, $(R.string.kErrorHardDecodeLimit));

    //回放过程出现错误,用户关心的
    mMap.put(ERROR_APP_PLAYBACK_EXCEPTION, $(R.string.kErrorPlaybackException));

    // 66 to 75 mix detector and accessory limits with a request timeout (69) and a missing
    // recording (70), and each maps to its own string.
    mMap.put(ERROR_APP_DETECTOR_NUM_FULL,$(R.string.kDetectorCountMaxError));

    mMap.put(ERROR_APP_EXIST_TAMPERWARNING,$(R.string.kTamperCannotClear));

    //增加防区、无线接收模块，遥控器，中继器
    mMap.put(ERROR_APP_REMOTECONTROL_NUM_FULL,$(R.string.kErrorRemoteControlCountMax));
    mMap.put(ERROR_APP_REQUEST_TIMEOUT,$(R.string.kRequestTimeOut));
    mMap.put(ERROR_APP_RECORD_FILE_NOT_EXIST,$(R.string.kErrorRecordFileNotExistInCurrentTime));
    mMap.put(ERROR_APP_DETECTOR_HAS_BEEN_ADDED,$(R.string.kDetectorAlreadyAdded));
    mMap.put(ERROR_APP_DETECTOR_EXIST,$(R.string.kDetectorAlreadyExist));
    mMap.put(ERROR_APP_WIRELESSOUTPUTMODULE_HAS_BEEN_REGISTERED,$(R.string.kErrorOutputModuleRegistered));
    mMap.put(ERROR_APP_REPEATER_HAS_BEEN_REGISTERED,$(R.string.kErrorRepeaterRegistered));
    mMap.put(ERROR_APP_REMOTECONTORL_HAS_BEEN_REGISTERED,$(R.string.kErrorRemoteControlRegistered));

    //门禁卡蓝牙
    mMap.put(ERROR_APP_BLE_OPEN_DOOR_AUTHENTICATION_FAIL, $(R.string.kOpenDoorAuthenticationFailed));
    mMap.put(ERROR_APP_BLE_ENABLE_FAIL, $(R.string.kBleEnableFailed));
    //sadp搜索
    mMap.put(ERROR_APP_SADP_SEARCH_FAIL, $(R.string.kErrorSadpSearchFailed));
  }
}
