/*
 * Builds a new horizontal shake Animation on each call, for use as a validation-error effect.
 */
package com.obnotia.support.ui.validate;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 验证错误动画工具类
 */
public class ValidateAnimation {
    /**
     * 水平平移吧
     */
    public static Animation horizontalTranslate() {
        TranslateAnimation mAnimation = new TranslateAnimation(0, -15, 0, 0);
        // CycleInterpolator(1) swings the 0 to -15 move out and back in each 120 ms pass; with
        // three REVERSE repeats that gives four passes, about 480 ms.
        mAnimation.setInterpolator(new CycleInterpolator(1));
        mAnimation.setDuration(120);
        mAnimation.setRepeatCount(3);
        mAnimation.setRepeatMode(Animation.REVERSE);
        return mAnimation;
    }
}
