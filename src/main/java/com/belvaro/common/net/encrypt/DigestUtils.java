/*
 * Hashes UTF-8 text with MD5 or SHA-1 through MessageDigest and renders the digest as lowercase
 * hex via toHex, which HmacDigestUtils also reuses for its output.
 */
package com.belvaro.common.net.encrypt;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 摘要工具: 返回小写十六进制字符串
 */
public class DigestUtils {

	public enum ALGORITHM {
		MD5("MD5"),
		SHA1("SHA-1");

		/**
		 * JCA algorithm name handed to MessageDigest.getInstance; SHA1 maps to "SHA-1".
		 */
		public final String name;

		ALGORITHM(String name) {
			this.name = name;
		}
	}

	public static String encode(String text, ALGORITHM algorithm) {
		if (text == null) {
			return null;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance(algorithm.name);
			return toHex(digest.digest(text.getBytes(Charset.forName("UTF-8"))));
		} catch (Exception e) {
			// Lookup failures are rethrown unchecked, so the only null result comes from null
			// input.
			throw new IllegalStateException(e);
		}
	}

	public static String toHex(byte[] bytes) {
		StringBuilder builder = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Splits each byte into high and low nibbles; masking after the shift drops sign
			// extension, so byte -1 (0xff) gives "ff" rather than a negative digit.
			builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return builder.toString();
	}
}
