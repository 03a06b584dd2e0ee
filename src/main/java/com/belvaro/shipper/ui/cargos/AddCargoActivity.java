/*
 * Screen for publishing a new cargo offer against a plan, or for editing the quantity and freight
 * of an existing waybill. The launching intent decides how it starts: a plan passed in, or
 * EDIT_MODE with a waybill, prefills the form and locks plan selection; otherwise the user picks a
 * plan in a selection screen whose result arrives in onActivityResult. The chosen plan or waybill
 * sets cargoUnit and the quantity input filter, and the shared request object carries the plan id.
 * On publish, input is copied into the request, validated, given the unit suffix and sent as a
 * create or an update. On success the cached waybill list is cleared, submitted is set, and the
 * screen either resets for another post or returns.
 */
package com.belvaro.shipper.ui.cargos;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.belvaro.common.cache.RunTimeCache;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.database.CacheUtils;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.waybill.Waybill;
import com.belvaro.common.filters.RegexConstant;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.ui.input.RegexResultFilter;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.SCreateGoodBean;
import com.belvaro.shipper.entity.SUpdateGoodBean;
import com.belvaro.shipper.request.PubcargoInfoRequest;
import com.belvaro.shipper.service.api.ICargoService;
import com.belvaro.shipper.ui.car.utils.SendCarUtil;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;
import com.belvaro.shipper.utils.CacheCleanerHelper;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

/**
 * 添加货源
 */
public class AddCargoActivity extends CommonAbstractBaseActivity {


    //每车货物数量
    @ViewResource("planNum")
    public EditText cargoNumInput;
    //运费
    @ViewResource("planPrice")
    public EditText freightInput;
    @ViewResource("planIsShowTBT")
    public ToggleButton planToggle;
    //确认发布
    @ViewResource("btn_with_bluecolor")
    public Button publishButton;
    /**
     * Kept equal to planToggle by the change listener and by setToggleChecked; starts true, the
     * same value clearForm restores.
     */
    public boolean toggleChecked = true;
    @ViewResource("planArrow")
    public ImageView arrowImage;
    //单位/车
    @ViewResource("planUnit")
    public TextView unitView;
    //运费显示单位
    @ViewResource("sp_cargo_freight_unit")
    public TextView freightUnitView;
    //包装形式
    @ViewResource("planBaoZhuangType")
    public TextView packagingView;

    /**
     * Plan chosen in the selection screen or passed in at launch; its id, route and unit feed the
     * request and the form. clearForm sets it back to null after a successful new post.
     */
    public ProgramListBean program;
    /**
     * Waybill being edited; its id addresses the update call in sendPublishRequest.
     */
    public Waybill waybill;
    public boolean editMode;

    //clean flag
    public boolean submitted = false;

    //货物单位
    public String cargoUnit;
    /**
     * Intent extra key for the plan, read both at launch and from the plan-selection result.
     */
    public static final String PROJECT_LINE = "Projectline";
    public static final String PLAN_DATA = "plan";

    @ViewResource("planName")
    public TextView planNameView;//计划名字
    @ViewResource("planStartCity")
    public TextView startCityView;//开始城市
    @ViewResource("planLoadAddress")
    public TextView loadAddressView;//装货地址
    @ViewResource("planEndCity")
    public TextView endCityView;//目的城市
    @ViewResource("planSendAddress")
    public TextView sendAddressView;//目的地址
    @ViewResource("planCargoType")
    public TextView cargoTypeView;//货物类型

    /**
     * for add
     */
    public PubcargoInfoRequest request;

    /**
     * Views must be injected before initData, which sets filters and text on them. setListener
     * runs after the form is filled, so toggle changes made while filling do not reach the
     * listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cargo);
        ViewInjector.inject(this);
        initData();
        initView();
        setListener();
    }


    private void initData() {
        // Default quantity pattern: one to nine digits with up to two decimals, e.g. 123456789.99.
        // applyCargoUnitFilter replaces it once a plan or waybill supplies a known unit.
        cargoNumInput.setFilters(new InputFilter[]{new RegexResultFilter(
                "^[\\d]{1,9}([.][\\d]{0,2})?$")});
        editMode = getIntent().getBooleanExtra("EDIT_MODE", false);
        request = new PubcargoInfoRequest();
        waybill = (Waybill) getIntent().getSerializableExtra("waybill");
        if (waybill != null) {
            // Initial unit is derived from the waybill's quantity text. In edit mode
            // fillFromWaybill later replaces it with NumberUtils.getChinese of the same text.
            cargoUnit = RegexConstant.NumberHelper.defaultUnitFrom(waybill.getCargoNum());
        }
        program = (ProgramListBean) getIntent().getSerializableExtra(AddCargoActivity.PROJECT_LINE);
        // A plan passed in takes priority over edit mode. Either way plan selection is disabled
        // and its arrow is hidden.
        if (program != null) {
            arrowImage.setVisibility(View.INVISIBLE);
            planNameView.setEnabled(false);
            fillFromProgram(this.program);
        } else if (editMode) { //修改货源
            arrowImage.setVisibility(View.INVISIBLE);
            planNameView.setEnabled(false);
            fillFromWaybill();

        }
    }

    private void initView() {
        freightInput.setFilters(RegexFilters.SInputFilter_number_72);

        TemplateTitleUtil.registerBackEnvent(this);
        TemplateTitleUtil.setButtonVisibility(this, View.GONE);
        // EDIT_MODE is read again here to pick the title and button text.
        editMode = getIntent().getBooleanExtra("EDIT_MODE", false);
        if (editMode) {
            TemplateTitleUtil.setTitle(this, "修改货源");
            setText(publishButton, "确认修改");
        } else {
            TemplateTitleUtil.setTitle(this, "发布货源");
            publishButton.setText("确认发布");
        }
    }

    private void setListener() {
        // Only keeps toggleChecked equal to the new state. Calling setChecked with the value the
        // button already has does not fire the listener again.
        planToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    planToggle.setChecked(true);
                    toggleChecked = true;
                } else {
                    planToggle.setChecked(false);
                    toggleChecked = false;
                }
            }
        });
    }


    /**
     * 校验表单并给货物数量加上单位
     */
    public void check(PubcargoInfoRequest request) throws Exception {
        // A plan id is required only when publishing; an edit is addressed by the waybill id
        // instead.
        if (!editMode && request.getProgramId() <= 0L) {
            throw new Exception("请选择计划");
        }

        double cargoNum;
        String numStr = request.getCargoNum();
        // An empty quantity counts as zero, so it fails the positive check for every listed unit.
        if (!TextUtils.isEmpty(numStr)) {
            cargoNum = DigitUtil.orgParseDouble(numStr);
        } else {
            cargoNum = 0;
        }

        // Units outside the listed ones, including 车 where the field is fixed at 1, pass without a
        // range check.
        switch (this.cargoUnit) {
            case "件":
            case "箱":
            case "趟":
            case "台":
                if (cargoNum <= 0) {
                    throw new Exception(SendCarUtil.getCountGoodSizeErrorMsg());
                }
                break;
            case "立方米":
            case "方":
                if (cargoNum <= 0) {
                    throw new Exception(SendCarUtil.getDunGoodSizeErrorMsg());
                }
                break;
            case "吨":
                if (cargoNum <= 0) {
                    throw new Exception(SendCarUtil.getDunGoodSizeErrorMsg());
                }
                break;

            default:
                break;
        }
        // The unit is appended only after validation, so 12 with unit 吨 is sent as "12吨"; an empty
        // unit falls back to 吨. fillRequestFields rewrites cargoNum from the input on every tap,
        // so the suffix is added once per attempt.
        if (!TextUtils.isEmpty(this.cargoUnit)) {
            request.setCargoNum(request.getCargoNum() + this.cargoUnit);
        } else {
            request.setCargoNum(request.getCargoNum() + "吨");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the form as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Result of PlanSelectActivity, started by onPlanClicked. The quantity is cleared
            // because the new plan may use a different unit, then the form is refilled from the
            // plan.
            case 101:
                this.program = (ProgramListBean) data
                        .getSerializableExtra(AddCargoActivity.PROJECT_LINE);
                this.cargoNumInput.setText("");
                fillFromProgram(this.program);
                break;

            // A waybill returned under the "Waybill" key; its program id goes into the request
            // before the form is refilled.
            case 112: { //货源
                if (data != null) {
                    this.waybill = (Waybill) data
                            .getSerializableExtra("Waybill");
                    if (this.waybill != null) {
                        request.setProgramId(this.waybill.getProgramId());
                    }
                    fillFromWaybill();
                }
            }
            break;
        }
    }


    @Override
    public void onBackEvent() {
        // Only after a successful post does closing report success: through RESULT_OK, the
        // ADD_CARGO_SUCCESS runtime cache entry and a broadcast.
        if (submitted) {
            setResult(RESULT_OK);
            RunTimeCache.instance.put("ADD_CARGO_SUCCESS", true);
            Intent intent = new Intent();
            sendBroadcast(intent);
        }
        super.onBackEvent();
    }

    /**
     * 选择计划
     */
    @OnClickEvent("planName")
    public void onPlanClicked(View v) {
        // Ignores taps that come too close together.
        if (RepeatClickUtils.check()) {
            return;
        }

        // Outside the task flow a stored project is required, because resolveProjectId then reads
        // the project from ProjectStore.
        if (!getIntent().hasExtra("from_task") && !ProjectStore.isStoredProject(getActivity())) {
            toast("请先选择项目");
            return;
        }
        Bundle bundle = new Bundle();
        // The current plan id, if there is one, is passed as ids, together with the project id as
        // parentId.
        if (this.program != null) {
            bundle.putLongArray("ids", new long[]{this.program.getId()});
        }
        bundle.putLong("parentId", resolveProjectId());
        UIHelper.startActivityForResult(this, 101, PlanSelectActivity.class, bundle);
    }

    private long resolveProjectId() {
        long parentId;
        // When launched from a task, the project id comes from the PROJECT_ID extra, or 0 if it is
        // absent; otherwise it comes from the stored project.
        if (getIntent().getBooleanExtra("from_task", false)) {
            parentId = getIntent().getLongExtra("PROJECT_ID", 0L);
        } else {
            parentId = ProjectStore.getProjectId(this);
        }
        return parentId;
    }


    /**
     * 确认发布按钮点击事件
     */
    @OnClickEvent("btn_with_bluecolor")
    public void onPublishCargo(View view) {
        // The order matters: fields are copied first, then check validates them and appends the
        // unit, then the request is sent. Any exception, including a validation message, is logged
        // and its message is shown in a dialog.
        if (RepeatClickUtils.check()) {
            return;
        }
        try {
            fillRequestFields(request);
            check(request);
            sendPublishRequest(request);
        } catch (Exception e) {
            LogUtil.d(Log.getStackTraceString(e));
            DialogUtils.showDefaultHintCustomDialog(AddCargoActivity.this, e.getMessage());
        }
    }

    /**
     * Restores the toggle to checked when the form is cleared.
     */
    private void checkToggle() {
        setToggleChecked(true);
    }


    private void fillFromWaybill() {
        if (this.waybill != null) {
            planNameView.setText(waybill.getProgramName());
            startCityView.setText(waybill.getDepartureCity());
            loadAddressView.setText(waybill.getDeparturePoint());
            endCityView.setText(waybill.getArrivalCity());
            sendAddressView.setText(waybill.getArrivalPoint());

            // The unit is taken from the waybill's stored quantity text, then used by check,
            // fillRequestFields and the input filter.
            String unit = NumberUtils.getChinese(waybill.getCargoNum());
            // The unit used by check and fillRequestFields now comes from the waybill.
            this.cargoUnit = unit;
            applyCargoUnitFilter(unit);
            // Unit 车 means one load per vehicle, so the quantity is fixed at 1 and the input is
            // locked. Other units are shown per vehicle and stay editable.
            if (unit.equals("车")) {
                unitView.setText("车");
                cargoNumInput.setText("1");
                cargoNumInput.setEnabled(false);
            } else {
                unitView.setText(unit + "/车");
                // The numeric part of the stored quantity, passed through subZeroAndDot, fills the
                // input.
                String cargo = NumberUtils.getStringToNum(waybill.getCargoNum());
                String newCargo = NumberUtils.subZeroAndDot(cargo);
                setText(cargoNumInput, newCargo);
                cargoNumInput.setEnabled(true);
            }
            ViewUtil.setText(freightUnitView, unit);
            setText(cargoTypeView, waybill.getCargoType());
            setText(packagingView, waybill.getPackagedForm());
            setText(freightInput, NumberUtils.getStringToNum(waybill.getFreight()));

            request.setProgramId(waybill.getProgramId());
            // An isOpen of 1 maps to checked; any other value unchecks the toggle.
            setToggleChecked(waybill.getIsOpen() == 1);
        }

    }


    /**
     * Resets the screen after a successful new post. It uses a fresh request and clears program,
     * so the next post starts without a plan id.
     */
    private void clearForm() {
        this.cargoNumInput.setText("");
        this.freightInput.setText("");
        this.planNameView.setText("");
        this.startCityView.setText("");
        this.loadAddressView.setText("");
        this.endCityView.setText("");
        this.sendAddressView.setText("");
        this.cargoTypeView.setText("");
        this.packagingView.setText("");
        checkToggle();
        this.request = new PubcargoInfoRequest();
        this.program = null;
    }

    private void fillRequestFields(PubcargoInfoRequest request) {
        // The quantity is copied as typed; check appends the unit later.
        request.setCargoNum(this.cargoNumInput.getText().toString());
        String freight = this.freightInput.getText().toString();
        // An empty freight is sent as 面议. Otherwise it is the value plus 元/ and the unit, e.g. 200
        // with unit 吨 gives "200元/吨".
        if (TextUtils.isEmpty(freight)) {
            request.setFreight("面议");
        } else {
            request.setFreight(freight + "元/" + cargoUnit);
        }
    }

    /**
     * Sets both the field and the button so the two stay consistent even when the listener does
     * not fire.
     */
    private void setToggleChecked(Boolean checked) {
        toggleChecked = checked;
        planToggle.setChecked(checked);
    }

    private void fillFromProgram(ProgramListBean program) {

        if (program != null) {
            // The plan id and freight department go into the request. Route fields are copied both
            // into the request and into the views.
            request.setProgramId(program.getId());
            request.setFreightDeptId(program.getFreightDeptId());
            String unit = program.getUnits();
            // Same 车 rule as for a waybill. For other units the existing quantity text is kept;
            // the 101 result clears it first.
            if (unit.equals("车")) {
                unitView.setText("车");
                cargoNumInput.setText("1");
                cargoNumInput.setEnabled(false);

            } else {
                unitView.setText(unit + "/车");
                cargoNumInput.setEnabled(true);
            }
            applyCargoUnitFilter(unit);
            ViewUtil.setText(freightUnitView, program.getUnits());
            request.setDepartureCity(program.getDepartureCity());
            request.setDeparturePoint(program.getLoadAddressValue());
            request.setArrivalCity(program.getArrivalCity());
            request.setArrivalPoint(program.getArrivalAddressValue());

            setText(packagingView, program.getPackagedFormValue());
            setText(startCityView, program.getDepartureCity());
            setText(loadAddressView, program.getLoadAddressValue());
            setText(endCityView, program.getArrivalCity());
            setText(sendAddressView, program.getArrivalAddressValue());
            planNameView.setText(program.getProgramName());
            // This unit is used by check and for the freight suffix.
            this.cargoUnit = program.getUnits();
            setText(cargoTypeView, program.getModelTypeValue());
        }

    }

    /**
     * Weight and volume units allow up to four integer digits and three decimals, e.g. 9999.999.
     * Count units allow digits only, at most five characters. Any other unit keeps the current
     * filter.
     */
    private void applyCargoUnitFilter(String unit) {
        switch (unit) {
            case "吨":
            case "立方米":
            case "方":
                cargoNumInput.setFilters(new InputFilter[]{new RegexResultFilter(
                        "^[\\d]{1,4}([.][\\d]{0,3})?$")});
                break;
            case "趟":
            case "箱":
            case "台":
            case "件":
                cargoNumInput.setFilters(new InputFilter[]{new RegexInputFilter("^\\d+$", true), new InputFilter.LengthFilter(5)});
                break;
            default:
                break;
        }
    }

    /**
     * 货主发布货源
     */
    private void sendPublishRequest(final PubcargoInfoRequest request) {
        // EDIT_MODE is read from the intent again. An update sends only quantity and freight for
        // the waybill's id; a create sends quantity, freight and the plan id.
        HttpClient.sendRequest(this, new HttpServicesHolder<ICargoService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(ICargoService service) {
                /**
                 * 货主修改货源
                 */
                if (getIntent().getBooleanExtra("EDIT_MODE", false)) {
                    SUpdateGoodBean updateGoodBean = new SUpdateGoodBean();
                    updateGoodBean.setCargoNum(request.getCargoNum());
                    updateGoodBean.setFreight(request.getFreight());
                    return service.updateWaybill(app.getUserId_2(), waybill.getId(), updateGoodBean);
                }
                //货主发布货源
                SCreateGoodBean createGoodBean = new SCreateGoodBean();
                createGoodBean.setFreight(request.getFreight());
                createGoodBean.setCargoNum(request.getCargoNum());
                createGoodBean.setPlanId(request.getProgramId());
                return service.sendAndFindVehicle(app.getUserId_2(), createGoodBean);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp resp) {
                // On success, this user's cached waybill list entries are removed from both the
                // cache store and the shared-preferences file.
                CacheUtils.removeAll(CacheCleanerHelper.getWaybillListCacheKey(app.getUserId_2()));
                SharePrefsFileUtils.removeAll(context, "com.belvaro.freightdept_95ce8a38a2f62aef6a044341ffced02c", CacheCleanerHelper.getWaybillListCacheKey(app.getUserId_2()));
                // Set before onBackEvent, which checks it to report success.
                submitted = true;
                if (getIntent().getBooleanExtra("EDIT_MODE", false)) {
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT)
                            .show();
                    onBackEvent();
                } else {
                    // A new post clears the form and keeps the screen open for the next one.
                    clearForm();
                    Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT)
                            .show();
                }
            }

        });


    }

}
