package com.dalsabex.visualintercom.base.des;

import android.util.Base64;

import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Encrypts short strings (saved passwords) with a key of the given scheme ("DESede") and hands
 * them back as Base64 text; decrypt reverses it.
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
            KeySpec keySpec = new DESedeKeySpec(key.getBytes("UTF-8"));
            mKey = SecretKeyFactory.getInstance(scheme).generateSecret(keySpec);
            mCipher = Cipher.getInstance(scheme);
        } catch (Exception e) {
            throw new EncryptionException(e);
        }
    }

    public synchronized String encrypt(String text) throws EncryptionException {
        try {
            mCipher.init(Cipher.ENCRYPT_MODE, mKey);
            return Base64.encodeToString(mCipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new EncryptionException(e);
        }
    }

    public synchronized String decrypt(String text) throws EncryptionException {
        try {
            mCipher.init(Cipher.DECRYPT_MODE, mKey);
            return new String(mCipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            throw new EncryptionException(e);
        }
    }
}
