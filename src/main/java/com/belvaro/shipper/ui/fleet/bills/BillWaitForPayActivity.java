/*
 * Shows the fleet's waybills awaiting payment as a paged list and lets the user pick several of
 * them and send them to the payment screen. Search fields hold a project, plan, pay status, settle
 * status and keyword, and these only take effect when the query is rebuilt on confirm or refresh.
 * Selection lives in multiChoiceProxy, which asks this activity before each check change and
 * reports each change back. authOkWaybills gathers the rows shown as received as pages arrive, and
 * selectedMoney is recomputed a short time after each change. A remote config read decides
 * vehicleCheckPassed, and the first data load waits for that read.
 */
package com.belvaro.shipper.ui.fleet.bills;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.ui.template.SelectListActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.config.api.IConfigService;
import com.belvaro.config.domain.AppConfig;
import com.belvaro.config.domain.AppConfigResp;
import com.belvaro.config.domain.SingleAppConfigResp;
import com.belvaro.config.service.ConfigManger;
import com.belvaro.config.service.ConfigModel;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.PayFromType;
import com.belvaro.shipper.entity.PayFailInfoBean;
import com.belvaro.shipper.entity.Payment4Wait;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.model.PublicModel;
import com.belvaro.shipper.resp.AcceptShipperListResp;
import com.belvaro.shipper.resp.JuspWaitPayResp;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.ui.bill.BillUtils;
import com.belvaro.shipper.ui.finance.FinanceUtils;
import com.belvaro.shipper.ui.finance.check.Util;
import com.belvaro.shipper.ui.finance.wait4pay.PayWaybillDetailOneActivity;
import com.belvaro.shipper.ui.fleet.pay.FleetPayWaybillPrivatePluginActivity;
import com.belvaro.shipper.ui.project.ProjectManageActivity;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;
import com.belvaro.shipper.utils.XListStyle;
import com.multichoice.decorate.SelectMode;
import com.multichoice.decorate.v2.MultiChoiceProxy;
import com.multichoice.decorate.v2.OnKeyCheckInterceptor;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Extends the refreshable list template with Payment4Wait rows. It also acts as the selection
 * proxy's interceptor, so it can refuse a check that would go over the configured count or money
 * limits.
 */
public class BillWaitForPayActivity extends RefreshListRetrofitActivity<XListView, Payment4Wait, EntityListResp<Payment4Wait>> implements OnKeyCheckInterceptor<Payment4Wait> {
    public CheckBox selectAllCheckBox;
    public TextView moneyTextView;
    public TextView payButton;
    public View searchConditionView;
    public EditText keywordsEdit;
    public KeyValueView projectView;
    public KeyValueView programView;
    public MultiChoiceProxy<Payment4Wait> multiChoiceProxy;
    public Projectline project;
    public ProgramListBean program;
    public ToolBar toolBar;

    /**
     * -2全部，0未支付，-1支付失败
     */
    public Integer payStatus = -2;
    /**
     * Settle filter sent as-is with the list request. Null means no filter (the "全部" option), 2
     * means received and 0 means not received.
     */
    public Integer settleStatus;
    /**
     * Read from ProjectStore in onCreate. initViews compares it with the main account id to decide
     * how the receiving shipper is obtained.
     */
    public long transportUserId;
    /**
     * Holds the limit for the total money of the selected waybills. It stays null until the config
     * callback in initViews fires. While either limit config is null, neither the check
     * interceptor nor the pay button enforces any limit.
     */
    public AppConfig maxMoneyConfig = null;
    public AppConfig maxNumConfig = null;
    /**
     * Sum of getCashPayAmount over the selected rows as of the last handler recompute.
     * interceptCheckChange reads it to test the money limit.
     */
    public double selectedMoney = 0;

    /**
     * Used only by checkDriverVehicle to read the driver and vehicle check switch.
     */
    public IConfigService configService = HttpClient.createService(IConfigService.class);
    //已收款的运单
    public List<Payment4Wait> authOkWaybills = new ArrayList<>();

    /**
     * Set from the config switch: true when the config value is "1". While true, a row can be
     * checked only if both its vehicle and driver status equal 2. It starts true, so this rule
     * applies until the config answer arrives.
     */
    public boolean vehicleCheckPassed = true;
    public KeyValueView recvObjectView;
    public Long pendingProgramId = null;
    /**
     * Receiving shipper. loadAcceptShippers resets it to null and then picks it from the server
     * list, while initViews builds it locally for non-main accounts.
     */
    public AcceptShipperListResp selectedShipper;

    /**
     * Builds the row adapter. Each bind refreshes text, status colours and checkbox state from the
     * item and the proxy. Each bind also re-attaches the click listeners, since list rows are
     * reused for other items.
     */
    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<Payment4Wait>(this, mDatas, R.layout.item_finance_paywaybill_fleet) {
            @Override
            public void convert(ViewHolder holder, Payment4Wait item) {
                holder.setText(R.id.tv_waybill_no, item.getWaybillNo());
                holder.setText(R.id.tv_pay_money,
                        DataFormatUtil.RMB_Simple.format(DigitUtil.parseDoubleImpl(item.getCashPayAmount(), 2)));
                holder.setText(R.id.tv_program_name, item.getProgramName());
                holder.setText(R.id.tv_status, item.getColordInvoiceStatus());
                // Shows "channelDesc-companyName". A row with no payment channel shows only "-"
                // followed by the company name.
                holder.setText(R.id.tv_body_channal, String.format("%s-%s",
                        item.getPaymentChannel() != null ? item.getPaymentChannel().getDesc() : "",
                        item.getCompanyName()));
                holder.setText(R.id.tv_user_info, item.getComposeUserInfo());

                holder.setText(R.id.tv_time, DateTimeUtils.formatDateTime(item.getLoadingTime(), "yyyy-MM-dd HH:mm:ss") + "派车");

                // A payLogisticsStatus of 2 means received; that is also the only value
                // collectAuthOkWaybills and row selection accept. This branch replaces the status
                // text set from getColordInvoiceStatus above.
                if (item.getPayLogisticsStatus() == 2) {
                    holder.setText(R.id.tv_status, "已收款");
                    holder.setTextColorRes(R.id.tv_status, R.color.color_939393);
                } else {
                    holder.setText(R.id.tv_status, "未收款");
                    holder.setTextColorRes(R.id.tv_status, R.color.color_0071db);
                }
                TextView payState = holder.getView(R.id.payState);
                // A failed payment gets an underlined, clickable label that loads the failure
                // details for this waybill. Other rows must clear the listener and disable the
                // label, because a reused view may still carry a listener from a failed row.
                if (item.getIsPayFailed() == 1) {//支付失败
                    ViewUtil.setTextviewLine(payState);
                    payState.setEnabled(true);
                    payState.setText("支付失败");
                    payState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadPayFailInfos(item.getWaybillId());
                        }
                    });
                } else {
                    payState.setOnClickListener(null);
                    payState.setEnabled(false);
                    ViewUtil.clearnTextviewLine(payState);
                    payState.setText("待支付");
                }
                item.setPayStateTvColor(getActivity(), payState,
                        item.getIsPayFailed());
                CheckBox checkBox = holder.getView(R.id.checkbox);
                checkBox.setVisibility(View.VISIBLE);
                // The checkbox is only a mirror of the proxy's state. The actual toggling happens
                // in the row click listener below.
                checkBox.setChecked(multiChoiceProxy.isChecked(item));
                // Row click runs its checks in a fixed order: upload picture, driver and vehicle
                // certification, received status, then the same group as every selected row. Only
                // the picture check is skipped when the row is already checked; the later checks
                // also run when the click would uncheck.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!multiChoiceProxy.isChecked(item) && !item.isHasUploadPicture()) {
                            DialogUtils.showDefaultHintCustomDialog(getActivity(), "运单无发货凭证或收货凭证，\n暂不可发起运费结算。");
                            return;
                        }
                        {
                            //是否需要检查司机、车辆认证
                            if (vehicleCheckPassed
                                    //车辆和司机双认证通过才能操作。
                                    && !(item.getVehicleStatus() == 2 && item.getSijiStatus() == 2)) {
                                // Status 4 on either the vehicle or the driver gets its own
                                // message, the one about uploaded material not yet certified. Any
                                // other non-2 status gets the generic message.
                                if (item.getVehicleStatus() == 4 || item.getSijiStatus() == 4) {
                                    DialogUtils.alert(getActivity(), "车辆或司机资料已补传但未认证通过，无法发起运费支付，请联系司机或客服认证资料");
                                } else {
                                    DialogUtils.alert(getActivity(), "车辆或司机资料未认证通过\n无法发起运费支付\n请联系司机认证资料！\n或马上补传资料");
                                }
                                return;
                            }
                        }
                        item.getSignStatus();
                        // Only rows shown as received, with status 2, may be selected.
                        if (item.getPayLogisticsStatus() != 2) {
                            DialogUtils.alert(getActivity(), "只有\"已收款\"的运单可以勾选");
                            return;
                        }

                        // The clicked row must match every selected row on program id and company
                        // id. It must also match on channel code, but only when the clicked row
                        // has a non-empty code. For example, a clicked row with code "A" is
                        // refused if any selected row has no channel, while a clicked row with no
                        // channel passes against any selection.
                        HashSet<Payment4Wait> checkedItems = multiChoiceProxy.getSelectedItems();
                        for (Payment4Wait selected : checkedItems) {
                            if (item.getProgramId() != selected.getProgramId()) {
                                DialogUtils.alert(getActivity(), "只能选择同一个计划下的运单");
                                return;
                            } else if (item.getCompanyId() != selected.getCompanyId()) {
                                DialogUtils.alert(getActivity(), "只能选择同一个主体下的运单");
                                return;
                            } else if (item.getPaymentChannel() != null
                                    && StringUtils.isNotEmpty(item.getPaymentChannel().getCode())
                                    && (selected.getPaymentChannel() == null
                                    || !item.getPaymentChannel().getCode().equals(
                                    selected.getPaymentChannel().getCode()))) {
                                DialogUtils.alert(getActivity(), "只能选择同一个渠道下的运单");
                                return;
                            }
                        }
                        // Toggles through the proxy. The proxy has this activity set as its check
                        // interceptor, so a check can still be refused by the limits.
                        if (multiChoiceProxy.isChecked(item)) {
                            multiChoiceProxy.setItemChecked(item, false);
                        } else {
                            multiChoiceProxy.setItemChecked(item, true);
                        }
                    }
                });
            }
        };
    }

    /**
     * Sends true only for the config value "1"; any other value, or no such config, sends false. Request errors reach
     * the listener with code "-1".
     */
    public void getCheckDriverVehicleConfig(IConfigService configService, final ResponseListener<Boolean> listener) {
        HttpClient.sendRequest(configService.getAppConfigValue("LOGISTIC_CHECK_SIJI_VEHICLE"), new BaseHttpObserver<SingleAppConfigResp>() {
            @Override
            public void handleResultOkResp(SingleAppConfigResp entityResp) {
                super.handleResultOkResp(entityResp);
                if (entityResp.getAppConfig() != null && "1".equals(entityResp.getAppConfig().getConfigValue())) {
                    listener.onResponse(true);
                } else {
                    listener.onResponse(false);
                }
            }

            @Override
            public void onError(final String msg) {
                super.onError(msg);
                listener.onError("-1", msg);
            }
        });
    }

    /**
     * Builds the list query for one page. The plan entry named "全部计划" (all plans) sends a null
     * plan id and name, so the server gets no plan filter. A missing project also sends null, and
     * the keyword is read from the edit with null as the default.
     */
    @Override
    public HttpServicesHolder<?, EntityListResp<Payment4Wait>> getHttpServicesHolder(int pageNo) {
        return new HttpServicesHolder<IPaymentPublic, EntityListResp<Payment4Wait>>() {
            @Override
            public Observable<EntityListResp<Payment4Wait>> getHttpObservable(IPaymentPublic iPaymentPublic) {
                ProgramListBean programListBean = program;
                Long programId = null;
                String programName = null;
                if (programListBean != null && !"全部计划".equals(programListBean.getProgramName())) {
                    programId = program.getId();
                    programName = program.getProgramName();
                }
                return iPaymentPublic.logisticPayBill(app.getUserId_2(),
                        project != null ? project.getId() : null, programId,
                        payStatus, settleStatus, programName,
                        ViewUtil.getText(keywordsEdit, null),
                        null, null, pageNo);
            }
        };
    }

    /**
     * A user whose main account equals the stored transport user loads the shipper list from the
     * server. Any other user gets a local shipper carrying only transportUserId. The limit configs
     * load asynchronously. The first page is loaded only after the driver and vehicle switch has
     * been read successfully, so with no project, or when the read fails, no automatic refresh
     * happens.
     */
    @Override
    public void initViews() {
        super.initViews();
        if (app.getMainAccountId() == transportUserId) {
            loadAcceptShippers(null);
        } else {
            selectedShipper = new AcceptShipperListResp();
            selectedShipper.setUserId(transportUserId);
        }
        ConfigModel.getServerConfig2ConfigManager(new IResultListener<AppConfigResp>() {
            @Override
            public void onResult(AppConfigResp data) {
                maxMoneyConfig = ConfigManger.getAppConfig("PAY_CHECK_MAX_MONEY");
                maxNumConfig = ConfigManger.getAppConfig("PAY_CHECK_MAX_NUM");
            }
        }, "PAY_CHECK_MAX_MONEY", "PAY_CHECK_MAX_NUM");
        checkDriverVehicle(true, new ResponseOkListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                // Posted on root_container with a 100 ms delay, so the refresh runs as a later
                // main-thread task instead of inside the network callback.
                root_container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, 100);
            }
        });
    }

    /**
     * authOkWaybills is cleared on every call before the base handles the load. The selection and
     * the select-all box are cleared only when isRefresh is true.
     */
    @Override
    public void isRefresh(boolean isRefresh) {
        pendingProgramId = null;
        authOkWaybills.clear();
        super.isRefresh(isRefresh);
        if (isRefresh) {
            multiChoiceProxy.cancelAll();
            selectAllCheckBox.setChecked(false);
        }
    }

    /**
     * Request 0 returns a chosen project, 10 returns from the payment screen, and 11 returns a
     * chosen plan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    project = (Projectline) IntentUtil.getSerializable(data, "project");
                    // A new project makes the old plan meaningless. The plan is reset to null with
                    // its placeholder label, and the shipper list is reloaded for the new project.
                    // The project is also saved to ProjectStore.
                    if (project != null) {
                        projectView.setValue(project.getProjectName());
                        ProjectStore.saveProjectline(this, project);
                        programView.setValue(ResourceUtil.getString(context, R.string.select_programa));
                        program = null;
                        loadAcceptShippers(null);
                    }
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    // The payment screen reported success, so the list is reloaded to drop the
                    // waybills that were just submitted.
                    refreshData();
                }
                break;
            case 11:
                program = (ProgramListBean) IntentUtil.getSerializable(data, "Projectline");
                if (program != null) {
                    programView.setValue(program.getProgramName());
                }
                break;
        }
    }

    /**
     * Reads the transport user first and turns off the template's automatic first load, because
     * initViews triggers the first load itself. The multi-select proxy is built before
     * super.onCreate, so it exists before any overridden setup method uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        transportUserId = ProjectStore.getTransportUserId(getActivity());
        mAutoGetDataFlag = false;
        multiChoiceProxy = new MultiChoiceProxy<>(context);
        multiChoiceProxy.setMultiMode(SelectMode.Multi);
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the collapsible search panel. When a project is already stored, the panel starts
     * hidden with the search icon; otherwise it starts open with the close icon, matching the
     * toggle in the title bar.
     */
    @Override
    public void onCreateContentContainer(ViewGroup container) {
        searchConditionView = View.inflate(this, R.layout.frame_search_condition_waitpay_fleet, null);
        container.addView(searchConditionView);
        if (ProjectStore.isStoredProject(getActivity())) {
            project = ProjectStore.getProjectline(this);
            ViewUtil.setVisibility(searchConditionView, false);
            toolBar.setRightImageRes(R.drawable.title_search);
        } else {
            ViewUtil.setVisibility(searchConditionView, true);
            toolBar.setRightImageRes(R.drawable.cha);
        }
        CustomItemChosenButton cicb_pay_status = (CustomItemChosenButton) searchConditionView.findViewById(R.id.cicb_pay_status);
        CustomItemChosenButton cicb_status = (CustomItemChosenButton) searchConditionView.findViewById(R.id.cicb_status);
        keywordsEdit = (EditText) searchConditionView.findViewById(R.id.et_keywords);
        projectView = (KeyValueView) searchConditionView.findViewById(R.id.kv_project);
        programView = (KeyValueView) searchConditionView.findViewById(R.id.kv_program);
        if (project != null) {
            projectView.setValue(project.getProjectName());
            loadAcceptShippers(null);
        }
        // The option values match the payStatus codes: -2 all, 0 unpaid, -1 failed. Choosing an
        // option only stores the value; the list reloads on confirm.
        List<CustomItemChoosenEntity> payStatusList = new ArrayList<>();
        payStatusList.add(new CustomItemChoosenEntityImpl("全部").putInfo("pay_status", -2));
        payStatusList.add(new CustomItemChoosenEntityImpl("未支付").putInfo("pay_status", 0));
        payStatusList.add(new CustomItemChoosenEntityImpl("支付失败").putInfo("pay_status", -1));
        cicb_pay_status.setCustomItemList(payStatusList, true);
        cicb_pay_status.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton itemChosenButton, int index, CustomItemChoosenEntity entity) {
                CustomItemChoosenEntityImpl customItemChoosenEntity = (CustomItemChoosenEntityImpl) entity;
                payStatus = (Integer) customItemChoosenEntity.getInfo("pay_status");
            }
        });

        List<CustomItemChoosenEntity> settleStatusList = new ArrayList<>();
        settleStatusList.add(new CustomItemChoosenEntityImpl("全部").putInfo("status", null));
        settleStatusList.add(new CustomItemChoosenEntityImpl("已收款").putInfo("status", 2));
        settleStatusList.add(new CustomItemChoosenEntityImpl("未收款").putInfo("status", 0));
        cicb_status.setCustomItemList(settleStatusList, true);
        cicb_status.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton itemChosenButton, int index, CustomItemChoosenEntity entity) {
                CustomItemChoosenEntityImpl customItemChoosenEntity = (CustomItemChoosenEntityImpl) entity;
                settleStatus = (Integer) customItemChoosenEntity.getInfo("status");
            }
        });
        // Restricts keyword input with the shared search-condition filters.
        keywordsEdit.setFilters(RegexFilters.SEARCH_CONDITION);
        projectView.setLayValueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectManageActivity.start(mThisActivity, false, true,
                        2, false);
            }
        });
        programView.setLayValueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plan can only be picked inside a project, because the project id is passed as
                // parentId. "add_all_plan" asks the picker to include the all-plans entry that the
                // query later treats as no filter.
                if (project == null) {
                    ToastUtil.showMessage("请先选择项目");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("parentId", project.getId());
                bundle.putInt("plan_status", 3);
                bundle.putBoolean("add_all_plan", true);
                UIHelper.startActivityForResult(mThisActivity, 11, PlanSelectActivity.class, bundle);
            }
        });
        // Confirm requires a project and collapses the panel through the title bar's right button.
        // It then re-reads the driver and vehicle switch before reloading, so a changed config
        // applies to the new results.
        searchConditionView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (project == null) {
                    ToastUtil.showMessage("请先选择项目");
                    return;
                }
                toolBar.performRightClick();
                checkDriverVehicle(true, new ResponseOkListener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        root_container.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onRefresh();
                            }
                        }, 100);
                    }
                });
            }
        });
        // Opens the receiver picker with request code 12, passing shipperList after
        // FinanceUtils.filterNoUserId.
        recvObjectView = searchConditionView.findViewById(R.id.kv_recv_object);
        recvObjectView.setLayValueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectListActivity.start(mThisActivity, 12, "选择收款对象",
                        FinanceUtils.filterNoUserId(shipperList));
            }
        });
    }

    /**
     * Builds the footer with select-all, the selected total and the pay button. The total starts
     * at a formatted zero.
     */
    @Override
    public void onCreateContentFooter(ViewGroup container) {
        super.onCreateContentFooter(container);
        View footer = View.inflate(this, R.layout.frame_layout_waitpay_footer, container);
        selectAllCheckBox = footer.findViewById(R.id.checkbox);
        moneyTextView = footer.findViewById(R.id.tvMoney);
        payButton = footer.findViewById(R.id.topay);
        ViewUtil.setText(moneyTextView, DataFormatUtil.DF_41_22.format(0L));
        footer.findViewById(R.id.checkbox_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全选
                if (CollectionUtil.isEmpty(authOkWaybills)) {
                    DialogUtils.alert(getActivity(), "请选择已收款状态的运单");
                } else {
                    if (selectAllCheckBox.isChecked()) {
                        //取消全选
                        selectAllCheckBox.setChecked(false);
                        multiChoiceProxy.cancelAll();
                    } else {
                        //校验是否有一个未上传凭证的运单
                        String remnantNoPicWaybillNo = findUnpaidWaybillNo();
                        if (!TextUtils.isEmpty(remnantNoPicWaybillNo)) {
                            DialogUtils.showDefaultHintCustomDialog(getActivity(),
                                    "运单:" + remnantNoPicWaybillNo + "\n " +
                                            "无发货凭证或收货凭证\n暂不可发起运费结算。");
                            return;
                        }

                        //以当前勾选的一个运单为准，选择其它的
                        Payment4Wait selectedWaybill = null;
                        HashSet<Payment4Wait> set = multiChoiceProxy.getSelectedItems();
                        if (!CollectionUtil.isEmpty(set)) {
                            for (Payment4Wait w : set) {
                                selectedWaybill = w;
                                break;
                            }
                        } else if (!CollectionUtil.isEmpty(authOkWaybills)) {
                            //当前的第一个
                            selectedWaybill = authOkWaybills.get(0);
                        }

                        //如果当前已经最多了则会提示
                        for (Payment4Wait p : mDatas) {
                            if (authOkWaybills.contains(p) && isSameGroup(selectedWaybill, p)
                                    && (!vehicleCheckPassed || (p.getVehicleStatus() == 2 && p.getSijiStatus() == 2))) {
                                //勾选
                                multiChoiceProxy.setItemChecked(p, true);
                            } else {
                                //不勾选
                                multiChoiceProxy.setItemChecked(p, false);
                            }
                        }
                        selectAllCheckBox.setChecked(true);
                    }
                }
            }
        });
        // Pay requires a project, at least one selected row, and, when both limit configs are
        // present, a count and total within the limits. For example, with maxNum 20 and maxMoney
        // 50000, either 21 rows or a total of 50000.01 is refused.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (project == null) {
                    ToastUtil.showMessage("请先选择项目");
                    return;
                }
                if (multiChoiceProxy.getCheckedItemCount() <= 0) {
                    DialogUtils.showDefaultHintDriverCustomDialog(context, "请选择待支付运单");
                    return;
                }
                if (maxNumConfig != null && maxMoneyConfig != null) {
                    double maxMoney = DigitUtil.parseDouble(maxMoneyConfig.getConfigValue());
                    int maxNum = DigitUtil.parseInt(maxNumConfig.getConfigValue());
                    if (multiChoiceProxy.getCheckedItemCount() > maxNum ||
                            selectedMoney > maxMoney) {
                        DialogUtils.showDefaultHintDriverCustomDialog(context,
                                ("你最多选择" + maxNum + "个运单，或者运费总额不能超过" + DataFormatUtil.DF_31_22.format(maxMoney) + "元"));
                        return;
                    }
                }
                // Joins the selected ids into a comma-separated string.
                StringUtils.StringArrayBuilder sb = StringUtils.getStringArrayBuilder();
                final HashSet<Payment4Wait> checkedItems = multiChoiceProxy.getSelectedItems();
                for (Payment4Wait w : checkedItems) {
                    sb.addString(w.getId() + "");
                }

                //多选时先校验司机是否绑卡
                if (checkedItems.size() > 1) {
                    final StringUtils.StringArrayBuilder finalSb = sb;
                    HttpClient.sendRequest(mThisActivity, new HttpServicesHolder<IPaymentPublic, JuspWaitPayResp>() {
                        @Override
                        public Observable<JuspWaitPayResp> getHttpObservable(IPaymentPublic iPaymentPublic) {
                            return iPaymentPublic.judgmentDriverBindCard(app.getUserId_2(), project.getId(), finalSb.build(","));
                        }
                    }, new BaseHttpObserver<JuspWaitPayResp>() {
                        @Override
                        public void handleResultOkResp(final JuspWaitPayResp resp) {
                            //containsNotBind
                            if (resp.getContainsNotBind() > 0) {
                                String containsNotBindDesc = resp.getMessage();
                                if (!TextUtils.isEmpty(containsNotBindDesc)) {
                                    containsNotBindDesc = containsNotBindDesc.replaceAll("<br/>", "\r\n");
                                }
                                DialogUtils.showDefaultHintCustomDialog(context, containsNotBindDesc, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (!TextUtils.isEmpty(resp.getBillIds())) {
                                            startPrivatePlugin(resp.getBillIds());
                                        }
                                    }
                                });
                            } else {
                                startPrivatePlugin(resp.getBillIds());
                            }
                        }
                    });
                } else {
                    startPrivatePlugin(sb.build(","));
                }
            }

            // Starts the payment screen with request code 10. Company and channel fields come from
            // the last selected row in iteration order and the program id from the first. All
            // selected rows share program, company and channel code, so any row gives the same
            // values.
            private void startPrivatePlugin(String billIds) {
                HashSet<Payment4Wait> checkedItems = multiChoiceProxy.getSelectedItems();
                if (CollectionUtil.isEmpty(checkedItems)) {
                    DialogUtils.alert(getActivity(), "请勾选运单");
                    return;
                }
                Long companyId = null;
                String paymentChannelDesc = null, paymentChannelName = null, companyName = null;
                for (Payment4Wait w : checkedItems) {
                    companyId = w.getCompanyId();
                    companyName = w.getCompanyName();
                    paymentChannelDesc = w.getPaymentChannel() != null ? w.getPaymentChannel().getDesc() : null;
                    paymentChannelName = w.getPaymentChannel() != null ? w.getPaymentChannel().getName() : null;
                }

                startActivityForResult(new Intent(BillWaitForPayActivity.this, FleetPayWaybillPrivatePluginActivity.class)
                        .putExtra("billIds", billIds)
                        .putExtra("companyId", companyId)
                        .putExtra("paymentChannelDesc", paymentChannelDesc)
                        .putExtra("paymentChannelName", paymentChannelName)
                        .putExtra("companyName", companyName)
                        .putExtra("programId", checkedItems.iterator().next().getProgramId())
                        .putExtra("from", PayWaybillDetailOneActivity.FROM_FLEET_WAYBILL), 10);
            }
        });
    }


    /**
     * Builds the title bar. Its right button toggles the search panel and swaps the icon: close
     * when the panel is shown, search when it is hidden.
     */
    @Override
    public void onCreateContentTitle(ViewGroup container) {
        toolBar = new ToolBar(this);
        toolBar.setTitle("待支付运单");
        toolBar.setRightMode(1);
        toolBar.setRightImageRes(R.drawable.cha);
        toolBar.setRightFunClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.toggleViewVisible(searchConditionView, new IResultListener<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        toolBar.setRightImageRes(result ? (R.drawable.cha) : R.drawable.title_search);
                    }
                });
            }
        });
        container.addView(toolBar);
    }

    /**
     * A missing project counts as a parameter error, in addition to the base template's own
     * checks.
     */
    @Override
    public boolean paramterFoundError() {
        return project == null || super.paramterFoundError();
    }

    /**
     * The adapter is wrapped by the selection proxy instead of being set directly, and this
     * activity is registered as its check interceptor.
     */
    @Override
    public void setBaseAdapterToListView(BaseAdapter baseAdapter) {
        multiChoiceProxy.adapterProxy(baseAdapter, xListView);
        multiChoiceProxy.setOnCheckInterceptor(this);
    }

    /**
     * Message 2 recomputes selectedMoney by summing the cash amount of every selected row and
     * writes it to the footer. onCheckChanged posts it with a 200 ms delay after removing any
     * pending one, so a burst such as select-all recomputes the total once.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                selectedMoney = 0;
                HashSet<Payment4Wait> checkedItems = multiChoiceProxy.getSelectedItems();
                for (Payment4Wait w : checkedItems) {
                    selectedMoney += w.getCashPayAmount();
                }
                if (moneyTextView != null) {
                    ViewUtil.setText(moneyTextView, (DataFormatUtil.DF_41_22.format(selectedMoney)));
                }
            }
        }
    };

    private void updateSelectAllState() {
        //是否选中所有运单，当检查车辆、司机时只计算已收款的运单
        if (selectAllCheckBox != null) {
            if (true == vehicleCheckPassed) {
                selectAllCheckBox.setChecked(!mDatas.isEmpty()
                        && !authOkWaybills.isEmpty() && multiChoiceProxy.getCheckedItemCount() == authOkWaybills.size());
            } else {
                selectAllCheckBox.setChecked(mDatas.size() > 0 && multiChoiceProxy.getCheckedItemCount() == mDatas.size());
            }
        }
    }

    /**
     * Returning true refuses the change, and only a check can be refused, never an uncheck. The
     * count test uses >= because one more row is being added: with maxNum 10 and 10 rows checked,
     * the 11th is refused. The money test adds the row's amount to selectedMoney; with maxMoney
     * 1000, a total of 900 and a 150 row, 1050 is over the limit and the row is refused.
     */
    @Override
    public boolean interceptCheckChange(Payment4Wait checkObject, boolean willChecked) {
        if (willChecked && maxNumConfig != null && maxMoneyConfig != null) {
            double maxMoney = DigitUtil.parseDouble(maxMoneyConfig.getConfigValue());
            int maxNum = DigitUtil.parseInt(maxNumConfig.getConfigValue());
            if (multiChoiceProxy.getCheckedItemCount() >= maxNum ||
                    selectedMoney + checkObject.getCashPayAmount() > maxMoney) {
                DialogUtils.showDefaultHintDriverCustomDialog(context,
                        ("你最多选择" + maxNum + "个运单，或者运费总额不能超过" + DataFormatUtil.DF_31_22.format(maxMoney) + "元"));
                return true;
            }
        }
        return false;
    }

    /**
     * The pay button count updates at once, while the money total waits for the debounced handler
     * message.
     */
    @Override
    public void onCheckChanged(Payment4Wait checkObject, boolean checked) {
        if (payButton != null) {
            ViewUtil.setText(payButton, "结算(" + multiChoiceProxy.getCheckedItemCount() + ")");
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(2, 200);
        }
    }

    /**
     * Appends each received page to the render list and records its received rows in
     * authOkWaybills.
     */
    @Override
    public void renderListDatas(List<Payment4Wait> renderList, EntityListResp<Payment4Wait> entityResp) {
        addListToRenderList(entityResp.getData(), renderList);
        collectAuthOkWaybills(entityResp.getData());
    }

    @Override
    public void updateXListViewAttribute(XListView listView) {
        XListStyle.setXListNewStyleV1(listView, getResources());
    }

    private void showPayFailDialog(List<PayFailInfoBean> dataSource) {
        Util.showPayFailDialog(this, dataSource);
    }

    /**
     * Reads the driver and vehicle switch into vehicleCheckPassed and then calls the listener.
     * With no project, nothing is requested and the listener is never called. On a request error,
     * a toast shows the message, vehicleCheckPassed keeps its old value and the listener is not
     * called. With silent set, no loading dialog is shown.
     */
    private void checkDriverVehicle(final boolean silent, final ResponseOkListener<Boolean> listener) {
        //读取是否检查司机、车辆的配置
        if (project != null) {
            if (!silent) {
                LoadingDialog.show(this);
            }
            getCheckDriverVehicleConfig(configService, new ResponseListener<Boolean>() {
                @Override
                public void onResponse(Boolean checkDriverVehicle) {
                    if (!silent) {
                        LoadingDialog.hide();
                    }
                    vehicleCheckPassed = checkDriverVehicle;
                    listener.onResponse(checkDriverVehicle);
                }

                @Override
                public void onError(String errorCode, String msg) {
                    if (!silent) {
                        LoadingDialog.hide();
                    }
                    ToastUtil.showMessage(msg);
                }
            });
        }
    }

    /**
     * Returns the number of the first loaded waybill without an upload picture, or null when every
     * row has one.
     */
    private String findUnpaidWaybillNo() {
        for (Payment4Wait p : mDatas) {
            if (!p.isHasUploadPicture()) {
                return p.getWaybillNo() + "";
            }
        }
        return null;
    }

    /**
     * Clears the current shipper and list before requesting shippers for the project, using 0 when
     * no project is set. From the result it prefers the entry with userId 0, otherwise the first
     * non-null entry, and shows that entry's company name. The optional callback receives the
     * whole response.
     */
    private void loadAcceptShippers(final IResultListener<Object> callback) {
        selectedShipper = null;
        shipperList.clear();
        HttpClient.sendRequest(mThisActivity, new HttpServicesHolder<IPaymentPublic,
                EntityListResp<AcceptShipperListResp>>() {
            @Override
            public Observable<EntityListResp<AcceptShipperListResp>> getHttpObservable(IPaymentPublic iPaymentPublic) {
                return iPaymentPublic.listLogistics(app.getUserId_2(), project != null ? project.getId() : 0L, PayFromType.NORMAL);
            }
        }, new BaseHttpObserver<EntityListResp<AcceptShipperListResp>>() {
            @Override
            public void handleResultOkResp(EntityListResp<AcceptShipperListResp> entityResp) {
                CollectionUtil.copyAll(shipperList, CollectionUtil.makeNoneNull(entityResp.getData()));
                for (AcceptShipperListResp item : shipperList) {
                    if (item.getUserId() == 0) {
                        selectedShipper = item;
                        break;
                    }
                }
                if (selectedShipper == null) {
                    selectedShipper = CollectionUtil.findFirstNotNullItem(shipperList);
                }
                if (selectedShipper != null) {
                    recvObjectView.setValue(selectedShipper.getCompanyName());
                }
                if (callback != null) {
                    callback.onResult(entityResp);
                }
            }
        });
    }

    private void fleetBillFullData(int waybillId, int programId, Long companyId, Long userId) {
        BillUtils.fullData(this, waybillId, programId, companyId, userId,
                new ResponseOkListener<BaseResp>() {
                    @Override
                    public void onResponse(BaseResp response) {
                        ToastUtil.showMessage(response.getMessage());
                        refreshData();
                    }
                });
    }

    //同一个计划、同一个主体、同一个支付渠道（渠道可为空）
    public boolean isSameGroup(Payment4Wait other, Payment4Wait w) {
        // Used by select-all to test a row against the anchor. Either argument being null means no
        // group.
        if (other == null || w == null) return false;
        if (other.getProgramId() != w.getProgramId()) return false;
        if (other.getCompanyId() != w.getCompanyId()) return false;
        // The channel rule applies only when the anchor has a non-empty code, so the test is not
        // symmetric. An anchor with code "A" rejects a row with no channel, while an anchor with
        // no channel accepts any row.
        if (other.getPaymentChannel() != null &&
                StringUtils.isNotEmpty(other.getPaymentChannel().getCode())
                && (w.getPaymentChannel() == null || !other.getPaymentChannel().getCode().equals(
                w.getPaymentChannel().getCode()))) return false;
        return true;
    }

    /**
     * Filled by loadAcceptShippers and passed to the receiver picker after
     * FinanceUtils.filterNoUserId.
     */
    public List<AcceptShipperListResp> shipperList = new ArrayList<>();

    /**
     * Loads the failure details for one waybill under the current project and shows them in a
     * dialog. A null or empty result only shows the empty-data toast, and the loading dialog is
     * dismissed in onCompleted.
     */
    private void loadPayFailInfos(long billId) {
        showLoadingDialog();
        PublicModel.getPayFailInfos(app.getUserId_2(), this.project.getId(), billId,
                new ICallBack<EntityListResp<PayFailInfoBean>>() {
                    @Override
                    public void onSuccess(EntityListResp<PayFailInfoBean> resp) {
                        if (resp != null) {
                            if (CollectionUtil.isEmpty(resp.getData())) {
                                ToastUtil.showServerDataEmpt();
                            } else {
                                showPayFailDialog(resp.getData());
                            }
                        } else {
                            ToastUtil.showServerDataEmpt();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtil.showMessage(msg);
                    }
                });
    }

    /**
     * Adds each row with payLogisticsStatus 2 from one page. A null page is ignored.
     */
    private void collectAuthOkWaybills(List<Payment4Wait> payment4Waits) {
        if (payment4Waits == null) return;
        for (Payment4Wait w : payment4Waits) {
            if (w.getPayLogisticsStatus() == 2) {
                this.authOkWaybills.add(w);
            }
        }
    }
}
