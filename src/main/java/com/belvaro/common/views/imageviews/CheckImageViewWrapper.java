/*
 * Adds checked-state behaviour to a plain ImageView without subclassing it. It holds two drawable
 * resource ids, swaps between them on setChecked, toggles on every click of the image, and shows
 * an optional attached view only while checked.
 */
package com.belvaro.common.views.imageviews;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * 简单封装  ImageView
 *
 */
public class CheckImageViewWrapper implements Checkable {

	public int src;
	public int checkImage;
	public ImageView imageView;
	public boolean isChecked=false;
	public View otherToggleView;

	public void attachOtherToggleView(View otherToggleView) {
		this.otherToggleView = otherToggleView;
	}

	/**
	 * The image is not set here, so it keeps its current drawable until the first setChecked or
	 * click, while isChecked starts false.
	 */
	public CheckImageViewWrapper(ImageView imageView, int src, int checkImage) {
		this.imageView = imageView;
		this.src = src;
		this.checkImage = checkImage;

		// Replaces any click listener already set on the image view.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
	}

	@Override
	public boolean isChecked() {
		return isChecked;
	}
	@Override
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
		if(isChecked){
			imageView.setImageResource(checkImage);
		}else{
			imageView.setImageResource(src);
		}

		if(otherToggleView!=null){
			otherToggleView.setVisibility(isChecked?View.VISIBLE:View.GONE);
		}
	}
	@Override
	public void toggle() {
		setChecked(!isChecked());
	}

}
