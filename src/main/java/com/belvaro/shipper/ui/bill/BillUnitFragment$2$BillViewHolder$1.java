package com.belvaro.shipper.ui.bill;

import android.text.TextUtils;
import android.view.View;

import com.belvaro.shipper.entity.Bill;

public class BillUnitFragment$2$BillViewHolder$1 implements View.OnClickListener {
    public final BillUnitFragment$2.BillViewHolder this$2;
    public final BillUnitFragment$2 val$adapter;

    public BillUnitFragment$2$BillViewHolder$1(BillUnitFragment$2.BillViewHolder billViewHolder, BillUnitFragment$2 adapter) {
        this.this$2 = billViewHolder;
        this.val$adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The preview opens only when the bill has a compose load voucher. With a null or empty
        // voucher the click does nothing.
        if (!TextUtils.isEmpty(((Bill) this$2.getData()).getComposeLoadVoucher())) {
            this$2.this$1.this$0.imagePreviewHelper.showImage(v, ((Bill) this$2.getData()).getComposeLoadVoucher(), new BillUnitFragment$2$BillViewHolder$1$1( this ));
        }

    }
}
