/*
 * Reuses the waybill list screen, its row layout and its title, and changes only the request: a
 * fixed first argument of 23 and the id from the "billId" extra rather than "paymentId", which is
 * 0 when the extra is missing.
 */
package com.belvaro.shipper.ui.finance.check;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.resp.GetwbListResp;
import com.belvaro.shipper.service.api.IPaymentPublic;

import io.reactivex.Observable;

public class PayWaybillListActivityToPrivateNew extends PayWaybillListActivity{

	@Override
	public HttpServicesHolder<?, EntityListResp<GetwbListResp>> getHttpServicesHolder(int action) {
		return new HttpServicesHolder<IPaymentPublic, EntityListResp<GetwbListResp>>() {
			@Override
			public Observable<EntityListResp<GetwbListResp>> getHttpObservable(IPaymentPublic httpService) {
				return httpService.getwbtlist(23, getIntent().getLongExtra("billId",0L));
			}
		};
	}
	
}
