/*
 * Shows a paged, refreshable list of wallet transactions, either for the main account or for one
 * project account, chosen by a boolean intent extra. onCreate reads that extra and the stored
 * project before super.onCreate, so both are set before anything later branches on them. A search
 * panel, opened and closed from the title bar, collects a project, a transaction type and a start
 * and end date into fields. getHttpServicesHolder reads those fields each time it builds a page
 * request. Each row's label and amount color come from its transaction type code, and tapping a
 * row fetches pay details before opening the detail screen.
 */
package com.belvaro.shipper.ui.mywallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.timepicker.DateYyyyMmDdPickerDialog;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.TransactionType;
import com.belvaro.shipper.entity.PayDetailsData;
import com.belvaro.shipper.entity.TradeHistoryBean;
import com.belvaro.shipper.entity.TradeHistoryData;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.ui.mywallet.tradelog.TradeLogDetailActivity;
import com.belvaro.shipper.ui.project.ProjectManageActivity;
import com.belvaro.shipper.utils.CommonUtils;
import com.belvaro.shipper.utils.Utils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The list is an XListView, each row is a TradeHistoryBean, and each page response is a
 * TradeHistoryData.
 */
public class TradeHistoryActivity extends RefreshListRetrofitActivity<XListView,TradeHistoryBean,TradeHistoryData> {
	public TitleBar titleBar;
	public View searchView;
	@ViewResource("etOrderNo")
	public EditText etOrderNo;
	@ViewResource("choiceProject")
	public TextView projectNameView;
	@ViewResource("choiceType")
	public CustomItemChosenButton choiceType;
	@ViewResource("choiceStartTime")
	public TextView startTimeView;
	@ViewResource("choiceEndTime")
	public TextView endTimeView;
	/**
	 * Zero means no date picked yet. These millisecond values open the pickers and feed the range
	 * check in submit, while the formatted strings below go into the request.
	 */
	public long startTimeMillis, endTimeMillis;
	/**
	 * Stays null until a type is chosen. Choosing the first entry sets it to 0, not back to null.
	 */
	public Integer type;
	/**
	 * Empty until a date is picked, and sent as is, so an empty string goes out when no start or
	 * end date was chosen.
	 */
	public String startTime = "";
	public String endTime = "";
	public long lastRefreshTime;
	@ViewResource("ll_project_select")
	public View ll_project_select;
	/**
	 * curProjectline is the project read from ProjectStore and supplies projectlineId.
	 * selectProjectline is the list filter, where null means all projects.
	 */
	public Projectline curProjectline;
	public Projectline selectProjectline;
	@ViewResource("orderNoLay")
	public View orderNoLay;
	@ViewResource("lay2")
	public View choiceTypeLay;
	/**
	 * Holds the panel state for the title bar toggle. hideSearchBar and showSearchBar are the only
	 * places that set it.
	 */
	public boolean searchVisible;
	public boolean mainProjectFlag;

	public static final String MAIN_PROJECT_FLAG = "main_project_flag";

	/**
	 * Label shown for the project filter. In project mode onCreate replaces it with the current
	 * project's name.
	 */
	public String defaultProjectName = "全部项目";

	/**
	 * Returns "" for null content. The pattern has no regex metacharacters, so replaceAll swaps
	 * the literal text, and the inserted direction word depends on the account mode. The adapter
	 * applies this only to PROJECT_OUT rows.
	 */
	public String changeContent(String content){
		if(content == null)
			return "";
		if(mainProjectFlag){
			return content.replaceAll("转入主账户", " 转入至 账户余额");
		}else{
			return content.replaceAll("转入主账户", " 转出至 账户余额");
		}
	}

	@OnClickEvent("choiceStartTime")
	public void choiceStartTime(View v){
		showStartTimePicker();
	}

	/**
	 * The dialog opens on today unless a start date was already picked. For example, with
	 * startTimeMillis at 0 it opens on the current time, and after a pick it reopens on that pick.
	 */
	private void showStartTimePicker(){
		Date date = new Date();
		date.setTime(System.currentTimeMillis());
		if(startTimeMillis > 0){
			date.setTime(startTimeMillis);
		}
		DateYyyyMmDdPickerDialog dialog = new DateYyyyMmDdPickerDialog(this,date);
		dialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
			@Override
			public void OnDateTimeSet(AlertDialog dialog, long date) {
				// Label and request use the same "yyyy-MM-dd" text, and the raw milliseconds are
				// kept for the range check.
				startTime = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd");
				startTimeView.setText(startTime);
				startTimeMillis = date;
			}
		});
		dialog.show();
	}

	@OnClickEvent("choiceEndTime")
	public void choiceEndTime(View v){
		showEndTimePicker();
	}

	private void showEndTimePicker(){
		Date date = new Date();
		date.setTime(System.currentTimeMillis());
		if(endTimeMillis > 0){
			date.setTime(endTimeMillis);
		}
		DateYyyyMmDdPickerDialog dialog = new DateYyyyMmDdPickerDialog(this, date);
		dialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
			@Override
			public void OnDateTimeSet(AlertDialog dialog, long date) {
				endTime = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd");
				endTimeView.setText(endTime);
				endTimeMillis = date;
			}
		});
		dialog.show();
	}

	@OnClickEvent("choiceProject")
	public void choiceProject(View v) {
		// The chosen project comes back through onActivityResult as the "project" extra.
		ProjectManageActivity.start(this, false, true, true, "全部项目");
	}


	@OnClickEvent("submit")
	public void submit(View v){
		// If the check fails, submit returns before touching the panel, so it stays open and the
		// list is not reloaded.
		boolean dateRes = Utils.check3MouthTime(startTimeMillis, endTimeMillis);
		if (!dateRes){
			return;
		}

		searchView.setVisibility(View.GONE);
		// Reloads from the first page with the current filter fields. hideSearchBar then also
		// resets the title icon and searchVisible.
		onRefresh();
		hideSearchBar();
	}


	@Override
	public void onCreateContentTitle(ViewGroup viewGroup) {
		titleBar = new TitleBar(this);
		viewGroup.addView(titleBar);
		// Reads mainProjectFlag, which onCreate sets before super.onCreate.
		if (mainProjectFlag) {
			titleBar.setCenterContentText("主账户交易流水");
		} else {
			titleBar.setCenterContentText("项目交易流水");
		}
		titleBar.showNormTitleBar();
		// The right icon also shows the panel state: the search image when closed and cha_image
		// when open.
		titleBar.setRightImg(R.drawable.title_search);
		titleBar.setRightBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (searchVisible) {
					hideSearchBar();
				} else {
					showSearchBar();
				}
			}
		});


	}

	private void hideSearchBar(){
		searchView.setVisibility(View.GONE);
		titleBar.setRightImg(R.drawable.title_search);
		searchVisible = false;
	}

	private void showSearchBar(){
		searchView.setVisibility(View.VISIBLE);
		titleBar.setRightImg(R.drawable.cha_image);
		searchVisible = true;
	}

	@Override
	public void onCreateContentContainer(ViewGroup containerView) {
		super.onCreateContentContainer(containerView);
		// Inflated with attachToRoot false and then added on its own, after the base container
		// content.
		searchView = LayoutInflater.from(this).inflate(R.layout.view_search__history_trade, containerView, false);
		containerView.addView(searchView);
		//注入拦截，阻止事件传递到searchView以下的界面
		searchView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		// Runs after searchView is attached and before choiceType and ll_project_select are used
		// below, since those @ViewResource fields are filled here.
		ViewInjector.inject(this);

		List<CustomItemChoosenEntity> customItemList;
		customItemList = new ArrayList<>();

		// Both modes start with an entry coded 0 and end with the project-in and project-out
		// entries. The main account also hides the project selector and offers recharge and
		// withdraw, while the project account offers pay and receive.
		if (mainProjectFlag) {
			ViewUtil.setVisibility(ll_project_select, View.GONE);
			customItemList.add(new CustomItemChoosenEntityImpl("全部").putInfo("code", 0));
			customItemList.add(new CustomItemChoosenEntityImpl("充值").putInfo("code", TransactionType.RECHARGE.getTypeCode()));
			customItemList.add(new CustomItemChoosenEntityImpl("提现").putInfo("code", TransactionType.WITHDRAW_YJF.getTypeCode()));
			customItemList.add(new CustomItemChoosenEntityImpl("项目余额转入").putInfo("code", TransactionType.PROJECT_IN.getTypeCode()));
			customItemList.add(new CustomItemChoosenEntityImpl("项目余额转出").putInfo("code", TransactionType.PROJECT_OUT.getTypeCode()));
		} else {
			ViewUtil.setVisibility(ll_project_select, View.VISIBLE);
			customItemList.add(new CustomItemChoosenEntityImpl("全部").putInfo("code", 0));
			customItemList.add(new CustomItemChoosenEntityImpl("支付").putInfo("code", TransactionType.PAY.getTypeCode()));
			customItemList.add(new CustomItemChoosenEntityImpl("到账").putInfo("code", TransactionType.RECIEVE.getTypeCode()));
			customItemList.add(new CustomItemChoosenEntityImpl("项目余额转入").putInfo("code", TransactionType.PROJECT_IN.getTypeCode()));
			customItemList.add(new CustomItemChoosenEntityImpl("项目余额转出").putInfo("code", TransactionType.PROJECT_OUT.getTypeCode()));
		}

		choiceType.setCustomItemList(customItemList);
		choiceType.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
			@Override
			public void onItemChoosenButtonClick(CustomItemChosenButton choosenButton, int pos, CustomItemChoosenEntity entity) {
				CustomItemChoosenEntityImpl item = (CustomItemChoosenEntityImpl) entity;
				// The cast holds because every entry added above is a CustomItemChoosenEntityImpl.
				// The new type is only sent on the next refresh.
				type = (Integer) item.getInfo("code");
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mainProjectFlag = getIntent().getBooleanExtra(MAIN_PROJECT_FLAG, false);
		// curProjectline stays null when no project is stored, which later makes projectlineId 0.
		if (ProjectStore.isStoredProject(this)) {
			curProjectline = ProjectStore.getProjectline(this);
		}
		super.onCreate(savedInstanceState);
		xListView.setPullLoadEnable(true);
		// In project mode the current project becomes the initial filter and label. In main mode
		// selectProjectline stays null.
		if (!mainProjectFlag) {
			selectProjectline = curProjectline;
			if (curProjectline != null)
				defaultProjectName = curProjectline.getProjectName();
		}
		// Needs searchView and titleBar, which the content callbacks have already built at this
		// point.
		hideSearchBar();
		projectNameView.setText(defaultProjectName);

	}

	@Override
	public BaseAdapter createTempBaseAdapter() {

		CommonAdapter<TradeHistoryBean> adapter = new CommonAdapter<TradeHistoryBean>(TradeHistoryActivity.this, mDatas, R.layout.list_project_trade_item) {
			@Override
			public void convert(ViewHolder viewHolder, final TradeHistoryBean tradeHistoryBean) {
				TextView tradeType = (TextView) viewHolder.getView(R.id.trade_num);
				// DISTRIBUTION rows are labelled here and never reach getTradeTypeLabel. This
				// branch reads the mode from the intent extra instead of the field, and the two
				// hold the same value.
				if (tradeHistoryBean.getTransactionType() == TransactionType.DISTRIBUTION.getTypeCode()){
					if (getIntent().getBooleanExtra(MAIN_PROJECT_FLAG, false)){
						tradeType.setTextColor(getResources().getColor(R.color.color_939393));
					} else {
						tradeType.setTextColor(getResources().getColor(R.color.color_ff0054));
					}
					viewHolder.setText(R.id.tradeType, "分配");
				} else {
					// getTradeTypeLabel returns the label and also colors the amount view as a
					// side effect.
					viewHolder.setText(R.id.tradeType, getTradeTypeLabel(tradeHistoryBean.getTransactionType(), (TextView) viewHolder.getView(R.id.trade_num)));
				}
				// Writing the text does not touch the color just set on the same trade_num view.
				viewHolder.setText(R.id.trade_num, Utils.formatTosepara3(tradeHistoryBean.getTransactionAmount()) + "元");
				if (tradeHistoryBean.getTransactionType() == TransactionType.PROJECT_OUT.getTypeCode()){
					viewHolder.setText(R.id.trade_content, changeContent(tradeHistoryBean.getTransactionShow()));
				}else{
					viewHolder.setText(R.id.trade_content, tradeHistoryBean.getTransactionShow());
				}

				viewHolder.setText(R.id.trade_time, DateTimeUtils.formatDateTime(tradeHistoryBean.getLastUpdateTime(), "yyyy-MM-dd HH:mm:ss"));

				// The listener is set again on every bind so that it captures this row's bean.
				viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Looks up details by user id and transaction id. The detail screen opens
						// only on an OK response and receives both the bean and the details.
						HttpClient.sendRequest(TradeHistoryActivity.this, new HttpServicesHolder<IPayInfoService, PayDetailsData>() {
							@Override
							public Observable<PayDetailsData> getHttpObservable(IPayInfoService service) {
								return service.getPayDetails(app.getUserId_2(), tradeHistoryBean.getId());
							}
						}, new BaseHttpObserver<PayDetailsData>() {
							@Override
							public void handleResultOkResp(PayDetailsData data) {
								super.handleResultOkResp(data);
								TradeLogDetailActivity.start(TradeHistoryActivity.this, tradeHistoryBean, data);
							}
						});
					}
				});
			}

			// Maps a type code to a label and gives the amount one of two colors. For example, PAY
			// returns its label with color_939393. All five withdraw codes share one label, and
			// the three fee codes share another. Project transfer colors swap with the account
			// mode. GLP_PAY and unmatched codes return a label without setting a color.
			private String getTradeTypeLabel(int typeCode, TextView tradeType) {
				if (typeCode == TransactionType.PAY.getTypeCode()) {
					tradeType.setTextColor(getResources().getColor(R.color.color_939393));
					return "支付";
				} else if (typeCode == TransactionType.RECIEVE.getTypeCode()) {
					tradeType.setTextColor(getResources().getColor(R.color.color_ff0054));
					return "到账";
				} else if (typeCode == TransactionType.RECHARGE.getTypeCode()) {
					tradeType.setTextColor(getResources().getColor(R.color.color_ff0054));
					return "充值";
				} else if (typeCode == TransactionType.BACK.getTypeCode()) {
					tradeType.setTextColor(getResources().getColor(R.color.color_ff0054));
					return "退款";
				} else if (typeCode == TransactionType.WITHDRAW_YJF.getTypeCode()
						|| typeCode == TransactionType.WITHDRAW.getTypeCode()
						|| typeCode == TransactionType.BYLX_WITHDRAW.getTypeCode()
						|| typeCode == TransactionType.MYBANK_WITHDRAW.getTypeCode()
						|| typeCode == TransactionType.CEB_WITHDRAW.getTypeCode()) {
					tradeType.setTextColor(getResources().getColor(R.color.color_939393));
					return "提现";
				} else if (typeCode == TransactionType.DISTRIBUTION.getTypeCode() || typeCode == TransactionType.PROJECT_OUT.getTypeCode()) {
					if (mainProjectFlag){
						tradeType.setTextColor(getResources().getColor(R.color.color_ff0054));
					}else{
						tradeType.setTextColor(getResources().getColor(R.color.color_939393));
					}
					return "项目余额转出";
				} else if (typeCode == TransactionType.PROJECT_IN.getTypeCode()) {
					if (mainProjectFlag) {
						tradeType.setTextColor(getResources().getColor(R.color.color_939393));
					} else {
						tradeType.setTextColor(getResources().getColor(R.color.color_ff0054));
					}
					return "项目余额转入";
				} else if (typeCode == TransactionType.YJF_WITHDRAW_CHARGE.getTypeCode()
						|| typeCode == TransactionType.BYLX_WITHDRAW_CHARGE.getTypeCode()
						|| typeCode == TransactionType.MYBANK_WITHDRAW_CHARGE.getTypeCode()) {
					tradeType.setTextColor(getResources().getColor(R.color.color_939393));
					return "提现手续费";
				} else if (typeCode == TransactionType.GLP_PAY.getTypeCode()){
					return "GLP垫付";
				} else {
					return "其它";
				}
			}
		};
		return adapter;
	}

	@Override
	public HttpServicesHolder<?, TradeHistoryData> getHttpServicesHolder(final int page) {

		HttpServicesHolder<IPayInfoService, TradeHistoryData> apiHolder = new HttpServicesHolder<IPayInfoService, TradeHistoryData>() {
			@Override
			public Observable<TradeHistoryData> getHttpObservable(IPayInfoService service) {
				// The main account sends projectlineId 0 and no project filter. The
				// project account sends the stored project id, or 0 if there is none, and filters
				// by the chosen project, where null means all projects.
				if (mainProjectFlag) {
					long userId = app.getUserId_2();
					Long projectlineId = 0L;
					// account type 2: main account
					return service.getTradeInfo(userId,
							projectlineId,
							type, startTime, endTime,
							2,
							null,
							page, false, null);
				} else {
					long userId = app.getUserId_2();
					// Example: with a stored project of id 12 and the all-projects filter,
					// projectlineId is 12 and the filter argument is null.
					Long projectlineId = curProjectline == null ? 0L : curProjectline.getId();
					// account type 1: project account
					return service.getTradeInfo(userId,
							projectlineId,
							type, startTime, endTime,
							1,
							selectProjectline != null ? selectProjectline.getId() : null,
							page, false, null);
				}
			}
		};

		return apiHolder;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// requestCode is not checked, so any OK result carrying data is examined for a "project"
		// extra.
		if (resultCode == RESULT_OK && data != null) {
			if (resultCode == RESULT_OK && data != null) {
				Projectline project = (Projectline) data.getSerializableExtra("project");
				if (project != null) {
					// The all-projects head entry clears the filter but still shows its own name
					// as the label.
					if (CommonUtils.isHeadProjectlineNameAll(project)) {
						selectProjectline = null;//清空
						projectNameView.setText(project.getProjectName());

					} else {
						// Reads the same extra again, so selectProjectline is the project checked
						// above. The list only reloads on the next submit.
						selectProjectline = (Projectline) data.getSerializableExtra("project");
						projectNameView.setText(selectProjectline.getProjectName());
					}
				}
			}
		}
	}

	@Override
	public void renderListDatas(List<TradeHistoryBean> mRenderList, TradeHistoryData result) {

		// Adds the page's entries to the render list through the base helper, which handles
		// whether they replace or follow earlier pages.
		addListToRenderList(result.getDatas(),mRenderList);
	}
}
