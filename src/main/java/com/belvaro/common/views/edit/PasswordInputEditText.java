/*
 * Provides a password field with a right-hand icon that switches between masked and plain text.
 * init reads the starting visibility and both icons from the PasswordInputEditText styleable, then
 * calls setPasswordVisibility. That method sets the transformation method and the matching right
 * drawable. onTouchEvent flips the state when an ACTION_UP lands on the icon area. The drawable
 * setters reapply the current state, so a new icon appears at once.
 */
package com.belvaro.common.views.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belvaro.commonlib.R;

/**
 * 支持设置密码可见性图标的EditText
 */

public class PasswordInputEditText extends AppCompatEditText {
    /**
     * The right drawable currently shown. hidImage and showImage change only its bounds.
     */
    public Drawable visibilityDrawable;
    public Drawable piVisibilityDrawable;
    public Drawable piUnVisibilityDrawable;
    public boolean piVisibility = false;

    public PasswordInputEditText(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public PasswordInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public PasswordInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public void hidImage(){
        if(this.visibilityDrawable != null) {
            // Zero bounds make the icon draw nothing while it stays the right drawable, so taps in
            // its area still toggle visibility.
            this.visibilityDrawable.setBounds(0, 0, 0, 0);
        }
    }

    public void showImage(){
        if(this.visibilityDrawable != null) {
            this.visibilityDrawable.setBounds(0, 0,this.visibilityDrawable.getMinimumWidth() , this.visibilityDrawable.getMinimumHeight());
        }
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputEditText, defStyleAttr, defStyleRes);
        piVisibility = a.getBoolean(R.styleable.PasswordInputEditText_piVisibility, false);
        piVisibilityDrawable = a.getDrawable(R.styleable.PasswordInputEditText_piVisibilityDrawable);
        piUnVisibilityDrawable = a.getDrawable(R.styleable.PasswordInputEditText_piUnVisibilityDrawable);
        a.recycle();
        setPasswordVisibility(piVisibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = getCompoundDrawables()[2];
            // 如果右边没有图片，不再处理
            if (drawable == null)
                return super.onTouchEvent(event);
            // 计算图片的位置
            Rect rect = new Rect(getWidth() - drawable.getIntrinsicWidth() - getCompoundPaddingRight(), 0,
                    getWidth(), getHeight());
            if (rect.contains(((int) event.getX()), ((int) event.getY()))) {
                this.setPasswordVisibility(!piVisibility);
                Spannable spannable = this.getText();
                if (spannable != null) {
                    // After toggling, the cursor is placed after the last character.
                    Selection.setSelection(spannable, spannable.length());
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置密码隐藏和显示
     *
     * @param piVisibility
     */
    public void setPasswordVisibility(boolean piVisibility) {
        this.piVisibility = piVisibility;
        if (piVisibility) {
            this.visibilityDrawable = piVisibilityDrawable;
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.visibilityDrawable = piUnVisibilityDrawable;
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // If no XML icon exists for this state, the right drawable already on the view is kept as
        // it is, with no change to its bounds.
        if (this.visibilityDrawable != null) {
            this.visibilityDrawable.setBounds(0, 0, this.visibilityDrawable.getMinimumWidth(), this.visibilityDrawable.getMinimumHeight());
        } else {
            this.visibilityDrawable = getCompoundDrawables()[2];
        }
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.visibilityDrawable, getCompoundDrawables()[3]);
        this.invalidate();
    }

    /**
     * Reapplies the current visibility state so the new drawable shows at once if it belongs to
     * that state.
     */
    public void setPiVisibilityDrawable(Drawable drawable) {
        this.piVisibilityDrawable = drawable;
        setPasswordVisibility(this.piVisibility);
    }

    public void setPiUnVisibilityDrawable(Drawable drawable) {
        this.piUnVisibilityDrawable = drawable;
        setPasswordVisibility(this.piVisibility);
    }
}
