/*
 * Base activity that joins a pull-to-refresh layout with a vertical RecyclerView. bindView builds
 * an adapter that forwards item layout, holder creation and row filling back to this activity's
 * methods, so subclasses implement those methods instead of writing an adapter. Data changes
 * reported through onDataSetChanged redraw the whole list.
 */
package com.obnotia.support.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnotia.support.ui.adapter.QuickRecyclerViewAdapter;
import com.obnotia.support.ui.adapter.QuickRecyclerViewViewHolder;
import com.obnotia.support.ui.widget.cptr.PtrFrameLayout;

import java.util.List;

/********************************************
 * 功能说明: 通用的 RefreshLoadRecyclerViewActivity，集合了PtrFrameLayout与RecyclerView
 *****************************************/
public abstract class RefreshLoadRecyclerViewActivity<T, ViewHolder extends QuickRecyclerViewViewHolder>
        extends RefreshLoadActivity<T> {
    public RecyclerView recyclerView;
    public QuickRecyclerViewAdapter adapter;
    /**
     * 数据绑定操作
     *
     * @param refreshLayout 下拉刷新布局
     * @param listView 列表视图
     * @param mDatas 要绑定的数据
     */
    public void bindView(final PtrFrameLayout refreshLayout, RecyclerView listView, final List<T> mDatas) {
        // These checks come before any field is set, so a failing call throws and leaves the
        // activity's fields as they were.
        if (mDatas == null) {
            throw new RuntimeException("mDatas 不能为null");
        }
        if (listView == null) {
            throw new RuntimeException("recyclerView 不能为null");
        }
        if (refreshLayout == null) {
            throw new RuntimeException("smartRefreshLayout 不能为null");
        }
        this.swipeRefreshLayout = refreshLayout;
        this.recyclerView = listView;

        // Every list bound here gets a vertical linear layout; a different layout needs the
        // manager to be replaced after bindView.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The anonymous adapter keeps the mDatas list it was given, so later changes must be made
        // to that same list to appear on screen.
        adapter = new QuickRecyclerViewAdapter<T, ViewHolder>(this, mDatas) {
            @Override
            public int getItemLayout() {
                return RefreshLoadRecyclerViewActivity.this.getItemLayout();
            }

            @Override
            public ViewHolder getViewHolder(View view) {
                return RefreshLoadRecyclerViewActivity.this.getViewHolder(view);
            }

            @Override
            public void initializeViews(int position, T info, ViewHolder holder) {
                RefreshLoadRecyclerViewActivity.this.initializeViews(position, info, holder);
            }
        };
        recyclerView.setAdapter(adapter);
        super.bindView(refreshLayout, mData);
    }

    @Override
    public void onDataSetChanged(List<T> mDatas, boolean addAll) {
        // Both arguments are ignored; every change, whether a replace or an append, redraws the
        // whole list.
        adapter.notifyDataSetChanged();
    }

    public abstract int getItemLayout();

    public abstract void initializeViews(final int position, final T info, final ViewHolder holder);

    /**
     * The default holder is a plain QuickRecyclerViewViewHolder, so a subclass that declares its
     * own holder type must override this method, or the cast fails where the holder is used.
     */
    public ViewHolder getViewHolder(View view) {
        return (ViewHolder) new QuickRecyclerViewViewHolder(view);
    }

    public QuickRecyclerViewAdapter getAdapter(){
        return adapter;
    }
}
