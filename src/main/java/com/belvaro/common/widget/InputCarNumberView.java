/*
 * A plate-number text field for an Activity that swaps the system soft keyboard for a KeyboardView
 * popup attached to the activity window through PopupHelper. A host must call init(Activity) or
 * showKeyboardView(Activity) to store the activity; a touch before that only shows a toast. Touch
 * and focus listeners open the popup and hide any system keyboard, and losing focus dismisses it.
 * MyOnKeyboardChangedListener applies key presses to the text and sends the new text and a clamped
 * position back to the keyboard, while confirm only hides the popup.
 */
package com.belvaro.common.widget;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belvaro.common.utils.ToastUtil;
import com.parkingwang.keyboard.PopupHelper;
import com.parkingwang.keyboard.engine.KeyboardEntry;
import com.parkingwang.keyboard.engine.NumberType;
import com.parkingwang.keyboard.view.KeyboardView;
import com.parkingwang.keyboard.view.OnKeyboardChangedListener;

public class InputCarNumberView extends EditText {

    public static final NumberType NUMBER_TYPE = NumberType.AUTO_DETECT;
    /**
     * Positions sent to the keyboard never exceed 7, though the text itself may hold eight
     * characters.
     */
    public static final int MAX_INDEX = 7;
    public KeyboardView                  keyboardView;
    public MyOnKeyboardChangedListener   keyboardChangedListener;
    public InputMethodManager            inputMethodManager;
    public Activity                      activity;

    public InputCarNumberView(Context context) {
        super(context);
        init(context);
    }

    public InputCarNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {

        // The eight-character cap matches the longest text onTextKey will write.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        keyboardView = new KeyboardView(context);
        keyboardChangedListener = new MyOnKeyboardChangedListener();

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // With TYPE_NULL the system input method gets no editable text type; input comes from the
        // popup.
        setInputType(InputType.TYPE_NULL);

        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // There is no enabled check here, so every touch tries to open the popup.
                showMyKeyboardView();
                hideSystemKeyBoard();
                // Returning false leaves the touch to EditText, so focus and cursor handling still
                // happen.
                return false;
            }
        });
    }

    /**
     * 初始化
     */
    public void init(final Activity activity){
        this.activity = activity;
        // This focus request comes before the listener below is attached, so on a first call it
        // does not open the popup.
        requestFocus();

        // Hyphens are dropped before measuring: "AB-1234" gives text "AB1234" and index 6, and
        // longer text stops at 7.
        int index = 0;
        String text = getText().toString();
        if (!TextUtils.isEmpty(text)) {
            text = text.replaceAll("[-]", "");
            if (!TextUtils.isEmpty(text)) {
                index = text.length();
            }
            if (index > MAX_INDEX) {
                index = MAX_INDEX;
            }
        }

        keyboardView.update(text, index, false, NUMBER_TYPE);
        // Remove-then-add prevents a duplicate registration on repeated init or showKeyboardView
        // calls.
        keyboardView.removeKeyboardChangedListener(keyboardChangedListener);
        keyboardView.addKeyboardChangedListener(keyboardChangedListener);
        setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showMyKeyboardView();
                    hideSystemKeyBoard();
                } else {
                    hideKeyboardView(activity);
                }
            }
        });
    }

    /**
     * 显示输入法
     */
    public void showKeyboardView(final Activity activity) {
        // The argument replaces the stored activity unconditionally and must be non-null for the
        // popup call below.
        this.activity=activity;
        requestFocus();

        int index = 0;
        String text = getText().toString();
        if (!TextUtils.isEmpty(text)) {
            text = text.replaceAll("[-]", "");
            if (!TextUtils.isEmpty(text)) {
                index = text.length();
            }
            if (index > MAX_INDEX) {
                index = MAX_INDEX;
            }
        }

        keyboardView.update(text, index, false, NUMBER_TYPE);
        keyboardView.removeKeyboardChangedListener(keyboardChangedListener);
        keyboardView.addKeyboardChangedListener(keyboardChangedListener);
        PopupHelper.showToWindow(activity.getWindow(), keyboardView, false);

        setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showMyKeyboardView();
                    hideSystemKeyBoard();
                } else {
                    hideKeyboardView(activity);
                }
            }
        });

        // Runs after focus has moved here, so a system keyboard opened for this field is closed.
        hideSystemKeyBoard();
    }

    /**
     * Resyncs the keyboard after the text changes outside the popup, such as a programmatic
     * setText, since otherwise only the key callbacks update it; it uses the same hyphen stripping
     * and clamp as init.
     */
    public void notifyTextSetChanged() {
        int index = 0;
        String text = getText().toString();
        if (!TextUtils.isEmpty(text)) {
            text = text.replaceAll("[-]", "");
            if (!TextUtils.isEmpty(text)) {
                index = text.length();
            }
            if (index > MAX_INDEX) {
                index = MAX_INDEX;
            }
        }
        keyboardView.update(text, index, false, NUMBER_TYPE);
    }
    /**
     * 隐藏输入法
     */
    public void hideKeyboardView(Activity activity) {
        clearFocus();
        // Dismisses through the activity rather than its window; when the field was focused,
        // clearFocus above first fires the focus listener, which reaches this method again.
        PopupHelper.dismissFromActivity(activity);
    }

    private class MyOnKeyboardChangedListener implements OnKeyboardChangedListener {

        @Override
        public void onKeyboardChanged(KeyboardEntry entry) {
        }

        @Override
        public void onTextKey(String text) {
            String old = getText().toString();
            if (old != null) {
                old = old + text;
            }
            int index = 0;
            if (old != null) {
                index = old.length();
            }
            // Rejects the key only when the new text would pass eight characters: eight characters
            // plus one gives (9 - 1) > 7.
            if ((index - 1) > MAX_INDEX) {
                return;
            }
            setText(old);
            setSelection(index);

            if (index > MAX_INDEX) {
                index = MAX_INDEX;
            }

            keyboardView.update(old, index, false, NUMBER_TYPE);

        }

        @Override
        public void onDeleteKey() {
            // Removes the last character; an empty field stays empty and yields index 0.
            String old = getText().toString();
            if (old != null && old.length() > 0) {
                old = old.substring(0, old.length() - 1);
            }
            setText(old);

            int index = 0;
            if (old != null) {
                index = old.length();
            }
            setSelection(index);
            if (index > MAX_INDEX) {
                index = MAX_INDEX;
            }
            keyboardView.update(old, index, false, NUMBER_TYPE);
        }

        @Override
        public void onConfirmKey() {
            // Confirm only hides the popup; this class has no search callback.
            hideKeyboardView(activity);
        }
    }

    private void showMyKeyboardView(){
        if(activity==null){
            // Without a stored activity there is no window for the popup, so a toast asks the
            // caller to run init first.
            ToastUtil.showMessage("请先调用init初始化activity");
            return;
        }
          PopupHelper.showToWindow(activity.getWindow(),keyboardView,false);
    }

    private void hideSystemKeyBoard() {
        if (activity == null) {
            return;
        }
        if (inputMethodManager != null) {
            // Skipped when the input method manager reports inactive; otherwise it hides using the
            // token of the activity's focused view, which need not be this field.
            if (inputMethodManager.isActive()) {
                View currentFocusView = activity.getCurrentFocus();
                if (currentFocusView != null && currentFocusView.getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
                }
            }
        }
    }
}
