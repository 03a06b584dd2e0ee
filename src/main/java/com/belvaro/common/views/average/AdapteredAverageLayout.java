/*
 * Fills the AverageLayout grid from a BaseAdapter, turning every adapter item into one cell. The
 * data-set observer is registered only while the view is attached to a window, either on attach or
 * in setAdatper when already attached, and is unregistered on detach or when the adapter is
 * swapped. Every change or invalidation rebuilds all children from scratch. Each item view sits
 * centred in its own RelativeLayout, which takes the fixed cell size the parent measures.
 */
package com.belvaro.common.views.average;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

public class AdapteredAverageLayout extends AverageLayout {
    /**
     * Read on every rebuild; assign it through setAdatper so the observer registration follows the
     * attach state.
     */
    public BaseAdapter adapter;
    public ItemDataSetObserver dataSetObserver = new ItemDataSetObserver();
    public boolean fillRows = true;
    public static void onAdapterDataChanged(AdapteredAverageLayout view){
        view.rebuildChildren();
    }

    public AdapteredAverageLayout(Context context) {
        this(context, null);
    }

    public AdapteredAverageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The superclass constructor chain already calls init through this override, so init runs
        // twice per construction and anything added to it must tolerate repeat calls.
        this.init(context, attrs, 0, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdapteredAverageLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs, defStyle, 0);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle,
            int defStyleRes) {
        super.init(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            // Pairs with the registration in onAttachedToWindow, so a detached layout stops
            // rebuilding when the data changes.
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
    }

    class ItemDataSetObserver extends DataSetObserver {

        public ItemDataSetObserver() {}

        @Override
        public void onChanged() {
            onAdapterDataChanged(AdapteredAverageLayout.this);
        }

        @Override
        public void onInvalidated() {
            onAdapterDataChanged(AdapteredAverageLayout.this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }

        // Rebuilding here covers an adapter set while detached, since setAdatper only builds
        // children when attached.
        rebuildChildren();
    }

    private void rebuildChildren() {
        // Old wrappers are dropped each time, so item views are never reused between rebuilds.
        this.removeAllViews();

        if (adapter != null) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                // A null convertView offers nothing for reuse, so the adapter builds a view for
                // every position.
                View v = adapter.getView(i, null, null);
                RelativeLayout container = new RelativeLayout(this.getContext());
                // The wrapper is added without params, so it gets AverageLayoutParams and the
                // exact cell size, while the item keeps wrap_content and is centred inside it.
                container.addView(v, createCenteredParams());
                this.addView(container);
            }

            // Pad the last row with empty cells so it has mItemCount entries
            if (fillRows && count % mItemCount != 0) {
                // Example: 7 items with mItemCount 3 leave 7 % 3 = 1 in the last row, so 3 - 1 = 2
                // empty cells are added, giving 9 children in three full rows.
                int remainder = mItemCount - count % mItemCount;
                for (int j = 0; j < remainder; j++) {
                    this.addView(new RelativeLayout(this.getContext()));
                }
            }
        }
    }

    private RelativeLayout.LayoutParams createCenteredParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }

    /**
     * Stores the adapter. If the layout is already attached, children are rebuilt at once;
     * otherwise they are built on the next attach or data-change notification.
     */
    public void setAdatper(BaseAdapter adapter) {
        // A window token exists only while attached, which is exactly when the old adapter was
        // registered, so it is unregistered only then.
        boolean attached = getWindowToken() != null;
        if (attached && this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (attached) {
            if (adapter != null) {
                adapter.registerDataSetObserver(dataSetObserver);
            }
            rebuildChildren();
        }
    }
}
