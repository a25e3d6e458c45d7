/*
 * Stores and reads typed key-value pairs in one private SharedPreferences file chosen by init, and
 * can AES-encrypt String values. init must run first: it records the file name and application
 * context, and it loads or creates the AES key that put and get use for Strings. Every public
 * method except init calls checkResource, which throws until init has run. All state is static, so
 * the process shares one file name, context, key and encryption flag, and a later init call
 * replaces them. Every write goes through SharedPreferences.Editor.apply().
 */
package com.dalsabex.cmp.function.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalsabex.cmp.function.encryptutils.AesEncryptUtil;

import java.util.Map;

/**
 * SharedPreferences工具类
 * <p>使用前一定要先调用{@link #init(Context, String, boolean)}进行初始化,可指定SharedPreferences文件名及是否对String内容加密,应用初次启动时生成AES密钥并加密后存入SharedPreferences
 */

public class SharedPreferenceUtil {
    /**
     * The key entry lives in the same file as the user data, so getAll() also returns it and
     * clear() writes it back after clearing.
     */
    private static final String ENCRYPT_KEY = "SP_ENCRYPT_KEY";
    private static final String FILE_NAME = "prefs_data"; // 默认缓存文件名,可通过{@link #init(Context, String, boolean)}指定

    private static String mFileName = ""; // 实际控制的SharedPreferences文件名
    private static String mEncryptKey; // AES加解密的key
    private static boolean mIsStringEncrypt = false; // 是否对存储的String做加密操作,默认不加密
    private static Context mContext;

    private SharedPreferenceUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 用于创建工具类,初始化文件名,是否加密,设置秘钥字符串
     * @param context 上下文引用
     * @param fileName 文件名
     * @param isStringEncrypt 是否加密String
     */
    public static void init(Context context, String fileName, boolean isStringEncrypt) {
        // A null or empty fileName falls back to the default file name "prefs_data".
        mFileName = TextUtils.isEmpty(fileName) ? FILE_NAME : fileName;
        // The application context is kept rather than the caller's context, so this static field
        // does not hold on to the passed context; a null context throws NullPointerException here.
        mContext = context.getApplicationContext();
        mIsStringEncrypt = isStringEncrypt;
        initKey();
    }

    /**
     * 用于初始化加解密的密钥
     */
    private static void initKey() {
        // Runs only from init, after mFileName and mContext are set, because getSharedPreferences
        // needs both. A missing or empty stored entry causes a new key to be created with
        // createAesKey and stored through encryptWith256. A non-empty entry is read back through
        // decryptWith256.
        SharedPreferences sp = mContext.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
        String key = sp.getString(ENCRYPT_KEY, "");
        if (TextUtils.isEmpty(key)) {
            // 若无生成的key,生成key,并进行加密后存储
            mEncryptKey = AesEncryptUtil.createAesKey();
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(ENCRYPT_KEY, AesEncryptUtil.encryptWith256("", mEncryptKey));
            editor.apply();
        } else {
            // 若有生成的key,直接解密后加载入内存备用
            mEncryptKey = AesEncryptUtil.decryptWith256("", key);
        }
    }

    /**
     * 获取密钥
     * @return 密钥
     */
    public static String getEncryptKey() {
        // checkResource does not look at mEncryptKey; after init it holds whatever createAesKey or
        // decryptWith256 returned.
        checkResource();
        return mEncryptKey;
    }

    /**
     * 用于put数据
     * @param key       keye
     * @param object    value,支持int，long，bolean，float，string,其他类型按toString存储
     */
    public static void put(String key, Object object) {
        checkResource();

        SharedPreferences sp = mContext.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The branch is chosen by the runtime type of object, and get must later be called with a
        // default of the same type to read it back.
        if (object instanceof String){
            // The encryption flag is read at write time, so values written while it was false stay
            // plain in the file.
            if(mIsStringEncrypt){
                String encryptedString = AesEncryptUtil.encryptWith256(mEncryptKey, (String) object);
                editor.putString(key, encryptedString);
            }else{
                editor.putString(key, (String) object);
            }
        }else if(object instanceof Integer){
            editor.putInt(key, (Integer) object);
        }else if(object instanceof Boolean){
            editor.putBoolean(key, (Boolean) object);
        }else if(object instanceof Long){
            editor.putLong(key, (Long) object);
        }else if(object instanceof Float){
            editor.putFloat(key, (Float) object);
        }else {
            // Any other type is stored as its toString() text, so it can only be read back with a
            // String default. A null object matches no instanceof test and throws
            // NullPointerException here.
            editor.putString(key, object.toString());
        }

        editor.apply();
    }

    /**
     * 用于读取数据
     * @param key           key
     * @param defaultValue  defaultValue，可以是String,Integer,Boolean,Float,Long，但必须和期望读到的类型一致,不能为null
     * @return              返回值可能是空的
     */
    public static Object get(String key, Object defaultValue) {
        checkResource();

        // The default must be non-null because its runtime type is what picks the
        // SharedPreferences getter below.
        if (defaultValue == null)
            throw new RuntimeException("defaultValue cannot be null!");

        SharedPreferences sp = mContext.getSharedPreferences(mFileName, Context.MODE_PRIVATE);

        if(defaultValue instanceof String){
            final String string = sp.getString(key, (String) defaultValue);
            // Decryption runs only when the stored text differs from the default. For example,
            // get("name", "") with no "name" entry returns "" without calling decryptWith256.
            if(mIsStringEncrypt && !string.equals(defaultValue)){ // 是加密的,是string,有数据读出
                return AesEncryptUtil.decryptWith256(mEncryptKey, string);
            }else{ // 未加密
                return string;
            }
        }else if(defaultValue instanceof Integer){
            // SharedPreferences getters throw ClassCastException when the stored value has a
            // different type, so an Integer default on a key holding a String fails here.
            return sp.getInt(key, (Integer) defaultValue);
        }else if(defaultValue instanceof Boolean){
            return sp.getBoolean(key, (Boolean) defaultValue);
        }else if(defaultValue instanceof Long){
            return sp.getLong(key, (Long) defaultValue);
        }else if(defaultValue instanceof Float){
            return sp.getFloat(key, (Float) defaultValue);
        }else {
            // Defaults of any other type return null instead of reading the file.
            return null;
        }
    }

    /**
     * 删除单条数据
     * @param key   key
     */
    public static void remove(String key) {
        checkResource();

        SharedPreferences sp = mContext.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * 清空所有数据
     */
    public static void clear() {
        checkResource();

        SharedPreferences sp = mContext.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // This also clears ENCRYPT_KEY, so the key in memory is stored again and the next
        // init() loads the same key.
        editor.clear();
        editor.putString(ENCRYPT_KEY, AesEncryptUtil.encryptWith256("", mEncryptKey));
        editor.apply();
    }

    /**
     * 查询key是否存在
     * @param key   key
     * @return      true 存在
     */
    public static boolean contains(String key) {
        checkResource();
        SharedPreferences sp = mContext.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对，String值可能为加密状态
     */
    public static Map<String, ?> getAll() {
        checkResource();
        SharedPreferences sp = mContext.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 检查是否进行了必要的初始化
     */
    private static void checkResource() {
        // mFileName starts as "", so every call before init fails this check.
        if (TextUtils.isEmpty(mFileName) ||
                mContext == null)
            throw new RuntimeException("Have you init yet?");
    }

}
