/*
 * A floating image button. The constructor adds it to the activity's content frame at the
 * bottom-right, and onTouchEvent moves it by changing its translation while the finger drags,
 * clamped to the parent. A touch that never passes the touch slop counts as a tap and is delivered
 * through performClick to the listener set in the constructor.
 */
package com.belvaro.common.views.drgeview;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 悬浮按钮:构造时加到 Activity 内容区的右下角,可以拖动(不出父布局),
 * 点一下(没有拖动)时回调 listener。
 */
public class DragView extends ImageView {

    public float downX;
    public float downY;
    public float startTranslationX;
    public float startTranslationY;
    public boolean moved;
    public final int touchSlop;

    public DragView(Activity activity, int imageRes, View.OnClickListener listener) {
        super(activity);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        setImageResource(imageRes);
        setOnClickListener(listener);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // If the content frame is not found, the view is created but never added or shown.
        if (content != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT | Gravity.BOTTOM);
            lp.rightMargin = dp(16);
            lp.bottomMargin = dp(60);
            content.addView(this, lp);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger;
                // view-relative coordinates would shift with it.
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once |dx|+|dy| exceeds touchSlop, the gesture stays a drag until the next
                // ACTION_DOWN, even if the finger comes back.
                if (!moved && Math.abs(dx) + Math.abs(dy) > touchSlop) {
                    moved = true;
                }
                if (moved && getParent() instanceof View) {
                    View parent = (View) getParent();
                    // 平移后仍留在父布局内
                    float tx = clamp(startTranslationX + dx, -getLeft(), parent.getWidth() - getWidth() - getLeft());
                    float ty = clamp(startTranslationY + dy, -getTop(), parent.getHeight() - getHeight() - getTop());
                    setTranslationX(tx);
                    setTranslationY(ty);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                return true;
            default:
                // Other actions, including cancel, are consumed without a click.
                return true;
        }
    }

    private static float clamp(float value, float min, float max) {
        // When max is below min, as with a view larger than its parent, min wins.
        return Math.max(min, Math.min(max, value));
    }
}
