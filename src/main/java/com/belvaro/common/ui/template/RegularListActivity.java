/*
 * A list screen template: onCreate assembles the screen, then a short delay later asks for page 1,
 * and server responses are merged into the in-memory list that the adapter shows. Subclasses fill
 * in the adapter, how a page is requested, how a response is decoded and how its items are added
 * to the list, and may override the many empty hooks. A request disables refresh and load-more,
 * shows a loading dialog and hands responseHandler to onRequestPageData. When the handler receives
 * the reply, refresh and load-more are re-enabled before the base handler runs. On success, the
 * reply is routed through handleNetworkResponse into mDatas, and then the adapter is notified.
 */
package com.belvaro.common.ui.template;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.logic.NetResultHandler;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.fkhcommonui.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes","unchecked"})
public abstract class RegularListActivity<RenderView extends ListView,DataType,NetworkResponse extends BaseResp> extends CommonAbstractBaseActivity{
	public RenderView xListView;
	public Button btn_back;
	public View btn_top_right;
	public TextView tv_no_content;
	public TextView titleText;
	
	
	public ViewGroup root_container,fl_container_header,fl_list_container,fl_container_footer,
						   fl_container,fl_container_title;
	public ViewGroup content_area;
	
	// afterNetResponsed runs before the base handling, so the list's refresh and load-more state
	// is restored before any result is processed for every reply, including failed ones.
	public final DefaultNetResultHandler responseHandler = new DefaultNetResultHandler(){
		@Override
        public void onNetResponsed(Message msg) {
			afterNetResponsed();
			super.onNetResponsed(msg);
        }
	};
	
	// The order of steps matters: the body container must be inflated before
	// updateXListViewAttribute, onItemClickListener and setEmptyViewToListView run, because those
	// steps read xListView and tv_no_content, which are only assigned inside onCreateContentBody.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refresh_list);
		afterSetContentView(savedInstanceState);
		
		
		// The containers are looked up after afterSetContentView, so that hook can only touch the
		// layout through findViewById and not through these fields, which are still null at that
		// point.
		root_container = (ViewGroup) findViewById(R.id.root_container);
		content_area = (ViewGroup) findViewById(R.id.content);
		
		fl_container_title = (ViewGroup) findViewById(R.id.fl_container_title);
		fl_container = (ViewGroup) findViewById(R.id.fl_container);
		fl_container_header = (ViewGroup) findViewById(R.id.fl_container_header);
		fl_list_container = (ViewGroup) findViewById(R.id.fl_list_container);
		fl_container_footer = (ViewGroup) findViewById(R.id.fl_container_footer);
		
		// Each hook receives its own container; the title hook inflates the title bar and wires
		// its buttons, and the body hook assigns the list and the empty-content view.
		onInitRootViewGroup(root_container);
		onInitContentView(content_area);
		onCreateContentTitle(fl_container_title);
		onCreateContentHeader(fl_container_header);
		onCreateContentBody(fl_list_container);
		onCreateContentContainer(fl_container);
		/**更新ListView属性*/
		updateXListViewAttribute(xListView);
		/**添加listView事件*/
		onItemClickListener();
		onCreateContentFooter(fl_container_footer);
		
		setEmptyViewToListView();
		/**为没有数据的View设置点击事件*/
		registerNoContentClickListener();
		/**初始化子控件*/
		initViews();
		/**如果activity 意外被回收后，调用该方法恢复里面的状态*/
		if(savedInstanceState != null){
			restoreInstanceState(savedInstanceState);
		}else{
			/**如果是首次打开则调用该方法*/
			onCreateNewActivity();
		}
		// The adapter is created after state is restored or the first-open hook runs, so either
		// path can prepare data before the adapter exists; a null adapter leaves the list without
		// one.
		mBaseAdapter = createTempBaseAdapter(savedInstanceState);
		if(mBaseAdapter != null){
			setBaseAdapterToListView(mBaseAdapter);
		}
		registListViewListener();
		
		// Pull-to-refresh starts on and load-more starts off; both are empty hooks here, so a
		// subclass decides what they do to the list view.
		setPullRefreshEnable(true);
		setPullLoadEnable(false);
		//延时一段时间,等列表初始化完成后再请求数据
		root_container.postDelayed(new Runnable() {
			@Override
			public void run() {
				// This runs about 150 ms after onCreate, posted on the root view, and loads page 1
				// only when getRequestDateFlag is true, which by default reads mAutoGetDataFlag.
				if(getRequestDateFlag()){
					requestPageData(1);
				}
			}
		}, 150); 
	}

	
	
	public void afterSetContentView(Bundle savedInstanceState) {
		
	}



	// By default the saved state is ignored and the abstract no-argument factory supplies the
	// adapter.
	public BaseAdapter createTempBaseAdapter(Bundle savedInstanceState) {
		return createTempBaseAdapter();
	}

	public PageInfo pageInfo = null;

	public void setPullLoadEnable(boolean enable) {}
	public void setPullRefreshEnable(boolean enable) {}

	/**
	 * 请求数据,默认为刷新数据的方式.
	 * @param page 第几页
	 */
	public void requestPageData(int page){
		requestPageData(page, true);
	}

	/**
	 * 请求数据
	 * @param page 第几页
	 * @param reflushFlag true:刷新方式,false:加载更多的方式.
	 */
	public void requestPageData(int page, boolean reflushFlag) {
		// A request is dropped before any UI change when paramterFoundError reports a problem;
		// otherwise refresh and load-more are switched off until afterNetResponsed switches them
		// back on.
		if (paramterFoundError()) {
			return;
		}
		this.setLoadAndRefreshEnable(false);
		showLoadingDialog();
		onRequestPageData(page,responseHandler, reflushFlag);
	}
	
	// This is called from responseHandler for every reply; overriding it without calling super
	// leaves refresh and load-more disabled.
	public void afterNetResponsed() {
		/**请求数据完成后恢复listView的刷新和加载状态*/
		setLoadAndRefreshEnable(true);
	}

	/**设置刷新和加载为请求数据结束后的状态*/
	public void setLoadAndRefreshEnable(boolean stopLoadMore) {}

	/**
	 * 默认初始化加载数据,子类可根据布尔返回值来确定是否请求数据
	 * @return 默认请求
	 */
	public boolean getRequestDateFlag() {
		// Subclasses can set mAutoGetDataFlag to false before the delayed task fires to stop the
		// automatic first-page request.
		return mAutoGetDataFlag;
	}
	
	public boolean mAutoGetDataFlag = true;

	/**没有内容点击事件监听*/
	protected final class NoContentClickListener implements android.view.View.OnClickListener{
		public NoContentClickListener() {}

		@Override
		public void onClick(View v) {
			requestPageData(1);
		}
	}
	
	// Tapping the empty-content view reloads page 1 as a refresh.
	public final void registerNoContentClickListener() {
		if(null != tv_no_content){
			tv_no_content.setOnClickListener(new NoContentClickListener());
		}
	}
	public void registListViewListener() {}
	
	public void notifyListDataSetChanged(){
		if(mBaseAdapter != null){
			mBaseAdapter.notifyDataSetChanged();
		}
	}

	public void afterDataLoaded(List<DataType> list) {}

	public void restoreInstanceState(Bundle savedInstanceState) {}

	public void onCreateNewActivity() {}
	/**
	 *重新设置ListView的属性 
	 */
	public void updateXListViewAttribute(RenderView xlistView){}

	public void onCreateContentHeader(ViewGroup parantView) {}
	public void onCreateContentContainer(ViewGroup parantView){}
	public void onCreateContentFooter(ViewGroup parantView) {}
	public void onInitContentView(ViewGroup content_area2) {}
	public void onInitRootViewGroup(ViewGroup root_container2) {}

	/**
	 * Item的点击事件
	 */
	public void onItemClickListener() {
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Adapter adapter = parent.getAdapter();
				// Positions reported by a list with header views include those headers; for
				// example, with one header, a tap at position 3 maps to mDatas index 2.
				if (adapter instanceof HeaderViewListAdapter) {
					HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
					adapter = headerViewListAdapter.getWrappedAdapter();
					position -= headerViewListAdapter.getHeadersCount();
				}
				// Taps on headers become negative, and taps on footers run past the data, so both
				// are ignored instead of throwing.
				if (position < 0 || position >= mDatas.size()) {
					return;
				}
				onItemClickListener(mDatas.get(position),position);
			}
		});
	}

	public void onItemClickListener(DataType type,int position) {}

	/**
	 * 当没有内容时显示的View
	 * 
	 * @param listView
	 * @param emptyView
	 */
	public void onSetEmptyViewToListView(RenderView listView, View emptyView) {
		
		if(null != tv_no_content){
			xListView.setEmptyView(tv_no_content);
		}
	}

	// Nothing happens unless both the list and the empty-content view were found in the inflated
	// body.
	private void setEmptyViewToListView() {
		if (xListView != null && tv_no_content != null) {
			onSetEmptyViewToListView(xListView, tv_no_content);
		}
	}

	/**
	 * 设置Listview适配器
	 */
	public void setBaseAdapterToListView(BaseAdapter baseAdapter) {
		xListView.setAdapter(baseAdapter);
	}

	/**创建临时的BaseAdapter*/
	public abstract BaseAdapter createTempBaseAdapter();

	/**
	 * 刷新成功后处理数据的方法
	 * 
	 * @param type
	 */
	@Override
	public void onUpdateUI(Object type,boolean reflushFlag) {
		// The object passed in is cast to String, so callers must pass the raw response text; with
		// the default decodeFromJson returning null, handleNetworkResponse does nothing.
		NetworkResponse resp = decodeFromJson((String) type);
		handleNetworkResponse(resp,reflushFlag);
	}
	
	public NetworkResponse decodeFromJson(String type) {
		return null;
	}
	
	/**
	 * 根据不同的项目实现此方法,以避免网络请求
	 * 1.参数异常
	 * 2.Activity已回收
	 * @return
	 */
	public boolean paramterFoundError() {
		return false;
	}
	/**
	 * 根据业务需求自行实现
	 */
	public void onRequestPageData(int page,Handler responseHandler,boolean reflushFlag) {
		
	}
	/**
	 * 请求刷新和加载的数据数据成功后，更新UI
	 * 
	 * @param resp
	 * @param  reflushFlag true刷新加载数据 false加载更多加载数据
	 */
	public void handleNetworkResponse(NetworkResponse resp,boolean reflushFlag){
		// A null response is ignored silently. PASS_OK replaces or appends the data, NO_DATA
		// empties the list only on refresh, and every other code goes to onHttpError.
		if(null != resp){
			// pageInfo is taken from every non-null response, whatever its result code, so
			// isLastPagerData sees the latest page info even after a failed page.
			this.pageInfo = resp.getPageinfo();
			if(resp.getRescode() == ResultCode.PASS_OK.getId()){//通过
				// Whether the old rows are cleared depends only on shouldCleanListPageInfo and the
				// page info, not on reflushFlag.
				if(shouldCleanListPageInfo(pageInfo)){
					mDatas.clear();
				}
				renderListDatas(mDatas, resp);
				afterDataLoaded(mDatas);
				notifyListDataSetChanged();
			}else if(resp.getRescode() == ResultCode.NO_DATA.getId()){//没有数据
				// On a load-more request with no data, the rows already shown stay in place.
				if(reflushFlag){/**使用刷新数据的方式去获取数据*/
					mDatas.clear();
				}
				renderEmptyResultDatas(mDatas, reflushFlag);
				afterDataLoaded(mDatas);
				notifyListDataSetChanged();
			}else{
				onHttpError(resp);//处理错误
			}
		}
	}

	public void onHttpError(NetworkResponse resp) {
		NetResultHandler.handleBaseResp(responseHandler, resp);
	}
	
	public void renderEmptyResultDatas(List<DataType> mDatas2,boolean reflushFlag) {
		if(reflushFlag){
			mDatas2.clear();
		}
	}


	

	public boolean isLastPagerData(PageInfo pageInfo) {
		// For example, page 3 of 3 is the last page, while a total of 0 pages never counts as the
		// last page, whatever the current page is.
		if (pageInfo != null && pageInfo.getTotalPages() > 0 && pageInfo.getCurrentPage() == pageInfo.getTotalPages()) {
			return true;
		}
		return false;
	}

	/**填充不同的数据*/
	public abstract void renderListDatas(List<DataType> mDatas2, NetworkResponse resp);

	public void addListToRenderList(List<DataType> newList, List<DataType> mDatas) {
		// Nothing is added if either list is null, so a response without items leaves mDatas
		// unchanged.
		if(newList != null && mDatas != null){
			mDatas.addAll(newList);
		}
	}
	public List<DataType> mDatas = new ArrayList<DataType>();
	public BaseAdapter mBaseAdapter = null;

	public void refreshData() {
		requestPageData(1);
	}

	/**标题部份=====================================================================开始==========================================*/
	public void initTitleView(View view) {
    	// All three views must exist in the inflated title layout; setOnClickListener is called on
    	// both buttons without a null check.
    	btn_back = (Button) view.findViewById(R.id.btn_back);
    	titleText = (TextView) view.findViewById(R.id.tv_title);
    	
    	btn_top_right =  view.findViewById(R.id.btn_top_right); 
    	
    	btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackEvent();
			}
		});
    	btn_top_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onFunctionButtonClicked();
			}
		});
    }
	
	public void onCreateContentTitle(ViewGroup parantView) {
		// View.inflate with a parent attaches the layout and returns that parent, so the title
		// views are found by searching inside the title container.
		View resView = View.inflate(this, R.layout.frame_title_with_white_width_wrap_button, parantView);
		initTitleView(resView);
	}

	
	public void setTitle(String string) {
		setText(titleText,string);
		
	}
	
	@Override
	public void onBackEvent() {
		finish();
		
	}

	public void setFunctionButtonText(String title) {
		// The text is only set when the right-hand view is a TextView, which includes Button.
		if(btn_top_right instanceof TextView){
			setText((TextView)btn_top_right,title);
		}
	}
	public void setFunctionButtonTextBackgroundTransparent(){
		if(btn_top_right instanceof TextView){
			((TextView)btn_top_right).setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		}
		// The background is made transparent for any view type, while the gravity change applies
		// only to TextView.
		btn_top_right.setBackgroundColor(getResources().getColor(R.color.transparent));
	}
	
	public void setFunctionButtonVisibility(int visible) {
		setVisibility(btn_top_right,visible);
	}
	
	
	/**标题顶部功能按钮*/
	public void onFunctionButtonClicked() {}
	
	/**标题部份===============================================================================结束=====================================*/
	
	/**body部份=====================================开始===================================*/
    @SuppressLint("WrongViewCast")
    public View doInitBodyPart(View resView) {
		// The cast to RenderView is unchecked, so the view with id lv_listView in frame_list must
		// really be the subclass's list type.
		RenderView listView  = (RenderView) resView.findViewById(R.id.lv_listView);
    	xListView = listView;
    	tv_no_content = (TextView) resView.findViewById(R.id.tv_no_content);
		return resView;
	}

	public void onCreateContentBody(ViewGroup parantView) {
		View resView = View.inflate(this, R.layout.frame_list, parantView);
    	doInitBodyPart(resView);
	}
    
    
    /**===============================================body 结束==================================*/
	
}
