package com.belvaro.shipper.ui.bill;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.service.api.IBillService;

import io.reactivex.Observable;

/**
 * Saves the entered document number as the vehicleNo of the captured bill. The text is sent
 * exactly as typed.
 */
public class BillUnitFragment$2$BillViewHolder$FillBillListener$1$1 extends HttpServicesHolder<IBillService, BaseResp> {
    public final BillUnitFragment$2$BillViewHolder$FillBillListener$1 this$4;
    public final String val$vehicleNo;

    public BillUnitFragment$2$BillViewHolder$FillBillListener$1$1(BillUnitFragment$2$BillViewHolder$FillBillListener$1 listener, String vehicleNo) {
        this.this$4 = listener;
        this.val$vehicleNo = vehicleNo;
    }

    @Override
    public Observable<BaseResp> getHttpObservable(IBillService service) {
        return service.saveVehicleNo(this.this$4.val$bill.getWaybillId(), this.val$vehicleNo);
    }
}
