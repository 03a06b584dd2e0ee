package com.obnotia.engine.utils.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showLong(final CharSequence text) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FkhUtilsEngine.getApp(), text, Toast.LENGTH_LONG).show();
            }
        });
    }
}
