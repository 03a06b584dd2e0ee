/*
 * Shows a refreshable, paged list of vehicle dispatch-progress records. A hidden search panel,
 * opened from the toolbar, collects a plate number and a status filter into the fields plateNo and
 * statusFilter. Tapping search copies the plate number and reloads the list. getHttpServicesHolder
 * reads both fields every time it builds the list request. Each response first updates the
 * header's queue count, then goes to the superclass, which renders rows through the adapter. Rows
 * with status 2 offer a retry that posts a resend request and reloads the list.
 */
package com.belvaro.shipper.ui.car;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.widget.InputCarNumberView;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.SendCarProgress;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.service.api.ICargoService;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendCarProgressActivity extends RefreshListRetrofitActivity<XListView, SendCarProgress, EntityListResp<SendCarProgress>> {

	public TextView totalCountView;
	public InputCarNumberView carNumberView;
	public View searchView;
	public String plateNo;
	/**
	 * Starts at -1 so the default request matches the "全部" (all) choice, which also carries -1.
	 */
	public int statusFilter = -1;
	public ToolBar toolBar;
	
	@Override
	public void onCreateContentContainer(ViewGroup container) {
		// The panel is inflated without a parent and starts GONE. Only the toolbar's right button
		// or hideSearchPanel change its visibility after that.
		searchView = View.inflate(this, R.layout.frame_search_send_car_progress, null);
		searchView.setVisibility(View.GONE);
		container.addView(searchView);
		
		// 车牌号
		carNumberView = (InputCarNumberView) searchView.findViewById(R.id.icmv_licensePlateNo);
		// Initialised here with the activity, which the touch listener below later passes to
		// hideKeyboardView.
		carNumberView.init(this);
		// status
		CustomItemChosenButton statusCIBtn = (CustomItemChosenButton) searchView.findViewById(R.id.cicb_status);
		
		// Touching anywhere on the panel hides the plate-number keyboard. Returning false leaves
		// the touch unconsumed, so the controls underneath still receive it.
		searchView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (carNumberView != null) {
					carNumberView.hideKeyboardView(SendCarProgressActivity.this);
				}
				return false;
			}
		});
		List<CustomItemChoosenEntity> itemList = new ArrayList<CustomItemChoosenEntity>();
		itemList.add(new CustomItemChoosenEntityImpl("全部").putInfo("status", -1));
		itemList.add(new CustomItemChoosenEntityImpl("处理中").putInfo("status", 0));
		itemList.add(new CustomItemChoosenEntityImpl("派车失败").putInfo("status", 1));
		statusCIBtn.setCustomItemList(itemList);
		statusCIBtn.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
			@Override
			public void onItemChoosenButtonClick(CustomItemChosenButton button, int clickPosition, CustomItemChoosenEntity clickItem) {
				CustomItemChoosenEntityImpl choosenEntityImpl = (CustomItemChoosenEntityImpl) clickItem;
				// Only stores the choice. The list is not reloaded until the search button is
				// pressed.
				statusFilter = (Integer) choosenEntityImpl.getInfo("status");
			}
		});
		
		// search
		View searchBtn = searchView.findViewById(R.id.btn_search);
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSearchPanel();
				// plateNo is read only here. Before the first search it is still null when the
				// list request is built.
				plateNo = ViewUtil.getText(carNumberView, null);
				refreshData();
			}
		});
	}
	

	@Override
	public void onCreateContentHeader(ViewGroup container) {
		// Passing container as root attaches the header and returns container itself, so the
		// lookup below searches the whole container.
		View rootView = View.inflate(this, R.layout.frame_header_send_car_progress, container);
		totalCountView = (TextView) rootView.findViewById(R.id.tv_total_car_count_for_wait);
	}



	@Override
	public void onCreateContentTitle(ViewGroup container) {
		toolBar = new ToolBar(SendCarProgressActivity.this);
		toolBar.setTitle("派车进度");
		toolBar.setRightMode(1);
		toolBar.setRightImageRes(R.drawable.title_search);
		toolBar.setRightFunClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtil.toggleViewVisible(searchView, new IResultListener<Boolean>() {
					@Override
					public void onResult(Boolean result) {
						// A true result shows the close icon, otherwise the search icon. This
						// keeps the icon in step with the panel's visibility.
						int res = result ? R.drawable.cha : R.drawable.title_search;
						toolBar.setRightImageRes(res);
					}
				});
			}
		});
		container.addView(toolBar);
	}
	
	private void hideSearchPanel() {
		searchView.setVisibility(View.GONE);
		// Resets the icon to match the closed panel, the same state the toggle callback shows for
		// false.
		toolBar.setRightImageRes(R.drawable.title_search);
	}
	
	@Override
	public void handleNetworkResponse(EntityListResp<SendCarProgress> responesd, boolean isErrorCodeOK) {
		// With totalResults of 5 the header reads "共有5个车辆处于队列中". A missing page info shows 0
		// instead of leaving the previous count on screen.
		PageInfo pageInfo = responesd.getPageinfo();
		if (pageInfo != null) {
			ViewUtil.setText(totalCountView, "共有" + pageInfo.getTotalResults() + "个车辆处于队列中");
		} else {
			ViewUtil.setText(totalCountView, "共有0个车辆处于队列中");
		}
		
		super.handleNetworkResponse(responesd, isErrorCodeOK);
	}
	
	@Override
	public void renderListDatas(List<SendCarProgress> list,
			EntityListResp<SendCarProgress> t) {
		EntityListResp<SendCarProgress> resp = t;
		// Hands this response's data and the list being rendered to addListToRenderList.
		addListToRenderList(resp.getData(), list);
	}

	@Override
	public void updateXListViewAttribute(XListView xListView) {
		XListStyle.setXListNewStyleV1(xListView, getResources());
	}

	@Override
	public BaseAdapter createTempBaseAdapter() {
		// Bound to the inherited mDatas list, so rows reflect whatever the superclass puts there.
		return new CommonAdapter<SendCarProgress>(this, mDatas, R.layout.list_item_send_car_progress) {
			@Override
			public void convert(ViewHolder viewholder, final SendCarProgress item) {
				viewholder.setText(R.id.tv_driver_info, getDriverInfo(item));
				viewholder.setText(R.id.tv_plan_name, item.getProgramName());
				viewholder.setText(R.id.tv_status, buildStatusText(item));
				viewholder.setText(R.id.tv_recver_info, item.getPayeeInfo());
				viewholder.setText(R.id.tv_auto_load_switcher, getSwitchText(item.getAutoLoad()));
				// The unload switch is driven by the autoArrive value.
				viewholder.setText(R.id.tv_auto_unload_switcher ,getSwitchText(item.getAutoArrive()));
				viewholder.setText(R.id.tv_failure_res, item.getReason());
				View reSendCar = viewholder.getView(R.id.img_fresh);
				viewholder.setText(R.id.userName, item.getOperationUser());
				viewholder.setText(R.id.sendCarTime, DateTimeUtils.parseTimeMillis2DateString(item.getCreateTime()));
				// The retry button appears only for status 2. The listener is still attached on
				// every row.
				ViewUtil.setVisibility(reSendCar, item.getStatus() == 2);
				reSendCar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HttpServicesHolder<ICargoService, BaseResp> holder = new HttpServicesHolder<ICargoService, BaseResp>() {
							@Override
							public Observable<BaseResp> getHttpObservable(ICargoService t) {
								// Sends the current user id, the record id and an empty map with
								// the resend request.
								return t.retrySendCar(SendCarProgressActivity.this.app.getUserId_2(), item.getId(), new HashMap<>());
							}
						};
						HttpClient.sendRequest(SendCarProgressActivity.this.mThisActivity, holder, new BaseHttpObserver<BaseResp>() {
							@Override
							public void handleResultOkResp(BaseResp resp) {
								// The OK response also goes through handleResultOtherResp. The
								// list is then reloaded so the record's new status appears.
								handleResultOtherResp(resp);
								SendCarProgressActivity.this.refreshData();
							}
						});
					}
				});
			}

			private CharSequence buildStatusText(SendCarProgress item) {
				// Status 0 shows "处理中" (processing). Status 2 and every other value show "派车失败"
				// (dispatch failed), all in blue.
				if (item.getStatus() == 0) {
					return SpannableStringUtil.buildColorText(SendCarProgressActivity.this.context, R.color.blue, "处理中");
				} else if (item.getStatus() == 2) {
					return SpannableStringUtil.buildColorText(SendCarProgressActivity.this.context, R.color.blue, "派车失败");
				} else {
					return SpannableStringUtil.buildColorText(SendCarProgressActivity.this.context, R.color.blue, "派车失败");
				}
			}

			private String getDriverInfo(SendCarProgress item) {
				// Plate P and driver D give "P  D", separated by two spaces.
				return item.getPlateNo() + "  " + item.getDriverName();
			}

			private String getSwitchText(int autoLoad) {
				// Only 1 gives "开启" (on). Any other value, such as 0, gives "关闭" (off).
				return autoLoad == 1? "开启" : "关闭";
			}
		};
	}

	@Override
	public HttpServicesHolder<?, EntityListResp<SendCarProgress>> getHttpServicesHolder(final int actionType) {
		HttpServicesHolder<ICarService, EntityListResp<SendCarProgress>> holder = new HttpServicesHolder<ICarService, EntityListResp<SendCarProgress>>() {
			@Override
			public Observable<EntityListResp<SendCarProgress>> getHttpObservable(ICarService t) {
				// Sends the stored project id, the plate number and status filter from the search
				// panel, and actionType passed through unchanged.
				return t.listSendCarProgress(ProjectStore.getProjectId(SendCarProgressActivity.this.context), plateNo, statusFilter, actionType);
			}
		};
		return holder;
	}

}
