/*
 * Holds keys for intent extras and the server result codes shared by the OCR screens. getOcrKey
 * returns an empty string only when the intent itself is null; an intent without the extra yields
 * null.
 */
package com.belvaro.ocrtemplate.constans;

import android.content.Intent;

public class Constans {
    //OCR扫描KEY
    public static final String OCR_KEY = "ocr_key";

    //是否超出最大值
    public static final String KEY_IS_OUT_SIZE = "key_is_out_size";

    //OCR识别次数超出
    public static final int OCR_OUT_MAX_SIZE = 20006;

    //人脸识别次数超出
    public static final int AUTH_OUT_MAX_SIZE = 20005;

    //实名识别
    public static final int FACE_AUTH_OUT_MAX_SIZE = 20007;


    public static String getOcrKey(Intent intent) {
        if (intent == null) {
            return "";
        }
        return intent.getStringExtra(OCR_KEY);
    }
}
