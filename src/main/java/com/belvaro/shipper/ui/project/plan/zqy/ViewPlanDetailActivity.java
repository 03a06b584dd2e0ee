/*
 * Shows one plan's details, picking a renderer from the plan's material type. The plan arrives as
 * a serializable intent extra. Type 1 gets ZQYDataRender, which draws straight from that extra.
 * Type 2 gets TSFDataRender, which asks the server for the full plan, stores the reply back into
 * planBean and binds it. That view adds contact, scan-code, waybill, QR-code, relation and
 * close/delete controls. Screens it launches can come back with a success result, which makes the
 * activity fetch and bind again. Both renderers share planBean and the two setText helpers at the
 * bottom of the activity.
 */
package com.belvaro.shipper.ui.project.plan.zqy;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RegularSectionActivity;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.common.BasicDataRender;
import com.belvaro.shipper.ui.project.holder.PlanInfoHolder;
import com.belvaro.shipper.ui.project.plan.ChoicePlanContactActivity;
import com.belvaro.shipper.ui.project.plan.PlanHolder;
import com.belvaro.shipper.ui.project.plan.PlanQrCodeActivity;
import com.belvaro.shipper.ui.project.plan.RelationPlanActivity;
import com.belvaro.shipper.ui.project.plan.util.PlanUtil;
import com.belvaro.shipper.utils.FunctionUtils;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.belvaro.shipper.widget.itemview.TextviewItemView;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

/**
 * Screen that loads a plan from its intent, builds the matching renderer, then lets that renderer
 * fill the body.
 */
public class ViewPlanDetailActivity extends RegularSectionActivity {

    /**
     * Null when the material type is neither 1 nor 2; the body is then left empty.
     */
    public BasicDataRender<ProgramListBean> dataRender;

    /**
     * Filled from the intent and replaced by the server copy after each successful TSF fetch, so
     * click handlers always act on the latest copy.
     */
    public ProgramListBean planBean = null;

    /**
     * Returns true at once when no plan was passed; otherwise the base class decides.
     */
    @Override
    public boolean checkExtraData() {
        return null == planBean || super.checkExtraData();
    }

    /**
     * Reads the plan from the activity's own intent under key "KV_1", not from the intent
     * argument.
     */
    @Override
    public void getIntentParamter(Intent intent) {
        planBean = (ProgramListBean) getIntent().getSerializableExtra("KV_1");
    }

    @Override
    public void onCreateContentTitle(ViewGroup contentTitle) {
        View titleRoot = ViewUtil.inflate(this, R.layout.frame_title_with_white_width_wrap_button, contentTitle);
        TemplateTitleUtil.setTitle(titleRoot, "计划详情");
        TemplateTitleUtil.registerBackEnvent(titleRoot, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackEvent();
            }
        });
    }

    /**
     * The renderer first inflates and binds its views into the body, then fills them from the plan
     * passed in.
     */
    @Override
    public void onCreateContentBody(ViewGroup contentBody) {
        if (null != dataRender) {
            dataRender.loadView(this, contentBody);
            dataRender.renderData(this, planBean);
        }
    }

    /**
     * Chooses the renderer from the material type. Any other value leaves dataRender null, so
     * onCreateContentBody draws nothing.
     */
    @Override
    public void onViewInstanceBegin() {
        if (planBean.getMaterialType() == 1) {
            dataRender = new ZQYDataRender();
        } else if (planBean.getMaterialType() == 2) {
            dataRender = new TSFDataRender();
        }
    }

    /**
     * Read-only view for material type 1, filled only from the plan already in hand, with no
     * network call.
     */
    class ZQYDataRender extends BasicDataRender<ProgramListBean> {
        @ViewResource("et_planName")
        public TextView planNameTv;
        @ViewResource("tv_department_city")
        public TextView departureCityTv;
        @ViewResource("tv_department_address")
        public TextView departureAddressTv;
        @ViewResource("tv_arrive_city")
        public TextView arriveCityTv;
        @ViewResource("tv_arrive_address")
        public TextView arriveAddressTv;
        @ViewResource("et_plan_label")
        public TextView planLabelTv;
        @ViewResource("et_plan_count")
        public TextView planCountTv;
        @ViewResource("et_plan_Time_start")
        public TextView startTimeTv;
        @ViewResource("et_plan_Time_end")
        public TextView endTimeTv;
        @ViewResource("ll_cargo_details")
        public RecyclerView cargoDetailsList;

        @Override
        public View provideView(Context context, ViewGroup container) {
            return View.inflate(context, R.layout.activity_view_zqy_plan_detail, container);
        }

        /**
         * The cargo list is bound from the activity's planBean before data is null-checked, so it
         * is filled even when data is null.
         */
        @Override
        public void renderData(Context mContext, ProgramListBean data) {
            cargoDetailsList.setLayoutManager(new LinearLayoutManager(mContext));
            cargoDetailsList.setAdapter(new CarInfoAdapter(mContext, planBean.getProgramCarcfgList()));
            if (null == data) {
                return;
            }

            ViewUtil.setText(planNameTv, data.getProgramName()); // 计划名称
            // Addresses are shown or hidden both ways; the city branches below only hide a view
            // and never make it visible again.
            if (StringUtils.isNotBlank(data.getLoadAddressValue())) {
                ViewUtil.setVisibility(departureAddressTv, View.VISIBLE);
                ViewUtil.setText(departureAddressTv, data.getLoadAddressValue());
            } else {
                ViewUtil.setVisibility(departureAddressTv, View.GONE);
            }

            if (StringUtils.isNotBlank(data.getDepartureCity())) {
                ViewUtil.setText(departureCityTv, data.getDepartureCity());
            } else {
                ViewUtil.setVisibility(departureCityTv, View.GONE);
            }

            if (StringUtils.isNotBlank(data.getArrivalAddressValue())) {
                ViewUtil.setVisibility(arriveAddressTv, View.VISIBLE);
                ViewUtil.setText(arriveAddressTv, data.getArrivalAddressValue());
            } else {
                ViewUtil.setVisibility(arriveAddressTv, View.GONE);
            }

            if (StringUtils.isNotBlank(data.getArrivalCity())) {
                ViewUtil.setText(arriveCityTv, data.getArrivalCity());
            } else {
                ViewUtil.setVisibility(arriveCityTv, View.GONE);
            }
            ViewUtil.setText(planLabelTv, data.getModelTypeValue());

            // Missing units fall back to tons. Tons and the two cubic units keep the decimal
            // count. Any other unit drops the fraction, so 12.7 with unit "车" shows as a count of
            // 12.
            String units = CommonUtils.isStringValid(data.getUnits()) ? data.getUnits() : "吨";
            if ("吨".equals(units) || "方".equals(units) || "立方米".equals(units)) {
                setText(planCountTv, data.getProgramNo(), units);
            } else {
                long planCountTimes = (long) data.getProgramNo();
                setText(planCountTv, planCountTimes, units);
            }

            // A start time of zero or less counts as unset and shows the no-information
            // placeholder.
            if (data.getProgramStartDate() > 0) {
                ViewUtil.setText(startTimeTv, DateTimeUtils.formatDateTime(data.getProgramStartDate(), "yyyy-MM-dd HH:mm:ss"));
            } else {
                ViewUtil.setText(startTimeTv, "暂无信息");
            }

            if (data.getProgramEndDate() > 0) {
                ViewUtil.setText(endTimeTv, DateTimeUtils.formatDateTime(data.getProgramEndDate(), "yyyy-MM-dd HH:mm:ss"));
            } else {
                ViewUtil.setText(endTimeTv, "暂无信息");

            }
        }
    }

    /**
     * Interactive view for material type 1's counterpart, type 2. It ignores the plan it is given
     * and renders whatever the server returns.
     */
    class TSFDataRender extends BasicDataRender<ProgramListBean> {
        @ViewResource("et_planName")
        public TextView planNameTv;
        @ViewResource("tv_department_city")
        public TextView departureCityTv;
        @ViewResource("tv_department_address")
        public TextView departureAddressTv;
        @ViewResource("tv_arrive_city")
        public TextView arriveCityTv;
        @ViewResource("tv_arrive_address")
        public TextView arriveAddressTv;
        @ViewResource("et_plan_label")
        public TextView planLabelTv;
        @ViewResource("et_unit_price")
        public TextView unitPriceTv;
        @ViewResource("wayName")
        public TextView wayNameTv;
        @ViewResource("qrCodeImage")
        public ImageView qrCodeImage;

        @ViewResource("choicePlaneContact")
        public ChoiceTextItemView planContactItem;
        @ViewResource("scanCodeState")
        public TextviewItemView scanCodeStateItem;
        @ViewResource("driverInputBillType")
        public TextviewItemView driverInputBillTypeItem;
        @ViewResource("wayBillUploadType")
        public TextviewItemView wayBillUploadTypeItem;
        @ViewResource("settingView")
        public View settingView;
        @ViewResource("closeOrDeleteTv")
        public ChoiceTextItemView closeOrDeleteItem;
        @ViewResource("ralationPlan")
        public ChoiceTextItemView relationPlanItem;


        @Override
        public View provideView(Context context, ViewGroup container) {
            return View.inflate(context, R.layout.activity_view_tsf_plan_detail, container);
        }

        /**
         * The data argument goes unused; every render triggers a fresh fetch for planBean's id.
         */
        @Override
        public void renderData(Context mContext, ProgramListBean data) {
            fetchDetail();
        }

        /**
         * Requests the plan detail for the current user and planBean's id. On an OK response the
         * reply replaces planBean before binding, so later clicks and updateSettingView read the
         * new copy. Nothing is bound unless the response is OK.
         */
        private void fetchDetail() {
            HttpClient.sendRequest(ViewPlanDetailActivity.this, new HttpServicesHolder<IProjectService, EntityResp<ProgramListBean>>() {
                @Override
                public Observable<EntityResp<ProgramListBean>> getHttpObservable(IProjectService service) {
                    return service.getProjectPlanDetail(app.getUserId_2(), planBean.getId());
                }
            }, new BaseHttpObserver<EntityResp<ProgramListBean>>() {
                @Override
                public void handleResultOkResp(EntityResp<ProgramListBean> result) {
                    planBean = result.getData();
                    bindPlanInfo(planBean);
                }
            });
        }

        /**
         * Lets the contact item wrap before the null check, then fills every section. Call order
         * matters: planBean must already hold data, because updateSettingView reads planBean, not
         * the argument.
         */
        public void bindPlanInfo(ProgramListBean data) {
            planContactItem.setSingleLine(false);
            if (null == data) {
                return;
            }

            // The relation entry is offered only while PlanInfoHolder treats the plan as new or
            // running.
            if(PlanInfoHolder.planIsNewOrRuning(data)){
                relationPlanItem.setVisibility(View.VISIBLE);
            }else{
                relationPlanItem.setVisibility(View.GONE);
            }
            ViewUtil.setText(planNameTv, data.getProgramName()); // 计划名称
            if (StringUtils.isNotBlank(data.getLoadAddressValue())) {
                ViewUtil.setVisibility(departureAddressTv, View.VISIBLE);
                ViewUtil.setText(departureAddressTv, data.getLoadAddressValue());
            } else {
                ViewUtil.setVisibility(departureAddressTv, View.GONE);
            }

            if (StringUtils.isNotBlank(data.getDepartureCity())) {
                ViewUtil.setText(departureCityTv, data.getDepartureCity());
            } else {
                ViewPlanDetailActivity.this.setVisibility(departureCityTv, View.GONE);
            }

            if (StringUtils.isNotBlank(data.getArrivalAddressValue())) {
                ViewUtil.setVisibility(arriveAddressTv, View.VISIBLE);
                ViewUtil.setText(arriveAddressTv, data.getArrivalAddressValue());
            } else {
                ViewUtil.setVisibility(arriveAddressTv, View.GONE);
            }

            if (StringUtils.isNotBlank(data.getArrivalCity())) {
                ViewUtil.setText(arriveCityTv, data.getArrivalCity());
            } else {
                ViewUtil.setVisibility(arriveCityTv, View.GONE);
            }

            // An empty line name shows a "no route" label instead of a blank field.
            String wayName = data.getLineName();
            if (TextUtils.isEmpty(wayName)) {
                wayNameTv.setText("无线路");
            } else {
                wayNameTv.setText(wayName);
            }

            ViewUtil.setText(planLabelTv, data.getModelTypeValue());
            // The price is formatted by NumberUtils and suffixed with yuan per the plan's unit,
            // for example " 元/吨".
            String unitPrice = NumberUtils.getMoneyStringWith4(data.getUnitPrice());
            setText(unitPriceTv, unitPrice, " 元/" + data.getUnits());

            PlanUtil.setPlanContact(planContactItem, data);
            bindStateViews(data);

            updateSettingView();
            // The QR image is only switched on here, never hidden, so when scanQR is not 1 it
            // keeps its layout visibility.
            if (data.getScanQR()==1){
                qrCodeImage.setVisibility(View.VISIBLE);
            }
            updateCloseButton(data);
        }

        /**
         * Settings are shown only for plans counted in tons with scan-code enabled. For example,
         * units "方" with scanQR 1 hides them.
         */
        private void updateSettingView() {
            if ("吨".equals(planBean.getUnits()) && planBean.getScanQR()==1){
                settingView.setVisibility(View.VISIBLE);
            }else {
                settingView.setVisibility(View.GONE);
            }
        }

        /**
         * Turns three numeric flags into labels. scanQR and driverNeedFillBill show closed for 0
         * and open for any other value. driverNeedFillData maps 0 to no form, 1 to shipping net
         * weight and any other value to receiving net weight.
         */
        private void bindStateViews(ProgramListBean data) {
            String txt_stateTitle = "";
            if (data.getScanQR()==0){
                txt_stateTitle = "关闭";
            }else{
                txt_stateTitle = "开启";
            }
            scanCodeStateItem.setText(txt_stateTitle);

            String txt_inputBillType = "";
            if (data.getDriverNeedFillData()==0){
                txt_inputBillType = "司机不填单";
            }else if(data.getDriverNeedFillData()==1){
                txt_inputBillType = "发货净重";
            }else{
                txt_inputBillType = "收货净重";
            }
            driverInputBillTypeItem.setText(txt_inputBillType);

            String txt_wayBillType = "";
            if (data.getDriverNeedFillBill()==0){
                txt_wayBillType = "关闭";
            }else{
                txt_wayBillType = "开启";
            }
            wayBillUploadTypeItem.setText(txt_wayBillType);
        }

        /**
         * Opens the relation screen, handing over the current planBean under key "data".
         */
        @OnClickEvent("ralationPlan")
        public void ralationPlan(View view) {
            Intent intent = new Intent();
            intent.setClass(getActivity(),RelationPlanActivity.class);
            intent.putExtra("data",planBean);
            startActivity(intent);
        }

        /**
         * Opens contact editing with the plan's current contact, plan id and project id. The
         * trailing 0 is passed through unchanged.
         */
        @OnClickEvent("choicePlaneContact")
        public void changePlaneContact(View view) {
            ChoicePlanContactActivity.startEdiPlanContact(ViewPlanDetailActivity.this,
                    planBean.getContacterId(),planBean.getId(),planBean.getProjectId(),0);
        }

        /**
         * Mirrors the title chosen in updateCloseButton: status 1 deletes, 2 and 4 close. Status 3
         * and any other status do nothing.
         */
        @OnClickEvent("closeOrDeleteTv")
        public void closeOrDeleteTv(View view) {
            switch (planBean.getProgramStatus()) {
                case 1:
                    PlanHolder.deletePlan(planBean, ViewPlanDetailActivity.this, app.getUserId_2());
                    break;
                case 2:
                case 4:
                    PlanHolder.closePlan(planBean, ViewPlanDetailActivity.this, app.getUserId_2());
                    break;
                case 3:
                    break;
                default:
                    break;
            }
        }

        /**
         * Sets the label and visibility of the close/delete entry. A project status of 3 always
         * hides it.
         */
        private void updateCloseButton(ProgramListBean data) {
            if (null == data) {
                return;
            }
            if(data.getProjectStatus()==3){
                closeOrDeleteItem.setVisibility(View.GONE);
                return;
            }
            closeOrDeleteItem.titleTv.setTextColor(getResources().getColor(R.color.red));
            // For statuses 1, 2 and 4 the entry shows only when the main account owns the plan and
            // has PLAN_MGMT. It is still hidden for a sub-account viewing a plan the main account
            // created. Example: main 10, user 25, owner 10, creator 10 hides it; user 10 shows it.
            // Status 3 and other statuses keep the entry's current visibility.
            switch (data.getProgramStatus()) {
                case 1:
                    closeOrDeleteItem.setTitleText("删除计划");

                    if (app.getMainAccountId() == data.getCreateOwnerId() &&
                            FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.PLAN_MGMT) &&
                            data.getProjectStatus() != 3) {
                        if (app.getMainAccountId() != app.getUserId_2() &&
                                          data.getCreateUserId() == app.getMainAccountId()) {
                            closeOrDeleteItem.setVisibility(View.GONE);
                        }else{
                            closeOrDeleteItem.setVisibility(View.VISIBLE);
                        }
                    } else {
                        closeOrDeleteItem.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                case 4:
                    closeOrDeleteItem.setTitleText("关闭计划");
                    if (app.getMainAccountId() == data.getCreateOwnerId() &&
                            FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.PLAN_MGMT)) {
                        if (app.getMainAccountId() != app.getUserId_2() &&
                                        data.getCreateUserId() == app.getMainAccountId()) {
                            closeOrDeleteItem.setVisibility(View.GONE);
                        }else{
                            closeOrDeleteItem.setVisibility(View.VISIBLE);
                        }
                    } else {
                        closeOrDeleteItem.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    break;
                default:
                    break;
            }
        }

        /**
         * Request code 0; onActivityResult does not check it, so any success result triggers a
         * refetch.
         */
        @OnClickEvent("qrCodeImage")
        public void showQrCodeActivity(View view) {
            Intent starter = new Intent();
            starter.setClass(ViewPlanDetailActivity.this, PlanQrCodeActivity.class);
            starter.putExtra("data", planBean);
            startActivityForResult(starter, 0);
        }
    }

    /**
     * Shows the placeholder for an invalid string, otherwise the value followed directly by the
     * unit, with no space added.
     */
    public void setText(TextView view, String src, String unit) {
        if (CommonUtils.isStringInvalid(src)) {
            view.setText("暂无信息");
        } else {
            view.setText(src + unit);
        }
    }

    /**
     * Negative amounts show as "0" with no decimals. Other values keep Java's double text, so 5
     * becomes "5.0" plus the unit.
     */
    public void setText(TextView view, double src, String units) {
        String value = String.valueOf(src);
        if (src < 0) {
            value = "0";
        }
        view.setText(value + units);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of -1 (Activity.RESULT_OK) from any launched screen refetches through the
        // TSF renderer, so edits made there show up here.
        if(resultCode==-1){
            ((TSFDataRender)dataRender).fetchDetail();
        }
    }
}
