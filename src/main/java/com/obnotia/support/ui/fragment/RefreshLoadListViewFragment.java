/*
 * Specialises the refresh and load-more fragment for an AbsListView. bindView builds a list
 * adapter over the same list the base class fills, and the inner adapter forwards item layout,
 * holder creation and binding to the abstract methods. Each data change simply redraws the
 * adapter.
 */
package com.obnotia.support.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.obnotia.support.ui.R;
import com.obnotia.support.ui.adapter.BaseListAdapter;
import com.obnotia.support.ui.widget.cptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 带刷新的listview界面
 */
public abstract class RefreshLoadListViewFragment<T, ViewHolder> extends RefreshLoadFragment<T> {

    public BaseListAdapter adapter;

    public AbsListView listView;

    public void bindView(PtrFrameLayout refreshlayout, AbsListView rv, List<T> mData) {
        listView = rv;

        // A null list is replaced by a new one, which the adapter and the base class then share,
        // so rows added by the base class show up in the list.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        this.swipeRefreshLayout = refreshlayout;
        this.listView = rv;
        // The adapter must exist before any reply reaches onDataSetChanged, which uses it without
        // a null check.
        adapter = new ListAdapter(getContext(), mData);
        listView.setAdapter(adapter);
        super.bindView(refreshlayout, mData);
    }

    @Override
    public void dealError(String errMsg) {
        super.dealError(errMsg);
    }

    public int getListAdapterItemLayout() {
        return getItemLayout();
    }

    public abstract int getItemLayout();

    public abstract void initializeViews(int position, T data, ViewHolder holder);

    public abstract ViewHolder getViewHolder(View view);

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_load_common;
    }

    /**
     * 绑定，通知数据已经更新
     */
    @Override
    public void onDataSetChanged(List<T> mData, boolean refresh) {
        adapter.notifyDataSetChanged();
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    private class ListAdapter extends BaseListAdapter<T, ViewHolder> {

        public ListAdapter(Context context, List<T> alist) {
            super(alist, context);
        }

        @Override
        public int getItemLayout() {
            return getListAdapterItemLayout();
        }

        @Override
        public void initializeViews(int position, T data, ViewHolder holder) {
            RefreshLoadListViewFragment.this.initializeViews(position, data, holder);
        }

        @Override
        public ViewHolder getViewHolder(View view) {
            return RefreshLoadListViewFragment.this.getViewHolder(view);
        }
    }


    @Override
    public void refreshData() {
        // Scrolls only when there are rows. From deep in the list, for example with row 20 as the
        // last visible row, it first jumps to row 6 so the smooth scroll to the top covers only a
        // few rows.
        if ((adapter != null && adapter.getCount() != 0) || (mData != null && !mData.isEmpty())) {
            // 快滑动到指定顶部，提高体验。如果可见距离小于或者等于七条直接回到第一个位置
            if (listView.getLastVisiblePosition() >= 8)
                listView.setSelection(6);
            listView.smoothScrollToPosition(0);
        }
        super.refreshData();
    }


}
