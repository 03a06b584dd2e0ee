/*
 * Lays out children in a grid of mItemCount equal-width columns, with each cell's height a
 * percentage of its width. onMeasure does all the arithmetic: it derives the cell size from the
 * offered width, padding and itemSpace, gives each visible child a column and row in order, and
 * writes the cell's position and size into that child's AverageLayoutParams. onLayout only places
 * children at those stored values, so it depends on a measure pass having run first.
 */
package com.belvaro.common.views.average;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.commonlib.R;

public class AverageLayout extends ViewGroup {

	public static final String TAG = "AverageLayout";
	public static final int VIEW_MARGIN_H = 2;
	public static final int VIEW_MARGIN_V = 2;
	public static final int DEFAULT_COL_COUNT = 3;
	public static final int DEFAULT_PERCENT = 100;

	/**
	 * Pixel values: getDimension converts XML dimensions, while the fallback 2 is used as raw
	 * pixels.
	 */
	public float itemSpace = VIEW_MARGIN_H;
	public float rowSpace = VIEW_MARGIN_V;
	/**
	 * At zero or below, both onMeasure and onLayout take their empty-case branches.
	 */
	public int mItemCount = DEFAULT_COL_COUNT;
	public int widthHeightPercent = DEFAULT_PERCENT;

	public AverageLayout(Context context) {
		this(context, null);
	}

	public AverageLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AverageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context, attrs, 0, 0);
	}

	/**
	 * left and top hold the cell origin computed in onMeasure, relative to this layout.
	 */
	class AverageLayoutParams extends MarginLayoutParams {
		public int left;
		public int top;

		public AverageLayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public AverageLayoutParams(int width, int height) {
			super(width, height);
		}

		public AverageLayoutParams(android.view.ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	@Override
	public boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
		// Rejecting other params makes ViewGroup convert them through generateLayoutParams when a
		// child is added, so every child carries AverageLayoutParams, which the casts in onMeasure
		// and onLayout need.
		return p instanceof AverageLayoutParams;
	}

	public void init(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {

		if (!isInEditMode()) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.AverageLayout, 0, 0);

			itemSpace = a.getDimension(R.styleable.AverageLayout_item_space,
					VIEW_MARGIN_H);
			rowSpace = a.getDimension(R.styleable.AverageLayout_row_space,
					VIEW_MARGIN_V);
			mItemCount = a.getInt(R.styleable.AverageLayout_row_item_count,
					DEFAULT_COL_COUNT);
			widthHeightPercent = a.getInt(R.styleable.AverageLayout_widthHeightPercent, DEFAULT_PERCENT);
			// Clamped to 0..100, so a cell is never taller than it is wide.
			if(widthHeightPercent>100)
			    widthHeightPercent = DEFAULT_PERCENT;
			if(widthHeightPercent<0)
			    widthHeightPercent = 0;

			a.recycle();
		}
		System.out.println(itemSpace + ", " + rowSpace);
	}

	@Override
	public android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new AverageLayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	@Override
	public android.view.ViewGroup.LayoutParams generateLayoutParams(
			AttributeSet attrs) {
		return new AverageLayoutParams(getContext(), attrs);
	}

	@Override
	public android.view.ViewGroup.LayoutParams generateLayoutParams(
			android.view.ViewGroup.LayoutParams p) {
		return new AverageLayoutParams(p);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		Log.d(TAG, "changed = " + changed + " left = " + l + " top = " + t
				+ " right = " + r + " bottom = " + b);
		if (mItemCount > 0 && getChildCount() != 0) {
			int count = getChildCount();
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() != View.VISIBLE) {
					continue;
				}
				AverageLayoutParams lp = (AverageLayoutParams) child
						.getLayoutParams();
				// Positions and sizes come only from the params written by the last onMeasure.
				child.layout(lp.left, lp.top, lp.left + lp.width, lp.top
						+ lp.height);
			}
		} else {
			Log.d(TAG, "default layout");
		}
	}

	// 测量宽度和高度
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.d(TAG, "widthMeasureSpec="+widthMeasureSpec+",heightMeasureSpec="+heightMeasureSpec);
		// This first pass uses the parent's specs; visible children are measured again below at
		// exact cell size.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		if (mItemCount > 0 && getChildCount() != 0) {
			int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
			int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
			//payload surface : container inner width
			float containerWidth = measureWidth - getPaddingLeft()
					- getPaddingRight()
					- ((mItemCount - 1) * itemSpace);// 防止出现padding
			// Example: width 320, padding 10 per side, 3 columns and itemSpace 2 give 320 - 20 - 4
			// = 296, so itemWidth is 98 after truncation.
			int itemWidth = (int) (containerWidth / mItemCount);

			caculatedItemSize(itemWidth, widthHeightPercent);

			int childLeft = getPaddingLeft();

			int childTop = getPaddingTop();

			int childCount = getChildCount();
			int visibleChildCount = 0;//可见视图

			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() != VISIBLE) {
					continue;
				}
				AverageLayoutParams clp = (AverageLayoutParams) child
						.getLayoutParams();
				clp.width = (itemWidth > 0) ? itemWidth : clp.width;
				clp.height = (itemHeight > 0) ? itemHeight : clp.height;
				// The n-th visible child goes to column n % mItemCount, row n / mItemCount; with 3
				// columns, n = 4 lands in column 1, row 1.
				int x = visibleChildCount % mItemCount;//模拟下象限坐标 
				int y = visibleChildCount / mItemCount;
				clp.left = (int) (childLeft + x * itemWidth + x * itemSpace);
				clp.top = (int) (childTop + y * itemHeight + y * rowSpace);
				int width_spec = MeasureSpec.makeMeasureSpec(itemWidth,
						MeasureSpec.EXACTLY);
				int height_spec = MeasureSpec.makeMeasureSpec(itemHeight,
						MeasureSpec.EXACTLY);
				measureChild(child, width_spec, height_spec);

				visibleChildCount++;
			}

			int containerCount = (visibleChildCount / mItemCount);//总的行数
			//向上取整处理
			containerCount = (visibleChildCount % mItemCount == 0) ? containerCount
					: containerCount + 1;
			// Continuing the example with 10 padding top and bottom: 3 rows of 98, 2 gaps of 2 and
			// 20 padding give 318; the height spec does not cap this.
			int usedHeight = (int) ((containerCount * itemHeight) + ((containerCount - 1) * rowSpace)) + (getPaddingTop() + getPaddingBottom());//行间高度+已占用高度
			setMeasuredDimension(measureWidth, usedHeight);//视图具体大小
		} else {
			int mHeight = getPaddingBottom() + getPaddingTop();
			int mWidth = getPaddingLeft() + getPaddingRight();
			int mwM = MeasureSpec.makeMeasureSpec(mWidth,
					MeasureSpec.AT_MOST);
			int mhM = MeasureSpec.makeMeasureSpec(mHeight,
					MeasureSpec.AT_MOST);
			// View.onMeasure returns the AT_MOST size here, so the empty layout collapses to its
			// padding.
			super.onMeasure(mwM, mhM);
			Log.d(TAG, "wM="+mwM+",hM="+mhM+",W="+mWidth+",H="+mHeight);
			Log.d(TAG, "default measure");
		}

	}

	private void caculatedItemSize(int size, int percent) {
		itemLength = size;
		// Integer arithmetic: width 98 at 75 percent gives 7350 / 100 = 73.
		itemHeight = (size * percent / 100);
	}

	public int itemLength = 0;
	public int itemHeight = 0;

}
