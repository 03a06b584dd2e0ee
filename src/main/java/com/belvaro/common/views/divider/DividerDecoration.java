/*
 * Spaces and paints dividers between vertical list items. getItemOffsets reserves height pixels
 * under every item except the last, and onDraw fills exactly those gaps with paint across the
 * padded width.
 */
package com.belvaro.common.views.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向 RecyclerView 的分隔条:两项之间留出 height 像素,并用 color 填充。
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    public int height;
    public Paint paint = new Paint();

    public DividerDecoration(int height, int color) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 最后一项下面不留
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get a bottom offset of height and position 4 gets none.
        if (position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Skipping the last item keeps onDraw in step with getItemOffsets, so no bar is drawn
            // where no space was reserved.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            // The bar starts below the child's bottom margin, which is where the reserved offset
            // space begins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
