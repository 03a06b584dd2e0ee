/*
 * Shows the paged list of waybills waiting for payment and lets sub-accounts pick several of them
 * for settlement. The keyword, payee and plan filters and the project switcher feed the list
 * request. A MultiChoiceProxy wraps the adapter and keeps the checked set, with this class as its
 * interceptor so that count and amount limits from server config are enforced. Each loaded page
 * also adds the waybills that pass the vehicle, driver and sign checks to authOkWaybills, which
 * select-all uses. Startup and project switches first read the project's audit setting through
 * checkConfig, and only then refresh. Results from the plan picker, the payee picker and the pay
 * pages return through onActivityResult by request code.
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.ui.template.SelectListActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.common.widget.XListView;
import com.belvaro.config.api.IConfigService;
import com.belvaro.config.domain.AppConfig;
import com.belvaro.config.domain.AppConfigResp;
import com.belvaro.config.service.ConfigManger;
import com.belvaro.config.service.ConfigModel;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.PayFromType;
import com.belvaro.shipper.entity.PayFailInfoBean;
import com.belvaro.shipper.entity.Payment4Wait;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.model.PublicModel;
import com.belvaro.shipper.resp.AcceptShipperListResp;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.ui.bill.BillUtils;
import com.belvaro.shipper.ui.finance.check.Util;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;
import com.belvaro.shipper.utils.XListStyle;
import com.multichoice.decorate.SelectMode;
import com.multichoice.decorate.v2.MultiChoiceProxy;
import com.multichoice.decorate.v2.OnKeyCheckInterceptor;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PayWaybillActivity extends RefreshListRetrofitActivity<XListView, Payment4Wait, EntityListResp<Payment4Wait>> implements OnKeyCheckInterceptor<Payment4Wait> {
    /**
     * Intent extra key; when true, onResume hides the project switcher instead of resuming it.
     */
    public static final String IS_FROM_BACKLOG = "is_from_BackLog";
    /**
     * projectId and transportUserId start from intent extras and are replaced from ProjectStore
     * after a project switch. transportUserId equal to the main account id marks the main-account
     * view, which shows the payee picker and loads payees.
     */
    public long projectId;
    public long transportUserId;

    public ToolBar toolBar;//标题
    public ProjectSwitcher projectSwitcher;//项目维度切换组件

    /**
     * Created in createTempBaseAdapter and wired to the list in setBaseAdapterToListView. It holds
     * the checked waybills and is cleared on every reload or filter change.
     */
    public MultiChoiceProxy<Payment4Wait> choiceProxy;
    public View searchConditionView;//筛选组件
    //---筛选项
    public EditText keywordsEdit;
    public KeyValueView recvObjectView;//收款对象
    public KeyValueView programView;//所属计划
    /**
     * checkAllBox, totalMoneyView and toPayView are inflated only for sub-accounts in
     * onCreateContentFooter and stay null otherwise, which is why refreshCheckAll, onCheckChanged
     * and handler test them for null.
     */
    public CheckBox checkAllBox;
    public TextView totalMoneyView;//总金额
    public TextView toPayView;//发起支付
    public ProgramListBean program;
    /**
     * Both limit configs stay null until the config request answers, and while either one is null
     * no limit is checked.
     */
    public AppConfig maxMoneyConfig = null;//与PAY_CHECK_MAX_MONEY 对应 目前最多可以选择的支付总金额
    public AppConfig maxNumConfig = null;//与PAY_CHECK_MAX_NUM 对应 目前最多可以选择的运单条数
    public boolean fromBacklog;//是否来自待办列表
    //当前的选中运单总金额
    public double selectedAmount = 0;
    /**
     * Null means no payee is known. loadAcceptShippers sets it to null while loading, and a
     * request built meanwhile sends user id 0.
     */
    public AcceptShipperListResp acceptShipper;//收款对象
    public List<AcceptShipperListResp> acceptShipperList = new ArrayList<AcceptShipperListResp>();

    /**
     * Used only by checkConfig to read the project's audit setting.
     */
    public IConfigService configService = HttpClient.createService(IConfigService.class);

    /**
     * 全面审核通过的，可选的运单
     */
    public List<Payment4Wait> authOkWaybills = new ArrayList<>();
    /**
     * 是否启用全面审核校验
     */
    public boolean authCheckEnabled = true;

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // The proxy is created here because the adapter's rows and setBaseAdapterToListView both
        // read it.
        choiceProxy = new MultiChoiceProxy<Payment4Wait>(context);
        choiceProxy.setMultiMode(SelectMode.Multi);
        // The activity is passed twice, as owner and as Context.
        return new PayWaybillAdapter(this, this, mDatas, R.layout.item_finance_paywaybill);
    }

    @Override
    public HttpServicesHolder<?, EntityListResp<Payment4Wait>> getHttpServicesHolder(int requestPageNo) {
        return new HttpServicesHolder<IPaymentPublic, EntityListResp<Payment4Wait>>() {
            @Override
            public Observable<EntityListResp<Payment4Wait>> getHttpObservable(IPaymentPublic service) {
                long projectId = PayWaybillActivity.this.projectId;
                // An absent payee or plan is sent as 0.
                long userId = PayWaybillActivity.this.acceptShipper != null ? PayWaybillActivity.this.acceptShipper.getUserId() : 0L;
                long planId = PayWaybillActivity.this.program != null ? PayWaybillActivity.this.program.getId() : 0;
                String seachKey = ViewUtil.getText(PayWaybillActivity.this.keywordsEdit, null);
                // The fields are read when the request runs, so every page uses the filters
                // current at that moment.
                return service.listpb(PayWaybillActivity.this.app.getUserId_2(), projectId, userId, planId, seachKey, requestPageNo);
            }
        };
    }

    @Override
    public void initViews() {
        fromBacklog = getIntent().getBooleanExtra(IS_FROM_BACKLOG, false);
        // Defaults the payee to the private entry with user id 0. For the main account,
        // loadAcceptShippers then clears it and picks from the server list; for other accounts a
        // bare entry carrying transportUserId is used.
        this.acceptShipper = createPrivateAcceptShipper();
        if (app.getMainAccountId() == this.transportUserId) {
            this.loadAcceptShippers(null);
        } else {
            this.acceptShipper = new AcceptShipperListResp();
            this.acceptShipper.setUserId(transportUserId);
        }

        // The limits are read back from ConfigManger after the server fetch stores them.
        IResultListener<AppConfigResp> resultListener = new IResultListener<AppConfigResp>() {
            @Override
            public void onResult(AppConfigResp responseObjectData) {
                maxMoneyConfig = ConfigManger.getAppConfig("PAY_CHECK_MAX_MONEY");
                maxNumConfig = ConfigManger.getAppConfig("PAY_CHECK_MAX_NUM");
            }
        };
        ConfigModel.getServerConfig2ConfigManager(resultListener,
                "PAY_CHECK_MAX_MONEY",
                "PAY_CHECK_MAX_NUM");

        // The first refresh is started only from this callback, after authCheckEnabled is set, so
        // collectAuthOkWaybills applies the project's setting. With projectId 0, checkConfig
        // returns early and this callback never runs.
        this.checkConfig(new ResponseOkListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                root_container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, 100L);
            }
        });
    }

    @Override
    public void isRefresh(boolean isRefresh) {
        // A refresh reloads the rows, so the old selection is dropped.
        if (isRefresh) {
            choiceProxy.cancelAll();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A project-switcher result is handled first and returns early; the request codes below
        // are checked only otherwise.
        if (projectSwitcher.handleActivityResult(requestCode, resultCode, data)) {
            choiceProxy.cancelAll();
            // Order matters here: the ids are reloaded before checkConfig reads projectId. On the
            // main account, payees are reloaded before refreshData because the list request sends
            // the payee's user id.
            this.projectId = ProjectStore.getProjectId(this.getActivity());
            this.transportUserId = ProjectStore.getTransportUserId(this.getActivity());
            this.updateRecvObjectVisibility();
            this.checkConfig(new ResponseOkListener<Boolean>() {
                @Override
                public void onResponse(Boolean response) {
                    root_container.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (app.getMainAccountId() == PayWaybillActivity.this.transportUserId) {
                                loadAcceptShippers(new IResultListener<Object>() {
                                    @Override
                                    public void onResult(Object responseObjectData) {
                                        refreshData();
                                    }
                                });
                            } else {
                                refreshData();
                            }
                        }
                    }, 100L);
                }
            });
            return;
        }

        // Code 11 is the plan picker, 12 the payee picker and 10 the pay pages. Plan and payee
        // results only change the filter; the list reloads when confirm is tapped.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                choiceProxy.cancelAll();
                this.program = (ProgramListBean) IntentUtil.getSerializable(data, "Projectline");
                if (this.program != null) {
                    this.programView.setValue(this.program.getProgramName());
                }
            }
        } else if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                choiceProxy.cancelAll();
                this.acceptShipper = (AcceptShipperListResp) IntentUtil.getSerializable(data, "SerialData");
                if (this.acceptShipper != null) {
                    this.recvObjectView.setValue(this.acceptShipper.getCompanyName());
                }
            }
        } else if (10 == requestCode) {
            // After a successful pay page, the selection is cleared and the list is reloaded from
            // the server.
            if (resultCode == RESULT_OK) {
                choiceProxy.cancelAll();
                refreshData();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate runs; the first load is started from initViews instead.
        mAutoGetDataFlag = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateContentContainer(ViewGroup contentContainer) {

        // Missing extras default to 0, and a projectId of 0 makes checkConfig skip the first load.
        this.projectId = getIntent().getLongExtra("key_project_id", 0L);
        this.transportUserId = getIntent().getLongExtra("transport_UserId", 0L);

        // 搜索条件
        searchConditionView = View.inflate(this, R.layout.frame_search_condition_waitpay, null);
        contentContainer.addView(searchConditionView);

        // 运单编号
        keywordsEdit = (EditText) searchConditionView.findViewById(R.id.et_keywords);
        keywordsEdit.setFilters(RegexFilters.SEARCH_CONDITION);

        // 选择收款对象
        recvObjectView = (KeyValueView) searchConditionView.findViewById(R.id.kv_recv_object);
        recvObjectView.setLayValueClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the payee picker with request code 12. It shows the list last stored by
                // loadAcceptShippers, which is empty before that request answers.
                SelectListActivity.start(mThisActivity, 12, "选择收款对象", acceptShipperList);
            }
        });
        this.updateRecvObjectVisibility();
        // 选择项目线路
        programView = (KeyValueView) searchConditionView.findViewById(R.id.kv_program);

        programView.setLayValueClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The plan picker is limited to the current project, with plan_status 3 and an
                // all-plans choice. Its result returns with code 11.
                b.putLong("parentId", projectId);
                b.putInt("plan_status", 3);

                b.putBoolean("add_all_plan", true);

                UIHelper.startActivityForResult(mThisActivity, 11, PlanSelectActivity.class, b);
            }
        });

        // 确定按钮
        View btnConfirm = searchConditionView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm hides the panel, clears the selection and reloads with the new filters.
                toggleSearchCondition();
                choiceProxy.cancelAll();
                refreshData();
            }
        });

    }

    @Override
    public void onCreateContentFooter(ViewGroup contentFooterContainer) {
        // Only sub-accounts get the footer with select-all, the total and the pay button. On the
        // main account these views stay null and rows show no checkbox.
        if (isSubAccount()) {
            View layoutFooterWaitPay = View.inflate(this, R.layout.frame_layout_waitpay_footer, contentFooterContainer);
            checkAllBox = (CheckBox) layoutFooterWaitPay.findViewById(R.id.checkbox);
            totalMoneyView = (TextView) layoutFooterWaitPay.findViewById(R.id.tvMoney);
            toPayView = (TextView) layoutFooterWaitPay.findViewById(R.id.topay);
            ViewUtil.setText(totalMoneyView, DataFormatUtil.DF_41_22.format(0L));
            layoutFooterWaitPay.findViewById(R.id.checkbox_layout).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The footer row toggles. A ticked box clears everything. Otherwise, any
                    // loaded row without an uploaded picture blocks select-all, and its waybill
                    // number is shown.
                    if (checkAllBox.isChecked()) {
                        choiceProxy.cancelAll();
                    } else {

                        // 没传磅单，不能发起支付
                        String notUploadWaybillNoToConfirm = firstNotUploadedWaybillNo();
                        if (!TextUtils.isEmpty(notUploadWaybillNoToConfirm)) {
                            DialogUtils.showDefaultHintCustomDialog(getActivity(),
                                    "运单:" + notUploadWaybillNoToConfirm + "\n 无发货凭证或收货凭证\n暂不可发起运费结算。");
                            return;
                        }

                        // Select-all checks only the rows in authOkWaybills and explicitly
                        // unchecks the rest.
                        for (Payment4Wait p : mDatas) {
                            if (authOkWaybills.contains(p)) {
                                choiceProxy.setItemChecked(p, true);
                            } else {
                                choiceProxy.setItemChecked(p, false);
                            }
                        }
                    }
                    refreshCheckAll();
                }
            });
            toPayView.setOnClickListener(new PayButtonClickListener(this));
        }
    }

    @Override
    public void onCreateContentHeader(ViewGroup contentHeaderContainer) {
        this.projectSwitcher = new ProjectSwitcher(this);
        contentHeaderContainer.addView(projectSwitcher);
        projectSwitcher.setActivity(this);
    }

    @Override
    public void onCreateContentTitle(ViewGroup titleContainer) {
        super.onCreateContentTitle(titleContainer);
        toolBar = new ToolBar(this);
        toolBar.setTitle("待支付运单");
        toolBar.setRightMode(1);
        toolBar.setRightImageRes(R.drawable.cha);
        toolBar.setRightFunClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearchCondition();
            }
        });
        titleContainer.addView(toolBar);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (fromBacklog) {
            projectSwitcher.setVisibility(View.GONE);
        } else {
            projectSwitcher.onResume();
        }
    }

    @Override
    public void requestPageData(int requestPageNo, boolean clean) {
        if (clean) {
            // Cleared before the base request on a clean load, so rows from an earlier list are
            // not kept. Paging without clean appends.
            this.authOkWaybills.clear();
        }
        super.requestPageData(requestPageNo, clean);
    }

    @Override
    public void setBaseAdapterToListView(BaseAdapter baseAdapter) {
        // The proxy wraps the adapter for the list view. With this activity as interceptor, it
        // reports check changes to interceptCheckChange and onCheckChanged.
        choiceProxy.adapterProxy(baseAdapter, xListView);
        choiceProxy.setOnCheckInterceptor(PayWaybillActivity.this);
    }

    // 切换筛选面板显示和隐藏
    private void toggleSearchCondition() {

        // The icon is chosen from the visibility before switching: a visible panel is about to
        // hide and gets the search icon.
        toolBar.setRightImageRes(ViewUtil.isViewVisible(searchConditionView) ? R.drawable.title_search : R.drawable.cha);
        ViewUtil.switchViewVisible(searchConditionView);

    }

    /**
     * 判断是否有运单没上传磅单
     *
     * @return 第一张没磅单的运单编号
     */
    private String firstNotUploadedWaybillNo() {
        // Scans every loaded row, checked or not, and returns null only when all rows have a
        // picture.
        for (Payment4Wait p : mDatas) {
            if (!p.isHasUploadPicture()) {
                return "" + p.getWaybillNo();
            }
        }
        return null;
    }

    /**
     * 是否是子账号
     */
    boolean isSubAccount() {
        // Any user whose id differs from the main account id counts as a sub-account.
        return app.getUserId_2() != app.getMainAccountId();
    }

    // 供同包的适配器和监听类访问继承来的受保护成员
    Context pageContext() {
        return context;
    }

    CommonBaseApplication application() {
        return app;
    }

    CommonAbstractBaseActivity thisActivity() {
        return mThisActivity;
    }

    CommonAbstractBaseActivity hostActivity() {
        return getActivity();
    }

    /**
     * 刷新“全选”勾选状态
     */
    private void refreshCheckAll() {
        if (checkAllBox != null) {
            // With checks on, the box is ticked when the checked count equals the auth-ok count,
            // e.g. 10 rows with 6 auth-ok and 6 checked. With checks off, the checked count must
            // equal all loaded rows. An empty list leaves the box unticked.
            checkAllBox.setChecked(true == authCheckEnabled ?
                    (!mDatas.isEmpty() && !authOkWaybills.isEmpty() && choiceProxy.getCheckedItemCount() == authOkWaybills.size()) :
                    (mDatas.size() > 0 && choiceProxy.getCheckedItemCount() == mDatas.size()));
        }
    }

    /**
     * 是否显示“收款对象”组件
     */
    private void updateRecvObjectVisibility() {
        // Only the main-account view, where transportUserId equals the main account id, shows the
        // payee picker.
        boolean bRecvObjectVisibility = this.app.getMainAccountId() == transportUserId;
        if (bRecvObjectVisibility)
            recvObjectView.setVisibility(View.VISIBLE);
        else
            recvObjectView.setVisibility(View.GONE);
    }

    @Override
    public boolean interceptCheckChange(Payment4Wait paymentWait, boolean checked) {
        // Only checking is limited; unchecking is never refused.
        if (checked) {
            if (null != maxNumConfig && null != maxMoneyConfig) {
                double maxMoney = DigitUtil.parseDouble(maxMoneyConfig.getConfigValue());
                int maxNum = DigitUtil.parseInt(maxNumConfig.getConfigValue());
                // The count uses >= because the new row is not counted yet: with a maximum of 20
                // and 20 checked, the 21st is refused. The money test adds this row's cash pay
                // amount to selectedAmount.
                if (choiceProxy.getCheckedItemCount() >= maxNum || selectedAmount + paymentWait.getCashPayAmount() > maxMoney) {
                    DialogUtils.showDefaultHintDriverCustomDialog(context, "你最多选择" + maxNum + "个运单，或者运费总额不能超过" + DataFormatUtil.DF_31_22.format(maxMoney) + "元");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCheckChanged(Payment4Wait paymentWait, boolean checked) {
        refreshCheckAll();
        if (toPayView != null) {
            ViewUtil.setText(toPayView, "结算(" + choiceProxy.getCheckedItemCount() + ")");
            // The total is debounced: each change removes any pending message 2 and posts a new
            // one 200 ms later, so a select-all sums only once.
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(2, 200);
        }
    }

    /**
     * Message 2 rebuilds selectedAmount from scratch over the checked items and shows it with
     * DF_41_22, e.g. 120.5 and 79.5 give 200.0.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                selectedAmount = 0;
                for (Payment4Wait paymentWait : choiceProxy.getSelectedItems()) {
                    selectedAmount += paymentWait.getCashPayAmount();
                }
                if (totalMoneyView != null) {
                    ViewUtil.setText(totalMoneyView, DataFormatUtil.DF_41_22.format(selectedAmount));
                }
            }
        }
    };


    @Override
    public void renderListDatas(List<Payment4Wait> datas, EntityListResp<Payment4Wait> resp) {
        // Only the newly loaded page is scanned, so authOkWaybills grows page by page until a
        // clean load clears it.
        addListToRenderList(resp.getData(), datas);
        this.collectAuthOkWaybills(resp.getData());
        this.refreshCheckAll();
    }


    @Override
    public void updateXListViewAttribute(XListView xListView) {
        XListStyle.setXListNewStyleV1(xListView, getResources());
    }

    /**
     * 补全信息
     */
    void applyFullData(int driverStatus, int vehicleStatus, Long vehicleId, Long driverId) {
        // When the data-completion call answers, its message is toasted and the list reloads so
        // the new statuses show.
        BillUtils.fullData(this, driverStatus, vehicleStatus, vehicleId, driverId, new ResponseOkListener<BaseResp>() {
            @Override
            public void onResponse(BaseResp response) {
                ToastUtil.showMessage(response.getMessage());
                refreshData();
            }
        });
    }

    /**
     * 显示支付失败明细信息
     */
    private void showPayFailDialog(List<PayFailInfoBean> payFailInfos) {
        Util.showPayFailDialog(this, payFailInfos);
    }

    /**
     * 加载物流公司
     */
    private void loadAcceptShippers(final IResultListener<Object> listener) {
        // Both fields are cleared before the request, so until it answers there is no payee and
        // the picker list is empty.
        this.acceptShipper = null;
        this.acceptShipperList.clear();
        HttpServicesHolder<IPaymentPublic, EntityListResp<AcceptShipperListResp>> httpServicesHolder = new HttpServicesHolder<IPaymentPublic, EntityListResp<AcceptShipperListResp>>() {
            @Override
            public Observable<EntityListResp<AcceptShipperListResp>> getHttpObservable(IPaymentPublic service) {
                return service.listLogistics(PayWaybillActivity.this.app.getUserId_2(), PayWaybillActivity.this.projectId, PayFromType.NORMAL);
            }
        };
        HttpClient.sendRequest(mThisActivity, httpServicesHolder,
                new BaseHttpObserver<EntityListResp<AcceptShipperListResp>>() {
                    @Override
                    public void handleResultOkResp(EntityListResp<AcceptShipperListResp> respEntityListResp) {
                        // The payee list is rebuilt from the response, with null data treated as
                        // empty.
                        CollectionUtil.copyAll(PayWaybillActivity.this.acceptShipperList, CollectionUtil.makeNoneNull(respEntityListResp.getData()));

                        // Prefers the entry with user id 0, then the first non-null entry. With an
                        // empty list, acceptShipper stays null and the view keeps its old text.
                        for (AcceptShipperListResp r : PayWaybillActivity.this.acceptShipperList) {
                            if (r.getUserId() == 0) {
                                PayWaybillActivity.this.acceptShipper = r;
                                break;
                            }
                        }

                        if (PayWaybillActivity.this.acceptShipper == null) {
                            PayWaybillActivity.this.acceptShipper = CollectionUtil.findFirstNotNullItem(PayWaybillActivity.this.acceptShipperList);
                        }

                        if (PayWaybillActivity.this.acceptShipper != null) {
                            PayWaybillActivity.this.recvObjectView.setValue(PayWaybillActivity.this.acceptShipper.getCompanyName());
                        }

                        // The listener runs after acceptShipper is set, so a refresh chained here
                        // filters by the new payee.
                        if (listener != null)
                            listener.onResult(respEntityListResp);
                    }
                });
    }

    private AcceptShipperListResp createPrivateAcceptShipper() {
        AcceptShipperListResp resp = new AcceptShipperListResp();
        resp.setCompanyName("个人所属车辆");
        // User id 0 is the value startPayPage treats as the private case and loadAcceptShippers
        // prefers.
        resp.setUserId(0);
        return resp;
    }

    void loadPayFailInfos(long waybillId) {
        // The loading dialog is dismissed in onCompleted. An empty result shows the server-empty
        // toast instead of the failure dialog.
        this.showLoadingDialog();
        PublicModel.getPayFailInfos(this.app.getUserId_2(), this.projectId, waybillId, new ICallBack<EntityListResp<PayFailInfoBean>>() {
            @Override
            public void onSuccess(EntityListResp<PayFailInfoBean> data) {
                if (data != null && !CollectionUtil.isEmpty(data.getData())) {
                    showPayFailDialog(data.getData());
                } else
                    ToastUtil.showServerDataEmpt();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showMessage(message);
            }
        });
    }

    private void checkConfig(final ResponseOkListener<Boolean> listener) {
        // With no project, no config is read and listener is not called.
        if (this.projectId == 0)
            return;

        LoadingDialog.show(this);
        BillUtils.checkConfig(this.configService,
                this.projectId,
                new ResponseListener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        // Stored before the listener runs, so the refresh it starts sees the new
                        // value. On error the listener is not called and the old value stays, true
                        // by default.
                        authCheckEnabled = response;
                        LoadingDialog.hide();
                        listener.onResponse(response);
                    }

                    @Override
                    public void onError(String title, String message) {
                        LoadingDialog.hide();
                        ToastUtil.showMessage(message);
                    }
                });
    }

    /**
     * 搜出审核ok的运单
     */
    private void collectAuthOkWaybills(List<Payment4Wait> data) {
        if (data == null)
            return;

        for (Payment4Wait p : data) {
            // With checks off, every row passes this test. A row also needs a non-zero sign
            // status; e.g. vehicle 2, driver 2, sign 0 is skipped.
            boolean bVehicleAndSiJiAuthOk = authCheckEnabled ?
                    p.getVehicleStatus() == 2 && p.getSijiStatus() == 2 : true;

            if (!bVehicleAndSiJiAuthOk)
                continue;

            if (p.getSignStatus() == 0)
                continue;

            authOkWaybills.add(p);
        }
    }
}
