/*
 * Adapter in which every row uses one layout: getView gets a holder for the recycled or new row
 * view, then hands it and the row's item to the subclass's convert.
 */
package com.belvaro.adapterlib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用适配器: 每行用 itemLayoutId 布局, 由 convert 填充数据
 */
public abstract class CommonAdapter<T> extends BaseAdapterImpl<T> {
    /**
     * 显示的item布局
     */
    public final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        super(context, mDatas);
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled convertView, the layout id and the position go to ViewHolder.get together.
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    /**
     * 为view填充数据
     */
    public abstract void convert(ViewHolder helper, T item);
}
