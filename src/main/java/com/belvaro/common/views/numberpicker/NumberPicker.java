/*
 * Wraps the value-change listener so that callbacks receive this subclass instead of the platform
 * NumberPicker, which saves callers a cast.
 */
package com.belvaro.common.views.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 数字/文字滚轮,基于系统 NumberPicker;值变化监听的回调参数是本类。
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An overload, not an override, because the parameter is this class's own interface; each call
     * replaces the earlier wrapper on the platform picker.
     */
    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }
}
