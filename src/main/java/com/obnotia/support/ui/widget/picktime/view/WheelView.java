/*
 * Custom view that draws adapter items as rows, with the current item on the centre row between
 * two divider lines, and lets the user change that item by dragging or tapping. A drag adds up a
 * pixel offset that onDraw uses to shift the rows. On release the offset is rounded to whole rows
 * and handed to setCurrentItem, which wraps the index on a cyclic wheel or clamps it otherwise,
 * then notifies change listeners. Scroll listeners hear when a drag starts and ends, and click
 * listeners hear a tapped row before it becomes current. Without an adapter the view draws only
 * the dividers and ignores touches.
 */
package com.obnotia.support.ui.widget.picktime.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：竖向显示若干条目，中间一行为当前项。拖动滚动，松手停在最近的条目；点一行即选中它。
 */
public class WheelView extends View {

    private WheelAdapter adapter;
    private boolean cyclic;
    /**
     * Sets how many rows the measured height holds; onDraw paints visibleItems / 2 + 1 rows on
     * each side of the centre, which is 7 rows in all for the default 5.
     */
    private int visibleItems = 5;
    /**
     * Index shown on the centre row; setCurrentItem keeps it within 0..count-1, and setViewAdapter
     * pulls it back when the new adapter is shorter.
     */
    private int currentItem;
    private float offset;          // 拖动中的像素偏移（向下为正）
    /**
     * Y of the previous touch event; each move adds only the step since this point to offset.
     */
    private float lastY;
    /**
     * Y where the gesture began; comparing against it with touchSlop tells a drag from a tap.
     */
    private float downY;
    /**
     * Becomes true once this gesture has moved past touchSlop, and decides whether release snaps
     * the wheel or counts as a tap.
     */
    private boolean scrolling;
    /**
     * Row height in pixels, 40 dp scaled by density, for example 80 px at density 2; layout,
     * drawing and touch mapping all use it.
     */
    private final int itemHeight;
    private final int touchSlop;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(density);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A current index past the new end moves to the last item, or to 0 when the adapter is
        // empty; this direct assignment does not notify change listeners.
        if (adapter != null && currentItem >= adapter.getItemsCount()) currentItem = Math.max(0, adapter.getItemsCount() - 1);
        invalidate();
    }

    public WheelAdapter getViewAdapter() {
        return adapter;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Changes only the measured height and the number of rows drawn; requestLayout makes onMeasure
     * run again.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * With no adapter or no items this returns without redrawing. Change listeners fire only when
     * the normalised index differs from the old one, and currentItem is already updated when they
     * run.
     */
    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) return;
        if (cyclic) {
            // Java's % keeps the sign of the dividend, so count is added back before a second
            // modulo; with count 12, index -1 becomes 11 and index 13 becomes 1.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) l.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width constraint the wheel is two rows wide; the height asks for visibleItems
        // rows, for example 5 × 80 = 400 px, and resolveSize limits that by the parent's spec.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = itemHeight * 2;
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float centerY = getHeight() / 2f;
        // The dividers sit half a row above and below the vertical middle; they are drawn before
        // the empty check, so an empty wheel still shows them.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) return;
        // The offset splits into whole rows and a remainder of at most half a row. With itemHeight
        // 80 and offset 100, shift is 1 and rest is 20, so the item above the current one sits on
        // the centre row, 20 px low.
        int shift = Math.round(offset / itemHeight);
        float rest = offset - shift * itemHeight;
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            // Row i shows item currentItem - shift + i; on a non-cyclic wheel, rows before the
            // first item or after the last stay blank.
            int index = currentItem - shift + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + rest;
            // Only the centre slot gets the darker colour, and during a drag it holds whichever
            // item is nearest the middle.
            textPaint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
            // ascent is negative, so subtracting half of ascent plus descent centres the text's
            // height on y.
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(adapter.getItem(index), getWidth() / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a disabled or empty wheel leaves the whole gesture to the parent.
        if (!isEnabled() || count() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                // Keeps the parent from taking over the gesture, so a vertical drag inside a
                // scrolling container stays with the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement within touchSlop never changes offset, so a small jitter can still end
                // as a tap.
                if (!scrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener l : scrollingListeners) l.onScrollingStarted(this);
                }
                if (scrolling) {
                    // lastY is updated on every move, including the moves below the slop, so the
                    // distance before the drag started is never added to offset.
                    offset += event.getY() - lastY;
                    if (!cyclic) {
                        // 不能滚出首尾
                        float max = currentItem * (float) itemHeight;
                        // A positive offset scrolls toward lower indexes; with currentItem 2,
                        // itemHeight 80 and 10 items, offset may range from -560 (item 9 centred)
                        // to 160 (item 0 centred).
                        float min = -(count() - 1 - currentItem) * (float) itemHeight;
                        offset = Math.max(min, Math.min(max, offset));
                    }
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    // Release snaps to the nearest row; offset -130 with itemHeight 80 rounds to
                    // shift -2, so currentItem + 2 becomes current. Offset and scrolling are
                    // cleared first, so listeners and the redraw see the settled wheel.
                    int shift = Math.round(offset / itemHeight);
                    offset = 0;
                    scrolling = false;
                    setCurrentItem(currentItem - shift);
                    // Scroll-finished listeners run after the new item is set and any change
                    // listeners have fired.
                    for (OnWheelScrollListener l : scrollingListeners) l.onScrollingFinished(this);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Finds the tapped row relative to the centre; with height 400 and itemHeight
                    // 80, a tap at y 290 gives round(90 / 80) = 1, the next item.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int index = currentItem + rows;
                    // On a cyclic wheel the raw index, which may be negative or past the end,
                    // reaches click listeners before setCurrentItem wraps it; on a non-cyclic
                    // wheel, taps outside the items are ignored.
                    if (cyclic || (index >= 0 && index < count())) {
                        for (OnWheelClickedListener l : clickingListeners) l.onItemClicked(this, index);
                        setCurrentItem(index);
                    }
                    // Runs for every tap, including taps on blank rows, so an OnClickListener set
                    // on the view still fires.
                    performClick();
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
