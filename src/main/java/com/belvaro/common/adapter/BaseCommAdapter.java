/*
 * Generic list adapter for Android views that keeps the list it was given by reference. The
 * framework getView looks up the item at a position and hands it to the abstract typed getView
 * that subclasses implement, and both setList forms replace the data and call
 * notifyDataSetChanged.
 */
package com.belvaro.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseCommAdapter<T> extends BaseAdapter {
	public Context mContext;
	public List<T> mList;

	public BaseCommAdapter(Context context, List<T> list) {
		this.mContext = context;
		this.mList = list;
	}

	public void clear() {
		// Empties the same list instance the caller passed in, since the constructor stores the
		// reference without copying. Nothing happens, and no notification is sent, when the list
		// is null or already empty.
		if (mList != null && mList.size() > 0) {
			mList.clear();
			setList(mList);
		}
	}
	
	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}
	@Override
	public T getItem(int position) {
		// Guards only against null; an out-of-range position still throws from List.get.
		return mList == null ? null : mList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when items move.
		return position;
	}
	public abstract View getView(T item, View convertView, int position);
	
	/**
	 * 获取集合
	 * @return
	 */
	public List<T> getList() {
		return mList;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This assumes mList is non-null whenever getCount is above zero. The position is passed
		// on as position.
		return getView(mList.get(position), convertView, position);
	}
	/**
	 * 设置集合数据
	 * @param list
	 */
	public void setList(List<T> list) {
		mList = list;
		this.notifyDataSetChanged();
	}
	/**
	 * 设置数组
	 * @param array
	 */
	public void setList(T[] array){
		// The array is copied into a resizable ArrayList, so a later clear() works; a fixed-size
		// Arrays.asList view would throw there.
		final List<T> list = new ArrayList<T>(array.length);
		Collections.addAll(list, array);
		setList(list);
	}
}
