/*
 * Keeps the parent's layout and only changes the layout params children receive. Default and
 * converted params are always MarginLayoutParams, so every child carries margins the layout can
 * read.
 */
package com.belvaro.common.views.flowLayoutView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 流式布局,排版沿用 com.belvaro.common.views.FlowLayout;
 * 这里补上代码添加的子控件所需的 MarginLayoutParams。
 */
public class FlowLayout extends com.belvaro.common.views.FlowLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps only the width and height of p; all margins start at zero.
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params type fails this check, so addView converts it through
        // generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }
}
