package com.syvatix.aphone.baseapp.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

/**
 * AES 加密, for what the app keeps on the device (the last login password).
 */
public class AESEncryptor {

	/** The key is the MD5 of this seed (16 bytes, AES-128). */
	private static final String SEED = "com.syvatix.aphone.baseapp";

	/** AES of the text's UTF-8 bytes, as Base64. */
	public static String encrypt(String text) throws Exception {
		// The key comes from the fixed seed alone, so changing SEED leaves values stored earlier
		// unreadable.
		byte[] key = MessageDigest.getInstance("MD5").digest(SEED.getBytes("UTF-8"));
		// ECB with PKCS5 padding always adds 1 to 16 bytes: a 5-byte text gives 16 bytes, 24
		// Base64 characters. A null text throws.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		// NO_WRAP keeps the Base64 on one line.
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
