/*
 * Holds one RSA key pair in a static field shared by all three methods. createRsaPublicKey must
 * run first: it generates a new pair, replaces any earlier one and returns its public key. The
 * encrypt and decrypt calls then use whichever pair was stored last. A null input array throws
 * NullPointerException when its length is read.
 */
package com.dalsabex.cmp.function.encryptutils;

import com.dalsabex.mobileutility.MobileUtility;
import com.dalsabex.mobileutility.RSAKeyPair;

/**
 * <p>
 * RSA加密的对外实现类
 */
public class RsaEncryptUtil {
  private static RSAKeyPair mRSAKeyPair;

  private RsaEncryptUtil() {
    throw new UnsupportedOperationException("cannot be instantiated");
  }

  /**
   * 创建RSA公钥
   *
   * @return RSA公钥
   */
  public static byte[] createRsaPublicKey() {
    mRSAKeyPair = MobileUtility.getInstance().RSA_GenerateKeyPair();
    return mRSAKeyPair.publicKey;
  }

  /**
   * RSA加密数据
   *
   * @param msgBytes 待加密
   * @return 加密后字节数组
   */
  public static byte[] encryptWithRsaPublicKey(byte[] msgBytes) {
    return MobileUtility.getInstance().RSA_EncryptByPublicKey(mRSAKeyPair, msgBytes, msgBytes.length);
  }

  /**
   * RSA解密数据
   *
   * @param encryptedMsgBytes 待解密
   * @return 解密后字节数组
   */
  public static byte[] decryptWithRsaPrivateKey(byte[] encryptedMsgBytes) {
    return MobileUtility.getInstance().RSA_DecryptByPrivateKey(mRSAKeyPair, encryptedMsgBytes, encryptedMsgBytes.length);
  }
}
