/*
 * Shows a paged list of push messages, unread or read depending on the queryType argument, and
 * lets the user check and delete them. Pull-to-refresh and load-more call loadMessages, which
 * requests a page from IMessageService; handleMsgListResult then appends the page to msgList, the
 * list the adapter draws. Edit mode shows row checkboxes, and selection is capped at MAX_EDIT_NUM
 * rows. Confirming a delete joins the checked message ids, and requestDeleteMessages sends them;
 * on success the checked rows are removed locally and edit mode ends. The adapter must exist
 * (built in onCreateView) before any edit, selection or load call.
 */
package com.belvaro.message.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaro.adapterlib.ListViewMultiChoiceAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.message.R;
import com.belvaro.message.api.IMessageService;
import com.belvaro.message.constant.MessageConstant;
import com.belvaro.message.domain.PushMsg;
import com.belvaro.message.domain.PushMsgListResp;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MsgUnReadFragment extends CommonAbstractBaseFragment implements XListView.IXListViewListener {

	/**
	 * Sent to the server as the query type and also gates onActivityResult; it is overwritten from
	 * the arguments in onCreateView.
	 */
	public int queryType = 1;//1:未读，2;已读
	public static final int UN_READ_MESSAGE = 1;
	public static final int READED_MESSAGE = 2;
	/**
	 * The adapter does not enforce this cap; selectFirstItems and the row click handler enforce
	 * it.
	 */
	public static final int MAX_EDIT_NUM = 20;
	/**
	 * This is the adapter's backing list; loading, deleting and onActivityResult change it
	 * directly and then notify the adapter.
	 */
	public List<PushMsg> msgList = new ArrayList<PushMsg>();
	/**
	 * Read by convert to show the checkboxes, and by row clicks to choose between opening a
	 * message and toggling its selection.
	 */
	public boolean editEnabled = false;

	@ViewResource("btn_back")
	public Button backButton;
	@ViewResource("btn_settings")
	public Button settingsButton;

	@ViewResource("v_tipinf")
	public ViewGroup tipInfoLayout;
	@ViewResource("chk_select_all")
	public CheckBox selectAllCheckBox;
	@ViewResource("msg_center_edit_layout")
	public RelativeLayout editLayout;
	@ViewResource("lv_msgcenter")
	public XListView msgListView;
	@ViewResource("tv_no_content")
	public TextView emptyTextView;
	@ViewResource("ib_cancle")
	public View cancelButton;
	/**
	 * Set from the "mIconFlag" argument; it decides whether each row shows its type icon.
	 */
	public boolean iconFlag;

	public ListViewMultiChoiceAdapter<PushMsg> adapter;

	public OnMsgItemClickListener msgItemClickListener;

	/**
	 * Same as the two-argument factory with iconFlag set to true.
	 */
	public static MsgUnReadFragment newInstance(int queryType){
		MsgUnReadFragment msgFragment = new MsgUnReadFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("queryType", queryType);
		bundle.putBoolean("mIconFlag",true);
		msgFragment.setArguments(bundle);
		return msgFragment;
	}

	public static MsgUnReadFragment newInstance(int queryType,boolean iconFlag){
		MsgUnReadFragment msgFragment = new MsgUnReadFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("queryType", queryType);
		bundle.putBoolean("mIconFlag",iconFlag);
		msgFragment.setArguments(bundle);
		return msgFragment;
	}

	public void setChangeListener(IOnEditStateChangeListener listener){
		editStateListener = listener;
	}

	public void changeEidtEnableSatate()
	{
		setEidtEnable(!editEnabled);
	}

	/**
	 * Entering edit mode turns off pull refresh and load more, so the list cannot reload under
	 * checked positions. Leaving turns them back on. In both cases the selection and the
	 * select-all label are reset, and then the listener is told.
	 */
	public void setEidtEnable(boolean enable)
	{
		editEnabled = enable;
		if(editEnabled){
			editLayout.setVisibility(View.VISIBLE);
			msgListView.setPullRefreshEnable(false);
			msgListView.setPullLoadEnable(false);
		}else{
			editLayout.setVisibility(View.GONE);
			msgListView.setPullRefreshEnable(true);
			msgListView.setPullLoadEnable(true);
		}
		clearCheckedItems(adapter);
		selectAllCheckBox.setText("全选");
		selectAllCheckBox.setChecked(false);
		if(editStateListener != null){
			editStateListener.onEditStateChange(editEnabled);
		}
	}

	public boolean isEditEnable() {
		return editEnabled;
	}

	public IOnEditStateChangeListener editStateListener;

	@Override
	public void initViews() {
		msgListView.setPullLoadEnable(true);
		msgListView.setXListViewListener(this);
		editLayout.setVisibility(View.GONE);
		if(cancelButton != null){
			cancelButton.setVisibility(View.GONE);
		}
	}

	/**
	 * A read-messages list ignores results. For the unread list, RESULT_OK with a "position" extra
	 * removes that row: with 10 messages, position 3 removes the fourth row. Out-of-range
	 * positions are ignored. Bundle.getInt yields 0 for a missing key, so a result without
	 * "position" removes the first row.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(this.queryType == READED_MESSAGE){
			return;
		}
		// On RESULT_OK, data must carry extras, because getExtras() is dereferenced without a
		// check.
		if(resultCode == Activity.RESULT_OK){
			Bundle extras = data.getExtras();
			Integer position = extras.getInt("position");
			if(this.queryType == UN_READ_MESSAGE && position != null && position >=0 && position < this.msgList.size() ){
				adapter.remove(position);
				adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The flag is set by refreshDataDelayed, so a load requested before the activity existed
		// runs once here.
		if(mRefreshFlag){
			mRefreshFlag = false;
			refreshData();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_msgcenter, container, false);
		// Injection must come first, because every @ViewResource field is null until it runs.
		ViewInjector.inject(this, view);
		onInit(getActivity());
		Bundle bundle = getArguments();
		// Without arguments, queryType stays 1 and iconFlag stays false.
		if(bundle != null){
			this.queryType = bundle.getInt("queryType");
			iconFlag = bundle.getBoolean("mIconFlag");
		}
		if(this.queryType == UN_READ_MESSAGE){
			mFragmentName ="未读消息";
		}else if(this.queryType == READED_MESSAGE){
			mFragmentName ="已读消息";
		}
		tipInfoLayout.setVisibility(View.GONE);
		// The adapter must exist before initViews and before any edit-mode call, because those
		// reach into it.
		initAdapter(savedInstanceState);
		initViews();
		return view;
	}

	@OnClickEvent("ib_cancle")
	public void onCancleButtonClick(View view){
		// When check() returns true, the click counts as a repeat and is ignored.
		if(RepeatClickUtils.check()){
			return;
		}
		changeEidtEnableSatate();
	}

	@OnClickEvent("ib_del_all")
	public void onDelButtonClick(final View view){
		if(RepeatClickUtils.check()){
			return;
		}

		if(adapter.getCheckedItemCount() == 0){
			DialogUtils.alert(getActivity(), "提示", "请选中要删除的消息！", "确定", null);
			return;
		}
		// The confirm button uses action 1 with extraCode 0, so a successful delete also removes
		// the rows locally. The cancel button uses action 0, which does nothing.
		DialogUtils.alert(getActivity(), true,"确认删除？", "你确定要删除选中的信息吗？",
				new OperationComfirm_OnClickListener(null, 1, Integer.valueOf(0), 0),
				new OperationComfirm_OnClickListener(null, 0, null, 0));
	}

	/**
	 * The label text, not the checked state, records the mode: "全选" means the next click selects,
	 * and any other text means it clears. An ignored repeat click puts back the check state that
	 * the CheckBox toggled by itself.
	 */
	@OnClickEvent("chk_select_all")
	public void onCheckAllClick(View view){
		if(RepeatClickUtils.check()){
			if(selectAllCheckBox.getText().toString().trim().equals("全选")){
				selectAllCheckBox.setChecked(false);
			}else{
				selectAllCheckBox.setChecked(true);
			}
			return;
		}
		if(msgList == null || msgList.isEmpty()){
			selectAllCheckBox.setText("全选");
			selectAllCheckBox.setChecked(false);
			return;
		}
		if(selectAllCheckBox.getText().toString().trim().equals("全选")){
			// With 25 messages, rows 0 to 19 become checked, rows 20 to 24 stay unchecked, and the
			// cap toast appears.
			selectFirstItems(adapter);
			if(adapter.getCount()>MAX_EDIT_NUM){
				Toast.makeText(getActivity(), "只能同时选中"+MAX_EDIT_NUM+"条消息", Toast.LENGTH_LONG).show();
				selectAllCheckBox.setText("取消选中");
			}else{
				selectAllCheckBox.setText("取消选中");
			}
			selectAllCheckBox.setChecked(true);
		}else{
			clearCheckedItems(adapter);
			selectAllCheckBox.setText("全选");
			selectAllCheckBox.setChecked(false);
		}

	}

	private void initAdapter(Bundle savedInstanceState){
		// convert runs for each bound row; checkbox visibility follows editEnabled at bind time.
		adapter = new ListViewMultiChoiceAdapter<PushMsg>(savedInstanceState,context, msgList, R.layout.msgcenter_list_item) {
			@Override
			public void convert(ViewHolder holder, int position, PushMsg item) {
				holder.setText(R.id.tv_msg_desc, item.getMsgSummary());
				item.getIsRead().intValue();
				final CheckBox mChkView = holder.getView(android.R.id.checkbox);
				if(editEnabled){
					mChkView.setVisibility(View.VISIBLE);
				}else {
					mChkView.setVisibility(View.GONE);
				}
				int isProcess= item.getIsProcess();
				int msgType = item.getMsgType();
				// The title and icon come from the message type, and the title also depends on
				// whether the message was processed.
				String key = MessageHelper.buildMessageTitle(msgType, isProcess);
				int resId = MessageHelper.buildMessageIcon(msgType);
				holder.setImageResource(R.id.iv_icon, resId);
				holder.getView(R.id.iv_icon).setVisibility(iconFlag ? View.VISIBLE : View.GONE);
				holder.setText(R.id.tv_msg_title, key);
				holder.setText(R.id.tv_msg_time, DateTimeUtils.getTimeForData(item.getCreateTime()));
				// A new listener is made on each bind, so it captures this row's current position
				// and item.
				holder.getView(R.id.btn_view_detail).setOnClickListener(new MyOnClickListener(holder, item, 0, position));

			}
		};
		adapter.showActionMode(false);
		adapter.setAdapterView(msgListView);
	}



	/**
	 * Only clickType 0 is handled; other values do nothing.
	 */
	public class MyOnClickListener implements View.OnClickListener{

		public ViewHolder holder;
		public PushMsg item;
		public int clickType;
		public int position;


		public MyOnClickListener(ViewHolder holder, PushMsg item, int click_type, int position) {
			this.holder = holder;
			this.item = item;
			this.clickType = click_type;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (clickType == 0) {
				// Outside edit mode a click opens the message through msgItemClickListener instead
				// of changing the selection.
				if(!editEnabled){
					if(RepeatClickUtils.check()){
						return;
					}
					if(msgItemClickListener != null){
						msgItemClickListener.onMsgItemClick(MsgUnReadFragment.this, item);
					}
					return;
				}
				boolean shouldBeChecked = !adapter.isChecked(position);
				if(shouldBeChecked){
					// With 20 rows already checked, a 21st check shows the toast and leaves the
					// selection as it was; unchecking is always allowed.
					if(adapter.getCheckedItemCount() >= MAX_EDIT_NUM){
						Toast.makeText(getActivity(), "只能同时选中前"+MAX_EDIT_NUM+"条消息", Toast.LENGTH_LONG).show();
						selectAllCheckBox.setText("取消选中");
						selectAllCheckBox.setChecked(true);
						return;
					}
				}
				adapter.setItemChecked(position, shouldBeChecked);

				int checkedItemCount = adapter.getCheckedItemCount();
				// The label becomes "取消选中" when every row is checked or the cap is reached, for
				// example all 5 of 5, or 20 of 30.
				if(checkedItemCount == adapter.getCount() || checkedItemCount == MAX_EDIT_NUM){
					selectAllCheckBox.setText("取消选中");
					selectAllCheckBox.setChecked(true);
				}else{
					selectAllCheckBox.setText("全选");
					selectAllCheckBox.setChecked(false);
				}

			}
		}
	}

	private void clearCheckedItems(ListViewMultiChoiceAdapter<PushMsg> adapter){
		for(int i=0, count = adapter.getCount(); i<count; i++){
			adapter.setItemChecked(i, false);
		}
	}

	private void selectFirstItems(ListViewMultiChoiceAdapter<PushMsg> adapter){
		for(int i=0, count = adapter.getCount(); i<count; i++){
			adapter.setItemChecked(i, i < MAX_EDIT_NUM);
		}
	}

	/**
	 * Load-more sends the last message's id as startId. A refresh sends no startId and clears
	 * msgList first, so the response replaces the contents. lastMsgId lets handleMsgListResult
	 * drop a first item that repeats the current last one.
	 */
	private void loadMessages(final boolean isRefresh){
		Long lastId = null;
		String startId = "";
		if(!isRefresh && (msgList != null && msgList.size() > 0)){
			PushMsg data = msgList.get(msgList.size() - 1);
			lastId = data.getId();
			startId = data.getId().toString();
		}
		final Long lastMsgId = lastId;
		final Map<String,Object> params = new HashMap<String,Object>();
		params.put("queryType", String.valueOf(queryType));
		// appType is fixed at "1" here, while the URL is built from the application's own app
		// type.
		params.put("appType", String.valueOf(1));
		if(StringUtils.isNotBlank(startId)){
			params.put("startId", String.valueOf(startId));
		}else{
			msgList.clear();
			adapter.notifyDataSetChanged();
		}
		HttpClient.sendRequest(this, isRefresh, new HttpServicesHolder<IMessageService, PushMsgListResp>() {
			@Override
			public Observable<PushMsgListResp> getHttpObservable(IMessageService service) {
				return service.getPushMsgList(MessageConstant.getPushMsgListUrl(FkhApplicationHolder.getFkhApplication().getAppType()),
						FkhApplicationHolder.getFkhApplication().getUserId_2(), params);
			}
		}, new BaseHttpObserver<PushMsgListResp>() {


			@Override
			public void onNext(PushMsgListResp respData) {
				handleMsgListResult(lastMsgId, isRefresh, respData);
			}

			@Override
			public void onCompleted() {
				super.onCompleted();
				// Turns pull controls back on after the request ends, undoing the disable done in
				// onRefresh.
				msgListView.setPullRefreshEnable(true);
				msgListView.setPullLoadEnable(true);
			}
		});

	}

	/**
	 * getCheckedItems gives positions as Long values; each one is mapped to its item, in the set's
	 * iteration order.
	 */
	private List<PushMsg> getCheckedMessages(final ListViewMultiChoiceAdapter<PushMsg> adapter) {
		Set<Long> checkedItems = adapter.getCheckedItems();
		List<PushMsg> checkedItemsList = new ArrayList<PushMsg>(checkedItems.size());
		for (Long position : checkedItems) {
			checkedItemsList.add(adapter.getItem(position.intValue()));
		}
		return checkedItemsList;
	}

	private void deleteCheckedMessages(final ListViewMultiChoiceAdapter<PushMsg> adapter){
		List<Long> checkedPositions = new ArrayList<Long>();
		// Checked positions {2, 5} are removed as 5 then 2, so index 2 still points to the same
		// message.
		checkedPositions.addAll(adapter.getCheckedItems());
		// 从后往前删除，避免位置错乱
		Collections.sort(checkedPositions, Collections.reverseOrder());
		for(Long position : checkedPositions){
			if(position >= 0 && position < msgList.size()){
				// 删除选中的条目时
				adapter.setItemChecked(position, false);
				// intValue() picks List.remove(int); passing the Long would call remove(Object)
				// and match nothing.
				msgList.remove(position.intValue());
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * actionType chooses the action: 0 cancels, 1 deletes the checked messages; extraCode is
	 * passed on to handleDeleteResult.
	 */
	class OperationComfirm_OnClickListener implements DialogInterface.OnClickListener {
		public View anchorView;
		public int actionType;
		public Object payload;
		public int extraCode;

		public OperationComfirm_OnClickListener(View anchorView, int actionType, Object payload, int extraCode) {
			this.anchorView = anchorView;
			this.actionType = actionType;
			this.payload = payload;
			this.extraCode = extraCode;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(RepeatClickUtils.check()){
				return;
			}
			switch (actionType) {
				case 0://取消操作
					break;
				case 1://删除选中的消息
					List<PushMsg> checkedMessages = getCheckedMessages(adapter);
					// Ids 11, 12 and 15 become "11,12,15" once the trailing comma is cut; no
					// request is sent if nothing is checked.
					StringBuilder idSet = new StringBuilder();
					if(checkedMessages != null){
						for(PushMsg selected : checkedMessages){
							idSet.append(selected.getId()).append(",");
						}

						if(idSet.length() > 0){
							idSet.setLength(idSet.length() - 1);
							requestDeleteMessages(idSet.toString(), extraCode);
						}
					}
					break;
				default:
					break;
			}
		}

	}

	private void requestDeleteMessages(final String messageIds,final int extraCode){
		// Records a "删除信息" event before sending the request.
		app.handleTCEvent(getContext(), "删除信息");
		HttpClient.sendRequest(this,  new HttpServicesHolder<IMessageService, BaseResp>() {
			@Override
			public Observable<BaseResp> getHttpObservable(IMessageService service) {
				return service.deleteMsg(FkhApplicationHolder.getFkhApplication().getUserId_2(), messageIds);
			}
		}, new BaseHttpObserver<BaseResp>() {
			@Override
			public void onNext(BaseResp respData) {
				handleDeleteResult(respData, extraCode);
			}
		});
	}

	private void handleDeleteResult(BaseResp respData,int extraCode){
		// Rescode 1200 means success. The local rows are removed only when extraCode is 0 or more,
		// and then edit mode ends. Any other code shows the server message and keeps the
		// selection.
		if(respData.getRescode() == 1200){
			if(extraCode >= 0){
				deleteCheckedMessages(this.adapter);
				selectAllCheckBox.setText("全选");
				selectAllCheckBox.setChecked(false);
			}
			Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
			setEidtEnable(false);
		}else{
			Toast.makeText(context, respData.getMessage(), Toast.LENGTH_SHORT).show();
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 消息列表
	 * @param lastId
	 * @param respData
	 */
	private void handleMsgListResult(Long lastId, boolean isRefresh, PushMsgListResp respData) {
		// Rescode 1200 with items appends them. 1200 with no items, or 1204, clears the list on
		// refresh or reports the last page on load-more. Only the 1204 branch sets the empty view,
		// based on whether msgList is empty. Other codes show the server message.
		msgListView.setEmptyStatus(false);
		if(respData.getRescode() == 1200){
			List<PushMsg> dList = respData.getPushMsgs();
			if(dList != null && dList.size() > 0){
				PushMsg data = dList.get(0);
				// Drops a first item equal to the previous last message, so load-more does not
				// show it twice.
				if(lastId != null && lastId.equals(data.getId())){
					dList.remove(0);
				}
				msgList.addAll(dList);
				adapter.notifyDataSetChanged();
			}else{
				if(isRefresh){
					msgList.clear();
					Toast.makeText(context, "暂无消息", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(context, "已经是最后一页了...", Toast.LENGTH_LONG).show();
				}
			}
		}else if(respData.getRescode() == 1204){
			if(isRefresh){
				msgList.clear();
				adapter.notifyDataSetChanged();
				Toast.makeText(context, "暂无消息", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(context, "已经是最后一页了...", Toast.LENGTH_LONG).show();
			}
			if(msgList == null || msgList.isEmpty()){
				msgListView.setEmptyStatus(true);
			}else{
				msgListView.setEmptyStatus(false);
			}
		}else{
			Toast.makeText(context, respData.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Stops both list indicators and stamps the refresh time.
	 */
	private void finishRefresh(){
		msgListView.stopRefresh();
		msgListView.stopLoadMore();
		msgListView.setRefreshTime(DateTimeUtils.getLongDateTime());
	}

	@Override
	public void onLoadMore() {
		loadMessages(false);
		finishRefresh();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		// Pull refresh stays off until the request's onCompleted turns it back on.
		msgListView.setPullRefreshEnable(false);
		loadMessages(true);
		finishRefresh();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void refreshData() {
		loadMessages(true);

	}

	@Override
	public void refreshDataDelayed() {
		// Defers the load to onActivityCreated.
		mRefreshFlag = true;
	}

	public void setOnMsgItemClickListener(OnMsgItemClickListener listener){
		this.msgItemClickListener = listener;
	}

	/**
	 * Called by setEidtEnable after each edit mode change, with the new state.
	 */
	public interface IOnEditStateChangeListener{
		void onEditStateChange(boolean enabled);
	}

}
