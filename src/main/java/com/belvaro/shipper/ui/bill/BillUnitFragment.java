/*
 * Shows one project's bills as a paged, pull-to-refresh list, with a hidden search panel,
 * multi-selection, batch review and reject actions, and handling of results from child screens.
 * Each page request first resolves the project config, which is cached per project id. It then
 * applies the config on the main thread and calls the bill list API with the filter fields held in
 * this fragment, and renderListDatas appends the returned bills. choiceProxy wraps the adapter.
 * interceptCheckChange can veto a check change, and onCheckChanged updates the host footer and
 * firstCheckedBill. setProjectline must run before addSearchConditionToView or resetCondition when
 * not in history mode, because both read projectline's material type.
 */
package com.belvaro.shipper.ui.bill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpClient;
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
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.views.viewentity.CustomItemButtonBean;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.PayFromType;
import com.belvaro.shipper.entity.BatchCheckWayBillResp;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.BillResp;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ProjectConfig;
import com.belvaro.shipper.entity.WaybillTms;
import com.belvaro.shipper.request.CheckBillRequ;
import com.belvaro.shipper.request.CheckNotPassBillRequ;
import com.belvaro.shipper.service.api.ICertificatesService;
import com.belvaro.shipper.service.api.IConfigService;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Also acts as the selection interceptor for its own choiceProxy, so each check change is
 * validated here first.
 */
public class BillUnitFragment extends RefreshListRetrofitFragment<XListView, Bill, BillResp>  implements OnKeyCheckInterceptor<Bill>{

    public static final String IS_ONLY_SHOW = "isOnlyShow";
    /**
     * In history mode the list query sends history flag 1 and receiver code 1, the sender and
     * receiver state rows are hidden, and resetCondition uses BILL_FINISHED as the sender type.
     */
    public boolean isHistoryWayBill;
    /**
     * One of the BillPage constants, BILL_DEAL by default. It decides which checks
     * interceptCheckChange applies and whether onProjectConfigPrepare sets weightStatus.
     */
    public int billPage = BillPage.BILL_DEAL;

    /**
     * Epoch milliseconds chosen in the pickers. Null or a value of zero or less means unset, and
     * the picker then opens at the current time. Both values are cleared before each query while
     * searchTimeType is null.
     */
    public Long endTime;
    public Long startTime;

    /**
     * Set only when the host activity is a WaybillHomeActivity, so every use is null-guarded.
     */
    public WaybillHomeActivity waybillHomeActivity;
    /**
     * Project config from the last resolved fetch, reused by later page requests while
     * configProjectId matches the current project.
     */
    public ProjectConfig projectConfig;
    /**
     * Project id that projectConfig was fetched for.
     */
    public Long configProjectId;
    /**
     * Supplied through setToolBar. Its right icon shows whether the search panel is open, and the
     * search button passes it to switchSearchVisibility.
     */
    public ToolBar toolBar;
    /**
     * Created in createTempBaseAdapter with selection off (SelectMode.NONE); setMultiMode switches
     * the mode later.
     */
    public MultiChoiceProxy<Bill> choiceProxy;
    /**
     * The first bill checked in the current selection. It is the reference that later ton-type
     * bills must match on program and unit price. It is cleared when the checked count drops to 0,
     * when a search runs and in resetCondition.
     */
    public Bill firstCheckedBill;

    /**
     * Request code whose result carries the edited bill under "data" and its list position under
     * "pos".
     */
    public static final int REPAIR_BILL = 600;
    /**
     * Result code that onActivityResult expects for request 10 when a single bill's state has
     * changed.
     */
    public static final int BILL_STATE_CHANGE = 3000;

    /**
     * Index in mDatas of the bill opened for an operation. Request 10's result is matched against
     * it, and it survives state save and restore.
     */
    public int currentOpItemIndex;

    public Projectline projectline;
    public View searchConditionView;
    public EditText keywordEditText;
    public TextView planNameView;
    /**
     * Plan returned by PlanSelectActivity under request 101. Null, or the entry with id 0 named
     * "全部计划", means no plan filter.
     */
    public ProgramListBean selectedProgram;

    public ChoiceTextItemView startTimeView;
    public ChoiceTextItemView endTimeView;
    public ChoiceCustomItemView waybillPrePayState;
    // search
    public String mKeyWord;
    /**
     * Code 1 to 5 of the time-type option picked in the panel. Null means no time filter, and then
     * startTime and endTime are dropped.
     */
    public Integer searchTimeType;
    public String mPlanName;

    /**
     * Created in onActivityCreated, so it is null before that callback.
     */
    public ImagePreviewHelper imagePreviewHelper;

    public ChoiceCustomItemView timeTypeView;

    /**
     * Passed unchanged to every later list query.
     */
    public void setTrackEvaluateStatus(Integer trackEvaluateStatus) {
        this.trackEvaluateStatus = trackEvaluateStatus;
    }

    /**
     * Sender or receiver bill state sent to the list API as its code: WAIT_FILL 0, FINISHED 1,
     * WAIT_CHECK 2, ALL 3, WAIT_PROC 4, NOT_PASS 6.
     */
    public enum BillType {

        BILL_WAIT_FILL(0, "待完善单据"), BILL_WAIT_CHECK(2, "待复核单据"), BILL_FINISHED(1, "复核通过单据"), BILL_WAIT_PROC(4, "待处理"), BILL_ALL(3, "所有凭证,不包括复核通过单据"),BILL_NOT_PASS(6,"复核不通过");
        public int code;

        public int getCode() {
            return this.code;
        }

        /**
         * Only the code is kept; the state text is not stored.
         */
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

    /**
     * choiceProxy has to exist before setBaseAdapterToListView runs, because that method hands
     * this adapter to it.
     */
    @Override
    public BaseAdapter createTempBaseAdapter() {
        choiceProxy = new MultiChoiceProxy<Bill>(context);
        choiceProxy.setMultiMode(SelectMode.NONE);
        return new BillAdapter(this, context, mDatas);
    }

    /**
     * Decided from the role stored in app, not from any bill.
     */
    boolean isTransportOrConsignee() {
        return ProjectStore.asMeTransportOrConsignee(app);
    }

    boolean isSenderOrTransporter() {
        return ProjectStore.asMeSenderOrTransporter(app);
    }

    /**
     * Returning true vetoes the change and leaves the item's check state as it was. On the
     * track-check page nothing is vetoed. Ton-type bills (material type 2) may only be checked
     * with running status 3. They must have a quantity of at least 0.001, checked on uncheck too,
     * and must share program id and unit price with firstCheckedBill. Other bills only need
     * isEnable().
     */
    @Override
    public boolean interceptCheckChange(final Bill item, boolean isCheck) {
        if (BillPage.BILL_TRACK_CHECK == billPage) {//轨迹签收不需要判断是否选择有效
            return false;
        }
       //判断额定数量
        if (item.getMaterialType() == 2) {//物资类型暨吨
            if (isCheck &&item.getRunningStatus() != 3) {
                DialogUtils.showDefaultHintCustomDialog(context,"运单状态不允许操作");
                return true;
            }
            // For example, a carSequnce of 0.0005 fails this test, so the quantity dialog shows
            // and the change is vetoed.
            if (item.getCarSequnce() < 0.001) {
                DialogUtils.showDefaultHintCustomDialog(context, "请先填写数量");
                return true;
            }

            Bill firstBill = firstCheckedBill;
            // On the first check firstBill is still null, so any valid bill passes and
            // onCheckChanged then makes it the reference.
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

    /**
     * Runs after a change that was not vetoed. The footer count is read from the proxy after the
     * change. firstCheckedBill is kept until the count reaches 0. For example, checking A then B,
     * then unchecking A, leaves A as the reference while B stays checked.
     */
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

    /**
     * Routes the adapter and list view through the proxy and registers this fragment as its check
     * interceptor.
     */
    @Override
    public void setBaseAdapterToListView(BaseAdapter adapter) {
        choiceProxy.adapterProxy(adapter, xListView);
        choiceProxy.setOnCheckInterceptor(this);
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        XListStyle.setXListNewStyleV1(xListView, getResources());
    }

    /**
     * Inflates the search panel into container, hidden until switchSearchVisibility opens it. It
     * fills the plan, keyword, state, time-type, time-range and prepay controls, and the search
     * button copies the panel values into the query fields.
     */
    public void addSearchConditionToView(ViewGroup container) {
        searchConditionView = ViewUtil.inflate(context, R.layout.waybill_proc_search_condition, container, false);
        container.addView(searchConditionView);
        searchConditionView.setVisibility(View.GONE);
        planNameView = (TextView) searchConditionView.findViewById(R.id.tv_plan_name);
        keywordEditText = (EditText) searchConditionView.findViewById(R.id.et_keywords);
        // Keyword input passes through InputFilterEmoji before it can reach mKeyWord.
        keywordEditText.setFilters(new InputFilter[]{new InputFilterEmoji()});
        // Giving the panel its own click listener makes it clickable, so taps on its blank area
        // stay on the panel instead of reaching views behind it.
        searchConditionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ViewUtil.setOnClickListener(planNameView, new View.OnClickListener() {
            @SuppressWarnings("SingleStatementInBlock")
            @Override
            public void onClick(View v) {
                // Returns early when RepeatClickUtils.check() flags the tap, so one burst of taps
                // opens only one picker.
                if (RepeatClickUtils.check()) {
                    return;
                }
                // Asks for plans of this project with plan_status 3 and an all-plans entry; the
                // choice comes back through onActivityResult under request 101.
                Bundle b = new Bundle();
                b.putLong("parentId", getProjectId());
                b.putInt("plan_status", 3);
                b.putBoolean("add_all_plan", true);
                UIHelper.startActivityForResult(getBaseFragment(), 101, PlanSelectActivity.class, b);
            }

        });
        View searchConditionBtn = searchConditionView.findViewById(R.id.btn_search);
        searchConditionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the reference bill, because the new result list may not contain it. It
                // reads both texts as the new filters, loads page one and closes the panel.
                firstCheckedBill = null;
                mKeyWord = ViewUtil.getText(keywordEditText, null);
                mPlanName = ViewUtil.getText(planNameView, null);
                // The label text alone is not trusted: with no program picked, or the all-plans
                // entry (id 0) picked, no plan name is sent.
                if (selectedProgram == null) {
                    mPlanName = null;
                } else if (selectedProgram.getId() == 0 && "全部计划".equals(selectedProgram.getProgramName())) {
                    mPlanName = null;
                }
                requestFirstPagePageData();
                switchSearchVisibility(toolBar);
            }
        });

        // Dereferences projectline here, so it must be set when not in history mode. History mode
        // or ton-type projects get no sender or receiver state rows.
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
                // Stores the prepay filter derived by FinanceUtils from the button's current text,
                // not from the entity.
                prepayStatus = FinanceUtils.getPrepayStatusInt(waybillPrePayState.getText());
            }
        });


        // Codes 1 to 5 stand for dispatch, send, receive, review and pay time; the tapped code
        // goes into searchTimeType.
        List<CustomItemChoosenEntity> timeTypeInfoList = new ArrayList<CustomItemChoosenEntity>();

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

    /**
     * Opens the picker at the stored endTime, or at the current time if unset. That current time
     * is written to endTime before the dialog shows, so it stays even if no date is confirmed.
     */
    public void choiceEndTime(View v) {
        if (endTime==null||endTime<=0){
            endTime = System.currentTimeMillis();
        }
        DateYyyyMmDdHhMmSsPickerDialog datePickerDialog = new DateYyyyMmDdHhMmSsPickerDialog(context, new Date(endTime));
        datePickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {

                endTime = date;
                // The label shows seconds precision, matching the picker, while endTime keeps the
                // raw milliseconds.
                String datetime = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
                endTimeView.setText(datetime);

            }
        });
        datePickerDialog.show();
    }

    /**
     * Same flow as choiceEndTime, for startTime and its label.
     */
    public void choiceStartTime(View v){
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

    /**
     * Toggles the panel and sets the toolbar icon to match: search when closed, close when open.
     * Does nothing before addSearchConditionToView has made the panel.
     */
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
     * Returns 0 when no projectline is set, and 0 is then sent as the project id.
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
        // True only on a fresh start with no saved state; it is set before super.onActivityCreated
        // runs.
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
     * Defaults lazily to BILL_ALL, so the query never reads a null sender type.
     */
    BillType getBillTypeSender() {
        if (billTypeSender == null) {
            billTypeSender = BillType.BILL_ALL;
        }
        return billTypeSender;
    }
    public BillType billTypeSender;

    /**
     * Same lazy BILL_ALL default for the receiver type.
     */
    public BillType getBillTypeReciver() {
        if (billTypeReciver == null) {
            billTypeReciver = BillType.BILL_ALL;
        }
        return billTypeReciver;
    }

    public BillType billTypeReciver;

    public void requestFirstPagePageData() {
        // buildPageIndex(true, null) asks for the first page, so the list restarts with the
        // current filters.
        requestPageData(buildPageIndex(true, null));
    }

    public HashSet<Bill> getSelectItems() {
        return choiceProxy.getSelectedItems();
    }

    public String getEmptyWaybillNt() {
        return "请选择一个运单!";
    }

    /**
     * Returns true when at least one bill is selected; otherwise it shows the choose-a-waybill
     * dialog and returns false.
     */
    public boolean checkIsChoice() {
        HashSet<Bill> selected = choiceProxy.getSelectedItems();
        if (selected != null && !selected.isEmpty()) {
            return true;
        }
        DialogUtils.createNewStyleDialog(context, getEmptyWaybillNt(), "确定").setContentGravity(1).hiddenLine().show();
        return false;
    }

    /**
     * The set is read before checkIsChoice, and the count and dialog are only used when it is
     * non-empty. The same set is sent when the user confirms.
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


    /**
     * Sends the rejection reason with the user id, global project type and waybill ids of every
     * selected bill to BillUtils.checkWayBillNotPass. With nothing selected it only shows a toast.
     */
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
     * Same request as the reject path but without a reason, sent through
     * BillUtils.batchCheckWayBill.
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
     * Shows success and failure counts, for example 3 passed and 1 failed as "操作成功3条" then "失败1条".
     * Closing the dialog resets the host view and refreshes the list.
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
    public HttpServicesHolder<?, BillResp> getHttpServicesHolder(final long pageNo) {
        return new HttpServicesHolder<ICertificatesService, BillResp>() {
            @Override
            public Observable<BillResp> getHttpObservable(final ICertificatesService service) {
                // The bill and receiver types are read here, when the observable is built. The
                // other filters are read once the project config (cached per id) is resolved.
                final BillType billType = getBillTypeSender();
                final BillType vt = getBillTypeReciver();
                final long projectId = getProjectId();
                // Fetches the config only when nothing is cached or the project changed. For
                // example, project 12 cached and requested again reuses projectConfig, while
                // project 15 triggers a fetch. configProjectId is updated before that fetch
                // returns.
                return Observable.just(projectId).flatMap(id -> {
                    if (configProjectId == null || projectConfig == null || !configProjectId.equals(id)) {
                        configProjectId = id;
                        return HttpClient.getRetrofitInstanse().create(IConfigService.class).getProjectConfig(id);
                    }
                    return Observable.just(projectConfig);
                }).observeOn(AndroidSchedulers.mainThread()).flatMap(config -> {
                    // The config is stored before onProjectConfigPrepare (which may touch views,
                    // hence the main thread), so the callback and the cache check both see it.
                    projectConfig = config;
                    onProjectConfigPrepare(projectConfig);
                    // Drops any picked time range when no time type is chosen, so an old range is
                    // not sent alone.
                    if (searchTimeType == null) {
                        startTime = null;
                        endTime = null;
                    }
                    // In history (view) mode the receiver code is always 1, whatever the receiver
                    // type's own code is.
                    Integer receiverTypeCode = isHistoryWayBill ? Integer.valueOf(1) : vt.getCode();
                    // Empty keyword and plan name are sent as null. History mode sends flag 1. The
                    // list call runs on the io scheduler once config handling has finished on the
                    // main thread.
                    return service.getBillListRespV2(app.getUserId_2(), projectId, isHistoryWayBill ? 1 : 0, billType.getCode(), receiverTypeCode,
                            TextUtils.isEmpty(mKeyWord) ? null : mKeyWord, TextUtils.isEmpty(mPlanName) ? null : mPlanName, searchTimeType, startTime, endTime,
                            pageNo, trackEvaluateType, trackEvaluateStatus, weightStatus, prepayStatus, PayFromType.NORMAL).subscribeOn(Schedulers.io());
                });
            }
        };
    }

    /**
     * Copies the car id, waybill id, driver and plate into a new WaybillTms; a null bill gives
     * null.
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

    /**
     * Needs at least one selected bill. It passes the selected set as "SerialData" plus the
     * project id, and the result returns to activity under codeGoTrackState.
     */
    public void gotoPatchProcUI(Activity activity, int codeGoTrackState) {
        final HashSet<Bill> selected = choiceProxy.getSelectedItems();
        if (!checkIsChoice()) {
            return;
        }

        Bundle b = new Bundle();
        b.putSerializable("SerialData", selected);
        b.putSerializable("PROJECT_ID", getProjectId());
        UIHelper.startActivityForResult(activity, codeGoTrackState, PatchProcWaybillCertificateActivity.class, b);
    }

    /**
     * After a restore the saved index is always read back. If the list is still empty it is
     * refilled from the object cached under "waybill_unit_resp" in onSaveInstanceState, then
     * scrolled to the saved first visible position.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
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
        // Stores the whole list in the object cache rather than the Bundle, under the key
        // onViewStateRestored reads.
        super.onSaveInstanceState(outState);
        ResourceUtil.cacheObject(context, "waybill_unit_resp", mDatas);
        outState.putInt("position", xListView.getFirstVisiblePosition());
        outState.putInt("currentOpItemIndex", currentOpItemIndex);
        LogUtil.i("保存列表数据成功!");
    }

    @Override
    public void isRefresh(boolean isRefresh) {

    }

    /**
     * Appends the page's bills to mList through addListToRenderList; resp must not be null.
     */
    @Override
    public void renderListDatas(List<Bill> mList, BillResp resp) {
        addListToRenderList(resp.getBills(), mList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A plan picked in PlanSelectActivity only updates the label and selectedProgram; the
            // search button applies it.
            case 101: {
                if (resultCode == Activity.RESULT_OK) {
                    selectedProgram = (ProgramListBean) data.getSerializableExtra("Projectline");
                    ViewUtil.setText(planNameView, selectedProgram.getProgramName());
                }
            }
            break;
            // Replaces the bill at the returned position, which is 0 when "pos" is missing, with
            // the edited copy.
            case REPAIR_BILL:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Bill waybill = (Bill) data.getSerializableExtra("data");
                    if (waybill != null) {
                        int itemIndex = data.getIntExtra("pos", 0);
                        mDatas.set(itemIndex, waybill);
                        notifyListDataSetChanged();
                    }
                }
                break;
            // With BILL_STATE_CHANGE the returned bill is applied only if the item at
            // currentOpItemIndex has the same waybill id. It is removed once both send and receive
            // checks equal 1, otherwise replaced. If the list becomes empty, page one is reloaded.
            // Plain RESULT_OK reloads everything.
            case 10: {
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
     * Runs inside each page request, before the list call, so weightStatus set here already
     * filters that same request. It shows the track fab when the config enables track evaluation.
     * On the check page with a ton-type stored project line, weightStatus becomes 1 and this
     * method never clears it.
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
    int getMaterialType(Bill bill) {
        if (projectline != null) {
            return projectline.getMaterialType();
        }
        return bill.getMaterialType();
    }

    /**
     * Decided by the first bill only; a null or empty list gives false.
     */
    private boolean isOpenTrackEvaluate(List<Bill> bills) {
        if (CollectionUtil.isNotEmpty(bills)) {
            return bills.get(0).getOpenTrackEvaluate() == 1;
        }
        return false;
    }

    /**
     * Both track values are sent unchanged with every list query; null until set.
     */
    public Integer trackEvaluateType = null;
    public Integer trackEvaluateStatus = null;

    //是否称重状态 1表示称重物资，进入复核tab 称重状态 选中称重状态
    public Integer weightStatus = null;
    //预付状态
    public Integer prepayStatus = null;

    /**
     * Returns 0 when the proxy or its selection is still null, so it can be called before the
     * adapter exists.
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
     * Clears the keyword, plan, selected program and reference bill, and resets the sender type
     * and state rows. The receiver type, time type, time range and prepay filter keep their
     * values.
     */
    public void resetCondition() {
        this.mKeyWord = null;
        this.mPlanName = null;

        // History mode defaults the sender type to passed bills; other modes default to all bills.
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
     * Hides both state rows and their separators; does nothing before the panel exists.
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
     * Builds the sender state options; tapping one stores its BillType for the next query. The
     * rows are only shown and bound once the panel exists.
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

    /**
     * Same options as initSendState, but a tap sets the receiver type.
     */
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

    /**
     * While the proxy is in selection mode pull-to-refresh stays off, since a reload would replace
     * the list being selected from.
     */
    @Override
    public void setPullRefreshEnable(boolean needPull) {
        if (!choiceProxy.isSelectFlag()) {
            super.setPullRefreshEnable(needPull);
        } else {
            super.setPullRefreshEnable(false);
        }
    }

    /**
     * Only changes the proxy's mode; firstCheckedBill and the footer are not touched here.
     */
    public void setMultiMode(SelectMode selectMode) {
        choiceProxy.setMultiMode(selectMode);
    }

    /**
     * Must be set before opening a bill under request 10, because that result is matched against
     * this index.
     */
    public void setCurrentOpItemIndex(int currentOpItemIndex) {
        this.currentOpItemIndex = currentOpItemIndex;
    }

    /**
     * Page kinds stored in billPage: check, deal, history and track check.
     */
    public class BillPage {
        public static final int BILL_CHECK = 3;
        public final static int BILL_DEAL = 1;
        public final static int BILL_HISTORY = 2;
        public final static int BILL_TRACK_CHECK = 4;
    }
}
