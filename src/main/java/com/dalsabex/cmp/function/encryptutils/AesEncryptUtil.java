/*
 * Static AES helpers that forward to the MobileUtility singleton. The byte-array pair, which is
 * ECB by its own docs, returns an empty array without calling MobileUtility when the key or data
 * is null or empty, or when the key is shorter than 16 bytes. Otherwise it passes the full key
 * length on. The string pair (CBC) checks only the data, returns an empty string when that is
 * empty, and lets the key through unchecked. createAesKey builds a random hex string for use as a
 * key.
 */
package com.dalsabex.cmp.function.encryptutils;

import android.text.TextUtils;
import android.util.Log;

import com.dalsabex.mobileutility.MobileUtility;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * <p>
 * AES加密的对外实现类
 */
public class AesEncryptUtil {
  private static final String TAG = "AesEncryptUtil";

  private AesEncryptUtil() {
    throw new UnsupportedOperationException("cannot be instantiated");
  }

  /**
   * 判断字节数组是否为空
   *
   * @param src 需要判断的字节数组
   * @return 空true,非空false
   */
  private static boolean isByteArrayEmpty(byte[] src) {
    return src == null || src.length == 0;
  }

  /**
   * 128位数AES加密(ECB)
   *
   * @param keyBytes 密钥（字节数组长度须 >= 16）
   * @param msgBytes 待加密的数据
   * @return 加密后的数据（字节数组）
   */
  public static byte[] encryptWith128(byte[] keyBytes, byte[] msgBytes) {
    byte[] encryptBytes;
    // Callers should test for length 0, since each rejected input yields a new empty array rather
    // than null.
    if (isByteArrayEmpty(keyBytes) || isByteArrayEmpty(msgBytes)) {
      Log.d(TAG, "encryptWith128: keyBytes or msgBytes is Empty!");
      encryptBytes = new byte[0];
    } else {
      if (keyBytes.length < 16) {
        Log.d(TAG, "秘钥长度不能少于16位");
        encryptBytes = new byte[0];
      } else {
        // A 32-byte key is passed with length 32, not cut to 16; only the lower bound is checked
        // here.
        encryptBytes = MobileUtility.getInstance().AES_ECB_Encrypt(keyBytes, keyBytes.length, msgBytes, msgBytes.length);
      }
    }
    return encryptBytes;
  }

  /**
   * 128位数AES解密(ECB)
   *
   * @param keyBytes          密钥（字节数组长度须 >= 16）
   * @param encryptedMsgBytes 加密的数据（字节数组）
   * @return 解密后的数据（字节数组）
   */
  public static byte[] decryptWith128(byte[] keyBytes, byte[] encryptedMsgBytes) {
    byte[] decryptBytes;
    if (isByteArrayEmpty(keyBytes) || isByteArrayEmpty(encryptedMsgBytes)) {
      Log.d(TAG, "decryptWith128: keyBytes or encryptedMsgBytes is Empty!");
      decryptBytes = new byte[0];
    } else {
      if (keyBytes.length < 16) {
        Log.d(TAG, "秘钥长度不能少于16位");
        decryptBytes = new byte[0];
      } else {
        decryptBytes = MobileUtility.getInstance().AES_ECB_Decrypt(keyBytes, keyBytes.length, encryptedMsgBytes, encryptedMsgBytes.length);
      }
    }
    return decryptBytes;
  }

  /**
   * 256位数AES加密(CBC)
   *
   * @param keyString 密钥
   * @param msgString 待加密的数据
   * @return 加密后的字符串
   */
  public static String encryptWith256(String keyString, String msgString) {
    String encryptMsgString;
    if (TextUtils.isEmpty(msgString)) {
      Log.d(TAG, "encryptWith256: msgString is Empty!");
      encryptMsgString = "";
    } else {
      // A null or empty keyString is not caught here and reaches AES_CBC_Encrypt as it is.
      encryptMsgString = MobileUtility.getInstance().AES_CBC_Encrypt(msgString, keyString);
    }
    return encryptMsgString;
  }


  /**
   * 256位数AES解密(CBC)
   *
   * @param keyString          密钥
   * @param encryptedMsgString 加密的数据
   * @return 解密后的字符串
   */
  public static String decryptWith256(String keyString, String encryptedMsgString) {
    String decryptMsgString;

    if (TextUtils.isEmpty(encryptedMsgString)) {
      Log.d(TAG, "decryptWith256: encryptedMsgString is Empty!");
      decryptMsgString = "";
    } else {
      decryptMsgString = MobileUtility.getInstance().AES_CBC_Decrypt(encryptedMsgString, keyString);
    }

    return decryptMsgString;
  }

  /**
   * 创建AES密钥
   *
   * @return 256位随机数的十六进制密钥
   */
  public static String createAesKey() {
    // BigInteger(256, ...) is uniform over 0 to 2^256−1, and toString(16) drops leading zeros. The
    // result therefore has at most 64 hex digits and fewer whenever the top digits are zero; for
    // example, any value below 2^252 gives 63 or fewer.
    return new BigInteger(256, new SecureRandom()).toString(16);
  }
}
