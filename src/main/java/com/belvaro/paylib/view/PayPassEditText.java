/*
 * Numeric password field limited to six digits. Every text change goes to one listener, and a
 * second callback fires when the text reaches exactly six characters.
 */
package com.belvaro.paylib.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 定长数字密码/验证码输入框: 每次变化回调 textChanged, 输满位数时回调 textCompleted
 */
public class PayPassEditText extends EditText {
    public static final int PASS_LENGTH = 6;

    public interface TextChangedListener {
        void textChanged(CharSequence text);

        void textCompleted(CharSequence text);
    }

    private TextChangedListener textChangedListener;

    public PayPassEditText(Context context) {
        this(context, null);
    }

    public PayPassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps input at PASS_LENGTH, so the completion check below matches only
        // the full length.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASS_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made while no listener is set are dropped and are not replayed later.
                if (textChangedListener == null) {
                    return;
                }
                textChangedListener.textChanged(s);
                // textCompleted follows textChanged on every change that leaves six characters.
                // Deleting and retyping the last digit therefore fires it again.
                if (s.length() == PASS_LENGTH) {
                    textChangedListener.textCompleted(s);
                }
            }
        });
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.textChangedListener = listener;
    }
}
