/*
 * Helpers for a project's participants: getCompanyInfoByType maps a numeric role to the matching
 * party of a loaded ProjectDetailData. getProjectDetail fetches that data asynchronously through
 * HttpClient and hands it to a ResponseListener.
 */
package com.belvaro.shipper.utils;

import android.content.Context;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.shipper.entity.ProjectDetailData;
import com.belvaro.shipper.entity.ProjectRelationShip;
import com.belvaro.shipper.service.api.IProjectService;

import io.reactivex.Observable;

public class ProjectUtils {

	
	/**
	 * Type 1, 2 and 3 select sender, transporter and consignee; any other value, or null data,
	 * returns null, so callers must handle null.
	 */
	public static ProjectRelationShip getCompanyInfoByType(ProjectDetailData data,
														   int type){
		if(data == null){
			return null;
		}
		switch (type){
			case 1:
				return data.getSender();
			case 2:
				return data.getTransporter();
			case 3:
				return data.getConsignee();
			default:
				return null;
		}
	}

	/**
	 * Results arrive through listener callbacks rather than a return value; listener must be
	 * non-null, since both callbacks dereference it.
	 */
	public static void getProjectDetail(Context context,long projectId,
										long contractId, final ResponseListener<ProjectDetailData> listener){
		HttpClient.sendRequest(null, new HttpServicesHolder<IProjectService, EntityResp<ProjectDetailData>>() {
			@Override
			public Observable<EntityResp<ProjectDetailData>> getHttpObservable(IProjectService service) {
				return service.getProjectDetailAndContract(projectId,contractId);
			}
		}, new BaseHttpObserver<EntityResp<ProjectDetailData>>() {
			@Override
			public void handleResultOkResp(EntityResp<ProjectDetailData> resp) {
				listener.onResponse(resp.getData());
			}

			@Override
			public void onError(String errMsg) {
				super.onError(errMsg);
				// Failures reach the listener with the fixed code "-1", after the base observer's
				// own error handling has run.
				listener.onError("-1",errMsg);
			}
		});
	}



}
