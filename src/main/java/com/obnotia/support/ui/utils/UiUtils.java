/*
 * Small view helpers: dp to pixel conversion, and styling a TextView as a colored, rounded tag
 * drawn with a GradientDrawable.
 */
package com.obnotia.support.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class UiUtils {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 0.5 dp at density 2.75 gives
        // 1.375 + 0.5 = 1.875, so 1 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 把 TextView 显示成标签：type 为 "primary"、"success"、"warning"、"error"，
     * 文字与边框用该颜色，背景为其浅色，圆角描边。未知类型按 "primary"。
     */
    public static void setTag(String type, TextView textView) {
        int color;
        if ("success".equals(type)) {
            color = 0xFF67C23A;
        } else if ("warning".equals(type)) {
            color = 0xFFE6A23C;
        } else if ("error".equals(type)) {
            color = 0xFFF56C6C;
        } else {
            color = 0xFF409EFF;
        }
        Context context = textView.getContext();
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dip2px(context, 2));
        // Math.max keeps the border at least one pixel wide on screens where half a dp would round
        // to zero.
        background.setStroke(Math.max(1, dip2px(context, 0.5f)), color);
        background.setColor(Color.argb(26, Color.red(color), Color.green(color), Color.blue(color)));
        textView.setBackground(background);
        textView.setTextColor(color);
        int h = dip2px(context, 4);
        // h / 4 uses integer division: at density 3, h is 12, so the sides get 12 px and the top
        // and bottom get 3 px.
        textView.setPadding(h, h / 4, h, h / 4);
    }
}
