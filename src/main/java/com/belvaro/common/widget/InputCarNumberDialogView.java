/*
 * A plate-number text field for use inside a Dialog that replaces the system soft keyboard with a
 * KeyboardView shown by PopupHelper on the dialog's window. The host calls init(Dialog) or
 * showKeyboardView(Dialog) to store the dialog in activity. Until then a touch only raises a
 * toast, since showMyKeyboardView and hideSystemKeyBoard both need the dialog. Key presses arrive
 * in MyOnKeyboardChangedListener, which edits the text, moves the cursor to the end and sends the
 * new text and a clamped index back to the keyboard. Confirm hides the popup and forwards to the
 * listener set by setOnSearchBtnClick.
 */
package com.belvaro.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belvaro.common.utils.ToastUtil;
import com.parkingwang.keyboard.PopupHelper;
import com.parkingwang.keyboard.engine.KeyboardEntry;
import com.parkingwang.keyboard.engine.NumberType;
import com.parkingwang.keyboard.view.KeyboardView;
import com.parkingwang.keyboard.view.OnKeyboardChangedListener;

public class InputCarNumberDialogView extends AppCompatEditText {

    /**
     * Highest index passed to the keyboard; positions past it are clamped to 7, while the guard in
     * onTextKey still lets the text reach eight characters, matching the length filter in init.
     */
    public static final int MAX_INDEX = 7;
    public static final NumberType NUMBER_TYPE = NumberType.AUTO_DETECT;
    public KeyboardView                  keyboardView;
    public MyOnKeyboardChangedListener   keyboardChangedListener;
    public InputMethodManager            inputMethodManager;
    public Dialog 						activity;
    public View.OnClickListener         listener;
    /**
     * Read by the touch listener; false makes every touch consumed, so the popup never opens from
     * a touch.
     */
    public  boolean enabled=true;//设定是否可用

    /**
     * Set true by showMyKeyboardView and false by hideKeyboardView.
     */
    public boolean mIsShow;

    public InputCarNumberDialogView(Context context) {
        super(context);
        init(context);
    }

    public InputCarNumberDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(final Context  context) {

        // Caps the text at eight characters, one more than MAX_INDEX, so the longest text
        // onTextKey writes still fits.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        keyboardView = new KeyboardView(context);
        keyboardChangedListener = new MyOnKeyboardChangedListener();

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // TYPE_NULL keeps the system input method from treating the field as editable text,
        // leaving the popup keyboard as the input path.
        setInputType(InputType.TYPE_NULL);

        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so a disabled field neither gains focus nor
                // opens the popup.
                if(!enabled) return true;
                showMyKeyboardView();
                hideSystemKeyBoard();
                // Returning false lets EditText still process the touch, so it takes focus and
                // places the cursor as usual.
                return false;
            }
        });
    }
    //设定是否可用，在设定成不可用后，用touch无效
    @Override
    public void setEnabled(boolean isEnabled)
    {
        this.enabled=isEnabled;
        // The super call keeps the normal disabled state of the view; the flag alone only blocks
        // the touch path.
        super.setEnabled(isEnabled);

    }

    /**
     * 返回车牌号
     * @return 车牌号
     */
    public String getPlateNo(){
        return getText().toString();
    }

    /**
     * 初始化
     */
    public void init(final Dialog hostDialog){
        activity = hostDialog;
        // Focus is requested before the focus listener below is attached, so on a first call this
        // does not open the popup; it first appears on a later touch or focus change.
        requestFocus();

        // The start index is the text length without hyphens, clamped to MAX_INDEX: "AB-12345"
        // becomes "AB12345" with index 7, and an empty field gives "" and 0.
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
        // Removing before adding keeps a single registration when init or showKeyboardView runs
        // again, so each key is not applied twice.
        keyboardView.removeKeyboardChangedListener(keyboardChangedListener);
        keyboardView.addKeyboardChangedListener(keyboardChangedListener);
        setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showMyKeyboardView();
                    hideSystemKeyBoard();
                } else {
                    // Losing focus dismisses the popup from the dialog passed to init, captured by
                    // this listener.
                    hideKeyboardView(hostDialog);
                }
            }
        });
    }

    /**
     * 显示输入法
     */
    public void showKeyboardView(final Dialog  activity) {
        // A null argument keeps the dialog stored earlier, so the popup call below then relies on
        // an earlier init.
        if (activity != null) {
            this.activity = activity;
        }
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
        // Shown directly rather than through showMyKeyboardView, so mIsShow is not changed here.
        PopupHelper.showToWindow(this.activity.getWindow(), keyboardView,false);


        setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showMyKeyboardView();
                    hideSystemKeyBoard();
                } else {
                    hideKeyboardView(InputCarNumberDialogView.this.activity);
                }
            }
        });

        // Done last, after focus has moved to this field, so any system keyboard opened for it is
        // closed.
        hideSystemKeyBoard();
    }

    /**
     * 隐藏输入法
     */
    public void hideKeyboardView(Dialog activity) {
        // When the field is focused, clearFocus fires the focus listener, which reaches this
        // method again before the dismissal below runs.
        clearFocus();
        PopupHelper.dismissFromWindow(activity.getWindow());
        mIsShow=false;
    }

    /**
     * Receives keyboard events and keeps the field text and the keyboard's text and index in step.
     */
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
            // Allows up to eight characters: with seven present, one more gives index 8 and (8 -
            // 1) > 7 fails, so it is written; with eight present the new length 9 returns early
            // and the key is dropped.
            if ((index - 1) > MAX_INDEX) {
                return;
            }
            setText(old);
            // The cursor goes to the end because input only ever appends or removes the last
            // character.
            setSelection(index);

            // After writing, an eight-character text is reported to the keyboard at index 7.
            if (index > MAX_INDEX) {
                index = MAX_INDEX;
            }

            keyboardView.update(old, index, false, NUMBER_TYPE);

        }

        @Override
        public void onDeleteKey() {
            String old = getText().toString();
            // Deleting on an empty field leaves it empty and sends index 0 to the keyboard.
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
            hideKeyboardView(activity);
            if (listener != null) {
                // The search listener receives a null View, so it must not rely on its argument.
                listener.onClick(null);
            }
        }
    }

    private void showMyKeyboardView(){
        if(activity==null){
            // Without a stored dialog there is no window to attach the popup to, so a toast asks
            // the caller to run init first.
            ToastUtil.showMessage("请先调用init初始化activity");
            return;
        }
        this.mIsShow=true;
          PopupHelper.showToWindow(activity.getWindow(),keyboardView,false);

    }

    private void hideSystemKeyBoard() {
        if (activity == null) {
            return;
        }
        if (inputMethodManager != null) {
            // Hides only through the window token of the dialog's currently focused view; with no
            // focused view or no token nothing is hidden.
            if (inputMethodManager.isActive()) {
                View currentFocusView = activity.getCurrentFocus();
                if (currentFocusView != null && currentFocusView.getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * 监听搜索按钮点击
     */
    public void setOnSearchBtnClick(View.OnClickListener listener){
        this.listener = listener;
    }

}
