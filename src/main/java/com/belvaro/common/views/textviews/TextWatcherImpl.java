/*
 * Base TextWatcher that funnels afterTextChanged into the overridable doAfterTextChanged. The call
 * is skipped while manualLock is set, or while an earlier call is still inside its handler with
 * textLocked raised. A subclass returns true from shouldLockOnProc so that edits it makes to the
 * Editable, which fire afterTextChanged again, are ignored instead of recursing.
 */
package com.belvaro.common.views.textviews;

import android.text.Editable;
import android.text.TextWatcher;

public class TextWatcherImpl implements TextWatcher {
    //标志是否开启锁
    public boolean manualLock  = false;
    //标志是否return
    public boolean textLocked  = false;

    public void setManualLock(boolean manual){
        manualLock = manual;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The finally block clears textLocked even if the handler throws, so one failure does not
        // block later changes.
        if(!manualLock && !textLocked){
            try {
                lockTextChange();
                doAfterTextChanged(s);
            } finally {
                unLockTextChange();
            }
        }
    }

    public void lockTextChange() {
        textLocked = shouldLockOnProc();
    }

    public void unLockTextChange() {
        textLocked = false;
    }

    /**
     * 是否接受本次文本修改，默认接受
     * @param editable 修改后的 editable
     * @return true：接受
     */
    public boolean acceptTextChanged(Editable editable){
        return true;
    }

    /**
     * 处理期间是否加锁，防止无限递归
     * @return false：不锁; true：锁住
     */
    public boolean shouldLockOnProc() {
        return false;
    }

    /**
     * 对afterTextChanged进行锁定处理
     * @param editable 要编辑的文本
     */
    public void doAfterTextChanged(Editable editable){
    }
}
