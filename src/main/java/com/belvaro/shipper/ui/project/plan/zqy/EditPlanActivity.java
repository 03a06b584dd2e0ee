/*
 * Edits an existing transport plan. It reads a project id, a material type and the plan bean from
 * the launching Intent, then picks one of two inner renderers by material type. That renderer
 * inflates its own layout, fills the form from the plan and collects the edits. The activity
 * forwards body creation, activity results and the confirm click to the chosen renderer, which
 * shares the outer planRequest and mProgramListBean fields with it. On confirm, a renderer copies
 * form values into planRequest, validates them and fetches a mileage through calculateMileage, and
 * only then sends the edit request; success finishes the activity with RESULT_OK.
 */
package com.belvaro.shipper.ui.project.plan.zqy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.ContractBean;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.network.util.ApiTaskSubmitter;
import com.belvaro.common.network.util.TaskSubmitter;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.ui.template.RegularSectionActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.LatLngUtil;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.cityview.CityChoosenButton;
import com.belvaro.common.views.cityview.CityChoosenView;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AddZQYCarInfoRequ;
import com.belvaro.shipper.entity.CarInfo;
import com.belvaro.shipper.entity.ContractWayBean;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.entity.ProductCode;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.plan.PlanContactBean;
import com.belvaro.shipper.request.UserDictionarie;
import com.belvaro.shipper.request.UserDictionarieResp;
import com.belvaro.shipper.service.api.IConfigService;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.common.BasicDataRender;
import com.belvaro.shipper.ui.config.AddressConfigActivity;
import com.belvaro.shipper.ui.config.CategoryActivity;
import com.belvaro.shipper.ui.project.plan.ChoicePlanContactActivity;
import com.belvaro.shipper.ui.project.plan.ChoicePlanDriverFullDataActivity;
import com.belvaro.shipper.ui.project.plan.ChoiceWayActivity;
import com.belvaro.shipper.ui.project.plan.PlanHolder;
import com.belvaro.shipper.ui.project.plan.util.PlanUtil;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.belvaro.shipper.widget.itemview.EditTextItemView;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen host whose fields both inner renderers share. planRequest is a single object that is
 * filled from the loaded plan, changed by the form and finally sent as the request body.
 */
public class EditPlanActivity extends RegularSectionActivity {
	public long projectId; // 所属项目的ProjectId
	public long materialType;
	/**
	 * Plan being edited, received under "KV_2". Its id addresses the edit call, and the TSF
	 * renderer replaces it with the server's detailed copy once that loads.
	 */
	public ProgramListBean mProgramListBean;
	public CreatePlanRequ planRequest;
	public BasicDataRender<CreatePlanRequ> dataRender;
	/**
	 * This field and footerConfirmButton are both bound to the "btn_confirm" id and are filled
	 * when the footer is injected in onCreateContentFooter. This one is the button that is
	 * disabled and re-enabled around each submission.
	 */
	@ViewResource("btn_confirm")
	public Button confirmButton;
	@ViewResource("btn_confirm")
	public Button footerConfirmButton;

	// 初始化数据
	@Override
	public boolean checkExtraData() {
		// Returns true without asking the superclass when either required extra is still 0 after
		// getIntentParamter. Only when both are set does the base check decide.
		if (projectId == 0 || materialType == 0) {
			return true;
		}
		return super.checkExtraData();
	}

	@Override
	public void getIntentParamter(Intent intent) {
		projectId = intent.getLongExtra("KV_1", 0);
		// Read as an int extra and widened to long. Values other than 1 or 2 leave dataRender null
		// in onViewInstanceBegin.
		materialType = intent.getIntExtra("materialType", 0);
		mProgramListBean = (ProgramListBean) intent.getSerializableExtra("KV_2");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results from every picker that a renderer starts arrive here, and each renderer tells
		// its own requests apart by request code.
		if (null != dataRender) {
			dataRender.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@OnClickEvent(value = "btn_confirm")
	public void onConfirmClicked(View v) {
		// Swallows a quick second tap, so one double click cannot start two submissions.
		if (RepeatClickUtils.check()) {
			return;
		}
		// Disabled before submitting. The result observer's onComplete or the error listener
		// passed to ApiTaskSubmitter.submitRequest enables it again.
		confirmButton.setEnabled(false);
		if(dataRender != null) {
			dataRender.executeFirstTask();
		}
	}

	// ui初始化
	@Override
	public void onCreateContentBody(ViewGroup activity_body) {
		// The layout is loaded before renderData runs, because both renderers write into injected
		// views while filling the form.
		if (null != dataRender) {
			dataRender.loadView(this, activity_body);
			dataRender.renderData(this, planRequest);
		}
	}

	@Override
	public void onCreateContentFooter(ViewGroup activity_bottom) {
		View footer = View.inflate(this, R.layout.frame_standard_blue_button, activity_bottom);
		// Injecting against the footer view fills both button fields bound to "btn_confirm". The
		// enable toggling around submissions relies on this having run.
		ViewInjector.inject(this, footer);
		ViewUtil.setText(footerConfirmButton, "修改计划");
	}

	@Override
	public void onCreateContentTitle(ViewGroup activity_tab) {
		View titleView = View.inflate(this, R.layout.frame_title_with_white_width_wrap_button, activity_tab);

		TemplateTitleUtil.setTitle(titleView, "修改计划");
		// 注册返回事件
		TemplateTitleUtil.registerBackEnvent(titleView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores a repeated tap before handing over to the template's back handling.
				if (RepeatClickUtils.check()) {
					return;
				}
				onBackEvent();
			}
		});
	}

	// 成员变量初始化
	@Override
	public void onViewInstanceBegin() {
		// planRequest must exist before a renderer is built, because the TSF renderer's
		// constructor writes its defaults straight into it.
		planRequest = new CreatePlanRequ();

		 // 1 selects the renderer with a cargo list of cars, and 2 selects the one with routes,
		 // unit price and a plan contact. Any other value leaves dataRender null, which each
		 // caller checks.
		 if (materialType == 1) {
		 dataRender = new ZQYBasicDataRender();
		 } else if (materialType == 2) {
			dataRender = new TSFBasicDataRender();
		 }
	}

	/**
	 * Renderer for plans whose cargo is a list of cars. Category and packaging are fixed in the
	 * constructor, quantity is counted in "台", and the car list is edited in a separate screen,
	 * then rebuilt into request items during validation.
	 */
	class ZQYBasicDataRender extends BasicDataRender<CreatePlanRequ> {
		@ViewResource("et_planName")
		public EditText planNameEdit;
		@ViewResource("findcar_choosen_city_start_button")
		public CityChoosenButton startCityButton;
		@ViewResource("et_city_start_point")
		public TextView startPointText;
		@ViewResource("findcar_choosen_city_end_button")
		public CityChoosenButton endCityButton;
		@ViewResource("et_city_end_point")
		public TextView endPointText;
		@ViewResource("et_plan_label")
		public TextView planLabelText;
		@ViewResource("et_plan_count")
		public EditText planCountEdit;
		@ViewResource("et_plan_startTime")
		public TextView startTimeText;
		@ViewResource("et_plan_endTime")
		public TextView endTimeText;
		@ViewResource("ll_cargo_details")
		public RecyclerView cargoDetailRecycler;

		/**
		 * Backing list of the recycler adapter set in initView. It is filled in place (copyAll,
		 * clear, addAll), so the adapter keeps the same list reference.
		 */
		public ArrayList<CarInfo> carInfoList = new ArrayList<>();
		/**
		 * Fixed product category, written into the request's modelType on every submit; no picker
		 * in this renderer replaces it.
		 */
		public ProductCode productCode = new ProductCode();
		/**
		 * Both stay null until the user picks an address on this screen. While null, submit keeps
		 * the address ids loaded from the plan, and mileage falls back to city names.
		 */
		public UserDictionarie loadAddressDictionary;
		public UserDictionarie arrivalAddressDictionary;
		/**
		 * Starts with the id set in the constructor; the lookup in initView may overwrite that id
		 * with the one the server returns for the same package style.
		 */
		public UserDictionarie packagedFormDictionary;

		public ZQYBasicDataRender() {
			productCode.setId(6704L);
			productCode.setCode("918");
			productCode.setContent("汽车");

			packagedFormDictionary = new UserDictionarie();
			packagedFormDictionary.setId(641L);
			packagedFormDictionary.setParamKey("packageStyle");
			packagedFormDictionary.setParamVlue("散装");
		}

		@Override
		public void renderData(Context context, CreatePlanRequ requ) {
			// Copies the editable parts of the loaded plan into planRequest. The requ argument is
			// not read; the shared outer planRequest is used instead.
			planRequest.setPlanName(mProgramListBean.getProgramName());
			planRequest.setDepartureCity(mProgramListBean.getDepartureCity());
			planRequest.setLoadAddress(mProgramListBean.getLoadAddress());
			planRequest.setLoadAddressWarn(mProgramListBean.getLoadAddressWarn());
			planRequest.setArrivalCity(mProgramListBean.getArrivalCity());
			planRequest.setArrivalAddress(mProgramListBean.getArrivalAddress());
			planRequest.setArrivalAddressWarn(mProgramListBean.getArrivalAddressWarn());
			planRequest.setProgramNo(mProgramListBean.getProgramNo());
			planRequest.setProgramStartDate(mProgramListBean.getProgramStartDate());
			planRequest.setProgramEndDate(mProgramListBean.getProgramEndDate());

			ViewUtil.setText(planNameEdit, planRequest.getPlanName());
			planNameEdit.setFilters(RegexFilters.PlanNameFilter);
			startCityButton.initCity(mProgramListBean.getDepartureCity());
			EditPlanActivity.this.setText(startPointText, mProgramListBean.getLoadAddressValue());
			endCityButton.initCity(mProgramListBean.getArrivalCity());
			EditPlanActivity.this.setText(endPointText, mProgramListBean.getArrivalAddressValue());
			// Quantity is shown as an integer string, and the filter set in initView limits the
			// field to five digits.
			ViewUtil.setText(planCountEdit, DigitUtil.parseIntString(planRequest.getProgramNo()));
			// Dates of 0 or less count as unset and leave the field empty, so executeFirstTask
			// does not parse them back.
			if(planRequest.getProgramStartDate() > 0) {
				ViewUtil.setText(startTimeText, DateTimeUtils.formatDateTime(planRequest.getProgramStartDate(), "yyyy-MM-dd HH:mm:ss"));
			}
			if(planRequest.getProgramEndDate() > 0) {
				ViewUtil.setText(endTimeText, DateTimeUtils.formatDateTime(planRequest.getProgramEndDate(), "yyyy-MM-dd HH:mm:ss"));
			}

			// Relies on the adapter installed in initView, since getAdapter is dereferenced
			// without a null check.
			CollectionUtil.copyAll(carInfoList, mProgramListBean.getProgramCarcfgList());
			RecyclerView.Adapter adapter = cargoDetailRecycler.getAdapter();
			adapter.notifyDataSetChanged();
		}

		@OnClickEvent("edit_cargo_detail")
		public void edit_cargo_detail(View v) {
			if (RepeatClickUtils.check()) {
				return;
			}
			// The edited list returns with request code 4 and replaces carInfoList in
			// handleActivityResult.
			Intent intent = new Intent(EditPlanActivity.this, PlanCargoDetailActivity.class);
			intent.putExtra("data", carInfoList);
			EditPlanActivity.this.startActivityForResult(intent, 4);
		}

		@Override
		public void executeFirstTask() {
			// Builds the request from the current form. Validation also writes to planRequest
			// (count and car items), so the request is complete only after checkSubmitParameter
			// has run.
			planRequest.setProjectId(projectId);
			// Fixed pound settings, sent with every edit from this renderer.
			planRequest.setPoundKey(4);
			planRequest.setPoundValue("-3");
			planRequest.setPlanName(planNameEdit.getText().toString());

			// Address fields are overwritten only when a new address was picked. Otherwise the ids
			// and warnings copied in renderData are sent unchanged.
			UserDictionarie loadAddress = loadAddressDictionary;
			if (loadAddress != null) {
				planRequest.setLoadAddressWarn(loadAddress.getLoadAddressWarn());
				planRequest.setLoadAddress(loadAddress.getId());
			}

			UserDictionarie arrivalAddress = arrivalAddressDictionary;
			if (arrivalAddress != null) {
				planRequest.setArrivalAddressWarn(arrivalAddress.getArrivalAddressWarn());
				planRequest.setArrivalAddress(arrivalAddress.getId());
			}

			ProductCode code = productCode;
			if (code != null) {
				planRequest.setModelType(code.getCode());
			}

			UserDictionarie packagedForm = packagedFormDictionary;
			if (packagedForm != null) {
				planRequest.setPackagedForm(packagedForm.getId());
			}

			// Blank date text skips the setter, so planRequest keeps its earlier date. For
			// example, opening the picker clears the text; if it closes without setting a time,
			// the date loaded from the plan is still sent.
			String start = startTimeText.getText().toString();
			if(StringUtils.isNotEmpty(start)) {
				Date begin = DateTimeUtils.formatDateTime(start, "yyyy-MM-dd HH:mm:ss");
				planRequest.setProgramStartDate(begin.getTime());
			}

			String end = endTimeText.getText().toString();
			if(StringUtils.isNotEmpty(end)) {
				Date etime = DateTimeUtils.formatDateTime(end, "yyyy-MM-dd HH:mm:ss");
				planRequest.setProgramEndDate(etime.getTime());
			}
			// Units are fixed for this form, so the units check in checkSubmitParameter is met
			// here.
			planRequest.setUnits("台");

			ApiTaskSubmitter.submitRequest(EditPlanActivity.this, planRequest,

					new TaskSubmitter<IProjectService, CreatePlanRequ, BaseResp>() {
						@Override
						public HttpServicesHolder<IProjectService, BaseResp> createApiExecutor(CreatePlanRequ requ) {
							return new HttpServicesHolder<IProjectService, BaseResp>() {
								@Override
								public Observable<BaseResp> getHttpObservable(IProjectService service) {
									// The plan id from mProgramListBean selects which plan is
									// edited, and planRequest is sent as the body.
									return service.editProjectPlan(app.getUserId_2(), mProgramListBean.getId(),
											planRequest);
								}
							};
						}

						@Override
						public BaseHttpObserver<BaseResp> createResultHander() {
							return new BaseHttpObserver<BaseResp>() {
								@Override
								public void handleResultOkResp(BaseResp resp) {
									ToastUtil.showMessage("修改成功!");
									// RESULT_OK tells the launching screen that the plan changed,
									// before this screen closes.
									setResult(Activity.RESULT_OK);
									finish();
								}

								@Override
								public void onComplete() {
									// Re-enables the confirm button when the request stream
									// completes.
									super.onComplete();
									confirmButton.setEnabled(true);
								}
							};
						}

						@Override
						public void checkSubmitParameter(CreatePlanRequ requ) throws Exception {
							// Rules are checked in order and the first failure throws, so one
							// message shows at a time. The name must be non-blank, at least two
							// characters long and made only of the allowed characters.
							if (StringUtils.isBlank(planRequest.getPlanName()) || (planRequest.getPlanName().length() < 2) || !ValidateUtils.validate(planRequest.getPlanName(), "^[A-Za-z0-9➋➌➍➎➏➐➑➒\\u4e00-\\u9fa5 \\n\\t`~!@#$%^&*()_+-=<>,./?;':\"{}|\\[\\]\\\\·——「」【】、；：”“，。、《》？‘’]+$")) {
								throw new Exception("请填写2-30个可包含中英文、数字、非表情特殊字符的计划名称！");
							}
							if (StringUtils.isBlank(planRequest.getDepartureCity())) {
								throw new Exception("请选择出发地!");
							}
							// Address ids of 0 or less count as not chosen.
							if (planRequest.getLoadAddress() <= 0) {
								throw new Exception("请选择装货地!");
							}
							if (StringUtils.isBlank(planRequest.getArrivalCity())) {
								throw new Exception("请选择目的地!");
							}
							if (planRequest.getArrivalAddress() <= 0) {
								throw new Exception("请选择卸货地!");
							}
							if (TextUtils.isEmpty(planRequest.getModelType())) {
								throw new Exception("请选择货物品类!");
							}
							if (planRequest.getPackagedForm() <= 0) {
								throw new Exception("请选择包装形式!");
							}
							// With the digit-only, five-character filter from initView,
							// Long.parseLong stays in range. For example, "00000" parses to 0 and
							// is rejected, while "120" becomes programNo 120.
							String count = planCountEdit.getText().toString();

							if(TextUtils.isEmpty(count)) {
								throw new Exception("请输入1~99999的计划数量!");
							}
							long c = Long.parseLong(count);
							if(c <= 0) {
								throw new Exception("请输入1~99999的计划数量!");
							}
							planRequest.setProgramNo(c);
							if (TextUtils.isEmpty(planRequest.getUnits())) {
								throw new Exception("请选择计量单位");
							}
							// The order of dates is compared only when an end date is set, and a
							// start equal to or after the end is rejected. For example, start and
							// end both at 10:00 on the same day fails, while an end of 0 skips the
							// comparison.
							if (planRequest.getProgramStartDate() > 0 || planRequest.getProgramEndDate() > 0) {
								String lastBeginTime = DateTimeUtils.formatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss");
								DateTimeUtils.formatDateTime(lastBeginTime, "yyyy-MM-dd HH:mm:ss");
								if (planRequest.getProgramEndDate() > 0 && planRequest.getProgramStartDate() >= planRequest.getProgramEndDate()) {
									throw new Exception("结束时间不能小于开始时间");
								}
							}
							// At least one car is required. Each CarInfo is mapped to an
							// AddZQYCarInfoRequ, and the new list replaces programCarcfgList on
							// every attempt.
							if (CollectionUtil.isEmpty(carInfoList)) {
								throw new Exception("至少添加一个货物明细");
							}

							List<AddZQYCarInfoRequ> programCarcfgList = new  ArrayList<>();

							for (CarInfo carInfo : carInfoList) {
								AddZQYCarInfoRequ addZQYCarInfoRequ = new AddZQYCarInfoRequ();
								addZQYCarInfoRequ.setBrand(carInfo.getCarBrand());
								addZQYCarInfoRequ.setCarFrameNum(carInfo.getVehicleIdentityCode());
								addZQYCarInfoRequ.setPrice(carInfo.getSalePrice());
								addZQYCarInfoRequ.setColor(carInfo.getCarColor());
								addZQYCarInfoRequ.setCarType(carInfo.getCarType());
								programCarcfgList.add(addZQYCarInfoRequ);
							}
							planRequest.setProgramCarcfgList(programCarcfgList);
						}

						@Override
						public void apiTaskExecuteProxy(INetObserver observer, CreatePlanRequ requ) {
							// Mileage is fetched asynchronously, and the request is sent only from
							// the handler callback, so doExecuteApiTask always follows setMileage.
							// The no-argument Handler is bound to the calling thread's looper and
							// handles the message there.
							calculateMileage(loadAddressDictionary, arrivalAddressDictionary, planRequest.getDepartureCity(), planRequest.getArrivalCity(),
									new Handler() {
										@Override
										public void handleMessage(Message msg) {
											if (null != msg) {
												if (msg.obj != null) {
													planRequest.setMileage(msg.obj.toString());
												} else {
													planRequest.setMileage("0公里");
												}
											}
											doExecuteApiTask(observer, requ);
										}
									});
						}

					}, new IResultListener<Exception>() {
						@Override
						public void onResult(Exception exception) {
							// Re-enables confirm and shows the received exception's message as is,
							// so the messages thrown above are user-facing text.
							confirmButton.setEnabled(true);

							DialogUtils.alert(EditPlanActivity.this.context, "提示", exception.getMessage(), "确定", null);
						}
					});
		}

		@Override
		public void handleActivityResult(int requestCode, int resultCode, Intent data) {
			// Only RESULT_OK is handled, so a cancelled picker leaves the earlier selection in
			// place.
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case 2:
					// Codes 2 and 3 come from the load and unload address pickers. The helper is
					// given the matching text view, and the entry it returns later supplies the
					// id, warning and coordinates.
					loadAddressDictionary = PlanUtil.renderUserDictionarie(startPointText, data, true);
					break;
				case 3:
					arrivalAddressDictionary = PlanUtil.renderUserDictionarie(endPointText, data, true);
					break;
				case 4:
					// The list is emptied before the returned payload is checked, and the adapter
					// is refreshed only when a list came back.
					if (data != null) {
						ArrayList<CarInfo> info = (ArrayList<CarInfo>) data.getSerializableExtra("data");
						carInfoList.clear();
						if (info != null) {
							carInfoList.addAll(info);
							RecyclerView.Adapter adapter = cargoDetailRecycler.getAdapter();
							adapter.notifyDataSetChanged();
						}
					}
					break;
				}
			}
		}

		@Override
		public void initView() {
			ViewUtil.setViewVisibility(startPointText, View.VISIBLE);
			ViewUtil.setViewVisibility(endPointText, View.VISIBLE);

			// City buttons write their text into planRequest when a choice completes. This
			// renderer's submit reads cities only from planRequest, never from the buttons.
			startCityButton.setChoosenDoneListener(new CityChoosenView.IOnChoosenViewChoosenDoneListener() {
				@Override
				public void OnChosenViewChosenDone(CityChoosenView view) {
					planRequest.setDepartureCity(startCityButton.getText().toString());
				}
			});
			endCityButton.setChoosenDoneListener(new CityChoosenView.IOnChoosenViewChoosenDoneListener() {
				@Override
				public void OnChosenViewChosenDone(CityChoosenView view) {
					planRequest.setArrivalCity(endCityButton.getText().toString());
				}
			});
			// Digits only and at most five characters, which bounds the count to 0..99999 before
			// checkSubmitParameter rejects 0.
			planCountEdit.setFilters(new InputFilter[] { new RegexInputFilter("^\\d+$", true), new InputFilter.LengthFilter(5) });

			cargoDetailRecycler.setLayoutManager(new LinearLayoutManager(EditPlanActivity.this));
			// The adapter wraps carInfoList itself, so later in-place changes only need
			// notifyDataSetChanged.
			cargoDetailRecycler.setAdapter(new CarInfoAdapter(EditPlanActivity.this.context, carInfoList));

			// Looks up the user's package-style entries and copies the id of the first entry whose
			// value equals "散装" into packagedFormDictionary. With no match, or before the reply
			// arrives, the constructor's id is what gets submitted.
			HttpClient.sendRequest(null, new HttpServicesHolder<IConfigService, UserDictionarieResp>() {
				@Override
				public Observable<UserDictionarieResp> getHttpObservable(IConfigService service) {
					return service.getUserParamConfig(app.getUserId_2(), "packageStyle", "散装", 1L);
				}
			}, new BaseHttpObserver<UserDictionarieResp>() {
				@Override
				public void handleResultOkResp(UserDictionarieResp userDictionarieResp) {
					for (UserDictionarie dictionarie : userDictionarieResp.getUserDictionaries()) {
						if (dictionarie.getParamValue().equals("散装")) {
							packagedFormDictionary.setId(dictionarie.getId());
							break;
						}
					}
				}
			});
		}

		@OnClickEvent("et_plan_startTime")
		public void onPlanBeginClicked(View v) {
			// Opens the picker at the field's current time, or at now when the field is empty. The
			// text is cleared before the dialog opens and is filled again only by OnDateTimeSet.
			final String start = startTimeText.getText().toString();

			Date date = StringUtils.isNotEmpty(start) ? DateTimeUtils.formatDateTime(start, "yyyy-MM-dd HH:mm:ss") : new Date();
			startTimeText.setText("");
			DateYyyyMmDdHhMmSsPickerDialog pickerDialog=new DateYyyyMmDdHhMmSsPickerDialog(EditPlanActivity.this, date);
			pickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
				@Override
				public void OnDateTimeSet(AlertDialog dialog, long date) {
					String end = DateTimeUtils.formatDateTime(date,
							"yyyy-MM-dd HH:mm:ss");
					startTimeText.setText(end);
				}
			});
			pickerDialog.show();
		}

		@OnClickEvent("et_plan_endTime")
		public void onPlanEndClicked(View v) {
			// Same flow as the start picker, for the end field.
			final String end = endTimeText.getText().toString();
			Date date = StringUtils.isNotEmpty(end) ? DateTimeUtils.formatDateTime(end, "yyyy-MM-dd HH:mm:ss") : new Date();
			endTimeText.setText("");
			DateYyyyMmDdHhMmSsPickerDialog pickerDialog=new DateYyyyMmDdHhMmSsPickerDialog(EditPlanActivity.this, date);
			pickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
				@Override
				public void OnDateTimeSet(AlertDialog dialog, long date) {
					String end = DateTimeUtils.formatDateTime(date,
							"yyyy-MM-dd HH:mm:ss");
					endTimeText.setText(end);
				}
			});
			pickerDialog.show();
		}

		@OnClickEvent("et_city_end_point")
		public void onSelectRecvAddressClicked(View v) {
			// Opens the unload-address picker with the current choice and type 2; its result
			// returns with request code 3.
			if (RepeatClickUtils.check()) {
				return;
			}

			Intent intent = new Intent(EditPlanActivity.this, AddressConfigActivity.class);
			intent.putExtra("KV_1", arrivalAddressDictionary);
			intent.putExtra("type", 2);
			intent.putExtra("is_show_right_btn", true);
			intent.putExtra("KEY_TITLE_TEXT", "卸货地选择");
			intent.putExtra("KEYWORD_HINT_TEXT", ResourceUtil.getString(EditPlanActivity.this.context, R.string.please_input_more_than_2byte_addr));
			intent.putExtra("KEY_DISPLAY_PARAM", "factoryName");
			EditPlanActivity.this.startActivityForResult(intent, 3);
		}

		@OnClickEvent("et_city_start_point")
		public void onSelectSendAddressClicked(View v) {
			// Load-address counterpart of the picker above, with type 1; its result returns with
			// request code 2.
			if (RepeatClickUtils.check()) {
				return;
			}

			Intent intent = new Intent(EditPlanActivity.this, AddressConfigActivity.class);
			intent.putExtra("KV_1", loadAddressDictionary);
			intent.putExtra("KEY_TITLE_TEXT", "装货地选择");
			intent.putExtra("is_show_right_btn", true);
			intent.putExtra("type", 1);
			intent.putExtra("KEYWORD_HINT_TEXT", ResourceUtil.getString(EditPlanActivity.this.context, R.string.please_input_more_than_2byte_addr));
			intent.putExtra("KEY_DISPLAY_PARAM", "factoryName");
			EditPlanActivity.this.startActivityForResult(intent, 2);
		}

		@Override
		public View provideView(Context context, ViewGroup parentView) {
			// Inflates this renderer's own layout into the body; the @ViewResource fields above
			// name views in it.
			return View.inflate(context, R.layout.activity_add_zqy_plan, parentView);
		}
	}

	/**
	 * Renderer for plans tied to a contract route. It reloads the full plan from the server and
	 * lets a chosen route fix the cities, price and category. It also handles a unit price, a plan
	 * contact and, for the "吨" unit, scan and driver-fill options. Most toggles and pickers write
	 * into planRequest as soon as they change.
	 */
	class TSFBasicDataRender extends BasicDataRender<CreatePlanRequ> {
		/**
		 * Route selection. The constructor's id of -1 means none is chosen and fails the lineId
		 * check at submit; fillContractWay replaces it with the plan's route.
		 */
		public ContractWayBean contractWay;
		@ViewResource("et_planName")
		public EditTextItemView planNameItem;

		@ViewResource("findcar_choosen_city_start_button")
		public CityChoosenButton startCityButton;

		@ViewResource("et_city_start_point")
		public ChoiceTextItemView startPointItem;

		@ViewResource("findcar_choosen_city_end_button")
		public CityChoosenButton endCityButton;

		@ViewResource("et_city_end_point")
		public ChoiceTextItemView endPointItem;

		@ViewResource("et_plan_label")
		public ChoiceTextItemView planLabelItem;

		@ViewResource("et_unit_price")
		public EditTextItemView unitPriceItem;

		@ViewResource("sp_cargo_weight_unit")
		public ChoiceCustomItemView cargoWeightUnitItem;

		@ViewResource("choicePlanContact")
		public ChoiceTextItemView planContactItem;

		public PlanContactBean planContact;

		@ViewResource("seniorSettingLin")
		public View seniorSettingView;

		@ViewResource("scanBtn")
		public ToggleButton scanToggle;

		@ViewResource("uploadDocument")
		public ToggleButton uploadDocumentToggle;

		@ViewResource("choiceInputBillType")
		public ChoiceTextItemView billTypeItem;

		@ViewResource("choiceWayName")
		public ChoiceTextItemView wayNameItem;


		@ViewResource("uploadWayBillView")
		public View uploadWayBillView;

		@ViewResource("sp_cargo_weight_unit_lable")
		public TextView unitPriceLabel;

		/**
		 * Null until a new address is picked here. Once set, they override the loaded address ids
		 * and allow mileage by coordinates.
		 */
		public UserDictionarie loadAddressDictionary;
		public UserDictionarie arrivalAddressDictionary;
		/**
		 * Set from the route or from the category picker. While it is null, submit sends the
		 * modelType already in planRequest.
		 */
		public ProductCode productCode;

		/**
		 * Current driver-fill choice: 0 means none, 1 shows as "发货净重" and any other value as
		 * "收货净重".
		 */
		public int driverFillType = 0;
		/**
		 * True until the first scanToggle change. That first change, such as the one
		 * fillFromProgram causes when it checks the toggle, skips the driver-fill reset; every
		 * later change resets those settings.
		 */
		public boolean driverFillEnabled = true;

		public TSFBasicDataRender() {
			contractWay = new ContractWayBean();
			contractWay.setId(-1L);
			// Defaults written into the shared planRequest before the plan loads. fillFromProgram
			// overwrites most of them, but cargo price, car length and type, cargo description and
			// the pound settings keep these values.
			planRequest.setDriverNeedFillBill(0);
			planRequest.setDriverNeedFillData(0);
			planRequest.setScanQR(0);
			planRequest.setModelType("156");
			planRequest.setPackagedForm(641L);
			planRequest.setProgramNo(0.0);
			planRequest.setProgramStartDate(0L);
			planRequest.setProgramEndDate(0L);
			planRequest.setCargoPrice(0.0);
			planRequest.setCarLength("");
			planRequest.setCarType("");
			planRequest.setCargoDesc("");
			planRequest.setPoundKey(4);
			planRequest.setPoundValue("-3");
		}

		@OnClickEvent("et_plan_label")
		public void onPlanLableClicked(View v) {
			if (RepeatClickUtils.check()) {
				return;
			}

			// The current productCode goes in as the preselection, and the choice returns under
			// REQUEST_PRODUCT_CODE.
			Intent intent = new Intent(EditPlanActivity.this, CategoryActivity.class);
			intent.putExtra("KV_1", productCode);
			EditPlanActivity.this.startActivityForResult(intent, REQUEST_PRODUCT_CODE);
		}

		@OnClickEvent("et_city_end_point")
		public void onSelectRecvAddressClicked(View v) {
			if (RepeatClickUtils.check()) {
				return;
			}
			Intent intent = new Intent(EditPlanActivity.this, AddressConfigActivity.class);
			intent.putExtra("KV_1", arrivalAddressDictionary);
			intent.putExtra("type", 2);
			intent.putExtra("is_show_right_btn", true);
			intent.putExtra("KEY_TITLE_TEXT", "卸货地选择");
			intent.putExtra("KEYWORD_HINT_TEXT", ResourceUtil.getString(EditPlanActivity.this.context, R.string.please_input_more_than_2byte_addr));
			intent.putExtra("KEY_DISPLAY_PARAM", "factoryName");
			EditPlanActivity.this.startActivityForResult(intent, 3);
		}

		@OnClickEvent("choiceWayName")
		public void choiceWayName(View v) {
			Intent intent = new Intent();
			// The current route id is sent along. The route picker reports back with result code
			// REQUEST_CHOICE_WAY rather than RESULT_OK.
			intent.putExtra("projectId", projectId);
			ContractWayBean way = contractWay;
			if (way != null) {
				intent.putExtra("key_way_id", way.getId());
			}
			intent.setClass(EditPlanActivity.this, ChoiceWayActivity.class);
			EditPlanActivity.this.startActivityForResult(intent, REQUEST_CHOICE_WAY);
		}

		@OnClickEvent(value = "et_city_start_point")
		public void onSelectSendAddressClicked(View v) {
			if (RepeatClickUtils.check()) {
				return;
			}
			Intent intent = new Intent(EditPlanActivity.this, AddressConfigActivity.class);
			intent.putExtra("KV_1", loadAddressDictionary);
			intent.putExtra("KEY_TITLE_TEXT", "装货地选择");
			intent.putExtra("is_show_right_btn", true);
			intent.putExtra("type", 1);
			intent.putExtra("KEYWORD_HINT_TEXT", ResourceUtil.getString(EditPlanActivity.this.context, R.string.please_input_more_than_2byte_addr));
			intent.putExtra("KEY_DISPLAY_PARAM", "factoryName");
			EditPlanActivity.this.startActivityForResult(intent, 2);
		}

		@Override
		public void executeFirstTask() {
			// Unlike the other renderer, cities are read from the buttons' current text, which
			// syncContractWayView may have set from a route without any listener firing.
			planRequest.setPlanName(planNameItem.getText());

			ContractWayBean way = contractWay;
			// Route id, income price and freight difference come from the selected route; a route
			// id of -1 is caught by checkSubmitParameter.
			planRequest.setLineId(way.getId());
			planRequest.setIncomePrice(way.getIncomePrice());
			planRequest.setFreightDifference(way.getFreightDifference());

			String departureCity = startCityButton.getText().toString();
			String arrivalCity = endCityButton.getText().toString();
			planRequest.setArrivalCity(arrivalCity);
			planRequest.setDepartureCity(departureCity);

			planRequest.setProjectId(projectId);

			ProductCode code = productCode;
			if (code != null) {
				planRequest.setModelType(code.getCode());
			}
			// The unit price text goes through Utils.parseDouble, and the result is checked for
			// null and for values of 0 or less in checkSubmitParameter.
			planRequest.setUnitPrice(Utils.parseDouble(unitPriceItem.getText()));
			UserDictionarie loadAddress = loadAddressDictionary;
			if (loadAddress != null) {
				planRequest.setLoadAddressWarn(loadAddress.getLoadAddressWarn());
				planRequest.setLoadAddress(loadAddress.getId());
			}
			UserDictionarie arrivalAddress = arrivalAddressDictionary;
			if (arrivalAddress != null) {
				planRequest.setArrivalAddressWarn(arrivalAddress.getArrivalAddressWarn());
				planRequest.setArrivalAddress(arrivalAddress.getId());
			}

			ApiTaskSubmitter.submitRequest(EditPlanActivity.this, planRequest, new TaskSubmitter<IProjectService, CreatePlanRequ, BaseResp>() {

				@Override
				public HttpServicesHolder<IProjectService, BaseResp> createApiExecutor(CreatePlanRequ requ) {
					return new HttpServicesHolder<IProjectService, BaseResp>() {
						@Override
						public Observable<BaseResp> getHttpObservable(IProjectService service) {
							return service.editProjectPlan(app.getUserId_2(), mProgramListBean.getId(),planRequest);
						}
					};
				}

				@Override
				public BaseHttpObserver<BaseResp> createResultHander() {

					return new BaseHttpObserver<BaseResp>() {
						@Override
						public void handleResultOkResp(BaseResp entityResp) {
							ToastUtil.showMessage("修改成功");
							setResult(Activity.RESULT_OK);
							finish();
						}

						@Override
						public void onComplete() {
							super.onComplete();
							confirmButton.setEnabled(true);
							// Besides re-enabling confirm, completion also closes the loading
							// dialog.
							EditPlanActivity.this.dismissLoadingDialog();
						}
					};
				}

				@Override
				public void checkSubmitParameter(CreatePlanRequ requ) throws Exception {
					if (StringUtils.isBlank(planRequest.getPlanName()) || (planRequest.getPlanName().length() < 2)
							|| !ValidateUtils.validate(planRequest.getPlanName(), "^[A-Za-z0-9➋➌➍➎➏➐➑➒\\u4e00-\\u9fa5 \\n\\t`~!@#$%^&*()_+-=<>,./?;':\"{}|\\[\\]\\\\·——「」【】、；：”“，。、《》？‘’]+$")) {
						throw new Exception("请填写2-30个可包含中英文、数字、非表情特殊字符的计划名称！");
					}

					if (StringUtils.isBlank(planRequest.getDepartureCity())) {
						throw new Exception("请选择出发地!");
					}

					if (planRequest.getLoadAddress() <= 0) {
						throw new Exception("请选择装货地!");
					}

					if (StringUtils.isBlank(planRequest.getArrivalCity())) {
						throw new Exception("请选择目的地!");
					}

					if (planRequest.getArrivalAddress() <= 0) {
						throw new Exception("请选择卸货地!");
					}

					// Only negative ids fail, and the constructor's -1 marks that no route is
					// chosen.
					if (planRequest.getLineId() < 0) {
						throw new Exception("请选择关联线路！");
					}

					// A missing or non-positive price is rejected. When the contract has a
					// positive minimum, the message is built from the contract's minimum and
					// maximum; otherwise a general price message is used.
					Double unitPrice = planRequest.getUnitPrice();
					ContractBean contractBean = mProgramListBean.getContractBean();
					if (unitPrice == null || unitPrice <=0) {
						if (contractBean != null && contractBean.getMinPrice() > 0) {
							throw new Exception(PlanHolder.getOutMaxorMinPriceNt(contractBean.getMinPrice(), contractBean.getMaxPrice()));
						} else {
							throw new Exception(PlanHolder.getErrorTrsportPriceNt());
						}
					}
					// The contact id comes from the loaded plan or from the contact picker.
					if(planRequest.getContacterId() == null || planRequest.getContacterId() <=0){
						throw new Exception("请选择计划联系人");
					}
				}

				@Override
				public void apiTaskExecuteProxy(final INetObserver observer, final CreatePlanRequ requ) {
					// When checkUnitPrice returns false, submission stops here and confirm is
					// re-enabled. The listener given to checkUnitPrice calls
					// calculateMileageAndSubmit, so submission resumes if that listener is
					// invoked.
					if (!PlanHolder.checkUnitPrice(EditPlanActivity.this.getActivity(), planRequest, mProgramListBean.getContractBean(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							calculateMileageAndSubmit(observer, planRequest);
						}
					})) {
						confirmButton.setEnabled(true);
						return;
					}

					calculateMileageAndSubmit(observer, planRequest);
				}

				// Same mileage-then-send sequence as the other renderer: doExecuteApiTask runs
				// only inside the handler, after the mileage is set.
				private void calculateMileageAndSubmit(final INetObserver observer, final CreatePlanRequ requ) {
					calculateMileage(loadAddressDictionary, arrivalAddressDictionary, planRequest.getDepartureCity(), planRequest.getArrivalCity(),
							new Handler() {
								@Override
								public void handleMessage(Message msg) {
									if (null != msg) {
										if (msg.obj != null) {
											planRequest.setMileage(msg.obj.toString());
										} else {
											planRequest.setMileage("0公里");
										}
									}
									doExecuteApiTask(observer, requ);
								}
							});
				}

			}, new IResultListener<Exception>() {
				@Override
				public void onResult(Exception exception) {

					confirmButton.setEnabled(true);
					// Only a non-null exception produces an alert, but confirm is re-enabled
					// either way.
					if (exception != null) {
						DialogUtils.alert(EditPlanActivity.this.context, "提示", exception.getMessage(), "确定", null);
					}
				}
			});
		}


		@Override
		public void renderData(Context context, CreatePlanRequ requ) {
			// Ignores the passed request and reloads the full plan by id. Until the response
			// arrives, the form shows only what initView set.
			loadProgramDetail();
		}

		private void loadProgramDetail() {
			HttpClient.sendRequest(EditPlanActivity.this, new HttpServicesHolder<IProjectService, EntityResp<ProgramListBean>>() {
				@Override
				public Observable<EntityResp<ProgramListBean>> getHttpObservable(IProjectService iProjectService) {
					return iProjectService.getProjectPlanDetail(app.getUserId_2(),  mProgramListBean.getId());
				}
			}, new BaseHttpObserver<EntityResp<ProgramListBean>>() {
				@Override
				public void handleResultOkResp(EntityResp<ProgramListBean> entityResp) {
					// The server copy replaces the intent's bean, so later reads of contract,
					// units and the edit id use the detailed data.
					mProgramListBean = entityResp.getData();
					fillFromProgram(entityResp.getData());
				}
			});
		}

		private void fillFromProgram(ProgramListBean data) {
			mProgramListBean = data;
			// The route is rebuilt first because syncContractWayView, called further down, reads
			// it.
			fillContractWay(mProgramListBean);
			planContact = new PlanContactBean();
			planContact.setUserId(mProgramListBean.getContacterId());
			planRequest.setPlanName(mProgramListBean.getProgramName());
			planRequest.setDepartureCity(mProgramListBean.getDepartureCity());
			planRequest.setLoadAddress(mProgramListBean.getLoadAddress());
			planRequest.setLoadAddressWarn(mProgramListBean.getLoadAddressWarn());
			planRequest.setArrivalCity(mProgramListBean.getArrivalCity());
			planRequest.setArrivalAddress(mProgramListBean.getArrivalAddress());
			planRequest.setArrivalAddressWarn(mProgramListBean.getArrivalAddressWarn());
			planRequest.setPackagedForm(mProgramListBean.getPackagedForm());
			planRequest.setModelType(mProgramListBean.getModelType());
			planLabelItem.setText(mProgramListBean.getModelTypeValue());
			planRequest.setScanQR(mProgramListBean.getScanQR());
			planRequest.setDriverNeedFillBill(mProgramListBean.getDriverNeedFillBill());
			planRequest.setDriverNeedFillData(mProgramListBean.getDriverNeedFillData());
			planRequest.setContacterId(mProgramListBean.getContacterId());
			PlanUtil.setPlanContact(planContactItem, mProgramListBean);
			// The displayed price text comes from NumberUtils.getFourFloatData, while planRequest
			// keeps the raw value set below.
			String decimalatPrice = NumberUtils.getFourFloatData(mProgramListBean.getUnitPrice());
			unitPriceItem.setText(decimalatPrice);
			planRequest.setProgramNo(mProgramListBean.getProgramNo());
			planRequest.setProgramStartDate(mProgramListBean.getProgramStartDate());
			planRequest.setProgramEndDate(mProgramListBean.getProgramEndDate());
			planRequest.setUnits(mProgramListBean.getUnits());

			planRequest.setUnitPrice(mProgramListBean.getUnitPrice());

			planNameItem.setText(planRequest.getPlanName());
			planNameItem.setFilters(RegexFilters.PlanNameFilter);
			startCityButton.initCity(mProgramListBean.getDepartureCity());
			startPointItem.setText(mProgramListBean.getLoadAddressValue());
			endCityButton.initCity(mProgramListBean.getArrivalCity());
			endPointItem.setText(mProgramListBean.getArrivalAddressValue());
			cargoWeightUnitItem.setContext(mProgramListBean.getUnits());
			// Runs after prices and cities are shown. A route with id above 0 then overwrites
			// cities, price and category in the views and locks them.
			syncContractWayView();
			// Scan and driver-fill options exist only for the "吨" unit. Example: scanQR 1,
			// driverNeedFillData 2 and driverNeedFillBill 1 check scan, show "收货净重", show the
			// upload view and check the upload toggle. scanQR 0 unchecks scan and hides the bill
			// item.
			if (mProgramListBean.getUnits().equals("吨")) {
				seniorSettingView.setVisibility(View.VISIBLE);
				if (mProgramListBean.getScanQR() == 0) {
					scanToggle.setChecked(false);
					billTypeItem.setVisibility(View.GONE);
				} else {
					scanToggle.setChecked(true);
					billTypeItem.setVisibility(View.VISIBLE);
					driverFillType = mProgramListBean.getDriverNeedFillData();
					if (driverFillType == 0) {
						setBillTypeNoBill();
						uploadWayBillView.setVisibility(View.GONE);
					} else {
						if (driverFillType == 1) {
							billTypeItem.setText("发货净重");
						} else {
							billTypeItem.setText("收货净重");
						}
						uploadWayBillView.setVisibility(View.VISIBLE);
					}
					// The upload toggle is restored only when its view was made visible, which
					// happens only when driver fill is not 0.
					if (uploadWayBillView.getVisibility() == View.VISIBLE) {
						if (mProgramListBean.getDriverNeedFillBill() == 0) {
							uploadDocumentToggle.setChecked(false);
						} else {
							uploadDocumentToggle.setChecked(true);
						}
					}
				}
			} else {
				seniorSettingView.setVisibility(View.GONE);
			}
		}

		private void fillContractWay(ProgramListBean program) {
			// Builds a fresh route bean from the plan's line fields; the plan's cargoPrice becomes
			// the route's value price.
			contractWay = new ContractWayBean();
			contractWay.setLineName(program.getLineName());
			contractWay.setId(program.getLineId());
			contractWay.setIncomePrice(program.getIncomePrice());
			contractWay.setValuePrice(program.getCargoPrice());
			contractWay.setUnitPrice(program.getUnitPrice());
			contractWay.setArrivalPoint(program.getArrivalCity());
			contractWay.setDeparturePoint(program.getDepartureCity());
			contractWay.setModelType(program.getModelType());
			contractWay.setCargoName(program.getModelTypeValue());
		}

		/**
		 * Request codes for the pickers this renderer starts; the address pickers use the literal
		 * codes 2 and 3 instead.
		 */
		public static final int REQUEST_PLAN_CONTACT = 200;
		public static final int REQUEST_DRIVER_FULL_DATA = 300;
		public static final int REQUEST_CHOICE_WAY = 400;

		public static final int REQUEST_PRODUCT_CODE = 5;

		@Override
		public void handleActivityResult(int requestCode, int resultCode, Intent data) {
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case 2:
					loadAddressDictionary = PlanUtil.renderUserDictionarie(startPointItem, data, true);
					break;
				case 3:
					arrivalAddressDictionary = PlanUtil.renderUserDictionarie(endPointItem, data, true);
					break;
				}
			}

			// The route picker signals success with result code REQUEST_CHOICE_WAY, so it is
			// matched apart from the RESULT_OK switch and refreshes the route-bound views.
			if (requestCode == REQUEST_CHOICE_WAY && resultCode == REQUEST_CHOICE_WAY) {
				ContractWayBean wayBean = (ContractWayBean) data.getSerializableExtra("data");
				this.contractWay = wayBean;
				syncContractWayView();
				return;
			}

			if (requestCode == REQUEST_PRODUCT_CODE && resultCode == Activity.RESULT_OK) {
				// The category helper is given the label item, and the productCode it returns is
				// what submit sends as modelType.
				productCode = PlanUtil.renderProductCode(planLabelItem, data, true);
				return;
			}

			if (requestCode == REQUEST_PLAN_CONTACT && resultCode == Activity.RESULT_OK) {
				planContact = (PlanContactBean) data.getSerializableExtra("data");

				if (planContact != null) {
					planRequest.setContacterId(planContact.getUserId());
					PlanUtil.setPlanContact(planContactItem, planContact);
				}
			}

			if (requestCode == REQUEST_DRIVER_FULL_DATA && resultCode == Activity.RESULT_OK) {
				// Unchecking the upload toggle fires its listener, which writes driverNeedFillBill
				// 0 if the toggle was checked. Then text and visibility follow the new type; for
				// example, 0 shows "司机不填单" and hides the upload view.
				driverFillType = data.getIntExtra("data", 0);
				planRequest.setDriverNeedFillData(driverFillType);
				uploadDocumentToggle.setChecked(false);
				updateBillTypeText(driverFillType);
				updateUploadWayBillVisibility(driverFillType);
			}
		}

		private void updateUploadWayBillVisibility(int fillType) {
			// The upload option is offered only when drivers fill in a weight, so fill type 0
			// hides it.
			if (fillType == 0) {
				uploadWayBillView.setVisibility(View.GONE);
			} else {
				uploadWayBillView.setVisibility(View.VISIBLE);
			}
		}

		private void updateBillTypeText(int fillType) {
			if (fillType == 0) {
				setBillTypeNoBill();
			} else {
				if (fillType == 1) {
					billTypeItem.setText("发货净重");
				} else {
					billTypeItem.setText("收货净重");
				}
			}
		}

		@Override
		public void initView() {
			startCityButton.setChoosenDoneListener(new CityChoosenView.IOnChoosenViewChoosenDoneListener() {
				@Override
				public void OnChosenViewChosenDone(CityChoosenView view) {
					planRequest.setDepartureCity(startCityButton.getText().toString());
				}
			});
			endCityButton.setChoosenDoneListener(new CityChoosenView.IOnChoosenViewChoosenDoneListener() {
				@Override
				public void OnChosenViewChosenDone(CityChoosenView view) {
					planRequest.setArrivalCity(endCityButton.getText().toString());
				}
			});
			planNameItem.setFilters(RegexFilters.PlanNameFilter);
			unitPriceItem.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_64);
			// Default category label, replaced later by fillFromProgram or by a chosen route.
			planLabelItem.setText("土石方");
			if (mProgramListBean != null) {

				setUnitPriceLabel(mProgramListBean.getUnits());
			}

			cargoWeightUnitItem.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {

				@Override
				public void onItemChoosenButtonClick(CustomItemChosenButton itemChosenButton, int mChosenIndex, CustomItemChoosenEntity newChoosenEntity) {
					// The chosen entry's text becomes the unit. For example, "吨" sets the label to
					// "元/吨", resets the scan settings, shows the advanced section and stores "吨"
					// in planRequest.
					String id = newChoosenEntity.getText();
					setUnitPriceLabel(id);
					onCargoUnitChanged(id);
					planRequest.setUnits(id);
				}
			});

			planContactItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openPlanContactChoice();
				}
			});

			scanToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Checking scan shows the bill-type item and sets scanQR 1; unchecking hides
					// it and sets scanQR 0.
					if (isChecked) {
						billTypeItem.setVisibility(View.VISIBLE);
						planRequest.setScanQR(1);

					} else {
						planRequest.setScanQR(0);

						billTypeItem.setVisibility(View.GONE);

					}
					// After the first change, every toggle hides the upload view and clears the
					// driver-fill choices. Switching scan off and on again therefore starts from
					// "司机不填单".
					if (!driverFillEnabled) {
						uploadWayBillView.setVisibility(View.GONE);
						resetDriverFillToNone();
					}
					driverFillEnabled = false;
				}
			});

			uploadDocumentToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The upload toggle maps directly onto driverNeedFillBill, 1 when checked and
					// 0 when not.
					if (isChecked) {
						planRequest.setDriverNeedFillBill(1);
					} else {
						planRequest.setDriverNeedFillBill(0);
					}
				}
			});

			billTypeItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openDriverFullDataChoice();
				}
			});

			cargoWeightUnitItem.hiddenTitle();
		}

		private void onCargoUnitChanged(String newChoosenEntity) {
			// The reset runs on every unit change, before the advanced section is shown or hidden,
			// so scan and driver-fill choices never carry over to a new unit.
			resetScanSetting();
			if (newChoosenEntity.equals("吨")) {
				seniorSettingView.setVisibility(View.VISIBLE);
			} else {
				seniorSettingView.setVisibility(View.GONE);
			}
		}

		private void resetScanSetting() {
			// Unchecking may fire the scanToggle listener, which may reset driver fill itself. The
			// explicit calls after it leave the state reset either way.
			scanToggle.setChecked(false);
			planRequest.setScanQR(0);
			resetDriverFillToNone();
		}

		/**
		 * Clears every driver-fill setting in both the views and planRequest, and zeroes
		 * driverFillType so the next picker opens on 0.
		 */
		private void resetDriverFillToNone() {

			uploadDocumentToggle.setChecked(false);
			setBillTypeNoBill();

			planRequest.setDriverNeedFillData(0);
			planRequest.setDriverNeedFillBill(0);
			driverFillType = 0;
		}

		private void setBillTypeNoBill() {
			billTypeItem.setText("司机不填单");
		}

		private void openDriverFullDataChoice() {
			Intent intent = new Intent();
			// The current type is passed to the picker, and the result arrives under
			// REQUEST_DRIVER_FULL_DATA.
			intent.putExtra("choice_type", driverFillType);
			intent.setClass(EditPlanActivity.this.getActivity(), ChoicePlanDriverFullDataActivity.class);
			EditPlanActivity.this.startActivityForResult(intent, REQUEST_DRIVER_FULL_DATA);
		}

		/**
		 * 打开计划联系人选择
		 */
		private void openPlanContactChoice() {
			// 0 is sent as the contact id when no contact is known yet.
			long contactId = 0;
			if (null != planContact) {
				contactId = planContact.getUserId();
			}
			ChoicePlanContactActivity.startChoicePlanContact(EditPlanActivity.this.getActivity(), contactId, projectId, REQUEST_PLAN_CONTACT);
		}

		private void setUnitPriceLabel(String lable) {
			// Builds the price label from the unit, for example "吨" gives "元/吨".
			unitPriceLabel.setText("元/" + lable);
		}

		private void syncContractWayView() {
			// The line name falls back to "无线路" when empty. A route id above 0 copies its cities,
			// price and cargo into the views, replaces productCode so submit sends the route's
			// model type, and locks those fields. The constructor's id of -1 keeps everything
			// editable.
			if (TextUtils.isEmpty(contractWay.getLineName())) {
				wayNameItem.setText("无线路");
			} else {
				wayNameItem.setText(contractWay.getLineName());
			}

			if (contractWay.getId() > 0) {
				startCityButton.setText(contractWay.getDeparturePoint());
				endCityButton.setText(contractWay.getArrivalPoint());
				String decimalatPrice = NumberUtils.getFourFloatData(contractWay.getUnitPrice());
				unitPriceItem.setText(decimalatPrice);
				planLabelItem.setText(contractWay.getCargoName());
				productCode = new ProductCode();
				productCode.setCode(contractWay.getModelType());
				productCode.setContent(contractWay.getCargoName());
				setFieldsEnabled(false);
				// Unlocks the price editor again when the contract's tax rate is exactly 0. It has
				// to come after the setFieldsEnabled(false) call above, or the lock would win.
				if(mProgramListBean != null && mProgramListBean.getContractBean() != null && mProgramListBean.getContractBean().getTaxRate() == 0) {
					unitPriceItem.setEditorEnable(true);
				}
			} else {
				setFieldsEnabled(true);
			}
		}

		/**
		 * Toggles the fields a route controls: both cities, the category and the unit price.
		 */
		private void setFieldsEnabled(boolean enabled) {
			startCityButton.setEnabled(enabled);
			endCityButton.setEnabled(enabled);
			planLabelItem.setEnabled(enabled);
			unitPriceItem.setEnabled(enabled);
			unitPriceItem.showStart();
		}

		@Override
		public View provideView(Context context, ViewGroup parentView) {
			return View.inflate(context, R.layout.activity_add_tsf_plan, parentView);
		}
	}

	/**
	 * Reports a mileage string to the handler in a new Message, and the caller's handleMessage
	 * then sends the request; each path below posts one message. Coordinates are used only when
	 * both address entries exist and both centres are valid. Otherwise mileage is asked by city
	 * name, as when no address was picked again on this screen.
	 */
	private void calculateMileage(UserDictionarie sendFactoryPoint, UserDictionarie recvFactoryPoint, String fromCity, String toCity, final Handler handler) {
		ResponseListener<String> responseListener = new ResponseListener<String>() {
			@Override
			public void onResponse(String returnObj) {
				Message msg = new Message();
				// A null reply becomes "0公里" through makeNotNullString.
				msg.obj = StringUtils.makeNotNullString(returnObj, "0公里");
				handler.sendMessage(msg);
			}

			@Override
			public void onError(String mesage, String respCode) {
				// Errors are not shown to the user; they post "0公里", so submission still goes
				// ahead.
				Message msg = new Message();
				msg.obj = "0公里";
				handler.sendMessage(msg);
			}
		};

		if (sendFactoryPoint != null && recvFactoryPoint != null && LatLngUtil.isValidMapLatLng(sendFactoryPoint.getCenterLat(), sendFactoryPoint.getCenterLng())
				&& LatLngUtil.isValidMapLatLng(recvFactoryPoint.getCenterLat(), recvFactoryPoint.getCenterLng())) {
			GeocoderService.getMileageByMapLatLng(new MapLatLng(sendFactoryPoint.getCenterLat(), sendFactoryPoint.getCenterLng()), new MapLatLng(
					recvFactoryPoint.getCenterLat(), recvFactoryPoint.getCenterLng()), responseListener);
		} else {
			GeocoderService.getMileageByCity(fromCity, toCity, responseListener);
		}
	}
}
