package com.belvaro.shipper.ui.bill;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.entity.BillResp;
import com.belvaro.shipper.service.api.ICertificatesService;

import io.reactivex.Observable;

/**
 * Builds the bill list request in this order: current project id, then project config (cached per
 * id), then the bill list.
 */
public class BillUnitFragment$1 extends HttpServicesHolder<ICertificatesService, BillResp> {
    public final BillUnitFragment this$0;
    public final long listType;

    public BillUnitFragment$1(BillUnitFragment fragment, long listType) {
        this.this$0 = fragment;
        this.listType = listType;
    }

    @Override
    public Observable<BillResp> getHttpObservable(ICertificatesService service) {
        // The bill and receiver types are read here, when the observable is built. The other
        // filters are read later in $1$1.
        BillUnitFragment.BillType billType = BillUnitFragment.getBillType(this.this$0);
        BillUnitFragment.BillType vt = this.this$0.getBillTypeReciver();
        return Observable.just(Long.valueOf(ProjectStore.getProjectId(BillUnitFragment.getHostContext(this.this$0)))).flatMap(new BillUnitFragment$1$2(this)).flatMap(new BillUnitFragment$1$1(this, service, billType, vt));
    }
}
