package com.belvaro.shipper.ui.bill;

import android.view.View;

import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.widget.EditorCustomDialog;
import com.belvaro.shipper.entity.Bill;

/**
 * Confirm handler for the document number dialog. It validates the text, closes the dialog and
 * sends the save through the vehicle number host.
 */
public class BillUnitFragment$2$BillViewHolder$FillBillListener$1 implements View.OnClickListener {
    public final Bill val$bill;
    public final EditorCustomDialog val$dialog;

    public final BillUnitFragment$2.BillViewHolder.FillBillListener this$3;

    public BillUnitFragment$2$BillViewHolder$FillBillListener$1(BillUnitFragment$2.BillViewHolder.FillBillListener fillBillListener, EditorCustomDialog editorCustomDialog, Bill bill) {
        this.this$3 = fillBillListener;
        this.val$dialog = editorCustomDialog;
        this.val$bill = bill;
    }



    @Override
    public void onClick(View v) {
        String vehicleNo = this.val$dialog.getEditorContent();
        if (StringUtils.isEmpty(vehicleNo)) {
            ToastUtil.showMessage("请输入单据编号");
        } else if (vehicleNo.length() < 5) {
            ToastUtil.showMessage("请输入5~20位单据编号");
        } else {
            // The dialog closes only when the input passes, so an error leaves the text available
            // for editing.
            this.val$dialog.dismiss();
            HttpClient.sendRequest(BillUnitFragment.getVehicleNoRequestHost(this.this$3.this$2.this$1.this$0), new BillUnitFragment$2$BillViewHolder$FillBillListener$1$1(this, vehicleNo), new BillUnitFragment$2$BillViewHolder$FillBillListener$1$2(this, vehicleNo));
        }
    }
}
