/*
 * Base activity for paged lists behind a pull-to-refresh layout. Subclasses call bindView with the
 * layout and their list, implement getData to fetch a page, and report back through dealRecvData
 * or dealError. A refresh resets page to 1 and replaces the list, while load-more increments page
 * and appends. notifyDataSetChanged holds results back so the loading indicator shows for at least
 * mMinLoadingDution milliseconds.
 */
package com.obnotia.support.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.obnotia.support.ui.widget.cptr.PtrDefaultHandler;
import com.obnotia.support.ui.widget.cptr.PtrFrameLayout;
import com.obnotia.support.ui.widget.cptr.loadmore.OnLoadMoreListener;

import java.util.List;

public abstract class RefreshLoadActivity<T> extends BaseActivity {
    public int page = 1;
    public int pageSize = 10;
    public PtrFrameLayout swipeRefreshLayout;
    public View noData;
    public boolean autoRefresh = true;
    /**
     * Start time of the current load, used by notifyDataSetChanged to compute how much of the
     * minimum loading time remains.
     */
    public long mLastLoadingTime = 0;
    public int mMinLoadingDution = 100;//最小Loading展示时间
    public String mNoDataError = "暂无内容";
    /**
     * The subclass's own list, cleared and filled in place rather than replaced.
     */
    public List<T> mData;

    /**
     * 初始化厨师化刷新组件后必须调用
     * 建议调用与onCreate最后
     *
     * @param swipeRefreshLayout
     */
    public void bindView(final PtrFrameLayout swipeRefreshLayout, List<T> data) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        mData = data;
        // Load-more stays disabled until a refresh completes and reports hasMore.
        swipeRefreshLayout.setLoadMoreEnable(false);
        swipeRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                RefreshLoadActivity.this.onRefreshBegin(frame);
                mLastLoadingTime = System.currentTimeMillis();
                swipeRefreshLayout.showLoadNormal();
                swipeRefreshLayout.setLoadMoreEnable(false);
                page = 1;
                getData(page, true);
            }

        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                mLastLoadingTime = System.currentTimeMillis();
                // page is incremented before the fetch; dealError undoes the increment when the
                // load-more fails, so a retry asks for the same page.
                getData(++page, false);
            }
        });
        if (autoRefresh) {
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RefreshLoadActivity.this.swipeRefreshLayout.autoRefresh();
                }
            }, 20);
        }
        if (swipeRefreshLayout instanceof PtrClassicFrameLayout) {
            PtrClassicFrameLayout classicFrameLayout = (PtrClassicFrameLayout) swipeRefreshLayout;
            classicFrameLayout.setLastUpdateTimeRelateObject(this);
        }
    }

    public void notifyDataSetChanged(List<T> list, boolean hasMore) {
        // The refresh state is captured now, before the delayed post, and later decides whether
        // the list is replaced or appended to.
        final boolean refreshing = swipeRefreshLayout.isRefreshing();
        long now = System.currentTimeMillis();
        long dur = now - mLastLoadingTime;
        // With the 100 ms minimum, a load that took 30 ms gives a delay of 70 ms, while a 250 ms
        // load gives max(0, -150) = 0.
        int delay = Math.max(0, mMinLoadingDution - (int) dur);

        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (noData != null) {
                    noData.setVisibility(View.GONE);
                }

                if (refreshing) {
                    mData.clear();
                }
                if (list != null && !list.isEmpty()) {
                    mData.addAll(list);
                }

                onDataSetChanged(list, refreshing);

                // The empty-state view appears only after a refresh that returned nothing; an
                // empty load-more page leaves it hidden.
                if (refreshing && noData != null) {
                    noData.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                }

                if (refreshing) {
                    swipeRefreshLayout.refreshComplete();
                    // After a refresh, load-more is enabled only when hasMore is true.
                    swipeRefreshLayout.setLoadMoreEnable(hasMore);
                } else {
                    swipeRefreshLayout.loadMoreComplete(hasMore);
                }
            }
        }, delay);


    }

    public void dealRecvData(List<T> list, boolean hasMore) {
        notifyDataSetChanged(list, hasMore);
    }

    public abstract void getData(int page, boolean firstCall);

    public abstract void onDataSetChanged(List<T> list, boolean isRefresh);

    public void dealError(String message) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.refreshComplete();
            // During a refresh, a message containing mNoDataError shows the empty view instead of
            // a toast; dealNoDataError relies on this.
            if (!TextUtils.isEmpty(message)
                    && message.contains(mNoDataError)) {
                if (noData != null) {
                    noData.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        } else {
            // A failed load-more rolls page back to the last page that loaded.
            page--;
            swipeRefreshLayout.loadMoreCompleteFail(message);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    public void dealNoDataError() {
        dealError(mNoDataError);
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setNoDataView(View noDataView) {
        noData = noDataView;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 马上加载数据
     */
    public void refreshData() {
        // Posted to the layout's thread: hides the empty view, resets page and the load timer,
        // disables load-more, then triggers the layout's refresh.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (noData != null) {
                    noData.setVisibility(View.GONE);
                }
                mLastLoadingTime = System.currentTimeMillis();
                swipeRefreshLayout.setLoadMoreEnable(false);
                page = 1;
                swipeRefreshLayout.autoRefresh();
            }
        });
    }

    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
