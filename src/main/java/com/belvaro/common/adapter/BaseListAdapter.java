package com.belvaro.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器: T 为数据, H 为行的 holder (存于行视图的 tag)
 */
public abstract class BaseListAdapter<T, H> extends BaseAdapter {
	public List<T> mList;
	public Context mContext;

	public BaseListAdapter(List<T> list, Context context) {
		this.mList = list;
		this.mContext = context;
	}

	public abstract void initializeViews(int position, T item, H holder);

	public abstract int getItemLayout();

	public abstract H getViewHolder(View view);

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
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		H holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false);
			holder = getViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (H) convertView.getTag();
		}
		initializeViews(position, getItem(position), holder);
		return convertView;
	}
}
