/*
 * Loads and edits a project plan for EditPlanActivity. getPlanDetail fetches the plan and shows
 * it, finishing the activity on any non-ok response. updatePlan sends the edited CreatePlanRequ
 * and on success sets RESULT_OK and finishes, so the calling screen receives the result.
 * updatePlan shows no loading dialog and calls resetSate on completion.
 */
package com.belvaro.shipper.presenter;

import android.app.Activity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.project.plan.EditPlanActivity;

import io.reactivex.Observable;

public class EditPlanPre {
    private EditPlanActivity activity;

    public EditPlanPre(EditPlanActivity activity) {
        this.activity = activity;
    }

    public void getPlanDetail(final long userId, final long planId) {
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IProjectService, EntityResp<ProgramListBean>>() {

            @Override
            public Observable<EntityResp<ProgramListBean>> getHttpObservable(IProjectService iService) {
                return iService.getProjectPlanDetail(userId, planId);
            }
        }, new BaseHttpObserver<EntityResp<ProgramListBean>>() {
            @Override
            public void handleResultOkResp(EntityResp<ProgramListBean> entity) {
                activity.showView(entity.getData());
            }

            @Override
            public void handleResultOtherResp(EntityResp<ProgramListBean> entity) {
                // A non-ok response closes the edit page after the base handling, rather than
                // leaving it open without plan data.
                super.handleResultOtherResp(entity);
                activity.finish();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                activity.dismissLoadingDialog();
            }
        });
    }

    public void updatePlan(final CreatePlanRequ request, final long planId, final long projectId, final long userId) {
        HttpClient.sendRequest(null, new HttpServicesHolder<IProjectService, BaseResp>() {

            @Override
            public Observable<BaseResp> getHttpObservable(IProjectService iService) {
                // The project id is written into the request when the observable is built, so this
                // call changes the request object that was passed in.
                request.setProjectId(projectId);
                return iService.editProjectPlan(planId, userId, request);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp entity) {
                ToastUtil.showMessage("修改成功!");
                // RESULT_OK is set before finish, so the result reaches the screen that started
                // this one.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void onCompleted() {
                activity.resetSate();
            }
        });
    }
}
