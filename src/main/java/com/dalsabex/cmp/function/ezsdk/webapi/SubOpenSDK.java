/*
 * Adapts the abstract EZSDK contract onto the EZOpenSDK library singleton, with EzvizAPI used for
 * a few calls. initLib copies inherited display and logging flags into the library's global
 * config, initializes the library, optionally points it at custom servers, and chains a
 * process-wide uncaught-exception handler. initLib is where the library is set up, so it comes
 * before the forwarding calls. Most other overrides pass their arguments unchanged to
 * EZOpenSDK.getInstance() and return its result or let its BaseException propagate.
 * getHttpPublicParam reaches a non-public library method through reflection, getAreaList returns
 * null, and openLoginPage ignores its area id.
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
import com.videogo.openapi.EZOpenSDK;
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

/**
 * Holds no state of its own; every setting it reads (showCustomLogo, showBackButton, showSDKLog)
 * is inherited from EZSDK.
 */
class SubOpenSDK extends EZSDK {
    @Override
    protected void initLib(Application app, String appkey, String absPath, String baseUrl, String webUrl) {
        // Global library flags are copied from the inherited settings before EZOpenSDK.initLib
        // runs.
        Config.SHOW_CUSTOM_LOGO = showCustomLogo;
        Config.SHOW_WEBVIEW_BACK_BUTTON = showBackButton;
        EZOpenSDK.showSDKLog(showSDKLog);
        EZOpenSDK.initLib(app, appkey, absPath);
        // The server override needs both URLs; if either is null the library keeps its default
        // servers.
        if (baseUrl != null && webUrl != null) {
            EzvizAPI.getInstance().setServerUrl(baseUrl, webUrl);
        }

        // The current default handler is captured before it is replaced, so it can still be
        // reached from the new one.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // The trace is printed first, then control passes to the earlier handler; when
                // there was none, nothing runs after the print.
                ex.printStackTrace();
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, ex);
                }
            }
        });
    }


    @Override
    public void initPushService(Context context, String mAppKey, EZOpenSDKListener.EZPushServerListener listener) {
        // The push library's debug output follows the same showSDKLog flag as the main library,
        // and is set before the push service is initialized.
        OblatixPushSDK.setDeBug(showSDKLog);
        EZOpenSDK.getInstance().initPushService(context,mAppKey,listener);
    }

    /**
     * Static, so the library version can be read without going through getInstance.
     */
    public static String getVersion() {
        return EZOpenSDK.getVersion();
    }

    /**
     * Always returns null, so callers of this implementation must handle a null area list.
     */
    @Override
    public List<EZAreaInfo> getAreaList() throws BaseException {
        return null;
    }

    /**
     * areaId is not used; the library's login page is opened without an area choice.
     */
    @Override
    public void openLoginPage(int areaId) {
        EZOpenSDK.getInstance().openLoginPage();
    }

    @Override
    public EZAccessToken getEZAccessToken() {
        return EZOpenSDK.getInstance().getEZAccessToken();
    }

    @Override
    public void setEZAccessToken(String accessToken) {
        EZOpenSDK.getInstance().setAccessToken(accessToken);
    }

    @Override
    public EZUserInfo getUserInfo() throws BaseException {
        return EZOpenSDK.getInstance().getUserInfo();
    }

    /**
     * Reads a public HTTP parameter by invoking the library's getHTTPPublicParam reflectively
     * through the inherited getPrivateMethodInvoke helper, casting the result to String.
     */
    @Override
    public String getHttpPublicParam(String keyname) throws Exception {
        EZOpenSDK sdk = EZOpenSDK.getInstance();
        String ret = null;
        // When getInstance yields null the method returns null instead of invoking; reflection
        // failures propagate as Exception.
        if (sdk != null)
            ret = (String)getPrivateMethodInvoke(sdk, "getHTTPPublicParam", new Class[]{String.class}, keyname);
        return ret;
    }

    @Override
    public void openChangePasswordPage() {
        EZOpenSDK.getInstance().openChangePasswordPage();
    }

    @Override
    public List<EZDeviceInfo> getDeviceList(int groupId, int deviceSubCategory) throws BaseException {
        return EZOpenSDK.getInstance().getDeviceList(groupId, deviceSubCategory);
    }

    @Override
    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        return EZOpenSDK.getInstance().getDeviceInfo(deviceSerial);
    }

    @Override
    public EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException {
        return EZOpenSDK.getInstance().probeDeviceInfo(deviceSerial);
    }

    @Override
    public boolean addDevice(String deviceSerial, String deviceVerifyCode) throws BaseException {
        return EZOpenSDK.getInstance().addDevice(deviceSerial, deviceVerifyCode);
    }

    @Override
    public boolean setDeviceName(String deviceSerial, String deviceName) throws BaseException {
        return EZOpenSDK.getInstance().setDeviceName(deviceSerial, deviceName);
    }

    @Override
    public boolean deleteDevice(String deviceSerial) throws BaseException {
        return EZOpenSDK.getInstance().deleteDevice(deviceSerial);
    }

    /**
     * Starts Wi-Fi provisioning for a device; discovery results arrive through
     * deviceDiscoveryListener rather than the return value.
     */
    @Override
    public boolean startConfigWifi(Context context, String ssid, String password, DeviceDiscoveryListener deviceDiscoveryListener) {
        return EZOpenSDK.getInstance().startConfigWifi(context,ssid,password,deviceDiscoveryListener);
    }

    /**
     * Counterpart of startConfigWifi; the library method it calls is spelled stopConfigWiFi.
     */
    @Override
    public boolean stopConfigWifi() {
        return EZOpenSDK.getInstance().stopConfigWiFi();
    }

    /**
     * Extended device info comes from EzvizAPI, not EZOpenSDK, keyed by serial and device type.
     */
    @Override
    public DeviceInfoEx getDeviceInfoEx(String deviceSerial, int deviceType) throws BaseException {
        return EzvizAPI.getInstance().getDeviceInfoEx(deviceSerial,deviceType);
    }

    /**
     * Stream tokens are likewise read from EzvizAPI.
     */
    @Override
    public List<String> getStreamTokenList() throws BaseException {
        return EzvizAPI.getInstance().getStreamTokenList();
    }

    @Override
    public List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int channelNo, Calendar startTime, Calendar stopTime) throws BaseException {
        return EZOpenSDK.getInstance().searchRecordFileFromCloud(deviceSerial, channelNo, startTime, stopTime);
    }

    @Override
    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int channelNo, Calendar startTime, Calendar stopTime) throws BaseException {
        return EZOpenSDK.getInstance().searchRecordFileFromDevice(deviceSerial,channelNo,startTime,stopTime);
    }

    @Override
    public void startPushService() {
        EZOpenSDK.getInstance().startPushService();
    }

    @Override
    public void stopPushService() {
        EZOpenSDK.getInstance().stopPushService();
    }

    @Override
    public boolean setDefence(String deviceSerial, EZConstants.EZDefenceStatus defenceStatus) throws BaseException {
        return EZOpenSDK.getInstance().setDefence(deviceSerial,defenceStatus);
    }

    @Override
    public List<EZAlarmInfo> getAlarmList(String deviceSerial, int limit, int previousCount, Calendar begin, Calendar end) throws BaseException {
        return EZOpenSDK.getInstance().getAlarmList(deviceSerial, limit, previousCount, begin, end);
    }

    @Override
    public boolean setAlarmStatus(List<String> alarmIds, EZConstants.EZAlarmStatus status) throws BaseException {
        return EZOpenSDK.getInstance().setAlarmStatus(alarmIds,status);
    }

    @Override
    public boolean deleteAlarm(List<String> alarmIds) throws BaseException {
        return EZOpenSDK.getInstance().deleteAlarm(alarmIds);
    }

    @Override
    public byte[] decryptData(byte[] data, String validateCode) {
        return EZOpenSDK.getInstance().decryptData(data,validateCode);
    }

    @Override
    public List<EZLeaveMessage> getLeaveMessageList(String deviceSerial, int offset, int limit, Calendar begin, Calendar end) throws BaseException {
        return EZOpenSDK.getInstance().getLeaveMessageList(deviceSerial,offset,limit,begin,end);
    }

    @Override
    public boolean setLeaveMessageStatus(List<String> messageIds, EZConstants.EZMessageStatus status) throws BaseException {
        return EZOpenSDK.getInstance().setLeaveMessageStatus(messageIds,status);
    }

    @Override
    public boolean deleteLeaveMessages(List<String> messageIds) throws BaseException {
        return EZOpenSDK.getInstance().deleteLeaveMessages(messageIds);
    }

    @Override
    public void getLeaveMessageData(Handler handler, EZLeaveMessage mgs, EZOpenSDKListener.EZLeaveMessageFlowCallback callback) {
        EZOpenSDK.getInstance().getLeaveMessageData(handler,mgs,callback);
    }

    @Override
    public int getUnreadMessageCount(String deviceSerial, EZConstants.EZMessageType messageType) throws BaseException {
        return EZOpenSDK.getInstance().getUnreadMessageCount(deviceSerial,messageType);
    }

    @Override
    public EZTransferMessageInfo getTransferMessageInfo(String msgId) throws BaseException {
        return EzvizAPI.getInstance().getTransferMessageInfo(msgId);
    }

    @Override
    public boolean controlPTZ(String deviceSerial, int channelNo, EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action, int speed) throws BaseException {
        return EZOpenSDK.getInstance().controlPTZ(deviceSerial,channelNo,command,action,speed);
    }

    @Override
    public boolean setVideoLevel(String deviceSerial, int channelNo, int videoLevel) throws BaseException {
        return EZOpenSDK.getInstance().setVideoLevel(deviceSerial, channelNo,videoLevel);
    }

    @Override
    public boolean setDeviceEncryptStatus(String deviceSerial, String validateCode, boolean encrypt) throws BaseException {
        return EZOpenSDK.getInstance().setDeviceEncryptStatus(deviceSerial,validateCode,encrypt);
    }

    @Override
    public EZDeviceVersion getDeviceVersion(String deviceSerial) throws BaseException {
        return EZOpenSDK.getInstance().getDeviceVersion(deviceSerial);
    }

    @Override
    public EZDeviceUpgradeStatus getDeviceUpgradeStatus(String deviceSerial) throws BaseException {
        return EZOpenSDK.getInstance().getDeviceUpgradeStatus(deviceSerial);
    }

    @Override
    public void upgradeDevice(String deviceSerial) throws BaseException {
        EZOpenSDK.getInstance().upgradeDevice(deviceSerial);
    }

    @Override
    public void logout() {
        EZOpenSDK.getInstance().logout();
    }

    @Override
    public void finiLib() {
        EZOpenSDK.finiLib();
    }

    @Override
    public String captureCamera(String deviceSerial, int channelNo) throws BaseException {
        return EZOpenSDK.getInstance().captureCamera(deviceSerial,channelNo);
    }
}
