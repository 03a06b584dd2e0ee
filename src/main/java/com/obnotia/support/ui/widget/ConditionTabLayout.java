/*
 * Filter bar that collects its ConditionTabView children once inflation finishes and keeps exactly
 * one of them highlighted. A tap selects that tab, restyles all tabs, then notifies the optional
 * listener with the tab's index among the tab children.
 */
package com.obnotia.support.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.support.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件筛选
 * 包含多个ConditionTabView
 */
public class ConditionTabLayout extends LinearLayout {
    /**
     * Counts every child, including any that are not tabs.
     */
    public int mChildCounts = 0;
    public List<ConditionTabView> conditionViews = new ArrayList<>();
    public ConditionTabLayoutListener conditionTabLayoutListener;

    public ConditionTabLayout(Context context) {
        this(context, null);
    }

    public ConditionTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Indices count only ConditionTabView children, so other views do not shift them. For example,
     * children [tab, divider, tab] give indices 0 and 1. Tabs added after inflation are never
     * registered.
     */
    private void init() {
        mChildCounts = getChildCount();
        for (int i = 0; i < mChildCounts; i++) {
            if (getChildAt(i) instanceof ConditionTabView) {
                ConditionTabView conditionTabView = (ConditionTabView) getChildAt(i);
                conditionViews.add(conditionTabView);
                int finalIndex = conditionViews.size() - 1;
                conditionTabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restyling runs before the listener, so the listener already sees the new
                        // checked state.
                        selectIndex(finalIndex);
                        if (conditionTabLayoutListener != null) {
                            conditionTabLayoutListener.onConditionSelect(finalIndex);
                        }
                    }
                });
            }
        }
    }

    /**
     * Checked tabs get the theme colour and theme arrow, and the rest get grey and the plain
     * arrow. An index outside the list leaves every tab unchecked.
     */
    public void selectIndex(int selectIndex) {
        for (int i = 0; i < conditionViews.size(); i++) {
            CheckedTextView checkedTextView = conditionViews.get(i).checkedTextView;
            checkedTextView.setTextColor(selectIndex == i ? getResources().getColor(R.color.colorTheme) : Color.parseColor("#7d8698"));
            checkedTextView.setChecked(i == selectIndex);

            setDrawableRight(getContext(), checkedTextView, (i == selectIndex) ? R.drawable.arrow_bottom_theme : R.drawable.arrow_down);
        }
    }

    /**
     * 设置drawableRight
     */
    private void setDrawableRight(Context context, TextView textView, int drawableId) {
        Drawable drawableRight = context.getResources().getDrawable(drawableId);

        if (drawableRight != null) {
            // 这一步必须要做,否则不会显示.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            // Only the right drawable is set, and this clears any left, top or bottom drawables.
            textView.setCompoundDrawables(null, null, drawableRight, null);
        }
    }

    public void setConditionTabLayoutListener(ConditionTabLayoutListener conditionTabLayoutListener) {
        this.conditionTabLayoutListener = conditionTabLayoutListener;
    }

    public interface ConditionTabLayoutListener {
        void onConditionSelect(int index);
    }
}
