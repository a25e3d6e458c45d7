/*
 * Reads and writes the app's saved settings through Android SharedPreferences, using two files:
 * system_config for general settings and the login account, and a separate file keyed by device
 * serial for device passwords. Passwords in both files pass through one StringEncrypUtil created
 * in the constructor, encrypted on save and decrypted on read. Every method opens its file itself
 * and saves with apply(), which updates the in-memory values at once and writes to disk in the
 * background. getInstance creates the shared instance on first use, and that needs
 * MyApplication.getInstance() to already return a usable context.
 */
package com.dalsabex.visualintercom;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsabex.visualintercom.base.des.StringEncrypUtil;

import java.util.Calendar;
import java.util.Locale;

public class ConfigurePreference {

    /**
     * Stays null if construction fails; the password methods then fail inside their own try
     * blocks, so nothing is saved and reads return "".
     */
    private StringEncrypUtil mStringEncrypter = null;
    
    /**
     * Name of the separate preference file for device passwords, not a key inside system_config.
     */
    public static final String PREF_DEVICE_VERIFY_CODE = "device_verify_code";
    
    public static final String PREFERENCE_FILE_STRING = "system_config";

    public static final String PREFERENCE_KEY_ACCESS_TOKEN_GENERATE_TIME = "access_token_generate_time";

    public static final String PREFERENCE_KEY_IS_SHAKE_UNLOCK_ENABLE = "is_shake_unlock_enable";

    public static final String PREFERENCE_KEY_AUTO_LOGIN = "auto_login";

    public static final String PREFERENCE_KEY_LOGIN_USERNAME = "login_username";

    public static final String PREFERENCE_KEY_LOGIN_PASSWORD = "login_password";

    /**
     * Stored as a boolean; true means the saved language was Chinese.
     */
    public static final String PREFERENCE_KEY_LAST_LANGUAGE = "last_language_is_chinese";

    private Context mContext = null;

    private static ConfigurePreference singleton = null;

    public ConfigurePreference() {
        // The context comes from MyApplication, so no caller context is needed and this cannot run
        // before that object exists.
        mContext = MyApplication.getInstance();
        try {
            mStringEncrypter = new StringEncrypUtil("DESede", "DESEDE_KEY_PLACEHOLDER_DESEDE_KEY_PLACEHOLDER");
        } catch (StringEncrypUtil.EncryptionException e) {
            e.printStackTrace();
        }
    }

    public static ConfigurePreference getInstance() {
        if (singleton == null) {
            singleton = new ConfigurePreference();
        }
        return singleton;
    }

    public long getAccessTokenGenerateTime() {
        SharedPreferences settings = mContext.getSharedPreferences(
                PREFERENCE_FILE_STRING, Context.MODE_PRIVATE); 
        // -1 means no generation time has been saved yet.
        return settings.getLong(PREFERENCE_KEY_ACCESS_TOKEN_GENERATE_TIME, -1);
    }

    public void saveAccessTokenGenerateTime() {
        // Saves the current time as milliseconds since the epoch, the same instant
        // System.currentTimeMillis() would give.
        Calendar c = Calendar.getInstance();
        long generateTime = c.getTimeInMillis();
        SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_FILE_STRING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PREFERENCE_KEY_ACCESS_TOKEN_GENERATE_TIME, generateTime);
        editor.apply();
    }

    public boolean isShakeUnlockEnable() {
        SharedPreferences settings = mContext.getSharedPreferences(PREFERENCE_FILE_STRING, Context.MODE_PRIVATE);
        // Defaults to off until a status has been saved.
        return settings.getBoolean(PREFERENCE_KEY_IS_SHAKE_UNLOCK_ENABLE, false);
    }

    public void saveShakeUnlockEnableStatus(boolean isEnable) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_FILE_STRING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREFERENCE_KEY_IS_SHAKE_UNLOCK_ENABLE, isEnable);
        editor.apply();       
    }
    
    public void saveDevicePw(String deviceSerial, String password) {
        try {
            // Encryption runs before anything is written, so if it throws, the earlier stored
            // password for this serial stays as it was.
            String enPw = mStringEncrypter.encrypt(password);
            SharedPreferences preference = mContext.getSharedPreferences(
                    PREF_DEVICE_VERIFY_CODE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preference.edit();
            // The device serial is the key, so saving again for the same serial replaces the
            // earlier password.
            editor.putString(deviceSerial, enPw);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public String getDevicePw(String deviceSerial) {
        String password = "";
        try {
            SharedPreferences preference = mContext.getSharedPreferences(
                    PREF_DEVICE_VERIFY_CODE, Context.MODE_PRIVATE);
           
            String enPw = preference.getString(deviceSerial, "");
            // With no entry, "" is passed to decrypt; its result, or "" if it throws, is what the
            // caller gets.
            password = mStringEncrypter.decrypt(enPw);
           
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return password;
    }
    
    public void removeDevicePw(String deviceSerial) {
        SharedPreferences preference = mContext.getSharedPreferences(
                PREF_DEVICE_VERIFY_CODE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        // Removing a serial that has no entry changes nothing.
        editor.remove(deviceSerial);
        editor.apply();
    }
    
    public void removeAllDevicePw() {
        SharedPreferences preference = mContext.getSharedPreferences(
                PREF_DEVICE_VERIFY_CODE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        // Clears only the device-password file; the system_config settings, including the login
        // account, stay.
        editor.clear();
        editor.apply();
    }

    public boolean getAutoLoginState() {
        SharedPreferences settings = mContext.getSharedPreferences(PREFERENCE_FILE_STRING, Context.MODE_PRIVATE);
        return settings.getBoolean(PREFERENCE_KEY_AUTO_LOGIN, false);
    }

    public void saveAutoLoginState(boolean autoLogin) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_FILE_STRING, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(PREFERENCE_KEY_AUTO_LOGIN, autoLogin).apply();
    }

    public String getLoginUsername() {
        SharedPreferences settings = mContext.getSharedPreferences(PREFERENCE_FILE_STRING, Context.MODE_PRIVATE);
        // Returns "" when no username has been saved.
        return settings.getString(PREFERENCE_KEY_LOGIN_USERNAME, "");
    }

    /** The saved password, kept encrypted like the device passwords; "" when none. */
    public String getLoginPassword() {
        String password = "";
        try {
            SharedPreferences settings = mContext.getSharedPreferences(PREFERENCE_FILE_STRING, Context.MODE_PRIVATE);
            String enPw = settings.getString(PREFERENCE_KEY_LOGIN_PASSWORD, "");
            // Unlike getDevicePw, decrypt is never called when nothing is stored.
            if (!enPw.isEmpty()) {
                password = mStringEncrypter.decrypt(enPw);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return password;
    }

    public void saveAccountInfo(String userName, String password) {
        try {
            SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_FILE_STRING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PREFERENCE_KEY_LOGIN_USERNAME, userName);
            // Both values share one editor: if encrypt throws, apply() is never reached, so
            // neither the username nor the password is saved.
            editor.putString(PREFERENCE_KEY_LOGIN_PASSWORD, mStringEncrypter.encrypt(password));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** True when the last language is Chinese (China server, SMS codes); the phone's language until one is saved. */
    public boolean getLastLanguageState() {
        SharedPreferences settings = mContext.getSharedPreferences(PREFERENCE_FILE_STRING, Context.MODE_PRIVATE);
        // Compares only language codes, so any Chinese locale, such as zh_CN or zh_TW, gives true
        // while nothing is saved.
        return settings.getBoolean(PREFERENCE_KEY_LAST_LANGUAGE,
                Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage()));
    }

}
