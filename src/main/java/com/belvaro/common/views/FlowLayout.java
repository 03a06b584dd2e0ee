/*
 * Lays children out in rows, left to right, and starts a new row whenever the next child plus its
 * horizontal margins and the right padding would pass the view's width. onMeasure measures each
 * visible child and adds up the row heights to get the view's height. onLayout repeats the same
 * wrap test on the measured sizes to place the children, so the two loops must keep identical
 * rules. Both loops cast every child's params to MarginLayoutParams, which the params overrides
 * guarantee, and children marked GONE take no space.
 */
package com.belvaro.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * @类型名称: FlowLayout.java
 * @说     明: 该类用于自定义流式layout
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measure and layout cast every child's params to MarginLayoutParams, so XML children get them
     * here and children added from code get them from the overrides below.
     */
    public ViewGroup.LayoutParams generateLayoutParams(
            AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other param types makes the ViewGroup convert them through
        // generateLayoutParams(p) when a child is added, so the casts in measure and layout hold.
        return p instanceof MarginLayoutParams;
    }

    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // maxW is the full width including padding, which is why the right padding is added into
        // the wrap test rather than subtracted here.
        int maxW = r - l;
        int padLeft = getPaddingLeft();
        int padTop = getPaddingTop();
        int padRight = getPaddingRight();
        int count = getChildCount();
        int lineH = 0;
        int left = padLeft;
        int top = padTop;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams param = (MarginLayoutParams) child
                    .getLayoutParams();
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();

            // Example: width 300, padding 10 on each side, children 120 wide with 5 px side
            // margins. The first two children end at 140 and 270, then 270+120+10+10 = 410 > 300
            // wraps the third to x 10. A first child that is too wide also takes this branch, but
            // lineH is still 0, so it stays on the first row.
            if (left + childW + param.leftMargin + param.rightMargin
                    + padRight > maxW) {
                left = padLeft;
                top += lineH;
                // Row height restarts from the wrapped child, so the previous row's height does
                // not carry over.
                lineH = childH + param.topMargin + param.bottomMargin;
            }
            lineH = Math.max(lineH, childH + param.topMargin
                    + param.bottomMargin);
            int childLeft = left + param.leftMargin;
            int childTop = top + param.topMargin;
            child.layout(childLeft, childTop, childLeft + childW, childTop
                    + childH);

            left += param.leftMargin + childW + param.rightMargin;
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize(0, …) yields 0 unless the width spec is EXACTLY, so the rows only get room
        // under an exact width.
        int width = resolveSize(0, widthMeasureSpec);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();

        int count = getChildCount();
        int line_width = 0;
        int line_height = 0;

        int x = left;
        int y = top;

        // 测量每一个child的宽和高
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            // 测量child
            child.measure(getChildMeasureSpec(widthMeasureSpec, left + right,
                    lp.width), getChildMeasureSpec(heightMeasureSpec, top
                    + bottom, lp.height));

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            int lpLeftMargin = lp.leftMargin;
            int lpRightMargin = lp.rightMargin;
            if (x + childWidth + right + lpLeftMargin + lpRightMargin > width) {
                y = y + line_height;

                line_height = childHeight + lp.topMargin + lp.bottomMargin;

                // the wrapped child starts the new line, as in onLayout
                x = left + childWidth + lpRightMargin + lpLeftMargin + 0;
            } else {
                x = x + childWidth + lpRightMargin + lpLeftMargin + 0;
            }
            line_height = Math
                    .max(line_height, childHeight + lp.topMargin + lp.bottomMargin);
        }
        line_width = width;
        // Height is the top padding plus all finished rows, the last row's height and the bottom
        // padding. For example, padding 10 and two rows of 40 give 10+40+40+10 = 100, which is
        // then clamped by resolveSize against the height spec.
        y = y + line_height + bottom;
        setMeasuredDimension(line_width, resolveSize(y, heightMeasureSpec));
    }
}
