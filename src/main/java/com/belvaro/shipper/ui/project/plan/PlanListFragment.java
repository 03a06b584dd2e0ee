/*
 * Shows the current project's plans as a paged, refreshable list whose rows expand into a menu
 * with plan view, send car and configuration actions. Each page request carries the user id, the
 * project id from ProjectStore, the search key and the page number. renderListDatas appends the
 * returned plans and keeps the response's ProjectPlanBean, whose flags later gate the send car and
 * configuration actions. The inner adapter fills each row and hands menu preparation and event
 * interception back to the fragment. Screens started with request code 10 or SEND_CAR reload the
 * list when they return RESULT_OK.
 */
package com.belvaro.shipper.ui.project.plan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.OnXListScrollListener;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.MenuHolderAdapterImpl;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ProjectPlanBean;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.car.SendCarActivity;
import com.belvaro.shipper.ui.car.carproject.DispatchCarActivity;
import com.belvaro.shipper.ui.project.holder.PlanInfoHolder;
import com.belvaro.shipper.ui.project.plan.util.PlanUtil;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.List;

/**
 * 项目计划列表界面
 */
public class PlanListFragment extends RefreshListRetrofitFragment<XListView, ProgramListBean, EntityResp<ProjectPlanBean>>
        implements OnXListScrollListener {
    /**
     * Serves two roles: the request code for DispatchCarActivity in startSendCar, and the one view
     * id that isInterceptor accepts.
     */
    public static final int SEND_CAR = 1;
    /**
     * Sent with every page request, and reset to an empty string by isRefresh.
     */
    public String mSearchKey = "";
    /**
     * Holds the data from the latest response that had data, so each page overwrites it; it stays
     * null until then, and hasSigningCompany treats null as having a signing company.
     */
    public ProjectPlanBean planBean;

    @Override
    public HttpServicesHolder<?, EntityResp<ProjectPlanBean>> getHttpServicesHolder(final long pageNum) {
        return new HttpServicesHolder<IProjectService, EntityResp<ProjectPlanBean>>() {
            @Override
            public Observable<EntityResp<ProjectPlanBean>> getHttpObservable(IProjectService httpServices) {
                // The constant 2 and the null argument are passed unchanged; only the page number
                // and mSearchKey vary between calls.
                return httpServices.getProjectPlanningList(app.getUserId_2(), ProjectStore.getProjectId(getActivity()), 2, null, mSearchKey, pageNum);
            }
        };
    }

    @Override
    public void renderListDatas(List<ProgramListBean> datas, EntityResp<ProjectPlanBean> result) {
        // The plans are appended rather than replaced, so page data adds to what datas already
        // holds.
        if(result != null && result.getData() != null){
            planBean = result.getData();
            datas.addAll(result.getData().getProgramListBeens());
        }
        // The toast appears whenever datas is still empty after the append, including when the
        // response or its data was null.
        if (datas.isEmpty()) {
            ToastUtil.showMessage("暂无内容");
        }
    }

    @Override
    public void onCreateContentBody(ViewGroup frameLayout) {
        // Inflating with frameLayout as parent attaches the body to it, so the returned view is
        // searched for the list and button.
        View bodyView = View.inflate(context, R.layout.frame_project_list_body_layout, frameLayout);
        xListView = (XListView) bodyView.findViewById(R.id.lv_list_coupon);
        ImageView iv = (ImageView) bodyView.findViewById(R.id.img_createProject);
        // The create-project button in the shared layout is hidden because this list has no create
        // action.
        iv.setVisibility(View.GONE);
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // The adapter is bound to mDatas, the same list that renderListDatas fills.
        return new MenuHolderAdapterImpl<ProgramListBean>(getActivity(), mDatas) {

            @Override
            public void onInitItemExpandMenu(ItemExpandMenu itemExpandMenu) {
                itemExpandMenu.setItemContentView(R.layout.list_item__project_list);
                itemExpandMenu.setItemMenuView(R.layout.popup_layout_plan_config);
            }

            @Override
            public MenuHolderAdapterImpl<ProgramListBean>.MenuViewContainer<ProgramListBean> instanceViewContainer(View view) {
                return new BillViewHolder(view);
            }

            @SuppressWarnings("unchecked")
            class BillViewHolder extends MenuViewContainer<ProgramListBean> {

                public View cargoTypeView;

                public BillViewHolder(View convertView) {
                    super(convertView);
                    cargoTypeView = convertView.findViewById(R.id.ll_cargo_type);
                }

                @Override
                public void onPrepareItemMenu(ItemExpandMenu itemExpandMenu, ProgramListBean programListBean) {
                    super.onPrepareItemMenu(itemExpandMenu, programListBean);
                    // Menu visibility and enablement are decided by the fragment's public
                    // onPrepareItemMenu after the base preparation runs.
                    PlanListFragment.this.onPrepareItemMenu(itemExpandMenu, programListBean);
                }

                @Override
                public void onPrepareItemContent(ProgramListBean data) {
                    // Attaches copy behaviour for the plan name to its view.
                    PlanUtil.copyText(getView(R.id.tv_plan_name), data.getProgramName(),getActivity());
                    setText(R.id.tv_plan_name, "" + data.getProgramName());
                    PlanInfoHolder.formatPlanType(PlanListFragment.this.context, (TextView) getTypeView(R.id.tv_plan_desc), data);
                    CargoCityLayout cityLayout=(CargoCityLayout)getTypeView(R.id.view_cargo_city_layout);
                    cityLayout.setStartCity(data.getDepartureCity());
                    cityLayout.setStartDetailedAddr(data.getLoadAddressValue());
                    cityLayout.setEndCity(data.getArrivalCity());
                    cityLayout.setEndDetailedAddr(data.getArrivalAddressValue());
                    setText(R.id.projectTime, DateTimeUtils.format(data.getCreateTime()));

                    TextView tv_planState = (TextView) getView(R.id.planState);


                    // Material type 1 hides the cargo row; type 2 shows the creator's name; any
                    // other value shows packaging and model, e.g. "Box Van", and makes the state
                    // label visible.
                    if (data.getMaterialType() == 1) {
                        ViewUtil.setViewVisibility(cargoTypeView, View.GONE);
                    } else if (data.getMaterialType() == 2) {
                        setText(R.id.projectContent, "创建:" + data.getCreateUserName());
                        ViewUtil.setViewVisibility(cargoTypeView, View.VISIBLE);
                    } else {
                        ViewUtil.setViewVisibility(cargoTypeView, View.VISIBLE);
                        setText(R.id.projectContent, data.getPackagedFormValue() + " " +
                                data.getModelTypeValue());
                        ViewUtil.setViewVisibility(tv_planState, View.VISIBLE);
                    }

                    // Runs for every material type, so the state label text is set even when the
                    // label's visibility was not changed above.
                    handlePlanStateType(tv_planState, data);
                }

                @Override
                public boolean interceptor(int viewId) {
                    // Only view id SEND_CAR (1) is intercepted; every other id passes through.
                    return isInterceptor(viewId);
                }

                @Override
                public void onEventIntercepted(int viewId) {
                    // Passes the row's bound item so the fragment can react to the intercepted
                    // event.
                    onMyEventIntercepted(viewId, getData());
                }

                @Override
                public void registerMenuItemClickListener(ItemExpandMenu itemExpandMenu) {
                    // Each menu id gets its own listener, and each listener reads the row's
                    // current item through getData when clicked.
                    itemExpandMenu.registerMenuItemClickListener(R.id.gl_plan_view, new HistorySendCar());
                    itemExpandMenu.registerMenuItemClickListener(R.id.gl_send_car, new SendCar());
                    itemExpandMenu.registerMenuItemClickListener(R.id.gl_config, new PlanConfigClickedListener());

                }


                class PlanConfigClickedListener implements View.OnClickListener {
                    @Override
                    public void onClick(View view) {
                        // Without a signing company the configuration screen is not opened; a hint
                        // dialog is shown instead.
                        if (!hasSigningCompany()){
                            showNoSigningDialog();
                            return;
                        }
                        Intent intent = new Intent();
                        // The item is cast to Serializable for the extra, and request code 10
                        // makes onActivityResult reload the list on success.
                        intent.putExtra("KV_1", (Serializable) getData());
                        intent.putExtra("transportUserId", ProjectStore.getTransportUserId(PlanListFragment.this.context));
                        // Reads planBean directly, so it relies on a response having set it.
                        intent.putExtra("isSignAuth", planBean.isSignAuth());
                        intent.setClass(getActivity(), SendGoodConfigActivity.class);
                        startActivityForResult(intent, 10);
                    }
                }

                class SendCar implements View.OnClickListener {
                    @Override
                    public void onClick(View view) {
                        startSendCar(getData());
                    }
                }

                class HistorySendCar implements View.OnClickListener {
                    @Override
                    public void onClick(View view) {
                        openHistorySendCar(getData());
                    }
                }

            }

            @Override
            public boolean forceNewViewInstance() {
                return true;
            }
        };
    }


    @Override
    public void updateXListViewAttribute(XListView xListView) {
        XListStyle.setXListNewStyleV1(xListView, getResources());
    }

    /**
     * Returns true only for SEND_CAR; every other id returns false.
     */
    public boolean isInterceptor(int viewId) {
        switch (viewId) {
            case SEND_CAR:
                return true;
            default:
                return false;
        }
    }

    /**
     * Shows a one-button dialog only for SEND_CAR; any other id does nothing.
     */
    public void onMyEventIntercepted(int viewId, final ProgramListBean data) {
        switch (viewId) {
            case SEND_CAR:
                DialogUtils.SingleButtonStyle.showPositiveButton(context, "运单还未上传单据，无法操作");
                break;
        }
    }

    /**
     * For material type 1 the config entry is hidden and send car is enabled and fully opaque only
     * if the item can be assigned a vehicle; the plan view entry is left untouched. For other
     * types config is shown, and program type 1 disables and dims both send car and plan view. Any
     * other program type enables both at full alpha.
     */
    public void onPrepareItemMenu(ItemExpandMenu itemExpandMenu, ProgramListBean itemData) {
        int programType = itemData.getProgramType();
        int materialType = itemData.getMaterialType();
        if (materialType == 1) {
            View view = itemExpandMenu.getMenuView(R.id.gl_config);
            view.setVisibility(View.GONE);
            View sendCarButton = itemExpandMenu.getMenuView(R.id.gl_send_car);
            if (itemData.isCanAssignVehicle()) {
                sendCarButton.setEnabled(true);
                ViewUtil.setViewAlpha(sendCarButton, 1f);
            } else {
                sendCarButton.setEnabled(false);
                // The one-argument setViewAlpha is the dimmed counterpart of the explicit 1f call
                // above.
                ViewUtil.setViewAlpha(sendCarButton);
            }
        } else {
            View menu_config = itemExpandMenu.getMenuView(R.id.gl_config);
            menu_config.setVisibility(View.VISIBLE);
            View menu_sendCar = itemExpandMenu.getMenuView(R.id.gl_send_car);
            View menu_viewPlan = itemExpandMenu.getMenuView(R.id.gl_plan_view);
            boolean enabled = false;
            if (programType == 1) {
                ViewUtil.setViewAlpha(menu_sendCar);
                ViewUtil.setViewAlpha(menu_viewPlan);
            } else {
                ViewUtil.setViewAlpha(menu_sendCar, 1f);
                ViewUtil.setViewAlpha(menu_viewPlan, 1f);
                enabled = true;
            }
            menu_sendCar.setEnabled(enabled);
            menu_viewPlan.setEnabled(enabled);
        }
    }

    /**
     * startSendCar reads this hook instead of naming the activity directly.
     */
    public Class getSendCarActivityClass() {
        return SendCarActivity.class;
    }

    /**
     * openHistorySendCar reads this hook to pick its target screen.
     */
    public Class getHistorySendCarClass() {
        return SendCarHistoryActivity.class;
    }

    public void handlePlanStateType(TextView planState, ProgramListBean data) {
        // The final true is passed unchanged to PlanInfoHolder.formatPlanState.
        PlanInfoHolder.formatPlanState(planState, data, true);
    }


    @Override
    public void isRefresh(boolean isRefresh) {
        // The search key is cleared whatever the flag is, so the next request is unfiltered.
        mSearchKey = "";
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }


    /**
     * Material type 1 opens DispatchCarActivity for a result, so a successful return reloads the
     * list; other types open the hook's activity without a result and add the isSignAuth flag.
     */
    public void startSendCar(ProgramListBean data) {
        // The signing-company check runs before any intent is built, so no screen opens when it
        // fails.
        if (!hasSigningCompany()) {
            showNoSigningDialog();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("project", data);
        intent.putExtra("transportUserId", ProjectStore.getTransportUserId(context));
        if (data.getMaterialType() == 1) {
            intent.setClass(getActivity(), DispatchCarActivity.class);
            startActivityForResult(intent, SEND_CAR);
        } else {
            intent.putExtra("isSignAuth", planBean.isSignAuth());
            intent.setClass(getActivity(), getSendCarActivityClass());
            startActivity(intent);
        }
    }



    /**
     * Unlike the other actions there is no signing-company guard here; the flag is passed to the
     * history screen instead.
     */
    private void openHistorySendCar(ProgramListBean data) {
        Intent intent = new Intent();
        intent.putExtra("isSetSigningCompany", hasSigningCompany());
        intent.putExtra("SerialData", data);
        intent.setClass(getActivity(), getHistorySendCarClass());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes lead to the same reload, and only a RESULT_OK return triggers it.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            refreshData();
        } else if (requestCode == SEND_CAR && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    /**
     * Only stores the key; the list reloads with it on the next request.
     */
    public void setSearchData(String searchKey) {
        mSearchKey = searchKey;
    }

    /**
     * Does the same as setSearchData.
     */
    public void setSearchKey(String searchKey){
        mSearchKey = searchKey;
    }

    private void showNoSigningDialog(){
        DialogUtils.showDefaultHintCustomDialog(getActivity(), "项目未配置签约主体，请联系内勤配置");
    }

    /**
     * Returns false only when planBean exists and its flag is explicitly false; a null planBean or
     * a null flag both count as having a signing company.
     */
    private boolean hasSigningCompany(){
        if(planBean != null){
            Boolean hasSigningCompany = planBean.getSetSigningCompany();
            if (hasSigningCompany != null) {
                if (!hasSigningCompany) {
                    return false;
                }
            }
        }
        return true;
    }
}
