/*
 * Drives paged pull-to-refresh and load-more for a list. bindView wires the layout so that a pull
 * resets page to 1 and a load-more advances it, and both ask the subclass for data through
 * getData. The subclass answers with dealRecvData, dealError or dealNoDataError, which update the
 * shared mData, the noData view and the layout's states, then call onDataSetChanged. Whether the
 * layout is still refreshing when the answer arrives tells a refresh reply from a load-more reply.
 */
package com.obnotia.support.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.obnotia.support.ui.widget.cptr.PtrDefaultHandler;
import com.obnotia.support.ui.widget.cptr.PtrFrameLayout;
import com.obnotia.support.ui.widget.cptr.loadmore.OnLoadMoreListener;

import java.util.List;

/**
 * 刷新下拉菜单
 */

public abstract class RefreshLoadFragment<T> extends BaseFragment {

    public PtrFrameLayout swipeRefreshLayout;
    /**
     * 1-based page number passed to getData, reset to 1 on every refresh.
     */
    public int page = 1;

    public int pageSize = 10;
    public List<T> mData;
    public boolean autoRefresh = true;

    /**
     * Start time of the latest request; together with mMinLoadingDution (ms) it keeps the loading
     * indicator up for at least that long.
     */
    public long mLastLoadingTime = 0;
    public int mMinLoadingDution = 300;

    /**
     * 绑定刷新数据，初始化刷新头部
     */
    public void bindView(final PtrFrameLayout refreshlayout, List<T> mData) {

        this.swipeRefreshLayout = refreshlayout;
        this.mData = mData;
        // Load-more stays off until a refresh reply reports more data.
        refreshlayout.setLoadMoreEnable(false);
        refreshlayout.setPtrHandler(new PtrDefaultHandler() {
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean flag = super.checkCanDoRefresh(frame, content, header);
                // Hides the empty view as soon as a pull is allowed to start.
                if (flag && noData != null) {
                    noData.setVisibility(View.GONE);
                }
                return flag;

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                RefreshLoadFragment.this.onRefreshBegin(frame);
                mLastLoadingTime = System.currentTimeMillis();
                if (noData != null) {
                    noData.setVisibility(View.GONE);
                }

                // Resets the footer and disables load-more so no load-more request runs alongside
                // the page-1 reload.
                refreshlayout.showLoadNormal();
                refreshlayout.setLoadMoreEnable(false);
                RefreshLoadFragment.this.page = 1;
                /* 初始化刷新列表 */
                getData(RefreshLoadFragment.this.page, true);

            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is advanced before the request, and dealError steps it back on failure.
                mLastLoadingTime = System.currentTimeMillis();
                /* 底部加载更多 */
                RefreshLoadFragment.this.getData(++RefreshLoadFragment.this.page, false);
            }
        });

        // Starts the first refresh 150 ms later, outside bindView; calling setAutoRefresh(false)
        // before bindView skips it.
        if (autoRefresh)
            refreshlayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    /* 第一次绑定 */
                    swipeRefreshLayout.autoRefresh();
                }
            }, 150);
        if (refreshlayout instanceof PtrClassicFrameLayout) {
            ((PtrClassicFrameLayout) refreshlayout).setLastUpdateTimeRelateObject(this);
        }
    }

    public abstract void getData(int page, boolean isRefresh);

    public View noData;
    public String mNoDataError = "暂无内容";

    public void setNoDataView(View v) {
        this.noData = v;
    }

    /**
     * 数据请求失败回调
     *
     * @param errMsg  错误信息
     */
    public void dealError(String errMsg) {
        // A refresh that is still running marks a refresh failure; otherwise the failure belongs
        // to a load-more.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.refreshComplete();
            // An error text containing mNoDataError means the list is empty, so the empty view is
            // shown and old rows are cleared instead of showing a toast; without a noData view
            // nothing is shown.
            if (!TextUtils.isEmpty(errMsg) && errMsg.contains(mNoDataError)) {
                if (noData != null) {
                    noData.setVisibility(View.VISIBLE);
                    if (mData != null && !mData.isEmpty()) {
                        mData.clear();
                        onDataSetChanged(mData, true);
                    }
                }
            } else
                Toast.makeText(getActivity(), errMsg, Toast.LENGTH_LONG).show();
        } else {
            // Undoes the increment made in loadMore, so a retry asks for the same page.
            page--;
            swipeRefreshLayout.loadMoreCompleteFail(errMsg);
            Toast.makeText(getContext(), errMsg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 没有数据回调（页面跟空数据错误 {@link #mNoDataError} 一样）
     *
     */
    public void dealNoDataError() {
        dealError(mNoDataError);
    }

    /**
     * 数据请求成功回调
     *
     * @param datas   数据
     * @param hasMore 还有更多数据
     */
    public void dealRecvData(List<T> datas, boolean hasMore) {
        notifyDataSetChanged(datas, hasMore);
    }

    public void notifyDataSetChanged(final List<T> datas, final boolean hasMore) {
        // Captured now, because the refresh state can change before the delayed runnable runs.
        final boolean refreshing = swipeRefreshLayout.isRefreshing();
        long time = System.currentTimeMillis() - mLastLoadingTime;
        // Remaining part of the minimum loading time: a request sent 120 ms ago with a 300 ms
        // minimum waits 180 ms, and one sent 500 ms ago waits 0.
        time = Math.max(0, mMinLoadingDution - (int) time);
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshing) mData.clear();

                if (datas != null && !datas.isEmpty()) {
                    mData.addAll(datas);
                }

                // Receives only the new page, not the whole list.
                onDataSetChanged(datas, refreshing);

                // Only a refresh decides the empty view: a null or empty first page shows it.
                if (refreshing && noData != null)
                    noData.setVisibility(datas == null || datas.isEmpty() ? View.VISIBLE : View.GONE);

                if (refreshing) {
                    swipeRefreshLayout.refreshComplete();
                    // hasMore from the first page decides whether load-more is enabled at all.
                    swipeRefreshLayout.setLoadMoreEnable(hasMore);
                } else {
                    swipeRefreshLayout.loadMoreComplete(hasMore);
                }
            }
        }, time);

    }

    /**
     * 刷新开始时回调
     */
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    /**
     * 绑定，通知数据已经更新
     *
     * @param refresh 是否为刷新（旧数据已被替换）
     */
    public abstract void onDataSetChanged(List<T> mData, boolean refresh);

    public void refreshData() {
        // Starts a refresh from code: it resets paging and runs the same cycle as a pull, posted
        // to the layout's message queue.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                /* 用作下拉时调用 */
                if (noData != null)
                    noData.setVisibility(View.GONE);

                mLastLoadingTime = System.currentTimeMillis();
                swipeRefreshLayout.setLoadMoreEnable(false);
                RefreshLoadFragment.this.page = 1;
                swipeRefreshLayout.autoRefresh();
            }
        });
    }

    public void setPageSize(int paSize) {
        pageSize = paSize;
    }

    public int getDataCount() {
        return mData == null || mData.isEmpty() ? 0 : mData.size();
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

}
