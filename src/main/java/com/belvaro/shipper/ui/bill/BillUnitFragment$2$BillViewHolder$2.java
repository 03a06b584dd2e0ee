package com.belvaro.shipper.ui.bill;

import android.view.View;

import com.belvaro.common.utils.ImageUtils;
import com.belvaro.common.widget.EditorCustomDialog;
import com.belvaro.shipper.entity.Bill;

/**
 * Shows the upload voucher of the bill captured at construction, not re-read from the holder,
 * anchored to the dialog's decor view.
 */
public class BillUnitFragment$2$BillViewHolder$2 implements View.OnClickListener {
    public final Bill bill;
    public final EditorCustomDialog dialog;

    public final BillUnitFragment$2.BillViewHolder this$2;

    public BillUnitFragment$2$BillViewHolder$2(BillUnitFragment$2.BillViewHolder billViewHolder, EditorCustomDialog editorCustomDialog, Bill bill) {
        this.this$2 = billViewHolder;
        this.dialog = editorCustomDialog;
        this.bill = bill;
    }


    @Override
    public void onClick(View v) {
        ImageUtils.showBigImageView(this.dialog.getContext(), this.dialog.getWindow().getDecorView(), this.bill.getUploadVoucher());
    }
}
