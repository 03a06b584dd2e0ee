/*
 * Builds an encrypted envelope for a string or JSON payload. A fresh random key and IV are drawn
 * from SecureRandom, and the key's halves are swapped before use. The unswapped key and the IV are
 * placed in clear ahead of the ciphertext, so a receiver can rebuild both. lo(JSONObject) wraps
 * the result as a message with a cypher flag, and falls back to plain text with flag 0 when
 * encryption yields nothing or throws.
 */
package com.bytedance.sdk.openadsdk.api.plugin.wd;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.JProtect;

import java.security.SecureRandom;

import org.json.JSONObject;

public class wd {

    /**
     * 返回加密方式、随机密钥、随机IV与密文拼接后的字符串：
     * 3：表示加密方式
     * 随机密钥：32字符 16进制
     * IV：16字符 16进制
     * 密文：使用前后两半交换后的密钥和IV加密
     *
     * @return 3+KEY+IV+密文
     */
    @JProtect
    public static String lo(String content) {
        // Null or empty input is returned as is, so no prefix or key is attached.
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String mAPPKey = lo();
        // 生成随机密钥并交换前后两半
        String mAPPkv = lo(mAPPKey, 32);
        String mAPPIv = wd();
        String encryptStr;
        // lo.lo runs only when both the swapped key and the IV were produced; otherwise encryptStr
        // stays null.
        encryptStr = mAPPkv != null && mAPPIv != null ? lo.lo(content, mAPPIv, mAPPkv) : null;
        return "3" + mAPPKey + mAPPIv + encryptStr;
    }

    public static String lo() {
        String result = lo(16);
        // The string a.lo gives for 16 bytes must be exactly 32 characters long; any other length,
        // or null, yields null.
        if (result != null && result.length() == 32) {
            return result;
        } else {
            return null;
        }
    }

    public static String wd() {
        String result = lo(8);
        if (result != null && result.length() == 16) {
            return result;
        } else {
            return null;
        }
    }

    /**
     * Swaps the halves of a string of exactly the given length and returns null for any other
     * length; for example "abcd" with 4 becomes "cdab".
     */
    public static String lo(String input, int length) {
        // 验证输入
        if (input == null || input.length() != length) {
            return null;
        }

        // 计算一半长度
        int half = length / 2;

        // 分割前后两部分并交换
        String firstHalf = input.substring(0, half);
        String secondHalf = input.substring(half, length);

        // 拼接结果
        return secondHalf + firstHalf;
    }

    public static String lo(int byteCount) {
        SecureRandom random = a();
        try {
            byte[] randomBytes = new byte[byteCount];
            random.nextBytes(randomBytes);
            return a.lo(randomBytes);
        } catch (Exception e) {
            return null;
        }
    }

    @JProtect
    public static JSONObject lo(JSONObject jsonObject) {
        JSONObject result = new JSONObject();
        if (jsonObject == null) {
            return result;
        }
        try {
            String data = jsonObject.toString();
            String retain = lo(data);
            if (!TextUtils.isEmpty(retain)) {
                data = retain;
                result.put("message", data);
                result.put("cypher", 3);
            } else {
                JSONObject values = jsonObject;
                result.put("message", values.toString());
                result.put("cypher", 0);
            }
        } catch (Throwable e) {
            try {
                result.put("message", jsonObject.toString());
                result.put("cypher", 0);
            } catch (Throwable ignored) {
            }
        }
        return result;
    }

    public static SecureRandom a() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return SecureRandom.getInstanceStrong();
            } catch (Throwable th) {
                return new SecureRandom();
            }
        } else {
            return new SecureRandom();
        }
    }
}
