/*
 * Produces MD5 digests of strings or byte arrays, either as raw bytes or as hex text built from
 * the digit tables in ToolKitConstant. Every method catches its own exceptions and signals failure
 * with null or an empty array instead of throwing.
 */
package com.belvaro.common.encrypt;

import com.belvaro.common.constants.ToolKitConstant;

import java.security.MessageDigest;

public class MD5Util {

	public final static String hexStrings[] = { "0", "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "a", "b", "c", "d", "e", "f" };

	/**
	 * A null or empty charset falls back to the platform default encoding, so the same text can
	 * hash differently on devices with different defaults; an unknown charset name yields null.
	 */
	public static String MD5Encode(String strChars, String charset) {
		String resultString = null;
		try {
			resultString = new String(strChars);
			MessageDigest md = MessageDigest.getInstance("MD5");
			if (charset == null || "".equals(charset)) {
				resultString = toHexString(md.digest(resultString.getBytes()));
			} else {
				resultString = toHexString(md.digest(resultString
						.getBytes(charset)));
			}
		} catch (Exception ex) {
			resultString = null;
		}
		return resultString;
	}

	/**
	 * Each byte becomes two entries through byteToHex, so a 16-byte MD5 gives 32 of them.
	 */
	public static String toHexString(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			sb.append(byteToHex(b[i]));
		}
		return sb.toString();
	}

	/**
	 * Returns the 16 raw digest bytes, or an empty array rather than null on failure.
	 */
	public static byte[] getMedEncodeBytes(String strChars, String charset) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			if (charset == null || "".equals(charset)) {
				return md.digest(strChars.getBytes());
			} else {
				return md.digest(strChars.getBytes(charset));
			}
		} catch (Exception ex) {
			return new byte[0];
		}
	}

	public final static String getMessageDigest(byte[] bytes) {
		char[] hexDigits = ToolKitConstant.DIGITS_LOWER;
		try {
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			mdInst.update(bytes);
			byte[] md = mdInst.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended to int, but >>> 4 followed by & 0xf keeps only its
				// high nibble: byte 0xAB (-85) gives index 0xA here, and & 0xf on the next line
				// gives 0xB.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			return null;
		}
	}

	public static String byteToHex(byte b) {
		// Negative bytes are shifted into 0 to 255: -1 becomes 255, giving indices 15 and 15.
		int n = b;
		if (n < 0)
			n = 256 + n;
		int d1 = n / 16;
		int d2 = n % 16;
		return ToolKitConstant.DIGITS_LOWERS[d1]+ToolKitConstant.DIGITS_LOWERS[d2];
	}
}
