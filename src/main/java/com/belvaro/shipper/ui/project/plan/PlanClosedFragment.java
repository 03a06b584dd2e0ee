/*
 * Shows a paged, searchable list of plans whose rows expand into a menu to view a plan's details
 * or restore it. The template base class builds each page request through getHttpServicesHolder
 * and hands each response to renderListDatas, which adds the response's plan list to the shown
 * rows. The adapter binds each ProgramListBean to a row and decides per row which menu items
 * appear. searchKeyword is shared state: search() sets it, isRefresh() clears it, and every page
 * request reads it. A successful restore removes the row locally, and a detail screen that returns
 * RESULT_OK for request code 10 reloads page 1.
 */
package com.belvaro.shipper.ui.project.plan;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.MenuHolderAdapterImpl;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ProjectPlanBean;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.project.holder.PlanInfoHolder;
import com.belvaro.shipper.ui.project.plan.util.PlanUtil;
import com.belvaro.shipper.ui.project.plan.zqy.ViewPlanDetailActivity;
import com.belvaro.shipper.utils.FunctionUtils;
import com.belvaro.shipper.utils.XListStyle;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.List;

public class PlanClosedFragment extends RefreshListRetrofitFragment<XListView, ProgramListBean, EntityResp<ProjectPlanBean>> {


    /**
     * Filter text sent with every page request; null until search() or isRefresh() assigns it.
     */
    public String searchKeyword;

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // Binds mDatas, the list the base class fills and that the restore callback removes from,
        // so the adapter shows those changes after a notify.
        return new MenuHolderAdapterImpl<ProgramListBean>(getActivity(), mDatas) {
            @Override
            public void onInitItemExpandMenu(ItemExpandMenu itemExpandMenu) {
                itemExpandMenu.setItemContentView(R.layout.list_item__project_list);
                itemExpandMenu.setItemMenuView(R.layout.popup_layout_plan_deleted);
            }


            // Returning true asks for a fresh row view each time; the binding below only ever
            // shows projectViewLin and only ever hides ll_cargo_type, so a reused view could keep
            // the previous row's visibility.
            @Override
            public boolean forceNewViewInstance() {
                return true;
            }

            @Override
            public MenuViewContainer<ProgramListBean> instanceViewContainer(View convertView) {
                return new BillViewHolder(convertView);
            }

            class BillViewHolder extends MenuViewContainer<ProgramListBean> {

                public BillViewHolder(View parent) {
                    super(parent);
                }

                @Override
                public void onPrepareItemContent(ProgramListBean bean) {
                    // Concatenating with an empty string turns a null name into the text "null"
                    // instead of throwing.
                    this.setText(R.id.tv_plan_name, "" + bean.getProgramName());
                    PlanUtil.copyText(this.getView(R.id.tv_plan_name), bean.getProgramName(), PlanClosedFragment.this.getActivity());
                    TextView planDesView = this.getTypeView(R.id.tv_plan_desc);
                    PlanInfoHolder.formatClosedPlanDisc(PlanClosedFragment.this.context, planDesView, bean);
                    // The project line is made visible only when a project name exists.
                    if (!TextUtils.isEmpty(bean.getProjectName())) {
                        this.getView(R.id.projectViewLin).setVisibility(View.VISIBLE);
                        this.setText(R.id.projectName, "" + bean.getProjectName());
                        PlanUtil.copyText(this.getView(R.id.projectName), bean.getProjectName(), PlanClosedFragment.this.getActivity());
                    }
                    CargoCityLayout cargoLayout = this.getTypeView(R.id.view_cargo_city_layout);
                    cargoLayout.setStartCity(bean.getDepartureCity());
                    cargoLayout.setStartDetailedAddr(bean.getLoadAddressValue());
                    cargoLayout.setEndCity(bean.getArrivalCity());
                    cargoLayout.setEndDetailedAddr(bean.getArrivalAddressValue());
                    // Material type picks the second line: type 2 shows the creator name after the
                    // "创建:" prefix, type 1 hides the cargo-type block, and any other type shows
                    // packaging form and model joined by one space, e.g. "A" and "B" give "A B".
                    if (bean.getMaterialType() == 2) {
                        this.setText(R.id.projectContent, "创建:" + bean.getCreateUserName());

                    } else if (bean.getMaterialType() == 1) {
                        this.getView(R.id.ll_cargo_type).setVisibility(View.GONE);

                    } else {
                        this.setText(R.id.projectContent, bean.getPackagedFormValue() + " " + bean.getModelTypeValue());

                    }

                    this.setText(R.id.projectTime, DateTimeUtils.format(bean.getCreateTime()));
                    TextView unitPriceView = (TextView) this.getView(R.id.unit_price);
                    // Hidden for type 2 rows, but the text is still set for every row, e.g. unit
                    // price 120 with unit "吨" gives "120 元/吨".
                    ViewUtil.setVisibility(unitPriceView, isMaterialTypeTwo(bean) ? View.GONE : View.VISIBLE);
                    unitPriceView.setText(bean.getUnitPrice() + " 元/" + bean.getUnits());
                }

                private boolean isMaterialTypeTwo(ProgramListBean bean) {
                    return bean.getMaterialType() == 2;
                }

                @Override
                public void registerMenuItemClickListener(ItemExpandMenu itemExpandMenu) {
                    // The view item is wired for every row, while the modify item is hidden in
                    // every row.
                    itemExpandMenu.registerMenuItemClickListener(R.id.gl_plan_view, new PlanViewClickedListener());
                    itemExpandMenu.setMenuVisibility(R.id.gl_plan_modify,View.GONE);
                }

                @Override
                public void onPrepareItemMenu(ItemExpandMenu itemExpandMenu, ProgramListBean bean) {
                    // The reuse listener is registered only for rows whose material type is not 1.
                    super.onPrepareItemMenu(itemExpandMenu, bean);
                    if (bean.getMaterialType() == 1) {
                        itemExpandMenu.setMenuVisibility(R.id.gl_plan_reuse, View.GONE);
                    } else {
                        itemExpandMenu.setMenuVisibility(R.id.gl_plan_reuse, View.VISIBLE);
                        itemExpandMenu.registerMenuItemClickListener(R.id.gl_plan_reuse, new PlanReuseClickListener());
                    }
                    // Every branch below sets gl_plan_reuse, so these checks decide its final
                    // visibility: it needs the PLAN_MGMT function and a plan owned by the main
                    // account. If the main account also created the plan, only the main account
                    // itself sees reuse. If another user created it, any user sees it. For
                    // example, owner = main, creator = a sub-account, current user = a sub-account
                    // gives VISIBLE.
                    if (FunctionUtils.hasFunction(PlanClosedFragment.this.app.getFunctionInt(), FunctionModel.PLAN_MGMT) && bean.getCreateOwnerId() == PlanClosedFragment.this.app.getMainAccountId()) {
                        if (bean.getCreateUserId() == PlanClosedFragment.this.app.getMainAccountId()) {
                            if (PlanClosedFragment.this.app.getUserId_2() != PlanClosedFragment.this.app.getMainAccountId()) {
                                // 不是主账号
                                itemExpandMenu.setMenuVisibility(R.id.gl_plan_reuse, View.GONE);
                            } else {
                                // 主账号
                                itemExpandMenu.setMenuVisibility(R.id.gl_plan_reuse, View.VISIBLE);
                            }
                        } else {
                            itemExpandMenu.setMenuVisibility(R.id.gl_plan_reuse, View.VISIBLE);
                        }
                    } else {
                        itemExpandMenu.setMenuVisibility(R.id.gl_plan_reuse, View.GONE);
                    }
                }

                class PlanViewClickedListener implements View.OnClickListener {
                    @Override
                    public void onClick(View v) {
                        // Guards against a holder that has no bound bean yet.
                        if (getData() == null) {
                            ToastUtil.showMessage("出现错误");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("key_project_id", getData().getId());
                        // Sends both the plan id and the whole bean, so the detail screen can
                        // render without another lookup.
                        intent.putExtra("KV_1", (Serializable) getData());
                        // Material types 1 and 2 open one detail screen, and every other type
                        // opens the other.
                        if (getData().getMaterialType() == 1 || getData().getMaterialType() == 2) {
                            intent.setClass(PlanClosedFragment.this.getActivity(), ViewPlanDetailActivity.class);
                        } else {
                            intent.setClass(PlanClosedFragment.this.getActivity(), PlanDetailActivity.class);
                        }
                        // Request code 10 is the one onActivityResult checks before reloading.
                        PlanClosedFragment.this.startActivityForResult(intent, 10);
                    }
                }

                class PlanReuseClickListener implements View.OnClickListener {

                    @Override
                    public void onClick(View v) {
                        TCAgent.onEvent(PlanClosedFragment.this.app, "恢复计划");

                        // The dialog is shown before the request and dismissed in onCompleted
                        // below.
                        PlanClosedFragment.this.showLoadingDialog();
                        HttpClient.sendRequest(null, new HttpServicesHolder<IProjectService, BaseResp>() {
                            @Override
                            public Observable<BaseResp> getHttpObservable(IProjectService iService) {
                                // Asks the server to restore this plan, identified by the current
                                // user, the plan id and the "program" kind.
                                return iService.resetprojectOrProgramId(PlanClosedFragment.this.app.getUserId_2(), getData().getId(), "program");
                            }
                        }, new BaseHttpObserver<BaseResp>() {
                            @Override
                            public void handleResultOkResp(BaseResp resp) {
                                // getData() is read again when the response arrives. If it is null
                                // or no longer in mDatas, page 1 is reloaded so the list matches
                                // the server. Otherwise the row is dropped locally without a
                                // network round trip.
                                if (getData() == null || !mDatas.remove(getData())) {
                                    PlanClosedFragment.this.requestPageData(1);
                                    return;
                                }
                                PlanClosedFragment.this.notifyListDataSetChanged();
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                PlanClosedFragment.this.dismissLoadingDialog();
                            }
                        });
                    }
                }
            }
        };
    }

    @Override
    public HttpServicesHolder<?, EntityResp<ProjectPlanBean>> getHttpServicesHolder(final long pageIndex) {

        return new HttpServicesHolder<IProjectService, EntityResp<ProjectPlanBean>>() {

            @Override
            public Observable<EntityResp<ProjectPlanBean>> getHttpObservable(IProjectService iService) {
                // Only the keyword and pageIndex change between calls; the 0L, 1 and null
                // arguments are sent unchanged for every page.
                return iService.getProjectPlanningList(PlanClosedFragment.this.app.getUserId_2(), 0L, 1, null, PlanClosedFragment.this.searchKeyword, pageIndex);

            }
        };
    }

    @Override
    public void isRefresh(boolean isRefresh) {
        // Clears the filter whatever the argument is, so the next page request is unfiltered.
        searchKeyword = "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail screen started above returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK && 10 == requestCode) {
            requestPageData(1l);
        }
    }

    public void search(String key) {
        // The request builder reads this field when the request is built, so it must be set before
        // requestPageData restarts from page 1.
        this.searchKeyword = key;
        requestPageData(1L);
    }

    @Override
    public void updateXListViewAttribute(XListView listView) {
        XListStyle.setXListNewStyleV1(listView, getResources());
    }

    @Override
    public void renderListDatas(List<ProgramListBean> datas, EntityResp<ProjectPlanBean> entityResp) {
        ProjectPlanBean planBean = entityResp.getData();
        // A response without data adds no rows; otherwise its program list is added to the rows
        // being rendered.
        if (planBean != null) {
            addListToRenderList(planBean.getProgramListBeens(), datas);
        }
    }
}
