/*
 * Stops intercepting a gesture once it turns mostly horizontal, which leaves its touch events to
 * the children; other gestures go to SuperSwipeRefreshLayout's own interception.
 */
package com.belvaro.shipper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MySwipeRefreshLayout extends SuperSwipeRefreshLayout {
    public float downX;
    public float downY;
    public final int touchSlop;
    public boolean isDragging;
    public MySwipeRefreshLayout( Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal, each later move is left to the children
                // until up or cancel resets the flag.
                if(isDragging){
                    return false;
                }
                float x = ev.getX();
                float y = ev.getY();
                float xDiff = Math.abs(x - downX);
                float yDiff = Math.abs(y - downY);

                // For example, with a slop of 8, a move of 20 sideways and 5 down marks the
                // gesture horizontal, while 20 down and 5 sideways goes on to super.
                if(xDiff > touchSlop && xDiff > yDiff){
                    isDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


}
