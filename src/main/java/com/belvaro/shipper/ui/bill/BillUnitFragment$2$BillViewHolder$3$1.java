package com.belvaro.shipper.ui.bill;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.service.api.IBillService;

import io.reactivex.Observable;

/**
 * Sends the entered weight as raw text, not the parsed number, for the holder's data at click
 * time. The request is made as the fragment's current user.
 */
public class BillUnitFragment$2$BillViewHolder$3$1 extends HttpServicesHolder<IBillService, BaseResp> {
    public final Bill val$bill;
    public final BillUnitFragment$2$BillViewHolder$3 this$3;
    public final String val$weightText;

    public BillUnitFragment$2$BillViewHolder$3$1(BillUnitFragment$2$BillViewHolder$3 listener, Bill bill, String weightText) {
        this.this$3 = listener;
        this.val$bill = bill;
        this.val$weightText = weightText;
    }

    @Override
    public Observable<BaseResp> getHttpObservable(IBillService service) {
        return service.updateCarSequence(BillUnitFragment.getCurrentUser(this.this$3.this$2.this$1.this$0).getUserId_2(), this.val$bill.getWaybillId(), this.val$weightText);
    }
}
