/*
 * Shows one shipping plan, read-only, and offers the actions allowed on it. The plan from the
 * intent extra supplies the project and plan ids. getData fetches the project config and then the
 * plan detail from the server. The response replaces plan and is drawn by renderPlan. That method
 * picks the transfer-only layout or the full layout from the material type, then sets the
 * close/delete button from plan and project status and account ids. Clicks read the same plan
 * field to delete or close the plan, open the QR, relation, contact or control-config screens, and
 * reload after a RESULT_OK return.
 */
package com.belvaro.shipper.ui.project.plan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ProjectConfig;
import com.belvaro.shipper.entity.ProjectDetailData;
import com.belvaro.shipper.service.api.IConfigService;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.project.holder.PlanInfoHolder;
import com.belvaro.shipper.ui.project.plan.controls.PcConfigActivity;
import com.belvaro.shipper.ui.project.plan.util.PlanUtil;
import com.belvaro.shipper.ui.project.plan.view.poundviews.ShowBoundDiffentView;
import com.belvaro.shipper.utils.FunctionUtils;
import com.belvaro.shipper.utils.ProjectUtils;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Plan detail screen; view fields are bound by ViewInjector from the resource names in their
 * annotations.
 */
public class PlanDetailActivity extends BaseTitleActivity
{
    @ViewResource("lable")
    public TextView                lable;
    @ViewResource("lay")
    public LinearLayout            lay;
    @ViewResource("planLin")
    public LinearLayout            planLin;                  // 发货表单（货物信息）

    @ViewResource("planOtherLin")
    public LinearLayout            planOtherLin;             // 金额明细(价格，费用等信息，)

    @ViewResource("planCountLin")
    public LinearLayout            planCountLin;             // 发货统计(完成,未完成,数量等信息，)

    @ViewResource("planTsf")
    public LinearLayout            planTsf;                  // 调拨 item

    @ViewResource("product_type_tsf")
    public TextView                product_type_tsf;         // 物资类型

    @ViewResource("price_tsf")
    public TextView                price_tsf;                // 物资运费

    @ViewResource("wayName")
    public TextView                wayName;                  // 线路名称

    @ViewResource("showBoundDiffentView")
    public ShowBoundDiffentView    poundView;

    @ViewResource("messageSwitch")
    public TextView   messageSwitch;

    @ViewResource("messageSwitchLay")
    public View       messageSwitchLay;

    @ViewResource("sendCarFreight")
    public TextView   sendCarFreight;

    @ViewResource("choicePlaneContact")
    public ChoiceTextItemView choicePlanContact;              // 计划联系人

    @ViewResource("qrCodeImage")
    public ImageView          qrCodeImage;

    @ViewResource("closeOrDeleteTv")
    public ChoiceTextItemView closeOrDeleteTv;                // 关闭或者删除

    @ViewResource("ralationPlan")
    public ChoiceTextItemView ralationPlan;                   // 关联计划

    /**
     * Filled inside the getData request chain before the plan detail arrives; only its SMS flag is
     * read here.
     */
    public ProjectConfig      projectConfig;

    @ViewResource("tv_title")
    public TextView           tv_title;

    @ViewResource("et_planName")
    public TextView           et_planName;                    // 计划名称

    @ViewResource("tv_department_city")
    public TextView           trade_city;

    @ViewResource("tv_department_address")
    public TextView           department_address;             // 发货地

    @ViewResource("tv_arrive_city")
    public TextView           arrive_city;                    // 收货城市

    @ViewResource("tv_arrive_address")
    public TextView           arrive_address;                 // 收货地址

    @ViewResource("et_plan_title")
    public TextView           et_plan_title;                  // 货品名称

    @ViewResource("et_plan_label")
    public TextView           et_plan_lable;                  // 货品标签

    @ViewResource("et_plan_count")
    public TextView           et_plan_count;                  // 计划数量

    @ViewResource("driverFill")
    public ToggleButton       driverFill;                     // 司机填装

    @ViewResource("et_plan_Time_start")
    public TextView           et_plan_Time_start;             // 计划开始时间

    @ViewResource("et_plan_Time_end")
    public TextView           et_plan_Time_end;               // 计划结束时间

    @ViewResource("et_car_length")
    public TextView           et_car_length;                  // 车长

    @ViewResource("et_car_type")
    public TextView           et_car_type;                    // 车型

    @ViewResource("et_unit_price")
    public TextView           et_unit_price;                  // 单价

    @ViewResource("et_cargo_desc")
    public TextView           et_cargo_desc;                  // 描述

    @ViewResource("taxRateTv")
    public TextView           taxRateTv;                      // 增值税率

    @ViewResource("tv_cargo_price_cost")
    public TextView           tv_cargo_price_cost;            // 成本价

    @ViewResource("incomePriceTv")
    public TextView           incomePriceTv;                  // 收入价

    @ViewResource("et_plan_send_count")
    public TextView           et_plan_send_count;             // 已发数

    @ViewResource("et_plan_remain_count")
    public TextView           et_plan_remain_count;           // 剩余数

    @ViewResource("et_plan_send_car_count")
    public TextView           et_plan_send_car_count;         // 车辆

    @ViewResource("tv_packagedForm")
    public TextView           tv_packagedForm;                // 包装形式

    @ViewResource("tv_cargo_price")
    public TextView           tv_cargo_price;                 // 货品单价

    @ViewResource("tv_plan_send_count_hint")
    public TextView           tv_plan_send_count_hint;        // 已发数量

    @ViewResource("tv_plan_remain_count_hint")
    public TextView           tv_plan_remain_count_hint;      // 剩余数量

    /**
     * Starts as the intent extra "KV_1" and is replaced by each successful detail response; every
     * click handler reads the current value.
     */
    public ProgramListBean    plan               = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are injected before getData so that renderPlan, which runs when the response
        // arrives, finds them bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_project_plan);
        ViewInjector.inject(this);
        showNormTitleBar("计划详情");
        getData();
    }

    /**
     * Chains two calls: flatMap starts the plan-detail request only after the project config
     * arrives. So projectConfig is already set when handleResultOkResp runs. Needs plan to hold at
     * least the project and plan ids.
     */
    private void getData() {
        HttpClient.sendRequest(this, new HttpServicesHolder<IProjectService, EntityResp<ProgramListBean>>() {

            @Override
            public Observable<EntityResp<ProgramListBean>> getHttpObservable(
                    final IProjectService IProjectService) {
                return HttpClient
                        .getRetrofitInstanse()
                        .create(IConfigService.class)
                        .getProjectConfig(plan.getProjectId())
                        .flatMap(
                                new Function<ProjectConfig, Observable<EntityResp<ProgramListBean>>>() {
                                    @Override
                                    public Observable<EntityResp<ProgramListBean>> apply(
                                            ProjectConfig o) throws Exception {
                                        // Stored as a side effect so the result handler can check
                                        // the SMS flag without a second request.
                                        projectConfig = o;
                                        return IProjectService.getProjectPlanDetail(
                                                getAppFromActivity(PlanDetailActivity.this).getUserId_2(), plan.getId());
                                    }
                                });
            }
        }, new BaseHttpObserver<EntityResp<ProgramListBean>>() {

            @Override
            public void handleResultOkResp(EntityResp<ProgramListBean> t) {
                // Replaced before rendering because setManageConfigButton reads the field, not the
                // bean passed to renderPlan.
                plan = t.getData();
                // This only ever shows the SMS row; a later reload with SMS off leaves it as it
                // was.
                if (projectConfig != null && projectConfig.isSmsOpen()) {
                    ViewUtil.setVisibility(getMessageSwitchLayout(PlanDetailActivity.this), View.VISIBLE);
                }
                showPlanDetail(PlanDetailActivity.this, t.getData());
            }
        });
    }

    @OnClickEvent("btn_back")
    public void onBackClicked(View v) {

        // A click that RepeatClickUtils reports as a repeat is dropped, so one tap cannot trigger
        // the back event twice.
        if (RepeatClickUtils.check()) {
            return;
        }
        onBackEvent();
    }

    @OnClickEvent("ralationPlan")
    public void ralationPlan(View v) {
        Intent i = new Intent();
        i.setClass(getActivity(), RelationPlanActivity.class);
        // Hands over the plan as last loaded, which may be the server copy rather than the intent
        // extra.
        i.putExtra("data", plan);
        startActivity(i);

    }

    @Override
    public void getIntentParamter(Intent intent) {
        // Reads the plan passed by the caller; getData needs its project id and plan id.
        plan = (ProgramListBean) intent.getSerializableExtra("KV_1");

    }

    @Override
    public boolean checkExtraData() {
        // With no plan extra this reports true at once; otherwise the base class makes the
        // decision.
        if (plan == null) {
            return true;
        }
        return super.checkExtraData();
    }

    /**
     * Static entry point used from the request callback; it only forwards to renderPlan.
     */
    public static void showPlanDetail(PlanDetailActivity activity, ProgramListBean bean) {
        activity.renderPlan(bean);
    }

    /**
     * Draws the whole screen from one bean. The order matters: the title-bar button and basic info
     * come first, then the layout for the material type, and the close/delete button last.
     */
    private void renderPlan(final ProgramListBean bean) {
        if (PlanInfoHolder.planIsNewOrRuning(bean)) {
            ralationPlan.setVisibility(View.VISIBLE);
        } else {
            ralationPlan.setVisibility(View.GONE);
        }
        choicePlanContact.setSingleLine(false);
        // A missing or invalid unit falls back to "吨", and that unit feeds every price and count
        // suffix below.
        String units = CommonUtils.isStringValid(bean.getUnits()) ? bean.getUnits() : "吨";

        setManageConfigButton();

        showPlanBasicInfo(bean);

        // 线路
        String lineName = bean.getLineName();
        if (TextUtils.isEmpty(lineName)) {
            wayName.setText("无线路");
        } else {
            wayName.setText(bean.getLineName());
        }

        // Material type 2 shows only the transfer block with type and freight. The goods, price,
        // count and pound sections are hidden.
        if (bean.getMaterialType() == 2) {
            setVisibility(planTsf, View.VISIBLE);
            setVisibility(planLin, View.GONE);
            setVisibility(planCountLin, View.GONE);
            setVisibility(planOtherLin, View.GONE);
            setVisibility(poundView, View.GONE);
            product_type_tsf.setText(bean.getModelTypeValue());

            String unitPrice = NumberUtils.getMoneyStringWith4(bean.getUnitPrice());
            // For example, a unit price of 35 with unit "吨" shows the formatted money string
            // followed by "元/吨".
            price_tsf.setText(unitPrice
                    + "元/" + units);
        }
        else {
            // A flag of exactly 1 reads "开启"; any other value reads "关闭".
            messageSwitch.setText(bean.getMessageSwitch() == 1 ? "开启" : "关闭");

            setVisibility(planTsf, View.GONE);
            setVisibility(poundView, View.VISIBLE);

            // The pound view shows its own data and calculation type from the same bean, with the
            // content aligned to the right.
            poundView.showView(bean);
            poundView.showPoundCalcType(bean);
            poundView.setPoundCalcTypeContentGravityRight();

            showPlanInfoView(bean);

            showPlanPriceInfo(bean, units);

            showCountInfoView(bean, units);
        }

        updateCloseOrDeleteButton(bean);
    }

    /**
     * Fills name, addresses, cities, contact and QR icon. Blank addresses hide their view and
     * non-blank ones are shown with their text. Blank cities hide their view, and otherwise the
     * city view's visibility is left unchanged.
     */
    private void showPlanBasicInfo(ProgramListBean bean) {
        if (bean == null) {
            return;
        }

        setText(et_planName, bean.getProgramName());

        // 发货地址
        if (StringUtils.isNotBlank(bean.getLoadAddressValue())) {
            setVisibility(department_address, View.VISIBLE);
            // The empty suffix sends this through the plain three-argument setText, so it gets no
            // colour span.
            setText(department_address, bean.getLoadAddressValue(), "");
        } else {
            setVisibility(department_address, View.GONE);
        }
        //发货地 city
        if (StringUtils.isNotBlank(bean.getDepartureCity())) {
            setText(trade_city, bean.getDepartureCity());
        } else {
            setVisibility(trade_city, View.GONE);
        }

        if (StringUtils.isNotBlank(bean.getArrivalAddressValue())) {
            setVisibility(arrive_address, View.VISIBLE);
            setText(arrive_address, bean.getArrivalAddressValue(), "");
        } else {
            setVisibility(arrive_address, View.GONE);
        }

        if(StringUtils.isNotBlank(bean.getArrivalCity())) {
            setText(arrive_city, bean.getArrivalCity());
        }else {
            setVisibility(arrive_city, View.GONE);
        }

        // 计划联系人
        PlanUtil.setPlanContact(choicePlanContact, bean);

        // The QR icon is only ever made visible here, for plans marked scanQR == 1 that are not
        // status 3; nothing in this method hides it.
        if (bean.getScanQR() == 1 && bean.getProgramStatus() != 3) {
            qrCodeImage.setVisibility(View.VISIBLE);
        }

        switch (bean.getProgramStatus()) { // 新计划=1、执行中=2、已完成=3、已关闭=4
            case 2:
                break;
            case 3:
                break;
            default:
                break;
        }
    }

    /**
     * Writes sent, remaining and vehicle counts. The labels embed the unit, for example "已发吨数" for
     * "吨".
     */
    public void showCountInfoView(ProgramListBean bean, String units) {
        // 已发数量、剩余数量
        setText(tv_plan_send_count_hint, "已发" + units + "数");
        setText(tv_plan_remain_count_hint, "剩余" + units + "数");

        // Weight and volume units keep fractions. Any other unit is truncated toward zero, so a
        // total of 12.7 becomes 12.
        if ("吨".equals(units) || "方".equals(units) || "立方米".equals(units)) {
            setText(et_plan_send_count, NumberUtils.subZeroAndDot("" + bean.getTotalCargo()),
                    units);
        }
        else {
            long v = (long) (bean.getTotalCargo());
            setText(et_plan_send_count, NumberUtils.subZeroAndDot("" + v),
                    units);
        }

        // Remaining is planned minus sent, clamped at zero. For example, a plan of 100 with 120
        // already sent shows 0, not -20.
        double remain = bean.getProgramNo() - bean.getTotalCargo();
        remain = (remain < 0 ? 0 : remain);
        setText(et_plan_remain_count, NumberUtils.subZeroAndDot("" + remain), units);

        // Vehicle count goes through setCountText, so a negative count shows as "0辆".
        setCountText(et_plan_send_car_count, bean.getCountWaybillCar(), "辆");
    }

    /**
     * Fills the goods section. It works out the unit again with the same "吨" default as
     * renderPlan, so both methods always agree.
     */
    public void showPlanInfoView(ProgramListBean bean) {
        setText(et_plan_lable, bean.getModelTypeValue());
        setText(tv_packagedForm, bean.getPackagedFormValue());
        setText(tv_cargo_price, NumberUtils.getMoneyStringWith4(bean.getCargoPrice()), "元");
        String units =
                CommonUtils.isStringValid(bean.getUnits()) ? bean.getUnits() : "吨";

        if ("吨".equals(units)
                || "方".equals(units) || "立方米".equals(units)) {
            // Weight and volume quantities keep decimals. Other units are cast to long and go
            // through setCountText, so 8.9 shows as 8 and negatives as 0.
            setText(et_plan_count, NumberUtils.subZeroAndDot("" + bean.getProgramNo()), units);
        }
        else {
            long v = (long) (bean.getProgramNo());
            setCountText(et_plan_count, v, units);
        }

        // Only a flag of exactly 1 checks the toggle; any other value clears it.
        if (bean.getDriverFill() == 1) {
            driverFill.setChecked(true);
        }
        else {
            driverFill.setChecked(false);
        }

        // A freight volume of zero or less counts as unknown and shows the placeholder instead of
        // a number.
        if (bean.getFreightVolume() > 0) {
            sendCarFreight.setText(bean.getFreightVolume() + units);
        }
        else {
            sendCarFreight.setText("暂无信息");
        }

        // Times of zero or below count as unset. Positive values are formatted to second
        // precision.
        if (bean.getProgramStartDate() > 0) {
            setText(et_plan_Time_start,
                    DateTimeUtils.formatDateTime(bean.getProgramStartDate(), "yyyy-MM-dd HH:mm:ss"));
        }
        else {
            setText(et_plan_Time_start, "暂无信息");
        }

        if (bean.getProgramEndDate() > 0) {
            setText(et_plan_Time_end,
                    DateTimeUtils.formatDateTime(bean.getProgramEndDate(), "yyyy-MM-dd HH:mm:ss"));
        }
        else {
            setText(et_plan_Time_end, "暂无信息");
        }
    }

    /**
     * Fills the vehicle and money rows. Unit and cost prices go through the four-place money
     * formatter, while income price and tax rate are joined as their raw values.
     */
    private void showPlanPriceInfo(ProgramListBean bean, String units) {
        setText(et_car_length, bean.getCarLength());
        setText(et_car_type, bean.getCarType());
        String unitPrice = NumberUtils.getMoneyStringWith4(bean.getUnitPrice());
        setText(et_unit_price, unitPrice + "元/" + units);
        setText(et_cargo_desc, bean.getCargoDesc());
        String costPrice = NumberUtils.getMoneyStringWith4(bean.getCostPrice());
        setText(tv_cargo_price_cost, costPrice + "元");
        setText(incomePriceTv, bean.getIncomePrice() + "元");
        setText(taxRateTv, bean.getTaxRate() + "%");
    }

    /**
     * Sets the label and visibility of the close/delete row. A closed project (status 3) always
     * hides it, before any plan status is checked.
     */
    private void updateCloseOrDeleteButton(ProgramListBean bean) {

        if (null == bean) {
            return;
        }
        // 是项目关闭，不能操作
        if (bean.getProjectStatus() == 3) {
            closeOrDeleteTv.setVisibility(View.GONE);
            return;
        }

        // Set red before the label so both delete and close read as destructive.
        closeOrDeleteTv.titleTv.setTextColor(getResources().getColor(R.color.red));
        switch (bean.getProgramStatus()) { // 新计划=1、执行中=2、已完成=3、已关闭=4
        case 1:// 删除
            closeOrDeleteTv.setTitleText("删除计划");
            // Only when the main account owns the plan's creator and the PLAN_MGMT function bit is
            // set. The project-status test here repeats the early return above and cannot fail at
            // this point.
            if (app.getMainAccountId() == bean.getCreateOwnerId() && FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.PLAN_MGMT)
                    && bean.getProjectStatus() != 3) {

                // A logged-in sub-account cannot act on a plan created by the main account itself.
                // For example, with main account 10, user 11 and creator 10, the row is hidden;
                // with creator 12 it is shown.
                if (app.getMainAccountId() != app.getUserId_2()) {
                    if (bean.getCreateUserId() == app.getMainAccountId()) {
                        closeOrDeleteTv.setVisibility(View.GONE);
                    }
                    else {
                        closeOrDeleteTv.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    closeOrDeleteTv.setVisibility(View.VISIBLE);
                }
            }
            else {
                closeOrDeleteTv.setVisibility(View.GONE);
            }
            break;
        case 2:
        case 4:
            closeOrDeleteTv.setTitleText("关闭计划");
            // Same ownership and sub-account rules as for deleting, but offered for running and
            // closed plans.
            if (app.getMainAccountId() == bean.getCreateOwnerId() && FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.PLAN_MGMT)) {
                if (app.getMainAccountId() != app.getUserId_2()) {
                    if (bean.getCreateUserId() == app.getMainAccountId()) {
                        closeOrDeleteTv.setVisibility(View.GONE);
                    }
                    else {
                        closeOrDeleteTv.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    closeOrDeleteTv.setVisibility(View.VISIBLE);
                }

            }
            else {
                closeOrDeleteTv.setVisibility(View.GONE);
            }
            break;
        case 3:
            closeOrDeleteTv.setVisibility(View.GONE);
            break;
        // Unknown statuses leave the row's visibility as the layout or a previous render left it.
        default:
            break;
        }
    }

    @OnClickEvent("closeOrDeleteTv")
    public void closeOrDeleteTv(View v) {
        // Picks the action by the same status mapping that chose the button label in
        // updateCloseOrDeleteButton, so the tapped text matches what is done.
        switch (plan.getProgramStatus()) { // 新计划=1、执行中=2、已完成=3、已关闭=4
        case 1:// 删除计划
            PlanHolder.deletePlan(plan, this, app.getUserId_2());
            break;
        case 2:
        case 4:
            PlanHolder.closePlan(plan, this, app.getUserId_2());
            break;
        case 3:
            // 已完成 不操作
            break;
        default:
            break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any screen returning RESULT_OK triggers a full reload, whatever the request code; the QR
        // screen is started with request code 0.
        if (resultCode == Activity.RESULT_OK) {
            getData();
        }
    }

    /**
     * Invalid text is replaced by the placeholder "暂无信息" and coloured with font_time. Valid text
     * gets font_content. The span covers the whole string so the colour applies to every
     * character.
     */
    @Override
    public void setText(TextView tv, String text) {
        int colorRes;
        if (CommonUtils.isStringInvalid(text)) {
            text = "暂无信息";
            colorRes = R.color.font_time;
        } else {
            colorRes = R.color.font_content;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(colorRes)), 0, spannable.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannable);
    }

    private void setText(TextView tv, String text, String suffix) {
        // The suffix is added only to valid text. So "12" with "元" gives "12元", while an invalid
        // value shows the placeholder alone. No colour span is set here.
        tv.setText(CommonUtils.isStringInvalid(text) ? "暂无信息" : text + suffix);
    }

    /**
     * Static accessor used from the request chain to read the user id from this activity's
     * application object.
     */
    public static CommonBaseApplication getAppFromActivity(PlanDetailActivity activity) {
        return activity.app;
    }

    /**
     * A loading dialog covers the project-detail request. On success the plan and the project
     * detail are handed to PcConfigActivity. On error the dialog is dismissed and nothing opens.
     */
    private void openProjectConfig() {
        showLoadingDialog();
        ProjectUtils.getProjectDetail(this, app.getUserId_2(),
                plan.getProjectId(), new ResponseListener<ProjectDetailData>() {

                    @Override
                    public void onResponse(ProjectDetailData response) {
                        dismissLoadingDialog();
                        Intent it = new Intent();
                        it.putExtra("data", plan);
                        it.putExtra("projectDetail", response);
                        it.setClass(PlanDetailActivity.this, PcConfigActivity.class);
                        startActivity(it);
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        dismissLoadingDialog();
                    }
                });
    }

    @OnClickEvent("qrCodeImage")
    public void showQrCodeActivity(View v) {
        Intent i = new Intent();
        i.setClass(this, PlanQrCodeActivity.class);
        i.putExtra("data", plan);
        // Started for a result so that a RESULT_OK return reloads the plan through
        // onActivityResult.
        startActivityForResult(i, 0);
    }

    @OnClickEvent("choicePlaneContact")
    public void changePlaneContact(View v) {
        // Passes the current contact id with the plan and project ids so the picker can edit this
        // plan's contact.
        ChoicePlanContactActivity.startEdiPlanContact(this, plan.getContacterId(), plan.getId(),
                plan.getProjectId(), 0);
    }

    /**
     * Appends the suffix to the decimal count, using "0" for any negative value; for example, -3
     * with "辆" shows "0辆".
     */
    private void setCountText(TextView tv, long count, String suffix) {
        String v = String.valueOf(count);
        if (count < 0) {
            v = "0";
        }
        tv.setText(v + suffix);
    }

    /**
     * Adds the "管控配置" title button only when PlanUtil grants the management-config permission for
     * the current plan. It does nothing when plan is null.
     */
    private void setManageConfigButton() {
        ProgramListBean bean = plan;
        if (null == bean) {
            return;
        }
        if (PlanUtil.hasMangerConfigPermission(app, bean)) {
            setTitleRightBtnText("管控配置").setRightBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openManageConfig(PlanDetailActivity.this);
                }
            });
        }
    }

    /**
     * Static accessor for the SMS switch row, used by the result handler.
     */
    public static View getMessageSwitchLayout(PlanDetailActivity activity) {
        return activity.messageSwitchLay;
    }

    /**
     * Static wrapper that opens project config through the activity's private method.
     */
    public static void openManageConfig(PlanDetailActivity activity) {
        activity.openProjectConfig();
    }
}
