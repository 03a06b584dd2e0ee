/*
 * Number-only keyboard activity: it registers itself as the keyboard-type provider and reports
 * type 1. On binding, it adds a KeyboardTouchListener to the first field and hides the keyboard's
 * top bar, leaving only the number keys.
 */
package com.belvaro.common.base;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obnotia.customkeyboard.KeyboardTouchListener;
import com.belvaro.common.R;

public class SafeKeyBoardNumberInputActivity extends SafeKeyBoardBaseActivity implements SafeKeyBoardImplAdapter{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the adapter is already in place for any binding done from
        // then on.
        safeKeyBoardImplAdapter = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindEditTexts(EditText editText, EditText... editTexts) {
        super.bindEditTexts(editText, editTexts);
        // Only the first field gets this listener, built with the same keyboardUtil and type 1.
        editText.setOnTouchListener(new KeyboardTouchListener(keyboardUtil,getKeyBoardType()));
        //  不需要字母和汉字，仅仅需要数字键盘，故隐藏   关闭键盘layout
        keyboardUtil.getmRootView().findViewById(R.id.keyboard_view_top_rl).setVisibility(View.GONE);
    }

    @Override
    public int getKeyBoardType() {
       return 1;
    }
}
