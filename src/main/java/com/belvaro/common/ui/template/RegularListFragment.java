/*
 * A fragment version of the list template: the section base builds the content, and
 * onPostCreateContentBody and onPostCreateContentView then configure the list, attach the empty
 * view and adapter, and restore state or run the first-open hook. onActivityCreated starts the
 * first load once if mRefreshFlag is set. Requests go through the abstract onRequestPageData with
 * responseHandler. Replies arrive as text in onUpdateUI and are decoded, and onHandleResult merges
 * them into mDatas and notifies the adapter. Unlike the activity template, afterNetResponsed and
 * setLoadAndRefreshEnable are empty here.
 */
package com.belvaro.common.ui.template;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.logic.NetResultHandler;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.fkhcommonui.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "rawtypes"})
public abstract class RegularListFragment<RenderView extends ListView,DataType,NetworkResponse extends BaseResp> extends RegularSectionFragment{
	public RenderView xListView;
	public TextView tv_no_content;
	
	public PageInfo pageInfo = null;

	/**
	 * 请求数据
	 * @param page 第几页
	 */
	public void requestPageData(int page){
		requestPageData(page, true);
	}
	
	// The request is skipped when paramterFoundError returns true; otherwise load state is turned
	// off, a loading dialog is shown and the subclass sends the request.
	public void requestPageData(int page, boolean reflushFlag) {
		if (paramterFoundError()) {
			return;
		}
		this.setLoadAndRefreshEnable(false);
		showLoadingDialog();
		onRequestPageData(page,responseHandler, reflushFlag);
	}
	
	public void setBaseAdapterToListView(BaseAdapter baseAdapter) {
		xListView.setAdapter(baseAdapter);
	}

	public void afterNetResponsed() {
		
	}

	public void setLoadAndRefreshEnable(boolean stopLoadMore) {
		
	}

	public void registListViewListener() {
		
	}

	public void restoreInstanceState(Bundle savedInstanceState) {}

	public void onCreateNewFragment() {}

	public abstract BaseAdapter createTempBaseAdapter();


	public boolean mOnlineTimeFlag = true;
	
	public boolean interceptRequest() {return false;}
	
	/**
	 * @param resp
	 * @param doRefresh 是否执行刷新操作
	 */
	public void onHandleResult(NetworkResponse resp,final boolean doRefresh) {
		// A null response is ignored; PASS_OK fills the list, NO_DATA empties it only on refresh,
		// and any other code goes to onHttpError.
		if(null != resp){
			if(resp.getRescode() == ResultCode.PASS_OK.getId()){//通过
				// pageInfo is updated only on PASS_OK, so a NO_DATA or error reply keeps the
				// previous page info.
				this.pageInfo = resp.getPageinfo();
				if(shouldCleanListPageInfo(pageInfo)){
					mDatas.clear();
				}
				renderListDatas(mDatas, resp);
				notifyDataSetChanged();
			}else if(resp.getRescode() == ResultCode.NO_DATA.getId()){//没有数据
				// The adapter ends up notified twice on this path, once inside
				// renderEmptyResultDatas and once right after.
				renderEmptyResultDatas(mDatas,doRefresh);
				notifyDataSetChanged();
			}else{
				onHttpError(resp);
			}
		}
	}
	
	public void onHttpError(NetworkResponse resp) {
		NetResultHandler.handleBaseResp(responseHandler, resp);
	}

	public void renderEmptyResultDatas(List<DataType> mList, boolean doRefresh) {
		if(doRefresh){
			mList.clear();
		}
		notifyDataSetChanged();
	}
	
	public void notifyDataSetChanged(){
		if(mBaseAdapter != null){
			mBaseAdapter.notifyDataSetChanged();
		}
	}

	public void notifyListDataSetChanged(){
		if(mBaseAdapter != null){
			mBaseAdapter.notifyDataSetChanged();
		}
	}

	public boolean isLastPagerData(PageInfo pageInfo) {
		// Page 3 of 3 counts as last; this check has no positive-total condition, so 0 of 0 also
		// counts as last.
		if (pageInfo != null && pageInfo.getCurrentPage() == pageInfo.getTotalPages()) {
			return true;
		}
		return false;
	}

	public void addListToRenderList(List<DataType> newList, List<DataType> mDatas) {
		if(newList != null && mDatas != null){
			mDatas.addAll(newList);
		}
	}

	public abstract void renderListDatas(List<DataType> mList, NetworkResponse resp);
	
	public abstract void onRequestPageData(int page,Handler responseHandler,boolean isRefresh);
	
	public abstract NetworkResponse decodeFromJson(String type);
	
	public List<DataType> mDatas = new ArrayList<DataType>();
	public BaseAdapter mBaseAdapter = null;
	
	// afterNetResponsed runs before the base handler processes each message, and it is empty
	// unless a subclass overrides it.
	public final CommonAbstractBaseFragment.DefaultNetResultHandler responseHandler = new CommonAbstractBaseFragment.DefaultNetResultHandler(){
		@Override
		public void onNetResponsed(Message msg) {
			afterNetResponsed();
			super.onNetResponsed(msg);
		}
	};
	
	
	public void onUpdateListViewAttribute(RenderView listViewl) {
		if(xListView != null){
			xListView.setDividerHeight(0);
		}
	}

	@Override
	public void onPostCreateContentBody(ViewGroup viewGroup, Bundle savedInstanceState) {
		updateXListViewAttribute(xListView);
	}

	/**
	 * 内容视图创建完成后初始化列表
	 * @param viewGroup
	 * @param savedInstanceState
	 */
	@Override
	public void onPostCreateContentView(ViewGroup viewGroup, Bundle savedInstanceState) {
		/**设置当没有内容时显示的View*/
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
			onCreateNewFragment();
		}
		
		// A divider height of 0 is applied on top of whatever updateXListViewAttribute already set
		// in onPostCreateContentBody.
		if(xListView != null){
			onUpdateListViewAttribute(xListView);
		}
		
		// The adapter is attached after state restore, so restored data in mDatas is visible as
		// soon as the adapter reads it.
		mBaseAdapter = createTempBaseAdapter();
		if(mBaseAdapter != null){
			setBaseAdapterToListView(mBaseAdapter);
		}
		registListViewListener();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The flag is cleared after the first refresh, so a later onActivityCreated call on the
		// same instance does not load again.
		if(mRefreshFlag){
			refreshData();
			mRefreshFlag = false;
		}
	}

	/**
	 * 当没有内容时显示的View
	 * 
	 * @param listView
	 * @param emptyView
	 */
	public void onSetEmptyViewToListView(RenderView listView, View view) {
		if(null != view){
			listView.setEmptyView(view);
		}
	}
	private void setEmptyViewToListView() {
		if (xListView != null && tv_no_content != null) {
			onSetEmptyViewToListView(xListView, tv_no_content);
		}
	}
	
	public boolean paramterFoundError() {
		return false;
	}
	
	/**
	 * 数据刷新成功后处理数据的方法
	 * 
	 * @param type
	 */
	@Override
	public void onUpdateUI(String type,boolean doRefresh) {
		// A null decode result is passed on and ignored by onHandleResult.
		onHandleResult(decodeFromJson(type),doRefresh);
	}

	@Override
	@SuppressLint("WrongViewCast")
	public void onCreateContentBody(ViewGroup parantView) {
		// xListView and tv_no_content are assigned here and must be set before
		// onPostCreateContentView, which attaches the empty view and the adapter.
		View contentView = View.inflate(getActivity(), R.layout.frame_list, parantView);
		xListView = (RenderView) contentView.findViewById(R.id.lv_listView);
		tv_no_content = (TextView) contentView.findViewById(R.id.tv_no_content);
	}
	
	
	@Override
	public void refreshData() {
		requestPageData(1);
	}
	
	public void registerNoContentClickListener() {
		if(null != tv_no_content){
			tv_no_content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestPageData(1);
				}
			});
		}
	}


	public void handleWithoutMorePage(RenderView xlistView){
	}

	public void handleWithMorePage(RenderView xlistView){
	}

	public void updateXListViewAttribute(RenderView xlistView){}
}
