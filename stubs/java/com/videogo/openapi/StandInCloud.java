/*
 * Stand-in for the cloud SDK's client side (the common part of com.videogo.openapi.EZOpenSDK and
 * EZGlobalSDK), written from the app's callers. It is a sign-in service and a cloud server in this
 * process: every answer is worked out from the stand-in world (standin.World) and the call's input;
 * nothing contacts a network host.
 *
 * The access token is kept in the stand-in's preferences ("standin_cloud"), so a later start finds
 * it; the world decides whether it is still valid. A call that needs a signed-in account fails
 * with 110002 when it is not, which the app's ErrorsManager treats as "token invalid". Device
 * calls fail with the 120xxx codes of the app's error tables (not found, not the account's,
 * already added, offline, wrong verify code).
 */
package com.videogo.openapi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;

import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.videogo.device.DeviceInfoEx;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZAlarmInfo;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZDeviceUpgradeStatus;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.videogo.openapi.bean.EZLeaveMessage;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZServerInfo;
import com.videogo.openapi.bean.EZTransferMessageInfo;
import com.videogo.openapi.bean.EZUserInfo;
import com.videogo.restful.RestfulUtils;
import com.videogo.util.MD5Util;
import com.videogo.util.LocalInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import standin.World;

public abstract class StandInCloud {

    static final String OAUTH_SUCCESS_ACTION = "com.videogo.action.OAUTH_SUCCESS_ACTION";

    static final int ERROR_PARAMS = 110001;
    static final int ERROR_TOKEN_INVALID = 110002;
    static final int ERROR_CHANNEL_NOT_EXIST = 120001;
    static final int ERROR_DEVICE_NOT_EXIST = 120002;
    static final int ERROR_DEVICE_OFFLINE = 120007;
    static final int ERROR_VERIFY_CODE = 120010;
    static final int ERROR_UNSUPPORTED = 120015;
    static final int ERROR_NOT_OWN_DEVICE = 120018;
    static final int ERROR_ONLINE_ADDED_OWN = 120020;
    static final int ERROR_OFFLINE_NOT_ADDED = 120023;
    static final int ERROR_OFFLINE_ADDED_OWN = 120029;

    /** The cloud's relay servers: this machine (nothing connects to them; the media stand-ins are in-process). */
    private static final String SERVER_HOST = "localhost";
    private static final int STUN_PORT = 6002;
    private static final int TTS_PORT = 6800;
    private static final int CAS_PORT = 6500;
    private static final int VTM_PORT = 8554;
    private static final int DEVICE_CMD_PORT = 8000;
    private static final int DEVICE_STREAM_PORT = 554;
    private static final String VERSION = "4.0.0-standin";
    private static final String PREFS = "standin_cloud";

    private static Context sContext;
    private static String sAppKey;

    static synchronized void init(Context context, String appKey) {
        sContext = context.getApplicationContext();
        sAppKey = appKey;
        LocalInfo.init(sContext);
        // The shipped REST client of the older account screens; with no server address set it reaches no host.
        RestfulUtils.init(sContext);
    }

    /** The stand-in writes no log of its own. */
    public static void showSDKLog(boolean show) {
    }

    public static String getVersion() {
        return VERSION;
    }

    // ---- access token --------------------------------------------------------------------

    static synchronized String storedToken() {
        return sContext == null ? null
                : sContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("accessToken", null);
    }

    static synchronized void storeToken(Context context, String token) {
        if (sContext == null) {
            sContext = context.getApplicationContext();
        }
        sContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("accessToken", token).commit();
    }

    static void checkToken() throws BaseException {
        if (!World.get().isTokenValid(storedToken())) {
            throw new BaseException("access token invalid", ERROR_TOKEN_INVALID);
        }
    }

    /** A device of the signed-in account. */
    static JSONObject ownDevice(String serial) throws BaseException {
        checkToken();
        JSONObject d = World.get().device(serial);
        if (d == null) {
            throw new BaseException("no such device", ERROR_DEVICE_NOT_EXIST, serial);
        }
        if (!d.optBoolean("added")) {
            throw new BaseException("not a device of this account", ERROR_NOT_OWN_DEVICE, serial);
        }
        return d;
    }

    private static boolean isOwnDevice(String serial) {
        JSONObject d = World.get().device(serial);
        return d != null && d.optBoolean("added");
    }

    private static JSONObject channel(JSONObject device, int channelNo) throws BaseException {
        JSONObject c = World.channel(device, channelNo);
        if (c != null) {
            return c;
        }
        throw new BaseException("no such channel", ERROR_CHANNEL_NOT_EXIST, device.optString("serial"));
    }

    // ---- pages ---------------------------------------------------------------------------

    public void openLoginPage() {
        // A native page of this stub opens here, where the SDK shows its own web sign-in page.
        startPage(StandInSignInActivity.class);
    }

    public void openChangePasswordPage() {
        startPage(StandInChangePasswordActivity.class);
    }

    private static void startPage(Class<?> page) {
        Intent i = new Intent(sContext, page);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(i);
    }

    // ---- account -------------------------------------------------------------------------

    public EZAccessToken getEZAccessToken() {
        String token = storedToken();
        return token == null ? null : new EZAccessToken(token);
    }

    public void setAccessToken(String accessToken) {
        storeToken(sContext, accessToken);
    }

    public EZUserInfo getUserInfo() throws BaseException {
        checkToken();
        return new EZUserInfo(World.get().account().optString("userName"));
    }

    public void logout() {
        World.get().revokeToken();
        storeToken(sContext, null);
    }

    /** The parameters the cloud's HTTP calls carry (the app reads them by reflection). */
    String httpPublicParam(String key) {
        if ("clientType".equals(key)) {
            return "android";
        } else if ("featureCode".equals(key)) {
            return LocalInfo.getInstance().getHardwareCode();
        } else if ("osVersion".equals(key)) {
            return Build.VERSION.RELEASE;
        } else if ("netType".equals(key)) {
            ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null) {
                return "UNKNOWN";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI"
                    : info.getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : "OTHER";
        } else if ("sdkVersion".equals(key)) {
            return VERSION;
        } else if ("appID".equals(key)) {
            return sAppKey;
        }
        return null;
    }

    // ---- push ----------------------------------------------------------------------------

    /** Pushes reach the phone through the push SDK stand-in; here the app's secret is checked. */
    public void initPushService(Context context, String appSecret, EZOpenSDKListener.EZPushServerListener l) {
        boolean ok = appSecret != null && !appSecret.isEmpty();
        if (ok) {
            com.oblatix.push.sdk.OblatixPushSDK.startPush(context);
        }
        if (l != null) {
            l.onStartPushServerSuccess(ok, ok ? null : new ErrorInfo(ERROR_PARAMS, "no push app secret"));
        }
    }

    public void startPushService() {
        com.oblatix.push.sdk.OblatixPushSDK.startPush(sContext);
    }

    public void stopPushService() {
        com.oblatix.push.sdk.OblatixPushSDK.stopPush(sContext);
    }

    // ---- devices -------------------------------------------------------------------------

    /** The account's devices, page pageStart (from 0) of pageSize. */
    public List<EZDeviceInfo> getDeviceList(int pageStart, int pageSize) throws BaseException {
        checkToken();
        List<EZDeviceInfo> list = new ArrayList<EZDeviceInfo>();
        for (JSONObject d : page(World.get().accountDevices(), pageStart, pageSize)) {
            list.add(deviceInfo(d));
        }
        return list;
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        return deviceInfo(ownDevice(deviceSerial));
    }

    private static EZDeviceInfo deviceInfo(JSONObject d) {
        String serial = d.optString("serial");
        List<EZCameraInfo> cameras = new ArrayList<EZCameraInfo>();
        JSONArray channels = d.optJSONArray("channels");
        for (int i = 0; channels != null && i < channels.length(); i++) {
            JSONObject c = channels.optJSONObject(i);
            cameras.add(new EZCameraInfo(serial, c.optInt("no"), c.optString("name")));
        }
        return new EZDeviceInfo(serial, d.optString("name"), d.optString("type"), d.optString("version"),
                d.optInt("status"), cameras);
    }

    /** A device that may be added: it exists, is online and is not the account's yet. */
    public EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException {
        JSONObject d = addable(deviceSerial);
        return new EZProbeDeviceInfo(d.optString("name"), d.optString("type") + deviceSerial);
    }

    private static JSONObject addable(String serial) throws BaseException {
        checkToken();
        JSONObject d = World.get().device(serial);
        if (d == null) {
            throw new BaseException("no such device", ERROR_DEVICE_NOT_EXIST, serial);
        }
        boolean online = d.optInt("status") == 1;
        if (d.optBoolean("added")) {
            throw new BaseException("already added", online ? ERROR_ONLINE_ADDED_OWN : ERROR_OFFLINE_ADDED_OWN, serial);
        }
        if (!online) {
            throw new BaseException("device offline", ERROR_OFFLINE_NOT_ADDED, serial);
        }
        return d;
    }

    public boolean addDevice(String deviceSerial, String verifyCode) throws BaseException {
        JSONObject d = addable(deviceSerial);
        if (!d.optString("verifyCode").equals(verifyCode)) {
            throw new BaseException("wrong verify code", ERROR_VERIFY_CODE, deviceSerial);
        }
        World.get().setAdded(deviceSerial, true);
        return true;
    }

    public boolean deleteDevice(String deviceSerial) throws BaseException {
        ownDevice(deviceSerial);
        World.get().setAdded(deviceSerial, false);
        return true;
    }

    public boolean setDeviceName(String deviceSerial, String deviceName) throws BaseException {
        JSONObject d = ownDevice(deviceSerial);
        if (deviceName == null || deviceName.isEmpty()) {
            throw new BaseException("empty name", ERROR_PARAMS, deviceSerial);
        }
        synchronized (World.get()) {
            World.put(d, "name", deviceName);
        }
        return true;
    }

    /** Devices the world has are all set up already: none waits for Wi-Fi settings. */
    public boolean startConfigWifi(Context context, String ssid, String password, DeviceDiscoveryListener l) {
        // The listener is never called and false is returned at once, where the SDK starts sending
        // the Wi-Fi settings to a device that waits for them.
        return false;
    }

    public boolean stopConfigWiFi() {
        return true;
    }

    public boolean setVideoLevel(String deviceSerial, int channelNo, int videoLevel) throws BaseException {
        JSONObject c = channel(ownDevice(deviceSerial), channelNo);
        synchronized (World.get()) {
            // The level is only stored on the world's channel object; the SDK sends it to the
            // device.
            World.put(c, "videoLevel", videoLevel);
        }
        return true;
    }

    /** Switches video encryption; the device's verify code must be given. */
    public boolean setDeviceEncryptStatus(String deviceSerial, String verifyCode, boolean encrypt) throws BaseException {
        JSONObject d = ownDevice(deviceSerial);
        if (!d.optString("verifyCode").equals(verifyCode)) {
            throw new BaseException("wrong verify code", ERROR_VERIFY_CODE, deviceSerial);
        }
        synchronized (World.get()) {
            World.put(d, "encrypted", encrypt);
        }
        return true;
    }

    /** The stand-in devices have no arming of their own (the indoor station's is the device SDK's). */
    public boolean setDefence(String deviceSerial, EZConstants.EZDefenceStatus status) throws BaseException {
        ownDevice(deviceSerial);
        // Every call that passes the ownership check ends with 120015, where the SDK changes the
        // device's arming status.
        throw new BaseException("not supported", ERROR_UNSUPPORTED, deviceSerial);
    }

    public boolean controlPTZ(String deviceSerial, int channelNo, EZConstants.EZPTZCommand command,
            EZConstants.EZPTZAction action, int speed) throws BaseException {
        JSONObject d = ownDevice(deviceSerial);
        channel(d, channelNo);
        if (d.optInt("status") != 1) {
            throw new BaseException("device offline", ERROR_DEVICE_OFFLINE, deviceSerial);
        }
        // Unlike the SDK, which sends the command to the device, this only bumps a world counter
        // keyed by serial, channel, command name and action name; speed is ignored.
        World.get().count("ptz." + deviceSerial + "." + channelNo + "." + command.name() + "." + action.name());
        return true;
    }

    public String captureCamera(String deviceSerial, int channelNo) throws BaseException {
        channel(ownDevice(deviceSerial), channelNo);
        // Once serial and channel check out, this always throws 120015, where the SDK captures a
        // picture and returns where to fetch it.
        throw new BaseException("not supported", ERROR_UNSUPPORTED, deviceSerial);
    }

    /** The world keeps no recordings in the cloud or on the devices. */
    public List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int channelNo, Calendar start,
            Calendar stop) throws BaseException {
        channel(ownDevice(deviceSerial), channelNo);
        return new ArrayList<EZCloudRecordFile>();
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int channelNo, Calendar start,
            Calendar stop) throws BaseException {
        channel(ownDevice(deviceSerial), channelNo);
        return new ArrayList<EZDeviceRecordFile>();
    }

    public EZDeviceVersion getDeviceVersion(String deviceSerial) throws BaseException {
        ownDevice(deviceSerial);
        // A bean left at its default field values, where the SDK fills in the device's current and
        // newest firmware.
        return new EZDeviceVersion();
    }

    public EZDeviceUpgradeStatus getDeviceUpgradeStatus(String deviceSerial) throws BaseException {
        ownDevice(deviceSerial);
        // A bean left at its default field values, where the SDK reports the device's upgrade
        // progress.
        return new EZDeviceUpgradeStatus();
    }

    /** The devices run the newest firmware already: nothing to do. */
    public void upgradeDevice(String deviceSerial) throws BaseException {
        // Past the token and ownership checks nothing happens, where the SDK starts a firmware
        // upgrade on the device.
        ownDevice(deviceSerial);
    }

    /** Nothing the stand-in cloud hands out is encrypted. */
    public byte[] decryptData(byte[] data, String key) {
        // The key is ignored and the same array is returned, where the SDK decrypts the data with
        // the key.
        return data;
    }

    static DeviceInfoEx deviceInfoEx(String serial, int channelNo) throws BaseException {
        JSONObject d = ownDevice(serial);
        channel(d, channelNo);
        DeviceInfoEx info = new DeviceInfoEx(serial, d.optBoolean("encrypted"),
                MD5Util.md5Crypto(MD5Util.md5Crypto(d.optString("verifyCode"))));
        info.setDeviceAddress(SERVER_HOST, DEVICE_CMD_PORT, DEVICE_STREAM_PORT);
        info.setServers(SERVER_HOST, TTS_PORT, CAS_PORT, VTM_PORT);
        return info;
    }

    /** Tokens the stream clients show; derived from the session's access token. */
    static List<String> streamTokens() throws BaseException {
        checkToken();
        List<String> tokens = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            tokens.add("st." + MD5Util.md5Crypto(storedToken() + "/" + i));
        }
        return tokens;
    }

    public static EZServerInfo serverInfo() throws BaseException {
        checkToken();
        return new EZServerInfo(SERVER_HOST, STUN_PORT);
    }

    // ---- alarms and messages -------------------------------------------------------------

    /** Alarms of the account's devices (all when deviceSerial is empty) between start and stop, newest first. */
    public List<EZAlarmInfo> getAlarmList(String deviceSerial, int pageStart, int pageSize, Calendar start,
            Calendar stop) throws BaseException {
        List<EZAlarmInfo> list = new ArrayList<EZAlarmInfo>();
        for (JSONObject a : select(World.get().alarms(), deviceSerial, start, stop, pageStart, pageSize)) {
            list.add(new EZAlarmInfo(a.optString("id"), a.optString("serial"), a.optInt("channel"), a.optInt("type"),
                    World.cloudTime(a.optLong("time")), a.has("customerType") ? a.optString("customerType") : null,
                    a.has("customerInfo") ? a.optString("customerInfo") : null, a.optBoolean("read") ? 1 : 0));
        }
        return list;
    }

    public List<EZLeaveMessage> getLeaveMessageList(String deviceSerial, int pageStart, int pageSize,
            Calendar start, Calendar stop) throws BaseException {
        List<EZLeaveMessage> list = new ArrayList<EZLeaveMessage>();
        for (JSONObject m : select(World.get().leaveMessages(), deviceSerial, start, stop, pageStart, pageSize)) {
            Calendar created = Calendar.getInstance();
            created.setTimeInMillis(m.optLong("time"));
            list.add(new EZLeaveMessage(m.optString("id"), m.optString("serial"), m.optInt("contentType"), created,
                    m.optInt("duration"), m.optBoolean("read") ? 1 : 0));
        }
        return list;
    }

    private static List<JSONObject> select(List<JSONObject> records, String serial, Calendar start, Calendar stop,
            int pageStart, int pageSize) throws BaseException {
        checkToken();
        List<JSONObject> found = new ArrayList<JSONObject>();
        synchronized (World.get()) {
            for (JSONObject r : records) {
                long t = r.optLong("time");
                if (isOwnDevice(r.optString("serial"))
                        && (serial == null || serial.isEmpty() || serial.equals(r.optString("serial")))
                        && (start == null || t >= start.getTimeInMillis())
                        && (stop == null || t <= stop.getTimeInMillis())) {
                    found.add(r);
                }
            }
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = Long.compare(b.optLong("time"), a.optLong("time"));
                return c != 0 ? c : Integer.compare(b.optInt("id"), a.optInt("id"));
            }
        });
        return page(found, pageStart, pageSize);
    }

    private static <T> List<T> page(List<T> all, int pageStart, int pageSize) {
        int from = Math.max(0, pageStart) * pageSize;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    public boolean setAlarmStatus(List<String> alarmIds, EZConstants.EZAlarmStatus status) throws BaseException {
        // The status argument is ignored, so this can only mark alarms read, where the SDK sets
        // whichever read or unread status is given.
        return markRead(World.get().alarms(), alarmIds);
    }

    public boolean setLeaveMessageStatus(List<String> msgIds, EZConstants.EZMessageStatus status) throws BaseException {
        // As with alarms, the status is ignored and matching messages are only ever marked read.
        return markRead(World.get().leaveMessages(), msgIds);
    }

    private static boolean markRead(List<JSONObject> records, List<String> ids) throws BaseException {
        checkToken();
        synchronized (World.get()) {
            for (JSONObject r : records) {
                if (ids.contains(r.optString("id")) && isOwnDevice(r.optString("serial"))) {
                    World.put(r, "read", true);
                }
            }
        }
        return true;
    }

    public boolean deleteAlarm(List<String> alarmIds) throws BaseException {
        return delete(World.get().alarms(), alarmIds);
    }

    public boolean deleteLeaveMessages(List<String> msgIds) throws BaseException {
        return delete(World.get().leaveMessages(), msgIds);
    }

    private static boolean delete(List<JSONObject> records, List<String> ids) throws BaseException {
        checkToken();
        synchronized (World.get()) {
            for (Iterator<JSONObject> it = records.iterator(); it.hasNext();) {
                JSONObject r = it.next();
                if (ids.contains(r.optString("id")) && isOwnDevice(r.optString("serial"))) {
                    it.remove();
                }
            }
        }
        return true;
    }

    /** Unread alarms or voice messages of the account's devices (all when deviceSerial is empty). */
    public int getUnreadMessageCount(String deviceSerial, EZConstants.EZMessageType type) throws BaseException {
        List<JSONObject> records = type == EZConstants.EZMessageType.EZMessageTypeAlarm
                ? World.get().alarms() : World.get().leaveMessages();
        int n = 0;
        for (JSONObject r : select(records, deviceSerial, null, null, 0, Integer.MAX_VALUE)) {
            if (!r.optBoolean("read")) {
                n++;
            }
        }
        return n;
    }

    /** Download of a leave message failed / finished (what the caller's handler takes). */
    static final int LEAVE_MESSAGE_FAILED = 301;
    static final int LEAVE_MESSAGE_LOADED = 302;
    /** The sound flow starts this long after the download answer, as over a network. */
    private static final long FLOW_DELAY_MS = 300;

    /**
     * Downloads the message on a worker thread and tells the handler (failed / loaded); then
     * delivers its sound (8 kHz mono 16-bit PCM) to the callback.
     */
    public void getLeaveMessageData(final Handler handler, final EZLeaveMessage message,
            final EZOpenSDKListener.EZLeaveMessageFlowCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] pcm;
                try {
                    checkToken();
                    pcm = isOwnDevice(message.getDeviceSerial()) ? World.get().leaveMessageAudio(message.getMsgId()) : null;
                } catch (BaseException e) {
                    pcm = null;
                }
                handler.sendEmptyMessage(pcm == null ? LEAVE_MESSAGE_FAILED : LEAVE_MESSAGE_LOADED);
                if (pcm != null) {
                    try {
                        Thread.sleep(FLOW_DELAY_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                    callback.onLeaveMessageFlowCallback(message.getContentType(), pcm, pcm.length, message.getMsgId());
                }
            }
        }, "standin-leave-message").start();
    }

    static EZTransferMessageInfo transferMessage(String msgId) throws BaseException {
        checkToken();
        synchronized (World.get()) {
            for (JSONObject t : World.get().transferMessages()) {
                if (t.optString("id").equals(msgId) && isOwnDevice(t.optString("serial"))) {
                    return new EZTransferMessageInfo(t.optString("serial"), t.optString("msgType"));
                }
            }
        }
        throw new BaseException("no such message", ERROR_PARAMS, msgId);
    }
}
