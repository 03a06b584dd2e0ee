/*
 * Holds the parameters for one row. Each constructor chains to a shorter one and adds one field,
 * so any field not passed keeps its default: listView null, count 0, functionLayoutId -1.
 */
package com.belvaro.common.views.expandListItemView;

import android.widget.ListView;

/**
 * 一行 ExpandListItemView 的参数:行号、数据、所在列表、行布局、功能区布局(<=0 表示没有)、列表总行数。
 */
public class ExpandViewItemData<T> {

    public int position;
    public T data;
    public ListView listView;
    public int itemLayoutId;
    /**
     * -1 means no panel unless a constructor with four or more arguments sets it.
     */
    public int functionLayoutId = -1;
    public int count;

    public ExpandViewItemData(int position, T data, ListView listView, int itemLayoutId, int functionLayoutId, int count) {
        this(position, data, itemLayoutId, functionLayoutId, count);
        this.listView = listView;
    }

    public ExpandViewItemData(int position, T data, int itemLayoutId, int functionLayoutId, int count) {
        this(position, data, itemLayoutId, functionLayoutId);
        this.count = count;
    }

    public ExpandViewItemData(int position, T data, int itemLayoutId, int functionLayoutId) {
        this(data, position, itemLayoutId);
        this.functionLayoutId = functionLayoutId;
    }

    /**
     * Takes data before position, which is the reverse of the other constructors.
     */
    public ExpandViewItemData(T data, int position, int itemLayoutId) {
        this.data = data;
        this.position = position;
        this.itemLayoutId = itemLayoutId;
    }
}
