/*
 * Keeps an OCR initialisation flag in a static field for the whole process; both accessors ignore
 * their Context argument.
 */
package com.belvaro.ocrtemplate.ui;

import android.content.Context;

public class OCRCache {
    public static boolean ocrInitState = false;
    public static String cacheTag = "orc";

    public static boolean getOCRInitState(Context context) {
        return ocrInitState;
    }

    public static void setOCRInitState(Context context, boolean ocrInitState) {
        OCRCache.ocrInitState = ocrInitState;
    }
}
