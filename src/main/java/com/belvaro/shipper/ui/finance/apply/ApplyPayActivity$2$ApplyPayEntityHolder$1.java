package com.belvaro.shipper.ui.finance.apply;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.entity.ApplyPayEntity;
import com.belvaro.shipper.service.api.IPaymentPublic;

import io.reactivex.Observable;

/**
 * This request reloads one apply record for the current user and project, by its waybill id and
 * record id. It is sent from the refresh icon on a row.
 */
public class ApplyPayActivity$2$ApplyPayEntityHolder$1 extends HttpServicesHolder<IPaymentPublic, EntityResp<ApplyPayEntity>> {
    public final ApplyPayActivity$2.ApplyPayEntityHolder holder;
    public final ApplyPayEntity entity;

    public ApplyPayActivity$2$ApplyPayEntityHolder$1(final ApplyPayActivity$2.ApplyPayEntityHolder holder, final ApplyPayEntity entity) {
        super();
        this.holder = holder;
        this.entity = entity;
    }
    
    @Override
    public Observable<EntityResp<ApplyPayEntity>> getHttpObservable(final IPaymentPublic iService) {
        return iService.getUpdatePayApply(ApplyPayActivity.getAppForUpdate(this.holder.adapter.activity).getUserId_2(), ProjectStore.getProjectId(ApplyPayActivity.getContextForUpdate(this.holder.adapter.activity)), this.entity.getWaybillId(), this.entity.getId());
    }
}
