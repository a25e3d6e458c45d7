/*
 * Builds one key and one Cipher in the constructor and reuses both for every call. Both methods
 * are synchronized because each call re-initialises the shared cipher before using it. encrypt
 * lets the cipher draw the IV from a SecureRandom and puts it before the cipher text; decrypt
 * takes the first block-size bytes as the IV. Each failure is wrapped in EncryptionException.
 */
package com.dalsabex.visualintercom.base.des;

import android.util.Base64;

import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Encrypts short strings (saved passwords) with a key of the given scheme ("DESede") in CBC mode
 * under a random IV, and hands the IV and the cipher text back as Base64 text; decrypt reverses it.
 */
public class StringEncrypUtil {

    public static class EncryptionException extends Exception {
        public EncryptionException(Throwable cause) {
            super(cause);
        }
    }

    private final Cipher mCipher;
    private final SecretKey mKey;

    public StringEncrypUtil(String scheme, String key) throws EncryptionException {
        try {
            // DESedeKeySpec reads the first 24 bytes of the UTF-8 key and throws when there are
            // fewer, so a short key fails here.
            KeySpec keySpec = new DESedeKeySpec(key.getBytes("UTF-8"));
            mKey = SecretKeyFactory.getInstance(scheme).generateSecret(keySpec);
            mCipher = Cipher.getInstance(scheme + "/CBC/PKCS5Padding");
        } catch (Exception e) {
            throw new EncryptionException(e);
        }
    }

    public synchronized String encrypt(String text) throws EncryptionException {
        try {
            mCipher.init(Cipher.ENCRYPT_MODE, mKey, new SecureRandom());
            byte[] iv = mCipher.getIV();
            byte[] encrypted = mCipher.doFinal(text.getBytes("UTF-8"));
            // The copy sized to the total length puts the IV at the front; the arraycopy then
            // fills in the rest. With an 8-byte DESede IV, 5 ASCII characters pad to 8 bytes, so
            // out holds 16 bytes.
            byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new EncryptionException(e);
        }
    }

    public synchronized String decrypt(String text) throws EncryptionException {
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            // The block size equals the IV length that encrypt wrote; for DESede that is 8 bytes.
            // Input shorter than that throws and is wrapped.
            int ivLength = mCipher.getBlockSize();
            mCipher.init(Cipher.DECRYPT_MODE, mKey, new IvParameterSpec(in, 0, ivLength));
            return new String(mCipher.doFinal(in, ivLength, in.length - ivLength), "UTF-8");
        } catch (Exception e) {
            throw new EncryptionException(e);
        }
    }
}
