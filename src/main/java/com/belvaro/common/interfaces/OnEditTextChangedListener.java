/*
 * Callback receiving the new text content after an edit.
 */
package com.belvaro.common.interfaces;

/**
 * 文本改变监听
 */

public interface OnEditTextChangedListener {

    void onEditTextChanged(String content);
}
