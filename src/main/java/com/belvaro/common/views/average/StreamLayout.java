/*
 * Flows children left to right and starts a new row when the next child would pass the right edge.
 * onMeasure walks the children to find the widest row and the total height, adding each row's
 * tallest child, rowSpace between rows and the vertical padding. onLayout repeats a similar walk
 * with the final width, placing each child at its measured size. Both walks leave itemSpace after
 * each child and return to the left padding on a new row.
 */
package com.belvaro.common.views.average;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.commonlib.R;

public class StreamLayout extends ViewGroup {

	public static final String TAG = "StreamLayout";
	/**
	 * Pixel gaps; the fallback 2 used in init is taken as raw pixels.
	 */
	public float itemSpace = VIEW_MARGIN_H;
	public float rowSpace = VIEW_MARGIN_V;
	public static final int VIEW_MARGIN_H = 2;
	public static final int VIEW_MARGIN_V = 2;

	public StreamLayout(Context context) {
		this(context, null);
	}

	public StreamLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StreamLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context, attrs, 0, 0);
	}

	public void init(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {

		if (!isInEditMode()) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.StreamLayout, 0, 0);

			itemSpace = a.getDimension(R.styleable.StreamLayout_item_space,
					VIEW_MARGIN_H);
			rowSpace = a.getDimension(R.styleable.StreamLayout_row_space,
					VIEW_MARGIN_V);

			a.recycle();
		}
		System.out.println(itemSpace + " , " + rowSpace);
	}

	@Override
	public android.view.ViewGroup.LayoutParams generateLayoutParams(
			AttributeSet attrs) {
		// MarginLayoutParams lets XML margins reach onMeasure, whose cast relies on
		// checkLayoutParams converting any other params when a child is added.
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateLayoutParams(
			android.view.ViewGroup.LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {

		Log.d(TAG, "changed = " + changed + " left = " + l + " top = " + t
				+ " right = " + r + " bottom = " + b);

		int startX = getPaddingLeft();
		int starY = getPaddingTop();
		int pR = getPaddingRight();
		int count = getChildCount();
		int maxHeight = 0;// row max
		int x = startX;
		int y = starY;
		for (int i = 0; i < count; i++) {

			View child = this.getChildAt(i);
			int cW = child.getMeasuredWidth();
			int cH = child.getMeasuredHeight();

			// next row
			if (x + cW + itemSpace + pR > r - l) {
				x = startX;
				y = (int) (y + (maxHeight + rowSpace));
				maxHeight = 0;
			}

			// The height check comes after the wrap test, so a child that wraps counts
			// toward the height of the row it starts.
			if (maxHeight <= cH) {
				maxHeight = cH;
			}

			child.layout(x, y, x + cW, y + cH);

			// next item
			x = (int) (x + (cW + itemSpace));
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.d(TAG, "widthMeasureSpec=" + widthMeasureSpec
				+ ",heightMeasureSpec=" + heightMeasureSpec);
		// Measuring first makes each child's measured size available to the row walk below.
		measureChildren(widthMeasureSpec, heightMeasureSpec);

		int pL = this.getPaddingLeft();
		int pT = this.getPaddingTop();
		int pR = this.getPaddingRight();
		int pB = this.getPaddingBottom();

		int spaceH = pL + pR;
		int spaceV = pT + pB;

		int maxWidth = 0;
		// Starting at the horizontal padding means row widths and maxWidth include it.
		int rowWidth = spaceH;// 行宽
		int maxHeight = 0;// 行 高

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		Log.d(TAG, "sizeWidth:" + widthSize);
		Log.d(TAG, "sizeHeight:" + heightSize);

		int usedHeight = spaceV;// 用去的控件高(非所有空间的高，可能只到n-1行,用左右padding+容器间行(布局是一次一次measure的过程) + 行高 得到)

		int count = getChildCount();
		// Trace with widthSize 100, no padding, itemSpace and rowSpace 2, children 40 wide and 10,
		// 20, 15 tall: the first two fit (rowWidth 42, then 84) and raise usedHeight to 10, then
		// 20; the third reaches 126 > 100, wraps and adds 15 + 2, giving 37.
		for (int i = 0; i < count; i++) {

			View child = getChildAt(i);

			LayoutParams cP = child.getLayoutParams();
			MarginLayoutParams cMP = (MarginLayoutParams) cP;

			int childWidth = child.getMeasuredWidth() + cMP.leftMargin
					+ cMP.rightMargin;// 控件宽
			int childHeight = child.getMeasuredHeight() + cMP.topMargin
					+ cMP.bottomMargin;// 控件高

			// line contributed:计算用work surface :inner width;
			float childWidthContributed = rowWidth + childWidth + itemSpace;

			Log.d(TAG, "Pre->cWidth:" + childWidth
					+ ",cHeight:" + childHeight
					+ ",start:" + rowWidth + ",end:"
					+ childWidthContributed);

			if (childWidthContributed <= widthSize) {// 注意：在一行显示完该即将显示的子控件时候，才增宽
				rowWidth = (int) childWidthContributed;

				if (maxWidth <= rowWidth) {
					// maxWidth rises only when a child joins the current row.
					maxWidth = rowWidth;
				}

				Log.d(TAG, "maxWidth:" + maxWidth);

			} else {
				// 换行
				Log.d(TAG, "start new line");
				// 行高度已确定了,高度+行高
				usedHeight = (int) (usedHeight + (childHeight + rowSpace));// 容器高度  + 行间
				Log.d(TAG, "maxHeight:" + childHeight);
				maxHeight = childHeight;// 新计算行的行高
				rowWidth = childWidth + spaceH;// 新计算行的行宽

			}// end if

			// 行高 (after the wrap test, so a wrapping child counts only toward its new row)
			if (maxHeight < childHeight) {
				usedHeight = (int) (usedHeight
						+ (childHeight - maxHeight));// 容器加上增加的高
				Log.d(TAG, "maxHeight < cHeight");
				maxHeight = childHeight;
			}

			Log.d(TAG, "rowWidth:" + rowWidth);
			Log.d(TAG, "totalHeight:" + usedHeight);
		}// end for

		int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
		switch (mWidthMode) {

		case MeasureSpec.UNSPECIFIED:
		case MeasureSpec.EXACTLY:// 宽度已固化
			break;

		case MeasureSpec.AT_MOST:// 如果布局大小小于实际需要大小
			// Under AT_MOST the width shrinks to the widest row but never exceeds the offered
			// size; EXACTLY and UNSPECIFIED keep the spec size.
			widthSize = Math.min(widthSize, maxWidth);
			break;

		default:
			widthSize = maxWidth;
			break;
		}

		this.setMeasuredDimension(widthSize, usedHeight);
	}
}
