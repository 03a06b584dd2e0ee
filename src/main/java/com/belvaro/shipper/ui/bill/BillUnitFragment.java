package com.belvaro.shipper.ui.bill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaro.common.constant.Constants;
import com.belvaro.common.constant.ProgramTypeEnum;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.WayBillRunningState;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.entity.baseentity.HttpResp;
import com.belvaro.common.network.HttpFactory;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ImagePreviewHelper;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.BadgeView;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.views.viewentity.CustomItemButtonBean;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BatchCheckWayBillResp;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.BillResp;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ProjectConfig;
import com.belvaro.shipper.entity.WaybillTms;
import com.belvaro.shipper.request.CheckBillRequ;
import com.belvaro.shipper.request.CheckNotPassBillRequ;
import com.belvaro.shipper.service.api.IBillProjectServices;
import com.belvaro.shipper.ui.finance.FinanceUtils;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;
import com.belvaro.shipper.utils.InputFilterEmoji;
import com.belvaro.shipper.utils.XListStyle;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.multichoice.decorate.SelectMode;
import com.multichoice.decorate.v2.MultiChoiceProxy;
import com.multichoice.decorate.v2.OnKeyCheckInterceptor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;

public class BillUnitFragment extends RefreshListRetrofitFragment<XListView, Bill, BillResp>  implements OnKeyCheckInterceptor<Bill>{

    public static final String IS_ONLY_SHOW = "isOnlyShow";
    public boolean isHistoryWayBill;
    public int billPage = BillPage.BILL_DEAL;

    /**
     * Epoch milliseconds, cleared to null whenever no search time type is set.
     */
    public Long endTime;
    public Long startTime;

    public WaybillHomeActivity waybillHomeActivity;
    public ProjectConfig projectConfig;
    public ToolBar toolBar;
    public MultiChoiceProxy<Bill> choiceProxy;
    public Bill firstCheckedBill;

    /**
     * Request code for the repair screen. The result carries the bill as "data" and its row as
     * "pos".
     */
    public static final int REPAIR_BILL = 600;
    /**
     * Result code from the proc screen (request 10) meaning the bill's check state changed.
     */
    public static final int BILL_STATE_CHANGE = 3000;

    /**
     * Row index of the bill opened for processing. It is saved and restored with instance state.
     */
    public int currentOpItemIndex;

    public Projectline projectline;
    public View searchConditionView;
    public EditText keywordEditText;
    public TextView planNameView;
    public ProgramListBean selectedProgram;

    public ChoiceTextItemView startTimeView;
    public ChoiceTextItemView endTimeView;
    public ChoiceCustomItemView waybillPrePayState;
    // search
    public String mKeyWord;
    public Integer searchTimeType;
    public String mPlanName;

    public ImagePreviewHelper imagePreviewHelper;

    public ChoiceCustomItemView timeTypeView;

    public void setTrackEvaluateStatus(Integer trackEvaluateStatus) {
        this.trackEvaluateStatus = trackEvaluateStatus;
    }

    public enum BillType {

        /**
         * These codes, not the ordinals, are what the list request sends, and they are not in
         * declaration order.
         */
        BILL_WAIT_FILL(0, "待完善单据"), BILL_WAIT_CHECK(2, "待复核单据"), BILL_FINISHED(1, "复核通过单据"), BILL_WAIT_PROC(4, "待处理"), BILL_ALL(3, "所有凭证,不包括复核通过单据"),BILL_NOT_PASS(6,"复核不通过");
        public int code;

        public int getCode() {
            return this.code;
        }

        BillType(int code, String stateMsg) {
            this.code = code;
        }
    }

    public void setIsHistoryWayBill(boolean isHistoryWayBill) {
        this.isHistoryWayBill = isHistoryWayBill;
    }

    public void setProjectline(Projectline projectline) {
        this.projectline = projectline;
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // choiceProxy is created here. setBaseAdapterToListView and all selection methods depend
        // on this running first. Selection stays off (NONE) until setMultiMode is called.
        choiceProxy = new MultiChoiceProxy<Bill>(context);
        choiceProxy.setMultiMode(SelectMode.NONE);
        return new BillAdapter(context, mDatas) {

            @Override
            protected void initView(View v) {
                super.initView(v);
                final ViewHolder holder = (ViewHolder) v.getTag();
                View mLayoutTitle = holder.getView(R.id.layout_title);
                ViewUtil.setViewVisibility(mLayoutTitle, View.GONE);
                // The state text is cleared whenever the current tab differs from the sender state
                // code.
                if (currentFragmentSelected != getBillTypeSender().getCode()) {
                    holder.setTextViewText(R.id.bill_state_txt, "");
                }

                if (isTransportOrConsignee()) {
                    holder.setImageViewVisibility(R.id.bill_create_bill_img, false);
                }
                if (isSenderOrTransporter()) {
                    holder.setImageViewVisibility(R.id.stampImg, false);
                }
            }

            @Override
            protected void setTransportButVisible(ViewHolder holder, boolean isMustBeTransport) {

            }

            @Override
            protected void setTransportButEnable(ViewHolder holder, Bill item) {

                // The transport button is enabled only for platform invoice status 0 or 2, a
                // transport program, and a material type other than 2.
                if ((item.getPlatformInvoiceStatus() == 0 || item.getPlatformInvoiceStatus() == 2) && item.getProgramType() == ProgramTypeEnum.TRANS_PROG.getState() && item.getMaterialType() != 2) {
                    holder.setViewEnable(R.id.bill_trans_img, true);
                } else {
                    holder.setViewEnable(R.id.bill_trans_img, false);
                }

                // Tracking is enabled only for in-transit, distribute and undistribute waybills,
                // and only when the project config turns on guide tracking. A null config disables
                // it.
                if (item.getRunningStatus() == WayBillRunningState.IN_TRANSIT.getStatus() || item.getRunningStatus() == WayBillRunningState.DISTRIBUTE.getStatus() || item.getRunningStatus() == WayBillRunningState.UN_DISTRIBUTE.getStatus()) {
                    if (projectConfig != null && projectConfig.isOpenGuideWaybillTrack()) {
                        holder.setViewEnable(R.id.bill_track_img, true);
                    } else {
                        holder.setViewEnable(R.id.bill_track_img, false);
                    }
                } else {
                    holder.setViewEnable(R.id.bill_track_img, false);
                }

            }

            @Override
            protected boolean isIgnoredProject() {
                return false;
            }

            @Override
            protected Context getContext() {
                return context;
            }

            @Override
            public void onTrackClick(ViewHolder holder, Bill item) {
                // An in-transit waybill that uses TMS opens the track detail. Every other waybill
                // opens the plain track page with its track state.
                if (item.getRunningStatus() == WayBillRunningState.IN_TRANSIT.getStatus() && item.isUsedTms()) {// 已经系统化
                    if (ViewUtil.isFastClicked()) {
                        return;
                    }
                    BillUtils.gotoTrackDetail(getContext(), item, getBillTypeSender().getCode(), true);
                } else {
                    String trackState = item.getOnlyTrackState();
                    if (ViewUtil.isFastClicked()) {
                        return;
                    }
                    BillUtils.gotoWaybillTrack(getContext(), item.getWaybillId(), trackState, getBillTypeSender().getCode());
                }
            }

            @Override
            public void onCreateBillImgArrowClick(ViewHolder holder, Bill item) {
                if (BillTool.materialForOil(item)) {
                    // An oil waybill whose process is already submitted (1) only shows a tip.
                    // Other materials open the proc screen with request code 10, handled in
                    // onActivityResult.
                    if (item.getIsSubmitedProcess() == 1) {
                        String tips = getString(R.string.print_oil_no_cost_tips);
                        DialogUtils.createDialog(context, tips).buildPositiveButton(R.string.confirm, null).show();
                        return;
                    }
                    if (ViewUtil.isFastClicked()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong(Constants.IntentKey.id, item.getWaybillId());
                    bundle.putString(Constants.IntentKey.imgUrl, item.getoAuthImgUrl());
                    UIHelper.startActivity(getActivity(), OilCardImgProfileActivity.class, bundle);
                } else {
                    gotoOneBillProcUI(item, holder, 10);
                }
            }

            @Override
            public void onTransportImgArrowClick(ViewHolder holder, Bill item) {
                // A waybill with no final payment (0) can't open the transport options.
                if (item.getIsPayFinalPayment() == 0) {
                    ToastUtil.showMessage("运单未完成结算!");
                } else {

                    if (ViewUtil.isFastClicked()) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bill", item);
                    bundle.putSerializable("project_config", projectConfig);
                    UIHelper.startActivity(getActivity(), TransportUnitOptionActivity.class, bundle);
                }
            }

            @Override
            protected void initData(ViewHolder holder, final Bill item) {
                super.initData(holder, item);

                // The choice marker appears only on the wait-check list.
                holder.setImageViewVisibility(R.id.choice_item_img, getBillTypeSender() == BillType.BILL_WAIT_CHECK);

                // Both buttons are re-enabled first because list rows are recycled.
                // setTransportButEnable then disables them per item.
                holder.setViewEnable(R.id.bill_track_img, true);
                holder.setViewEnable(R.id.bill_trans_img, true);

                setTransportButVisible(holder, isTransportOrConsignee());
                // setTransportButVisible is overridden to do nothing, so this visibility is
                // whatever the base adapter or layout left on the row.
                if (holder.getView(R.id.layout_transport).getVisibility() == View.VISIBLE) {
                    if (item.getIsPayFinalPayment() == 0) {
                        holder.setImageViewRes(R.id.bill_trans_img, R.drawable.ic_shipper_trans_finish_gray);
                    } else {
                        holder.setImageViewRes(R.id.bill_trans_img, R.drawable.ic_shipper_trans_finish);
                    }
                }

                setTransportButEnable(holder, item);

                String material = item.getMaterial();
                holder.setTextViewText(R.id.bill_material_txt, material);

                TextView freightTxt = holder.getTextView(R.id.bill_freight_txt);
                ViewUtil.setViewVisibility(freightTxt, View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getTextView(R.id.bill_material_txt).getLayoutParams();
                // The centering rule is cleared on every bind and re-added only when freight is
                // shown, so a recycled row never keeps it.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);

                String modifyDesc = "<font color='#258eea'>议价状态:</font>&nbsp;";
                int modifyPriceState = 0, modifyCount = 0, modifyAllotValue = 0;

                // project config
                double freightPrice;
                if (ProjectStore.canShowFreight(getActivity())) {
                    ViewUtil.setViewVisibility(freightTxt, View.VISIBLE);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    freightPrice = item.getFreightPrice();
                    freightTxt.setText(ViewUtil.formatPriceYuanTwo(freightPrice));
                }
                if (ProjectStore.canSendCalCount(getActivity()) || ProjectStore.canReceiveCalCount(getActivity())) {
                    holder.setTextViewText(R.id.bill_real_count_txt, ViewUtil.getFormatCount(item.getCarSequnce(), material));
                    holder.setTextViewText(R.id.bill_delivery_count_txt, ViewUtil.getFormatCount(item.getTakeTickets(), material));
                    holder.setTextViewText(R.id.bill_receive_count_txt, ViewUtil.getFormatCount(item.getUnloadTickets(), material));
                } else {
                    holder.setTextViewText(R.id.bill_receive_count_txt, "- -");
                    holder.setTextViewText(R.id.bill_real_count_txt, "- -");
                }
                holder.setTextViewText(R.id.bill_count_unit_txt, BillTool.caculateCountUnit(item));

                modifyPriceState = item.getModifyPriceStatus();
                modifyAllotValue = item.getModifyTransportFreightValue();
                modifyCount = item.getModifyCalCountStatus();

                BadgeView supplementView = holder.getCustomView(R.id.badge_view_supplement);
                if (modifyCount == 1) {
                    supplementView.setText("修货");
                } else {
                    supplementView.setText("");
                }

                // The freight-allot flag overrides the price-modify status. For example,
                // modifyPriceStatus 1 with modifyTransportFreightValue 1 gives kind 3 and shows
                // "等待补价" instead of "等待发货方确认".
                int modifyKind = modifyPriceState;

                if (modifyAllotValue == 1) {
                    modifyKind = 3;
                    supplementView.setText("补价");
                } else {
                    supplementView.setText("");
                }
                // The bidding icon shows only for kinds above 0. Kind 0 or an unknown kind still
                // appends the default text.
                if (modifyKind > 0) {
                    holder.setImageViewVisibility(R.id.bill_bidding_value_img, true);
                } else {
                    holder.setImageViewVisibility(R.id.bill_bidding_value_img, false);
                }
                switch (modifyKind) {
                    case 1:
                        modifyDesc += "<font color='#FFA033'>等待发货方确认</font>";
                        break;
                    case 2:
                        modifyDesc += "<font color='#5EBE9B'>已审核</font>";
                        break;
                    case 3:
                        modifyDesc += "<font color='#FF003C'>等待补价</font>";
                        break;
                    case 4:
                        modifyDesc += "<font color='#333333'>补价已被处理</font>";
                        break;
                    default:
                        modifyDesc += "<font color='#FF003C'>等待发货方确认</font>";
                }
                BadgeView bidAndEditView = holder.getCustomView(R.id.bidAndEditPrice);
                bidAndEditView.buff();
                // If the HTML can't be parsed, the status text is left empty instead of failing
                // the bind.
                try {
                    holder.setTextViewText(R.id.bill_trans_img_txt, Html.fromHtml(modifyDesc));
                } catch (Exception e) {
                    holder.setTextViewText(R.id.bill_trans_img_txt, "");
                }
            }
        };
    }

    private boolean isTransportOrConsignee() {
        return ProjectStore.asMeTransportOrConsignee(app);
    }

    private boolean isSenderOrTransporter() {
        return ProjectStore.asMeSenderOrTransporter(app);
    }

    @Override
    public boolean interceptCheckChange(final Bill item, boolean isCheck) {
        if (BillPage.BILL_TRACK_CHECK == billPage) {//轨迹签收不需要判断是否选择有效
            return false;
        }
       //判断额定数量
        if (item.getMaterialType() == 2) {//物资类型暨吨
            // The running-status rule applies only when checking, so an already checked bill can
            // still be unchecked.
            if (isCheck &&item.getRunningStatus() != 3) {
                DialogUtils.showDefaultHintCustomDialog(context,"运单状态不允许操作");
                return true;
            }
            // A car sequence below 0.001 counts as not filled in. This test and the next one run
            // on both check and uncheck.
            if (item.getCarSequnce() < 0.001) {
                DialogUtils.showDefaultHintCustomDialog(context, "请先填写数量");
                return true;
            }

            Bill firstBill = firstCheckedBill;
            // Every bill checked after the first must share the first checked bill's program id
            // and unit price, so one batch never mixes programs or prices.
            if (firstBill != null && (firstBill.getProgramId() != item.getProgramId() || firstBill.getUnitPrice() != item.getUnitPrice())) {
                DialogUtils.showDefaultHintCustomDialog(context, ResourceUtil.getString(context, R.string.transport_unit_price_error_for_check));
                return true;
            }
        } else {
            if (!item.isEnable() ) {//运单未完善，不能进行复核
                DialogUtils.showDefaultHintCustomDialog(context, "请先完善发货单据与收货单据信息！");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCheckChanged(Bill item, boolean isCheck) {
        int count = choiceProxy.getCheckedItemCount();
        if (waybillHomeActivity != null) {
            waybillHomeActivity.showFooterView(count);
        }

        if (isCheck) {
            if (firstCheckedBill == null) {
                firstCheckedBill = item;
            }
        } else {
            if (count == 0) {
                firstCheckedBill = null;
            }
        }
    }

    @Override
    public void setBaseAdapterToListView(BaseAdapter adapter) {
        // The proxy wraps the adapter and routes every check through interceptCheckChange.
        choiceProxy.adapterProxy(adapter, xListView);
        choiceProxy.setOnCheckInterceptor(this);
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        XListStyle.setXListNewStyleV1(xListView, getResources());
    }

    public void addSearchConditionToView(ViewGroup container) {
        searchConditionView = ViewUtil.inflate(context, R.layout.waybill_proc_search_condition, container, false);
        container.addView(searchConditionView);
        searchConditionView.setVisibility(View.GONE);
        planNameView = (TextView) searchConditionView.findViewById(R.id.tv_plan_name);
        keywordEditText = (EditText) searchConditionView.findViewById(R.id.et_keywords);
        keywordEditText.setFilters(new InputFilter[]{new InputFilterEmoji()});
        // The empty listener makes the panel clickable, so taps on its background are consumed
        // instead of reaching the list below.
        searchConditionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ViewUtil.setOnClickListener(planNameView, new View.OnClickListener() {
            @SuppressWarnings("SingleStatementInBlock")
            @Override
            public void onClick(View v1) {
                if (RepeatClickUtils.check()) {
                    return;
                }
                Bundle b = new Bundle();
                b.putLong("parentId", getProjectId());
                b.putInt("plan_status", 3);
                b.putBoolean("add_all_plan", true);
                // Request code 101 is matched in onActivityResult to read the chosen plan.
                UIHelper.startActivityForResult(getBaseFragment(), 101, PlanSelectActivity.class, b);
            }

        });
        View searchConditionBtn = searchConditionView.findViewById(R.id.btn_search);
        searchConditionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A new search drops the price/program anchor, reloads from page 0, and toggles
                // the panel closed. No program, or the id 0 "全部计划" entry, means no plan filter.
                firstCheckedBill = null;
                mKeyWord = ViewUtil.getText(keywordEditText, null);
                mPlanName = ViewUtil.getText(planNameView, null);
                if (selectedProgram == null) {
                    mPlanName = null;
                } else if (selectedProgram.getId() == 0 && "全部计划".equals(selectedProgram.getProgramName())) {
                    mPlanName = null;
                }
                requestFirstPagePageData();
                switchSearchVisibility(toolBar);
            }
        });

        // projectline is dereferenced here, so setProjectline must be called before the search
        // panel is added. History lists and material type 2 hide the send and receive state
        // pickers.
        if (isHistoryWayBill || projectline.getMaterialType() == 2) {
            hideStateViews();
        } else {
            initSendState();
            initReceiveState();
        }
        ViewUtil.setText(planNameView, "全部计划");

        timeTypeView = (ChoiceCustomItemView) searchConditionView.findViewById(R.id.choiceWaybillTimeType);
        startTimeView = (ChoiceTextItemView) searchConditionView.findViewById(R.id.choiceStartTime);
        endTimeView = (ChoiceTextItemView) searchConditionView.findViewById(R.id.choiceEndTime);
        waybillPrePayState = (ChoiceCustomItemView) searchConditionView.findViewById(R.id.waybillPrePayState);

        waybillPrePayState.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton button, int position, CustomItemChoosenEntity customItemChoosenEntity) {
                // The prepay code is derived from the picker's text, not from the position.
                prepayStatus = FinanceUtils.getPrepayStatusInt(waybillPrePayState.getText());
            }
        });


        List<CustomItemChoosenEntity> timeTypeInfoList = new ArrayList<CustomItemChoosenEntity>();

        // Codes 1 to 5 are sent as searchTimeType. Leaving it unset disables the time range.
        timeTypeInfoList.add(new CustomItemButtonBean(1, "按派车时间"));
        timeTypeInfoList.add(new CustomItemButtonBean(2, "按发货时间"));
        timeTypeInfoList.add(new CustomItemButtonBean(3, "按收货时间"));
        timeTypeInfoList.add(new CustomItemButtonBean(4, "按复核时间"));
        timeTypeInfoList.add(new CustomItemButtonBean(5, "按支付时间"));
        timeTypeView.setCustomItemList(timeTypeInfoList, true);
        timeTypeView.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton button, int position, CustomItemChoosenEntity customItemChoosenEntity) {
                CustomItemButtonBean buttonBean = (CustomItemButtonBean) customItemChoosenEntity;
                searchTimeType = buttonBean.code;

            }
        });

        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                choiceStartTime(v);

            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                choiceEndTime(v);

            }
        });
    }

    public void choiceEndTime(View v) {
        // An unset or non-positive end time opens the picker at the current time.
        if (endTime==null||endTime<=0){
            endTime = System.currentTimeMillis();
        }
        DateYyyyMmDdHhMmSsPickerDialog datePickerDialog = new DateYyyyMmDdHhMmSsPickerDialog(context, new Date(endTime));
        datePickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {

                endTime = date;
                String datetime = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
                endTimeView.setText(datetime);

            }
        });
        datePickerDialog.show();
    }

    public void choiceStartTime(View v){
        // Same rule as the end picker: an unset start time opens at the current time.
        if (startTime==null||startTime<=0){
            startTime = System.currentTimeMillis();
        }
        DateYyyyMmDdHhMmSsPickerDialog datePickerDialog = new DateYyyyMmDdHhMmSsPickerDialog(context, new Date(startTime));
        datePickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {

                startTime = date;
                String datetime = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
                startTimeView.setText(datetime);

            }
        });
        datePickerDialog.show();

    }

    public void switchSearchVisibility(ToolBar toolBar) {
        if (searchConditionView != null) {
            if (ViewUtil.isViewVisible(searchConditionView)) {
                ViewUtil.setViewVisibility(searchConditionView, View.GONE);
                toolBar.setRightImageRes(R.drawable.title_search);
            } else {
                ViewUtil.setViewVisibility(searchConditionView, View.VISIBLE);
                toolBar.setRightImageRes(R.drawable.cha);
            }
        }
    }

    /**
     * Returns 0 when no project line is set, and that 0 is then sent as the parent and project id.
     */
    private long getProjectId() {
        if (projectline != null) {
            return projectline.getId();
        }
        return 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        imagePreviewHelper = new ImagePreviewHelper(context);
        // Set before calling super so its value is in place during the base class's setup. It is
        // true only on a fresh start. A restore fills the list from the cache in
        // onViewStateRestored.
        mRefreshFlag = savedInstanceState == null;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof WaybillHomeActivity) {
            waybillHomeActivity = (WaybillHomeActivity) activity;
        }
    }

    /**
     * Defaults lazily to BILL_ALL, so a request never sends a null state code.
     */
    private BillType getBillTypeSender() {
        if (billTypeSender == null) {
            billTypeSender = BillType.BILL_ALL;
        }
        return billTypeSender;
    }
    public BillType billTypeSender;

    public BillType getBillTypeReciver() {
        if (billTypeReciver == null) {
            billTypeReciver = BillType.BILL_ALL;
        }
        return billTypeReciver;
    }

    public BillType billTypeReciver;

    public void requestFirstPagePageData() {
        requestPageData(0);
    }

    public HashSet<Bill> getSelectItems() {
        return choiceProxy.getSelectedItems();
    }

    public String getEmptyWaybillNt() {
        return "请选择一个运单!";
    }

    public boolean checkIsChoice() {
        HashSet<Bill> selected = choiceProxy.getSelectedItems();
        if (selected != null && !selected.isEmpty()) {
            return true;
        }
        DialogUtils.createNewStyleDialog(context, getEmptyWaybillNt(), "确定").setContentGravity(1).hiddenLine().show();
        return false;
    }

    /**
     * The selection is fetched before the confirm dialog, and that set is what batchCheck sends on
     * confirm.
     */
    public void toChecking() {
        final HashSet<Bill> selected = choiceProxy.getSelectedItems();
        if (checkIsChoice()) {
            String content = "勾选了" + selected.size() + "条运单" + "\n" + "是否确认复核?";
            DialogUtils.showShipperCustomDialog(getActivity(), content, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    batchCheck(selected);
                }
            });
        }
    }


    public void subMitNotPassWayBill(String msg) {
        HashSet<Bill> selected = choiceProxy.getSelectedItems();
        if (selected != null && !selected.isEmpty()) {
            CheckNotPassBillRequ checkBillRequ = new CheckNotPassBillRequ();
            checkBillRequ.setReason(msg);
            checkBillRequ.setUserId(app.getUserId_2());
            checkBillRequ.setGlobalProjectType(ProjectStore.getGlobalProjectType(getActivity()));
            List<Long> waybillIds = new ArrayList<>();
            for (Bill waybill : selected) {
                waybillIds.add(waybill.getWaybillId());
            }
            checkBillRequ.setWaybillIds(waybillIds);
            BillUtils.checkWayBillNotPass(this, checkBillRequ);

        } else {
            ToastUtil.showMessage(getEmptyWaybillNt());
        }
    }
    /**
     * Ids are gathered in HashSet iteration order, which is unspecified. An empty selection only
     * shows a toast.
     */
    private void batchCheck(HashSet<Bill> selected) {
        if (selected != null && !selected.isEmpty()) {
            CheckBillRequ checkBillRequ = new CheckBillRequ();
            checkBillRequ.setUserId(app.getUserId_2());
            checkBillRequ.setGlobalProjectType(ProjectStore.getGlobalProjectType(getActivity()));
            List<Long> waybillIds = new ArrayList<>();
            for (Bill waybill : selected) {
                waybillIds.add(waybill.getWaybillId());
            }
            checkBillRequ.setWaybillIds(waybillIds);
            BillUtils.batchCheckWayBill(this, checkBillRequ);
        } else {
            ToastUtil.showMessage(getEmptyWaybillNt());
        }
    }

    /**
     * result.getData() is assumed non-null. Dismissing the summary resets the home view and
     * reloads the list.
     */
    public void batchCheckWayBillSuccess(EntityResp<BatchCheckWayBillResp> result) {
        BatchCheckWayBillResp response = result.getData();
        String message = "操作成功" + response.getSuccessCount() + "条" + "\n";
        message = message + "失败" + response.getFailCount() + "条";
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Activity activity = getActivity();
                if (activity instanceof WaybillHomeActivity) {
                    ((WaybillHomeActivity) activity).resetView();
                }
                refreshData();
            }
        };
        DialogUtils.showDefaultHintCustomDialog(getActivity(), message, listener);
    }

    @Override
    public HttpServicesHolder<?, BillResp> getHttpServicesHolder(final long projectId) {
        HttpServicesHolder<IBillProjectServices, BillResp> servicesHolder = new HttpServicesHolder<IBillProjectServices, BillResp>() {

            @Override
            protected IBillProjectServices getHttpService() {
                return HttpFactory.getProjectServices(IBillProjectServices.class);
            }

            @Override
            protected Call<HttpResp<BillResp>> getRequestCall(IBillProjectServices retrofitServices) {
                //根据物资类型区别暨吨
                Integer materialType = projectline == null ? null : projectline.getMaterialType();
                String planName = TextUtils.isEmpty(mPlanName) ? null : mPlanName;
                String keyWord = TextUtils.isEmpty(mKeyWord) ? null : mKeyWord;

                if (searchTimeType==null){
                    startTime = null;
                    endTime = null;
                }


                // Paging is sent as mCurrentPage + 1, so index 0 is requested as page 1.
                return retrofitServices.getWaybillProjectUnitListResp(getBillTypeSender().getCode(), getBillTypeReciver().getCode(), projectId, mCurrentPage + 1, mPageCount, planName, materialType, keyWord, searchTimeType, startTime, endTime, trackEvaluateType, trackEvaluateStatus, weightStatus, prepayStatus);
            }
        };
        return servicesHolder;
    }

    /**
     * Returns null for a null bill. Only the car id, waybill id, driver and plate are copied.
     */
    public WaybillTms getWaybillCarFromBill(Bill bill) {
        if (bill != null) {
            WaybillTms waybillCar = new WaybillTms();
            waybillCar.setWaybillCarId(bill.getWaybillCarId());
            waybillCar.setWaybillId(bill.getWaybillId());
            waybillCar.setDriverName(bill.getDriverName());
            waybillCar.setLicensePlateNo(bill.getLicensePlateNo());
            return waybillCar;
        }
        return null;
    }

    public void gotoPatchProcUI(Activity activity, int codeGoTrackState) {
        final HashSet<Bill> selected = choiceProxy.getSelectedItems();
        if (!checkIsChoice()) {
            return;
        }

        Bundle b = new Bundle();
        // The project id goes in as a boxed long via putSerializable.
        b.putSerializable("SerialData", selected);
        b.putSerializable("PROJECT_ID", getProjectId());
        UIHelper.startActivityForResult(activity, codeGoTrackState, PatchProcWaybillCertificateActivity.class, b);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The cached list is used only when mDatas is empty. It is read under the same key that
        // onSaveInstanceState writes, and the list scrolls back to the saved first visible row.
        if (savedInstanceState != null) {
            currentOpItemIndex = savedInstanceState.getInt("currentOpItemIndex");
            if (mDatas.isEmpty()) {
                List<Bill> mList = (List<Bill>) ResourceUtil.fetchObject(context, "waybill_unit_resp");
                if (mList != null) {
                    addListToRenderList(mList, mDatas);
                    notifyListDataSetChanged();
                    xListView.smoothScrollToPosition(savedInstanceState.getInt("position"));
                }
                LogUtil.i("恢复列表数据成功!");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole list is cached outside the Bundle. Only the scroll position and op index go
        // into outState.
        ResourceUtil.cacheObject(context, "waybill_unit_resp", mDatas);
        outState.putInt("position", xListView.getFirstVisiblePosition());
        outState.putInt("currentOpItemIndex", currentOpItemIndex);
        LogUtil.i("保存列表数据成功!");
    }

    @Override
    public void isRefresh(boolean isRefresh) {

    }

    @Override
    public void renderListDatas(List<Bill> mList, BillResp resp) {
        addListToRenderList(resp.getBills(), mList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101: {
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the returned Intent and its "Projectline" extra are assumed
                    // present.
                    selectedProgram = (ProgramListBean) data.getSerializableExtra("Projectline");
                    ViewUtil.setText(planNameView, selectedProgram.getProgramName());
                }
            }
            break;
            case REPAIR_BILL:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Bill waybill = (Bill) data.getSerializableExtra("data");
                    if (waybill != null) {
                        // The position defaults to 0 and must be a valid index in mDatas for set
                        // to succeed.
                        int itemIndex = data.getIntExtra("pos", 0);
                        mDatas.set(itemIndex, waybill);
                        notifyListDataSetChanged();
                    }
                }
                break;
            case 10: {
                // The result is applied only if the row at currentOpItemIndex still holds the same
                // waybill id, so a list that was reloaded or reordered meanwhile is left alone.
                // When both the send and the receive bill are checked (both equal 1) the row is
                // removed, and an emptied list reloads the first page. Otherwise the row is
                // replaced in place.
                if (BILL_STATE_CHANGE == resultCode) {
                    if (data != null) {
                        Bill changeWayBill = (Bill) data.getSerializableExtra("Bill");
                        if (changeWayBill != null) {
                            if (mDatas.size() > currentOpItemIndex) {
                                if (mDatas.get(currentOpItemIndex).getWaybillId() == changeWayBill.getWaybillId()) {
                                    if (changeWayBill.getCheckSendBill() == 1 && changeWayBill.getCheckReceiveBill() == 1) {
                                        mDatas.remove(currentOpItemIndex);
                                        if (mDatas.isEmpty()) {
                                            requestFirstPagePageData();
                                        }
                                    } else {
                                        mDatas.set(currentOpItemIndex, changeWayBill);
                                    }
                                    notifyListDataSetChanged();
                                }
                            }
                        }
                    }

                } else if (resultCode == Activity.RESULT_OK) {
                    refreshData();
                }
            }
            break;
        }
    }

    /**
     * The projectConfig parameter is not stored in the field. On the check page with material type
     * 2, weightStatus becomes 1 and stays 1 here. ProjectStore must return a non-null project
     * line.
     */
    public void onProjectConfigPrepare(ProjectConfig projectConfig) {
        if (waybillHomeActivity != null && projectConfig != null) {
            waybillHomeActivity.setTrackFab(projectConfig.isOpenTrackEvaluate());

            Projectline projectLine = ProjectStore.getProjectline(getContext());

            if (billPage == BillPage.BILL_CHECK && projectLine.getMaterialType() == 2) {
                weightStatus = 1;
            }
        }
    }

    // the project line's material type wins over the bill's own
    private int getMaterialType(Bill bill) {
        if (projectline != null) {
            return projectline.getMaterialType();
        }
        return bill.getMaterialType();
    }

    private boolean isOpenTrackEvaluate(List<Bill> bills) {
        // The first bill's flag decides for the whole list. An empty or null list gives false.
        if (CollectionUtil.isNotEmpty(bills)) {
            return bills.get(0).getOpenTrackEvaluate() == 1;
        }
        return false;
    }

    public Integer trackEvaluateType = null;
    public Integer trackEvaluateStatus = null;

    //是否称重状态 1表示称重物资，进入复核tab 称重状态 选中称重状态
    public Integer weightStatus = null;
    //预付状态
    public Integer prepayStatus = null;

    /**
     * Returns 0 when the proxy or its selected set is null.
     */
    public int getChoiceWayBillSize() {
        int size = 0;
        if (choiceProxy != null) {
            HashSet<Bill> selectedItems = choiceProxy.getSelectedItems();
            if (selectedItems != null) {
                size = selectedItems.size();
            }
        }
        return size;
    }

    public void setBillTypeSender(BillType billTypeSender) {
        this.billTypeSender = billTypeSender;
    }

    public void setBillTypeReciver(BillType billTypeReciver) {
        this.billTypeReciver = billTypeReciver;
    }

    /**
     * Only keyword, plan, sender type, selected program and the anchor bill are reset. Receiver
     * type, time filters, weight and prepay status keep their values. projectline must be set.
     */
    public void resetCondition() {
        this.mKeyWord = null;
        this.mPlanName = null;

        if (isHistoryWayBill) {
            setBillTypeSender(BillType.BILL_FINISHED);
        } else {
            setBillTypeSender(BillType.BILL_ALL);
        }

        if (isHistoryWayBill || projectline.getMaterialType() == 2) {
            hideStateViews();
        } else {
            initSendState();
            initReceiveState();
        }
        ViewUtil.setText(planNameView, "全部计划");
        ViewUtil.setText(keywordEditText, "");
        selectedProgram = null;
        firstCheckedBill = null;
    }

    public void setToolBar(ToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void setBillPage(int billPage) {
        this.billPage = billPage;
    }

    /**
     * Does nothing until the search panel exists.
     */
    private void hideStateViews() {
        if (searchConditionView != null) {
            ChoiceCustomItemView stateView1 = (ChoiceCustomItemView) searchConditionView.findViewById(R.id.waybillSendState);
            View lineView1 = searchConditionView.findViewById(R.id.line);
            stateView1.setVisibility(View.GONE);
            lineView1.setVisibility(View.GONE);
            ChoiceCustomItemView stateView2 = (ChoiceCustomItemView) searchConditionView.findViewById(R.id.waybillReciveState);
            View lineView2 = searchConditionView.findViewById(R.id.line1);
            stateView2.setVisibility(View.GONE);
            lineView2.setVisibility(View.GONE);
        }
    }

    /**
     * A pick only changes the sender state code, and it applies on the next request.
     */
    private void initSendState() {
        List<CustomItemChoosenEntity> sendStateList = new ArrayList<CustomItemChoosenEntity>();
        sendStateList.add(new WaybillStateBean(BillType.BILL_ALL, "全部单据"));
        sendStateList.add(new WaybillStateBean(BillType.BILL_WAIT_FILL, "待完善"));
        sendStateList.add(new WaybillStateBean(BillType.BILL_WAIT_CHECK, "待复核"));
        sendStateList.add(new WaybillStateBean(BillType.BILL_FINISHED, "通过"));
        sendStateList.add(new WaybillStateBean(BillType.BILL_NOT_PASS, "不通过"));
        if (searchConditionView != null) {
            ChoiceCustomItemView sendStateView = (ChoiceCustomItemView) searchConditionView.findViewById(R.id.waybillSendState);
            View lineView = searchConditionView.findViewById(R.id.line);
            sendStateView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            sendStateView.setCustomItemList(sendStateList);
            sendStateView.hiddenTitle();
            sendStateView.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
                @Override
                public void onItemChoosenButtonClick(CustomItemChosenButton button, int position, CustomItemChoosenEntity customItemChoosenEntity) {
                    WaybillStateBean waybillStateBean = (WaybillStateBean) customItemChoosenEntity;
                    setBillTypeSender(waybillStateBean.billType);

                }
            });
        }
    }

    private void initReceiveState() {
        List<CustomItemChoosenEntity> sendStateList = new ArrayList<CustomItemChoosenEntity>();
        sendStateList.add(new WaybillStateBean(BillType.BILL_ALL, "全部单据"));
        sendStateList.add(new WaybillStateBean(BillType.BILL_WAIT_FILL, "待完善"));
        sendStateList.add(new WaybillStateBean(BillType.BILL_WAIT_CHECK, "待复核"));
        sendStateList.add(new WaybillStateBean(BillType.BILL_FINISHED, "通过"));
        sendStateList.add(new WaybillStateBean(BillType.BILL_NOT_PASS, "不通过"));
        if (searchConditionView != null) {
            ChoiceCustomItemView sendStateView = (ChoiceCustomItemView) searchConditionView.findViewById(R.id.waybillReciveState);
            View lineView = searchConditionView.findViewById(R.id.line);
            sendStateView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            sendStateView.setCustomItemList(sendStateList);
            sendStateView.hiddenTitle();
            sendStateView.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
                @Override
                public void onItemChoosenButtonClick(CustomItemChosenButton button, int position, CustomItemChoosenEntity customItemChoosenEntity) {
                    WaybillStateBean waybillStateBean = (WaybillStateBean) customItemChoosenEntity;
                    setBillTypeReciver(waybillStateBean.billType);
                }
            });
        }

    }

    @Override
    public void setPullRefreshEnable(boolean needPull) {
        if (!choiceProxy.isSelectFlag()) {
            super.setPullRefreshEnable(needPull);
        } else {
            super.setPullRefreshEnable(false);
        }
    }

    public void setMultiMode(SelectMode selectMode) {
        choiceProxy.setMultiMode(selectMode);
    }

    public void setCurrentOpItemIndex(int currentOpItemIndex) {
        this.currentOpItemIndex = currentOpItemIndex;
    }

    /**
     * Page kinds: 3 turns on the weight filter for material type 2, and 4 skips all selection
     * rules.
     */
    public class BillPage {
        public static final int BILL_CHECK = 3;
        public final static int BILL_DEAL = 1;
        public final static int BILL_HISTORY = 2;
        public final static int BILL_TRACK_CHECK = 4;
    }
}
