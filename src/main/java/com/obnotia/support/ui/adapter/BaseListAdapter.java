/*
 * ListView adapter base that inflates a getItemLayout row and creates its holder once through
 * getViewHolder, keeping the holder in the row's tag. It then calls initializeViews for every
 * position, recycled rows included.
 */
package com.obnotia.support.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 通用适配器：子类给出条目布局、ViewHolder 的创建与数据绑定，ViewHolder 存在条目 View 的 tag 中。
 */
public abstract class BaseListAdapter<T, ViewHolder> extends BaseAdapter {

    public List<T> mList;
    public Context mContext;

    public BaseListAdapter(List<T> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public abstract int getItemLayout();

    public abstract ViewHolder getViewHolder(View view);

    public abstract void initializeViews(int position, T data, ViewHolder holder);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but with attachToRoot false gives the row the parent's
            // layout params without adding it; ListView adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false);
            holder = getViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder that was set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        initializeViews(position, getItem(position), holder);
        return convertView;
    }
}
