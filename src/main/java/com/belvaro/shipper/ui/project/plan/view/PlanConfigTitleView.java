/*
 * Renders the header of a sub-plan settings form. It holds a begin time and an end time picked
 * through dialogs, a cargo quantity field whose allowed input and unit label depend on the
 * program's unit, and a button that hands control to a listener. Callers must call init with a
 * ProgramListBean first; showView can then load saved times and a saved quantity. showView and the
 * pickers write times into one shared PlanConfigReq, and getPlanConfigReq adds the program id and
 * a quantity string with its unit to that same object before returning it.
 */
package com.belvaro.shipper.ui.project.plan.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.ui.input.RegexResultFilter;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.PlanConfigBean;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.request.PlanConfigReq;

import java.util.Date;

/**
 * 子计划设置标题区域
 */
public class PlanConfigTitleView extends LinearLayout {

    @ViewInject(R.id.tv_start_time)
    public TextView tv_start_time;
    @ViewInject(R.id.tv_end_time)
    public TextView tv_end_time;
    @ViewInject(R.id.et_plan_count)
    public EditText et_plan_count;
    @ViewInject(R.id.planName)
    public TextView planNameTv;
    @ViewInject(R.id.unit)
    public TextView unitTv;
    @ViewInject(R.id.r3)
    public View cargoNumView;
    @ViewInject(R.id.tv_transport)
    public TextView tv_transport;

    public ProgramListBean programListBean;
    /**
     * Begin time in milliseconds; zero or less means no time is set yet, so the picker opens at
     * the current time.
     */
    public long currentStartTime;
    public long currentEndTime;
    public OnChoicePlanListener listener;
    public Context context;
    /**
     * One request object shared by the time pickers, showView and getPlanConfigReq; each of them
     * changes it in place and none replaces it.
     */
    public PlanConfigReq planConfigReq = new PlanConfigReq();

    public PlanConfigTitleView(Context context) {
        super(context);
        initView(context);
    }

    public PlanConfigTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is inflated into this view before injection, so the ids that the annotated
        // fields refer to exist when FunnyView.inject runs.
        LayoutInflater.from(context).inflate(R.layout.view_plan_config_title, this);
        FunnyView.inject(this);
        setListener();
    }

    /**
     * 子计划初始化数据
     */
    private void initData(PlanConfigBean bean) {
        planConfigReq.setBeginTime(bean.getBeginTime());
        planConfigReq.setEndTime(bean.getEndTime());
    }

    private void setListener() {
        et_plan_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void hiddenCargoNumView() {
        cargoNumView.setVisibility(GONE);
    }

    public void init(ProgramListBean programListBean) {

        // Kept for getPlanConfigReq, which reads its unit and id, so init must run before that
        // call.
        this.programListBean = programListBean;
        String units = programListBean.getUnits();
        initPlanCountFilter(units);

        // The order matters: for "车" the filter from initPlanCountFilter is set first, then the
        // field is fixed at 1 and disabled. A freight volume above zero is written after this and
        // replaces the text in every unit case.
        if ("车".equals(units)) {
            unitTv.setText("车");
            et_plan_count.setText("1");
            et_plan_count.setEnabled(false);
        } else if ("车次".equals(units)) {
            unitTv.setText("吨/车");
        } else {
            unitTv.setText(units + "/车");
        }

        if (programListBean.getFreightVolume() > 0) {
            String countStr = programListBean.getFreightVolume() + "";
            et_plan_count.setText(NumberUtils.subZeroAndDot(countStr));
        }

    }

    private void initPlanCountFilter(String units) {
        // Switching on a String throws NullPointerException when units is null. Units not listed
        // here, "车次" among them, leave the field's current filters in place.
        switch (units) {
            case "吨":
                // This filter is applied to the resulting text: up to 4 integer digits and an
                // optional dot with up to 3 decimals, so "1234.567" is accepted and "12345" is
                // not.
                et_plan_count.setFilters(new InputFilter[]{new RegexResultFilter("^[\\d]{1,4}([.][\\d]{0,3})?$")});
                break;
            case "箱":
                // For count units only digits are accepted, with at most 5 characters in total.
                et_plan_count.setFilters(new InputFilter[]{new RegexInputFilter("^\\d+$", true), new InputFilter.LengthFilter(5)});
                break;
            case "件":
                et_plan_count.setFilters(new InputFilter[]{new RegexInputFilter("^\\d+$", true), new InputFilter.LengthFilter(5)});
                break;
            case "台":
                et_plan_count.setFilters(new InputFilter[]{new RegexInputFilter("^\\d+$", true), new InputFilter.LengthFilter(5)});
                break;
            case "趟":
                et_plan_count.setFilters(new InputFilter[]{new RegexInputFilter("^\\d+$", true), new InputFilter.LengthFilter(5)});
                break;
            case "立方米":
                et_plan_count.setFilters(new InputFilter[]{new RegexResultFilter("^[\\d]{1,4}([.][\\d]{0,3})?$")});
                break;
            case "方":
                et_plan_count.setFilters(new InputFilter[]{new RegexResultFilter("^[\\d]{1,4}([.][\\d]{0,3})?$")});
                break;
            case "车":
                et_plan_count.setFilters(new InputFilter[]{new RegexResultFilter("^\\d+$")});
                break;

        }
    }

    public void showView(PlanConfigBean bean) {
        this.currentStartTime = bean.getBeginTime();
        this.currentEndTime = bean.getEndTime();
        showTime(tv_start_time, currentStartTime);
        showTime(tv_end_time, currentEndTime);
        if (!TextUtils.isEmpty(bean.getCargoNum())) {
            et_plan_count.setText(NumberUtils.getStringToNum(bean.getCargoNum()));
        }
        // Copies the loaded times into the request, so getPlanConfigReq returns them even if the
        // user never opens a picker.
        initData(bean);
    }

    public void showPlanname(String name) {
        planNameTv.setText(name);
    }


    private void showTime(TextView tv_today, long t_onduty_time) {

        // A timestamp of zero or less leaves the existing text unchanged instead of showing a date
        // from the epoch.
        if (t_onduty_time > 0) {
            tv_today.setText(DateTimeUtils.formatDateTime(t_onduty_time, "yyyy-MM-dd HH:mm:ss"));
        }

    }

    @OnClick(R.id.tv_start_time)
    public void tv_start_time(View view) {
        // A true result means this tap counts as a repeat, so no second dialog opens.
        if (RepeatClickUtils.check()) {
            return;
        }

        // The date is built with an hour-only pattern, matching a picker that only asks for date
        // and hour.
        Date date = DateTimeUtils.parseTimeMillis2Date(System.currentTimeMillis(), "yyyy-MM-dd HH");
        if (currentStartTime > 0) {
            date = DateTimeUtils.parseTimeMillis2Date(currentStartTime, "yyyy-MM-dd HH");
        }

        DateYyyyMmDdHhMmSsPickerDialog dialog = new DateYyyyMmDdHhMmSsPickerDialog(context, date);
        //隐藏分秒
        dialog.getDateTimePicker().mMinuteSpinner.setVisibility(GONE);
        dialog.getDateTimePicker().mSecondSpinner.setVisibility(GONE);
        dialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                showTime(tv_start_time, date);
                // The field and the request are both updated, so the next time the picker opens it
                // starts at the chosen time.
                currentStartTime = date;
                planConfigReq.setBeginTime(currentStartTime);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.tv_end_time)
    public void tv_end_time(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }

        Date date = DateTimeUtils.parseTimeMillis2Date(System.currentTimeMillis(), "yyyy-MM-dd HH");

        if (currentEndTime > 0) {
            date = DateTimeUtils.parseTimeMillis2Date(currentEndTime, "yyyy-MM-dd HH");
        }

        DateYyyyMmDdHhMmSsPickerDialog dialog = new DateYyyyMmDdHhMmSsPickerDialog(context, date);
        //隐藏分秒
        dialog.getDateTimePicker().mMinuteSpinner.setVisibility(GONE);
        dialog.getDateTimePicker().mSecondSpinner.setVisibility(GONE);
        dialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                showTime(tv_end_time, date);
                // Nothing compares this value with the begin time; each picker sets its own value
                // on its own.
                currentEndTime = date;
                planConfigReq.setEndTime(currentEndTime);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.button2)
    public void toAddPlan(View view) {

        // The button does nothing until setOnChoicePlanListener has been called.
        if (listener != null) {
            listener.toChoicePlan();
        }
    }

    /**
     * 获取配置参数
     */
    public PlanConfigReq getPlanConfigReq() {

        String cargoNum = et_plan_count.getText().toString();
        String uintStr = programListBean.getUnits();

        planConfigReq.setProgramId(programListBean.getId());
        // The quantity is cleared on every call, so an empty field sends an empty value rather
        // than one from an earlier call.
        planConfigReq.setCargoNum("");
        if (TextUtils.isEmpty(cargoNum)) {
            return planConfigReq;
        }

        // "车次" quantities are sent in tons. For other units, UnitConstant.hasDecimal chooses
        // between a decimal number and a whole number.
        if ("车次".equals(uintStr)) {
            cargoNum = NumberUtils.subZeroAndDot(Double.parseDouble(cargoNum) + "") + "吨";
        } else {

            if (UnitConstant.hasDecimal(uintStr)) {
                cargoNum = NumberUtils.subZeroAndDot(Double.parseDouble(cargoNum) + "") + uintStr;
            } else {
                // Whole-number units go through Long.parseLong, which drops leading zeros: "007"
                // with unit "箱" gives "7箱".
                cargoNum = Long.parseLong(cargoNum) + uintStr;
            }
        }

        planConfigReq.setCargoNum(cargoNum);
        return planConfigReq;
    }

    public void setOnChoicePlanListener(OnChoicePlanListener listener) {
        this.listener = listener;
    }

    public interface OnChoicePlanListener {
        void toChoicePlan();
    }

    public void updateTransport(String tran) {
        tv_transport.setText(tran);
    }
}
