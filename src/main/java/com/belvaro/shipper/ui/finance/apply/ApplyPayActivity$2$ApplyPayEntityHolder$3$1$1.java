package com.belvaro.shipper.ui.finance.apply;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.entity.ApplyPayEntity;
import com.belvaro.shipper.service.api.IPaymentPublic;

import io.reactivex.Observable;

public class ApplyPayActivity$2$ApplyPayEntityHolder$3$1$1 extends HttpServicesHolder<IPaymentPublic, BaseResp> {
    public final ApplyPayActivity$2$ApplyPayEntityHolder$3$1 outer;
    public final ApplyPayEntity entity;

    public ApplyPayActivity$2$ApplyPayEntityHolder$3$1$1(final ApplyPayActivity$2$ApplyPayEntityHolder$3$1 outer, final ApplyPayEntity entity) {
        super();
        this.outer = outer;
        this.entity = entity;
    }
    
    /**
     * This is a cancel with the last flag set to false, so there is no rollback. The rollback menu
     * calls the same endpoint with true. The id comes from the entity captured at confirmation.
     */
    @Override
    public Observable<BaseResp> getHttpObservable(final IPaymentPublic iService) {
        return iService.cancelPayApply(ApplyPayActivity.getAppForCancelRequest(outer.outer.holder.adapter.activity).getUserId_2(), ProjectStore.getProjectId(ApplyPayActivity.getContextForAdapter(outer.outer.holder.adapter.activity)), this.entity.getId(), false);
    }
}
