/*
 * Stand-in for the cloud SDK's local phone information (com.videogo.util.LocalInfo), written from
 * the app's callers. The hardware code identifies this installation: made once and kept in the
 * stand-in's preferences. The settings the shipped SDK sources read (sign-in, server address,
 * push switches, statistics) are kept there too. No server address is set by default, so those
 * sources reach no host unless one is set.
 */
package com.videogo.util;

import android.content.Context;
import android.content.SharedPreferences;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class LocalInfo {

    private static final String PREFS = "standin_cloud";
    /** A server address set by the app; empty means none. */
    public static String CUSTOM_SERVER_URL = "";

    private static LocalInfo sInstance;
    private final Context mContext;
    private String mSessionId;

    private LocalInfo(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Called when the SDK is initialised. */
    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new LocalInfo(context);
        }
    }

    public static synchronized LocalInfo getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public synchronized String getHardwareCode() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String code = prefs.getString("hardwareCode", null);
        if (code == null) {
            code = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("hardwareCode", code).apply();
        }
        return code;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getHardwareName() {
        return Build.MODEL;
    }

    public String getVersionName() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    // ---- sign-in ----

    /** Keeps the session of a sign-in; a user name or password given is stored for a later sign-in. */
    public synchronized void setLoginInfo(String sessionId, String userName, String password) {
        mSessionId = sessionId;
        SharedPreferences.Editor editor = prefs().edit();
        if (userName != null) {
            editor.putString("userName", userName);
        }
        if (password != null) {
            editor.putString("password", password);
        }
        editor.apply();
    }

    public synchronized boolean getIsLogin() {
        return mSessionId != null && !mSessionId.isEmpty();
    }

    public String getUserName() {
        return prefs().getString("userName", "");
    }

    public String getPassword() {
        return prefs().getString("password", "");
    }

    public String getOAuth() {
        return prefs().getString("oAuth", "");
    }

    public boolean getAutoLogin() {
        return !getPassword().isEmpty();
    }

    public boolean isLogout() {
        return prefs().getBoolean("logout", false);
    }

    public void setLogout(boolean logout) {
        prefs().edit().putBoolean("logout", logout).apply();
        if (logout) {
            synchronized (this) {
                mSessionId = null;
            }
        }
    }

    public void setNextPlayPrompt(boolean prompt) {
        prefs().edit().putBoolean("nextPlayPrompt", prompt).apply();
    }

    // ---- server ----

    /** The account's area server set after a sign-in, or null. */
    public String getDomain() {
        return prefs().getString("servAddr", null);
    }

    public void setServAddr(String servAddr) {
        prefs().edit().putString("servAddr", servAddr).apply();
    }

    public String getServAddr() {
        String domain = getDomain();
        return domain == null || domain.isEmpty() ? CUSTOM_SERVER_URL : domain;
    }

    /** The fixed (non-area) server when fixed is true. */
    public String getServAddr(boolean fixed) {
        return fixed ? CUSTOM_SERVER_URL : getServAddr();
    }

    public boolean isIntl() {
        return prefs().getBoolean("intl", false);
    }

    // ---- push ----

    public boolean isMessagePush() {
        return prefs().getBoolean("messagePush", true);
    }

    public boolean isBootReceivePush() {
        return prefs().getBoolean("bootReceivePush", false);
    }

    public boolean getGCMRunning() {
        return prefs().getBoolean("gcmRunning", false);
    }

    // ---- statistics ----

    public long getmReportLastTime() {
        return prefs().getLong("reportLastTime", 0);
    }

    public void setmReportLastTime(long time) {
        prefs().edit().putLong("reportLastTime", time).apply();
    }

    /** Traffic counted this month (the month of getDate()). */
    public long getMonthFlow() {
        return prefs().getLong("monthFlow", 0);
    }

    /** The day the traffic count belongs to, as yyyyMMdd. */
    public String getDate() {
        return prefs().getString("flowDate", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }
}
