/*
 * Builds the judgmentDriverBindCard request for a multi-waybill payment. It sends the current user
 * id, the page's project id and the selected waybill ids joined with commas.
 * PayButtonClickListener sends it through HttpClient.sendRequest, together with a
 * JudgeBindCardObserver.
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.shipper.resp.JuspWaitPayResp;
import com.belvaro.shipper.service.api.IPaymentPublic;

import io.reactivex.Observable;

class JudgeBindCardHolder extends HttpServicesHolder<IPaymentPublic, JuspWaitPayResp> {
    private final PayButtonClickListener payClickListener;
    private final StringUtils.StringArrayBuilder builder;

    JudgeBindCardHolder(PayButtonClickListener payClickListener, StringUtils.StringArrayBuilder builder) {
        this.payClickListener = payClickListener;
        this.builder = builder;
    }

    @Override
    public Observable<JuspWaitPayResp> getHttpObservable(IPaymentPublic service) {
        // The builder is joined only when the request runs, so it carries the ids added in
        // PayButtonClickListener.onClick just before sending.
        return service.judgmentDriverBindCard(payClickListener.activity.application().getUserId_2(), payClickListener.activity.projectId, builder.build(","));
    }
}
