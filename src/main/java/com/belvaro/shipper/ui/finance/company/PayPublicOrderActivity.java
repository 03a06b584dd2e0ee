/*
 * Paged list of corporate payment orders with a hidden filter panel opened from the toolbar search
 * icon. For each page the base refresh-list class calls getHttpServicesHolder, which reads the
 * current filters at that moment: project, status, payee, plan and keyword. The plan and payee are
 * picked on other screens and come back through onActivityResult under request codes 10 and 12,
 * and a row opens the detail screen under code 11. Changing the status, plan or payee only updates
 * the panel; the list reloads when the search button is pressed. A project switch clears every
 * filter and reloads both the payee list and the orders.
 */
package com.belvaro.shipper.ui.finance.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.EmptyClickListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.ui.template.SelectListActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.keyvalueview.KeyValueEditText;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.PayFromType;
import com.belvaro.shipper.constant.PayPublicOrderStatus;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.resp.AcceptShipperListResp;
import com.belvaro.shipper.resp.ListsbpResp;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.ui.finance.FinanceUtils;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;
import com.belvaro.shipper.utils.CommonUtils;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 对公付款单查询列表
 */
public class PayPublicOrderActivity extends RefreshListRetrofitActivity<XListView, ListsbpResp.SbpOrder, ListsbpResp> {
    /**
     * Status value meaning "no status filter". It is the default for statusFilter and the value of
     * the "全部状态" entry.
     */
    public static final int NONE = -1;
    public ToolBar toolBar;
    //-----筛选------
    public View searchPanel;
    public KeyValueView statusView;
    public CustomItemChosenButton statusChosenButton;
    public KeyValueView planView;
    public ProjectSwitcher projectSwitcher;
    public ProgramListBean selectedProgram;
    public KeyValueView acceptInfoView;
    public AcceptShipperListResp selectedAcceptShipper;
    public KeyValueEditText objectEditText;

    /**
     * Changed only by the status chooser listener, and sent unchanged as the status argument of
     * every page request.
     */
    public int statusFilter = NONE;
    /**
     * Set only by the search button and cleared to null on a project switch; null is passed as-is
     * in the request.
     */
    public String keyword;

    /**
     * Filled asynchronously by loadAcceptShippers. If the payee chooser is opened before that
     * response arrives, it is given whatever the list holds at that moment, which may be empty.
     */
    public List<AcceptShipperListResp> acceptShipperList = new ArrayList<>();

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // Binds one SbpOrder per row. Tapping a row opens its detail under request code 11, and a
        // RESULT_OK from that screen is handled in onActivityResult.
        return new CommonAdapter<ListsbpResp.SbpOrder>(this, mDatas, R.layout.list_item_order_for_public) {
            @Override
            public void convert(ViewHolder viewHolder, final ListsbpResp.SbpOrder order) {
                viewHolder.setText(R.id.tv_time, order.getCreateTime());
                viewHolder.setText(R.id.tv_order_nu, order.getWaybillNo());
                viewHolder.setText(R.id.tv_plan_name, order.getProgramName());
                viewHolder.setText(R.id.tv_licence_plate, order.getLicensePlateNo());
                viewHolder.setText(R.id.tv_recv_info, order.getComposeInfo());
                viewHolder.setText(R.id.tv_recv_amount, CommonUtils.prashMoneyWithYuan(order.getBillAmount()));
                viewHolder.setText(R.id.tv_real_pay, NumberUtils.getMoneyWithUnitStrig(order.getRealPayAmount()));
                viewHolder.setText(R.id.tv_pre_pay_amount, NumberUtils.getMoneyWithUnitStrig(order.getPrePayAmount()));
                viewHolder.setText(R.id.tv_status, PayPublicOrderStatus.getNamebyCode(order.getStatus()));

                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublicOrderDetailActivity.start(getActivityForClick(PayPublicOrderActivity.this), 11,
                                order.getPaymentId(), order.getStatus());
                    }
                });
            }
        };
    }

    @Override
    public void renderListDatas(List<ListsbpResp.SbpOrder> list, ListsbpResp resp) {
        // Hands resp.getData() together with the running list to the base class helper, which
        // decides how pages are accumulated.
        addListToRenderList(resp.getData(), list);
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        XListStyle.setXListNewStyleV1(xListView, getResources());
    }

    @Override
    public HttpServicesHolder<?, ListsbpResp> getHttpServicesHolder(final int page) {
        // The filter fields are read inside getHttpObservable, so a request always uses the values
        // current at the time it is sent, not at the time the holder was built.
        return new HttpServicesHolder<IPaymentPublic, ListsbpResp>() {
            @Override
            public Observable<ListsbpResp> getHttpObservable(IPaymentPublic iNews) {
                // Arguments in order: user id, current project id, statusFilter (-1 for all),
                // payee user id or null, plan id or null, keyword or null, page.
                return iNews.listsbp(
                        getAppForUserId(PayPublicOrderActivity.this).getUserId_2(),
                        ProjectStore.getProjectId(getContextForProjectId(PayPublicOrderActivity.this)),
                        statusFilter,
                        getSelectedUserIdOf(PayPublicOrderActivity.this),
                        getSelectedProgramIdOf(PayPublicOrderActivity.this),
                        keyword,
                        page);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A project switch is handled first and returns early, so the request-code switch below
        // never sees that result. It moves the status button back to its first item, drops the
        // keyword, plan and payee, and reloads the payees before reloading the list.
        if (projectSwitcher.handleActivityResult(requestCode, resultCode, data)) {
            // Position 0 is the "全部状态" entry, so the status chooser returns to its unfiltered
            // choice along with the other cleared filters.
            statusChosenButton.choicePosition(0);
            keyword = null;
            selectedProgram = null;
            planView.setValue("");
            selectedAcceptShipper = null;
            acceptInfoView.setValue("");
            loadAcceptShippers();
            refreshData();
            return;
        }

        switch (requestCode) {
            // A null payee in the result leaves the earlier selection and its label unchanged.
            // Nothing is reloaded here; the choice takes effect on the next search.
            case 12://选择收款对象
                if (resultCode == RESULT_OK) {
                    selectedAcceptShipper = (AcceptShipperListResp) IntentUtil.getSerializable(data, "SerialData");
                    if (selectedAcceptShipper != null) {
                        acceptInfoView.setValue(selectedAcceptShipper.getCompanyName());
                    }
                }
                break;
            // The detail screen reported a change, so the result is passed on to this screen's own
            // caller and the list is reloaded.
            case 11:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    refreshData();
                }
                break;
            // Read from the "Projectline" extra. As with the payee, a null result keeps the
            // previous plan, and the list is not reloaded here.
            case 10://选择计划
                if (resultCode == RESULT_OK) {
                    selectedProgram = (ProgramListBean) IntentUtil.getSerializable(data, "Projectline");
                    if (selectedProgram != null) {
                        planView.setValue(selectedProgram.getProgramName());
                    }
                }
                break;
        }
    }

    @Override
    public void onCreateContentContainer(ViewGroup containerContent) {
        searchPanel = View.inflate(this, R.layout.frame_search_condition_order4public, null);
        containerContent.addView(searchPanel);
        searchPanel.setVisibility(View.GONE);
        searchPanel.setOnClickListener(new EmptyClickListener());

        statusView = searchPanel.findViewById(R.id.kv_status);
        statusChosenButton = searchPanel.findViewById(R.id.custom_item);
        planView = searchPanel.findViewById(R.id.kv_plan);
        acceptInfoView = searchPanel.findViewById(R.id.kv_accept_info);

        // Three choices: all (-1), status code 2 and status code 5. The integer under the "status"
        // info key is what the listener copies into statusFilter.
        List<CustomItemChoosenEntity> chosenEntities = new ArrayList<>();
        chosenEntities.add(new CustomItemChoosenEntityImpl("全部状态").putInfo("status", NONE));
        chosenEntities.add(new CustomItemChoosenEntityImpl("已支付").putInfo("status", 2));
        chosenEntities.add(new CustomItemChoosenEntityImpl("已完结").putInfo("status", 5));
        statusChosenButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton chosenButton,
                                                 int position, CustomItemChoosenEntity entity) {
                CustomItemChoosenEntityImpl item = (CustomItemChoosenEntityImpl) entity;
                statusFilter = (Integer) item.getInfo("status");
                statusView.setValue(item.getText());
            }
        });
        statusChosenButton.setCustomItemList(chosenEntities);

        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the status row opens the same chooser as tapping the button itself.
                statusChosenButton.performClick();
            }
        });
        planView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the plan picker for plans of the current project with plan_status 3 and an
                // added "all plans" entry. getSelectedProgramId turns that entry back into no
                // filter.
                Bundle bundle = new Bundle();
                bundle.putLong("parentId", ProjectStore.getProjectId(getContextForBack(PayPublicOrderActivity.this)));
                bundle.putInt("plan_status", 3);
                bundle.putBoolean("add_all_plan", true);
                UIHelper.startActivityForResult(getActivityForDetail(PayPublicOrderActivity.this),
                        10, PlanSelectActivity.class, bundle);
            }
        });
        acceptInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectListActivity.start(getActivityForSelect(PayPublicOrderActivity.this), 12, "选择收款对象",
                        FinanceUtils.filterNoUserId(acceptShipperList));
            }
        });

        objectEditText = searchPanel.findViewById(R.id.kv_object);
        searchPanel.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the keyword with null as the fallback and clears the input. It then closes
                // the panel and reloads with every current filter, including the status, plan and
                // payee picked earlier.
                keyword = ViewUtil.getText(objectEditText.getEditText(), null);
                objectEditText.setValue("");
                toggleSearchPanel(PayPublicOrderActivity.this);
                refreshData();
            }
        });

        // Payees are loaded once here and again after each project switch.
        loadAcceptShippers();
    }

    @Override
    public void onCreateContentHeader(ViewGroup containerHeader) {
        // The switcher's result arrives in onActivityResult, where handleActivityResult is checked
        // before any request code.
        projectSwitcher = new ProjectSwitcher(this);
        containerHeader.addView(projectSwitcher);
        projectSwitcher.setActivity(this);
    }

    @Override
    public void onCreateContentTitle(ViewGroup containerTitle) {
        toolBar = new ToolBar(this);
        containerTitle.addView(toolBar);
        toolBar.setTitle("对公支付订单");
        // Right mode 1 with the search icon; the icon is swapped each time the panel opens or
        // closes.
        toolBar.setRightMode(1);
        toolBar.setRightImageRes(R.drawable.title_search);
        toolBar.setRightFunClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearchPanel(PayPublicOrderActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes each resume on to the project switcher.
        projectSwitcher.onResume();
    }

    /**
     * Static entry point to the private switchSearchPanel, used by the toolbar and search button
     * listeners.
     */
    public static void toggleSearchPanel(PayPublicOrderActivity act) {
        act.switchSearchPanel();
    }

    private void switchSearchPanel() {
        // The icon is chosen from the visibility before the toggle: a visible panel is about to
        // close and gets the search icon back, and a hidden one is about to open and shows the cha
        // icon.
        toolBar.setRightImageRes(
                ViewUtil.isViewVisible(searchPanel) ? R.drawable.title_search : R.drawable.cha);
        ViewUtil.switchViewVisible(searchPanel);
    }

    public static Long getSelectedUserIdOf(PayPublicOrderActivity act) {
        return act.getSelectedUserId();
    }

    private Long getSelectedUserId() {
        // null means no payee filter. Otherwise the payee's user id is boxed for the request.
        return selectedAcceptShipper != null ? Long.valueOf(selectedAcceptShipper.getUserId()) : null;
    }

    public static Long getSelectedProgramIdOf(PayPublicOrderActivity act) {
        return act.getSelectedProgramId();
    }

    // 未选择计划或选择了“全部计划”（id <= 0）时不按计划筛选
    private Long getSelectedProgramId() {
        return selectedProgram != null && selectedProgram.getId() > 0 ? selectedProgram.getId() : null;
    }

    /**
     * getContextForProject, getContextForProjectId and getContextForBack all return the same
     * context field.
     */
    public static Context getContextForProject(PayPublicOrderActivity act) {
        return act.context;
    }

    /**
     * getAppForUserId and getAppForRequest both return the same app field.
     */
    public static CommonBaseApplication getAppForUserId(PayPublicOrderActivity act) {
        return act.app;
    }

    public static Context getContextForProjectId(PayPublicOrderActivity act) {
        return act.context;
    }

    private void loadAcceptShippers() {
        // Cleared before the request, so payees from an earlier project are never kept. Until the
        // response arrives the list stays empty.
        acceptShipperList.clear();
        HttpClient.sendRequest(
                mThisActivity,
                new HttpServicesHolder<IPaymentPublic, EntityListResp<AcceptShipperListResp>>() {

                    @Override
                    public Observable<EntityListResp<AcceptShipperListResp>> getHttpObservable(
                            IPaymentPublic iNews) {
                        // Payees for the current user and project, with PayFromType.NORMAL as the
                        // pay source.
                        return iNews.listLogistics(
                                getAppForRequest(PayPublicOrderActivity.this).getUserId_2(),
                                ProjectStore.getProjectId(getContextForProject(PayPublicOrderActivity.this)),
                                PayFromType.NORMAL);
                    }

                }, new BaseHttpObserver<EntityListResp<AcceptShipperListResp>>() {

                    @Override
                    public void handleResultOkResp(EntityListResp<AcceptShipperListResp> response) {
                        // makeNoneNull lets a response with no data add nothing. Entries whose
                        // userId is 0 are skipped, so a selected payee never sends 0 as its id.
                        for (AcceptShipperListResp acceptShipperListResp : CollectionUtil.makeNoneNull(response.getData())) {
                            if (acceptShipperListResp.getUserId() != 0) {
                                acceptShipperList.add(acceptShipperListResp);
                            }
                        }
                    }
                });
    }

    public static CommonBaseApplication getAppForRequest(PayPublicOrderActivity act) {
        return act.app;
    }

    public static Context getContextForBack(PayPublicOrderActivity act) {
        return act.context;
    }

    /**
     * getActivityForDetail, getActivityForSelect and getActivityForClick all return mThisActivity.
     * They are used to start the plan picker, the payee picker and the order detail.
     */
    public static CommonAbstractBaseActivity getActivityForDetail(PayPublicOrderActivity act) {
        return act.mThisActivity;
    }

    public static CommonAbstractBaseActivity getActivityForSelect(PayPublicOrderActivity act) {
        return act.mThisActivity;
    }

    public static CommonAbstractBaseActivity getActivityForClick(PayPublicOrderActivity act) {
        return act.mThisActivity;
    }
}
