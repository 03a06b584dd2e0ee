/*
 * Pull-to-refresh container with two children: the content, which is the first child that isn't
 * the header, and the header. A single offset drives layout: the content is placed offset pixels
 * down and the header sits directly above it, so setOffset plus requestLayout moves both. Touches
 * are intercepted only while the content cannot scroll up. Drag distance is halved into offset. On
 * release the layout either holds at header height and calls onRefresh, or snaps back to 0.
 * setRefreshing(false) ends a refresh.
 */
package com.belvaro.shipper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 下拉刷新容器:内容(唯一的子控件)滚到顶部后继续下拉,会把内容往下推并露出 setHeaderView 设置的头部。
 * 拉过头部高度后松手进入刷新状态并回调 onRefresh,刷新结束调用 setRefreshing(false) 收回头部。
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    public View headerView;
    public OnPullRefreshListener onPullRefreshListener;
    /**
     * While true, both touch handlers return false, so pulls are ignored until
     * setRefreshing(false) clears it.
     */
    public boolean refreshing;
    public boolean beingDragged;
    /**
     * Last value reported to onPullEnable, so the listener hears only when crossing header height
     * changes the answer.
     */
    public boolean pullEnabled;
    public int offset;
    public float initialY;
    /**
     * A downward move must exceed this system slop, in pixels, before the gesture is intercepted.
     */
    public final int touchSlop;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        // The old header is removed so getTarget cannot later mistake it for the content.
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.onPullRefreshListener = listener;
    }

    /** 设置刷新状态:true 停在头部高度,false 收回头部 */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // The header's measured height is used, so setRefreshing(true) before the first measure
        // yields offset 0.
        setOffset(refreshing ? getHeaderHeight() : 0);
    }

    private View getTarget() {
        // Returns the first non-header child. Any further children are never measured or laid out.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int getHeaderHeight() {
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    private void setOffset(int value) {
        offset = value;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The container takes the size its parent's specs give; children do not affect it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = getTarget();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (headerView != null) {
            // UNSPECIFIED height lets the header take its natural height, which later sets the
            // refresh threshold.
            headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        View target = getTarget();
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        if (headerView != null) {
            // The header's bottom edge equals the content's top. At offset 0 it lies entirely
            // above the content area.
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
    }

    private boolean canChildScrollUp() {
        View target = getTarget();
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // canScrollVertically(-1) is true when the content is not at its top, so the gesture is
        // left to the content.
        if (!isEnabled() || refreshing || headerView == null || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel past the slop starts a drag. Returning true from here
                // routes the rest of the gesture to onTouchEvent.
                if (ev.getY() - initialY > touchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || headerView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN arrives here only if no child consumed it; returning true claims the
                // gesture so MOVE and UP follow.
                initialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // 阻尼:手指移动距离的一半
                setOffset(Math.max(0, (int) ((ev.getY() - initialY) / 2)));
                if (onPullRefreshListener != null) {
                    onPullRefreshListener.onPullDistance(offset);
                    // With a 120px header, offset reaches 120 after 240px of finger travel, and
                    // onPullEnable(true) fires once.
                    boolean enable = offset >= getHeaderHeight();
                    if (enable != pullEnabled) {
                        pullEnabled = enable;
                        onPullRefreshListener.onPullEnable(enable);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                pullEnabled = false;
                // A header with zero height never triggers a refresh. Example: releasing at offset
                // 150 with a 120px header snaps to 120 through setRefreshing(true), then onRefresh
                // is called.
                if (offset >= getHeaderHeight() && getHeaderHeight() > 0) {
                    setRefreshing(true);
                    if (onPullRefreshListener != null) {
                        onPullRefreshListener.onRefresh();
                    }
                } else {
                    setOffset(0);
                }
                return true;
        }
        // Other actions, such as a second pointer, are consumed without moving anything.
        return true;
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enabled);
    }
}
