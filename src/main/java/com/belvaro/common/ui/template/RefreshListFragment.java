/*
 * Fragment template that shows paged server data in an XListView with pull-to-refresh and
 * load-more. onPostCreateContentView builds the adapter, registers this fragment as the list
 * listener, and starts with refresh on and load-more off. Refresh and load-more compute a page
 * index with buildPageIndex and call requestPageData, which subclasses extend to send the request.
 * Results come back through onUpdateUI or onHandleResult, which update pageInfo, fill mDatas and
 * set the footer state. mDatas is the single list shared by the default adapter, the empty status
 * and the footer logic.
 */
package com.belvaro.common.ui.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.common.adapter.BaseCommAdapter;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.interfac.IRefreshListener;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.fkhcommonui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拥有刷新功能列表模板Fragment
 */
public abstract class RefreshListFragment<RenderView extends XListView, DataType, NetworkResponse extends BaseResp>
        extends RegularSectionFragment implements XListView.IXListViewListener {

	/**
	 * Set in onCreateContentBody and null before it; most methods here use it without a null
	 * check.
	 */
	public RenderView xListView;

	/**
	 * Replaced by each successful response's page info; the NO_DATA branch leaves it unchanged.
	 */
	public PageInfo pageInfo = null;

	/**
	 * The default adapter is built over this list and reads rows from it by position, so the list
	 * is cleared and filled in place.
	 */
	public List<DataType> mDatas = new ArrayList<DataType>();

	/**
	 * The adapter that notifyListDataSetChanged notifies, even when a proxy is the one attached to
	 * the list.
	 */
	public BaseAdapter mBaseAdapter = null;
    /**
     * When non-null, this wrapper is attached to the list view instead of mBaseAdapter.
     */
    public BaseAdapter mBaseAdapterProxy = null;

	/**
	 * Told first on every pull-to-refresh, before the list state is reset.
	 */
	public IRefreshListener mIRefreshListener;

	public OnXListScrollListener mListener;

	/**
	 * Set by getFooTView, and setFloatText does nothing until then.
	 */
	public TextView floatTextView;

	public boolean mOnlineTimeFlag = true;

	@Override
	public void onCreateContentBody(ViewGroup contextView) {
		View resultView = View.inflate(getActivity(), R.layout.fragment_list,
				contextView);
		xListView = (RenderView) resultView.findViewById(R.id.lv_list_coupon);
	}

	@Override
	public void onPostCreateContentBody(ViewGroup contextView,
			Bundle savedInstanceState) {
	}

	/**
	 * 默认子类不需要override
	 */
	public void onCreateNewFragment(){

	};

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A refresh requested before the activity existed runs once here, and clearing the flag
        // keeps onResume from running it a second time.
        if (mRefreshFlag) {
            refreshData();
            mRefreshFlag = false;
        }
    }



	@Override
	public void onPostCreateContentView(ViewGroup contextView,
			Bundle savedInstanceState) {
		// Views are set up before state is restored or the adapter is built.
		initViews();

        if (savedInstanceState != null) {
            restoreInstanceState(savedInstanceState);
        } else {
            onCreateNewFragment();
        }

		// The list starts in its empty state until data arrives.
		xListView.setEmptyStatus(true);
		// Uses the subclass adapter first and falls back to the default one built over mDatas.
		mBaseAdapter = createTempBaseAdapter(savedInstanceState);
		if (mBaseAdapter == null) {
			mBaseAdapter = createDefaultTempBaseAdapter();
		}

		if (mBaseAdapter != null) {
		    mBaseAdapterProxy = onCreateBaseAdapterProxy(mBaseAdapter);
		    if (mBaseAdapterProxy != null) {
		        setBaseAdapterToListView(mBaseAdapterProxy);
            } else {
		        setBaseAdapterToListView(mBaseAdapter);
            }
		}
		xListView.setXListViewListener(this);
		// Load-more stays off until a response shows there are more pages.
		setPullRefreshEnable(true);
		setPullLoadEnable(false);

        // 让子类可以更改 XListView 的默认属性
        updateXListViewAttribute(xListView);

		bindItemClickListener();

	}

	/**
	 * 初始化 MListView 的点击listener
	 */
	private void bindItemClickListener() {
        if (xListView != null && useDefaultItemClickLister()) {
            // The item comes from the adapter the list actually holds, which is the proxy when one
            // is set, and it is cast to DataType without a check.
            xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    DataType t = (DataType) parent.getAdapter().getItem(position);
                    OnXListItemClickListener(t);
                }
            });
        }
    }

	public void OnXListItemClickListener(DataType t){

	}

	/**
	 * 是否使用默认的 ItemClickLister
	 */
	public boolean useDefaultItemClickLister() {
		return true;
	}


	/**
	 * 给子类一个设置 XListView 属性的机会.
	 */
	public void updateXListViewAttribute(RenderView xListView) {

	}


	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
        if (mIRefreshListener != null) {
            mIRefreshListener.onRefresh();
        }
		resetListState();
		isRefresh(true);
		// buildPageIndex(true, null) is always 1.
		requestPageData(buildPageIndex(true, null));
	}

    /**
     * Stops both the header and footer animations and stamps the refresh time, and does nothing
     * before the list view exists.
     */
    private void resetListState() {
        if (xListView != null) {
            xListView.stopRefresh();
            xListView.stopLoadMore();
            xListView.setRefreshTime(DateTimeUtils.getLongDateTime());
        }
    }

    public void isRefresh(boolean refresh) {
    }

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		resetListState();

        if (pageInfo != null) {
            // Example: currentPage 4 of totalPages 4 shows the last-page toast, while currentPage
            // 2 of 4 requests page 3.
            if (pageInfo.getCurrentPage() >= pageInfo.getTotalPages()) {
                ToastUtil.showMessage(R.string.already_last_page);
            } else {
                doRequestApi(buildPageIndex(false, pageInfo), false);
            }
        } else {
            doRequestApi(buildPageIndex(false, null), false);
        }
    }

	/**
	 * 请求翻页数据
	 * 
	 */
	public void doRequestApi(long nextIndex, boolean isRefresh) {
        // A negative index, which only an overriding buildPageIndex can produce, is logged and no
        // request is sent.
        if (nextIndex >= 0) {
            requestPageData(nextIndex, isRefresh);
        } else {
            LogUtil.i("nextIndex = " + nextIndex);
        }
	}

	/**
	 * 创建BaseAdapter
	 */
	public abstract BaseAdapter createTempBaseAdapter();

	/**
	 * 子类提供分页请求的API
	 */
	public void requestPageData(long nextIndex) {
		// The one-argument form treats the request as a refresh.
		requestPageData(nextIndex, true);
	}

	/**
	 * 创建默认Adapter
	 *
	 * @return BaseAdapter
	 */

	public BaseAdapter createDefaultTempBaseAdapter() {
		return new BaseCommAdapter<DataType>(getActivity(), mDatas) {
			@Override
			public View getView(DataType t, View convertView, int position) {
				// Each row comes from getItemView, which returns null unless a subclass overrides
				// it.
				return getItemView(position, mDatas.get(position));
			}
		};
	}

    public void setBaseAdapterToListView(BaseAdapter adapter) {
        xListView.setAdapter(adapter);
    }

	public View getItemView(int positon, DataType dataType) {
		return null;
	}

    /**
     * 创建最终的BaseAdapter
     * 子类可选调用，不调用，BaseAdapter不会被代理
     * @return BaseAdapter
     */
	public BaseAdapter onCreateBaseAdapterProxy(BaseAdapter baseAdapter) {
	    return null;
    }

	public BaseAdapter createTempBaseAdapter(Bundle savedInstanceState) {
		return createTempBaseAdapter();
	}

	@Override
	public void onUpdateUI(String result, boolean isRefresh) {
        // decodeFromJson may return null, and onHandleResult then ignores the response.
        NetworkResponse dataVO = decodeFromJson(result);
		onHandleResult(dataVO, isRefresh);
	}

	public void onHandleResult(NetworkResponse resp, boolean isRefresh) {
		if (resp != null) {
			if (resp.getRescode() == ResultCode.PASS_OK.getId()) {
				// On success the previous data is dropped when shouldCleanData agrees, which by
				// default happens only on refresh, and then the subclass appends the new page into
				// mDatas.
				pageInfo = resp.getPageinfo();
				if (shouldCleanData(resp, isRefresh)) {
					mDatas.clear();
				}
				// Records which kind of load was handled last, for isRefresh().
				refreshRequested = isRefresh;
				renderListDatas(mDatas, resp);
				afterDataLoaded(mDatas);
				// On the last page load-more is switched off before the adapter is notified, so
				// the footer state matches the new rows.
				if (isLastPagerData(pageInfo)) {
					setPullLoadEnable(false);
				}
				notifyListDataSetChanged();
				// A refresh scrolls back to the top row.
				setSelection(isRefresh);
			} else if (resp.getRescode() == ResultCode.NO_DATA.getId()) {
				// NO_DATA clears rows only on a refresh, so an empty later page keeps the rows
				// already shown.
				renderEmptyResultDatas(mDatas, isRefresh);
				afterDataLoaded(mDatas);
				if (isLastPagerData(pageInfo)) {
					setPullLoadEnable(false);
				}
				notifyListDataSetChanged();
			} else {
				// Any other result code goes to onHttpError.
				onHttpError(resp);
			}
		}
	}

    /**
     * 让子类决策是否清除当前的数据．
     */
    public boolean shouldCleanData(NetworkResponse resp, boolean isRefresh) {
        return isRefresh;
    }

    public void setSelection(boolean isRefresh) {
		if (isRefresh) {
			xListView.setSelection(0);
		}
	}

    public boolean refreshRequested = false;

    public boolean isRefresh() {
        return refreshRequested;
    }

    /**
     * 请求一个标准的分页网络请求
     */
    public void requestPageData(long nextIndex, boolean isRefresh) {
        // When the parameter check fails, nothing changes and no loading dialog appears.
        if (paramterFoundError()) {
            return;
        }
        // Refresh and load-more are both disabled while a request is pending, and this base
        // version only shows the loading dialog.
        setLoadAndRefreshEnable(false);
        showLoadingDialog();
    }

	/**
	 * 参数错误的处理回调
	 */
	public boolean paramterFoundError() {
		return false;
	}

    /**
     * 呈现列表数据
     */
    public abstract void renderListDatas(List<DataType> datas, NetworkResponse resp);

    /**
     * 渲染空数据的回调
     */
    public void renderEmptyResultDatas(List<DataType> datas,
                                          boolean isRefresh) {
        // On load-more the existing rows are kept.
        if (isRefresh) {
            datas.clear();
        }
    }

	public void afterDataLoaded(List<DataType> datas) {
	}

	/**
	 * 通知数据已经发生变化
	 */
	public void notifyListDataSetChanged() {
		if(mDatas.isEmpty()){
			xListView.setEmptyStatus(true);
		}
		else {
			xListView.setEmptyStatus(false);

		}
		// Notifies the inner adapter, not the proxy.
		if (mBaseAdapter != null) {
			mBaseAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化第一次网络请求所需的数据
	 */
	public void initNotifyListDataSetChanged() {
		if (mBaseAdapter == null) {
			createTempBaseAdapter();
		}
		notifyListDataSetChanged();
	}

	/**
	 * 本方法恢复类
	 */
	public void restoreInstanceState(Bundle bundle) {

	}



	/**
	 * 判断是否为最后一页
	 */
	public boolean isLastPagerData(PageInfo pageInfo) {
		if (pageInfo == null)
			return false;
		// Example: totalPages 0 is never the last page, and currentPage 5 of 5 is, but because the
		// test is equality, currentPage 6 of 5 is not.
		return pageInfo.getTotalPages() > 0
				&& pageInfo.getCurrentPage() == pageInfo.getTotalPages();
	}

    /**
     * 添加网络返回的List数据列表到结果集
     */
	public void addListToRenderList(List<DataType> list,
			List<DataType> renderList) {
		if (list != null && renderList != null) {
			renderList.addAll(list);
		}
	}

    public long buildPageIndex(boolean isRefresh, PageInfo pageinfo) {
        if (isRefresh) {
            // Example: a refresh gives 1, and a load-more with currentPage 2 gives 3.
            return 1;
        } else if (null != pageinfo) {
            return pageinfo.getCurrentPage() + 1;
        }
        return 1;
    }


	@Override
	public void refreshData() {
		// Only refreshes while the fragment is attached and its list exists.
		if (isAdded() && xListView != null) {
            onRefresh();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs a refresh that was flagged while the fragment was not in front, then clears the
		// flag.
		if (mRefreshFlag) {
			refreshData();
			mRefreshFlag = false;
		}
	}

    public void setLoadAndRefreshEnable(boolean enable) {
        setPullLoadEnable(enable);
        setPullRefreshEnable(enable);
    }

    public abstract NetworkResponse decodeFromJson(String data);

	public View getFooTView(LayoutInflater inflater, ViewGroup root, String projectName) {
		// The view is inflated without a parent, so it is added to root by hand and its text
		// becomes the fixed prefix followed by projectName.
		View view = inflater.inflate(R.layout.float_view, null);
		floatTextView = (TextView) view.findViewById(R.id.currentProjectName);
		floatTextView.setText("当前项目:" + projectName);
		view.setVisibility(View.VISIBLE);
		root.addView(view);
		return view;
	}

	public void setFloatText(String text) {
		if (floatTextView != null) {
			floatTextView.setText(text);
		}
	}

    public void onHttpError(NetworkResponse dataVO) {
		if (dataVO != null) {
            showToast(dataVO.getMessage());
        }
	}

    public void setPullLoadEnable(boolean enable) {
        if (enable) {
            xListView.setPullLoadEnable(true);
        } else {
            // Same footer rule as the activity: with rows the footer is hidden, with none it stays
            // shown, and clicks are removed either way.
            if (!mDatas.isEmpty()){
                xListView.getFooterView().hide();
            }else {
                xListView.getFooterView().show();
            }
            xListView.getFooterView().setOnClickListener(null);
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        xListView.setPullRefreshEnable(enable);
    }

    public void setOnXListScrollListener(OnXListScrollListener listener) {
        this.mListener = listener;
    }

    public void setIRefreshListener(IRefreshListener listener) {
        this.mIRefreshListener = listener;
    }



    /**
     * Called when a request finishes, to stop both list animations and update the refresh time.
     */
    public void onLoadFinished() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateTimeUtils.getLongDateTime());
    }
}
