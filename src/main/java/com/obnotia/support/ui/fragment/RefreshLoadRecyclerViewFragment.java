/*
 * Specialises the refresh and load-more fragment for a RecyclerView with a vertical
 * LinearLayoutManager. bindView checks its arguments, builds an anonymous adapter that forwards
 * layout, holder and binding to this fragment, and hands the same list to the base class. Data
 * changes redraw the whole adapter.
 */
package com.obnotia.support.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnotia.support.ui.adapter.QuickRecyclerViewAdapter;
import com.obnotia.support.ui.adapter.QuickRecyclerViewViewHolder;
import com.obnotia.support.ui.widget.cptr.PtrFrameLayout;

import java.util.List;

/**
 * 带刷新的RecyclerView界面
 */
public abstract class RefreshLoadRecyclerViewFragment<T, ViewHolder extends QuickRecyclerViewViewHolder> extends RefreshLoadFragment<T> {

    public QuickRecyclerViewAdapter adapter;

    public RecyclerView recyclerView;

    public void bindView(PtrFrameLayout smartRefreshLayout, RecyclerView rv, List<T> mDatas) {
        // Each argument must be non-null; a null argument fails at once with a RuntimeException
        // instead of later inside the base class.
        if (mDatas == null) {
            throw new RuntimeException("mDatas 不能为null");
        }
        if (rv == null) {
            throw new RuntimeException("recyclerView 不能为null");
        }
        if (smartRefreshLayout == null) {
            throw new RuntimeException("smartRefreshLayout 不能为null");
        }
        this.swipeRefreshLayout = smartRefreshLayout;
        this.recyclerView = rv;

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built over mDatas itself, the list the base class clears and appends to, so a plain
        // notifyDataSetChanged is enough to show changes.
        adapter = new QuickRecyclerViewAdapter<T, ViewHolder>(getContext(), mDatas) {
            @Override
            public int getItemLayout() {
                return RefreshLoadRecyclerViewFragment.this.getItemLayout();
            }

            @Override
            public void initializeViews(int position, T data, ViewHolder holder) {
                RefreshLoadRecyclerViewFragment.this.initializeViews(position, data, holder);
            }

            @Override
            public ViewHolder getViewHolder(View view) {
                return RefreshLoadRecyclerViewFragment.this.getViewHolder(view);
            }

        };

        recyclerView.setAdapter(adapter);
        super.bindView(smartRefreshLayout, mDatas);
    }

    public abstract int getItemLayout();

    public abstract void initializeViews(int position, T data, ViewHolder holder);

    /**
     * The default holder is a base QuickRecyclerViewViewHolder, cast unchecked to ViewHolder; a
     * subclass with its own holder type overrides this.
     */
    public ViewHolder getViewHolder(View view) {
        return (ViewHolder) new QuickRecyclerViewViewHolder(view);
    }

    /**
     * 绑定，通知数据已经更新
     */
    @Override
    public void onDataSetChanged(List<T> mData, boolean refresh) {
        adapter.notifyDataSetChanged();
    }

    public QuickRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void refreshData() {
        // Jumps to the top without animation before refreshing, and only when there are rows.
        if (mData != null && !mData.isEmpty()) {
            recyclerView.scrollToPosition(0);
        }
        super.refreshData();
    }


}
