/*
 * Thin wrappers over android.util.Base64. decode uses the DEFAULT flags, and encode uses NO_WRAP
 * so the output has no line breaks.
 */
package com.belvaro.paylib.paylogic;

/**
 * Base64编解码, 供 SignUtils 处理密钥和签名
 */
public class Base64 {

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
