/*
 * Implements the EZSDK calls for the overseas variant by forwarding most of them to the
 * EZGlobalSDK singleton, and three of them (extended device info, stream tokens and transfer
 * messages) to the EzvizAPI singleton. initLib must run first: it copies the static display flags
 * into the library config, initialises the library, optionally overrides the server URLs and
 * chains an uncaught-exception handler. EZSDK.setSDKType calls finiLib when switching to the open
 * variant. One HTTP parameter call reaches a private library method by reflection through the
 * base-class helper.
 */
package com.dalsabex.cmp.function.ezsdk.webapi;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.oblatix.push.sdk.OblatixPushSDK;
import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.videogo.constant.Config;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZGlobalSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.EzvizAPI;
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

import java.util.Calendar;
import java.util.List;

/** 萤石海外版SDK对象 */
class SubGlobalSDK extends EZSDK {

    /**
     * The flags are copied once here, before EZGlobalSDK.initLib, so later changes to the EZSDK
     * flags do not reach Config unless initLib runs again.
     */
    protected void initLib(Application application, String appKey, String loadLibraryAbsPath, String apiUrl, String webUrl) {
        Config.SHOW_CUSTOM_LOGO = showCustomLogo;
        Config.SHOW_WEBVIEW_BACK_BUTTON = showBackButton;
        EZGlobalSDK.showSDKLog(showSDKLog);
        EZGlobalSDK.initLib(application, appKey, loadLibraryAbsPath);


        // Both URLs must be non-null to override; if either is null the library keeps its own
        // server settings. For example, an API URL with a null web URL changes nothing.
        if(apiUrl != null && webUrl != null){
            EzvizAPI.getInstance().setServerUrl(apiUrl, webUrl);
        }

        // This installs a process-wide default handler each time this library is initialised.
        // Uncaught exceptions on threads without their own handler are printed and then passed
        // to the handler that was installed before, if any.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // 打印未捕获异常的堆栈
                e.printStackTrace();
                if (previousHandler != null) {
                    previousHandler.uncaughtException(t, e);
                }
            }
        });
    }

    /**
     * Called by EZSDK.setSDKType just before this instance is dropped; the exception handler
     * installed by initLib stays in place afterwards.
     */
    public void finiLib() {
        EZGlobalSDK.finiLib();
    }

    /**
     * The push debug flag is taken from EZSDK.showSDKLog at the time of this call, so it follows
     * the current value, unlike the log setting fixed in initLib.
     */
    @Override
    public void initPushService(Context context, String pushServerAppSecret, EZOpenSDKListener.EZPushServerListener l) {
        OblatixPushSDK.setDeBug(showSDKLog);
        EZGlobalSDK.getInstance().initPushService(context, pushServerAppSecret, l);
    }

    /**
     * Static and independent of initLib; EZSDK.getVersion calls it directly on the class.
     */
    public static String getVersion() {
        return EZGlobalSDK.getVersion();
    }

    public List<EZAreaInfo> getAreaList() throws BaseException {
        return EZGlobalSDK.getInstance().getAreaList();
    }

    /**
     * The base signature's area id arrives here as regionCode and is passed on unchanged.
     */
    public void openLoginPage(int regionCode) {
        EZGlobalSDK.getInstance().openLoginPage(regionCode);
    }

    public EZAccessToken getEZAccessToken() {
        EZAccessToken result = EZGlobalSDK.getInstance().getEZAccessToken();
        return result;
    }

    /**
     * Forwards to the library's setAccessToken, with the token string passed without checks.
     */
    public void setEZAccessToken(String accessToken) {
        EZGlobalSDK.getInstance().setAccessToken(accessToken);
    }

    public EZUserInfo getUserInfo() throws BaseException {
        EZUserInfo result = EZGlobalSDK.getInstance().getUserInfo();
        return result;
    }

    /**
     * Calls the library's private getHTTPPublicParam by reflection through
     * EZSDK.getPrivateMethodInvoke. This works only if the instance's runtime class itself
     * declares that method with one String parameter; otherwise the lookup exception propagates.
     * The result is null when getInstance yields null.
     */
    public String getHttpPublicParam(String httpUrl) throws Exception {
        String result = null;
        EZGlobalSDK client = EZGlobalSDK.getInstance();

        if (client != null) {
            result = (String) getPrivateMethodInvoke(client, "getHTTPPublicParam",
                    new Class[]{String.class}, httpUrl);
        }

        return result;
    }

    public void openChangePasswordPage() {
        EZGlobalSDK.getInstance().openChangePasswordPage();
    }

    /**
     * Paging values are forwarded unchanged, with no range check here.
     */
    public List<EZDeviceInfo> getDeviceList(int pageStart, int pageSize) throws BaseException {
        return EZGlobalSDK.getInstance().getDeviceList(pageStart, pageSize);
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        return EZGlobalSDK.getInstance().getDeviceInfo(deviceSerial);
    }

    public EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException {

        return EZGlobalSDK.getInstance().probeDeviceInfo(deviceSerial);
    }

    public boolean addDevice(String deviceSerial, String deviceVerifyCode) throws BaseException {
        return EZGlobalSDK.getInstance().addDevice(deviceSerial, deviceVerifyCode);
    }

    public boolean setDeviceName(String deviceSerial, String newDeviceName) throws BaseException {
        return EZGlobalSDK.getInstance().setDeviceName(deviceSerial, newDeviceName);
    }

    public boolean deleteDevice(String deviceSerial) throws BaseException {
        return EZGlobalSDK.getInstance().deleteDevice(deviceSerial);
    }

    public boolean startConfigWifi(Context context, String ssid, String password,
                                   DeviceDiscoveryListener l) {
        return EZGlobalSDK.getInstance().startConfigWifi(context, ssid, password, l);
    }

    public boolean stopConfigWifi() {
        return EZGlobalSDK.getInstance().stopConfigWiFi();
    }

    /**
     * Goes through EzvizAPI rather than EZGlobalSDK; the base signature's channelNo arrives as
     * cameraNo.
     */
    public DeviceInfoEx getDeviceInfoEx(String deviceSerial, int cameraNo) throws BaseException {
        return EzvizAPI.getInstance().getDeviceInfoEx(deviceSerial, cameraNo);
    }

    /**
     * Also served by EzvizAPI, whose server URLs initLib sets only when both custom URLs were
     * given.
     */
    public List<String> getStreamTokenList() throws BaseException {
        return EzvizAPI.getInstance().getStreamTokenList();
    }

    public List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int cameraNo,
                                                             Calendar startTime, Calendar stopTime) throws BaseException {
        return EZGlobalSDK.getInstance().searchRecordFileFromCloud(deviceSerial, cameraNo, startTime,
                stopTime);
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                               Calendar startTime, Calendar stopTime) throws BaseException {
        return EZGlobalSDK.getInstance().searchRecordFileFromDevice(deviceSerial, cameraNo, startTime,
                stopTime);
    }

    public void startPushService() {
        EZGlobalSDK.getInstance().startPushService();
    }

    public void stopPushService() {
        EZGlobalSDK.getInstance().stopPushService();
    }

    public boolean setDefence(String deviceSerial, EZConstants.EZDefenceStatus defenceStatus) throws BaseException {
        boolean result = EZGlobalSDK.getInstance().setDefence(deviceSerial, defenceStatus);
        return result;
    }

    public List<EZAlarmInfo> getAlarmList(String deviceSerial, int pageStart, int pageSize,
                                          Calendar startTime, Calendar stopTime) throws BaseException {
        return EZGlobalSDK.getInstance().getAlarmList(deviceSerial, pageStart, pageSize, startTime, stopTime);
    }

    public boolean setAlarmStatus(List<String> alarmIds, EZConstants.EZAlarmStatus status) throws BaseException {
        return EZGlobalSDK.getInstance().setAlarmStatus(alarmIds, status);
    }

    public boolean deleteAlarm(List<String> alarmIds) throws BaseException {
        return EZGlobalSDK.getInstance().deleteAlarm(alarmIds);
    }

    public byte[] decryptData(byte[] data, String password) {
        return EZGlobalSDK.getInstance().decryptData(data, password);
    }

    public List<EZLeaveMessage> getLeaveMessageList(String deviceSerial, int pageStart, int pageSize,
                                                    Calendar startTime, Calendar stopTime) throws BaseException {
        return null;
    }

    public boolean setLeaveMessageStatus(List<String> listLeaveMsg, EZConstants.EZMessageStatus status)
            throws BaseException {
        return false;
    }

    public boolean deleteLeaveMessages(List<String> listLeaveMessage) throws BaseException {
        return false;
    }

    public void getLeaveMessageData(Handler handler, EZLeaveMessage leaveMessage,
                                    EZOpenSDKListener.EZLeaveMessageFlowCallback callback) {
        return;
    }

    /**
     * Any failure of the count request surfaces as BaseException rather than a sentinel count.
     */
    public int getUnreadMessageCount(String deviceSerial, EZConstants.EZMessageType type) throws BaseException {
        return EZGlobalSDK.getInstance().getUnreadMessageCount(deviceSerial, type);
    }

    /**
     * The third call routed to EzvizAPI instead of EZGlobalSDK.
     */
    public EZTransferMessageInfo getTransferMessageInfo(String messageId) throws BaseException {
        return EzvizAPI.getInstance().getTransferMessageInfo(messageId);
    }

    public boolean controlPTZ(String deviceSerial, int channelNo,
                              EZConstants.EZPTZCommand commd, EZConstants.EZPTZAction action, int speed) throws BaseException {
        return EZGlobalSDK.getInstance().controlPTZ(deviceSerial, channelNo, commd, action, speed);
    }

    public boolean setVideoLevel(String deviceSerial, int channelNo, int level) throws BaseException {
        return EZGlobalSDK.getInstance().setVideoLevel(deviceSerial, channelNo, level);
    }

    /**
     * The base class names the second argument safeCode; it is passed unchanged as the library's
     * second argument.
     */
    public boolean setDeviceEncryptStatus(String deviceSerial, String oldPassword, boolean isEncrypt)
            throws BaseException {
        return EZGlobalSDK.getInstance().setDeviceEncryptStatus(deviceSerial, oldPassword, isEncrypt);
    }

    public EZDeviceVersion getDeviceVersion(String deviceSerial) throws BaseException {
        return EZGlobalSDK.getInstance().getDeviceVersion(deviceSerial);
    }

    public EZDeviceUpgradeStatus getDeviceUpgradeStatus(String deviceSerial) throws BaseException {
        return EZGlobalSDK.getInstance().getDeviceUpgradeStatus(deviceSerial);
    }

    /**
     * Only starts the upgrade; its progress is read separately through getDeviceUpgradeStatus.
     */
    public void upgradeDevice(String deviceSerial) throws BaseException {
        EZGlobalSDK.getInstance().upgradeDevice(deviceSerial);
    }

    /**
     * Does not finish the library or drop this instance; only finiLib, reached through
     * EZSDK.setSDKType, does that.
     */
    public void logout() {
        EZGlobalSDK.getInstance().logout();
    }

    /**
     * Returns the library's string result for the capture as it is; errors come back as
     * BaseException.
     */
    public String captureCamera(String deviceSerial, int channelNo) throws BaseException {
        return EZGlobalSDK.getInstance().captureCamera(deviceSerial, channelNo);
    }
}
