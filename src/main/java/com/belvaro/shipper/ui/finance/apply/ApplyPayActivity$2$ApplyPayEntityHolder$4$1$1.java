package com.belvaro.shipper.ui.finance.apply;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.entity.ApplyPayEntity;
import com.belvaro.shipper.service.api.IPaymentPublic;

import io.reactivex.Observable;

public class ApplyPayActivity$2$ApplyPayEntityHolder$4$1$1 extends HttpServicesHolder<IPaymentPublic, BaseResp> {
    public final ApplyPayActivity$2$ApplyPayEntityHolder$4$1 outer;
    public final ApplyPayEntity entity;

    public ApplyPayActivity$2$ApplyPayEntityHolder$4$1$1(final ApplyPayActivity$2$ApplyPayEntityHolder$4$1 outer, final ApplyPayEntity entity) {
        super();
        this.outer = outer;
        this.entity = entity;
    }
    
    /**
     * This uses the same cancel endpoint as a plain cancel, but with the flag set to true, which
     * asks for cancel plus rollback of the record.
     */
    @Override
    public Observable<BaseResp> getHttpObservable(final IPaymentPublic iService) {
        return iService.cancelPayApply(ApplyPayActivity.getAppForCancel(outer.outer.holder.adapter.activity).getUserId_2(), ProjectStore.getProjectId(ApplyPayActivity.getContextForCancel(outer.outer.holder.adapter.activity)), this.entity.getId(), true);
    }
}
