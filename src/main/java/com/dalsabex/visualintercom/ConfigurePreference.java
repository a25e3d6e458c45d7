package com.dalsabex.visualintercom;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsabex.visualintercom.base.des.StringEncrypUtil;

import java.util.Calendar;

public class ConfigurePreference {

    private StringEncrypUtil mStringEncrypter = null;
    
    public static final String PREF_DEVICE_VERIFY_CODE = "device_verify_code";
    
    public static final String PREFERENCE_FILE_STRING = "system_config";

    public static final String PREFERENCE_KEY_ACCESS_TOKEN_GENERATE_TIME = "access_token_generate_time";

    public static final String PREFERENCE_KEY_IS_SHAKE_UNLOCK_ENABLE = "is_shake_unlock_enable";

    private Context mContext = null;

    private static ConfigurePreference singleton = null;

    public ConfigurePreference() {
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
        return settings.getLong(PREFERENCE_KEY_ACCESS_TOKEN_GENERATE_TIME, -1);
    }

    public void saveAccessTokenGenerateTime() {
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
            String enPw = mStringEncrypter.encrypt(password);
            SharedPreferences preference = mContext.getSharedPreferences(
                    PREF_DEVICE_VERIFY_CODE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preference.edit();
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
        editor.remove(deviceSerial);
        editor.apply();
    }
    
    public void removeAllDevicePw() {
        SharedPreferences preference = mContext.getSharedPreferences(
                PREF_DEVICE_VERIFY_CODE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.clear();
        editor.apply();
    }

}
