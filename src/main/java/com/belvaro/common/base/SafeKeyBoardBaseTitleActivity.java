/*
 * Title-bar counterpart of SafeKeyBoardBaseActivity, with the same binding, keyboard-type and
 * back-key rules. bindEditTextsMult binds a list of fields through initKeyBoard instead, and
 * unlike bindEditTexts it never applies the adapter's keyboard type. Each bind call replaces the
 * keyboardUtil from any earlier bind, so setKeyBoardType and the back handling act on the most
 * recent binding.
 */
package com.belvaro.common.base;

import android.widget.EditText;

import com.obnotia.customkeyboard.KeyboardUtil;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.KeyBoardUtils;

import java.util.List;

/**
 * 标题安全键盘基类
 *
 */
public class SafeKeyBoardBaseTitleActivity extends BaseTitleActivity {

    /**自定义键盘*/
    public KeyboardUtil keyboardUtil;
    
    public SafeKeyBoardImplAdapter safeKeyBoardImplAdapter;

    /**
     * 绑定输入框，第一个为指定输入框
     * @param editText
     * @param editTexts 需要隐藏系统键盘的其他输入框
     */
    public void bindEditTexts(EditText editText, EditText... editTexts){
        keyboardUtil = KeyBoardUtils.getKeyBoardUtils().initKeyBoardOne(this, editText, editTexts);
        if (null != safeKeyBoardImplAdapter){
        	setKeyBoardType(editText, safeKeyBoardImplAdapter.getKeyBoardType());
        }
    }
    
    public void bindEditTextsMult(List<EditText> editTextList, EditText... editTexts){
        // No keyboard type is applied here, even when safeKeyBoardImplAdapter is set.
        keyboardUtil = KeyBoardUtils.getKeyBoardUtils().initKeyBoard(this,editTextList,editTexts);
    }

    /**
     * 返回事件，通过重写实现
     */
    @Override
    public void onBackEvent() {
        // Hides a visible keyboard instead of passing the back event on.
        if (null != keyboardUtil && keyboardUtil.isShow) {
            keyboardUtil.hideAllKeyBoard();
            return;
        }
        super.onBackEvent();
    }

    /**
     * 设置键盘类型
     * @param editText
     * @param type KeyBoardType
     */
    public void setKeyBoardType(EditText editText, int type){
        keyboardUtil.showKeyBoardLayout(editText, type);
    }
}
