/*
 * A popup list whose width comes from its widest row, not from its parent's spec. onMeasure
 * measures each adapter row, takes the widest, raises it to at least 112dp, adds horizontal
 * padding and forces that width with EXACTLY. Height is left to the superclass.
 */
package com.belvaro.common.views.overflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belvaro.common.utils.viewUtils.ViewUtil;

public class PopupMenuListView extends SuperListView {

	public Context mContext;

	public PopupMenuListView(Context context) {
		super(context);
		mContext = context;
	}
	
	public PopupMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	// 取所有子项中最大的宽度，最小为112dp
	private int measureWidth() {
		View itemView = null;
		int maxWidth = 0;
		for (int index = 0; index < getAdapter().getCount(); index++) {
			// The previous row's view is offered back as convertView, so the adapter may reuse one
			// view across rows.
			itemView = getAdapter().getView(index, itemView, this);
			if(itemView == null) {
				continue;
			}
			// UNSPECIFIED specs give each row's natural width; rows of 150 and 260 px, for
			// example, yield 260 before the minimum is applied.
			itemView.measure(0, 0);
			if (itemView.getMeasuredWidth() > maxWidth) {
				maxWidth = itemView.getMeasuredWidth();
			}
		}
		int minWidth = ViewUtil.dip2px(112.0F);
		maxWidth = maxWidth >= minWidth ? maxWidth : minWidth;
		return maxWidth;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec from the parent is ignored entirely.
		int width = measureWidth() + getPaddingLeft() + getPaddingRight();
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				heightMeasureSpec);
	}
	
}
