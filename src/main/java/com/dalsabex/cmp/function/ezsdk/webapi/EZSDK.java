/*
 * Provides one static entry point to a camera cloud SDK that comes in two variants, an
 * open-platform one and an overseas one, and declares the device, account, alarm, message and
 * playback calls each variant must implement. Callers first store the application, app key and
 * server URLs with setSDKInitParam. They then call setSDKType, which finishes the other variant's
 * instance and creates and initialises the chosen one from those stored values. getCurrentSDK then
 * returns the instance that matches the current type. All state lives in static fields, so one
 * variant is active per process.
 */
package com.dalsabex.cmp.function.ezsdk.webapi;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZAlarmInfo;
import com.videogo.openapi.bean.EZAreaInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZDeviceUpgradeStatus;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.videogo.openapi.bean.EZLeaveMessage;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZTransferMessageInfo;
import com.videogo.openapi.bean.EZUserInfo;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;

/**
 * ys sdk基类
 *
 */
public abstract class EZSDK {

    /**
     * Defaults to the open variant, but no instance exists until setSDKType runs.
     */
    private static EZSDKConstant.EZSDKType mSDKType = EZSDKConstant.EZSDKType.OPEN_SDK_TYPE;
    
    /**
     * Init parameters stored by setSDKInitParam and read only when setSDKType creates a new
     * instance; changing them later does not reach an instance that already exists.
     */
    private static Application mApplication = null;
    private static String mAppKey = null;
    private static String mApiUrl = null;
    private static String  mWebUrl = null;

    /**
     * After any call to setSDKType, at most one of these two is non-null: the one matching
     * mSDKType.
     */
    private static SubOpenSDK mSubOpenSDK = null;
    private static SubGlobalSDK mSubGlobalSDK = null;

    /**
     * Read by a variant's initLib (SubGlobalSDK copies them into the library config), so they only
     * take effect if set before setSDKType creates the instance.
     */
    public static boolean showSDKLog = false;
    public static boolean showCustomLogo = false;
    public static boolean showBackButton = false;

    /********************************  获取SDK实例方法  ***********************************/
    /**
     * 获取当前SDK类型
     */
    public static EZSDKConstant.EZSDKType getSDKType(){
        return mSDKType;
    }

    /**
     * Switches by finishing and dropping the other variant before creating this one. Calling it
     * again with the type already active and its instance present does nothing, so there is no
     * re-initialisation; to re-init with new parameters, switch away and back. The application and
     * key must already be set through setSDKInitParam, because they are passed as they are to
     * initLib, and they are null if never set.
     */
    public static void setSDKType(EZSDKConstant.EZSDKType sdkType){
        mSDKType = sdkType;

        if(mSDKType == EZSDKConstant.EZSDKType.OPEN_SDK_TYPE){
            if(mSubGlobalSDK != null){
                mSubGlobalSDK.finiLib();
                mSubGlobalSDK = null;
            }

            if(mSubOpenSDK == null){
                mSubOpenSDK = new SubOpenSDK();
                // The native library path argument is always null on both branches here.
                mSubOpenSDK.initLib(mApplication, mAppKey, null, mApiUrl, mWebUrl);
            }
        }else {
            if(mSubOpenSDK != null){
                mSubOpenSDK.finiLib();
                mSubOpenSDK = null;
            }

            if(mSubGlobalSDK == null){
                mSubGlobalSDK = new SubGlobalSDK();
                mSubGlobalSDK.initLib(mApplication, mAppKey, null, mApiUrl, mWebUrl);

            }
        }
    }

    /**
     * 获取当前SDK实例对象
     */
    public static EZSDK getCurrentSDK(){
        // Chooses by type rather than by which field is set, so with the default open type and no
        // prior setSDKType call the result is null.
        return mSDKType == EZSDKConstant.EZSDKType.OPEN_SDK_TYPE ? mSubOpenSDK : mSubGlobalSDK;
    }

    /**
     * 初始化SDK入参
     */
    public static void setSDKInitParam(Application application, String appKey, String apiUrl, String  webUrl){

        // Only stores the values; nothing is initialised until setSDKType is called afterwards.
        mApplication = application;
        mAppKey =  appKey;
        mApiUrl = apiUrl;
        mWebUrl = webUrl;
    }

    /**
     * Implementations receive the stored parameters; apiUrl and webUrl are null when
     * setSDKInitParam was given null or never called.
     */
    protected abstract void initLib(Application application, String appKey, String loadLibraryAbsPath, String apiUrl, String webUrl);
    protected abstract void finiLib();

    /********************************  萤石SDK方法  ***********************************/
    /**
     * 获取版本
     */
    public static String getVersion(){
        // Static, so it works before any instance exists; it asks the variant class selected by
        // the current type, not an instance.
        return mSDKType == EZSDKConstant.EZSDKType.OPEN_SDK_TYPE ? SubOpenSDK.getVersion() : SubGlobalSDK.getVersion();
    }

    /**
     * In SubGlobalSDK this value reaches the library only inside initLib and initPushService, so
     * changing it later does not alter an already initialised library's log setting.
     */
    public static void showSDKLog(boolean flag) {
        showSDKLog = flag;
    }

    /**
     * 是否显示自定义logo，默认为false不显示
     *
     * @param flag 是否显示
     */
    public static void showCustomLog(boolean flag) {
        showCustomLogo = flag;
    }

    /**
     * 页面是否显示返回按钮，默认为false不显示
     *
     * @param flag 是否显示
     */
    public static void showBackButton(boolean flag) {
        showBackButton = flag;
    }

    /**
     * 调用私有方法
     * 
     */
    protected Object getPrivateMethodInvoke(Object obj, String strMethodName,
            Class<?>[] paraClass, Object... paras) throws Exception {

        // Looks the method up with getDeclaredMethod on the object's runtime class, so only
        // methods declared by that exact class are found, not inherited ones. A wrong name or
        // signature throws NoSuchMethodException to the caller. Calling through the varargs with
        // no arguments passes an empty array, not null, and so takes this branch with paraClass.
        if (null != paras) {
            Class<?>[] clazz = paraClass;

            Method method = obj.getClass().getDeclaredMethod(strMethodName, clazz);
            // Needed because the target is private; without it invoke throws
            // IllegalAccessException.
            method.setAccessible(true);

            return method.invoke(obj, paras);
        } else {
            // A null parameter-type array selects a method with no parameters, and the null
            // argument array invokes it with none.
            Method method = obj.getClass().getDeclaredMethod(strMethodName, (Class<?>[]) null);
            method.setAccessible(true);

            return method.invoke(obj, (Object[]) null);
        }
    }


    /**
     * 初始化推送服务
     */
    public abstract void initPushService(Context context, String pushServerAppSecret,
            EZOpenSDKListener.EZPushServerListener l);

    /**
     * 获取地区列表,用于用户设置自己的所在地区 返回地区列表（EZAreaInfo）列表
     *
     */
    public abstract List<EZAreaInfo> getAreaList() throws BaseException;

    /**
     * 打开登陆页
     */
    public abstract void openLoginPage(int areaId);

    /**
     * 获取当前的accessToken
     */
    public abstract EZAccessToken getEZAccessToken();

    /**
     * 设置accessToken
     */
    public abstract void setEZAccessToken(String accessToken);

    /**
     * 获取登录用户信息 返回用户信息实体（EZUserInfo）
     * 
     */
    public abstract EZUserInfo getUserInfo() throws BaseException;

    /**
     * 获取HTTP鉴权参数
     */
    public abstract String getHttpPublicParam(String str) throws Exception;

    /**
     * 打开修改密码页面
     */
    public abstract void openChangePasswordPage();

    /**
     * 获取设备列表 返回设备信息列表（EZDeviceInfo）
     */
    public abstract List<EZDeviceInfo> getDeviceList(int pageStart, int pageSize) throws BaseException;

    /**
     * 获取指定设备详情 返回设备信息实体（EZDeviceInfo）
     */
    public abstract EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException;

    /**
     * 获取指定设备信息 返回设备信息扩展实体（EZProbeDeviceInfo）
     */
    public abstract EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException;

    /**
     * 添加设备
     */
    public abstract boolean addDevice(String deviceSerial, String validateCode) throws BaseException;

    /**
     * 设置设备名称
     */
    public abstract boolean setDeviceName(String deviceSerial, String deviceName) throws BaseException;

    /**
     * 删除设备
     */
    public abstract boolean deleteDevice(String deviceSerial) throws BaseException;

    /**
     * 开始配置设备wifi。
     * 
     */
    public abstract boolean startConfigWifi(Context context, String ssid, String password,
                                            DeviceDiscoveryListener l);

    /**
     * 停止设备配网，wifi模式配置设备
     * 
     */
    public abstract boolean stopConfigWifi();


    /**
     * 获取设备扩展详情
     * 
     */
    public abstract DeviceInfoEx getDeviceInfoEx(String deviceSerial, int channelNo) throws BaseException;

    /**
     * 获取取流token列表
     * 
     */
    public abstract List<String> getStreamTokenList() throws BaseException;

    /**
     * 从云存储查询录像片段列表 返回 云录像片段（CloudRecordFile)列表
     */
    public abstract List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int cameraNo,
                                                                      Calendar startTime, Calendar stopTime) throws BaseException;

    /**
     * 从设备查询录像片段列表
     * 
     */
    public abstract List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                                        Calendar startTime, Calendar stopTime) throws BaseException;

    /**
     * 开启推送服务
     *
     */
    public abstract void startPushService();

    /**
     * 停止推送服务
     * 
     */
    public abstract void stopPushService();


    /**
     * 设置设备的布防/撤防状态
     * 
     */
    public abstract boolean setDefence(String deviceSerial, EZConstants.EZDefenceStatus defenceStatus)
            throws BaseException;

    /**
     * 获取预警（告警）列表信息 返回预警（告警）信息实体（EZAlarmInfo）列表
     * 
     */
    public abstract List<EZAlarmInfo> getAlarmList(String deviceSerial, int pageStart, int pageSize,
                                                   Calendar startTime, Calendar stopTime) throws BaseException;

    /**
     * 设置预警（告警）信息的状态
     * 
     */
    public abstract boolean setAlarmStatus(List<String> listAlarm, EZConstants.EZAlarmStatus status)
            throws BaseException;

    /**
     * 删除预警（告警）信息
     * 
     */
    public abstract boolean deleteAlarm(List<String> listAlarm) throws BaseException;

    /**
     * 解密数据
     * 
     * @param data 待解密数据
     * @param key 解密密码
     */
    public abstract byte[] decryptData(byte[] data, String key);

    /**
     * 获取设备留言列表信息
     * 
     */
    public abstract List<EZLeaveMessage> getLeaveMessageList(String deviceSerial, int pageStart, int pageSize,
                                                             Calendar startTime, Calendar stopTime) throws BaseException;

    /**
     * 设置设备留言信息的状态
     * 
     */
    public abstract boolean setLeaveMessageStatus(List<String> listLeaveMsg, EZConstants.EZMessageStatus status)
            throws BaseException;

    /**
     * 删除设备留言消息
     */
    public abstract boolean deleteLeaveMessages(List<String> listLeaveMessage) throws BaseException;

    /**
     * 下载留言语音文件
     * 
     */
    public abstract void getLeaveMessageData(Handler handler, EZLeaveMessage leaveMessage,
                                             EZOpenSDKListener.EZLeaveMessageFlowCallback l);

    /**
     * 获取指定设备的未读消息数量
     * 
     */
    public abstract int getUnreadMessageCount(String deviceSerial, EZConstants.EZMessageType msgType)
            throws BaseException;

    /**
     * 查询设备呼叫中心的呼叫信息数据 返回呼叫转移设备呼叫信息实体（EZTransferMessageInfo）
     * 
     */
    public abstract EZTransferMessageInfo getTransferMessageInfo(String messageId) throws BaseException;

    /**
     * 控制设备云台
     * 
     */
    public abstract boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                                       EZConstants.EZPTZAction action, int speed) throws BaseException;

    /**
     * 设置清晰度
     * 
     */
    public abstract boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException;

    /**
     * 设置视频是否加密
     * 
     */
    public abstract boolean setDeviceEncryptStatus(String deviceSerial, String safeCode, boolean encryptStatus)
            throws BaseException;

    /**
     * 获取设备最新版本信息
     * 
     */
    public abstract EZDeviceVersion getDeviceVersion(String deviceSerial) throws BaseException;

    /**
     * 获取设备当前升级信息
     * 
     */
    public abstract EZDeviceUpgradeStatus getDeviceUpgradeStatus(String deviceSerial) throws BaseException;

    /**
     * 触发设备升级
     * 
     */
    public abstract void upgradeDevice(String deviceSerial) throws BaseException;

    /**
     * 注销登录
     * 
     */
    public abstract void logout();

    /**
     * 抓图抓拍
     * 
     */
    public abstract String captureCamera(String deviceSerial, int channelNo) throws BaseException;

}
