package com.obnotia.support.ui.validate;

import android.view.View;
import android.view.animation.Animation;

/**
 * 验证结果接口
 */

public interface IValidateResult {
    /**
     * 验证错误
     *
     * @param message 错误信息
     */
    void onValidateError(String message, View v);

    /**
     * 验证成功
     */
    void onValidateSuccess();

    /**
     * 获取验证错误时，输入框的动画
     */
    Animation onValidateErrorAnno();
}
