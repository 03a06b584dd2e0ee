/*
 * Computes an HMAC over UTF-8 data, using the enum constant's name as both the Mac algorithm and
 * the key algorithm, and returns lowercase hex through DigestUtils.toHex; any failure, including a
 * null key or data, surfaces as IllegalStateException.
 */
package com.belvaro.common.net.encrypt;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC签名工具: 返回小写十六进制字符串
 */
public class HmacDigestUtils {

	public enum ALGORITHM {
		HmacMD5
	}

	public static String encode(String data, String key, ALGORITHM algorithm) {
		try {
			Charset utf8 = Charset.forName("UTF-8");
			Mac mac = Mac.getInstance(algorithm.name());
			mac.init(new SecretKeySpec(key.getBytes(utf8), algorithm.name()));
			return DigestUtils.toHex(mac.doFinal(data.getBytes(utf8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
