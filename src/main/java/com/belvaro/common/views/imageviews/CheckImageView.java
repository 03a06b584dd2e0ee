/*
 * An image view implementing Checkable that swaps between its original drawable and a check
 * drawable, both taken from XML attributes. It mirrors the checked state onto an optional attached
 * view, showing it when checked and hiding it otherwise. toggle and setChecked share the same
 * path.
 */
package com.belvaro.common.views.imageviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.belvaro.commonlib.R;

public class CheckImageView extends AppCompatImageView implements Checkable{

	public Drawable src;
	public Drawable checkImage;
	public boolean isChecked=false;
	public View otherToggleView;

	public void attachOtherToggleView(View otherToggleView) {
		this.otherToggleView = otherToggleView;
	}

	public CheckImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		if(attrs!=null){
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckImageView);
			checkImage = typedArray.getDrawable(R.styleable.CheckImageView_chkCheckImage);

			// Read after super has applied the layout's image, so it holds the unchecked drawable.
			this. src = getDrawable();
			isChecked=typedArray.getBoolean(R.styleable.CheckImageView_chkChecked, false);

			setChecked(isChecked);

			if(checkImage!=null&& isChecked){
				setImageDrawable(checkImage);
			}

			typedArray.recycle();
		}

	}

	/**
	 * With this constructor src and checkImage stay null until the public fields are assigned.
	 */
	public CheckImageView(Context context) {
		super(context);
	}

	@Override
	public boolean isChecked() {
		return isChecked;
	}
	@Override
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
		if(isChecked){
			setImageDrawable(checkImage);
		}else{
			setImageDrawable(src);
		}

		// Only a view attached beforehand is affected; attaching alone does not sync its
		// visibility to the current state.
		if(otherToggleView!=null){
			otherToggleView.setVisibility(isChecked?VISIBLE:GONE);
		}
	}
	@Override
	public void toggle() {
		setChecked(!isChecked());
	}
}
