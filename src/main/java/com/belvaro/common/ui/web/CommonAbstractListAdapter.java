/*
 * Shows a list of items in an Android adapter view and leaves building each row to subclasses
 * through the item-based getView. The adapter keeps the caller's list itself rather than a copy,
 * so clear() empties that same list. setList swaps the reference and calls notifyDataSetChanged so
 * attached views redraw.
 */
package com.belvaro.common.ui.web;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 *	通用列表适配器
 * @param <T>
 */
public abstract class CommonAbstractListAdapter<T> extends BaseAdapter {
	public Context mContext;
	public List<T> mList;

	public CommonAbstractListAdapter(Context mContext, List<T> objects) {
		this.mContext = mContext;
		this.mList = objects;
	}

	/**
	 * Does nothing when the list is null or already empty. Otherwise it empties the list in place
	 * and passes it back through setList, so observers are notified.
	 */
	public void clear() {
		if(mList != null && mList.size() > 0) {
			mList.clear();
			setList(mList);
		}
	}

	@Override
	public int getCount() {
		return mList != null?mList.size():0;
	}

	@Override
	public T getItem(int position) {
		// A null list gives null, but a position outside the list still throws from the list's
		// get.
		return mList == null? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public List<T> getList() {
		return mList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Needs a non-null list. Row building goes to the abstract getView with the item and its
		// position.
		T item = mList.get(position);
		return getView(item, convertView, position);
	}

	public abstract View getView(T item, View convertView, int position);

	public void setList(List<T> objects) {
		this.mList = objects;
		notifyDataSetChanged();
	}
	
	/**
	 * Copies the array's elements into a new ArrayList sized to its length, so later writes to the
	 * array slots don't reach the adapter. A null array throws before anything changes.
	 */
	public void setList(T[] data) {  
       ArrayList<T> ulist = new ArrayList<T>(data.length);  
       Collections.addAll(ulist, data);  
       setList(ulist); //调用setList方法设置数据  
       
    }  
}
