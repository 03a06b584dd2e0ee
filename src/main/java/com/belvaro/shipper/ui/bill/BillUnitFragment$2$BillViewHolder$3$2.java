package com.belvaro.shipper.ui.bill;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.views.dialog.DialogUtils;

public class BillUnitFragment$2$BillViewHolder$3$2 extends BaseHttpObserver<BaseResp> {
    public final String val$weightText;
    public final BillUnitFragment$2$BillViewHolder$3 this$3;

    public BillUnitFragment$2$BillViewHolder$3$2(BillUnitFragment$2$BillViewHolder$3 listener, String weightText) {
        this.this$3 = listener;
        this.val$weightText = weightText;
    }

    @Override
    public void handleResultOkResp(BaseResp r) {
        // The local weight changes only after the server accepts it. It is parsed from the same
        // text that was sent.
        this.this$3.val$bill.setNetWeightBySend(DigitUtil.orgParseDouble(this.val$weightText));
        ToastUtil.showMessage("操作成功！");
        BillUnitFragment.onNetWeightUpdated(this.this$3.this$2.this$1.this$0);
    }

    @Override
    public void handleResultOtherResp(BaseResp r) {
        super.handleResultOtherResp(r);
        // After the default handling, rescode 3004 on a special TSF waybill also shows an
        // explanatory alert.
        if (this.this$3.val$bill.isSpecialTSFWaybill() && r.getRescode() == 3004) {
            DialogUtils.alert(this.this$3.this$2.this$1.this$0.getActivity(), "土方预支付项目，对司机支付还未成功,待支付成功方可单据进行单据完善");
        }
    }
}
