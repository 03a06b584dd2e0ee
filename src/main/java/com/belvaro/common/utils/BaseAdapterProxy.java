/*
 * Wraps a ListAdapter so that count, items, ids, view types, enabled state and views all come from
 * the wrapped adapter, with getView as the hook subclasses override to post-process views.
 * Observer registration is forwarded too, so this proxy keeps no observers of its own.
 */
package com.belvaro.common.utils;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * 适配器代理：数据与视图都交给被代理的适配器，子类可在getView中再加工返回的视图。
 */
public class BaseAdapterProxy extends BaseAdapter {
    /**
     * Never replaced after construction; every answer is read live from it, so nothing is cached
     * here.
     */
    public final ListAdapter adapter;

    public BaseAdapterProxy(ListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }

    // 被代理适配器的notifyDataSetChanged会直接通知到列表
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Pairs with registration above, since the observer is held by the wrapped adapter and not
        // by this proxy.
        adapter.unregisterDataSetObserver(observer);
    }
}
