/*
 * A ListView that is measured tall enough to show every row at once, so the list itself has
 * nothing left to scroll.
 */
package com.belvaro.common.views.listviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不带滚动条ListView
 * 
 *
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest size a MeasureSpec can hold, with AT_MOST, so the list reports the full
		// height of its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
