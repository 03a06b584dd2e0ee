/*
 * Shows a paged history of previously published waybills for one plan and lets the user reuse
 * them. Choosing a plan through the header sets program and freightDeptId, clears the selection
 * and reloads page 1. Outside batch mode, tapping a row returns that waybill to the caller, and a
 * row's resend button creates a new cargo from it. In batch mode (editEnabled), rows toggle
 * checkboxes, capped at 20. The footer resends the checked rows one request at a time through
 * pendingResends, or deletes them in a single request. Per-row success and failure marks come from
 * resendSuccessIds and resendFailedIds.
 */
package com.belvaro.shipper.ui.cargos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaro.adapterlib.ListViewMultiChoiceAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.waybill.Waybill;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.PrefsUtils.PrefUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.logUtils.LoggerCapture;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.timeUtils.DateUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.SCreateGoodBean;
import com.belvaro.shipper.entity.WaybillResp;
import com.belvaro.shipper.service.api.ICargoService;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;

public class ProjectPubcargoHistory extends RefreshListRetrofitActivity<XListView, Waybill, WaybillResp> {
    public static final int OUTDATE_HOURS = 36;
    /**
     * Set only by setEidtEnable. Both convert and the row click listener read it to decide whether
     * a row is shown and handled as selectable or actionable.
     */
    public boolean editEnabled = false;
    /**
     * The literal 20 used in selectFirstItems and in the row listener's isAll test matches this
     * value, so all three must be changed together.
     */
    public static final int MAX_EDIT_NUM = 20;

    public TextView planNameView;
    public CheckBox selectAllCheckBox;
    public Button resendButton;
    public Button deleteAllButton;

    /**
     * Built in createTempBaseAdapter(Bundle). Its checked items are positions in mDatas, not
     * waybill ids, so they go stale whenever the list reloads.
     */
    public ListViewMultiChoiceAdapter<Waybill> choiceAdapter = null;
    /**
     * Stays null until a plan comes back from PlanSelectActivity. Single resend, batch resend and
     * delete all stop with an alert while it is null.
     */
    public ProgramListBean program = null;
    /**
     * A value of 0 means no line is chosen; paramterFoundError reports an error in that case.
     */
    public long freightDeptId;  //线路id
    public long projectId;      //项目id
    public boolean editFlag;

    public void alert(String msg) {
        DialogUtils.showDefaultHintCustomDialog(context, msg);
    }

    @Override
    public void initViews() {
        setTitle("发货历史");
        setFunctionButtonText("批量");
        setFunctionButtonVisibility(View.VISIBLE);
        // These are reassigned here even though the field declarations also create lists.
        resendSuccessIds = new ArrayList<Long>();
        resendFailedIds = new ArrayList<Long>();
        projectId = getIntent().getLongExtra("PROJECT_ID",0);
        // finish() does not return, so the footer is still hidden after the activity starts
        // closing.
        if(projectId == 0){
            ToastUtil.showMessage(R.string.local_error_param);
            finish();
        }
        setVisibility(fl_container_footer, View.GONE);
    }

    @Override
    public void onCreateNewActivity() {
        // planName and freightDeptId come from the launching intent. A missing freightDeptId
        // defaults to 0.
        setText(planNameView, getIntent().getStringExtra("planName"));
        freightDeptId = getIntent().getLongExtra("freightDeptId",0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            // Request code 10 is the one the header click uses to open PlanSelectActivity.
            if(requestCode == 10){
                if(data != null){
                    program = (ProgramListBean) data.getSerializableExtra("Projectline");
                    if(program != null){
                        setText(planNameView,program.getProgramName());
                        freightDeptId = program.getFreightDeptId();
                        // Selection is cleared before the reload because checked positions would
                        // otherwise point at rows of the new page.
                        clearSelection();
                        requestPageData(1);
                    }
                }
            }
        }
    }

    @Override
    public void onCreateContentHeader(ViewGroup parent) {
        View header = View.inflate(this, R.layout.frame_cargo_publish_history_header, parent);
        planNameView = (TextView) header.findViewById(R.id.tv_plan_name);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RepeatClickUtils.check()){
                    return;
                }

                Bundle bundle = new Bundle();
                // The current line id is passed as "ids" only when one is set; the project id is
                // always sent as "parentId".
                if (0 != freightDeptId){
                    bundle.putLongArray("ids",new long[]{freightDeptId});
                }
                bundle.putLong("parentId",projectId);
                UIHelper.startActivityForResult(getActivity(),10,PlanSelectActivity.class, bundle);
            }
        });
    }

    @Override
    public HttpServicesHolder<?, WaybillResp> getHttpServicesHolder(final int page) {
        return new HttpServicesHolder<ICargoService, WaybillResp>() {
            @Override
            public Observable<WaybillResp> getHttpObservable(ICargoService service) {
                // freightDeptId is read when the observable is built, so a plan change applies to
                // the next page request.
                return service.getPubCargoHistory(app.getUserId_2(), page, freightDeptId);
            }
        };
    }

    @Override
    public void renderListDatas(List<Waybill> datas, WaybillResp resp) {
        // A null response or a null waybill list adds nothing, leaving the list unchanged.
        if (resp != null && resp.getWaybills() != null) {
            datas.addAll(resp.getWaybills());
        }
    }

    @Override
    public void onCreateContentFooter(ViewGroup footer) {
        View view = View.inflate(this, R.layout.frame_pubcargo_footer, footer);
        selectAllCheckBox = (CheckBox) view.findViewById(R.id.chk_select_all);
        // The select-all area is looked up on the activity rather than on the inflated footer
        // view; tapping it runs OnCheckBoxClickedListener.
        findViewById(R.id.ll_checkbox_layout).setOnClickListener(new OnCheckBoxClickedListener());
        resendButton = (Button) view.findViewById(R.id.ib_resend);
        deleteAllButton = (Button) view.findViewById(R.id.ib_del_all);
        resendButton.setOnClickListener(new ResendSelectItem());
        deleteAllButton.setOnClickListener(new DeleteAllSelectItem());
        resendButton.setText("重发");
        deleteAllButton.setText("X 删除");
    }

    @Override
    public void onFunctionButtonClicked() {
        if(RepeatClickUtils.check()){
            return;
        }
        // Each accepted click flips batch mode on or off.
        setEidtEnable(!editEnabled);
    }

    @Override
    public boolean paramterFoundError() {
        if(freightDeptId == 0) {
            return true;
        }
        return super.paramterFoundError();
    }

    /**
     * 开启或取消批量编辑模式
     * @param enable
     */
    public void setEidtEnable(boolean enable) {
        editEnabled = enable;

        // Refresh and load-more are disabled in batch mode, which keeps the list, and with it the
        // checked positions, from changing under the user.
        if (editEnabled) {
            setFunctionButtonText("取消");
            setVisibility(fl_container_footer, View.VISIBLE);
            setLoadAndRefreshEnable(false);
        } else {
            setFunctionButtonText("批量");
            setVisibility(fl_container_footer, View.GONE);
            setLoadAndRefreshEnable(true);
            // Leaving batch mode drops the resend result marks, so they are not shown the next
            // time batch mode starts.
            resendSuccessIds.clear();
            resendFailedIds.clear();
        }
        // Resetting selection and the select-all label, then redrawing, makes every row show or
        // hide its checkbox for the new mode.
        clearSelection();
        selectAllCheckBox.setText("全选");
        selectAllCheckBox.setChecked(false);
        mBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void setBaseAdapterToListView(BaseAdapter baseAdapter) {
        // The adapter passed in by the base class is ignored; choiceAdapter binds itself to
        // xListView, with action mode off.
        choiceAdapter.showActionMode(false);
        choiceAdapter.setAdapterView(xListView);
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // Returns null; the Bundle overload below builds the real adapter.
        return null;
    }

    @Override
    public BaseAdapter createTempBaseAdapter(Bundle savedInstanceState) {

        choiceAdapter = new ListViewMultiChoiceAdapter<Waybill>(savedInstanceState, this, mDatas, R.layout.history_cargo_list_item) {

            @Override
            public void convert(ViewHolder holder, final int position, final Waybill wayBill) {
                // Each bound waybill is stamped with the chosen program's id, name and line. If no
                // program was picked, the intent's planId, planName and freightDeptId are used
                // instead. These values travel with the waybill when a row tap returns it to the
                // caller.
                ProgramListBean programLine = program;
                if(null != programLine){
                    wayBill.setProgramId(programLine.getId());
                    wayBill.setProgramName(programLine.getProgramName());
                    wayBill.setFreightDeptId(programLine.getFreightDeptId());
                }else {
                    wayBill.setProgramId(getIntent().getLongExtra("planId",0));
                    wayBill.setProgramName(getIntent().getStringExtra("planName"));
                    wayBill.setFreightDeptId(getIntent().getLongExtra("freightDeptId",0));
                }
                CargoCityLayout cityLayout = ((CargoCityLayout)holder.getView(R.id.view_cargo_city_layout));
                cityLayout.setStartCity(wayBill.getDepartureCity());
                cityLayout.setEndCity(wayBill.getArrivalCity());
                cityLayout.setStartDetailedAddr(wayBill.getDeparturePoint());
                cityLayout.setEndDetailedAddr(wayBill.getArrivalPoint());

                holder.setText(R.id.tv_date, DateTimeUtils.parseDateTime2ReadableString(wayBill.getCreateTime(),"MM-dd HH:mm"));
                CheckBox checkBox = (CheckBox) holder.getView(android.R.id.checkbox);

                if(editEnabled){
                    checkBox.setVisibility(View.VISIBLE);
                }else{
                    checkBox.setVisibility(View.GONE);
                }
                // Builds " count length type". For example, cargoNum "10", lengths "4.2" and "6.8"
                // and type T give " 10 4.2米~6.8米 T". A count of exactly "不详" is shown as "数量不详".
                StringBuilder sb = new StringBuilder();
                String cargoNum = wayBill.getCargoNum();
                sb.append(" ");
                if (StringUtils.isNotEmpty(cargoNum) && cargoNum.equals("不详")) {
                    sb.append("数量不详");
                } else {
                    sb.append(wayBill.getCargoNum());
                }
                sb.append(" ");
                holder.getView(R.id.tv_freight).setVisibility(View.GONE);

                sb.append(formatCarLength(wayBill.getCarLengthBegin(), wayBill.getCarLengthEnd())).append(" ").append(wayBill.getCargoType());
                holder.setText(R.id.tv_cargo_type, sb.toString());

                // The row body uses type 0 (return this waybill) and the resend button uses type
                // 1; in batch mode both only toggle the row's check.
                holder.getView(R.id.rl_topgrp_cargos).setOnClickListener(new MyOnClickListener(holder,wayBill,0,position));
                holder.getView(R.id.tv_cargo_sourcetype).setVisibility(View.GONE);
                holder.getView(R.id.rl_topgrp_cargos).setBackgroundResource(R.drawable.custom_listview_item_bg_selector);
                DateUtils.addHours(wayBill.getCreateTime(), OUTDATE_HOURS);
                TextView outdateNumView = ((TextView)holder.getView(R.id.cargo_fragment_item_outdate_num));
                outdateNumView.setText("");
                TextView outdateUnitView = (TextView) holder.getView(R.id.cargo_fragment_item_outdate_unit);
                String mileage = wayBill.getMileage();
                // "约" plus the mileage is shown only when mileage is non-empty, the departure city
                // is non-null and it differs from the arrival city; otherwise "未知距离" is shown.
                String mileageStr = (StringUtils.isNotEmpty(mileage) && wayBill.getDepartureCity() != null && !wayBill.getDepartureCity().equals(wayBill.getArrivalCity())) ? "约" + mileage : "未知距离";
                final ImageView ivResendFlag = (ImageView) holder.getView(R.id.iv_resend_flag);
                final Button btnResend = (Button) holder.getView(R.id.btn_resend);

                btnResend.setOnClickListener(new MyOnClickListener(holder,wayBill,1,position));
                // In batch mode, a mark shows whether this waybill's last batch resend succeeded
                // or failed. The resend button is made INVISIBLE rather than GONE, so it keeps its
                // space.
                if (editEnabled) {
                    if (resendSuccessIds.contains(wayBill.getId())) {
                        ivResendFlag.setImageResource(R.drawable.icon_q);
                        ivResendFlag.setVisibility(View.VISIBLE);
                    } else if (resendFailedIds.contains(wayBill.getId())) {
                        ivResendFlag.setImageResource(R.drawable.icon_fail);
                        ivResendFlag.setVisibility(View.VISIBLE);
                    } else {
                        ivResendFlag.setVisibility(View.GONE);
                    }
                    btnResend.setVisibility(View.INVISIBLE);
                } else {
                    btnResend.setVisibility(View.VISIBLE);
                    ivResendFlag.setVisibility(View.GONE);
                }

                outdateUnitView.setText(mileageStr);

            }
            class MyOnClickListener implements View.OnClickListener{
                public int type;
                public Waybill wayBill ;
                public int position;
                public ViewHolder holder;

                public MyOnClickListener(ViewHolder holder,Waybill waybill,int type, int position){
                    this.wayBill = waybill;
                    this.type = type;
                    this.position = position;
                    this.holder = holder;
                }

                @Override
                public void onClick(View v) {

                    // In batch mode, any click toggles this row's check, whatever the listener's
                    // type.
                    if (editEnabled) {
                        RepeatClickUtils.check();
                        boolean checked = !choiceAdapter.isChecked(position);
                        // Unchecking is always allowed, but a 21st check is refused. For example,
                        // with 20 rows checked, tapping an unchecked row only shows the toast.
                        if (checked && choiceAdapter.getCheckedItemCount() >= MAX_EDIT_NUM) {
                            Toast.makeText(ProjectPubcargoHistory.this.getActivity(), "只能同时选中前20条货源", Toast.LENGTH_LONG).show();
                            selectAllCheckBox.setText("取消选中");
                            selectAllCheckBox.setChecked(true);
                            return;
                        }

                        choiceAdapter.setItemChecked(position, checked);
                        int checkedItemCount = choiceAdapter.getCheckedItemCount();
                        // For example, 5 rows with all 5 checked gives true, and 30 rows with 20
                        // checked also gives true.
                        boolean isAll = checkedItemCount == choiceAdapter.getCount() || checkedItemCount == 20;
                        if (isAll) {
                            selectAllCheckBox.setText("取消选中");
                            selectAllCheckBox.setChecked(true);
                        } else {
                            selectAllCheckBox.setText("全选");
                            selectAllCheckBox.setChecked(false);
                        }
                    }else {
                        if(type == 0){
                            if(!RepeatClickUtils.check()){
                                TCAgent.onEvent(ProjectPubcargoHistory.this.getActivity(), "重新发布");
                                Intent intent = new Intent();
                                intent.putExtra("Waybill",wayBill);
                                // The waybill, carrying the program fields set in convert, goes
                                // back to the caller as the result, and the screen closes.
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        }else if(type == 1){
                            if (program == null) {
                                alert("请先选择需要操作的计划！");
                                return;
                            }
                            // A single resend also finishes through onResendFinished. With an
                            // empty queue that shows the count toast, clears the selection and
                            // reloads page 1.
                            resendWaybill(wayBill);
                        }
                    }
                }
            }

        };
        return choiceAdapter;
    }

    /**
     * Turns two length strings into a label. A string that fails to parse counts as 0, and the
     * original strings, not the parsed floats, go into the text. For example, "9.6" and "" give
     * "9.6米"; "0" and "0" give "车长不限"; "4.2" and "6.8" give "4.2米~6.8米".
     */
    private String formatCarLength(String lengthBegin, String lengthEnd) {
        float begin = 0f;
        try {
            begin = DigitUtil.orgParseFloat(lengthBegin);
        } catch (Exception e) {
        }
        float end = 0f;
        try {
            end = DigitUtil.orgParseFloat(lengthEnd);
        } catch (Exception e) {
        }
        if (begin > 0 && end == 0){
            return lengthBegin + "米";
        }
        if (end > 0 && begin == 0){
            return lengthEnd + "米";
        }
        if (begin > 0 && end > 0){
            return lengthBegin + "米~" + lengthEnd + "米";
        }
        return "车长不限";
    }

    /**
     * Takes comma-separated waybill ids and sends them with the current freightDeptId. On success
     * it clears the selection and reloads page 1. It refuses to run while no program has been
     * picked.
     */
    private void deleteWaybills(final String waybillids) {
        if (program == null) {
            alert("请先选择需要操作的货源信息！");
            return;
        }
        HttpClient.sendRequest(null, new HttpServicesHolder<ICargoService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(ICargoService service) {
                return service.deleteWaybillHistory(freightDeptId,waybillids);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp resp) {
                clearSelection();
                requestPageData(1);
            }
        });
    }
    /**
     * Checks positions 0 to 19 and unchecks the rest. For example, with 25 loaded rows, rows 0 to
     * 19 end up checked and 20 to 24 unchecked.
     */
    private void selectFirstItems() {
        int totalItems = choiceAdapter.getCount();
        for (int i = 0; i < totalItems; i++) {
            choiceAdapter.setItemChecked(i, i < 20);
        }
    }

    private void clearSelection() {
        int totalItems = choiceAdapter.getCount();
        for (int i = 0; i < totalItems; i++) {
            choiceAdapter.setItemChecked(i, false);
        }
    }

    /**
     * Maps checked positions to waybill ids in the order the checked set iterates, logging each
     * item.
     */
    private List<Long> checkedIds() {
        Set<Long> checkedItems = choiceAdapter.getCheckedItems();
        List<Long> ids = new ArrayList<Long>(checkedItems.size());
        for (Long index : checkedItems) {
            ids.add(choiceAdapter.getItem(index.intValue()).getId());
            LoggerCapture.log(">>> item=" + choiceAdapter.getItem(index.intValue()).toString());
        }
        return ids;
    }

    /**
     * Holds the waybills of a batch resend. The head is taken before each request, so only one
     * request is in flight at a time.
     */
    public Queue<Waybill> pendingResends = new LinkedBlockingDeque<Waybill>();
    /**
     * Filled from request callbacks and read by convert for the row marks and by onResendFinished
     * for the summary counts.
     */
    public List<Long> resendSuccessIds = new ArrayList<Long>();
    public List<Long> resendFailedIds = new ArrayList<Long>();

    /**
     * Runs from each resend's onCompleted. It starts the next queued waybill or, once the queue is
     * empty, closes the loading dialog and reports the totals. For example, 3 successes and 1
     * failure give "成功重发3条，失败1条".
     */
    private void onResendFinished() {
        if (!pendingResends.isEmpty()) {
            resendWaybill(pendingResends.poll());
        } else {
            dismissLoadingDialog();
            int successCount = resendSuccessIds.size();
            int failedCount = resendFailedIds.size();
            Toast.makeText(context,"重发完毕，共成功重发" + successCount + "条，失败" + failedCount + "条", Toast.LENGTH_LONG).show();
            clearSelection();
            requestPageData(1);
        }
    }

    /**
     * Creates a new cargo from the waybill's freight and cargo count under the currently chosen
     * program, not the waybill's own programId. It does nothing when either the waybill or the
     * program is null.
     */
    private void resendWaybill(final Waybill waybill) {
        if (waybill == null || program == null){
            return;
        }
        HttpClient.sendRequest(this, new HttpServicesHolder<ICargoService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(ICargoService service) {
                SCreateGoodBean sCreateGood = new SCreateGoodBean();
                sCreateGood.setFreight(waybill.getFreight());
                sCreateGood.setCargoNum(waybill.getCargoNum());
                sCreateGood.setPlanId(program.getId());
                return service.createCarGoood(app.getUserId_2(),sCreateGood);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp resp) {
                // The "repeatAddGood" preference ends up reflecting the latest request: true on
                // success, false on error.
                PrefUtils.setBooleanPreferences(ProjectPubcargoHistory.this.getActivity(), "addGood", "repeatAddGood", true);
                resendSuccessIds.add(waybill.getId());
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Chaining from completion keeps the batch sequential; the next waybill is sent
                // only after this one finishes.
                onResendFinished();
            }

            @Override
            public void onError(final Throwable throwable) {
                super.onError(throwable);
                PrefUtils.setBooleanPreferences(ProjectPubcargoHistory.this.getActivity(), "addGood", "repeatAddGood", false);
                resendFailedIds.add(waybill.getId());
            }
        });
    }

    /**
     * Toggles the select-all state from the checkbox label, not from its checked flag. A click
     * rejected as repeated only re-aligns the checked flag with the label. An empty list always
     * resets to "全选".
     */
    class OnCheckBoxClickedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (RepeatClickUtils.check()) {
                if (selectAllCheckBox.getText().toString().trim().equals("全选")) {
                    selectAllCheckBox.setChecked(false);
                } else {
                    selectAllCheckBox.setChecked(true);
                }
            } else {
                if (mDatas == null || mDatas.isEmpty()) {
                    selectAllCheckBox.setText("全选");
                    selectAllCheckBox.setChecked(false);
                } else {
                    if (selectAllCheckBox.getText().toString().trim().equals("全选")) {
                        // For more than 20 rows only the first 20 are checked; the label switches
                        // to "取消选中" either way, with an extra toast when rows were left out.
                        selectFirstItems();
                        if (mBaseAdapter.getCount() <= MAX_EDIT_NUM) {
                            selectAllCheckBox.setText("取消选中");
                        } else {
                            Toast.makeText(getActivity(), "只能同时选中20条货源", Toast.LENGTH_LONG).show();
                            selectAllCheckBox.setText("取消选中");
                        }
                        selectAllCheckBox.setChecked(true);
                    } else {
                        clearSelection();
                        selectAllCheckBox.setText("全选");
                        selectAllCheckBox.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * Starts a batch resend of the checked rows. It clears the queue and previous results, queues
     * the rows in checked-set order, shows the loading dialog, and sends the first one; the rest
     * follow through onResendFinished.
     */
    class ResendSelectItem implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (RepeatClickUtils.check()) {
                return;
            }
            if (choiceAdapter.getCheckedItemCount() > 0) {
                if (program == null) {
                    alert("请先选择需要操作的计划！");
                    return;
                }
                pendingResends.clear();
                resendSuccessIds.clear();
                resendFailedIds.clear();
                List<Long> selectIndex = new ArrayList<Long>();
                // The checked positions are copied first, and each is used as an index into
                // mDatas.
                selectIndex.addAll(choiceAdapter.getCheckedItems());
                for (Long index : selectIndex) {
                    pendingResends.add(mDatas.get(index.intValue()));
                }
                showLoadingDialog();
                resendWaybill(pendingResends.poll());
                TCAgent.onEvent(getActivity(), "批量重新发布货源");
            } else {
                alert("请先选择需要操作的货源信息！");
            }
        }

    }

    /**
     * Joins the non-null checked ids with commas and deletes them in one request. For example, ids
     * 11 and 12 build "11,12," and are sent as "11,12".
     */
    class DeleteAllSelectItem implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (RepeatClickUtils.check()) {
                return;
            }
            if(choiceAdapter.getCheckedItemCount() > 0){
                List<Long> ids = ProjectPubcargoHistory.this.checkedIds();
                StringBuilder waybillIds = new StringBuilder();
                for (Long id : ids) {
                    if (id != null) {
                        waybillIds.append(id).append(",");
                    }
                }
                // If every id is null, the builder stays empty and no request is sent.
                if (waybillIds.length() > 1) {
                    // drop the trailing comma
                    waybillIds.setLength(waybillIds.length() - 1);
                    deleteWaybills(waybillIds.toString());
                }
            }else{
                alert("请先选择需要操作的货源信息！");
            }
        }

    }
}
