/*
 * Presenter for AddPlanActivity. addPlan posts a new plan for the project, and on success shows
 * the server message, returns RESULT_OK and finishes the activity. getProjectConfig fetches the
 * project's configuration directly through the Retrofit instance and passes it to the activity to
 * set the visibility of the message switch.
 */
package com.belvaro.shipper.presenter;

import android.app.Activity;
import android.content.Context;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.entity.ProjectConfig;
import com.belvaro.shipper.service.api.IConfigService;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.project.plan.AddPlanActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddPlanPre {
	public AddPlanActivity activity;

	public AddPlanPre(AddPlanActivity activity) {
		this.activity = activity;
	}

	/**
	 * 添加项目计划API
	 */
	public void addPlan(final CreatePlanRequ plan, final long projectId){
			HttpServicesHolder<IProjectService, BaseResp> addPlanRequest = new HttpServicesHolder<IProjectService, BaseResp>() {
				public Observable<BaseResp> getHttpObservable(IProjectService iProjectService) {
					return iProjectService.addProjectPlan(projectId,plan);
				}
			};
			HttpClient.sendRequest(null, addPlanRequest, new BaseHttpObserver<BaseResp>() {
				@Override
				public void handleResultOkResp(BaseResp resp) {
					ToastUtil.showMessage(resp.getMessage());
					// The result is set before finish, so the launching screen receives RESULT_OK.
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				}

				@Override
				public void onCompleted() {
					// Runs when the request completes, even after a successful add has already
					// finished the activity.
					activity.addFinish();
				}
			});
	}

	public void getProjectConfig(Context context){
		activity.showLoadingDialog();
		// This bypasses HttpClient.sendRequest and subscribes directly, so the threading is set
		// here: the call runs on the io scheduler, and its callbacks come back on the main thread
		// where activity views can be changed.
		HttpClient.getRetrofitInstanse().create(IConfigService.class)
				.getProjectConfig(ProjectStore.getProjectId(context))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ObserverImpl<ProjectConfig>() {
					@Override public void onNext(ProjectConfig projectConfig) {
						// The configuration decides whether the activity shows its message switch
						// layout.
						activity.setMessageSwitchLayVisibility(projectConfig);
					}

					// The loading dialog is dismissed and getProjectConfigFinish is called
					// from both onError and onCompleted.
					@Override public void onError(Throwable throwable) {
						activity.dismissLoadingDialog();
						activity.getProjectConfigFinish();
					}

					@Override public void onCompleted() {
						activity.dismissLoadingDialog();
						activity.getProjectConfigFinish();
					}
				});
	}
}
