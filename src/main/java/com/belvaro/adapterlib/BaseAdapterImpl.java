/*
 * Base list adapter that answers count, item lookup and ids from a context and data list set at
 * construction, leaving getView to subclasses.
 */
package com.belvaro.adapterlib;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 持有上下文与数据集合的基础适配器, 行视图由子类提供
 */
public abstract class BaseAdapterImpl<T> extends BaseAdapter {
    public Context mContext;
    public List<T> mDatas;

    public BaseAdapterImpl(Context context, List<T> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row slot, not the data item.
        return position;
    }
}
