/*
 * Lets the user edit an existing shipping plan. onCreate checks the intent extras and asks
 * EditPlanPre for the plan detail. showView then fills the form from the returned ProgramListBean,
 * rebuilds a line (ContractWayBean) from it, and locks or unlocks the fields that a line controls.
 * Picker screens started with startActivityForResult hand back addresses, goods, packaging, pound
 * settings, the line and the contact through onActivityResult, which keeps them in fields and in
 * the shared planRequest. On confirm, onConfirmClicked copies the form into planRequest and
 * validates it with PlanHolder. submitPlan then requests the mileage, and its callback posts to
 * mHandler, which calls EditPlanPre.updatePlan with the finished request.
 */
package com.belvaro.shipper.ui.project.plan;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.ContractBean;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.LatLngUtil;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.cityview.CityChoosenButton;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.ContractWayBean;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.entity.ProductCode;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ProjectConfig;
import com.belvaro.shipper.entity.plan.PlanContactBean;
import com.belvaro.shipper.presenter.EditPlanPre;
import com.belvaro.shipper.request.UserDictionarie;
import com.belvaro.shipper.service.api.IConfigService;
import com.belvaro.shipper.ui.certificates.BandChooseEntity;
import com.belvaro.shipper.ui.config.AddressConfigActivity;
import com.belvaro.shipper.ui.config.CategoryActivity;
import com.belvaro.shipper.ui.config.OtherConfigActivity;
import com.belvaro.shipper.ui.project.plan.util.PlanUtil;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.belvaro.shipper.widget.itemview.EditTextItemView;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fields such as app and context, and the loading-dialog and title-bar helpers, are not declared
 * here and come from the BaseTitleActivity hierarchy. The request codes below and the literal
 * codes 2, 3, 5 and 6 are matched again in onActivityResult.
 */
public class EditPlanActivity extends BaseTitleActivity {

    /** 选择联系人 */
    public static final int CHOICE_CONTACT = 200;
    /** 选择线路 */
    public static final int CHOICE_WAY = 400;
    /** 选择吨差 */
    public static final int CHOICE_POUNDDIFF = 209;

    @ViewResource("planName")
    public EditTextItemView planNameView;// 计划名称

    @ViewResource("choiceWayName")
    public ChoiceTextItemView wayNameView;// 线路名称

    @ViewResource("findcar_choosen_city_start_button")
    public CityChoosenButton startCityButton;// 发货城市

    @ViewResource("loadingAddress")
    public ChoiceTextItemView loadingAddressView;// 装货地址

    @ViewResource("findcar_choosen_city_end_button")
    public CityChoosenButton endCityButton;// 收货城市

    @ViewResource("dischargeAddress")
    public ChoiceTextItemView dischargeAddressView;// 卸货地址

    @ViewResource("goodName")
    public ChoiceTextItemView goodNameView;// 货物名称

    @ViewResource("packagedType")
    public ChoiceTextItemView packagedTypeView;// 包装形式

    @ViewResource("planSize")
    public EditTextItemView planSizeView;// 方案条数

    @ViewResource("goodPrice")
    public EditTextItemView goodPriceView;// 销售价

    @ViewResource("freight")
    public EditTextItemView freightView;// 单价

    @ViewResource("startTimeView")
    public ChoiceTextItemView startTimeView;// 开始时间

    @ViewResource("endTimeView")
    public ChoiceTextItemView endTimeView;// 结束时间

    @ViewResource("sp_pubcargo_car_length_start")
    public CustomItemChosenButton carLengthStartButton;// 开始车长

    @ViewResource("sp_pubcargo_car_length_end")
    public CustomItemChosenButton carLengthEndButton;// 结束车长

    @ViewResource("sp_cargo_car_type")
    public CustomItemChosenButton carTypeButton;// 车型

    @ViewResource("et_cargo_desc")
    public EditTextItemView cargoDescView;// 货内备注

    @ViewResource("goodUnitView")
    public ChoiceCustomItemView goodUnitView;// 货物规格按钮组

    @ViewResource("choicePoundDiff")
    public ChoiceTextItemView poundDiffView;// 吨差
    @ViewResource("poundView")
    public View poundView;// 吨差

    @ViewResource("addPlan")
    public Button addPlanButton;// 确认按钮

    /**
     * Its checked state is sent as messageSwitch 1 or 0 on confirm. Its initial state comes from
     * the plan passed in the intent, not from the fetched detail.
     */
    @ViewResource("tb_message_location")
    public ToggleButton messageSwitchToggle;

    @ViewResource("messageSwitchLay")
    public View messageSwitchLayout;// 必要下单短信提醒

    @ViewResource("driverFill")
    public ToggleButton driverFillToggle;// 司机填写

    @ViewResource("freightUnit")
    public TextView freightUnitView;// 单价单位

    @ViewResource("sendCarFreight")
    public EditTextItemView sendCarFreightView;// 派车数量

    @ViewResource("sendCarUnit")
    public TextView sendCarUnitView;// 派车数量单位

    @ViewResource("choicePlanContact")
    public ChoiceTextItemView planContactView;// 联系人

    @ViewResource("goodPrice_cost")
    public EditTextItemView costPriceView;// 进货价

    @ViewResource("incomePriceEt")
    public EditTextItemView incomePriceView;//收入单价

    @ViewResource("taxRateEt")
    public EditTextItemView taxRateView;//税率

    @ViewResource("choicePoundCalcType")
    public ChoiceTextItemView poundCalcTypeView;// 吨位计算类型

    /**
     * The chosen loading address is set from picker request code 2 or rebuilt in
     * renderAddressInfo. Confirm reads its id and warning flag, and requestMileage reads its
     * coordinates.
     */
    public UserDictionarie loadAddressDict;// 装货地址
    /**
     * The chosen discharge address is set from picker request code 3 or rebuilt in
     * renderAddressInfo, and is read the same way as the loading address.
     */
    public UserDictionarie dischargeAddressDict;// 收货地址
    /**
     * The chosen goods can come from three places: picker request code 5, renderCargoInfo, or a
     * locked line in renderContractWay. Confirm sends its code as modelType.
     */
    public ProductCode productCode;// 货物名称
    /**
     * The chosen packaging form is set from picker request code 6 or rebuilt in renderCargoInfo.
     * Confirm sends its id.
     */
    public UserDictionarie packagedFormDict;// 包装形式
    /**
     * This is only read on confirm, where a non-null value supplies the pound key.
     */
    public BandChooseEntity bandChooseEntity;
    /**
     * This is the single request object that the pickers, listeners and confirm all write into.
     * The pound picker and renderProgram can replace or refill it, so hold no long-lived
     * references to an old instance.
     */
    public CreatePlanRequ planRequest;
    public CustomItemChoosenEntity carLengthEntity;// 车长
    /**
     * This is the current spec unit, set by the unit button group and by renderProgram.
     * renderPoundInfo uses it to word the pound difference text.
     */
    public String unit;// 规格单位
    /**
     * This holds the raw text of the chosen start length. On confirm, empty or 不限 counts as unset;
     * the end length follows the same rule.
     */
    public String carLengthStart;// 开始车长

    public String carLengthEnd;// 结束车长
    /**
     * It starts as the plan passed in extra KV_2 and is replaced by the fetched detail in
     * showView. Confirm reads its contract for validation.
     */
    public ProgramListBean programBean;// 方案信息
    /**
     * The project id comes from extra KV_1. A value of 0 makes onCreate close the activity.
     */
    public long projectId;// 项目ID
    /**
     * The line stays null until showView or the line picker sets it, and confirm does nothing
     * while it is null. A positive id means the line fixes prices, cities and goods.
     */
    public ContractWayBean contractWay;// 线路信息
    public EditPlanPre editPlanPre;
    /**
     * The cooperating contact is rebuilt with only a user id in renderProgram, or replaced by the
     * contact picker result.
     */
    public PlanContactBean planContact;//合作联系人
    /**
     * It is set from the fetched plan in renderAddressInfo and by the dialog in
     * choicePoundCalcType, and is copied into planRequest on confirm.
     */
    public Integer poundCalcType = 0;//吨位计算类型（0：以销售单价计算；1：以成本单价计算）
    public  Projectline projectline;//项目信息

    // 首次选中规格单位时不清空吨差信息
    public boolean isFirstUnitChoice = true;

    /**
     * The plan id is taken from programBean in onCreate and sent with updatePlan. It stays 0 if
     * onCreate exits early.
     */
    public long planId = 0L;// 方案ID

    /**
     * If the project id or the plan extra is missing, the screen closes before any view is used.
     * The detail request is sent before the toggles are set; it is asynchronous, so showView fills
     * the form later. The project config request runs alongside it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_plan);
        // This must run before any field view is touched, which is why the presenter and the title
        // setup come after it.
        ViewInjector.inject(this);
        editPlanPre = new EditPlanPre(this);
        showNormTitleBar("修改计划");
        addPlanButton.setText("修改计划");
        programBean = (ProgramListBean) getIntent().getSerializableExtra("KV_2");
        projectId = getIntent().getLongExtra("KV_1", 0L);

        if (projectId == 0 || programBean == null) {
            ToastUtil.showMessage(R.string.local_error_param);
            finish();
            return;
        }

        // This must be read before initViews, because initViews takes the tax rate from this
        // project's contract.
        projectline = (Projectline) getIntent().getSerializableExtra("project");

        // In onCreate this creates an empty request. renderProgram later merges the fetched plan
        // into it through toCreatePlanRequ.
        if (planRequest == null) {
            planRequest = new CreatePlanRequ();
        }

        initViews();
        registerListener();

        planRequest.setProjectId(projectId);
        planId = programBean.getId();
        // 计划名称过滤
        planNameView.editText.setFilters(RegexFilters.PlanNameFilter);
        //网络请求
        editPlanPre.getPlanDetail(app.getUserId_2(), programBean.getId());
        // Plans with material type 2 hide the SMS reminder row. The project config callback below
        // can show it again if SMS is enabled.
        if (programBean.getMaterialType() == 2) {
            messageSwitchLayout.setVisibility(View.GONE);
        }
        messageSwitchToggle.setChecked(programBean.getMessageSwitch() == 1);
        driverFillToggle.setChecked(programBean.getDriverFill() == 1);

        // This uses the project id held by ProjectStore rather than the intent extra. The work
        // runs on the io scheduler and the result arrives on the main thread, so onNext can change
        // view visibility.
        HttpClient.getRetrofitInstanse().create(IConfigService.class).getProjectConfig(ProjectStore.getProjectId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImpl<ProjectConfig>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Failures are ignored, so the SMS row keeps whatever visibility it already
                    // had.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ProjectConfig projectConfig) {
                        // This only ever shows the row; a config with SMS closed leaves the
                        // current visibility unchanged.
                        if (projectConfig != null && projectConfig.isSmsOpen()) {
                            //允许下单设置开关
                            ViewUtil.setVisibility(messageSwitchLayout, View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Sets input filters, makes the income price and tax rate read-only, fills the tax rate from
     * the project contract when available, and wires the unit button group and the freight
     * watcher.
     */
    @Override
    public void initViews() {
        goodUnitView.hiddenTitle();
        poundDiffView.setSingleLine(false);
        // PlanHolder applies its own limits to the plan name, sales price and unit price inputs.
        // onCreate later replaces the plan name filters with RegexFilters.PlanNameFilter.
        PlanHolder.setInputLimit(planNameView.editText, goodPriceView.editText, freightView.editText);
        costPriceView.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_74);
        incomePriceView.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_74);
        // The income price is not typed by the user. It is either computed by freightWatcher from
        // freight and tax rate, or copied from a locked line in renderContractWay.
        incomePriceView.setEditorEnable(false);
        taxRateView.setEditorEnable(false);
        // Without a project or contract, the tax rate field keeps its layout text, and
        // freightWatcher parses whatever that text is.
        if (projectline != null){
            ContractBean contractBean = projectline.getContractBean();
            if (contractBean != null)
                taxRateView.setText(String.valueOf(contractBean.getTaxRate()));
        }


        // The plan size accepts digits only, up to five characters, so the Long.parseLong on
        // confirm gets at most five digits.
        planSizeView.editText.setFilters(new InputFilter[]{
                new RegexInputFilter("^\\d+$", true),
                new InputFilter.LengthFilter(5)});
        // A unit choice updates the unit field, the price unit label and planRequest.units
        // together.
        goodUnitView.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {

            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton buttons, int dataPosition, CustomItemChoosenEntity data) {
                String unit = data.getText();
                EditPlanActivity.this.unit = unit;
                EditPlanActivity.this.freightUnitView.setText(unit);
                EditPlanActivity.this.freightUnitView.setText(UnitConstant.buildPrice(unit));
                EditPlanActivity.this.planRequest.setUnits(unit);
                // Following the flag's purpose, the first callback keeps the loaded pound settings
                // and send-car quantity. Every later choice clears the pound fields and resets the
                // quantity input for the new unit.
                if (!isFirstUnitChoice) {
                    clearPoundInfo();
                    applySendCarUnit(unit);
                }
                isFirstUnitChoice = false;
            }
        });

        /**
         * 根据税率自动计算收入单价
         */
        freightView.editText.addTextChangedListener(freightWatcher);
    }
    /**
     * Keeps the income price in step with the freight unit price. renderContractWay detaches it
     * while a real line is set, so typing a freight no longer overwrites the line's income price.
     */
    public TextWatcher freightWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Income price = freight / (1 − tax rate / 100). For example, freight 100 with tax rate 6
        // gives 100 / 0.94 ≈ 106.38298, which is then formatted by getFourFloatData and
        // subZeroAndDot. An empty freight clears the income price.
        @Override
        public void afterTextChanged(Editable edit) {
            String cargoPrice = freightView.getText();
            if (StringUtils.isNotEmpty(cargoPrice)) {
                double price = Utils.parseDouble(cargoPrice) / (1 - (Utils.parseDouble(taxRateView.getText()) / 100));
                incomePriceView.editText.setText(NumberUtils.subZeroAndDot(NumberUtils.getFourFloatData(price)));
            } else {
                incomePriceView.editText.setText("");
            }
        }
    };

    /** 选择包装形式 */
    @OnClickEvent("packagedType")
    public void onPackagedFormClicked(View v) {
        // Rapid repeat taps are ignored so that only one picker screen opens.
        if (RepeatClickUtils.check())
            return;

        // The current choice is passed under KV_1, and the result comes back in onActivityResult
        // under request code 6.
        Intent itent = new Intent(EditPlanActivity.this, OtherConfigActivity.class);
        itent.putExtra("KV_1", packagedFormDict);
        itent.putExtra("KEY_TITLE_TEXT", "包装形式");
        itent.putExtra("KEYWORD_HINT_TEXT", "搜索包装形式");
        itent.putExtra("KEY_DISPLAY_PARAM", "packageStyle");
        EditPlanActivity.this.startActivityForResult(itent, 6);
    }

    /** 选择开始时间 */
    @OnClickEvent("startTimeView")
    public void onPlanBeginClicked(View v) {
        // The picker opens at the date already in the field, or at the current time when the field
        // is empty. The field is cleared first, so if no date is set it stays empty and confirm
        // sends 0 as the start date.
        String sTime = startTimeView.getText();
        Date date = StringUtils.isNotEmpty(sTime) ? DateTimeUtils.formatDateTime(sTime, "yyyy-MM-dd HH:mm:ss") : new Date();
        startTimeView.setText("");
        DateYyyyMmDdHhMmSsPickerDialog dialog = new DateYyyyMmDdHhMmSsPickerDialog(this, date);
        dialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long time) {
                String datetime = DateTimeUtils.formatDateTime(time, "yyyy-MM-dd HH:mm:ss");
                startTimeView.setText(datetime);
            }
        });
        dialog.show();
    }

    /** 选择结束时间 */
    @OnClickEvent("endTimeView")
    public void onPlanEndClicked(View v) {
        // This mirrors the start time picker. An empty field on confirm sends 0 as the end date.
        String endTime = endTimeView.getText().toString();
        Date date = StringUtils.isNotEmpty(endTime) ? DateTimeUtils.formatDateTime(endTime, "yyyy-MM-dd HH:mm:ss") : new Date();
        endTimeView.setText("");
        DateYyyyMmDdHhMmSsPickerDialog dialog = new DateYyyyMmDdHhMmSsPickerDialog(this, date);
        dialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long time) {
                String datetime = DateTimeUtils.formatDateTime(time, "yyyy-MM-dd HH:mm:ss");
                endTimeView.setText(datetime);
            }
        });
        dialog.show();
    }

    /** 选择货物名称 */
    @OnClickEvent("goodName")
    public void onPlanLableClicked(View v) {
        // The result comes back in onActivityResult under request code 5 and is shown in the goods
        // name field.
        if (RepeatClickUtils.check())
            return;
        Intent itent = new Intent(EditPlanActivity.this, CategoryActivity.class);
        itent.putExtra("KV_1", productCode);
        EditPlanActivity.this.startActivityForResult(itent, 5);
    }

    /** 选择卸货地址 */
    @OnClickEvent("dischargeAddress")
    public void onSelectRecvAddressClicked(View v) {
        // Type 2 marks a discharge address in the shared address picker. The result returns under
        // request code 3.
        if (RepeatClickUtils.check())
            return;
        Intent itent = new Intent(EditPlanActivity.this, AddressConfigActivity.class);
        itent.putExtra("KV_1", dischargeAddressDict);
        itent.putExtra("type", 2);
        itent.putExtra("is_show_right_btn", true);
        itent.putExtra("KEY_TITLE_TEXT", "卸货地选择");
        itent.putExtra("KEYWORD_HINT_TEXT", ResourceUtil.getString(context, R.string.please_input_more_than_2byte_addr));
        itent.putExtra("KEY_DISPLAY_PARAM", "factoryName");
        startActivityForResult(itent, 3);
    }

    /** 选择装货地址 */
    @OnClickEvent("loadingAddress")
    public void onSelectSendAddressClicked(View v) {
        // Type 1 marks a loading address in the shared address picker. The result returns under
        // request code 2.
        if (RepeatClickUtils.check())
            return;
        Intent itent = new Intent(EditPlanActivity.this, AddressConfigActivity.class);
        itent.putExtra("KV_1", loadAddressDict);
        itent.putExtra("KEY_TITLE_TEXT", "装货地选择");
        itent.putExtra("is_show_right_btn", true);
        itent.putExtra("type", 1);
        itent.putExtra("KEYWORD_HINT_TEXT", ResourceUtil.getString(context, R.string.please_input_more_than_2byte_addr));
        itent.putExtra("KEY_DISPLAY_PARAM", "factoryName");
        startActivityForResult(itent, 2);
    }

    /** 选择计划联系人 */
    @OnClickEvent("choicePlanContact")
    public void changePlaneContact(View view){

        // A user id of 0 is passed when no contact is known yet. The result comes back under
        // CHOICE_CONTACT.
        long userId = 0L;
        if(null != planContact){
            userId = planContact.getUserId();
        }

        ChoicePlanContactActivity.startChoicePlanContact(getActivity(), userId, projectId, CHOICE_CONTACT);
    }

    /** 选择吨差 */
    @OnClickEvent("choicePoundDiff")
    public void choicePoundDiff(View view) {
        // Pound settings depend on the spec unit, so the picker is blocked until a unit is set.
        // The whole planRequest is passed in, and the copy it returns replaces it.
        if (TextUtils.isEmpty(planRequest.getUnits())) {
            ToastUtil.showMessage("请选择规格单位");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("data", planRequest);
        intent.setClass(this, ChoicePoundDiffentActivity.class);
        startActivityForResult(intent, CHOICE_POUNDDIFF);
    }



    /**
     * The current line id is passed only when a line exists. The picker answers with result code
     * CHOICE_WAY rather than RESULT_OK, and onActivityResult checks for that.
     */
    @OnClickEvent("choiceWayName")
    public void choiceWayName(View view) {
        Intent intent = new Intent();
        intent.putExtra("projectId", projectId);
        if(null != contractWay){
            intent.putExtra("key_way_id", contractWay.getId());
        }
        intent.setClass(this, ChoiceWayActivity.class);
        startActivityForResult(intent, CHOICE_WAY);
    }

    /**
     * The car length choices only update fields and are combined into planRequest on confirm. The
     * car type is written to planRequest at once.
     */
    private void registerListener() {
        carLengthStartButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {

            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton button, int dataPosition, CustomItemChoosenEntity data) {
                carLengthStart = data.getText().toString();
            }
        });
        carLengthEndButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {

            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton button, int dataPosition, CustomItemChoosenEntity data) {
                carLengthEnd = data.getText().toString();
            }
        });

        carTypeButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {

            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton button, int dataPosition, CustomItemChoosenEntity data) {
                planRequest.setCarType(data.getText().toString());
            }
        });
    }

    /**
     * Handles results in two stages. Picker codes 2, 3, 5, 6 and the pound picker need RESULT_OK.
     * The line picker is matched separately by its own result code, and the contact picker needs
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // PlanUtil shows the chosen name in the text view and returns the dictionary
                    // entry that is stored for confirm.
                    loadAddressDict = PlanUtil.renderUserDictionarie(loadingAddressView.choiceTv, data, true);
                    break;

                case 3:
                    dischargeAddressDict = PlanUtil.renderUserDictionarie(dischargeAddressView.choiceTv, data, true);
                    break;

                case 5:
                    productCode = PlanUtil.renderProductCode(goodNameView.choiceTv, data, true);
                    break;

                case 6:
                    packagedFormDict = PlanUtil.renderUserDictionarie(packagedTypeView.choiceTv, data, true);
                    break;
                case CHOICE_POUNDDIFF:
                    // The returned copy replaces the shared request entirely, bringing back the
                    // pound fields it edited. Confirm copies the form fields onto this new object
                    // again.
                    planRequest = (CreatePlanRequ) data.getSerializableExtra("data");
                    renderPoundInfo();
                    break;
            }
        }


        // Returned data may be null, and then the current line stays. A returned line goes through
        // renderContractWay, which locks or unlocks the fields by its id.
        if (requestCode == CHOICE_WAY && resultCode == CHOICE_WAY) {
            if (data != null) {
                contractWay = (ContractWayBean) data.getSerializableExtra("data");
                renderContractWay(contractWay);
            }
        } else if (requestCode == CHOICE_CONTACT && resultCode == Activity.RESULT_OK) {

            // The contact id is written to planRequest at once and is written again on confirm.
            planContact = (PlanContactBean) data.getSerializableExtra("data");
            if(null != planContact){
                planRequest.setContacterId(planContact.getUserId());
                PlanUtil.setPlanContact(planContactView, planContact);
            }

        }
    }

    /**
     * The button stays disabled from here until validation fails, the price check declines, or
     * resetSate runs. With no line, the tap does nothing and the button stays enabled.
     */
    @OnClickEvent("addPlan")
    public void onConfirmClicked(View view) {

        if (RepeatClickUtils.check()) {
            return;
        }
        if (contractWay == null) {
            return;
        }

        view.setEnabled(false);
        boolean customStart = false;
        boolean customEnd = false;
        planRequest.setProjectId(projectId);
        if(null != planContact ){
            planRequest.setContacterId(planContact.getUserId());
        }

        planRequest.setMessageSwitch(messageSwitchToggle.isChecked() ? 1 : 0);
        planRequest.setDriverFill(driverFillToggle.isChecked() ? 1 : 0);
        planRequest.setPlanName(planNameView.getText());
        planRequest.setLineId(contractWay.getId());
        // This line value is overwritten below by the income price field, so the field's value is
        // what gets sent.
        planRequest.setIncomePrice(contractWay.getIncomePrice());
        planRequest.setFreightDifference(contractWay.getFreightDifference());
        String startCity = startCityButton.getText().toString();
        String endCity = endCityButton.getText().toString();
        planRequest.setArrivalCity(endCity);
        planRequest.setDepartureCity(startCity);
        // Address ids and warning flags are copied only when an address object exists. Otherwise
        // planRequest keeps the values merged from the fetched plan.
        if (loadAddressDict != null) {
            planRequest.setLoadAddressWarn(loadAddressDict.getLoadAddressWarn());
        }

        if (loadAddressDict != null) {
            planRequest.setLoadAddress(loadAddressDict.getId());
        }

        if (dischargeAddressDict != null) {
            planRequest.setArrivalAddressWarn(dischargeAddressDict.getArrivalAddressWarn());
        }

        if (dischargeAddressDict != null) {
            planRequest.setArrivalAddress(dischargeAddressDict.getId());
        }

        if (productCode != null) {
            planRequest.setModelType(productCode.getCode());
        }

        if (packagedFormDict != null) {
            planRequest.setPackagedForm(packagedFormDict.getId());
        }

        // The price fields are parsed with Utils.parseDouble; renderCargoInfo shows zero prices as
        // empty fields.
        planRequest.setCargoPrice(Utils.parseDouble(goodPriceView.getText()));
        planRequest.setCostPrice(Utils.parseDouble(costPriceView.getText()));
        planRequest.setIncomePrice(Utils.parseDouble(incomePriceView.getText()));
        planRequest.setPoundCalcType(poundCalcType);
        planRequest.setUnitPrice(Utils.parseDouble(freightView.getText()));

        // An empty plan size sends 0. Otherwise the digit-only, five-character input keeps
        // parseLong within range.
        if (TextUtils.isEmpty(planSizeView.getText())) {
            planRequest.setProgramNo(0);
        } else {
            planRequest.setProgramNo(Long.parseLong(planSizeView.getText()));
        }
        String starTime = startTimeView.getText();
        if (StringUtils.isNotEmpty(starTime)) {
            Date date = DateTimeUtils.formatDateTime(starTime, "yyyy-MM-dd HH:mm:ss");
            planRequest.setProgramStartDate(date.getTime());
        } else {
            planRequest.setProgramStartDate(0L);
        }

        String endTime = endTimeView.getText();
        if (StringUtils.isNotEmpty(endTime)) {
            Date date = DateTimeUtils.formatDateTime(endTime, "yyyy-MM-dd HH:mm:ss");
            planRequest.setProgramEndDate(date.getTime());
        } else {
            planRequest.setProgramEndDate(0L);
        }
        // For example, start 6 and end 9 give "6～9", start 6 with end 不限 gives "6", and both unset
        // give 不限. renderCarInfo splits on the same ～ separator.
        customStart = ((!TextUtils.isEmpty(carLengthStart) && !"不限".equals(carLengthStart)));
        customEnd = (!TextUtils.isEmpty(carLengthEnd) && !"不限".equals(carLengthEnd));
        if ((customStart) && (customEnd)) {
            planRequest.setCarLength(carLengthStart + "～" + carLengthEnd);
        } else if (customStart) {
            planRequest.setCarLength(carLengthStart);
        } else if (customEnd) {
            planRequest.setCarLength(carLengthEnd);
        } else {
            planRequest.setCarLength("不限");
        }
        planRequest.setCargoDesc(cargoDescView.getText());
        if (bandChooseEntity != null) {
            planRequest.setPoundKey(bandChooseEntity.getType());
        }
        // This relies on planContact being non-null, which holds once showView has run or a
        // contact has been picked.
        planRequest.setContacterId(planContact.getUserId());

        // This is kept final so the price-check callback below can pass the same text to
        // submitPlan.
        final String freightVolumeText = sendCarFreightView.getText();

        // The filters from applySendCarUnit keep typed quantities to four or five digits.
        if (!TextUtils.isEmpty(freightVolumeText)) {
            planRequest.setFreightVolume(Integer.parseInt(freightVolumeText));
        }

        // On a failed check, the button is re-enabled and the loading dialog is dismissed.
        if (!PlanHolder.isDataOK(this, planRequest, programBean.getContractBean())) {
            resetSate();
            return;
        }

        // When the check returns false, only the button is re-enabled here, and submission is left
        // to the listener handed to PlanHolder, which calls submitPlan if it is invoked.
        if (!PlanHolder.checkUnitPrice(this, planRequest, programBean.getContractBean(), new View.OnClickListener() {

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
     * Shows the loading dialog and then asks for the mileage. The plan update itself runs later,
     * from mHandler, once the mileage answer arrives.
     */
    private void submitPlan(String freightVolume) {
        showLoadingDialog();
        // With no quantity entered, a default send-car quantity of 30 is sent.
        if (TextUtils.isEmpty(freightVolume)) {
            planRequest.setFreightVolume(30);
        }
        requestMileage(planRequest.getDepartureCity(), planRequest.getArrivalCity());
    }

    /**
     * This handler is created with the activity, so it handles messages on the main thread. It
     * writes the mileage text into planRequest and then sends the update, so the update happens
     * whether or not the mileage lookup succeeded.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (null != msg) {
                if (null != msg.obj) {
                    planRequest.setMileage(msg.obj.toString());
                } else {
                    planRequest.setMileage("0公里");
                }
            }
            editPlanPre.updatePlan(planRequest, app.getUserId_2(), projectId, planId);
        }
    };

    /**
     * Re-enables the confirm button and hides the loading dialog after a failed check.
     */
    public void resetSate() {
        addPlanButton.setEnabled(true);
        dismissLoadingDialog();
    }

    /**
     * applySendCarUnit runs first because it clears the quantity field, and renderCargoInfo then
     * writes the saved quantity. The line is built from the plan before it is rendered, so the
     * lock state matches the plan's line id.
     */
    public void showView(ProgramListBean result) {
        applySendCarUnit(result.getUnits());
        programBean = result;
        renderProgram(programBean);
        buildContractWay(programBean);
        renderContractWay(contractWay);
    }

    /**
     * 方案信息初始化
     */
    private void renderProgram(ProgramListBean result) {
        // The fetched plan is merged into the existing request object, and the view fields are
        // filled from it afterwards.
        planRequest = result.toCreatePlanRequ(planRequest);
        // Only the user id is known here. PlanUtil.setPlanContact in renderAddressInfo shows the
        // contact from the plan itself.
        planContact = new PlanContactBean();
        planContact.setUserId(result.getContacterId());
        unit = result.getUnits();
        renderAddressInfo(result);
        renderCargoInfo(result);
        renderCarInfo(result);
    }

    /**
     * 车长、车型、单价及备注初始化
     */
    private void renderCarInfo(ProgramListBean result) {
        // The car length is split on ～. "6～9" sets start 6 and end 9, while a single value such as
        // 不限 sets only the start and leaves the end unchanged.
        String carLength = planRequest.getCarLength();
        String[] lengths;
        if (!TextUtils.isEmpty(carLength)) {
            lengths = carLength.split("～");
        } else {
            lengths = null;
        }
        if (lengths != null) {
            carLengthStart = lengths[0];
            carLengthStartButton.setText(lengths[0]);
            if (lengths.length > 1) {
                carLengthEndButton.setText(lengths[1]);
                carLengthEnd = lengths[1];
            }
        }
        String carType = planRequest.getCarType();
        if (TextUtils.isEmpty(carType)) {
            carTypeButton.setText("不限");
        } else {
            carTypeButton.setText(carType);
        }
        // If freightWatcher is attached at this point, this setText recomputes the income price.
        String unitprice = NumberUtils.getFourFloatData(result.getUnitPrice());
        freightView.setText(unitprice);
        setText(freightUnitView, result.getUnits());
        setText(freightUnitView, UnitConstant.buildPrice(result.getUnits()));
        String cargoDesc = planRequest.getCargoDesc();
        if (TextUtils.isEmpty(cargoDesc)) {
            // An empty description is replaced by the default text 车到上货.
            cargoDescView.setText("车到上货");
        } else {
            cargoDescView.setText(cargoDesc);
        }
    }

    /**
     * 货物、数量、价格及时间初始化
     */
    private void renderCargoInfo(ProgramListBean result) {
        setText(goodNameView.choiceTv, result.getModelTypeValue());
        setText(packagedTypeView.choiceTv, result.getPackagedFormValue());
        // UnitConstant.getNumBer formats the plan size for the plan's unit before it is shown.
        setText(planSizeView.editText, UnitConstant.getNumBer(result.getUnits(), result.getProgramNo()));
        // A quantity of 0 or less leaves the send-car field as applySendCarUnit left it.
        if (result.getFreightVolume() > 0) {
            sendCarFreightView.setText("" + result.getFreightVolume());
            setText(sendCarUnitView, result.getUnits());
        }
        String units = result.getUnits();
        setText(freightUnitView, units);
        planRequest.setUnits(units);
        selectUnitPosition(units);
        // Zero prices are shown as empty fields, and confirm parses the empty text back.
        if (planRequest.getCargoPrice() == 0.0) {
            setText(goodPriceView.editText, "");
        } else {
            setText(goodPriceView.editText, NumberUtils.getFourFloatData(planRequest.getCargoPrice()));
        }
        if (planRequest.getCostPrice() == 0.0) {
            setText(costPriceView.editText, "");
        } else {
            setText(costPriceView.editText, NumberUtils.getFourFloatData(planRequest.getCostPrice()));
        }
        // The dates are copied only when positive, so an unset date leaves the field empty.
        if (result.getProgramStartDate() > 0L) {
            planRequest.setProgramStartDate(result.getProgramStartDate());
            setText(startTimeView.choiceTv, DateTimeUtils.formatDateTime(result.getProgramStartDate(), "yyyy-MM-dd HH:mm:ss"));
        }
        if (result.getProgramEndDate() > 0L) {
            planRequest.setProgramEndDate(result.getProgramEndDate());
            setText(endTimeView.choiceTv, DateTimeUtils.formatDateTime(result.getProgramEndDate(), "yyyy-MM-dd HH:mm:ss"));
        }
        // The goods and packaging objects are rebuilt from the plan so that confirm sends the same
        // code and id even if the user never opens their pickers.
        productCode = new ProductCode();
        productCode.setCode(result.getModelType());
        productCode.setContent(result.getModelTypeValue());
        packagedFormDict = new UserDictionarie("packageStyle", result.getPackagedFormValue());
        packagedFormDict.setId(result.getPackagedForm());
    }

    /**
     * 由方案信息生成线路信息
     */
    private void buildContractWay(ProgramListBean result) {
        // Rebuilds a line from the plan's own fields. Its id is the plan's line id, and
        // renderContractWay uses that id to decide whether the fields are locked.
        contractWay = new ContractWayBean();
        contractWay.setCostPrice(result.getCostPrice());
        contractWay.setLineName(result.getLineName());
        contractWay.setId(result.getLineId());
        contractWay.setIncomePrice(result.getIncomePrice());
        contractWay.setValuePrice(result.getCargoPrice());
        contractWay.setUnitPrice(result.getUnitPrice());
        contractWay.setArrivalPoint(result.getArrivalCity());
        contractWay.setDeparturePoint(result.getDepartureCity());
        contractWay.setCargoName(result.getModelTypeValue());
        contractWay.setModelType(result.getModelType());
    }

    /**
     * 清空吨差信息
     */
    private void clearPoundInfo() {
        // Resets every pound field, with poundKey set to 0, so that renderPoundInfo shows the
        // prompt text. The send-car quantity in the request is cleared as well.
        planRequest.setUpType(null);
        planRequest.setPoundValue(null);
        planRequest.setPoundKey(0);
        planRequest.setDownLevel(null);
        planRequest.setIsDeductPound(null);
        planRequest.setPoundLesser(null);
        planRequest.setFreightVolume(null);
        planRequest.setUpLevel(null);
        renderPoundInfo();
    }

    /**
     * 地址信息初始化
     */
    private void renderAddressInfo(ProgramListBean result) {
        // Fills the plan name, cities and addresses, and rebuilds both address objects with the
        // plan's ids and warning flags, since confirm reads them from these objects.
        setText(planNameView.editText, result.getProgramName());
        startCityButton.initCity(result.getDepartureCity());
        setText(loadingAddressView.choiceTv, result.getLoadAddressValue());
        endCityButton.initCity(result.getArrivalCity());
        setText(dischargeAddressView.choiceTv, result.getArrivalAddressValue());
        loadAddressDict = new UserDictionarie("factoryName", result.getLoadAddressValue());
        loadAddressDict.setArrivalAddressWarn(result.getArrivalAddressWarn());
        loadAddressDict.setLoadAddressWarn(result.getLoadAddressWarn());
        loadAddressDict.setId(result.getLoadAddress());

        dischargeAddressDict = new UserDictionarie("factoryName", result.getArrivalAddressValue());
        dischargeAddressDict.setArrivalAddressWarn(result.getArrivalAddressWarn());
        dischargeAddressDict.setLoadAddressWarn(result.getLoadAddressWarn());
        dischargeAddressDict.setId(result.getArrivalAddress());

        //计划联系人
        PlanUtil.setPlanContact(planContactView, result);
        //吨差
        renderPoundInfo();

        //吨位计算类型
        poundCalcType = result.getPoundCalcType();
        // This shows the plan's own text for its pound calculation type; choicePoundCalcType shows
        // one of its two fixed labels instead.
        poundCalcTypeView.setText(result.getPoundCalcTypeText());
    }

    /**
     * A positive poundKey means pound settings exist, and their text is built by PlanHolder from
     * the unit, the key and the value. Otherwise a prompt is shown.
     */
    private void renderPoundInfo() {
        poundDiffView.setSingleLine(false);
        if (planRequest.getPoundKey() > 0) {
            poundDiffView.setText(PlanHolder.getPoundInfoText(unit, planRequest.getPoundKey(), planRequest.getPoundValue()));
        } else {
            poundDiffView.setText("请设置磅差信息");
        }
    }

    /**
     * 根据规格单位设置派车数量输入
     */
    private void applySendCarUnit(String unit) {
        // Clears and re-enables the quantity field, then sets digit-only filters by unit: five
        // digits for 件, 箱, 台 and 趟, four for 方, 吨 and 立方米. For 车 the field is fixed at 1 and
        // locked. Any other unit keeps the previous filters.
        sendCarUnitView.setText(unit);
        sendCarFreightView.setText("");
        sendCarFreightView.setEditorEnable(true);
        switch (unit) {
            case "件":
                sendCarFreightView.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(5),
                        new RegexInputFilter("^\\d+$", true)});
                break;
            case "箱":
                sendCarFreightView.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(5),
                        new RegexInputFilter("^\\d+$", true)});
                break;
            case "方":
                sendCarFreightView.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(4),
                        new RegexInputFilter("^\\d+$", true)});
                break;
            case "台":
                sendCarFreightView.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(5),
                        new RegexInputFilter("^\\d+$", true)});
                break;
            case "车":
                sendCarFreightView.setEditorEnable(false);
                sendCarFreightView.setText("1");
                break;
            case "趟":
                sendCarFreightView.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(5),
                        new RegexInputFilter("^\\d+$", true)});
                break;
            case "吨":
                sendCarFreightView.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(4),
                        new RegexInputFilter("^\\d+$", true)});
                break;
            case "立方米":
                sendCarFreightView.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(4),
                        new RegexInputFilter("^\\d+$", true)});
                break;
        }
    }

    /**
     * 线路初始化
     */
    private void renderContractWay(ContractWayBean way) {
        // An empty line name is shown as 无线路.
        String name = way.getLineName();
        if (TextUtils.isEmpty(name)) {
            wayNameView.setText("无线路");
        } else {
            wayNameView.setText(name);
        }
        // A positive id means a real line. The watcher is detached before the prices are written,
        // so the line's income price is not replaced by a computed one. The fields are then
        // locked, except that freight stays editable when the plan's tax rate is 0.
        if (way.getId() > 0) {
            freightView.editText.removeTextChangedListener(freightWatcher);
            startCityButton.setText(way.getDeparturePoint());
            endCityButton.setText(way.getArrivalPoint());
            goodPriceView.setText(NumberUtils.getFourFloatData(way.getValuePrice()));
            // This reads contractWay rather than way; both callers in this file pass contractWay.
            costPriceView.editText.setText(NumberUtils.subZeroAndDot(contractWay.getCostPrice() + ""));
            incomePriceView.editText.setText(NumberUtils.subZeroAndDot(contractWay.getIncomePrice() + ""));
            String unitprice = NumberUtils.getFourFloatData(way.getUnitPrice());
            freightView.setText(unitprice);
            goodNameView.setText(way.getCargoName());

            productCode = new ProductCode();
            productCode.setCode(way.getModelType());
            productCode.setContent(way.getCargoName());
            setWayFieldsEnabled(false);
            if (null != programBean && programBean.getTaxRate() == 0) {
                freightView.setEditorEnable(true);
            }
        } else {
            // Removing before adding keeps the watcher registered only once. It then runs once so
            // that the income price matches the current freight and tax rate.
            setWayFieldsEnabled(true);
            freightView.editText.removeTextChangedListener(freightWatcher);
            freightView.editText.addTextChangedListener(freightWatcher);
            freightWatcher.afterTextChanged(freightView.editText.getText());
        }
    }

    /**
     * Passing true makes the line-controlled fields editable and false locks them. showStart is
     * called on the three price fields either way.
     */
    private void setWayFieldsEnabled(boolean isFree) {
        startCityButton.setEnabled(isFree);
        endCityButton.setEnabled(isFree);
        goodPriceView.setEnabled(isFree);
        costPriceView.setEnabled(isFree);
        freightView.setEnabled(isFree);
        goodNameView.setEnabled(isFree);
        goodPriceView.showStart();
        costPriceView.showStart();
        freightView.showStart();
    }

    /**
     * Maps a unit to its button index: 吨 0, 件 1, 台 2, 方 3, 车 4, 趟 5, 立方米 6, 箱 7. Any other unit
     * selects nothing.
     */
    private void selectUnitPosition(String unit) {
        switch (unit) {
            case "件":
                goodUnitView.choicePosition(1);
                break;
            case "吨":
                goodUnitView.choicePosition(0);
                break;
            case "台":
                goodUnitView.choicePosition(2);
                break;
            case "方":
                goodUnitView.choicePosition(3);
                break;
            case "趟":
                goodUnitView.choicePosition(5);
                break;
            case "车":
                goodUnitView.choicePosition(4);
                break;
            case "立方米":
                goodUnitView.choicePosition(6);
                break;
            case "箱":
                goodUnitView.choicePosition(7);
        }
    }

    /**
     * Uses address coordinates only when both addresses exist and both pairs pass
     * isValidMapLatLng; otherwise it falls back to the city names. Both outcomes post a message,
     * and a failure or null result becomes 0公里, so mHandler always goes on to send the update.
     */
    private void requestMileage(String startCity, String endCity) {
        ResponseListener<String> listener = new ResponseListener<String>() {

            @Override
            public void onResponse(String result) {
                android.os.Message msg = new android.os.Message();
                msg.obj = StringUtils.makeNotNullString(result, "0公里");
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(String errCode, String msg) {
                android.os.Message m = new android.os.Message();
                m.obj = "0公里";
                mHandler.sendMessage(m);
            }
        };
        if (loadAddressDict != null && dischargeAddressDict != null
                && LatLngUtil.isValidMapLatLng(loadAddressDict.getCenterLat(), loadAddressDict.getCenterLng())
                && LatLngUtil.isValidMapLatLng(dischargeAddressDict.getCenterLat(), dischargeAddressDict.getCenterLng())) {
            GeocoderService.getMileageByMapLatLng(new MapLatLng(loadAddressDict.getCenterLat(), loadAddressDict.getCenterLng()),
                    new MapLatLng(dischargeAddressDict.getCenterLat(), dischargeAddressDict.getCenterLng()), listener);
        } else {
            GeocoderService.getMileageByCity(startCity, endCity, listener);
        }
    }

    /**
     * 点击选择吨差计算类型
     */
    @OnClickEvent("choicePoundCalcType")
    public void choicePoundCalcType(View v){
        List<String> list = new ArrayList<>();
        list.add("以销售单价计算");
        list.add("以成本单价计算");
        new ItemSelectDialog<String>(this, list, true, new ItemSelectDialog.OnItemSelectListener<String>() {
            @Override
            public void onSelect(String item) {
                poundCalcTypeView.setText(item);
                if("以销售单价计算".equals(item)){
                    poundCalcType = 0;
                }else{
                    poundCalcType = 1;
                }
            }
        }).show();
    }

}
