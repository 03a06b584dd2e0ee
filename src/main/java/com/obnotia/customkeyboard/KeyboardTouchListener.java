/*
 * When a finger lifts from an EditText, shows the custom keyboard for that field if keyboardUtil
 * holds a different field or none at all. If the touched field is the one already held, it only
 * repositions that field's cursor through setKeyBoardCursorNew and logs the result.
 */
package com.obnotia.customkeyboard;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class KeyboardTouchListener implements View.OnTouchListener {
    public KeyboardUtil keyboardUtil;
    public int keyboardType = 1;

    public KeyboardTouchListener(KeyboardUtil keyboardUtil, int keyboardType) {
        this.keyboardUtil = keyboardUtil;
        this.keyboardType = keyboardType;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (keyboardUtil != null && keyboardUtil.getEd() != null && v.getId() != keyboardUtil.getEd().getId()) {
                keyboardUtil.showKeyBoardLayout((EditText) v,keyboardType);
            }else if(keyboardUtil != null && keyboardUtil.getEd() == null){
                keyboardUtil.showKeyBoardLayout((EditText) v,keyboardType);
            }else if(keyboardUtil != null){
                Log.d("keyboard", "isTrueisTrue: "+keyboardUtil.setKeyBoardCursorNew((EditText) v));
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // itself.
        return false;
    }
}
