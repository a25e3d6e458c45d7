/*
 * Stand-in world: NOT part of the app. The in-process state that every stand-in in stubs/ shares
 * (the cloud account, the devices, the indoor station's settings, messages, Bluetooth readers).
 * It is seeded once from standin/world.json, which only the stand-ins read; what the app changes
 * through a stand-in stays here for the rest of the run. World.reset() seeds it anew (tests).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class World {

    /** Receives what the cloud pushes to the phone (the push stand-in delivers it). */
    public interface PushSink {
        void push(String payload);
    }

    private static World sWorld;
    private static PushSink sPushSink;

    private final JSONObject mRoot;
    private final Map<String, Integer> mCounters = new HashMap<String, Integer>();
    private final List<JSONObject> mAlarms = new ArrayList<JSONObject>();
    private final List<JSONObject> mLeaveMessages = new ArrayList<JSONObject>();
    private final List<JSONObject> mTransferMessages = new ArrayList<JSONObject>();
    private String mAccessToken;
    private int mNextId = 1;

    private World(JSONObject root) {
        mRoot = root;
    }

    public static synchronized World get() {
        if (sWorld == null) {
            sWorld = new World(load());
        }
        return sWorld;
    }

    /** Seeds the world anew from the settings file (the token is forgotten too). */
    public static synchronized void reset() {
        sWorld = null;
    }

    public static synchronized void setPushSink(PushSink sink) {
        sPushSink = sink;
    }

    /** Sends a push payload to the phone, if a push service is there to take it. */
    public static void push(String payload) {
        PushSink sink;
        synchronized (World.class) {
            sink = sPushSink;
        }
        if (sink != null) {
            sink.push(payload);
        }
    }

    private static JSONObject load() {
        try (InputStream in = World.class.getResourceAsStream("/standin/world.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in world settings unreadable", e);
        }
    }

    // ---- account -------------------------------------------------------------------------

    public synchronized JSONObject account() {
        return mRoot.optJSONObject("account");
    }

    /** Checks name and password; on success a new access token is issued and returned. */
    public synchronized String signIn(String userName, String password) {
        JSONObject a = account();
        if (a.optString("userName").equals(userName) && a.optString("password").equals(password)) {
            mAccessToken = "at." + UUID.randomUUID().toString().replace("-", "");
            return mAccessToken;
        }
        return null;
    }

    public synchronized boolean isTokenValid(String token) {
        return token != null && token.equals(mAccessToken);
    }

    public synchronized String accessToken() {
        return mAccessToken;
    }

    /** The cloud forgets the token (log out, or the token expired). */
    public synchronized void revokeToken() {
        mAccessToken = null;
    }

    public synchronized boolean changePassword(String userName, String oldPassword, String newPassword) {
        JSONObject a = account();
        if (!a.optString("userName").equals(userName) || !a.optString("password").equals(oldPassword)
                || newPassword == null || newPassword.isEmpty()) {
            return false;
        }
        put(a, "password", newPassword);
        return true;
    }

    // ---- devices -------------------------------------------------------------------------

    private List<JSONObject> allDevices() {
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray a = mRoot.optJSONArray("devices");
        for (int i = 0; i < a.length(); i++) {
            list.add(a.optJSONObject(i));
        }
        return list;
    }

    /** The devices that belong to the account. */
    public synchronized List<JSONObject> accountDevices() {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject d : allDevices()) {
            if (d.optBoolean("added")) {
                list.add(d);
            }
        }
        return list;
    }

    public synchronized JSONObject device(String serial) {
        for (JSONObject d : allDevices()) {
            if (d.optString("serial").equals(serial)) {
                return d;
            }
        }
        return null;
    }

    /** The device's channel of that number, or null. */
    public static JSONObject channel(JSONObject device, int no) {
        JSONArray channels = device.optJSONArray("channels");
        for (int i = 0; channels != null && i < channels.length(); i++) {
            if (channels.optJSONObject(i).optInt("no") == no) {
                return channels.optJSONObject(i);
            }
        }
        return null;
    }

    public synchronized void setAdded(String serial, boolean added) {
        JSONObject d = device(serial);
        if (d != null) {
            put(d, "added", added);
        }
    }

    /** The indoor station's settings (scene mode, zones, locks, doors, QR pass). */
    public synchronized JSONObject indoor() {
        return mRoot.optJSONObject("indoor");
    }

    public synchronized JSONArray readers() {
        return mRoot.optJSONArray("readers");
    }

    // ---- messages kept by the cloud ------------------------------------------------------

    public synchronized List<JSONObject> alarms() {
        return mAlarms;
    }

    public synchronized List<JSONObject> leaveMessages() {
        return mLeaveMessages;
    }

    public synchronized List<JSONObject> transferMessages() {
        return mTransferMessages;
    }

    public synchronized String nextId() {
        return String.valueOf(mNextId++);
    }

    // ---- cloud: records the cloud keeps for the account (read and changed by the com.videogo
    // stand-in). alarms(): {"id","serial","channel","type","time" (ms),"read","customerType",
    // "customerInfo"}; leaveMessages(): {"id","serial","time","duration" (s),"contentType" (1 voice),
    // "read"}; transferMessages(): {"id","serial","msgType","time"}. Each add... pushes the record to
    // the phone in the form the app's push receiver reads, as the cloud does, when the device is the
    // account's.

    private final Map<String, byte[]> mLeaveAudio = new HashMap<String, byte[]>();

    /** A device reports an alarm of one of its channels (customer type/info may be null); returns its id. */
    public String addAlarm(String serial, int channelNo, int alarmType, String customerType, String customerInfo) {
        JSONObject a;
        synchronized (this) {
            a = record(serial);
            put(a, "channel", channelNo);
            put(a, "type", alarmType);
            put(a, "read", false);
            put(a, "customerType", customerType);
            put(a, "customerInfo", customerInfo);
            mAlarms.add(a);
        }
        String head = "1," + cloudTime(a.optLong("time")) + "," + serial + "," + channelNo + "," + alarmType;
        pushIfAdded(serial, customerInfo == null ? head
                : head + ",,," + customerInfo + "," + customerType + "," + a.optString("id"));
        return a.optString("id");
    }

    /** A visitor leaves a voice message at a device (8 kHz mono 16-bit PCM); returns its id. */
    public String addLeaveMessage(String serial, byte[] pcm) {
        JSONObject m;
        synchronized (this) {
            m = record(serial);
            put(m, "duration", (pcm.length + 15999) / 16000);
            put(m, "contentType", 1);
            put(m, "read", false);
            mLeaveMessages.add(m);
            mLeaveAudio.put(m.optString("id"), pcm.clone());
        }
        pushIfAdded(serial, "2," + cloudTime(m.optLong("time")) + "," + serial + ",1,1");
        return m.optString("id");
    }

    public synchronized byte[] leaveMessageAudio(String id) {
        byte[] pcm = mLeaveAudio.get(id);
        return pcm == null ? null : pcm.clone();
    }

    /** A device relays an intercom message through the cloud (msgType as the device sends it); returns its id. */
    public String addTransferMessage(String serial, String msgType) {
        JSONObject t;
        synchronized (this) {
            t = record(serial);
            put(t, "msgType", msgType);
            mTransferMessages.add(t);
        }
        pushIfAdded(serial, "99," + t.optString("id"));
        return t.optString("id");
    }

    private void pushIfAdded(String serial, String payload) {
        JSONObject d = device(serial);
        if (d != null && d.optBoolean("added")) {
            push(payload);
        }
    }

    private JSONObject record(String serial) {
        JSONObject o = new JSONObject();
        put(o, "id", nextId());
        put(o, "serial", serial);
        put(o, "time", System.currentTimeMillis());
        return o;
    }

    /** The cloud's time format, local time: "yyyy-MM-dd HH:mm:ss". */
    public static String cloudTime(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                .format(new java.util.Date(millis));
    }

    // ---- counters (door openings, lift calls, ...) -----------------------------------------

    public synchronized int count(String key) {
        int n = counter(key) + 1;
        mCounters.put(key, n);
        return n;
    }

    public synchronized int counter(String key) {
        Integer n = mCounters.get(key);
        return n == null ? 0 : n;
    }

    // ---- device network SDK: the indoor station's call state and settings ------------------
    // (read and changed by the com.hikvision.netsdk stand-in; seeded from "deviceSdk")

    public static final int CALL_IDLE = 1;
    public static final int CALL_RINGING = 2;
    public static final int CALL_IN_CALL = 3;

    private int mCallStatus = CALL_IDLE;
    private String mCallerSerial;

    /** The indoor station's call status: CALL_IDLE, CALL_RINGING or CALL_IN_CALL. */
    public synchronized int callStatus() {
        return mCallStatus;
    }

    /** The door station that rang or is in the call; null when idle. */
    public synchronized String callerSerial() {
        return mCallerSerial;
    }

    /** Sets the call state, e.g. (CALL_RINGING, doorSerial) when a visitor rings; idle drops the caller. */
    public synchronized void setCall(int status, String callerSerial) {
        mCallStatus = status;
        mCallerSerial = status == CALL_IDLE ? null : callerSerial;
    }

    /** Device-SDK settings: door-station numbers and addresses, zone delay limits, scene zones, ... */
    public synchronized JSONObject deviceSdk() {
        return mRoot.optJSONObject("deviceSdk");
    }

    /** A door station's entry in deviceSdk.doorStations by serial, or null. */
    public synchronized JSONObject doorStation(String serial) {
        JSONArray a = deviceSdk().optJSONArray("doorStations");
        for (int i = 0; i < a.length(); i++) {
            if (a.optJSONObject(i).optString("serial").equals(serial)) {
                return a.optJSONObject(i);
            }
        }
        return null;
    }

    // ---- outside entries: a reader in Bluetooth range -------------------------------------

    public synchronized JSONObject reader(String address) {
        JSONArray a = readers();
        for (int i = 0; a != null && i < a.length(); i++) {
            if (a.optJSONObject(i).optString("address").equalsIgnoreCase(address)) {
                return a.optJSONObject(i);
            }
        }
        return null;
    }

    public synchronized void setReaderInRange(String address, boolean inRange) {
        JSONObject r = reader(address);
        if (r != null) {
            put(r, "inRange", inRange);
        }
    }

    public static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // ---- media: microphone, loudspeaker, what a device heard (stream / audio stand-ins) ------

    private final java.util.LinkedList<byte[]> mMicrophone = new java.util.LinkedList<byte[]>();
    private final java.util.LinkedList<byte[]> mPlayedAudio = new java.util.LinkedList<byte[]>();
    private static final int MAX_PLAYED = 200;
    private final Set<String> mTalking = new HashSet<String>();

    /** Queues sound for the phone's microphone (one frame per call). */
    public synchronized void injectMicrophone(byte[] sound) {
        mMicrophone.add(sound.clone());
    }

    /** The next queued microphone frame, or null. */
    public synchronized byte[] takeMicrophone() {
        return mMicrophone.poll();
    }

    /** The phone's loudspeaker played this (the last MAX_PLAYED frames are kept). */
    public synchronized void audioPlayed(byte[] sound) {
        mPlayedAudio.add(sound);
        if (mPlayedAudio.size() > MAX_PLAYED) {
            mPlayedAudio.removeFirst();
        }
    }

    public synchronized List<byte[]> playedAudio() {
        return new ArrayList<byte[]>(mPlayedAudio);
    }

    /** A voice talk with the device begins (one at a time per device); false when one is open already. */
    public synchronized boolean startTalk(String serial) {
        return mTalking.add(serial);
    }

    public synchronized void endTalk(String serial) {
        mTalking.remove(serial);
    }

    /** A device heard this from the phone in a voice talk (counted as "talk.heard.<serial>"). */
    public synchronized void heardAtDevice(String serial) {
        count("talk.heard." + serial);
    }
}
