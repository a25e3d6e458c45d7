/*
 * Wraps javax.crypto behind a process-wide instance. Both ECB calls share aesEcb, and both CBC
 * calls share cbcKey and the IV-in-front layout. The RSA calls take the encoded bytes made by
 * RSA_GenerateKeyPair and rebuild the key objects on each call. Exceptions are caught and logged
 * inside each public method and turned into an empty result.
 */
package com.dalsabex.mobileutility;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES helpers for AesEncryptUtil, done in Java with javax.crypto.
 * <ul>
 * <li>ECB: AES-128 with the first 16 bytes of the key, PKCS5 padding, bytes in and out.</li>
 * <li>CBC: AES-256 with the SHA-256 digest of the key string as key, PKCS5 padding, a random
 * 16-byte IV put in front of the cipher text; the result is Base64 (no line breaks).</li>
 * </ul>
 * RSA (RsaEncryptUtil): 1024-bit keys, PKCS#1 padding.
 * On any failure the ECB and RSA calls return an empty array (no key pair: null) and the CBC calls an empty string.
 */
public class MobileUtility {
	private static final String TAG = "MobileUtility";
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final int AES_BLOCK_SIZE = 16;

	private static volatile MobileUtility mInstance = null;

	private MobileUtility() {
	}

	public static MobileUtility getInstance() {
		// The first check skips the lock once the instance exists. The second, under the lock,
		// keeps two threads that both saw null from making two instances. volatile makes the
		// finished instance visible to other threads.
		if (mInstance == null) {
			synchronized (MobileUtility.class) {
				if (mInstance == null) {
					mInstance = new MobileUtility();
				}
			}
		}
		return mInstance;
	}

	public byte[] AES_ECB_Encrypt(byte[] key, int keyLen, byte[] data, int dataLen) {
		return aesEcb(Cipher.ENCRYPT_MODE, key, keyLen, data, dataLen);
	}

	public byte[] AES_ECB_Decrypt(byte[] key, int keyLen, byte[] data, int dataLen) {
		return aesEcb(Cipher.DECRYPT_MODE, key, keyLen, data, dataLen);
	}

	public String AES_CBC_Encrypt(String msg, String key) {
		try {
			// A fresh IV on every call makes the same message and key give different output each
			// time; decrypt reads the IV back from the first 16 bytes.
			byte[] iv = new byte[AES_BLOCK_SIZE];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, cbcKey(key), new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(msg.getBytes(UTF8));
			// A 5-byte message pads to 16 cipher bytes, so out holds 32 bytes and the Base64 text
			// has 44 characters.
			byte[] out = new byte[iv.length + encrypted.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			Log.w(TAG, "AES_CBC_Encrypt failed", e);
			return "";
		}
	}

	public String AES_CBC_Decrypt(String encrypted, String key) {
		try {
			byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
			// Sixteen bytes or fewer can hold no more than the IV with no cipher block, so it
			// returns empty without trying to decrypt.
			if (in.length <= AES_BLOCK_SIZE) {
				return "";
			}
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, cbcKey(key), new IvParameterSpec(in, 0, AES_BLOCK_SIZE));
			// Decrypts only what follows the IV; a wrong key or damaged text usually fails the
			// padding check and lands in the catch.
			byte[] plain = cipher.doFinal(in, AES_BLOCK_SIZE, in.length - AES_BLOCK_SIZE);
			return new String(plain, UTF8);
		} catch (Exception e) {
			Log.w(TAG, "AES_CBC_Decrypt failed", e);
			return "";
		}
	}

	public RSAKeyPair RSA_GenerateKeyPair() {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			// The modulus size also sets the limit on input for each encrypt call.
			generator.initialize(1024);
			KeyPair pair = generator.generateKeyPair();
			return new RSAKeyPair(pair.getPublic().getEncoded(), pair.getPrivate().getEncoded());
		} catch (Exception e) {
			Log.w(TAG, "RSA_GenerateKeyPair failed", e);
			return null;
		}
	}

	public byte[] RSA_EncryptByPublicKey(RSAKeyPair keyPair, byte[] data, int dataLen) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(keyPair.publicKey)));
			// With PKCS#1 padding one call takes at most 128 - 11 = 117 bytes under a 1024-bit
			// key. Longer data, or a null keyPair, throws and gives an empty array.
			return cipher.doFinal(data, 0, dataLen);
		} catch (Exception e) {
			Log.w(TAG, "RSA_EncryptByPublicKey failed", e);
			return new byte[0];
		}
	}

	public byte[] RSA_DecryptByPrivateKey(RSAKeyPair keyPair, byte[] data, int dataLen) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(keyPair.privateKey)));
			return cipher.doFinal(data, 0, dataLen);
		} catch (Exception e) {
			Log.w(TAG, "RSA_DecryptByPrivateKey failed", e);
			return new byte[0];
		}
	}

	private byte[] aesEcb(int mode, byte[] key, int keyLen, byte[] data, int dataLen) {
		// A key under 16 bytes, or a dataLen outside 1..data.length, gives an empty array before
		// any cipher is built.
		if (key == null || data == null || keyLen < AES_BLOCK_SIZE || key.length < AES_BLOCK_SIZE
				|| dataLen <= 0 || dataLen > data.length) {
			return new byte[0];
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// Only the first 16 key bytes are used, so a 32-byte key acts as its first half.
			// keyLen is only checked, never read for the copy.
			cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, AES_BLOCK_SIZE), "AES"));
			// When decrypting, dataLen must be a multiple of 16, or doFinal throws and the empty
			// array is returned.
			return cipher.doFinal(data, 0, dataLen);
		} catch (Exception e) {
			Log.w(TAG, "AES ECB failed", e);
			return new byte[0];
		}
	}

	private SecretKeySpec cbcKey(String key) throws Exception {
		// A null key is hashed as an empty string. The 32-byte digest makes this AES-256, whatever
		// the length of the key string.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest((key == null ? "" : key).getBytes(UTF8));
		return new SecretKeySpec(digest, "AES");
	}
}
