/*
 * Activity base that shows a pull-to-refresh, load-more list in an AbsListView. bindView wraps the
 * subclass's list in a private ListAdapter, and that adapter forwards item layout, holder creation
 * and binding back to this activity's abstract methods. The adapter and RefreshLoadActivity hold
 * the same List, so after a data change only notifyDataSetChanged is needed.
 */
package com.obnotia.support.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.obnotia.support.ui.adapter.BaseListAdapter;
import com.obnotia.support.ui.widget.cptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉刷新、加载更多的 ListView 界面（与 RefreshLoadListViewFragment 相同的做法）。
 */
public abstract class RefreshLoadListViewActivity<T, ViewHolder> extends RefreshLoadActivity<T> {

    public BaseListAdapter adapter;

    public AbsListView listView;

    /**
     * A null list is replaced by a new ArrayList; the adapter and the base class share the list.
     * The adapter is set before super.bindView because the automatic refresh ends in
     * onDataSetChanged, which uses it.
     */
    public void bindView(PtrFrameLayout refreshLayout, AbsListView listView, List<T> mData) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        this.listView = listView;
        adapter = new ListAdapter(this, mData);
        listView.setAdapter(adapter);
        super.bindView(refreshLayout, mData);
    }

    /** 子类在此查找控件并调用 bindView；本类无额外初始化（供子类 super.initView() 调用）。 */
    @Override
    public void initView() {
    }

    /** 适配器使用的条目布局，子类可与 getItemLayout 分开覆盖。 */
    public int getListAdapterItemLayout() {
        return getItemLayout();
    }

    public abstract int getItemLayout();

    public abstract void initializeViews(int position, T data, ViewHolder holder);

    public abstract ViewHolder getViewHolder(View view);

    /**
     * The isRefresh flag is ignored: the adapter reads the shared list directly, so one notify
     * covers both a replaced page and an appended page. bindView must have run first, otherwise
     * adapter is still null.
     */
    @Override
    public void onDataSetChanged(List<T> list, boolean isRefresh) {
        adapter.notifyDataSetChanged();
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    /**
     * An inner class so that it can reach the enclosing activity; it keeps no state beyond what
     * BaseListAdapter holds.
     */
    private class ListAdapter extends BaseListAdapter<T, ViewHolder> {

        ListAdapter(Context context, List<T> list) {
            super(list, context);
        }

        @Override
        public int getItemLayout() {
            return getListAdapterItemLayout();
        }

        @Override
        public void initializeViews(int position, T data, ViewHolder holder) {
            RefreshLoadListViewActivity.this.initializeViews(position, data, holder);
        }

        @Override
        public ViewHolder getViewHolder(View view) {
            return RefreshLoadListViewActivity.this.getViewHolder(view);
        }
    }

    @Override
    public void refreshData() {
        if (adapter != null && adapter.getCount() != 0 && listView != null) {
            // When the list is far down, it first jumps to item 6 so the smooth scroll to the top
            // only crosses a few rows. For example, a last visible position of 40 jumps to 6 and
            // then glides to 0.
            if (listView.getLastVisiblePosition() >= 8) listView.setSelection(6);
            listView.smoothScrollToPosition(0);
        }
        super.refreshData();
    }
}
