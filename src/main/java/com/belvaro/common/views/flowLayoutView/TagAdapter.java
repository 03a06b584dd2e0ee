/*
 * Holds the tag data and the set of selected positions that it shares with TagFlowLayout.
 * TagFlowLayout registers itself as onDataChangedListener and rebuilds its tags whenever
 * notifyDataChanged is called. onSelected is an empty hook for subclasses.
 */
package com.belvaro.common.views.flowLayoutView;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据适配器。getView 创建每个标签,onSelected 在标签被选中时回调。
 */
public abstract class TagAdapter<T> {

    public List<T> datas;
    /**
     * Shared with TagFlowLayout's click handler, which replaces the set's contents directly.
     */
    public Set<Integer> selectedPositions = new HashSet<Integer>();
    public OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty list, so getCount never throws.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, T t, View view) {
    }

    /** 设置选中项并刷新,选中项会回调 onSelected */
    public void setSelectedList(int... positions) {
        selectedPositions.clear();
        for (int position : positions) {
            // Out-of-range positions are dropped silently and the set merges duplicates; with 3
            // items, setSelectedList(1, 5, 1) selects only 1.
            if (position >= 0 && position < getCount()) {
                selectedPositions.add(position);
            }
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        // Does nothing until a TagFlowLayout has been given this adapter.
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public interface OnDataChangedListener {
        void onChanged();
    }
}
