/*
 * A TextView badge. The target constructor styles it, hides it and calls attachTo. attachTo swaps
 * the target out of its parent for a FrameLayout holding the target and the badge, then
 * applyPosition sets gravity and margins on the badge's FrameLayout parameters. setBadgePosition
 * and setBadgeMargin store their values and reapply them, while show, hide and buff only toggle
 * visibility.
 */
package com.belvaro.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标:显示在目标控件一角的数字/文字。
 * 用 (context, target) 构造时,目标控件被换进一个 FrameLayout,角标叠在它上面;
 * 在布局中直接使用时就是一个普通的小 TextView(背景由布局指定)。
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * Any value outside the five POSITION constants falls back to top-right in applyPosition.
     */
    public int badgePosition = POSITION_TOP_RIGHT;
    public int horizontalMargin;
    public int verticalMargin;

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BadgeView(Context context, View target) {
        super(context);
        init();
        setBadgeBackgroundColor(Color.RED);
        // The badge starts hidden; callers set text and then call show or buff.
        setVisibility(View.GONE);
        attachTo(target);
    }

    private void init() {
        // 5dp is converted to pixels for the current display density and used as left and right
        // padding.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        setPadding(pad, 0, pad, 0);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
    }

    private void attachTo(View target) {
        ViewParent parent = target.getParent();
        // A target without a ViewGroup parent leaves the badge unattached and hidden.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        // The index and layout params are read before removal, so the container takes the target's
        // exact slot and sizing in the parent.
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        group.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        group.addView(container, index, lp);
        // The target fills the container, so the container keeps the target's original bounds and
        // the badge overlays them.
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        applyPosition();
    }

    private void applyPosition() {
        // Before the badge is attached, or when its parent uses other params, position and margins
        // are only stored.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // The same margin is applied on both sides of each axis, which insets the badge from
        // whichever edges its gravity uses.
        lp.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        // setLayoutParams is called again so the changed gravity and margins trigger a new layout.
        setLayoutParams(lp);
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyPosition();
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        horizontalMargin = horizontal;
        verticalMargin = vertical;
        applyPosition();
    }

    public void setBadgeBackgroundColor(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        // Each call replaces the background with a new GradientDrawable.
        setBackgroundDrawable(bg);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** 按当前文字刷新:有文字显示,空文字隐藏。 */
    public void buff() {
        // Null or empty text hides the badge, so setting "" and then calling buff clears it.
        if (getText() == null || getText().length() == 0) {
            hide();
        } else {
            show();
        }
    }
}
