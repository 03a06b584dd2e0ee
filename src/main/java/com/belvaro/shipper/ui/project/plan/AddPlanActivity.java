/*
 * Screen where a shipper fills in and submits a new plan under one project, collecting every form
 * value into a single CreatePlanRequ held in planRequ. onCreate reads the project id and
 * Projectline from the intent, injects the views, sets input limits and listeners, and asks
 * AddPlanPre for the project config; getProjectConfigFinish then applies a blank ProgramListBean
 * to reset the form. Picker screens report back through onActivityResult, and the pound-difference
 * screen replaces planRequ wholesale. Confirming copies the fields into planRequ, runs the
 * PlanHolder checks, looks up mileage, and the mHandler callback hands the request to the
 * presenter; addFinish re-enables the button afterwards.
 */
package com.belvaro.shipper.ui.project.plan;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.ContractBean;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.LatLngUtil;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.cityview.CityChoosenButton;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.dialog.RemindDialogView;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.ContractWayBean;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.entity.ProductCode;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ProjectConfig;
import com.belvaro.shipper.entity.plan.PlanContactBean;
import com.belvaro.shipper.presenter.AddPlanPre;
import com.belvaro.shipper.request.UserDictionarie;
import com.belvaro.shipper.ui.config.AddressConfigActivity;
import com.belvaro.shipper.ui.config.CategoryActivity;
import com.belvaro.shipper.ui.config.OtherConfigActivity;
import com.belvaro.shipper.ui.project.plan.util.PlanUtil;
import com.belvaro.shipper.utils.InputFilterEmoji;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.belvaro.shipper.widget.itemview.EditTextItemView;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 货主项目-创建计划页面
 */
public class AddPlanActivity extends BaseTitleActivity {


    /**
     * Freight volume written by submitPlan when the user left that field empty.
     */
    public static final int SEND_DEFAULT_SIZE = 30; //默认运费份数
    /**
     * Used both as the request code and as the result code expected back from ChoiceWayActivity,
     * because the route branch in onActivityResult does not test RESULT_OK.
     */
    public static final int CHOICE_WAY = 400;//选择合同路线界面
    public static final int CHOICE_CONTACT = 200;//选择联系人的请求code
    public static final int CHOICE_POUNDDIFF = 209;//选择磅差设置的请求code
    /**
     * Intent extra key for the Projectline; the project id itself arrives under "KV_1".
     */
    public static final String PROJECT = "project";//项目
    /**
     * 0 means the "KV_1" extra was absent, and onCreate then finishes the screen.
     */
    public long projectId;
    /**
     * initViews and onConfirmClicked call getContractBean on this directly, so callers must pass
     * the PROJECT extra along with the id.
     */
    public Projectline project;

    /**
     * Sent as messageSwitch 1 when checked and 0 otherwise.
     */
    @ViewResource("tb_message_location")
    public ToggleButton messageSwitchToggle;//短信开关

    @ViewResource("driverFill")
    public ToggleButton driverFillToggle;//司机填写开关

    /**
     * Starts hidden or shown by layout; setMessageSwitchLayVisibility only ever shows it and
     * applyProgram only ever hides it.
     */
    @ViewResource("messageSwitchLay")
    public View messageSwitchLayout;

    /**
     * Its input filters are set in initViews and replaced by applyFreightVolumeRule every time the
     * unit changes.
     */
    @ViewResource("sendCarFreight")
    public EditTextItemView freightVolumeView;//运费份数

    /**
     * Shows the bare unit name chosen in goodUnitView.
     */
    @ViewResource("sendCarUnit")
    public TextView freightVolumeUnitView;//运费单位（运力单位）

    @ViewResource("choicePlanContact")
    public ChoiceTextItemView choicePlanContactView;//选择联系人的按钮

    @ViewResource("addPlan")
    public Button addPlanButton;//确认按钮

    @ViewResource("planName")
    public EditTextItemView planNameView;//计划名称

    @ViewResource("choiceWayName")
    public ChoiceTextItemView choiceWayView;//路线选择按钮

    @ViewResource("findcar_choosen_city_start_button")
    public CityChoosenButton departureCityButton;//选择发货地的按钮

    @ViewResource("loadingAddress")
    public ChoiceTextItemView loadAddressView;//选择装货地的按钮

    @ViewResource("findcar_choosen_city_end_button")
    public CityChoosenButton arrivalCityButton;//选择收货地的按钮

    @ViewResource("dischargeAddress")
    public ChoiceTextItemView arrivalAddressView;//选择卸货地的按钮


    @ViewResource("goodName")
    public ChoiceTextItemView goodNameView;//选择货物名称的按钮

    @ViewResource("packagedType")
    public ChoiceTextItemView packagedFormView;//包装类型选择按钮

    /**
     * Digits only, at most 5 characters, so Long.parseLong in onConfirmClicked always succeeds
     * when the text is non-empty.
     */
    @ViewResource("planSize")
    public EditTextItemView planSizeView;//计划量

    @ViewResource("goodPrice")
    public EditTextItemView cargoPriceView;//货物货价

    @ViewResource("goodPrice_cost")
    public EditTextItemView costPriceView;//货物成本价

    /**
     * Read-only; filled either by priceTextWatcher or, for a contract line, straight from the
     * line's income price.
     */
    @ViewResource("incomePriceEt")
    public EditTextItemView incomePriceView;//货主运费单价（实收单价）

    /**
     * Read-only percentage taken from the contract's tax rate, or 0 when the project has no
     * contract.
     */
    @ViewResource("taxRateEt")
    public EditTextItemView taxRateView;//税率

    /**
     * Per-unit freight; each edit recomputes incomePriceView while priceTextWatcher is attached.
     */
    @ViewResource("freight")
    public EditTextItemView freightView;//司机运费单价(应付司机）

    /**
     * Price-unit label built from the chosen unit by UnitConstant.buildPrice.
     */
    @ViewResource("freightUnit")
    public TextView freightUnitView;

    @ViewResource("startTimeView")
    public ChoiceTextItemView startTimeView;//选择开始时间的按钮

    @ViewResource("endTimeView")
    public ChoiceTextItemView endTimeView;//选择结束时间的按钮

    @ViewResource("sp_pubcargo_car_length_start")
    public CustomItemChosenButton carLengthStartButton;
    @ViewResource("sp_pubcargo_car_length_end")
    public CustomItemChosenButton carLengthEndButton;

    @ViewResource("sp_cargo_car_type")
    public CustomItemChosenButton carTypeButton;

    @ViewResource("et_cargo_desc")
    public EditTextItemView cargoDescView;//货品描述

    /**
     * Choosing a unit here clears any pound rule already held in planRequ.
     */
    @ViewResource("goodUnitView")
    public ChoiceCustomItemView goodUnitView;//货品单位


    /**
     * 重量计算规则
     */
    @ViewResource("choicePoundDiff")
    public ChoiceTextItemView choicePoundDiffView;

    /**
     * Displays the chosen weight calculation text; the matching code is kept in poundCalcType.
     */
    @ViewResource("choicePoundCalcType")
    public ChoiceTextItemView choicePoundCalcTypeView;

    @ViewResource("poundView")
    public View poundView;

    @ViewResource("priceLin")
    public View priceLayout;


    /**
     * Stays null until the user picks a unit, even though initViews already sets the request's
     * units to "吨"; refreshPoundText passes it to PlanHolder.getPoundInfoText.
     */
    public String unitName;
    /**
     * Set from result code 2; its id, warning and centre coordinates are used on submit and for
     * the mileage lookup.
     */
    public UserDictionarie loadAddressInfo;//装货地信息
    public UserDictionarie arrivalAddressInfo;//卸货地信息
    /**
     * Comes from the category screen, or is built from a contract line in fillWayDetail.
     */
    public ProductCode productCode;//商品编码
    public UserDictionarie packagedFormInfo;//包装方式

    /**
     * Raw item texts from the two length pickers; null, empty or "不限" all count as unset when the
     * length is composed on confirm.
     */
    public String carLengthStart;
    public String carLengthEnd;


    /**
     * Created in onCreate when null, then reassigned by applyProgram and by the pound-difference
     * result, so never cache a reference to it.
     */
    public CreatePlanRequ planRequ;//新建计划提交的对象
    /**
     * Id -1 means no contract line is chosen; an id above 0 makes fillWayDetail copy the line's
     * values and lock the linked fields.
     */
    public ContractWayBean contractWay;

    /**
     * Optional; when null no contacter id is sent.
     */
    public PlanContactBean planContact;

    public AddPlanPre addPlanPre;

    /**
     * Keeps the read-only income price in step with the driver freight. It is attached in
     * initViews and detached in fillWayDetail while a contract line supplies its own income price.
     */
    public TextWatcher priceTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Grosses the driver freight up by the tax rate: freight 90 with tax 10 gives 90 / (1
            // - 10 / 100) = 100, which is formatted by getFourFloatData, has trailing zeros
            // removed by subZeroAndDot and shows as "100".
            String freight = freightView.getText();
            if (StringUtils.isNotEmpty(freight)) {
                double freights = Utils.parseDouble(freight) / (1 - Utils.parseDouble(taxRateView.getText()) / 100);
                incomePriceView.editText.setText(NumberUtils.subZeroAndDot(NumberUtils.getFourFloatData(freights)));

            } else {
                // An empty freight also empties the income price, so the two never disagree.
                incomePriceView.editText.setText("");
            }
        }


    };

    /**
     * 获取重量计算类型
     */

    public Integer poundCalcType = 0;

    /**
     * 确认/保存按钮的监听事件
     *
     * @param view
     */
    @OnClickEvent("addPlan")
    public void onConfirmClicked(final View view) {
        // Returns before the button is disabled, so a swallowed repeat click leaves it enabled.
        if (RepeatClickUtils.check())
            return;//防多次点击
        int startCarLenth = 0;
        int startCarLengthEnd = 0;
        // Kept disabled until a failed check below or addFinish re-enables it, so only one request
        // is in flight at a time.
        view.setEnabled(false);
        planRequ.setMessageSwitch(messageSwitchToggle.isChecked() ? 1 : 0);
        planRequ.setProjectId(projectId);//项目Id
        if (planContact != null)
            planRequ.setContacterId(planContact.getUserId());
        planRequ.setDriverFill(driverFillToggle.isChecked() ? 1 : 0);//司机填写开关

        planRequ.setPlanName(planNameView.getText());//计划名称

        // Sends -1 when no contract line was chosen.
        planRequ.setLineId(contractWay.getId());
        planRequ.setFreightDifference(contractWay.getFreightDifference());

        String departureCity;
        String arrivalCity;

        // The city buttons' current text is sent as typed or filled, whether it came from a
        // contract line or from the user.
        departureCity = departureCityButton.getText().toString();
        arrivalCity = arrivalCityButton.getText().toString();
        planRequ.setArrivalCity(arrivalCity);
        planRequ.setDepartureCity(departureCity);
        // Both the warning text and the id come from the same picked address; with no pick neither
        // is set.
        if (loadAddressInfo != null) {
            planRequ.setLoadAddressWarn(loadAddressInfo.getLoadAddressWarn());
        }
        if (loadAddressInfo != null) {
            planRequ.setLoadAddress(loadAddressInfo.getId());
        }
        if (arrivalAddressInfo != null)
            planRequ.setArrivalAddressWarn(arrivalAddressInfo.getArrivalAddressWarn());
        if (arrivalAddressInfo != null)
            planRequ.setArrivalAddress(arrivalAddressInfo.getId());
        if (productCode != null)
            planRequ.setModelType(productCode.getCode());

        if (packagedFormInfo != null)
            planRequ.setPackagedForm(packagedFormInfo.getId());
        // The form's price fields are parsed with Utils.parseDouble; incomePrice is whatever the
        // watcher or the contract line last wrote.
        planRequ.setCargoPrice(Utils.parseDouble(cargoPriceView.getText()));
        planRequ.setCostPrice(Utils.parseDouble(costPriceView.getText()));
        planRequ.setIncomePrice(Utils.parseDouble(incomePriceView.getText()));
        planRequ.setPoundCalcType(poundCalcType);
        planRequ.setUnitPrice(Utils.parseDouble(freightView.getText()));

        // A filled date must match "yyyy-MM-dd HH:mm:ss", the format the picker writes; an empty
        // field is sent as 0L.
        String startText = startTimeView.getText();
        if (StringUtils.isNotEmpty(startText)) {
            Date date = DateTimeUtils.formatDateTime(startText, "yyyy-MM-dd HH:mm:ss");
            planRequ.setProgramStartDate(date.getTime());
        } else {
            planRequ.setProgramStartDate(0L);
        }
        String endText = endTimeView.getText();
        if (StringUtils.isNotEmpty(endText)) {
            Date date = DateTimeUtils.formatDateTime(endText, "yyyy-MM-dd HH:mm:ss");
            planRequ.setProgramEndDate(date.getTime());
        } else {
            planRequ.setProgramEndDate(0L);
        }

        // Builds the length text: start "A" and end "B" give "A～B", only one set gives just that
        // value, and neither set gives "不限".
        if (!TextUtils.isEmpty(carLengthStart) && !"不限".equals(carLengthStart)) {
            startCarLenth = 1;
        }
        if (!TextUtils.isEmpty(carLengthEnd) && !"不限".equals(carLengthEnd)) {
            startCarLengthEnd = 1;
        }
        if (startCarLenth != 0 && startCarLengthEnd != 0) {
            planRequ.setCarLength(carLengthStart + "～" + carLengthEnd);
        } else if (startCarLenth != 0) {
            planRequ.setCarLength(carLengthStart);
        } else if (startCarLengthEnd != 0) {
            planRequ.setCarLength((carLengthEnd));
        } else {
            planRequ.setCarLength("不限");
        }


        if (!TextUtils.isEmpty(cargoDescView.getText())) {
            planRequ.setCargoDesc(cargoDescView.getText().trim());
        }

        // Empty plan size is sent as 0; otherwise the 5-digit filter keeps the text parseable.
        String programNoText = planSizeView.getText();
        if (TextUtils.isEmpty(programNoText)) {
            planRequ.setProgramNo(0);
        } else {
            planRequ.setProgramNo(Long.parseLong(programNoText));
        }
        // Left unset when empty so the checks below see the user's value; submitPlan fills in the
        // default only after they pass.
        final String freightVolumeText = freightVolumeView.getText();
        if (!TextUtils.isEmpty(freightVolumeText)) {
            planRequ.setFreightVolume(Integer.parseInt(freightVolumeText));
        }

        // On failure the button is re-enabled and nothing is sent.
        if (!PlanHolder.isDataOK(this, planRequ, project.getContractBean())) {
            view.setEnabled(true);
            return;
        }

        // If the unit-price check returns false the button is re-enabled here; the listener passed
        // in submits the same request with the same freight volume text when it is invoked.
        if (!PlanHolder.checkUnitPrice(this, planRequ, project.getContractBean(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPlan(freightVolumeText);

            }
        })) {
            view.setEnabled(true);
            return;
        }

        submitPlan(freightVolumeText);


    }

    /**
     * Shows the loading dialog, fills in the default freight volume of 30 when none was typed,
     * then starts the mileage lookup; the plan itself is sent from mHandler once the distance
     * arrives.
     */
    private void submitPlan(String freightVolumeText) {
        showLoadingDialog();
        if (TextUtils.isEmpty(freightVolumeText)) {
            planRequ.setFreightVolume(SEND_DEFAULT_SIZE);
        }
        fetchMileage(planRequ.getDepartureCity(), planRequ.getArrivalCity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ViewInjector.inject must run before any view field is touched, and planRequ must exist
        // before initViews because initViews writes the default unit into it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plan);
        showNormTitleBar("创建计划");
        contractWay = new ContractWayBean();
        addPlanPre = new AddPlanPre(this);
        /**
         * 如果和合同无关,则Id为-1
         */
        contractWay.setId(-1L);
        ViewInjector.inject(this);
        PlanHolder.setInputLimit(planNameView.editText, cargoPriceView.editText, freightView.editText);
        costPriceView.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_74);
        incomePriceView.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_74);
        projectId = getIntent().getLongExtra("KV_1", 0);
        project = (Projectline) getIntent().getSerializableExtra(PROJECT);

        // Without a project id the screen reports a parameter error and closes before any listener
        // or request is set up.
        if (projectId == 0) {
            ToastUtil.showMessage(R.string.local_error_param);
            finish();
            return;
        }
        if (planRequ == null) {
            planRequ = new CreatePlanRequ();
        }
        initViews();
        registerListener();

        // The reply reaches the form through getProjectConfigFinish, which resets the fields from
        // a blank program.
        addPlanPre.getProjectConfig(this);


    }


    /**
     * Sets the input filters, wires the unit picker, makes the income and tax fields read-only,
     * fills the tax rate from the contract, and attaches priceTextWatcher last so the setText
     * calls above do not trigger it.
     */
    @Override
    public void initViews() {
        choicePoundDiffView.setTitleTvWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        choicePoundDiffView.setSingleLine(false);

        // Initial freight-volume rule: digits only, at most 4 characters, the same rule
        // applyFreightVolumeRule uses for "吨".
        freightVolumeView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4), new RegexInputFilter("^\\d+$", true)});
        planRequ.setUnits("吨"); //设置默认单位
        planSizeView.editText.setFilters(new InputFilter[]{new RegexInputFilter("^\\d+$", true), new InputFilter.LengthFilter(5)});
        cargoDescView.editText.setFilters(new InputFilter[]{new InputFilterEmoji(), new InputFilter.LengthFilter(30)});
        // The order matters: reset first drops the old pound rule, so refreshPoundText then shows
        // the prompt text, because a rule set for the previous unit no longer applies.
        goodUnitView.contentTv.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton view, int position, CustomItemChoosenEntity customItemChoosenEntity) {
                reset();
                unitName = customItemChoosenEntity.getText();
                freightUnitView.setText(UnitConstant.buildPrice(unitName));
                planRequ.setUnits(unitName);

                //重量计算规则重置,上次选择的无效
                refreshPoundText();
                applyFreightVolumeRule(unitName);
            }
        });
        goodUnitView.hiddenTitle();

        incomePriceView.setEditorEnable(false);
        taxRateView.setEditorEnable(false);
        // With no contract the tax rate is 0, so the watcher's income price equals the freight.
        ContractBean contractBean = project.getContractBean();
        if (contractBean != null) {
            taxRateView.setText(String.valueOf(contractBean.getTaxRate()));
        } else {
            taxRateView.setText(String.valueOf(0));
        }

        freightView.editText.addTextChangedListener(priceTextWatcher);
    }


    /**
     * Clears every pound-rule field; poundKey 0 is what refreshPoundText treats as "no rule set".
     */
    private void reset() {
        planRequ.setUpType(null);
        planRequ.setPoundValue(null);
        planRequ.setPoundKey(0);
        planRequ.setDownLevel(null);
        planRequ.setIsDeductPound(null);
    }

    /**
     * The two length pickers only record their text, combined later in onConfirmClicked, while the
     * car type is written into planRequ immediately.
     */
    private void registerListener() {
        carLengthStartButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton view, int position, CustomItemChoosenEntity customItemChoosenEntity) {
                carLengthStart = customItemChoosenEntity.getText();
            }
        });
        carLengthEndButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton customItemChosenButton, int position, CustomItemChoosenEntity customItemChoosenEntity) {
                carLengthEnd = customItemChoosenEntity.getText();
            }
        });
        carTypeButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton customItemChosenButton, int position, CustomItemChoosenEntity customItemChoosenEntity) {
                planRequ.setCarType(customItemChoosenEntity.getText());
            }
        });

        // The info icon on the pound row opens the help dialog instead of the pound picker.
        choicePoundDiffView.setOnNtImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoundHelp();
            }
        });

    }

    private void showPoundHelp() {
        if (RepeatClickUtils.check())
            return;
        // Guarded by RepeatClickUtils so a double tap does not stack two dialogs.
        new RemindDialogView(this).showView("磅差设置说明", getResources().getString(R.string.plan_pound_help));
    }

    /**
     * 处理各选择界面的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 2, 3, 5 and 6 are the request codes passed by the loading-address,
        // discharge-address, goods-name and packaging click handlers.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    loadAddressInfo = PlanUtil.renderUserDictionarie(loadAddressView.choiceTv, data, true);
                    break;
                case 3:
                    arrivalAddressInfo = PlanUtil.renderUserDictionarie(arrivalAddressView.choiceTv, data, true);
                    break;
                case 5:
                    productCode = PlanUtil.renderProductCode(goodNameView.choiceTv, data, true);
                    break;
                case 6:
                    packagedFormInfo = PlanUtil.renderUserDictionarie(packagedFormView.choiceTv, data, true);
                    break;
                case CHOICE_POUNDDIFF:
                    // The request was sent to ChoicePoundDiffentActivity as a Serializable and the
                    // returned copy replaces it, so every field the form had written before then
                    // comes from that copy.
                    planRequ = (CreatePlanRequ) data.getSerializableExtra("data");
                    refreshPoundText();
                    break;
            }

        }
        // A null intent is ignored, keeping the previous route.
        if (requestCode == CHOICE_WAY && resultCode == CHOICE_WAY) {
            if (data == null) {
                return;
            }
            contractWay = (ContractWayBean) data.getSerializableExtra("data");
            fillWayDetail();

        }
        // A null contact in the result leaves the shown contact unchanged but still clears
        // planContact.
        if (requestCode == CHOICE_CONTACT && resultCode == RESULT_OK) {
            // 选择联系人界面
            planContact = (PlanContactBean) data.getSerializableExtra("data");
            if (planContact != null) {
                PlanUtil.setPlanContact(choicePlanContactView, planContact);
            }
        }
    }

    /**
     * A positive poundKey means a rule is set; the text is built from unitName, which is still
     * null if no unit was picked yet.
     */
    private void refreshPoundText() {
        choicePoundDiffView.setSingleLine(false);
        if (planRequ.getPoundKey() > 0) {//磅差规则显示
            choicePoundDiffView.setText(PlanHolder.getPoundInfoText(unitName, planRequ.getPoundKey(), planRequ.getPoundValue()));
        } else {
            choicePoundDiffView.setText("请设置磅差信息");
        }
    }

    /**
     * 填充路线
     */
    private void fillWayDetail() {
        // For a contract line (id above 0) the line's cities, prices and goods are copied in and
        // those fields are locked; otherwise the fields are unlocked and the income price is
        // recomputed from the current freight.
        choiceWayView.setText(contractWay.getLineName());
        if (contractWay.getId() > 0) {
            departureCityButton.setText(contractWay.getDeparturePoint());
            arrivalCityButton.setText(contractWay.getArrivalPoint());
            cargoPriceView.editText.setText(NumberUtils.subZeroAndDot(contractWay.getValuePrice() + ""));
            costPriceView.editText.setText(NumberUtils.subZeroAndDot(contractWay.getCostPrice() + ""));
            // Detached before writing so the line's own income price is not overwritten when the
            // freight text is set just after.
            freightView.editText.removeTextChangedListener(priceTextWatcher);
            incomePriceView.editText.setText(NumberUtils.subZeroAndDot(contractWay.getIncomePrice() + ""));
            freightView.setText(NumberUtils.subZeroAndDot(contractWay.getUnitPrice() + ""));
            goodNameView.setText(contractWay.getCargoName());
            productCode = new ProductCode();
            productCode.setCode(contractWay.getModelType());
            productCode.setContent(contractWay.getCargoName());
            // This also locks freightView, which is reopened just below only when the contract's
            // tax rate is 0; the watcher stays detached either way.
            setInputEnabled(false);
            /**
             * 只有无税率状态下司机运费才可编辑
             */
            if (project != null && project.getContractBean() != null && project.getContractBean().getTaxRate() == 0) {
                freightView.setEditorEnable(true);
            }
        } else {
            setInputEnabled(true);
            // Removing first keeps a single copy of the watcher when this branch runs more than
            // once, and the direct call refreshes the income price left over from a previous line.
            freightView.editText.removeTextChangedListener(priceTextWatcher);
            freightView.editText.addTextChangedListener(priceTextWatcher);
            priceTextWatcher.afterTextChanged(freightView.editText.getText());
        }

    }

    /**
     * 计算默认运力规则,以及UI展示
     *
     * @param unitName
     */
    private void applyFreightVolumeRule(String unitName) {
        // Clears the typed volume and picks a length limit by unit: 4 digits for weight and volume
        // units, 5 for count units, and a fixed read-only 1 for "车"; other units keep the previous
        // filters.
        freightVolumeUnitView.setText(unitName);
        freightVolumeView.setText("");
        freightVolumeView.setEditorEnable(true);
        switch (unitName) {
            case "吨":
            case "方":
            case "立方米":
                freightVolumeView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4), new RegexInputFilter("^\\d+$", true)});
                break;
            case "箱":
            case "件":
            case "趟":
            case "台":
                freightVolumeView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5), new RegexInputFilter("^\\d+$", true)});
                break;
            case "车":
                freightVolumeView.setEditorEnable(false);
                freightVolumeView.setText(String.valueOf(1));
                break;
            default:
                break;
        }

    }

    /**
     * 填充程序中的货物信息
     *
     * @param program
     */
    private void fillProgramGoods(ProgramListBean program) {
        // Resets the goods-related fields from the program and sets poundKey to 1 on the request.
        setText(goodNameView.choiceTv, program.getModelTypeValue());
        setText(packagedFormView.choiceTv, program.getPackagedFormValue());
        setText(goodUnitView.contentTv, "请选择规格单位");
        planRequ.setPoundKey(1);
        setText(cargoPriceView.editText, "");
        setText(costPriceView.editText, "");
        setText(startTimeView.choiceTv, "");
        setText(endTimeView.choiceTv, "");
    }

    /**
     * Blanks the program's cities, goods and packaging and sets car length and type to "不限" before
     * converting, so the converted request and the filled fields start from defaults.
     */
    private void applyProgram(final ProgramListBean program) {
        program.setCarLength("不限");
        program.setCarType("不限");
        program.setDepartureCity("");
        program.setArrivalCity("");
        program.setModelTypeValue("");
        program.setPackagedFormValue("");
        // Must run before fillCarFields, which reads the car type and unit price from the new
        // planRequ.
        planRequ = program.toCreatePlanRequ(planRequ);
        fillAddressFields(program);
        fillProgramGoods(program);
        /**
         * 填充车辆信息
         */
        fillCarFields();
        // Material type 2 hides the SMS switch row.
        if (program.getMaterialType() == 2) {
            messageSwitchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置项目可变与不可变项
     *
     * @param inputEnabled
     */
    private void setInputEnabled(boolean inputEnabled) {
        // Toggles the fields that a contract line supplies; showStart is called on the cargo price
        // and freight in both cases.
        departureCityButton.setEnabled(inputEnabled);
        arrivalCityButton.setEnabled(inputEnabled);
        cargoPriceView.setEditorEnable(inputEnabled);
        costPriceView.setEditorEnable(inputEnabled);
        freightView.setEditorEnable(inputEnabled);
        goodNameView.setEnabled(inputEnabled);

        cargoPriceView.showStart();
        freightView.showStart();
    }

    /**
     * Length pickers show "不限" to match the request; a unit price that formats to "0" is shown as
     * an empty field.
     */
    private void fillCarFields() {
        carLengthStartButton.setText("不限");
        carLengthEndButton.setText("不限");
        String carType = planRequ.getCarType();
        if (TextUtils.isEmpty(carType)) {
            carTypeButton.setText("不限");
        } else {
            carTypeButton.setText(carType);
        }

        if (planRequ.getUnitPrice() != null) {
            String text = DigitUtil.parseDoubleStringWithTrunk(planRequ.getUnitPrice());
            if ("0".equals(text)) {
                freightView.setText("");
            } else {
                freightView.setText(text);
            }
        } else {
            freightView.setText("");
        }
    }

    private void fillAddressFields(ProgramListBean program) {
        // initCity receives the blank cities set in applyProgram.
        departureCityButton.initCity(program.getDepartureCity());
        setText(loadAddressView.choiceTv, program.getLoadAddressValue());
        arrivalCityButton.initCity(program.getArrivalCity());
        setText(arrivalAddressView.choiceTv, program.getArrivalAddressValue());
    }

    /**
     * 选择装货地点
     *
     * @param view
     */
    @OnClickEvent("loadingAddress")
    public void onSelectSendAddressClicked(View view) {
        // The current pick is passed under "KV_1" and type 1 marks a loading address; the result
        // returns with request code 2.
        if (RepeatClickUtils.check()) return;//防多次点击
        Intent infoPostIntent = new Intent(this, AddressConfigActivity.class);
        infoPostIntent.putExtra("KV_1", loadAddressInfo);
        infoPostIntent.putExtra("KEY_TITLE_TEXT", "装货地选择");
        infoPostIntent.putExtra("is_show_right_btn", true);
        infoPostIntent.putExtra("type", 1);
        infoPostIntent.putExtra("KEYWORD_HINT_TEXT", ResourceUtil.getString(context, R.string.please_input_more_than_2byte_addr));
        infoPostIntent.putExtra("KEY_DISPLAY_PARAM", "factoryName");
        startActivityForResult(infoPostIntent, 2);
    }

    /**
     * 选择卸货地点
     *
     * @param view
     */
    @OnClickEvent("dischargeAddress")
    public void onSelectRecvAddressClicked(View view) {
        // Same screen as the loading address, with type 2 and request code 3.
        if (RepeatClickUtils.check()) return;//防多次点击
        Intent infoPostIntent = new Intent(this, AddressConfigActivity.class);
        infoPostIntent.putExtra("KV_1", arrivalAddressInfo);
        infoPostIntent.putExtra("type", 2);
        infoPostIntent.putExtra("is_show_right_btn", true);
        infoPostIntent.putExtra("KEY_TITLE_TEXT", "卸货地选择");
        infoPostIntent.putExtra("KEYWORD_HINT_TEXT", ResourceUtil.getString(context, R.string.please_input_more_than_2byte_addr));
        infoPostIntent.putExtra("KEY_DISPLAY_PARAM", "factoryName");
        startActivityForResult(infoPostIntent, 3);
    }


    /**
     * 计划联系人的点击事件
     *
     * @param view
     */
    @OnClickEvent("choicePlanContact")
    public void choicePlanContact(View view) {
        // 0 is passed when no contact has been chosen yet.
        long planConId = 0;
        if (planContact != null) {
            planConId = planContact.getUserId();
        }

        ChoicePlanContactActivity.startChoicePlanContact(this.getActivity(), planConId, projectId, CHOICE_CONTACT);
    }


    @OnClickEvent("packagedType")
    public void onPackagedFormClicked(View view) {
        // Result comes back with request code 6 into packagedFormInfo.
        if (RepeatClickUtils.check()) return;//防多次点击
        Intent intent = new Intent(this, OtherConfigActivity.class);
        intent.putExtra("KV_1", packagedFormInfo);
        intent.putExtra("KEY_TITLE_TEXT", "包装形式");
        intent.putExtra("KEYWORD_HINT_TEXT", "搜索包装形式");
        intent.putExtra("KEY_DISPLAY_PARAM", "packageStyle");
        startActivityForResult(intent, 6);
    }

    @OnClickEvent("goodName")
    public void onPlanLableClicked(View view) {
        // Result comes back with request code 5 into productCode.
        if (RepeatClickUtils.check()) return;//防多次点击
        Intent intent = new Intent(this, CategoryActivity.class);
        intent.putExtra("KV_1", productCode);
        startActivityForResult(intent, 5);
    }

    @OnClickEvent("startTimeView")
    public void onPlanBeginClicked(View view) {
        // The picker opens at the current value, or now when empty; the field is cleared first and
        // is only refilled when the picker reports a date.
        String data = startTimeView.getText();
        Date date;
        if (StringUtils.isNotEmpty(data)) {
            date = DateTimeUtils.formatDateTime(data, "yyyy-MM-dd HH:mm:ss");
        } else {
            date = new Date();
        }
        startTimeView.setText("");
        DateYyyyMmDdHhMmSsPickerDialog dateYyyyMmDdPickerDialog = new DateYyyyMmDdHhMmSsPickerDialog(this, date);
        dateYyyyMmDdPickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {

            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                String time = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
                startTimeView.setText(time);
            }
        });
        dateYyyyMmDdPickerDialog.show();
    }

    @OnClickEvent("endTimeView")
    public void onPlanEndClicked(View view) {
        // Same flow as the start time, writing endTimeView.
        String data = endTimeView.getText();
        Date date;
        if (StringUtils.isNotEmpty(data)) {
            date = DateTimeUtils.formatDateTime(data, "yyyy-MM-dd HH:mm:ss");
        } else {
            date = new Date();
        }
        endTimeView.setText("");
        DateYyyyMmDdHhMmSsPickerDialog dateYyyyMmDdPickerDialog = new DateYyyyMmDdHhMmSsPickerDialog(this, date);
        dateYyyyMmDdPickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {

            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                String time = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
                endTimeView.setText(time);
            }
        });
        dateYyyyMmDdPickerDialog.show();
    }

    /**
     * Only shows the SMS row when the config has SMS open; a null config or closed SMS leaves it
     * as it is.
     */
    public void setMessageSwitchLayVisibility(ProjectConfig config) {
        if (config != null) {
            if (config.isSmsOpen()) {
                ViewUtil.setVisibility(messageSwitchLayout, View.VISIBLE);
            }
        }
    }

    /**
     * 计算重量方式
     */
    @OnClickEvent("choicePoundCalcType")
    public void choicePoundCalcType(View view) {
        // The list position decides the code: the first text maps to 0 and any other choice to 1.
        List<String> calcTypes = new ArrayList<>();

        calcTypes.add("以销售单价计算");
        calcTypes.add("以成本单价计算");
        new ItemSelectDialog<String>(this, calcTypes, true, new ItemSelectDialog.OnItemSelectListener<String>() {
            @Override
            public void onSelect(String calcType) {
                choicePoundCalcTypeView.setText(calcType);
                if ("以销售单价计算".equals(calcType)) {
                    poundCalcType = 0;
                } else {
                    poundCalcType = 1;
                }
            }
        }).show();

    }


    /**
     * 选择磅差信息的请求界面
     *
     * @param view
     */
    @OnClickEvent("choicePoundDiff")
    public void choicePoundDiff(View view) {
        // Units default to "吨" from initViews, so this only stops a request whose units were
        // cleared.
        if (TextUtils.isEmpty(planRequ.getUnits())) {
            ToastUtil.showMessage("请选择规格单位");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("data", planRequ);
        intent.setClass(this, ChoicePoundDiffentActivity.class);
        startActivityForResult(intent, CHOICE_POUNDDIFF);
    }

    /**
     * Created without a Looper on the activity's thread, so the mileage callbacks land here on
     * that thread; the plan is submitted even if the message is null.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {

            if (message != null) {
                if (message.obj != null) {
                    // fetchMileage always sends a non-null obj, falling back to "0公里".
                    planRequ.setMileage(message.obj.toString());
                } else {
                    planRequ.setMileage("0公里");
                }
            }
            addPlanPre.addPlan(planRequ, app.getUserId_2());

        }

    };

    /**
     * 选择合同的请求
     *
     * @param view
     */
    @OnClickEvent("choiceWayName")
    public void choiceWayName(View view) {

        // contractWay is never null after onCreate, so the id sent is -1 when no line is chosen.
        Intent intent = new Intent();
        // 传递projectId过去
        intent.putExtra("projectId", projectId);
        //传递已选路线id过去
        if (contractWay != null) {
            intent.putExtra("key_way_id", contractWay.getId());
        }
        intent.setClass(this, ChoiceWayActivity.class);
        startActivityForResult(intent, CHOICE_WAY);

    }


    /**
     * Applies a blank program carrying only the project id, which resets the address, goods, car
     * and price fields through applyProgram.
     */
    public void getProjectConfigFinish() {
        ProgramListBean program = new ProgramListBean();
        program.setProjectId(projectId);
        applyProgram(program);
    }


    /**
     * Ends a submit: hides the loading dialog and re-enables the confirm button disabled in
     * onConfirmClicked.
     */
    public void addFinish() {
        dismissLoadingDialog();
        if (addPlanButton != null) {
            addPlanButton.setEnabled(true);
        }

    }

    /**
     * Uses the two addresses' centre coordinates when both are present and valid, otherwise the
     * city names; success and error both post a message to mHandler, with "0公里" when no distance
     * comes back.
     */
    private void fetchMileage(String departureCity, String arrivalCity) {
        ResponseListener<String> responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                Message m = new Message();
                m.obj = StringUtils.makeNotNullString(response, "0公里");
                mHandler.sendMessage(m);
            }

            @Override
            public void onError(String code, String msg) {

                Message m = new Message();
                m.obj = "0公里";
                mHandler.sendMessage(m);
            }
        };
        if (loadAddressInfo != null && arrivalAddressInfo != null && LatLngUtil.isValidMapLatLng(loadAddressInfo.getCenterLat(), loadAddressInfo.getCenterLng())
                && LatLngUtil.isValidMapLatLng(arrivalAddressInfo.getCenterLat(), arrivalAddressInfo.getCenterLng())) {
            MapLatLng from = new MapLatLng(loadAddressInfo.getCenterLat(), loadAddressInfo.getCenterLng());
            MapLatLng to = new MapLatLng(arrivalAddressInfo.getCenterLat(), arrivalAddressInfo.getCenterLng());
            GeocoderService.getMileageByMapLatLng(from, to, responseListener);
        } else {
            GeocoderService.getMileageByCity(departureCity, arrivalCity, responseListener);
        }
    }


}
