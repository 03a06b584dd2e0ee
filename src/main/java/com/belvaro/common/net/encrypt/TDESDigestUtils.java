/*
 * Encrypts and decrypts strings with one fixed 3DES transformation, deriving the key from the
 * caller's string in toKey, with ciphertext carried as unwrapped Base64. Each call builds its own
 * Cipher, so calls share no cipher state. Errors go to ExceptionCollecter before null is returned.
 */
package com.belvaro.common.net.encrypt;

import android.util.Base64;

import com.belvaro.common.exception.ExceptionCollecter;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES(DESede/ECB/PKCS5Padding)加解密, 密文为Base64字符串。
 * 密钥取调用方传入字符串的UTF-8字节, 不足24字节补0, 超出截断。失败时返回null。
 */
public class TDESDigestUtils {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

	public static String encrypt(String key, String text) {
		if (key == null || text == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, toKey(key));
			// NO_WRAP keeps the Base64 output on one line; decrypt decodes with the same flag.
			return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
		} catch (Exception e) {
			ExceptionCollecter.collect(e);
			return null;
		}
	}

	public static String decrypt(String key, String text) {
		if (key == null || text == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, toKey(key));
			return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), UTF8);
		} catch (Exception e) {
			ExceptionCollecter.collect(e);
			return null;
		}
	}

	private static SecretKeySpec toKey(String key) {
		// Example: a 16-byte UTF-8 key is extended with 8 zero bytes to 24, and a 30-byte key
		// loses its last 6 bytes.
		return new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF8), 24), "DESede");
	}
}
