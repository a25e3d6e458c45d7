package com.dalsabex.mobileutility;

/**
 * An RSA key pair as MobileUtility makes it: the public key in X.509 form, the private key in
 * PKCS#8 form.
 */
public class RSAKeyPair {
	public byte[] publicKey;
	public byte[] privateKey;

	public RSAKeyPair(byte[] publicKey, byte[] privateKey) {
		this.publicKey = publicKey;
		this.privateKey = privateKey;
	}
}
