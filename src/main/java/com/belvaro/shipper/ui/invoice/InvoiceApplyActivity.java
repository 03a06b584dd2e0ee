/*
 * Lets a shipper build and submit an invoice application from one ApplyInvoiceHolder, which
 * carries the chosen waybills, receiver, unit price and tax rate, with its computeAllMoney results
 * feeding the total views. On creation the holder is restored or made fresh and the listeners are
 * wired. The receiver choices are then loaded: the project's sender and consignee plus the drawer
 * names the server returns. Waybills are chosen in ChoiceInvoiceWaybillActivity, which receives
 * the holder and sends back a replacement under request code 10. The next button copies the holder
 * into an ApplyInvoiceRequ, validates it, posts it and then returns to InvoiceMgrtActivity, while
 * the RunTimeCache keys selectWaybills and menu_item are cleared when this activity is destroyed.
 */
package com.belvaro.shipper.ui.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.cache.RunTimeCache;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.util.ApiTaskSubmitter;
import com.belvaro.common.network.util.TaskSubmitter;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.NumberPickerView;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.textviews.TextWatcherImpl;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ApplyInvoiceRequ;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.service.api.IInvoiceService;
import com.belvaro.shipper.utils.Utils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class InvoiceApplyActivity extends CommonAbstractBaseActivity {
	@ViewResource("tv_waybill")
	public TextView waybillCountView;
	@ViewResource("btn_next")
	public View     nextButton;

	@ViewResource("tv_invoice_recv")
	public NumberPickerView invoiceRecvPicker;

	@ViewResource("et_tax_rate")
	public TextView taxRateEdit;

	@ViewResource("et_transport_price")
	public TextView  transportPriceEdit;
	@ViewResource("tv_bill_recver")
	public TextView  billRecverText;
	@ViewResource("tv_transport_money")
	public TextView  transportMoneyText;
	@ViewResource("tv_invoice_money")
	public TextView  invoiceMoneyText;
	@ViewResource("tv_neg_weight")
	public TextView  negWeightText;
	@ViewResource("tv_tax_rate")
	public TextView  taxRateText;
	@ViewResource("tv_finally_price")
	public TextView  finallyPriceText;

	public static final int MAX_SELECT_COUNT = 3;
	/**
	 * Holds all form state; it is replaced wholesale by saved-state restore and by the chooser
	 * result, so code should always read it through this field rather than keep an older
	 * reference.
	 */
	public ApplyInvoiceHolder invoiceHolder;

	public File               attachmentFile = null;

	@OnClickEvent("btn_next")
	public void btn_next(View view) {
		// When RepeatClickUtils.check reports a repeat click the tap is ignored, which guards
		// against submitting the same application twice.
		if (RepeatClickUtils.check()) {
			return;
		}
		// Values are copied from the holder at tap time; the tax rate string set here is
		// overwritten later inside checkSubmitParameter.
		ApplyInvoiceRequ applyInvoiceRequ = new ApplyInvoiceRequ();
		applyInvoiceRequ.setReceiveOwnerId(invoiceHolder.getShipperInfoEntityUserId());
		applyInvoiceRequ.setReceiveCompanyName(invoiceHolder.getInvoiceRecver());
		applyInvoiceRequ.setInvoicePriceValue(invoiceHolder.getTextChangeUnitPrice());
		applyInvoiceRequ.setShipperBillIds(invoiceHolder.getShipperBillIds());
		applyInvoiceRequ.setUnit(invoiceHolder.getUnit());
		applyInvoiceRequ.setTaxRate(invoiceHolder.getTaxRate());
			ApiTaskSubmitter.submitRequest(this, applyInvoiceRequ, new TaskSubmitter<IInvoiceService, ApplyInvoiceRequ, BaseResp>() {
				@Override
				public void checkSubmitParameter(ApplyInvoiceRequ requParam) throws Exception {
					// Checks run in order (receiver, waybills, tax rate) and the first failure
					// throws, and its message reaches the alert listener below. Drawer-name
					// receivers carry user id -1, not null, so they pass this test.
					if (requParam.getReceiveOwnerId() == null) {
						throw new Exception("请选择收票方");
					}
					if (StringUtils.isEmpty(requParam.getShipperBillIds())) {
						throw new Exception("请选择运单");
					}
					if (StringUtils.isEmpty(requParam.getTaxRate())) {
						throw new Exception("请填写运费税率，如5%");
					}
					// An emptied transport price field leaves the price null, so the request is
					// sent with 0.00 instead.
					if (requParam.getInvoicePriceValue() == null) {
						requParam.setInvoicePriceValue("0.00");
					}
					// The submitted rate comes from the holder's numeric taxRateValue, not from
					// the typed string: a value of 5 becomes 0.05 before formatting with
					// Utils.DF_C1_82.
					requParam.setTaxRate(Utils.DF_C1_82.format(invoiceHolder.taxRateValue / 100.0));
				}

				@Override
				public HttpServicesHolder<IInvoiceService, BaseResp> createApiExecutor(final ApplyInvoiceRequ requParam) {
					final HttpServicesHolder<IInvoiceService, BaseResp> executor = new HttpServicesHolder<IInvoiceService, BaseResp>() {
						@Override
						public Observable<BaseResp> getHttpObservable(IInvoiceService iService) {
							// Project id, user id and the request body go together to the
							// applyInvoice endpoint.
							return iService.applyInvoice(ProjectStore.getProjectId(context), app.getUserId_2(), requParam);
						}
					};
					return executor;
				}

				@Override
				public BaseHttpObserver<BaseResp> createResultHander() {
					return new BaseHttpObserver<BaseResp>() {
						@Override
						public void handleResultOkResp(BaseResp data) {
							ToastUtil.showMessage("申请开票成功!");
							Intent intent = new Intent();
							intent.setClass(context, InvoiceMgrtActivity.class);//跳转页面
							// FLAG_ACTIVITY_CLEAR_TOP together with finish removes this form, so
							// going back does not reopen an application that was already
							// submitted.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
						}
					};
				}
			}, new IResultListener<Exception>() {
				@Override
				public void onResult(Exception e) {
					// Failures thrown by checkSubmitParameter are shown as an alert with the
					// exception message.
					DialogUtils.alert(context, "提示", e.getMessage(), "确定", null);
				}
			});
	}

	@Override
	public void initViews() {
		invoiceRecvPicker.setOnCustomItemClickListener(new NumberPickerView.IOnCustomItemClickListener() {
			@Override
			public void onItemChoosenButtonClick(NumberPickerView picker, CustomItemChoosenEntityImpl item) {
				// The entity stored with the item supplies the receiver id and the receiver name.
				// The item text, which for the shipper and consignee carries a label prefix, is
				// only displayed.
				invoiceHolder.setShipperInfoEntity((ShipperInfoEntity) item.getInfo("ShipperInfoEntity"));
				invoiceHolder.setInvoiceRecver(((ShipperInfoEntity) item.getInfo("ShipperInfoEntity")).getCompanyName());
				ViewUtil.setText(billRecverText, item.getText());
			}
		});

		taxRateEdit.setFilters(RegexFilters.SInputFilter_number_26);
		taxRateEdit.addTextChangedListener(new TextWatcherImpl() {

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit stores the raw rate text, mirrors it in the summary and recomputes
				// before the invoice total is refreshed; reading the total before computeAllMoney
				// would show stale figures.
				invoiceHolder.setTaxRate(ViewUtil.getText(taxRateEdit, null));
				ViewUtil.setText(taxRateText, invoiceHolder.getTaxRate());
				invoiceHolder.computeAllMoney();
				invoiceMoneyText.setText(invoiceHolder.getFormattedApplyMoney());
			}
		});

		transportPriceEdit.setFilters(RegexFilters.SInputFilter_number_76);
		transportPriceEdit.addTextChangedListener(new TextWatcherImpl() {

			@Override
			public void afterTextChanged(Editable s) {
				String string = ViewUtil.getText(transportPriceEdit);
				// An emptied field stores null rather than an empty string, which the submit check
				// later turns into 0.00.
				if (StringUtils.isEmpty(string)) {
					invoiceHolder.setTextChangeUnitPrice(null);
				} else {
					invoiceHolder.setTextChangeUnitPrice(string);
				}
				ViewUtil.setText(finallyPriceText, invoiceHolder.getTextChangeUnitPrice());
				// Both the transport total and the invoice total depend on the price, so both are
				// refreshed after the recompute.
				invoiceHolder.computeAllMoney();
				//合计运输金额
				transportMoneyText.setText(invoiceHolder.getFormattedSelectWaybillMoney());
				invoiceMoneyText.setText(invoiceHolder.getFormattedApplyMoney());
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return for request code 10, the code tv_waybill uses, is handled; any
		// other result keeps the current holder. The returned holder replaces the current one, so
		// receiver and price values set earlier survive only as far as that copy carries them, and
		// its totals are shown without recomputing.
		if (10 == requestCode && resultCode == Activity.RESULT_OK) {
			invoiceHolder = (ApplyInvoiceHolder) data.getSerializableExtra("ApplyInvoiceHolder");
			transportMoneyText.setText(invoiceHolder.getFormattedSelectWaybillMoney());
			invoiceMoneyText.setText(invoiceHolder.getFormattedApplyMoney());
			negWeightText.setText(invoiceHolder.getFormattedSelectWeight());
			ViewUtil.setText(waybillCountView, invoiceHolder.getSelectWaybillCount());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_invoice);
		TemplateTitleUtil.setTitle(this, "申请开票");
		TemplateTitleUtil.registerBackEnvent(this);
		// Views must be injected before initViews, which attaches filters and listeners to them.
		ViewInjector.inject(this);
		// On recreation the holder comes back from onSaveInstanceState; only a fresh start seeds
		// RunTimeCache selectWaybills with an empty set.
		if (savedInstanceState != null) {
			invoiceHolder = (ApplyInvoiceHolder) savedInstanceState.getSerializable("ApplyInvoiceHolder");
		} else {
			invoiceHolder = new ApplyInvoiceHolder();
			RunTimeCache.instance.put("selectWaybills", new HashSet<>());
		}
		initViews();

		// 加载收票方选项
		ApiTaskSubmitter.submitRequest(this, ProjectStore.getProjectId(this), new TaskSubmitter<IInvoiceService, Long, EntityListResp<String>>() {
			@Override
			public void checkSubmitParameter(Long projectId) throws Exception {
				// Without a project id only the sender and consignee choices are shown, and
				// throwing rejects the parameter the same way the invoice checks do.
				if (projectId == null) {
					List<CustomItemChoosenEntityImpl> items = new ArrayList<>();
					addPartyChoices(items);
					invoiceRecvPicker.setDisplayedValues(items);
					populateRecvOptions(items);
					ToastUtil.showMessage("没有参数，不请求");
					throw new Exception("没有参数，不请求");
				}
			}

			@Override
			public HttpServicesHolder<IInvoiceService, EntityListResp<String>> createApiExecutor(final Long projectId) {
				return new HttpServicesHolder<IInvoiceService, EntityListResp<String>>() {
					@Override
					public Observable<EntityListResp<String>> getHttpObservable(IInvoiceService invoiceService) {
						return invoiceService.getDrawerNames(projectId);
					}
				};
			}

			@Override
			public BaseHttpObserver<EntityListResp<String>> createResultHander() {
				return new BaseHttpObserver<EntityListResp<String>>() {
					@Override
					public void handleResultOkResp(EntityListResp<String> data) {
						// Sender and consignee choices come first, then one item per drawer name.
						// Each drawer item gets user id -1 and the name as its company name, so
						// picking one submits receiver id -1.
						List<CustomItemChoosenEntityImpl> result = new ArrayList<>();
						addPartyChoices(result);
						populateRecvOptions(result);
						List<CustomItemChoosenEntityImpl> resultCache = new ArrayList<>();
						List<String> drawerNames = data.getData();
						if (drawerNames != null) {
							for (String drawerName : drawerNames) {
								//放到NumberPickerView
								ShipperInfoEntity extraData = new ShipperInfoEntity();
								extraData.setUserId(-1L);
								extraData.setCompanyName(drawerName);
								CustomItemChoosenEntityImpl item = new CustomItemChoosenEntityImpl(drawerName).putInfo("ShipperInfoEntity", extraData);
								result.add(item);
								//放到本地缓存
								resultCache.add(item);
							}
						}
						invoiceRecvPicker.setDisplayedValues(result);
						// Only drawer-name items are cached under menu_item; onDestroy removes the
						// key.
						RunTimeCache.instance.put("menu_item", resultCache);
					}

					@Override
					public void handleResultNoDataResp(EntityListResp<String> data) {
						List<CustomItemChoosenEntityImpl> result = new ArrayList<>();
						addPartyChoices(result);
						populateRecvOptions(result);
						invoiceRecvPicker.setDisplayedValues(result);
					}

					@Override
					public void handleResultOtherResp(EntityListResp<String> data) {
						handleResultNoDataResp(data);
					}

					@Override
					public void onError(String message) {
						super.onError(message);
						handleResultNoDataResp(null);
					}
				};
			}

			private void addPartyChoices(List<CustomItemChoosenEntityImpl> result) {
				Projectline projectline = ProjectStore.getProjectline(context);
				// Each party is added only when the != test between its user id and the main
				// account id succeeds. The labelled text is only for display, while the stored
				// entity holds the bare company name that becomes the receiver name.
				if (app.getMainAccountId() != projectline.getSendUserId()) {
					//放到NumberPickerView
					ShipperInfoEntity extraData = new ShipperInfoEntity();
					extraData.setUserId(projectline.getSendUserId());
					extraData.setCompanyName(projectline.getSendCompanyName());
					CustomItemChoosenEntityImpl item = new CustomItemChoosenEntityImpl("发货方:" + projectline.getSendCompanyName()).putInfo("ShipperInfoEntity", extraData);
					result.add(item);
				}
				if (app.getMainAccountId() != projectline.getConsigneeUserId()) {
					//放到NumberPickerView
					ShipperInfoEntity extraData = new ShipperInfoEntity();
					extraData.setUserId(projectline.getConsigneeUserId());
					extraData.setCompanyName(projectline.getConsigneeCompanyName());
					CustomItemChoosenEntityImpl item = new CustomItemChoosenEntityImpl("收货方:" + projectline.getConsigneeCompanyName()).putInfo("ShipperInfoEntity", extraData);
					result.add(item);
				}
			}
		});
	}

	private void populateRecvOptions(List<CustomItemChoosenEntityImpl> result) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both cache keys belong to this screen and are cleared when it is destroyed.
		RunTimeCache.instance.remove("menu_item");
		RunTimeCache.instance.remove("selectWaybills");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Saved under the same key that onCreate reads back.
			outState.putSerializable("ApplyInvoiceHolder", invoiceHolder);
		}
	}

	@OnClickEvent("tv_waybill")
	public void tv_waybill(View v) {
		if (RepeatClickUtils.check()) {
			return;
		}
		// The chooser gets the current holder and must return it under ApplyInvoiceHolder with
		// RESULT_OK for onActivityResult to apply it.
		Bundle      bundle = new Bundle();
		bundle.putSerializable("ApplyInvoiceHolder", invoiceHolder);
		UIHelper.startActivityForResult(this, 10, ChoiceInvoiceWaybillActivity.class, bundle);
	}

}
