/*
 * Shows one project's details for a chosen party role (1 sender, 2 transporter, 3 consignee) and
 * lets a permitted user close or delete the project. Intent extras fix the project id, the
 * starting role and a project line. Every resume and every tab click refetches the detail from the
 * project service. A successful response then runs bindDetail, applyProjectLine and setListener,
 * which redraw the tabs, the company info, the creator header and the action button.
 * applyProjectLine stores in pendingAction whether that button deletes or closes the project;
 * closeProject or deleteProject then confirms, calls the server and finishes with RESULT_OK on
 * rescode 1200.
 */
package com.belvaro.shipper.ui.project;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.entity.ProjectDetailData;
import com.belvaro.shipper.entity.ProjectRelationShip;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.utils.FunctionUtils;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.widget.ProjectDetailCompanyInfo;

import io.reactivex.Observable;

public class ProjectDetailActivity extends CommonAbstractBaseActivity {
    public static final int requestCode = 256;
    /**
     * Extra key for the closed flag: onCreate reads it, and the config and contract-list screens
     * receive it.
     */
    public static final String IS_CLOSE = "isClose";
    /**
     * Holds the same text as the literal that initData reads for the starting role.
     */
    public static final String KEY_PROJECT_TYPE = "key_project_type";
    @ViewInject(R.id.tv_project_name)
    public TextView tvProjectName;
    @ViewInject(R.id.tv_project_createUser)
    public TextView tvCreateUser;
    @ViewInject(R.id.tv_create)
    public TextView tvCreateTag;
    @ViewInject(R.id.tv_project_createTime)
    public TextView tvCreateTime;
    @ViewInject(R.id.iv_com_pub_cargo)
    public TextView pubCargoTab;
    @ViewInject(R.id.iv_com_transport)
    public TextView transportTab;
    @ViewInject(R.id.iv_com_receive_cargo)
    public TextView receiveCargoTab;
    @ViewInject(R.id.iv_com_pub_cargo_me)
    public View pubCargoMeIcon;
    @ViewInject(R.id.iv_com_transport_me)
    public View transportMeIcon;
    @ViewInject(R.id.iv_com_receive_cargo_me)
    public View receiveCargoMeIcon;
    @ViewInject(R.id.v_send)
    public View sendLayout;
    @ViewInject(R.id.v_transport)
    public View transportLayout;
    @ViewInject(R.id.v_receive)
    public View receiveLayout;
    @ViewInject(R.id.projectType)
    public TextView projectTypeText;
    @ViewInject(R.id.closeProject)
    public Button closeProjectButton;

    public long projectId;
    public long extraId;
    public ProjectDetailData projectDetail;
    @ViewInject(R.id.companyInfo)
    public ProjectDetailCompanyInfo companyInfoView;
    /**
     * Selected role: 1 sender, 2 transporter, 3 consignee. It picks the highlighted tab, the
     * visible layout and the relationship passed to companyInfoView; any other value yields no
     * relationship.
     */
    public int currentRole = 1;
    /**
     * Only forwarded to the screens this activity opens; nothing here changes it after onCreate.
     */
    public boolean closed;
    /**
     * Comes from the intent, not from the server response; closeProject and deleteProject read its
     * id and name.
     */
    public Projectline projectLine;
    /**
     * Makes the assignment hint in bindDetail appear at most once per activity instance, although
     * each load calls bindDetail.
     */
    public boolean assignHintShown;
    /**
     * Action codes for the close/delete button; pendingAction starts as noneAction, and in that
     * state a click on the button does nothing.
     */
    public int deleteAction = 1;
    public int closeAction = 2;
    public int noneAction = 0;
    public int pendingAction;

    public ProjectDetailActivity()
    {
        pendingAction = noneAction;
    }

    /**
     * Defaults when an extra is absent: project id 0, KV_1 -1, role 1; the project line stays
     * null.
     */
    private void initData() {
        projectId = getIntent().getLongExtra("key_project_id", 0L);
        extraId = getIntent().getLongExtra("KV_1", -1L);
        currentRole = getIntent().getIntExtra("key_project_type", 1);
        projectLine = (Projectline)getIntent().getSerializableExtra("KV_2");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_project_detail);
        // Reads the closed flag before initData; the two reads are independent of each other.
        closed = getIntent().getBooleanExtra("isClose", false);
        initData();
        onInit();
        // Receives the activity only after setContentView and onInit have run.
        FunnyView.inject(this);
    }

    @Override
    public void onUpdateUI(Object uiData, boolean success) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from a config, contract or log screen shows
        // fresh data.
        loadProjectDetail();
    }

    /**
     * Runs after each successful load, so each registration replaces the previous listener with
     * one that reads the current role and detail.
     */
    private void setListener() {
        companyInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(ProjectDetailActivity.this, ShowProjectConfigActivity.class);
                // Sends the relationship for the current role, which is null when the role is not
                // 1 to 3.
                intent.putExtra("data", getRelationShipByRole(currentRole));
                intent.putExtra(IS_CLOSE, closed);
                intent.putExtra("projectType", currentRole);
                intent.putExtra("mProjectId", projectId);
                startActivity(intent);
            }
        });
        companyInfoView.setShowContractViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the summary screen only when the server reports a summary; otherwise it
                // shows a short toast.
                if (!projectDetail.isHadSummary()) {
                    ToastUtil.showMessage("暂无内容");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("projectId", projectId);
                    intent.setClass(ProjectDetailActivity.this,
                            ShowContractSummaryDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        companyInfoView.showContractInfoViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (projectDetail == null) {
                    ToastUtil.showMessage("项目详情暂无信息");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ShowContractWayListActivity.class);
                    intent.putExtra(IS_CLOSE, closed);
                    // Under the "projectType" key this screen receives the material type, while
                    // the company-info click above sends the role under the same key.
                    intent.putExtra("projectType", projectDetail.getProject().getMaterialType());
                    intent.putExtra("projectId", projectId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onBackEvent() {
        // Result 20 lets the caller tell a plain back from RESULT_OK after a close or delete.
        setResult(20);
        finish();
    }

    private void applyProjectLine(Projectline projectline) {
        if (projectline == null) {
            return;
        }

        // Delete is offered for status 1 when the creating owner is the main account and
        // PROJECT_EDIT is granted. It also needs either the current user to be the main account or
        // the creating user to be someone else; otherwise the button keeps its earlier state.
        if (projectline.getProjectStatus() == 1
                && projectline.getCreateOwnerId() == this.app.getMainAccountId()
                && FunctionUtils
                .hasFunction(this.app.getFunctionInt(), FunctionModel.PROJECT_EDIT)) {
            if (this.app.getUserId_2() == this.app.getMainAccountId()) {
                closeProjectButton.setText("删除");
                closeProjectButton.setVisibility(View.VISIBLE);
                pendingAction = deleteAction;
            } else if (projectline.getCreateUserId() != this.app.getMainAccountId()) {
                closeProjectButton.setText("删除");
                closeProjectButton.setVisibility(View.VISIBLE);
                pendingAction = deleteAction;
            }
        }

        // Close has the same rules for status 2, but the button keeps its layout text, so only
        // pendingAction and visibility change.
        if (projectline.getProjectStatus() == 2
                && projectline.getCreateOwnerId() == this.app.getMainAccountId()
                && FunctionUtils
                .hasFunction(this.app.getFunctionInt(), FunctionModel.PROJECT_EDIT)) {
            if (this.app.getUserId_2() == this.app.getMainAccountId()) {
                pendingAction = closeAction;
                closeProjectButton.setVisibility(View.VISIBLE);
            } else if (projectline.getCreateUserId() != this.app.getMainAccountId()) {
                pendingAction = closeAction;
                closeProjectButton.setVisibility(View.VISIBLE);
            }
        }

        setText(this.tvProjectName, projectline.getProjectName());
        setText(this.tvCreateUser, projectline.getCreateUserName());
        // Builds the "created a [type] project" line from getMaterialTypeName.
        projectTypeText.setText("创建了[" + getMaterialTypeName(projectline) + "]项目");

        // The first party whose id equals the creating owner sets the tag, checked in the order
        // sender, transporter, consignee; if none matches, the tag keeps its previous text.
        if (projectline.getCreateOwnerId() == projectline.getSendUserId()) {
            setText(this.tvCreateTag, "发");
        } else if (projectline.getCreateOwnerId() == projectline.getTransportUserId()) {
            setText(this.tvCreateTag, "运");
        } else if (projectline.getCreateOwnerId() == projectline.getConsigneeUserId()) {
            setText(this.tvCreateTag, "收");
        }

        setText(this.tvCreateTime,
                DateTimeUtils.formatDateTime(projectline.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Highlights one tab and shows one of the three layouts; the contract view appears only on the
     * transporter tab, and only when the transporter's manager is the main account.
     */
    private void updateTabs() {
        switch (currentRole) {
            case 1:
                pubCargoTab.setSelected(true);
                receiveCargoTab.setSelected(false);
                transportTab.setSelected(false);

                sendLayout.setVisibility(View.VISIBLE);
                transportLayout.setVisibility(View.GONE);
                receiveLayout.setVisibility(View.GONE);

                companyInfoView.setContractViewVisibility(View.GONE);
                break;
            case 2:
                pubCargoTab.setSelected(false);
                receiveCargoTab.setSelected(false);
                transportTab.setSelected(true);

                sendLayout.setVisibility(View.GONE);
                transportLayout.setVisibility(View.VISIBLE);
                receiveLayout.setVisibility(View.GONE);
                // Reads projectDetail without a null check; the only caller is bindDetail, which
                // runs after a non-null response.
                if (projectDetail.getTransporter().getManager().getUserId().longValue() == app
                        .getMainAccountId()) {
                    companyInfoView.setContractViewVisibility(View.VISIBLE);
                } else {
                    companyInfoView.setContractViewVisibility(View.GONE);
                }
                break;
            case 3:
                pubCargoTab.setSelected(false);
                receiveCargoTab.setSelected(true);
                transportTab.setSelected(false);

                sendLayout.setVisibility(View.GONE);
                transportLayout.setVisibility(View.GONE);
                receiveLayout.setVisibility(View.VISIBLE);

                companyInfoView.setContractViewVisibility(View.GONE);
        }
    }

    /**
     * Fetches detail and contract for the current user and projectId. Each tab click and each
     * resume goes through here, and a failure offers a retry that calls this method again.
     */
    private void loadProjectDetail() {
        HttpClient.sendRequest(this,
                new HttpServicesHolder<IProjectService, EntityResp<ProjectDetailData>>() {
                    @Override
                    public Observable<EntityResp<ProjectDetailData>> getHttpObservable(
                            IProjectService projectService) {
                        return projectService.getProjectDetailAndContract(
                                app.getUserId_2(), projectId);
                    }
                }, new BaseHttpObserver<EntityResp<ProjectDetailData>>() {
                    @Override
                    public void handleResultNoDataResp(
                            EntityResp<ProjectDetailData> dataEntityResp) {
                        // A response with no data is handled like any other failure, through the
                        // retry dialog.
                        handleResultOtherResp(dataEntityResp);
                    }

                    @Override
                    public void handleResultOkResp(EntityResp<ProjectDetailData> dataEntityResp) {
                        projectDetail = dataEntityResp.getData();
                        if (projectDetail != null) {
                            bindDetail();
                            // The header and button are updated only when the project has a
                            // non-empty name; otherwise the previous header and pendingAction
                            // remain.
                            if ((projectDetail.getProject() != null)
                                    && (StringUtils.isNotEmpty(projectDetail.getProject()
                                    .getProjectName()))) {
                                applyProjectLine(projectDetail.getProject());
                            }
                            // Listeners are attached only after a successful load, so their clicks
                            // can use projectDetail.
                            setListener();
                        }
                    }

                    @Override
                    public void handleResultOtherResp(
                            EntityResp<ProjectDetailData> dataEntityResp) {
                        // The error message gets a "retry?" suffix. Confirming restarts the
                        // request and cancelling finishes the activity, which loses no state
                        // because everything is refetched.
                        DialogUtils.alert(ProjectDetailActivity.this.context, true, "获取详情失败",
                                dataEntityResp.getMessage() + "\n是否重新获取？",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        loadProjectDetail();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        finish();
                                    }
                                });
                    }
                });
    }

    /**
     * Maps the material type to a label: 2 comes from a string resource, 1 and 0 are fixed
     * literals, and any other value (for example 5) falls back to the "other" label.
     */
    private String getMaterialTypeName(Projectline projectline) {
        int i = projectline.getMaterialType();
        if (i == 2)
            return getResources().getString(R.string.project_type3);
        if (i == 1)
            return "汽车";
        if (i == 0)
            return "普通";
        return "其它";
    }

    /**
     * Returns null before the first successful load and for any role outside 1 to 3.
     */
    private ProjectRelationShip getRelationShipByRole(int role) {
        if (this.projectDetail == null) {
            return null;
        }
        switch (role) {
            case 1:
                return this.projectDetail.getSender();
            case 2:
                return this.projectDetail.getTransporter();
            case 3:
                return this.projectDetail.getConsignee();
        }
        return null;
    }

    /**
     * Called after each successful load: it first updates the tabs, then marks the parties managed
     * by the main account, then shows the current role's info.
     */
    private void bindDetail() {
        updateTabs();
        if (this.projectDetail != null) {
            // The "me" icons are only ever made visible here, never hidden, so one stays shown for
            // the rest of the activity.
            if (projectDetail.getSender().getManager().getUserId().longValue() == app
                    .getMainAccountId()) {
                pubCargoMeIcon.setVisibility(View.VISIBLE);
            }
            if (projectDetail.getTransporter().getManager().getUserId().longValue() == app
                    .getMainAccountId()) {
                transportMeIcon.setVisibility(View.VISIBLE);
            }
            if (projectDetail.getConsignee().getManager().getUserId().longValue() == app
                    .getMainAccountId()) {
                receiveCargoMeIcon.setVisibility(View.VISIBLE);
            }
        }

        ProjectRelationShip relationShip = getRelationShipByRole(currentRole);
        this.companyInfoView.showInfo(relationShip);

        // Reads the same relationship again for the hint check that follows.
        relationShip = getRelationShipByRole(currentRole);
        // The hint appears when the current role's manager is the main account, PROJECT_ASSIGN is
        // granted, the party has no users yet (count at most 0) and no hint has been shown before.
        if ((relationShip != null) && (relationShip.getManager() != null)
                && (relationShip.getManager().getUserId().longValue() == this.app
                .getMainAccountId())
                && (FunctionUtils.hasFunction(this.app.getFunctionInt(), FunctionModel.PROJECT_ASSIGN))
                && (relationShip != null)
                && (relationShip.getUserCount() <= 0) && (!this.assignHintShown)) {
            DialogUtils
                    .alert(getActivity(),
                            "提示",
                            "点击人员配置, 进行" + Utils.getProjectTypeName(currentRole) + "相关人员配置！");
            this.assignHintShown = true;
        }
    }

    @OnClick({R.id.btnBack})
    public void btnBackOnClickListener(View view) {
        // A true result from the repeat-click check drops this click.
        if (RepeatClickUtils.check())
            return;

        onBackEvent();
    }

    @OnClick({R.id.closeProject})
    public void onCloseProjectClick(View view) {
        if (RepeatClickUtils.check())
            return;
        // With noneAction neither branch runs, so the click has no effect.
        if (pendingAction == deleteAction) {
            deleteProject();
        } else if (pendingAction == closeAction) {
            closeProject();
        }
    }

    public void closeProject() {
        // Refuses to close the project that ProjectStore holds as the current one; the user must
        // switch to another project first.
        if (ProjectStore.getProjectId(context) == projectLine
                .getId()) {
            DialogUtils.showDefaultHintCustomDialog(this, "请切换为其他项目后，再关闭该项目");
            return;
        }
        // The project name in the confirmation text comes from the intent's projectLine.
        String content = String
                .format("是否确定关闭<%s>项目", projectLine.getProjectName());
        DialogUtils.showShipperCustomDialog(getActivity(), content,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is sent only after the user confirms in the dialog;
                        // cancelling sends nothing.
                        HttpClient
                                .sendRequest(
                                        ProjectDetailActivity.this,
                                        new HttpServicesHolder<IProjectService, BaseResp>() {
                                            @Override
                                            public Observable<BaseResp> getHttpObservable(
                                                    IProjectService httpServiceApi) {
                                                return httpServiceApi.closeProject(
                                                        app.getUserId_2(), projectLine
                                                                .getId());
                                            }
                                        },
                                        new BaseHttpObserver<BaseResp>() {
                                            @Override
                                            public void onNext(BaseResp baseResp) {
                                                // A null response is ignored, and the screen stays
                                                // open.
                                                if (baseResp != null) {
                                                    // Rescode 1200 means success: the activity finishes
                                                    // with RESULT_OK so the caller can refresh. Any
                                                    // other code goes to onError with the server
                                                    // message.
                                                    if (baseResp.getRescode() == 1200) {
                                                        ToastUtil.showMessage("关闭成功");
                                                        ProjectDetailActivity.this.setResult(RESULT_OK);
                                                        ProjectDetailActivity.this.finish();
                                                    } else {
                                                        onError(baseResp.getMessage());
                                                    }
                                                }
                                            }
                                        });

                    }
                });
    }

    public void deleteProject() {
        // The same current-project guard as closeProject, with delete wording.
        if (ProjectStore.getProjectId(context) == projectLine
                .getId()) {
            DialogUtils.showDefaultHintCustomDialog(this, "请切换为其他项目后，再删除该项目");
            return;
        }
        String content = String
                .format("是否确定删除<%s>项目", projectLine.getProjectName());
        DialogUtils.showShipperCustomDialog(getActivity(), content,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HttpClient
                                .sendRequest(
                                        getActivity(),
                                        new HttpServicesHolder<IProjectService, BaseResp>() {
                                            @Override
                                            public Observable<BaseResp> getHttpObservable(
                                                    IProjectService httpServiceApi) {
                                                return httpServiceApi.deleteProject(
                                                        app.getUserId_2(), projectLine
                                                                .getId());
                                            }
                                        },
                                        new BaseHttpObserver<BaseResp>() {
                                            @Override
                                            public void onNext(BaseResp baseResp) {
                                                if (baseResp != null) {
                                                    // Success is handled the same way as for close; a
                                                    // failure shows the server message in a
                                                    // single-button dialog instead of onError.
                                                    if (baseResp.getRescode() == 1200) {
                                                        ToastUtil.showMessage("项目删除成功");
                                                        ProjectDetailActivity.this.setResult(RESULT_OK);
                                                        ProjectDetailActivity.this.finish();
                                                    } else {
                                                        DialogUtils.SingleButtonStyle.showNegativeButton(ProjectDetailActivity.this.context, baseResp.getMessage());
                                                    }
                                                }
                                            }
                                        });

                    }
                });
    }

    /**
     * Opens the project log screen, passing projectId under the same key that initData reads.
     */
    @OnClick(2131296539)
    public void onLogsClick(View v) {
        if (RepeatClickUtils.check())
            return;

        Bundle bundle = new Bundle();
        bundle.putLong("key_project_id", projectId);
        ActivityUtils.gotoModel(this, ProjectLogsActivity.class, bundle);
    }

    @OnClick({R.id.iv_com_pub_cargo})
    public void onPubcargoClick(View view) {
        if (RepeatClickUtils.check())
            return;

        // Switching tabs refetches the whole detail instead of reusing projectDetail, so the view
        // redraws only after the response arrives.
        currentRole = 1;
        loadProjectDetail();
    }

    @OnClick({R.id.iv_com_receive_cargo})
    public void onReceivecargoClick(View view) {
        if (RepeatClickUtils.check())
            return;

        // Role 3 selects the consignee relationship and the receive layout.
        currentRole = 3;
        loadProjectDetail();
    }

    @OnClick({R.id.iv_com_transport})
    public void onTransportClick(View view) {
        if (RepeatClickUtils.check())
            return;

        // Role 2 selects the transporter and is the only role that can show the contract view.
        currentRole = 2;
        loadProjectDetail();
    }
}
