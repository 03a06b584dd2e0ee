/*
 * Wraps AESCryptor for app code, Base64-encoding the ciphertext and turning every failure into an
 * empty string. init sets the shared IV from a value looked up through ManifestUtil. The
 * Context-based encrypt and decrypt look up the key the same way on every call, while the
 * three-argument overloads take key and IV from the caller.
 */
package com.belvaro.common.encrypt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.belvaro.common.utils.ManifestUtil;


public class AESUtil {

    /**
     * Base64 without line breaks, so the encoded ciphertext is a single line; convertString
     * decodes with the same flag, making the two methods exact inverses.
     */
    public final static AESCryptor.ByteStringCoder base64Coder = new AESCryptor.ByteStringCoder() {

        @Override
        public String convertBytes(byte[] val) {
            return Base64.encodeToString(val, Base64.NO_WRAP);
        }

        @Override
        public byte[] convertString(String val) {
            return Base64.decode(val.getBytes(), Base64.NO_WRAP);
        }

    };

    /**
     * Must run before the Context-based encrypt and decrypt, otherwise they use AESCryptor's
     * default IV.
     */
    public static void init(Context context) {

        AESCryptor.init(ManifestUtil.getOS(context, ManifestUtil.getStringFromApp(context, "AGORAVT")), "UTF-8");

    }

    /**
     * The number is encrypted as its decimal text, so 42 becomes the string "42".
     */
    public static String encrypt(Context context, long value) {

        return encrypt(context, value + "");
    }

    public static String encrypt(Context context, String value) {

        // A null context or empty value skips encryption and returns "", the same result as a
        // failure, so callers cannot tell the two apart.
        if (context != null && !TextUtils.isEmpty(value)) {

            try {

                return AESCryptor.encrypt(value, ManifestUtil.getOS(context, ManifestUtil.getStringFromApp(context, "AGORAKY")), base64Coder);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String decrypt(Context context, String value) {

        if (context != null && !TextUtils.isEmpty(value)) {

            try {

                return AESCryptor.decrypt(value, ManifestUtil.getOS(context, ManifestUtil.getStringFromApp(context, "AGORAKY")), base64Coder);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Only value is checked here; a null key or iv reaches AESCryptor, the exception is caught,
     * and "" is returned.
     */
    public static String encrypt(String value, String key, String iv) {
        if (TextUtils.isEmpty(value))
            return "";
        try {
            return AESCryptor.encrypt(value, key, iv, base64Coder);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decrypt(String value, String key, String iv) {

        // Unlike the matching encrypt overload, an empty key is also rejected up front.
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
            try {
                return AESCryptor.decrypt(value, key, iv, base64Coder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

}
