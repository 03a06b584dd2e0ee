/*
 * Fetches a contract's summary detail by id and hands it to the detail activity, which it gets by
 * casting the constructor's context. The loading dialog is shown before the request and dismissed
 * in onCompleted.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.entity.ContractSummaryDetailBean;
import com.belvaro.shipper.service.api.IcontractSummary;
import com.belvaro.shipper.ui.project.ShowContractSummaryDetailActivity;

import io.reactivex.Observable;

public class ShowContractSummaryPresenter {
	
	public Context context;
	public ShowContractSummaryDetailActivity activity;
	
	public static ShowContractSummaryDetailActivity getActivity(ShowContractSummaryPresenter showContractSummaryPresenter) {
		return showContractSummaryPresenter.activity;

	}
	public ShowContractSummaryPresenter(Context context) {
		super();
		this.context = context;
		// Throws ClassCastException if the context is not a ShowContractSummaryDetailActivity.
		this.activity = (ShowContractSummaryDetailActivity) context;
	}

	/**
	 * Only a successful result updates the UI; this observer adds no message for other results.
	 */
	public void getContractSummaryDetail(final long contractId) {
		activity.showLoadingDialog();
		HttpClient.sendRequest(null, new HttpServicesHolder<IcontractSummary, ContractSummaryDetailBean>() {
			
			@Override
			public Observable<ContractSummaryDetailBean> getHttpObservable(IcontractSummary api) {
				return api.getContractDetail(contractId);
			}
		}, new BaseHttpObserver<ContractSummaryDetailBean>() {
			@Override
			public void handleResultOkResp(ContractSummaryDetailBean t) {
				getActivity(ShowContractSummaryPresenter.this).updateUI(t);
			}
			
			@Override
			public void onCompleted() {
				getActivity(ShowContractSummaryPresenter.this).dismissLoadingDialog();
			}
		});
		
	}

}
