/*
 * Shows the plans of one project as a paged, pull-to-refresh list filtered by an optional
 * plan-name keyword. Each row is an expandable item with up to two function buttons. The first
 * button opens the plan's QR code screen. The second fetches the plan's pound info and, if it is
 * present, opens ChoicePoundActivity with it. projectId and searchKeyword are shared state read by
 * every page request, so they must be set before requestPageData.
 */
package com.belvaro.shipper.ui.fleet.plan;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.OnXListScrollListener;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.ui.web.CommonAbstractListAdapter;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.expandListItemView.BaseExpandListListener;
import com.belvaro.common.views.expandListItemView.ExpandListItemView;
import com.belvaro.common.views.expandListItemView.ExpandListItemViewBuilder;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ProjectPlanBean;
import com.belvaro.shipper.service.api.IPlanService;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.project.plan.PlanQrCodeActivity;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.List;

public class PlanListFragment extends RefreshListRetrofitFragment<XListView, ProgramListBean, EntityResp<ProjectPlanBean>> implements OnXListScrollListener {

    /**
     * Sent with every page request; the host activity sets it through setProjectId before loading
     * the first page.
     */
    public long projectId = 0;

    /**
     * Plan-name filter sent with every page request; an empty string is sent when no search is
     * active.
     */
    public String searchKeyword = "";

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // The adapter ignores its data argument and looks the row up in mDatas by position.
        CommonAbstractListAdapter<ProgramListBean> adapter = new CommonAbstractListAdapter<ProgramListBean>(getActivity(), mDatas) {
            @Override
            public View getView(ProgramListBean data, View view, int position) {
                return createItemView(position, PlanListFragment.this.mDatas.get(position));
            }
        };
        return adapter;
    }

    @Override
    public HttpServicesHolder<?, EntityResp<ProjectPlanBean>> getHttpServicesHolder(final long lastPage) {
        HttpServicesHolder<IProjectService, EntityResp<ProjectPlanBean>> holder = new HttpServicesHolder<IProjectService, EntityResp<ProjectPlanBean>>() {
            @Override
            public Observable<EntityResp<ProjectPlanBean>> getHttpObservable(IProjectService paramT) {
                // lastPage is the page number the base class asks for; projectId and searchKeyword
                // are read at request time, not captured when the holder is made.
                return paramT.getProjectPlanningList(app.getUserId_2(), projectId, 2, null, searchKeyword, lastPage);
            }
        };
        return holder;
    }

    @Override
    public void isRefresh(boolean isRefresh) {
        // Clears the keyword whatever the flag says, so a refresh drops any active search filter.
        searchKeyword = "";
    }


    @Override
    public void renderListDatas(List<ProgramListBean> list, EntityResp<ProjectPlanBean> projectPlanBeanEntityResp) {
        // A null response or null data adds nothing, and the list is left as it was.
        if (projectPlanBeanEntityResp != null && projectPlanBeanEntityResp.getData() != null) {
            list.addAll(projectPlanBeanEntityResp.getData().getProgramListBeens());
        }
        // The toast also shows when the response was null, since nothing was added in that case.
        if (list.isEmpty()) {
            ToastUtil.showMessage("暂无内容");
        }
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setSearchPlan(String keyword) {
        searchKeyword = keyword;
        // Restarts paging at page 1 so results filtered by the new keyword replace the old list.
        this.requestPageData(1);
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        XListStyle.setXListNewStyleV1(xListView, getResources());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    private ExpandListItemView createItemView(int index, final ProgramListBean programBean) {
        ExpandListItemViewBuilder<ProgramListBean> builder = new ExpandListItemViewBuilder<>();
        // The builder gets the row layout, the function-bar layout, the current row count and the
        // list view, and calls back into the listener below to fill the row.
        return builder.build(this.getActivity(), index, R.layout.list_fleet_plan_item, R.layout.frame_function_fleet_project, mDatas.size(), xListView, programBean, new BaseExpandListListener<ProgramListBean>() {
            @Override
            public void bindItemViewData(ExpandListItemView.ItemView itemView, int index, ProgramListBean data) {
                itemView.setText(R.id.tv_project_name, data.getProgramName() + "");
                CargoCityLayout ccl = (CargoCityLayout) itemView.getItemView(R.id.view_cargo_city_layout);
                ccl.setStartCity(data.getDepartureCity());
                ccl.setStartDetailedAddr(data.getLoadAddressValue());
                ccl.setEndCity(data.getArrivalCity());
                ccl.setEndDetailedAddr(data.getArrivalAddressValue());

                itemView.setText(R.id.projectTime, DateTimeUtils.format(data.getCreateTime()));
                View viewContent = itemView.getItemView(R.id.ll_cargo_type);
                // Material type 1 hides the cargo-type row; any other value shows it with the
                // model type text.
                if (data.getMaterialType() == 1) {
                    ViewUtil.setViewVisibility(viewContent, View.GONE);
                } else {
                    ViewUtil.setViewVisibility(viewContent, View.VISIBLE);
                    itemView.setText(R.id.projectContent, data.getModelTypeValue());
                }
                itemView.setText(R.id.projectTime, DateTimeUtils.format(data.getCreateTime()));
            }

            @Override
            public void setFunctionView(ExpandListItemView.FunctionView itemView, int index, ProgramListBean data) {
                // The QR code button shows only when canCheckQrCode is exactly 1.
                if (data.getCanCheckQrCode() != 1) {
                    itemView.hindFunctionView(R.id.gl_function_1);
                } else {
                    itemView.showFunctionView(R.id.gl_function_1);
                }

                // The detail button is hidden only for material type 2.
                if (data.getMaterialType() == 2) {
                    itemView.hindFunctionView(R.id.gl_function_2);
                } else {
                    itemView.showFunctionView(R.id.gl_function_2);
                }
            }

            @Override
            public boolean isHiddenFunctionView() {
                // True only when both buttons are hidden. For example, canCheckQrCode 0 with
                // materialType 2 gives true, which matches the two checks in setFunctionView.
                return programBean.getCanCheckQrCode() != 1 && programBean.getMaterialType() == 2;
            }

            @Override
            public void initFunctionItemListener(ExpandListItemView.FunctionView itemView, int index, ProgramListBean data) {
                // Each listener holds the row's own bean, so a click acts on the row it belongs
                // to.
                itemView.bindListener(R.id.gl_function_1, new PlanQRCodeInfo(data));
                itemView.bindListener(R.id.gl_function_2, new ViewPlanDetail(data));
            }

            class PlanQRCodeInfo implements View.OnClickListener {
                public ProgramListBean bean;

                public PlanQRCodeInfo(ProgramListBean data) {
                    this.bean = data;
                }

                @Override
                public void onClick(View paramView) {
                    Intent intent = new Intent();
                    intent.setClass(PlanListFragment.this.getActivity(), PlanQrCodeActivity.class);
                    intent.putExtra("data", bean);
                    // Started from the fragment with request code 0.
                    PlanListFragment.this.startActivityForResult(intent, 0);
                }
            }

            class ViewPlanDetail implements View.OnClickListener {

                public ProgramListBean bean;

                public ViewPlanDetail(ProgramListBean data) {
                    this.bean = data;
                }

                @Override
                public void onClick(View view) {
                    // The pound editor needs the server's current pound settings, so they are
                    // fetched by plan id before anything opens.
                    fetchPoundInfo(bean.getId());
                }
            }
        });
    }

    private void fetchPoundInfo(final long planId) {
        showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IPlanService, PoundData>() {
            @Override
            public Observable<PoundData> getHttpObservable(IPlanService paramT) {
                return paramT.getFleetPoundInfo(app.getUserId_2(), planId);
            }
        }, new BaseHttpObserver<PoundData>() {
            @Override
            public void handleResultNoDataResp(PoundData o) {
                ToastUtil.showMessage(o.getMessage());
            }

            @Override
            public void handleResultOkResp(PoundData poundData) {
                // If the pound info is missing, nothing opens and no message is shown.
                if (poundData != null && poundData.getPoundInfo() != null) {
                    openChoicePound(poundData.getPoundInfo().getCreatePlanRequ(), planId);
                }
            }

            @Override
            public void onCompleted() {
                PlanListFragment.this.dismissLoadingDialog();
            }
        });
    }

    private void openChoicePound(CreatePlanRequ planRequ, long planId) {
        Intent intent = new Intent();
        intent.putExtra("data", planRequ);
        intent.putExtra("id", planId);
        intent.setClass(getActivity(), ChoicePoundActivity.class);
        // Request code 1; the host activity refreshes the list on any RESULT_OK, whatever the
        // code.
        startActivityForResult(intent, 1);
    }
}
