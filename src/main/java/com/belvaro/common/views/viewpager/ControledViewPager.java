/*
 * ViewPager whose swipe paging can be switched off; page changes then happen only through
 * setCurrentItem.
 */
package com.belvaro.common.views.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的 ViewPager:setPagingEnabled(false) 后只能通过 setCurrentItem 切页。
 */
public class ControledViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public ControledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read on every touch event, so a change takes effect from the next event.
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While paging is off, ViewPager's handling is skipped entirely: the pager never
        // intercepts its pages' touches and does not consume drags itself.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
