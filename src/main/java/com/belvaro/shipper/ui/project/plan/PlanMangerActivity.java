/*
 * Shows one project's plans as a paged, searchable list and lets the user add, view, edit,
 * configure or reprice plans. getHttpServicesHolder builds each page request from the shared
 * fields projectId and searchKeyword. renderListDatas appends the server rows, and the adapter
 * turns every row into an expandable item through buildPlanItemView. Which menu entries each row
 * shows depends on plan status, project status, material type, account ids and the app's function
 * permissions. Child screens opened with request code 10, or any screen returning UPDATE_UI, cause
 * onActivityResult to reload page 1; a project switch first reloads project and projectId from
 * ProjectStore.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.ui.web.CommonAbstractListAdapter;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.drgeview.DragView;
import com.belvaro.common.views.expandListItemView.BaseExpandListListener;
import com.belvaro.common.views.expandListItemView.ExpandListItemView;
import com.belvaro.common.views.expandListItemView.ExpandListItemViewBuilder;
import com.belvaro.common.views.keyboard.KeyboardMeasureLayout;
import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.ConfigStore;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ProjectPlanBean;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.project.holder.PlanInfoHolder;
import com.belvaro.shipper.ui.project.plan.util.PlanUtil;
import com.belvaro.shipper.ui.project.plan.zqy.ConfigPlanActivity;
import com.belvaro.shipper.ui.project.plan.zqy.ViewPlanDetailActivity;
import com.belvaro.shipper.utils.FunctionUtils;

import io.reactivex.Observable;

import java.util.List;

public class PlanMangerActivity extends RefreshListRetrofitActivity<XListView, ProgramListBean, EntityResp<ProjectPlanBean>> {

    /**
     * Intent key for a boolean that hides the project switcher header; a missing extra counts as
     * true, so the header shows only when a caller passes false.
     */
    public static final String KEY_HIDE_HEADER = "KEY_HIDE_HEADER";
    public View projectGuideView;
    public ImageView guideImage;
    /**
     * Floating add button. It stays null until showAddProjectView first meets its conditions, then
     * is reused, so every use goes through the null check in setCreateVisibility.
     */
    public DragView addProjectDragView;
    /**
     * Current project, read from the "KV_Project" extra and replaced from ProjectStore after a
     * project switch. When it is null the add button is hidden and status-1 plans never get the
     * modify entry.
     */
    public Projectline project;
    public ImageView createProjectImage;
    public ProjectSwitcher projectSwitcher;
    public SearchTitleBarManager searchTitleBarManager = new SearchTitleBarManager();
    /**
     * Project whose plans are listed. It comes from the "key_project_id" extra (0 when absent), is
     * sent with every list request and is replaced after a project switch.
     */
    public long projectId;

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // getView ignores convertView and builds a new ExpandListItemView for each position from
        // the same mDatas list the adapter was given.
        return new CommonAbstractListAdapter<ProgramListBean>(getActivity(), mDatas) {
            @Override
            public View getView(ProgramListBean bean, View convertView, int position) {
                return buildPlanItemView(position, mDatas.get(position));
            }
        };
    }

    @Override
    public HttpServicesHolder<?, EntityResp<ProjectPlanBean>> getHttpServicesHolder(final int pageNo) {

        return new HttpServicesHolder<IProjectService, EntityResp<ProjectPlanBean>>() {
            @Override
            public Observable<EntityResp<ProjectPlanBean>> getHttpObservable(IProjectService iProjectService) {

                // Each page asks for the current user's plans in projectId, filtered by
                // searchKeyword; the fixed 2 and null arguments are passed as they stand for every
                // page.
                return iProjectService.getProjectPlanningList(
                        app.getUserId_2(), projectId, 2, null, searchKeyword, pageNo);
            }
        };
    }

    /**
     * Search text sent with each page request. It is null until the search button or isRefresh
     * sets it, and it keeps applying to later pages until it is cleared.
     */
    public String searchKeyword;

    @Override
    public void isRefresh(boolean needsRefresh) {
        // The argument is ignored: every call clears the keyword, so the next request sends an
        // empty search and lists all plans.
        searchKeyword = "";
    }

    @Override
    public void initActivityParam(Bundle savedInstanceState) {
        super.initActivityParam(savedInstanceState);
        // The cast gives null when the extra is missing, which disables the add button in
        // showAddProjectView.
        project = (Projectline) getIntent().getSerializableExtra("KV_Project");
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            projectId = getIntent().getLongExtra("key_project_id", 0);
        }
    }

    @Override
    public void onCreateContentBody(ViewGroup frameContentLayout) {
        View view = View.inflate(this, R.layout.frame_project_list_body_layout, frameContentLayout);
        KeyboardMeasureLayout keyboardContainer = (KeyboardMeasureLayout) view.findViewById(R.id.keyboard_container);
        xListView = (XListView) view.findViewById(R.id.lv_list_coupon);
        // Looked up on the activity rather than the inflated body, and always hidden here; plans
        // are added through the draggable button instead.
        createProjectImage = (ImageView) findViewById(R.id.img_createProject);
        createProjectImage.setVisibility(View.GONE);
        tv_no_content = (TextView) view.findViewById(R.id.tv_no_content);

        projectGuideView = view.findViewById(R.id.img_project_guide);
        guideImage = (ImageView) view.findViewById(R.id.img_guide);
        guideImage.setImageResource(R.drawable.plan_guide);
        // Tapping the guide image records in ConfigStore that the plan guide was seen and hides
        // it.
        projectGuideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigStore.setPlanGuide(getActivity(), true);
                projectGuideView.setVisibility(View.GONE);
            }
        });
        showAddProjectView();

        // Hides the add button while the soft keyboard is open and shows it again when the
        // keyboard closes. onHidden sets VISIBLE whenever the button exists, whatever
        // showAddProjectView last decided.
        keyboardContainer.setOnSoftKeyboardListener(new KeyboardMeasureLayout.OnSoftKeyboardListener() {

            @Override
            public void onHidden() {
                setCreateVisibility(View.VISIBLE);
            }

            @Override
            public void onShown(int softKeyboardHeight) {
                setCreateVisibility(View.GONE);
            }

            @Override
            public void onMeasureFinished() {
            }
        });
    }

    @Override
    public void onCreateContentHeader(ViewGroup headLayout) {
        // onResume and onActivityResult both call projectSwitcher without a null check, so this
        // header setup must have run first.
        projectSwitcher = new ProjectSwitcher(context);
        headLayout.addView(projectSwitcher);
        projectSwitcher.setActivity(this);
        Intent intent = getIntent();
        // The switcher is added to the header in every case; the flag only changes its visibility.
        boolean isHideHeader = intent.getBooleanExtra(KEY_HIDE_HEADER, true);
        if (isHideHeader) {
            projectSwitcher.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateContentTitle(ViewGroup titleLayout) {
        searchTitleBarManager.applyStyleBackAndSearchImg(context, titleLayout, "计划管理");
    }

    @Override
    public void onInitRootViewGroup(ViewGroup rootContentLayout) {
        // The search bar starts hidden with a hint for searching by plan name; the back-and-search
        // title bar is set up in onCreateContentTitle.
        searchTitleBarManager.applyStyleVisibility(context, rootContentLayout, View.GONE, "请搜索计划名称");

        searchTitleBarManager.setOnSearchBtnListener(new SearchView.OnSearchBtnListener() {
            @Override
            public void getSearchData(String text) {
                // Store the keyword before reloading so that page 1 and the pages after it are all
                // filtered by it.
                searchKeyword = text;
                requestPageData(1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        projectSwitcher.onResume();
    }

    /**
     * Does nothing until the add button has been created, so it is safe to call from the keyboard
     * listener at any time.
     */
    public void setCreateVisibility(int visibility) {
        if (addProjectDragView != null) {
            addProjectDragView.setVisibility(visibility);
        }
    }

    public void showAddProjectView() {
        // The add button needs a non-null project, a project status other than 3 and the PLAN_MGMT
        // permission; otherwise an existing button is hidden.
        if (project != null && project.getProjectStatus() != 3
                && FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.PLAN_MGMT)) {
            if (addProjectDragView == null) {
                // The click handler reads the project field when clicked, not when created, so
                // after a project switch it uses the new project. Material types 1 and 2 open the
                // zqy add screen with the type; any other type opens this package's
                // AddPlanActivity.
                addProjectDragView = new DragView(getActivity(), R.drawable.add_project_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (project.getMaterialType() == 1
                        || project.getMaterialType() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("KV_1", projectId);
                            bundle.putInt("materialType", project.getMaterialType());
                            bundle.putSerializable("project",project);
                            // Both add screens use request code 10, so a RESULT_OK return reloads
                            // page 1 in onActivityResult.
                            UIHelper.startActivityForResult(getActivity(), 10, com.belvaro.shipper.ui.project.plan.zqy.AddPlanActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putLong("KV_1", projectId);
                            bundle.putSerializable("project", project);
                            UIHelper.startActivityForResult(getActivity(), 10, AddPlanActivity.class, bundle);
                        }

                    }
                });
            }
            setCreateVisibility(View.VISIBLE);
        } else {
            setCreateVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the switcher consumes the result, the new project is loaded from ProjectStore, the
        // add button is re-evaluated and page 1 is reloaded. Only otherwise are the result codes
        // checked.
        if (projectSwitcher.handleActivityResult(requestCode, resultCode, data)) {
            project = ProjectStore.getProjectline(context);
            projectId = ProjectStore.getProjectId(context);
            showAddProjectView();
            requestPageData(1);

        } else {
            // RESULT_OK reloads only for request code 10. For example, PreinstallPlanPriceActivity
            // returning RESULT_OK for request 0 causes no reload. UPDATE_UI reloads for any
            // request code.
            switch (resultCode) {
                case RESULT_OK:
                    switch (requestCode) {
                        case 10:
                            requestPageData(1);
                            break;
                    }
                    break;
                case UPDATE_UI:
                    requestPageData(1, true);
                    break;
            }
        }

    }

    @Override
    public void renderListDatas(List<ProgramListBean> datas, EntityResp<ProjectPlanBean> resp) {
        // Any null level in the response adds nothing, so a failed or empty body leads to the
        // empty-list toast below.
        if (resp != null && resp.getData() != null && resp.getData().getProgramListBeens() != null) {
            datas.addAll(resp.getData().getProgramListBeens());
        }
        // The toast appears on every render that leaves the list empty. With paging, that means
        // only when no rows have been loaded at all.
        if (datas.isEmpty()) {
            boolean hasFirstCreateProject = ConfigStore.getPlanGuide(getActivity());
            if (!hasFirstCreateProject) {
                // the guide view is left hidden here
            }
            ToastUtil.showMessage("暂无内容");
        }
    }

    /**
     * Every row carries the list size and the XListView along with its bean. The listener below
     * captures programBean, and the click listener classes use it through currentBean.
     */
    private ExpandListItemView buildPlanItemView(int position, final ProgramListBean programBean) {
        return new ExpandListItemViewBuilder<ProgramListBean>()
                .build(getActivity(), position, R.layout.list_item__project_list, R.layout.popup_layout_plan,
                        mDatas.size(), xListView, programBean, new BaseExpandListListener<ProgramListBean>() {
                            // Returns the bean captured for this row. The click listeners below
                            // use it instead of the bean argument passed to the binding callbacks.
                            public ProgramListBean currentBean() {
                                return programBean;
                            }

                            @Override
                            public void bindItemViewData(final ExpandListItemView.ItemView itemView, int position, final ProgramListBean bean) {
                                // Concatenating with "" turns a null plan name into the text
                                // "null" instead of passing null to setText.
                                itemView.setText(R.id.tv_plan_name, "" + bean.getProgramName());
                                PlanUtil.copyText(itemView.getItemView(R.id.tv_plan_name), bean.getProgramName(), PlanMangerActivity.this);
                                TextView tv_plan_desc = itemView.getTextView(R.id.tv_plan_desc);
                                PlanInfoHolder.formatPlanType(context, tv_plan_desc, bean);
                                TextView tv = itemView.getTextView(R.id.planState);
                                PlanInfoHolder.formatPlanState(tv, bean, false);

                                CargoCityLayout cargoCityLayout = (CargoCityLayout) itemView.getItemView(R.id.view_cargo_city_layout);
                                cargoCityLayout.setStartCity(bean.getDepartureCity());
                                cargoCityLayout.setStartDetailedAddr(bean.getLoadAddressValue());
                                cargoCityLayout.setEndCity(bean.getArrivalCity());
                                cargoCityLayout.setEndDetailedAddr(bean.getArrivalAddressValue());
                                itemView.setText(R.id.projectContent, "创建: " + bean.getCreateUserName());
                                itemView.setText(R.id.projectTime, DateTimeUtils.format(bean.getCreateTime()));
                                TextView unit_price = itemView.getTextView(R.id.unit_price);
                                // The unit price is hidden for material type 2 (preset plans), but
                                // its text is still filled in on the next line.
                                ViewUtil.setVisibility(unit_price, isPreinstallPlan(bean) ? View.GONE : View.VISIBLE);
                                itemView.setText(R.id.unit_price, NumberUtils.getMoneyStringWith4(bean.getUnitPrice()) + " 元/" + bean.getUnits());
                            }

                            @Override
                            public void setFunctionView(ExpandListItemView.FunctionView functionView, int position, ProgramListBean bean) {
                                functionView.setFunctionItemImage(R.id.plan_modify, R.drawable.item_menu_modify);
                                functionView.setTextColor(R.id.config,
                                        R.color.bg_text_white_grey_enable);
                                functionView.setTextColor(R.id.plan_modify,
                                        R.color.bg_text_white_grey_enable);
                                // The config entry starts visible only for material type 1 with
                                // PLAN_MGMT. For other types setupPriceFunctions may show it
                                // later, hide it, or rebind it to the preset screen.
                                if (bean.getMaterialType() == 1 && FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.PLAN_MGMT)) {
                                    functionView.showFunctionView(R.id.gl_config);
                                } else {
                                    functionView.hindFunctionView(R.id.gl_config);
                                }

                                // A project in status 3 loses the modify and fleet entries, and
                                // none of the status rules in setupFunctionViews run.
                                if (bean.getProjectStatus() == 3) {
                                    functionView.hindFunctionView(R.id.gl_plan_modify);
                                    functionView.hindFunctionView(R.id.relevanceFleetRel);
                                } else {
                                    setupFunctionViews(bean, functionView);
                                }

                                // Runs for every row, including those whose fleet entry was just
                                // hidden. Without MORTORCADE_CORRELATION the entry is drawn faded
                                // and does not accept clicks.
                                View relevanceView = functionView.getFunctionView(R.id.relevanceFleetRel);
                                if (FunctionUtils.hasFunction(app, FunctionModel.MORTORCADE_CORRELATION)) {
                                    ViewUtil.setViewAlpha(relevanceView, 1f);
                                    relevanceView.setEnabled(true);
                                } else {
                                    ViewUtil.setViewAlpha(relevanceView);
                                    relevanceView.setEnabled(false);
                                }
                            }

                            @Override
                            public void initFunctionItemListener(ExpandListItemView.FunctionView functionView, int position, final ProgramListBean bean) {
                                functionView.bindListener(R.id.gl_plan_view, new PlanViewClickedListener());
                                functionView.bindListener(R.id.gl_config, new PlanConfigClickedListener());
                                functionView.bindListener(R.id.gl_plan_modify, new PlanModifyClickListener());
                                functionView.bindListener(R.id.relevanceFleetRel, new RelevanceFleetClickListener());
                            }

                            // Opens the plan detail screen for request code 10. Material types 1
                            // and 2 use ViewPlanDetailActivity and others PlanDetailActivity; the
                            // "key_project_id" extra carries the plan's own id.
                            class PlanViewClickedListener implements View.OnClickListener {

                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.putExtra("key_project_id", programBean.getId());
                                    intent.putExtra("KV_1", programBean);

                                    if (programBean.getMaterialType() != 1 && programBean.getMaterialType() != 2) {
                                        intent.setClass(getActivity(), PlanDetailActivity.class);
                                    } else {
                                        intent.setClass(getActivity(), ViewPlanDetailActivity.class);
                                    }
                                    startActivityForResult(intent, 10);
                                }
                            }

                            class PlanModifyClickListener implements View.OnClickListener {

                                @Override
                                public void onClick(View view) {
                                    // Guard against a missing bean: a toast is shown and nothing
                                    // is opened.
                                    if (currentBean() == null) {
                                        ToastUtil.showMessage("出现错误");
                                        return;
                                    }
                                    final ProgramListBean bean = currentBean();
                                    FkhApplication application = (FkhApplication) app;
                                    final int programStatus = bean.getProgramStatus();
                                    final int projectStatus = bean.getProjectStatus();
                                    // Repricing comes before editing. For example, lineId 0, price
                                    // modification enabled in the app, project status 2 and
                                    // program status 2 open UpdatePlanPriceActivity; the same plan
                                    // with program status 1 falls through to the edit screen.
                                    if (bean.getLineId() <= 0 && application.getHasModifyPrice() == 1 && projectStatus != 3) {
                                        if (programStatus == 2) {
                                            openUpdatePriceActivity(bean);
                                            return;
                                        }
                                    }
                                    // planStatus holds the material type. Types 1 and 2 go to the
                                    // zqy EditPlanActivity and all others to this package's
                                    // EditPlanActivity, both for request code 10.
                                    int planStatus = currentBean().getMaterialType();
                                    Intent intent = new Intent();
                                    intent.putExtra("KV_2", currentBean());
                                    intent.putExtra("KV_1", currentBean().getProjectId());
                                    intent.putExtra("materialType", planStatus);
                                    intent.putExtra("project", project);

                                    if (planStatus == 1
                                    || planStatus == 2) {
                                        intent.setClass(getActivity(), com.belvaro.shipper.ui.project.plan.zqy.EditPlanActivity.class);
                                    } else {
                                        intent.setClass(getActivity(), com.belvaro.shipper.ui.project.plan.EditPlanActivity.class);
                                    }

                                    startActivityForResult(intent, 10);
                                }
                            }

                            class PlanConfigClickedListener implements View.OnClickListener {

                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    // The config screen gets the row's bean and returns on request
                                    // code 10, so RESULT_OK reloads page 1.
                                    intent.putExtra("KV_1", currentBean());
                                    intent.setClass(getActivity(), ConfigPlanActivity.class);
                                    startActivityForResult(intent, 10);
                                }
                            }

                            class RelevanceFleetClickListener implements View.OnClickListener {

                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), RelevanceFleetUserActivity.class);
                                    intent.putExtra("data", currentBean());
                                    // Opened with startActivity, so coming back from the fleet
                                    // screen does not reload the list.
                                    startActivity(intent);
                                }
                            }
                        });

    }

    /**
     * Runs only when the project status is not 3. The modify label is reset first, then its group
     * is shown or hidden by program status; any status other than 1, 2 or 4 leaves the group as it
     * was.
     */
    private void setupFunctionViews(ProgramListBean bean, ExpandListItemView.FunctionView functionView) {
        setupModifyFunction(functionView);

        final int programStatus = bean.getProgramStatus();

        switch (programStatus) {
            case 1:
                // A status-1 plan is editable only with a current project, project status 1 or 2,
                // the plan's creator equal to the main account, and PLAN_MGMT.
                if (project != null && (bean.getProjectStatus() == 1 || bean.getProjectStatus() == 2) && app.getMainAccountId() == bean.getCreateOwnerId()
                        && FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.PLAN_MGMT)) {
                    functionView.showFunctionView(R.id.gl_plan_modify);
                } else {
                    functionView.hindFunctionView(R.id.gl_plan_modify);
                }
                break;
            case 2:
                // A running (status 2) plan of material type 1 cannot be modified. Other material
                // types go through the repricing rules.
                if (bean.getMaterialType() == 1) {
                    functionView.hindFunctionView(R.id.gl_plan_modify);
                } else {
                    setupPriceFunctions(bean, functionView);
                }
                break;
            case 4:
                functionView.hindFunctionView(R.id.gl_plan_modify);
                break;
            default:
                break;
        }
    }

    /**
     * Requires both the app-level modify-price flag equal to 1 and the PROGRAM_MODIFY_PRICE
     * permission; without them the modify and config entries are both hidden.
     */
    private void setupPriceFunctions(ProgramListBean bean, ExpandListItemView.FunctionView functionView) {
        FkhApplication application = (FkhApplication) app;
        final int programStatus = bean.getProgramStatus();
        final int projectStatus = bean.getProjectStatus();

        if (application.getHasModifyPrice() != 1 || !FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.PROGRAM_MODIFY_PRICE)) {
            functionView.hindFunctionView(R.id.gl_plan_modify);
            functionView.hindFunctionView(R.id.gl_config);
            return;
        }

        // Called only from case 2, so programStatus is always 2 here. The entries stay visible
        // only for project status 2 when the plan's transport user is the main account.
        if (projectStatus == 2 && programStatus == 2
                && bean.getTransportUserId() == app.getMainAccountId()) {
            // A plan with lineId greater than 0 gets neither price adjustment nor preset config.
            // With lineId 0 or below, the modify entry is relabelled as price adjustment.
            if (bean.getLineId() <= 0) {
                functionView.setText(R.id.plan_modify, "调价");
                functionView.setFunctionItemImage(R.id.plan_modify, "调价", R.drawable.update_price);
                functionView.showFunctionView(R.id.gl_plan_modify);
                addPresetConfigFunction(bean, functionView);
            } else {
                functionView.hindFunctionView(R.id.gl_plan_modify);
                functionView.hindFunctionView(R.id.gl_config);
            }
        } else {
            functionView.hindFunctionView(R.id.gl_plan_modify);
            functionView.hindFunctionView(R.id.gl_config);
        }
    }

    /**
     * Shows the config entry as a preset entry and replaces its click listener, so the click opens
     * the preset price screen for this row's bean.
     */
    private void addPresetConfigFunction(final ProgramListBean programBean, ExpandListItemView.FunctionView functionView) {
        functionView.showFunctionView(R.id.gl_config);
        functionView.setFunctionItemImage(R.id.config, "预设", R.drawable.icon_project_menu_edit);
        functionView.bindListener(R.id.gl_config, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPreinstallPrice(programBean);
            }
        });
    }

    private void openPreinstallPrice(ProgramListBean programBean) {
        Intent intent = new Intent();
        intent.putExtra("data", programBean);
        intent.setClass(this, PreinstallPlanPriceActivity.class);
        // Request code 0 is not handled under RESULT_OK in onActivityResult, so the list reloads
        // after this screen only if it returns UPDATE_UI.
        startActivityForResult(intent, 0);
    }

    private void openUpdatePriceActivity(ProgramListBean bean) {
        Intent intent = new Intent();
        intent.putExtra("plan", bean);
        intent.setClass(this, UpdatePlanPriceActivity.class);
        // Started without a request code, so the list does not reload after a price update.
        startActivity(intent);
    }

    /**
     * Material type 2 marks a preset plan; such rows hide their unit price.
     */
    private boolean isPreinstallPlan(ProgramListBean programBean) {
        return programBean.getMaterialType() == 2;
    }

    /**
     * Sets the modify label and image before the status checks, so each row starts as a modify
     * entry unless setupPriceFunctions relabels it for price adjustment.
     */
    private void setupModifyFunction(ExpandListItemView.FunctionView functionView) {
        functionView.setFunctionItemImage(R.id.plan_modify, "修改", R.drawable.icon_project_menu_plan);
        functionView.showFunctionView(R.id.plan_modify);
    }

    /**
     * Result code that makes onActivityResult reload page 1 through requestPageData(1, true) for
     * any request code.
     */
    public static final int UPDATE_UI = 120;
}
