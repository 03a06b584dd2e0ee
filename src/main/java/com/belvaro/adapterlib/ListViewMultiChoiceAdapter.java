/*
 * Binds a list of T to a list view on top of MultiChoiceBaseAdapter, passing the saved-instance
 * Bundle to that base class. Each row comes from ViewHolder.get with one layout id, and the
 * subclass's convert fills it. Item ids are positions, so the checked ids the removal methods read
 * are list indices. Both removal methods uncheck and drop items, refresh the list, then end the
 * action mode.
 */
package com.belvaro.adapterlib;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.manuelpeinado.multichoiceadapter.compat.MultiChoiceBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数据存储ListView适配器
 *
 */
public abstract class ListViewMultiChoiceAdapter<T> extends MultiChoiceBaseAdapter {
    public Context context = null;
    /**
     * 填充的数据
     */
    public List<T> mDatas;

    /**
     * 显示的item布局
     */
    public final int mItemLayoutId;

    /**
     * 构造器
     *
     * @param context    上下文
     * @param mDatas     存放T类型数据的集合
     * @param itemLayout 指定每一个item的布局
     */
    public ListViewMultiChoiceAdapter(Bundle savedInstanceState, Context context, List<T> mDatas, int itemLayout) {
        super(savedInstanceState);
        this.context = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayout;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so checked ids map straight to indices in mDatas.
        return position;
    }

    private ViewHolder getViewHolder(int position, View convertView,
                                     ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent,
                mItemLayoutId, position);
    }


    @Override
    public View getViewImpl(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = getViewHolder(position, convertView,
                parent);
        // The subclass fills the reused or new row with this position's item before the row is
        // returned.
        convert(viewHolder, position, getItem(position));
        return viewHolder.getConvertView();
    }
    
    /**
     * 为view填充数据
     */
    public abstract void convert(ViewHolder helper, int position, T item);



    /**
     * 删除列表中的数据并保持该数据的有序性
     */
    public void remove(int index){
        // The item is unchecked while its index is still valid; after the list refreshes, the
        // contextual action mode is closed.
        setItemChecked(index, false);
        mDatas.remove(index);
        this.notifyDataSetChanged();
        finishActionMode();
    }

    /**
     * 删除列表中的数据并保持该数据的有序性
     */
    public void removeSelectedItems(){
        List<Long> indexList = new ArrayList<Long>();
        indexList.addAll(getCheckedItems());
        // Indices are removed from highest to lowest so earlier removals do not shift the rest:
        // with {1, 3} checked, 3 then 1 go; in ascending order the second removal would hit the
        // old index 4.
        Collections.sort(indexList, Collections.reverseOrder());
        for (Long index:indexList){
            setItemChecked(index, false);
            // intValue() selects List.remove(int), by index, instead of remove(Object) with a
            // Long.
            mDatas.remove(index.intValue());
        }
        this.notifyDataSetChanged();
        finishActionMode();
    }


    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the action mode start; false would cancel it.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False means the menu was not changed here.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }


}
