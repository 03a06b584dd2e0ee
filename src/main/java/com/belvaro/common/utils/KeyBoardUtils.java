/*
 * Connects EditText fields to a KeyboardUtil from the customkeyboard library so that touching a
 * field opens the custom keyboard. Each getKeyBoardUtils call returns a fresh instance with no
 * shared state. The init methods build a KeyboardUtil, register the vararg fields through
 * setOtherEdittext, attach touch listeners and return the util. They return null when the context
 * or dialog is null.
 */
package com.belvaro.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.obnotia.customkeyboard.KeyboardTouchListener;
import com.obnotia.customkeyboard.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class KeyBoardUtils {
    public static KeyBoardUtils getKeyBoardUtils() {
        return new KeyBoardUtils();
    }

    public List<EditText> getListEditTexts(EditText... editTexts) {
        List<EditText> editTextList = new ArrayList<>();
        if (editTexts != null) {
            for (EditText editText : editTexts) {
                editTextList.add(editText);
            }
        }
        return editTextList;
    }

    /**
     * All fields in editTextList share one OnTouchListener bound to the same util; the list's
     * elements must be non-null.
     */
    public KeyboardUtil initKeyBoard(Context context, List<EditText> editTextList, EditText... editTexts) {
        if (context != null) {
            KeyboardUtil util = new KeyboardUtil(context);
            if (editTexts != null) {
                util.setOtherEdittext(editTexts);
            }
            OnTouchListener onTouchListener = new OnTouchListener(util);
            if (editTextList != null && !editTextList.isEmpty()) {
                for (EditText editText : editTextList) {
                    editText.setOnTouchListener(onTouchListener);
                }
            }
            return util;
        }
        return null;

    }

    class OnTouchListener implements View.OnTouchListener {
        public KeyboardUtil keyboardUtil;

        public OnTouchListener(KeyboardUtil keyboardUtil) {
            this.keyboardUtil = keyboardUtil;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Acts on ACTION_UP only, after the finger lifts; the view is cast to EditText, which
            // holds because this listener is attached only to EditTexts.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (this.keyboardUtil != null) {
                    this.keyboardUtil.showKeyBoardLayout((EditText) view, 6);
                }

            }
            // Returning false leaves the event unconsumed, so the EditText still handles focus and
            // cursor placement itself.
            return false;
        }
    }

    /**
     * Dialog-based variant for a single field, using the library's KeyboardTouchListener with the
     * same argument 6 as the list path.
     */
    public KeyboardUtil initKeyBoardOne(Dialog dialog, EditText editText, EditText... editTexts) {
        if (dialog != null) {
            KeyboardUtil util = new KeyboardUtil(dialog);
            if (editTexts != null) {
                util.setOtherEdittext(editTexts);
            }
            if (editText != null) {
                editText.setOnTouchListener(new KeyboardTouchListener(util, 6));
            }
            return util;
        }
        return null;

    }

    public KeyboardUtil initKeyBoardOne(Context context, EditText editText, EditText... editTexts) {
        if (context != null) {
            KeyboardUtil util = new KeyboardUtil(context);
            if (editTexts != null) {
                util.setOtherEdittext(editTexts);
            }
            if (editText != null) {
                editText.setOnTouchListener(new KeyboardTouchListener(util, 6));
            }
            return util;
        }
        return null;

    }
}
