/*
 * Lists waybills that can be prepaid, lets the user pick some and sends them to a prepay detail
 * screen. The current receiving party (acceptShipper) is chosen in initBinderPre or from the
 * filter panel, and every page request in getData sends its user id. Paging is keyset style: later
 * pages pass the id of the last loaded bill. Check rules in canCheck keep a selection to one
 * prepay type and at most 200 bills. goPayCheck checks driver bank cards for multi-bill
 * selections, then startPayDetail picks the private, public or special public screen. A successful
 * return clears the selection and reloads.
 */
package com.belvaro.shipper.ui.finance.advancepay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnotia.support.ui.activity.RefreshLoadListViewSupportFilterActivity;
import com.obnotia.support.ui.adapter.QuickListViewViewHolder;
import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.ui.template.SelectListActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.PayFromType;
import com.belvaro.shipper.constant.RunningStatus;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.resp.AcceptShipperListResp;
import com.belvaro.shipper.resp.JobDispatcherResp;
import com.belvaro.shipper.resp.JuspWaitPayResp;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.service.api.IWaybillService;
import com.belvaro.shipper.ui.finance.FinanceUtils;
import com.belvaro.shipper.ui.finance.earthworkpay.PayWaybillDetailPublicSpecPayActivity;
import com.belvaro.shipper.ui.project.holder.PlanInfoHolder;
import com.belvaro.shipper.utils.RetrofitHelperUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Request code 12 is the receiver picker and 10 is the pay detail screens; onActivityResult tells
 * them apart by these numbers.
 */
public class AdvancePayBillListActivity extends RefreshLoadListViewSupportFilterActivity<Bill, QuickListViewViewHolder> implements View.OnClickListener {
	public FkhApplication app;

	public ListView billList;
	public PtrClassicFrameLayout ptrLayout;
	public TextView emptyView;
	public TitleBar titleBar;
	public CheckBox allCheckBox;
	public FrameLayout checkboxLayout;
	public TextView submitButton;
	public TextView amountView;
	public FrameLayout bodyLayout;

	public IWaybillService waybillService = HttpClient.createService(IWaybillService.class);
	public List<Bill> bills = new ArrayList<>();
	public List<AcceptShipperListResp> acceptShippers = new ArrayList<AcceptShipperListResp>();
	/**
	 * Null means the "全部" filter; otherwise the value chosen in the prepay-condition filter.
	 */
	public Integer prePayStatus = null;
	public KeyValueView prePayStatusView;
	public KeyValueView payToView;
	/**
	 * getData dereferences this without a check, so it must be set before the first page loads.
	 */
	public AcceptShipperListResp acceptShipper;
	public long transportUserId;
	/**
	 * Set from each successful page response; signAuth is read when rows are drawn.
	 */
	public int materialType;
	public boolean signAuth;
	public IPaymentPublic paymentService = HttpClient.createService(IPaymentPublic.class);



	/**
	 * Its user id 0 is what startPayDetail treats as "no company", sending the main account to the
	 * private pay screen.
	 */
	private AcceptShipperListResp createDefaultAcceptShipper() {
		AcceptShipperListResp defaultShipper = new AcceptShipperListResp();
		defaultShipper.setCompanyName("个人所属车辆");
		defaultShipper.setUserId(0L);
		return defaultShipper;
	}

	/**
	 * Resets to the default receiver, then asks the server for receivers of advance pay. In the
	 * callback an entry with user id 0 from the server replaces the default, and the first
	 * non-null entry is used only if the receiver is null by then. The name is shown on the filter
	 * panel when one is set.
	 */
	private void loadAcceptShippers() {
		acceptShipper = createDefaultAcceptShipper();
		acceptShippers.clear();
		RetrofitHelperUtils.sendRequest(this, paymentService.listLogistics(app.getUserId_2(), ProjectStore.getProjectId(this), PayFromType.ADVANCE_PAY), resp -> {
			CollectionUtil.copyAll(acceptShippers, CollectionUtil.makeNoneNull(resp.getData()));
			for (AcceptShipperListResp acceptShipperListResp : acceptShippers) {
				if (acceptShipperListResp.getUserId() == 0) {
					acceptShipper = acceptShipperListResp;
					break;
				}
			}
			if (acceptShipper == null) {
				acceptShipper = CollectionUtil.findFirstNotNullItem(acceptShippers);
			}
			if (acceptShipper != null) {
				payToView.setValue(acceptShipper.getCompanyName());
			}
		});
	}

	/**
	 * The parameter acts as a page number: 1 gives offset 0, any other value gives the id of the
	 * last bill held. Example: bills ending with id 5321 and pageSize 2 gives offset 5321; with no
	 * bills loaded it stays 0.
	 */
	public long buildOffset(int pageSize) {
		long offset = 0;
		if (pageSize == 1) {
			offset = 0;
		} else {
			Bill item = CollectionUtil.getLastItem(bills);
			offset = item != null ? item.getId() : offset;
		}
		return offset;
	}

	@Override
	public void getData(final int pageSize, boolean loadMore) {
		Map<String, Object> dataMap = new HashMap<>();
		// Left out when "全部" is chosen: a query map takes no null value.
		if (prePayStatus != null) {
			dataMap.put("prePayStatus", prePayStatus);
		}
		dataMap.put("offset", buildOffset(pageSize));
		dataMap.put("logisticId", acceptShipper.getUserId());
		// The list ends without more pages when the server says there is no data. Automatic error
		// toasts are off so that dealError alone shows the failure.
		HttpClient.sendRequest(waybillService.getPrepayment(app.getUserId_2(), ProjectStore.getProjectId(this), dataMap), new BaseHttpObserver<JobDispatcherResp>() {
			@Override
			public void handleResultNoDataResp(JobDispatcherResp jobDispatcherResp) {
				super.handleResultNoDataResp(jobDispatcherResp);
				dealRecvData(new ArrayList<Bill>(), false);
			}

			@Override
			public void handleResultOkResp(JobDispatcherResp resp) {
				super.handleResultOkResp(resp);
				materialType = resp.getMaterialType();
				signAuth = resp.isSignAuth();
				dealRecvData(resp.getDispatchers(), resp.hasMore());
			}

			@Override
			public void onError(String err) {
				super.onError(err);
				dealError(err);
			}
		}.setAutoErrorToast(false));
	}

	@Override
	public View getFilterView() {
		// The filter panel is inflated into bodyLayout and the status filter is reset to "全部", so
		// showing it again clears any earlier status choice.
		View rootView = LayoutInflater.from(this).inflate(R.layout.view_pre_pay_waybill_filter, null);
		bodyLayout.addView(rootView);
		payToView = (KeyValueView) rootView.findViewById(R.id.selectPayTo);
		prePayStatusView = (KeyValueView) rootView.findViewById(R.id.selectPrepayStatus);
		prePayStatusView.setValue("全部");
		prePayStatus = null;
		// Applying the filter needs a receiver; on success the panel closes and paging restarts
		// from page 1.
		rootView.findViewById(R.id.submit_filter).setOnClickListener(v -> {
			if (acceptShipper == null) {
				DialogUtils.alert(this, "请选择收款对象");
			} else {
				hiddenFilterView();
				refreshData();
			}
		});
		prePayStatusView.setOnClickListener(v -> {
			FinanceUtils.showPrepayConditionFilter2(this, item -> {
				prePayStatusView.setValue(item.getKey());
				// The chosen value only takes effect at the next refresh.
				prePayStatus = item.getValue();
			});
		});
		payToView.setOnClickListener(v -> SelectListActivity.start(AdvancePayBillListActivity.this, 12,"选择收款对象", acceptShippers));
		return rootView;
	}

	@Override
	public void initBinderPre() {
		app = (FkhApplication) getApplication();
		acceptShipper = createDefaultAcceptShipper();
		transportUserId = ProjectStore.getTransportUserId(this);
		// Only the main account of the transport user picks among receivers; any other account
		// pays to the transport user, so the id is fixed and the list is not loaded.
		if (app.getMainAccountId() == transportUserId) {
			loadAcceptShippers();
		} else {
			acceptShipper = new AcceptShipperListResp();
			acceptShipper.setUserId(transportUserId);
		}
		super.initBinderPre();
	}

	@Override
	public int getLayout() {
		return R.layout.activity_pre_pay_waybill;
	}

	@Override
	public void initBinder() {
		billList = (ListView) findViewById(R.id.list);
		ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.refreshLoadView);
		emptyView = (TextView) findViewById(R.id.noDataView);
		titleBar = (TitleBar) findViewById(R.id.mTitle);
		allCheckBox = (CheckBox) findViewById(R.id.allCheckbox);
		checkboxLayout = (FrameLayout) findViewById(R.id.checkbox_layout);
		amountView = (TextView) findViewById(R.id.tvAmount);
		submitButton = (TextView) findViewById(R.id.submit);
		bodyLayout = (FrameLayout) findViewById(R.id.bodyLay);

		checkboxLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public int getItemLayout() {
		return R.layout.list_certificates_item;
	}

	@Override
	public void initView() {
		super.initView();
		titleBar.setTitleText("预支付运单");
		supportFilter(titleBar, R.drawable.title_search, R.drawable.cha);
		bindView(ptrLayout, billList, bills);
		setNoDataView(emptyView);
		// payToView is assigned in getFilterView, so that must have run before this point.
		if (acceptShipper != null) {
			payToView.setValue(acceptShipper.getCompanyName());
		}
		hiddenFilterView();
	}

	/**
	 * Joins the ids of the checked bills with commas and marks the payment special if any bill is
	 * a special TSF waybill. A single bill goes straight to the detail screen; two or more are
	 * sent to the server first to check driver bank cards.
	 */
	public void goPayCheck() {
		List<Bill> list = getCheckedBills();
		if (list.size() == 0) {
			DialogUtils.showDefaultHintDriverCustomDialog(this, "请选择待支付运单");
			return;
		}
		boolean special = false;
		StringUtils.StringArrayBuilder builder = StringUtils.getStringArrayBuilder();
		for (Bill job : list) {
			builder.addString(job.getWaybillId() + "");
			if (job.isSpecialTSFWaybill()) {
				special = true;
			}
		}
		if (list.size() > 1) {
			LoadingDialog.show(this);
			final boolean specialPay = special;
			HttpClient.sendRequest(paymentService.judgmentDriverBindCard(app.getUserId_2(), ProjectStore.getProjectId(this), builder.build(",")), new BaseHttpObserver<JuspWaitPayResp>() {
				@Override
				public void handleResultOkResp(final JuspWaitPayResp resp) {
					// When some drivers have no bound card the server message is shown with its
					// HTML breaks turned into line breaks, and only after the user dismisses it
					// does paying go on, with the bill ids the server returned and only if they
					// are non-empty.
					if (resp.getContainsNotBind() > 0) {
						String message = resp.getMessage();
						if (!TextUtils.isEmpty(message)) {
							message = message.replaceAll("<br/>", "\r\n");
						}
						DialogUtils.showDefaultHintCustomDialog(AdvancePayBillListActivity.this, message, (dialog, which) -> {
							if (!TextUtils.isEmpty(resp.getBillIds())) {
								startPayDetail(resp.getBillIds(), specialPay);
							}
						});
					} else {
						startPayDetail(resp.getBillIds(), specialPay);
					}

				}
			});
		} else {
			startPayDetail(builder.build(","), special);
		}
	}

	/**
	 * The main account with no receiver or receiver id 0 goes to the private screen. Otherwise the
	 * public screen is used, or its special variant when any bill was special; with a null
	 * receiver nothing starts.
	 */
	private void startPayDetail(String billIds, boolean special) {
		if (transportUserId == app.getMainAccountId() && (acceptShipper == null || acceptShipper.getUserId() == 0)) {
			startActivityForResult(new Intent(this, AdvancePayDetailPrivateActivity.class).putExtra("billIds", billIds).putExtra("from", "privateWaybill"), 10);
		} else {
			if (acceptShipper != null) {
				startActivityForResult(new Intent(this, special ? PayWaybillDetailPublicSpecPayActivity.class : AdvancePayDetailPublicActivity.class)
						.putExtra("acceptUserId", acceptShipper.getUserId())
						.putExtra("acceptPublicName", acceptShipper.getDisplayName())
						.putExtra("billIds", billIds), 10);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.submit:
				goPayCheck();
				break;
			case R.id.checkbox_layout:
				// The footer box acts as a toggle: read its current state and flip every bill.
				if (allCheckBox.isChecked()) {
					uncheckAll();
				} else {
					checkAll();
				}
				break;
		}
	}

	/**
	 * Bills are checked in list order and the loop stops at the first one canCheck rejects, so the
	 * bills before it stay checked. The footer and list are refreshed after each bill checked.
	 */
	public void checkAll() {
		Iterator<Bill> billIterator = bills.iterator();
		while (billIterator.hasNext()) {
			Bill item = billIterator.next();
			if (canCheck(item)) {
				item.setCheck(true);
			} else {
				break;
			}
			refreshSelection();
			getAdapter().notifyDataSetChanged();
		}
	}

	public void uncheckAll() {
		Iterator<Bill> billIterator = bills.iterator();
		while (billIterator.hasNext()) {
			billIterator.next().setCheck(false);
		}
		refreshSelection();
		getAdapter().notifyDataSetChanged();
	}

	/**
	 * Only a bill about to be checked is tested; unchecking is always allowed. The test compares
	 * with the first checked bill: if that one is already prepaid nothing more can be added, an
	 * unprepaid selection rejects a prepaid bill, and a selection of 200 rejects the 201st. An
	 * empty selection accepts any bill.
	 */
	public boolean canCheck(Bill item) {
		int selectLimit = 200;
		if (item.getCheck() == false) {
			List<Bill> checkedBills = getCheckedBills();
			if (CollectionUtil.isNotEmpty(checkedBills)) {
				Bill checkedBill = checkedBills.get(0);
				if (checkedBill == null) {
					return false;
				}
				if (checkedBill.getPrePayAmount() > 0) {
					DialogUtils.alert(this, "已预付的运单暂不支持批量二次预付");
					return false;
				}

				if (checkedBill.getPrePayAmount() <= 0 && item.getPrePayAmount() > 0) {
					DialogUtils.alert(this, "请选择同类型未预付的运单");
					return false;
				}

				if (checkedBill.getPrePayAmount() > 0 && item.getPrePayAmount() <= 0) {
					DialogUtils.alert(this, "请选择同类型已预付的运单");
					return false;
				}

				if (checkedBills.size() >= selectLimit) {
					DialogUtils.alert(this, "最多勾选" + selectLimit + "笔运单");
					return false;
				}

			}
		}
		return true;
	}

	@Override
	public void onDataSetChanged(List<Bill> list, boolean loadMore) {
		super.onDataSetChanged(list, loadMore);
		refreshSelection();
	}

	public List<Bill> getCheckedBills() {
		// A new list in list order; changes to it do not change the bills.
		List<Bill> bills = new ArrayList<Bill>();
		for (Bill job : this.bills) {
			if (job.getCheck()) {
				bills.add(job);
			}
		}
		return bills;
	}

	/**
	 * The box is checked only when every bill is checked and there is at least one bill. The
	 * amount view shows a count, not money: 3 of 10 checked shows "3" with the box unchecked.
	 */
	public void refreshSelection() {
		allCheckBox.setChecked(getCheckedBills().size() == bills.size() && bills.size() != 0);
		amountView.setText(String.valueOf(getCheckedBills().size()));
	}

	@Override
	public QuickListViewViewHolder getViewHolder(View root) {
		return new QuickListViewViewHolder(root);
	}

	@Override
	public void initializeViews(int index, final Bill bill, QuickListViewViewHolder holder) {
		// A row tap flips its check only if canCheck allows; on refusal canCheck has already shown
		// the reason.
		holder.getView(R.id.ll_project_container).setOnClickListener(v-> {
			if (canCheck(bill)) {
				bill.setCheck(!bill.getCheck());
				getAdapter().notifyDataSetChanged();
				refreshSelection();
			}else {
				return;
			}
		});
		holder.getView(R.id.checkbox).setVisibility(View.VISIBLE);
		holder.getCheckBox(R.id.checkbox).setChecked(bill.getCheck());
		holder.setText(R.id.tv_waybill_no, "运单号: " + bill.getWaybillNo());
		holder.setText(R.id.tv_car_no, bill.getLicensePlateNo());
		holder.setText(R.id.tv_driver_name, bill.getDriverName());
		holder.setText(R.id.tv_plan_name, "计划: " + bill.getProgramName());
		CargoCityLayout cityLayout = (CargoCityLayout) holder.getView(R.id.view_cargo_city_layout);
		cityLayout.setStartCity(bill.getDepartureCity());
		cityLayout.setEndCity(bill.getArrivalCity());
		cityLayout.setStartDetailedAddr(bill.getDeparturePoint());
		cityLayout.setEndDetailedAddr(bill.getArrivalPoint());
		PlanInfoHolder.formatTrasnportJob((TextView) holder.getItemView(R.id.tv_cargo_info), bill, this);
		holder.setText(R.id.tv_time, DateTimeUtils.format(bill.getCreateTime()));
		TextView ratingStatusView = (TextView) holder.getItemView(R.id.tv_rating_status);
		ratingStatusView.setVisibility(View.VISIBLE);
		ratingStatusView.setText(RunningStatus.getWaybillStatus(bill.getRunningStatus()));
		// Status 1 is green, 2 blue, 13 red and any other value gray.
		switch (bill.getRunningStatus()) {
			case 1:
				ratingStatusView.setTextColor(ResourceUtil.getColor(this, R.color.color_status_green));
				break;
			case 2:
				ratingStatusView.setTextColor(ResourceUtil.getColor(this, R.color.color_status_blue));
				break;
			case 13:
				ratingStatusView.setTextColor(ResourceUtil.getColor(this, R.color.color_status_red));
				break;
			default:
				ratingStatusView.setTextColor(ResourceUtil.getColor(this, R.color.color_status_gray));

		}
		PlanInfoHolder.showAuthAndContractState(
				(ImageView) holder.getItemView(R.id.ivDriverAuthStatus),
				(ImageView) holder.getItemView(R.id.ivDealAuthStatus),
				signAuth, bill);
		FinanceUtils.setPrepayStatusTv(this, bill.getWaybillId(), holder.getRootView(), bill.getPrePayStatus(), bill.isPrePayStatusWarning(), bill.getPrePayAmount());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// A new receiver invalidates the selection, so all checks are cleared. The list is not
			// reloaded here; that happens when the filter is applied.
			if (requestCode == 12) {
				uncheckAll();
				acceptShipper = (AcceptShipperListResp) IntentUtil.getSerializable(data, "SerialData");
				if (acceptShipper != null) {
					payToView.setValue(acceptShipper.getCompanyName());
				}
			} else {
				// Any other OK result, such as a finished payment from request 10, clears the
				// selection and reloads from page 1.
				uncheckAll();
				refreshData();
			}
		}
	}
}
