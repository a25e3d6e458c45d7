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
import java.util.List;
import java.util.Map;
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

    public synchronized List<JSONObject> allDevices() {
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

    // ---- outside entries: a reader in Bluetooth range, a push as the cloud sends it --------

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

    /** A push with the text shown to the user and the app's payload (the "ext" the app parses). */
    public static void pushMessage(String message, String ext) {
        JSONObject payload = new JSONObject();
        put(payload, "message", message);
        put(payload, "ext", ext);
        push(payload.toString());
    }

    public static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
