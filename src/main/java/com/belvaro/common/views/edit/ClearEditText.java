/*
 * Provides an EditText with a right-hand clear icon that shows only while the field has focus and
 * holds text, and empties the field when tapped. init takes the XML right drawable or a fallback,
 * gives it bounds, and registers the view as its own focus and text listener. Focus changes, text
 * changes and setClearIconVisible all go through updateClearIconVisible, which rebuilds the
 * compound drawables. A static helper also builds a horizontal shake animation.
 */
package com.belvaro.common.views.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.commonlib.R;

public class ClearEditText extends AppCompatEditText implements
		View.OnFocusChangeListener, TextWatcher {
	/**
	 * Bounds are set once in init, because setCompoundDrawables uses the drawable's existing
	 * bounds rather than its intrinsic size.
	 */
	public Drawable mClearDrawable;

	/**
	 * When false, updateClearIconVisible always removes the icon, whatever the focus or text.
	 */
	public boolean ClearDrawableVisibility = true;
	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Index 2 of getCompoundDrawables is the right drawable (left, top, right, bottom).
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(
					R.drawable.emotionstore_progresscancelbtn);
		}
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
		updateClearIconVisible(false);
		// A later external setOnFocusChangeListener call replaces this one, and the icon would
		// then stop reacting to focus.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			updateClearIconVisible(getText().length() > 0);
		} else {
			updateClearIconVisible(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		updateClearIconVisible(s.length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	private void updateClearIconVisible(boolean visible) {

		if(ClearDrawableVisibility) {
			Drawable mDrawableRight = null;

			if (visible) {
				mDrawableRight = mClearDrawable;
			}
			// Without focus the icon is hidden even if visible was true.
			if (!hasFocus()) {
				mDrawableRight = null;
			}
			setCompoundDrawables(getCompoundDrawables()[0],
					getCompoundDrawables()[1],
					mDrawableRight,
					getCompoundDrawables()[3]);
		}else {
			setCompoundDrawables(getCompoundDrawables()[0],
					getCompoundDrawables()[1],
					null,
					getCompoundDrawables()[3]);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only an icon that is currently shown can clear the text; when it is hidden, taps fall
		// straight through.
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Only the horizontal position is checked. For example, with width 300, right
				// padding 20 and a 40 px icon, an ACTION_UP with x between 240 and 280 clears the
				// field.
				boolean touchable = event.getX() > (getWidth()
						- getPaddingRight() - mClearDrawable.getIntrinsicWidth())
						&& (event.getX() < ((getWidth() - getPaddingRight())));

				if (touchable) {
					this.setText("");
				}
			}
		}

		// The superclass still receives every event, including a tap that cleared the text, so
		// normal cursor and focus handling runs.
		return super.onTouchEvent(event);
	}

	/**
	 * 设置删除图标是否显示
	 * @param visibility
     */
	public void setClearIconVisible(boolean visibility)
	{
		ClearDrawableVisibility = visibility;
		updateClearIconVisible(visibility);
	}

	@Override
	public void setEnabled(boolean isEnable) {
		// Enabling shows the clear icon logic again and disabling hides it. Clickability is set
		// through ViewUtil.
		setClearIconVisible(isEnable);
		ViewUtil.setViewClickable(this, isEnable);
	}

	/**
	 * 抖动动画
	 * @param counts
     * @return
     */
	public static Animation shakeAnimation(int counts){
		// Moves the view up to 10 px right and back. CycleInterpolator repeats this counts times
		// within the 1000 ms duration.
		Animation translateAnimation=new TranslateAnimation(0, 10, 0, 0);

		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

	public void setShakeAnimation(){
		this.setAnimation(shakeAnimation(5));
	}

}
