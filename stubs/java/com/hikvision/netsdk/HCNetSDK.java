/*
 * Stand-in for the device network SDK's HCNetSDK (NOT part of the app): the indoor station as the
 * app reaches it through a cloud-relay user. The user ids come from the native stand-in library
 * (stubs/native, bound by the app as HCNetSDKByJNA); this class asks that library which device
 * and access token a user id stands for and answers the config, XML, status and control calls
 * from the stand-in world (standin.World): scene mode, arming, zones, smart locks, door stations,
 * QR pass, call state, unlocking, lift calls. Changes stay in the world. Live view, playback and
 * voice talk of the device a user id stands for send the stream of standin.StreamFormat for that
 * device and channel, as the stand-in stream client does; a talk sends back what the device heard,
 * inverted. PTZ is refused.
 */
package com.hikvision.netsdk;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.jna.Library;
import com.sun.jna.Native;

import standin.StreamFormat;
import standin.StreamSender;
import standin.World;

public class HCNetSDK {

    // error codes (the app's error tables know them)
    private static final int ERR_PASSWORD = 1;
    private static final int ERR_NOT_INIT = 3;
    private static final int ERR_CHANNEL = 4;
    private static final int ERR_CONNECT = 7;
    private static final int ERR_DATA = 11;
    private static final int ERR_UNSUPPORTED = 23;
    private static final int ERR_OPERATION = 29;
    private static final int ERR_VOICE_OPENED = 31;
    private static final int ERR_NO_CALLING = 1952;
    private static final int ERR_IS_CALLING = 1954;
    private static final int ERR_UNLOCK_PASSWORD = 1955;
    private static final int ERR_UNLOCK_FAIL = 1956;
    private static final int ERR_REMOTE_UNLOCK_OFF = 1959;
    private static final int ERR_TOKEN_OVERDUE = 6003;
    private static final int ERR_NO_DEVICE = 7002;
    private static final int ERR_DEVICE_OFFLINE = 7007;
    private static final int ERR_NOT_OWNER = 7018;

    private static final String[] DETECTORS = {"panic", "magnetic", "smoke", "activeIr", "pir"};
    private static final String[] ZONE_TYPES = {"instant", "24h", "delay"};
    private static final String[] SCENES = {"atHome", "goOut", "goToBed", "custom"};
    private static final String[] WORLD_SCENES = {"home", "out", "sleep", "custom"};

    /** The stand-in's own entry into the native library (user id -> device serial, token). */
    interface UserTable extends Library {
        int NET_DVR_StandInGetUser(int userId, byte[] serial, int serialLen, byte[] token, int tokenLen);

        void NET_DVR_StandInClearUsers();
    }

    private static HCNetSDK sInstance;

    private final ThreadLocal<Integer> mLastError = new ThreadLocal<Integer>();
    private volatile boolean mInit;
    private volatile byte mEnableAbilityParse;
    private volatile ExceptionCallBack mExceptionCallBack;
    private UserTable mUserTable;
    private final Map<Integer, Session> mSessions = new HashMap<Integer, Session>();
    private int mNextHandle;

    public static synchronized HCNetSDK getInstance() {
        if (sInstance == null) {
            sInstance = new HCNetSDK();
        }
        return sInstance;
    }

    // ---- SDK set-up --------------------------------------------------------------------------

    public boolean NET_DVR_Init() {
        // the native library stays loaded from one app start (test) to the next; its users do not
        userTable().NET_DVR_StandInClearUsers();
        mInit = true;
        return ok();
    }

    public boolean NET_DVR_Cleanup() {
        // Only marks the SDK uninitialised and leaves open sessions and the native user table as
        // they are, whereas the real SDK's cleanup releases the resources it holds.
        mInit = false;
        return ok();
    }

    public int NET_DVR_GetLastError() {
        Integer e = mLastError.get();
        return e == null ? 0 : e;
    }

    public int NET_DVR_GetSDKVersion() {
        // A fixed value in this stub; the real SDK reports the version of the library actually
        // loaded.
        return 0x01000000;
    }

    public int NET_DVR_GetSDKBuildVersion() {
        // A fixed value here as well, unlike the real SDK, which reports its actual build.
        return 0x01000000;
    }

    public boolean NET_DVR_SetSimAbilityPath(String libPath, String sdcardPath) {
        // Both paths are ignored; this stub only checks that NET_DVR_Init ran, while the real SDK
        // uses them to locate its ability files.
        return mInit ? ok() : fail(ERR_NOT_INIT);
    }

    public boolean NET_DVR_GetSDKLocalConfig(NET_DVR_SDKLOCAL_CFG cfg) {
        if (!mInit) {
            return fail(ERR_NOT_INIT);
        }
        cfg.byEnableAbilityParse = mEnableAbilityParse;
        return ok();
    }

    public boolean NET_DVR_SetSDKLocalConfig(NET_DVR_SDKLOCAL_CFG cfg) {
        if (!mInit) {
            return fail(ERR_NOT_INIT);
        }
        mEnableAbilityParse = cfg.byEnableAbilityParse;
        return ok();
    }

    public boolean NET_DVR_SetConnectTime(int waitTime) {
        // The wait time is ignored, so the stub has no connection timeout; the real SDK uses this
        // value as its connection timeout.
        return ok();
    }

    public boolean NET_DVR_SetLogToFile(int logLevel, String logDir, boolean autoDel) {
        // All arguments are ignored and no log is written, unlike the real SDK, which writes its
        // logs to the given directory at the given level.
        return ok();
    }

    public boolean NET_DVR_SetExceptionCallBack(ExceptionCallBack callBack) {
        mExceptionCallBack = callBack;
        return ok();
    }

    // ---- the older relay login (CAS address + session of the own sign-in) ------------------------

    /** The stand-in knows users only from the access-token login of its native library: refused. */
    public int NET_DVR_CreateOblatixUser(NET_DVR_EZVIZ_USER_LOGIN_INFO loginInfo, NET_DVR_DEVICEINFO_V30 deviceInfo) {
        fail(ERR_UNSUPPORTED);
        return -1;
    }

    /** No user of the older relay login can exist here (see NET_DVR_CreateOblatixUser). */
    public boolean NET_DVR_DeleteOblatixUser(int userId) {
        return fail(ERR_UNSUPPORTED);
    }

    // ---- config, status and control of the indoor station --------------------------------------

    public boolean NET_DVR_GetDVRConfig(int userId, int command, int channel, NET_DVR_CONFIG out) {
        World w = World.get();
        synchronized (w) {
            JSONObject indoor = indoor(userId);
            if (indoor == null) {
                return false;
            }
            // Only two commands are answered here, the door list (16035) and the current caller
            // (16033); the real SDK serves many more config commands, which this stub refuses with
            // ERR_UNSUPPORTED.
            if (command == 16035 && out instanceof NET_DVR_SERVER_DEVICE_INFO) {
                NET_DVR_SERVER_DEVICE_INFO info = (NET_DVR_SERVER_DEVICE_INFO) out;
                JSONArray doors = indoor.optJSONArray("doors");
                info.struDeviceCfg = new NET_DVR_SERVER_DEVICE_CFG[doors.length()];
                for (int i = 0; i < doors.length(); i++) {
                    JSONObject door = doors.optJSONObject(i);
                    NET_DVR_SERVER_DEVICE_CFG cfg = new NET_DVR_SERVER_DEVICE_CFG();
                    cfg.byDeviceName = door.optString("name").getBytes(StandardCharsets.UTF_8);
                    cfg.byDeviceID = (byte) doorNo(w, door, i);
                    info.struDeviceCfg[i] = cfg;
                }
                info.dwDeviceNum = doors.length();
                return ok();
            }
            if (command == 16033 && out instanceof NET_DVR_CALLER_INFO) {
                JSONObject caller = w.callerSerial() == null ? null : w.doorStation(w.callerSerial());
                if (caller == null) {
                    return fail(ERR_NO_CALLING);
                }
                NET_DVR_CALLER_INFO info = (NET_DVR_CALLER_INFO) out;
                info.byDevType = (byte) caller.optInt("devType", 1);
                info.byZoneNo = (byte) caller.optInt("zoneNo");
                info.wBuildingNo = caller.optInt("buildingNo");
                info.byUnitNo = (byte) caller.optInt("unitNo");
                info.wFloorNo = caller.optInt("floorNo");
                info.byDevNo = (byte) caller.optInt("no");
                return ok();
            }
            return fail(ERR_UNSUPPORTED);
        }
    }

    public boolean NET_DVR_SetDVRConfig(int userId, int command, int channel, NET_DVR_CONFIG in) {
        World w = World.get();
        synchronized (w) {
            JSONObject indoor = indoor(userId);
            if (indoor == null) {
                return false;
            }
            if (command == 16036 && in instanceof NET_DVR_VIDEO_CALL_PARAM) {
                return callCommand(w, ((NET_DVR_VIDEO_CALL_PARAM) in).dwCmdType);
            }
            if (command == 1182 && in instanceof NET_DVR_ALARMIN_PARAM) {
                JSONObject zone = zone(indoor, channel);
                if (zone == null) {
                    return fail(ERR_CHANNEL);
                }
                NET_DVR_ALARMIN_PARAM p = (NET_DVR_ALARMIN_PARAM) in;
                if (p.byType < 0 || p.byType >= ZONE_TYPES.length) {
                    return fail(ERR_DATA);
                }
                World.put(zone, "detector", detectorName(p.wDetectorType));
                World.put(zone, "alarmType", ZONE_TYPES[p.byType]);
                World.put(zone, "defenceStatus", (int) p.byAlarmType);
                if (p.byType == 2) {
                    World.put(zone, "inDelay", p.wInDelay);
                    World.put(zone, "outDelay", p.wOutDelay);
                }
                return ok();
            }
            return fail(ERR_UNSUPPORTED);
        }
    }

    public boolean NET_DVR_GetDeviceStatus(int userId, int command, NET_DVR_CONFIG cond, NET_DVR_CONFIG out) {
        World w = World.get();
        synchronized (w) {
            if (indoor(userId) == null) {
                return false;
            }
            if (command == 16034 && out instanceof NET_DVR_CALL_STATUS) {
                ((NET_DVR_CALL_STATUS) out).byCallStatus = (byte) w.callStatus();
                return ok();
            }
            return fail(ERR_UNSUPPORTED);
        }
    }

    public boolean NET_DVR_GetSTDConfig(int userId, int command, NET_DVR_CONFIG cond, NET_DVR_CONFIG in,
                                        NET_DVR_CONFIG out) {
        World w = World.get();
        synchronized (w) {
            JSONObject indoor = indoor(userId);
            if (indoor == null) {
                return false;
            }
            if (command == 2227 && cond instanceof NET_DVR_MULTI_ALARMIN_COND
                    && out instanceof NET_DVR_ALARMIN_PARAM_LIST) {
                NET_DVR_ALARMIN_PARAM[] list = ((NET_DVR_ALARMIN_PARAM_LIST) out).struSingleAlarmInParam;
                JSONArray zones = indoor.optJSONArray("zones");
                for (int i = 0; i < list.length; i++) {
                    NET_DVR_ALARMIN_PARAM p = new NET_DVR_ALARMIN_PARAM();
                    if (i < zones.length()) {
                        JSONObject zone = zones.optJSONObject(i);
                        p.wZoneNo = zone.optInt("no");
                        p.wDetectorType = detectorType(zone.optString("detector"));
                        p.byAlarmType = (byte) zone.optInt("defenceStatus", 1);
                        p.byType = (byte) Math.max(0, Arrays.asList(ZONE_TYPES).indexOf(zone.optString("alarmType")));
                        p.wInDelay = zone.optInt("inDelay");
                        p.wOutDelay = zone.optInt("outDelay");
                    }
                    list[i] = p;
                }
                return ok();
            }
            return fail(ERR_UNSUPPORTED);
        }
    }

    public boolean NET_DVR_RemoteControl(int userId, int command, NET_DVR_CONFIG in) {
        World w = World.get();
        synchronized (w) {
            JSONObject indoor = indoor(userId);
            if (indoor == null) {
                return false;
            }
            if (command != 16009 || !(in instanceof NET_DVR_CONTROL_GATEWAY)
                    || ((NET_DVR_CONTROL_GATEWAY) in).byCommand != 1) {
                return fail(ERR_UNSUPPORTED);
            }
            NET_DVR_CONTROL_GATEWAY g = (NET_DVR_CONTROL_GATEWAY) in;
            if (g.byLockType == 0) {
                if (!w.deviceSdk().optBoolean("remoteUnlock", true)) {
                    return fail(ERR_REMOTE_UNLOCK_OFF);
                }
                JSONArray doors = indoor.optJSONArray("doors");
                for (int i = 0; i < doors.length(); i++) {
                    if (doorNo(w, doors.optJSONObject(i), i) == g.dwGatewayIndex) {
                        w.count("unlock:" + doors.optJSONObject(i).optString("serial"));
                        return ok();
                    }
                }
                return fail(ERR_UNLOCK_FAIL);
            }
            if (g.byLockType == 1) {
                JSONArray locks = indoor.optJSONArray("locks");
                for (int i = 0; i < locks.length(); i++) {
                    JSONObject lock = locks.optJSONObject(i);
                    if (lock.optInt("id") == g.wLockID) {
                        if (!lock.optString("password").equals(cString(g.byPassword, g.byPassword.length))) {
                            return fail(ERR_UNLOCK_PASSWORD);
                        }
                        w.count("lock:" + g.wLockID);
                        return ok();
                    }
                }
                return fail(ERR_UNLOCK_FAIL);
            }
            return fail(ERR_UNSUPPORTED);
        }
    }

    public boolean NET_DVR_STDXMLConfig(int userId, NET_DVR_XML_CONFIG_INPUT in, NET_DVR_XML_CONFIG_OUTPUT out) {
        World w = World.get();
        synchronized (w) {
            JSONObject indoor = indoor(userId);
            if (indoor == null) {
                return false;
            }
            String request = new String(in.lpRequestUrl, 0, in.dwRequestUrlLen, StandardCharsets.UTF_8);
            int eol = request.indexOf("\r\n");
            String line = eol < 0 ? request.trim() : request.substring(0, eol).trim();
            String body = in.dwInBufferSize > 0
                    ? new String(in.lpInBuffer, 0, in.dwInBufferSize, StandardCharsets.UTF_8)
                    : (eol < 0 ? "" : request.substring(eol + 2));
            int sp = line.indexOf(' ');
            if (sp < 0) {
                return fail(ERR_DATA);
            }
            String method = line.substring(0, sp);
            String url = line.substring(sp + 1).trim();
            String query = "";
            if (url.indexOf('?') >= 0) {
                query = url.substring(url.indexOf('?') + 1);
                url = url.substring(0, url.indexOf('?'));
            }
            String answer = xml(w, indoor, method + " " + url, query, body);
            if (answer == null) {
                return false;
            }
            byte[] xml = answer.getBytes(StandardCharsets.UTF_8);
            byte[] status = ("<ResponseStatus version=\"2.0\">\r\n<statusCode>1</statusCode>\r\n"
                    + "<statusString>OK</statusString>\r\n</ResponseStatus>\r\n").getBytes(StandardCharsets.UTF_8);
            if (xml.length >= out.dwOutBufferSize || status.length >= out.dwStatusSize) {
                return fail(ERR_OPERATION);
            }
            out.lpOutBuffer = Arrays.copyOf(xml, out.dwOutBufferSize);
            out.dwReturnedXMLSize = xml.length;
            out.lpStatusBuffer = Arrays.copyOf(status, out.dwStatusSize);
            return ok();
        }
    }

    /** The answer to one XML request ("" for a request without an answer body), or null (error set). */
    private String xml(World w, JSONObject indoor, String request, String query, String body) {
        JSONObject sdk = w.deviceSdk();
        if (request.equals("GET /ISAPI/VideoIntercom/scene/nowMode/capabilities")) {
            return "<SceneNowMode version=\"2.0\">\r\n<nowMode opt=\"" + String.join(",", SCENES)
                    + "\"/>\r\n</SceneNowMode>\r\n";
        }
        if (request.equals("GET /ISAPI/VideoIntercom/scene/nowMode")) {
            return "<SceneNowMode version=\"2.0\">\r\n<nowMode>" + sceneMode(indoor.optString("sceneMode"))
                    + "</nowMode>\r\n</SceneNowMode>\r\n";
        }
        if (request.equals("PUT /ISAPI/VideoIntercom/scene/nowMode")) {
            String mode = tag(body, "nowMode");
            int i = Arrays.asList(SCENES).indexOf(mode);
            if (i < 0) {
                return error(ERR_DATA);
            }
            World.put(indoor, "sceneMode", WORLD_SCENES[i]);
            return "";
        }
        if (request.equals("GET /ISAPI/SecurityCP/AlarmControlByPhone")) {
            return "<AlarmControlByPhoneCfg version=\"2.0\">\r\n<commandType>"
                    + (indoor.optBoolean("armed") ? "setupAlarm" : "closeAlarm")
                    + "</commandType>\r\n</AlarmControlByPhoneCfg>\r\n";
        }
        if (request.equals("PUT /ISAPI/SecurityCP/AlarmControlByPhone")) {
            String command = tag(body, "commandType");
            if (!"setupAlarm".equals(command) && !"closeAlarm".equals(command)) {
                return error(ERR_DATA);
            }
            World.put(indoor, "armed", "setupAlarm".equals(command));
            return "";
        }
        if (request.equals("GET /ISAPI/VideoIntercom/SmartLock/lockParam")) {
            StringBuilder sb = new StringBuilder("<LockParamList version=\"2.0\">\r\n");
            JSONArray locks = indoor.optJSONArray("locks");
            for (int i = 0; i < locks.length(); i++) {
                JSONObject lock = locks.optJSONObject(i);
                sb.append("<LockParam>\r\n<lockID>").append(lock.optInt("id")).append("</lockID>\r\n<lockName>")
                        .append(escape(lock.optString("name"))).append("</lockName>\r\n</LockParam>\r\n");
            }
            return sb.append("</LockParamList>\r\n").toString();
        }
        if (request.equals("PUT /ISAPI/VideoIntercom/AppKeyConfiguration")) {
            String appKey = tag(body, "appKeyCode");
            if (appKey == null || appKey.isEmpty()) {
                return error(ERR_DATA);
            }
            World.put(sdk, "appKey", appKey);
            return "";
        }
        if (request.equals("PUT /ISAPI/VideoIntercom/callElevator")) {
            w.count("lift:" + indoor.optString("serial"));
            return "";
        }
        if (request.equals("GET /ISAPI/VideoIntercom/QRCodeInfo")) {
            JSONObject qr = indoor.optJSONObject("qrPass");
            if (qr == null) {
                return error(ERR_UNSUPPORTED);
            }
            return "<QRCodeInfo version=\"2.0\">\r\n<cardNo>" + escape(qr.optString("cardNo")) + "</cardNo>\r\n"
                    + "<generateTime>" + escape(sdk.optString("qrGenerateTime")) + "</generateTime>\r\n"
                    + "<encryptionKey>" + escape(qr.optString("key")) + "</encryptionKey>\r\n"
                    + "<initializationVector>" + escape(qr.optString("vector")) + "</initializationVector>\r\n"
                    + "</QRCodeInfo>\r\n";
        }
        if (request.equals("PUT /ISAPI/VideoIntercom/passwordAuthentication")) {
            String password = tag(body, "password");
            if (password == null || !password.equals(indoor.optString("password"))) {
                return error(ERR_PASSWORD);
            }
            return "";
        }
        if (request.endsWith(" /ISAPI/SecurityCP/BasicParam/sceneZoneCfg")) {
            String mode = query.startsWith("sceneMode=") ? query.substring("sceneMode=".length()) : "";
            JSONObject sceneZones = sdk.optJSONObject("sceneZones");
            if (!sceneZones.has(mode)) {
                return error(ERR_DATA);
            }
            if (request.startsWith("GET ")) {
                return "<SceneZoneCfg version=\"2.0\">\r\n<zoneEnable>" + sceneZones.optString(mode)
                        + "</zoneEnable>\r\n</SceneZoneCfg>\r\n";
            }
            String enable = tag(body, "zoneEnable");
            if (request.startsWith("PUT ") && enable != null && enable.matches("[01]*")) {
                World.put(sceneZones, mode, enable);
                return "";
            }
            return error(ERR_DATA);
        }
        if (request.equals("GET /ISAPI/SecurityCP/BasicParam/zoneConfigList/capabilities")) {
            JSONObject max = sdk.optJSONObject("zoneDelayMax");
            StringBuilder sb = new StringBuilder("<ZoneConfigList version=\"2.0\">\r\n");
            JSONArray zones = indoor.optJSONArray("zones");
            for (int i = 0; i < zones.length(); i++) {
                sb.append("<ZoneCfg>\r\n<id>").append(zones.optJSONObject(i).optInt("no")).append("</id>\r\n<inDelay>")
                        .append(max.optInt("inDelay")).append("</inDelay>\r\n<outDelay>")
                        .append(max.optInt("outDelay")).append("</outDelay>\r\n</ZoneCfg>\r\n");
            }
            return sb.append("</ZoneConfigList>\r\n").toString();
        }
        return error(ERR_UNSUPPORTED);
    }

    private boolean callCommand(World w, int command) {
        int status = w.callStatus();
        switch (command) {
            case 0: // the phone calls out through the indoor station
                if (status != World.CALL_IDLE) {
                    return fail(ERR_IS_CALLING);
                }
                w.setCall(World.CALL_IN_CALL, null);
                return ok();
            case 2: // answer
                if (status == World.CALL_IN_CALL) {
                    return fail(ERR_IS_CALLING);
                }
                if (status != World.CALL_RINGING) {
                    return fail(ERR_NO_CALLING);
                }
                w.setCall(World.CALL_IN_CALL, w.callerSerial());
                return ok();
            case 3: // refuse
            case 4: // not answered in time
            case 6: // busy
                if (status != World.CALL_RINGING) {
                    return fail(ERR_NO_CALLING);
                }
                w.setCall(World.CALL_IDLE, null);
                return ok();
            case 1: // cancel
            case 5: // hang up
                if (status == World.CALL_IDLE) {
                    return fail(ERR_NO_CALLING);
                }
                w.setCall(World.CALL_IDLE, null);
                return ok();
            default:
                return fail(ERR_DATA);
        }
    }

    // ---- live view, playback, voice talk of the device a user id stands for ------------------

    public int NET_DVR_RealPlay_V30(int userId, NET_DVR_CLIENTINFO clientInfo, RealPlayCallBack callBack, boolean blocked) {
        int streamType = (clientInfo.lLinkMode & 0x80000000) != 0 ? 2 : 1;
        return startLive(userId, clientInfo.lChannel, streamType, callBack);
    }

    public int NET_DVR_ZeroStartPlay(int userId, NET_DVR_CLIENTINFO clientInfo, RealPlayCallBack callBack, boolean blocked) {
        // the zero channel: the device's first channel, main stream
        return startLive(userId, clientInfo.lChannel, 1, callBack);
    }

    public boolean NET_DVR_StopRealPlay(int realHandle) {
        return stopSession(realHandle, Session.LIVE);
    }

    public boolean NET_DVR_MakeKeyFrame(int userId, int channel) {
        // This only checks that the user id has the channel; the stream sent stays as it is. The
        // real SDK asks the device to emit a key frame at once.
        return channelOf(userId, channel) != null ? ok() : false;
    }

    public boolean NET_DVR_MakeKeyFrameSub(int userId, int channel) {
        // Same as NET_DVR_MakeKeyFrame: only a channel check here, whereas the real SDK requests a
        // key frame on the sub stream.
        return channelOf(userId, channel) != null ? ok() : false;
    }

    public boolean NET_DVR_PTZControlWithSpeed(int realHandle, int command, int stop, int speed) {
        return fail(ERR_UNSUPPORTED);
    }

    public boolean NET_DVR_PTZPreset(int realHandle, int command, int presetIndex) {
        return fail(ERR_UNSUPPORTED);
    }

    /** A playback of the recording between start and stop; it sends once NET_DVR_PlayBackControl_V40(1). */
    public int NET_DVR_PlayBackByTime(int userId, int channel, NET_DVR_TIME start, NET_DVR_TIME stop) {
        String serial = channelOf(userId, channel);
        if (serial == null) {
            return -1;
        }
        long from = millis(start);
        long to = millis(stop);
        if (to <= from) {
            fail(ERR_DATA);
            return -1;
        }
        World.get().count("netsdk.playback." + serial);
        return open(new Session(Session.PLAYBACK, userId, new StreamFormat(serial, channel, 1), from, to));
    }

    public boolean NET_DVR_SetPlayDataCallBack(int playHandle, PlaybackCallBack callBack) {
        final Session s = session(playHandle, Session.PLAYBACK);
        if (s == null) {
            return false;
        }
        s.playbackCallBack = callBack;
        return ok();
    }

    /** 1 start, 3 pause, 4 resume. */
    public boolean NET_DVR_PlayBackControl_V40(int playHandle, int controlCode, byte[] inBuffer, int inLen,
                                              NET_DVR_CONFIG out) {
        Session s = session(playHandle, Session.PLAYBACK);
        if (s == null) {
            return false;
        }
        synchronized (s) {
            if (controlCode == 1 && !s.isAlive()) {
                s.start();
            } else if (controlCode == 3 || controlCode == 4) {
                s.paused = controlCode == 3;
                s.notifyAll();
            } else {
                return fail(ERR_DATA);
            }
        }
        return ok();
    }

    public boolean NET_DVR_PlayBackControl_V50(int playHandle, int controlCode, NET_DVR_CONFIG in, NET_DVR_CONFIG out) {
        // A known playback handle still always fails with ERR_UNSUPPORTED in this stub, while the
        // real SDK carries out the V50 control codes.
        return session(playHandle, Session.PLAYBACK) == null ? false : fail(ERR_UNSUPPORTED);
    }

    /** How much of the asked span has been sent, in percent (100: all). */
    public int NET_DVR_GetPlayBackPos(int playHandle) {
        Session s = session(playHandle, Session.PLAYBACK);
        if (s == null) {
            return -1;
        }
        ok();
        // Worked example: from 0, to 10000 ms and sentUntil 3000 gives 3000 * 100 / 10000 = 30.
        // The stub never reports a failure value here for a handle that is still known.
        return (int) Math.min(100, (s.sentUntil - s.from) * 100 / (s.to - s.from));
    }

    public boolean NET_DVR_StopPlayBack(int playHandle) {
        return stopSession(playHandle, Session.PLAYBACK);
    }

    /** The device's audio encoding: world field "audioEncodeType" (G.711 u-law when absent). */
    public boolean NET_DVR_GetCurrentAudioCompress(int userId, NET_DVR_COMPRESSION_AUDIO out) {
        JSONObject device = device(userId);
        if (device == null) {
            return false;
        }
        out.byAudioEncType = (byte) device.optInt("audioEncodeType", 1);
        out.byAudioSamplingRate = 0;
        out.byAudioBitRate = 0;
        return ok();
    }

    public boolean NET_DVR_GetCurrentAudioCompress_V50(int userId, NET_DVR_AUDIO_CHANNEL channel,
                                                       NET_DVR_COMPRESSION_AUDIO out) {
        return channelOf(userId, channel.dwChannelNum) != null && NET_DVR_GetCurrentAudioCompress(userId, out);
    }

    /** A talk: the device hears what the phone sends and sends it back inverted. */
    public int NET_DVR_StartVoiceCom_MR_V30(int userId, int channel, VoiceDataCallBack callBack) {
        String serial = channelOf(userId, channel);
        if (serial == null) {
            return -1;
        }
        synchronized (mSessions) {
            for (Session s : mSessions.values()) {
                if (s.kind == Session.TALK && s.format.serial.equals(serial)) {
                    fail(ERR_VOICE_OPENED);
                    return -1;
                }
            }
        }
        World.get().count("netsdk.talk." + serial);
        // Stream type 2 sets the talk's StreamFormat apart from live views, which use 1 (main) or
        // 2 (sub) from lLinkMode. Only one talk per device serial may be open; a second attempt
        // fails with ERR_VOICE_OPENED.
        Session s = new Session(Session.TALK, userId, new StreamFormat(serial, channel, 2), 0, 0);
        s.voiceCallBack = callBack;
        int handle = open(s);
        s.start();
        return handle;
    }

    public boolean NET_DVR_VoiceComSendData(int voiceHandle, byte[] buffer, int len) {
        Session s = session(voiceHandle, Session.TALK);
        if (s == null) {
            return false;
        }
        if (buffer == null || len <= 0 || len > buffer.length) {
            return fail(ERR_DATA);
        }
        s.hear(buffer, len);
        return ok();
    }

    public boolean NET_DVR_StopVoiceCom(int voiceHandle) {
        return stopSession(voiceHandle, Session.TALK);
    }

    /**
     * One live view, playback or talk: a thread that sends the stream of standin.StreamFormat for
     * the device and channel (header, then a packet every 40 ms; a playback one second of the
     * recording per packet) or, in a talk, what the device heard back. If the device goes offline
     * the exception callback is told (0x8010 playback, 0x8000 talk, as the app's exception manager
     * dispatches them) and the session ends.
     */
    private final class Session extends StreamSender {
        static final int LIVE = 0;
        static final int PLAYBACK = 1;
        static final int TALK = 2;
        final int kind;
        final int userId;
        final long from;
        final long to;
        volatile int handle;
        volatile boolean paused;
        volatile long sentUntil;
        volatile RealPlayCallBack realCallBack;
        volatile PlaybackCallBack playbackCallBack;
        volatile VoiceDataCallBack voiceCallBack;

        Session(int kind, int userId, StreamFormat format, long from, long to) {
            super("stand-in device stream " + format.serial + "/" + format.channel, format);
            this.kind = kind;
            this.userId = userId;
            this.from = from;
            this.to = to;
            this.sentUntil = from;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(FRAME_MS);
                // A talk sends no header packet. Its only output is the echo of what
                // NET_DVR_VoiceComSendData delivered, so the voice callback stays silent until the
                // phone sends audio.
                if (kind != TALK) {
                    data(1, format.header());
                }
                for (int seq = 0; running; seq++) {
                    synchronized (this) {
                        while (running && paused) {
                            wait();
                        }
                    }
                    if (!deviceOnline()) {
                        ExceptionCallBack cb = mExceptionCallBack;
                        // A live view that loses its device just ends without an exception report.
                        // Only playback and talk sessions report to the callback.
                        if (cb != null && kind != LIVE) {
                            cb.fExceptionCallBack(kind == TALK ? 0x8000 : 0x8010, userId, handle);
                        }
                        return;
                    }
                    if (kind == TALK) {
                        byte[] echo = echoes.poll(FRAME_MS, TimeUnit.MILLISECONDS);
                        if (echo != null) {
                            VoiceDataCallBack cb = voiceCallBack;
                            if (cb != null && running) {
                                cb.fVoiceDataCallBack(handle, echo, echo.length, 1);
                            }
                        }
                        continue;
                    }
                    if (kind == PLAYBACK) {
                        long t = from + seq * 1000L;
                        if (t >= to) {
                            sentUntil = to;
                            return;
                        }
                        data(2, format.packet(seq, t, 256));
                        sentUntil = t + 1000L;
                    } else {
                        data(2, format.packet(seq, System.currentTimeMillis(), 256));
                    }
                    Thread.sleep(FRAME_MS);
                }
            } catch (InterruptedException e) {
                // stopped
            }
        }

        private void data(int type, byte[] data) {
            if (!running) {
                return;
            }
            RealPlayCallBack real = realCallBack;
            PlaybackCallBack playback = playbackCallBack;
            if (real != null) {
                real.fRealDataCallBack(handle, type, data, data.length);
            } else if (playback != null) {
                playback.fPlayDataCallBack(handle, type, data, data.length);
            }
        }
    }

    private int startLive(int userId, int channel, int streamType, RealPlayCallBack callBack) {
        String serial = channelOf(userId, channel);
        if (serial == null) {
            return -1;
        }
        World.get().count("netsdk.preview." + serial);
        Session s = new Session(Session.LIVE, userId, new StreamFormat(serial, channel, streamType), 0, 0);
        s.realCallBack = callBack;
        int handle = open(s);
        s.start();
        return handle;
    }

    private int open(Session s) {
        synchronized (mSessions) {
            s.handle = mNextHandle++;
            mSessions.put(s.handle, s);
        }
        ok();
        return s.handle;
    }

    private Session session(int handle, int kind) {
        Session s;
        synchronized (mSessions) {
            s = mSessions.get(handle);
        }
        if (s == null || s.kind != kind) {
            fail(ERR_OPERATION);
            return null;
        }
        return s;
    }

    private boolean stopSession(int handle, int kind) {
        Session s = session(handle, kind);
        if (s == null) {
            return false;
        }
        synchronized (mSessions) {
            mSessions.remove(handle);
        }
        s.halt();
        return ok();
    }

    /** The serial of the device the user id stands for when it has the channel; null (error set) otherwise. */
    private String channelOf(int userId, int channel) {
        JSONObject device = device(userId);
        if (device == null) {
            return null;
        }
        if (World.channel(device, channel) != null) {
            return device.optString("serial");
        }
        fail(ERR_CHANNEL);
        return null;
    }

    private static long millis(NET_DVR_TIME t) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(t.dwYear, t.dwMonth - 1, t.dwDay, t.dwHour, t.dwMinute, t.dwSecond);
        return c.getTimeInMillis();
    }

    // ---- helpers -----------------------------------------------------------------------------

    /**
     * The indoor station the user id was created for, checked against the world (SDK initialised,
     * user known to the native library, token still valid, device owned and online); null with
     * the matching error set otherwise.
     */
    private JSONObject indoor(int userId) {
        JSONObject device = device(userId);
        if (device == null) {
            return null;
        }
        JSONObject indoor = World.get().indoor();
        if (!device.optString("serial").equals(indoor.optString("serial"))) {
            return error(ERR_UNSUPPORTED);
        }
        return indoor;
    }

    /** The device the user id was created for, with the same checks as indoor(). */
    private JSONObject device(int userId) {
        if (!mInit) {
            return error(ERR_NOT_INIT);
        }
        byte[] serial = new byte[128];
        byte[] token = new byte[128];
        // The device serial and token come from the native library's user table. Both buffers are
        // 128 bytes, and cString stops at the first zero byte.
        if (userTable().NET_DVR_StandInGetUser(userId, serial, serial.length, token, token.length) == 0) {
            return error(ERR_CONNECT);
        }
        World w = World.get();
        String deviceSerial = cString(serial, serial.length);
        if (!w.isTokenValid(cString(token, token.length))) {
            return error(ERR_TOKEN_OVERDUE);
        }
        JSONObject device = w.device(deviceSerial);
        if (device == null) {
            return error(ERR_NO_DEVICE);
        }
        if (!device.optBoolean("added")) {
            return error(ERR_NOT_OWNER);
        }
        if (device.optInt("status", 1) != 1) {
            return error(ERR_DEVICE_OFFLINE);
        }
        return device;
    }

    private synchronized UserTable userTable() {
        if (mUserTable == null) {
            mUserTable = Native.load("hcnetsdk", UserTable.class);
        }
        return mUserTable;
    }

    private static JSONObject zone(JSONObject indoor, int no) {
        JSONArray zones = indoor.optJSONArray("zones");
        for (int i = 0; i < zones.length(); i++) {
            if (zones.optJSONObject(i).optInt("no", -1) == no) {
                return zones.optJSONObject(i);
            }
        }
        return null;
    }

    /** A door's number as the indoor station knows it (its device id and gateway index). */
    private static int doorNo(World w, JSONObject door, int index) {
        JSONObject station = w.doorStation(door.optString("serial"));
        return station == null ? index + 1 : station.optInt("no", index + 1);
    }

    private static int detectorType(String name) {
        int i = Arrays.asList(DETECTORS).indexOf(name);
        if (i >= 0) {
            return i;
        }
        return "gas".equals(name) ? 11 : "lock".equals(name) ? 14 : "water".equals(name) ? 15 : 65535;
    }

    private static String detectorName(int type) {
        if (type >= 0 && type < DETECTORS.length) {
            return DETECTORS[type];
        }
        return type == 11 ? "gas" : type == 14 ? "lock" : type == 15 ? "water" : "unknown";
    }

    /** The world keeps scene modes as home/out/sleep/custom; the device says atHome/goOut/goToBed/custom. */
    private static String sceneMode(String mode) {
        int i = Arrays.asList(WORLD_SCENES).indexOf(mode);
        return i < 0 ? mode : SCENES[i];
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        if (!m.find()) {
            return null;
        }
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String cString(byte[] b, int max) {
        int n = 0;
        while (n < max && n < b.length && b[n] != 0) {
            n++;
        }
        return new String(b, 0, n, StandardCharsets.UTF_8);
    }

    private boolean ok() {
        mLastError.set(0);
        return true;
    }

    private boolean fail(int error) {
        mLastError.set(error);
        return false;
    }

    /** Sets the error and answers null (for a call whose answer is an object). */
    private <T> T error(int error) {
        mLastError.set(error);
        return null;
    }
}
