/*
 * Fetches one invoice's detail by id and type, and passes the type together with the response to
 * the activity for display. A non-OK result toasts the server message and closes the screen. An
 * error toasts a fixed failure message and also closes it. The loading dialog opened at the start
 * is dismissed in onCompleted.
 */
package com.belvaro.shipper.presenter;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.entity.InvoiceDetailResp;
import com.belvaro.shipper.service.api.IInvoiceService;
import com.belvaro.shipper.ui.invoice.ShowInvoiceDetailActivity;

import io.reactivex.Observable;

public class ShowIncoiceDetailActivityPre {

	public ShowInvoiceDetailActivity activity;
	public static ShowInvoiceDetailActivity getActivity(ShowIncoiceDetailActivityPre showIncoiceDetailActivityPre) {
		return showIncoiceDetailActivityPre.activity;
	}
	public ShowIncoiceDetailActivityPre(ShowInvoiceDetailActivity activity) {
		super();
		this.activity = activity;
	}
	/**
	 * The request always sends 1 as its third argument after the id and type.
	 */
	public void getIncoiceInfo(final long invoiceId,final int invoiceType) {
		activity.showLoadingDialog();
		final int type = invoiceType;
		HttpClient.sendRequest(null, new HttpServicesHolder<IInvoiceService, InvoiceDetailResp>() {
			@Override
			public Observable<InvoiceDetailResp> getHttpObservable(IInvoiceService api) {
				return api.getInvoiceDetailResp(invoiceId, invoiceType, 1);
			}
		}, new BaseHttpObserver<InvoiceDetailResp>() {

			@Override
			public void handleResultOkResp(
					InvoiceDetailResp t) {
				getActivity(ShowIncoiceDetailActivityPre.this).updateView(type,t);
			}
			
			@Override
			public void handleResultOtherResp(InvoiceDetailResp t) {
				// Unlike the other presenters, this handler does not check for a null body before
				// reading the message.
				ToastUtil.showMessage(t.getMessage());
				getActivity(ShowIncoiceDetailActivityPre.this).finish();
			}
			@Override
			public void onError(Throwable e) {
				// Any transport or parsing error ends the screen instead of leaving it empty.
				ToastUtil.showMessage("获取数据失败");
				getActivity(ShowIncoiceDetailActivityPre.this).finish();
			}

			@Override
			public void onCompleted() {
				getActivity(ShowIncoiceDetailActivityPre.this).dismissLoadingDialog();
			}
		});
	}
	
}
