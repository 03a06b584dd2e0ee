package com.belvaro.shipper.ui.bill;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.utils.ToastUtil;

public class BillUnitFragment$2$BillViewHolder$FillBillListener$1$2 extends BaseHttpObserver<BaseResp> {
    public final BillUnitFragment$2$BillViewHolder$FillBillListener$1 this$4;
    public final String val$vehicleNo;

    public BillUnitFragment$2$BillViewHolder$FillBillListener$1$2(BillUnitFragment$2$BillViewHolder$FillBillListener$1 listener, String vehicleNo) {
        this.this$4 = listener;
        this.val$vehicleNo = vehicleNo;
    }

    @Override
    public void handleResultOkResp(BaseResp r) {
        this.this$4.val$bill.setVehicleNo(this.val$vehicleNo);
        ToastUtil.showMessage(r.getMessage());
        BillUnitFragment.onVehicleNoSaved(this.this$4.this$3.this$2.this$1.this$0);
    }
}
