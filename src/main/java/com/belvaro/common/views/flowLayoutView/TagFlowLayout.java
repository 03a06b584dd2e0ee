/*
 * setAdapter links the adapter back to this layout and builds the tags; after that, each
 * notifyDataChanged rebuilds every child view from scratch. Tags are the only children, so a tag's
 * position equals its child index. applySelection can therefore map entries in the adapter's
 * selectedPositions directly to children.
 */
package com.belvaro.common.views.flowLayoutView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 单选标签流式布局:由 TagAdapter 生成标签,点击某个标签即选中它(View.setSelected),
 * 其余取消选中,并回调 adapter.onSelected。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public TagAdapter adapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Registered before the first build, so later notifyDataChanged calls reach onChanged.
        adapter.onDataChangedListener = this;
        onChanged();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        // 5dp in pixels; on a screen with density 3 this is 15.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // Margins are added only when getView returned a view without params; a tag that
            // brings its own params keeps them.
            if (tag.getLayoutParams() == null) {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                tag.setLayoutParams(lp);
            }
            addView(tag);
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tag that is already selected does nothing, so tapping cannot
                    // clear the selection.
                    if (!adapter.selectedPositions.contains(position)) {
                        adapter.selectedPositions.clear();
                        adapter.selectedPositions.add(position);
                        applySelection();
                    }
                }
            });
        }
        // Applies the selections made through setSelectedList and fires onSelected for them after
        // every rebuild.
        applySelection();
    }

    @SuppressWarnings("unchecked")
    private void applySelection() {
        // Every tag's selected state is set before any callback runs, so onSelected sees the final
        // states.
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = adapter.selectedPositions.contains(i);
            getChildAt(i).setSelected(selected);
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (adapter.selectedPositions.contains(i)) {
                adapter.onSelected(i, adapter.getItem(i), getChildAt(i));
            }
        }
    }
}
