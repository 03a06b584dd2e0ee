package com.belvaro.shipper.ui.bill;

import android.view.View;

import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.widget.EditorCustomDialog;
import com.belvaro.shipper.entity.Bill;

/**
 * Confirm handler for the weight dialog. It validates the text, closes the dialog and sends the
 * update through the sequence request host.
 */
public class BillUnitFragment$2$BillViewHolder$3 implements View.OnClickListener {
    public final Bill val$bill;
    public final EditorCustomDialog val$dialog;

    public final BillUnitFragment$2.BillViewHolder this$2;

    public BillUnitFragment$2$BillViewHolder$3(BillUnitFragment$2.BillViewHolder billViewHolder, EditorCustomDialog editorCustomDialog, Bill bill) {
        this.this$2 = billViewHolder;
        this.val$dialog = editorCustomDialog;
        this.val$bill = bill;
    }



    @Override
    public void onClick(View v) {
        String weightText = this.val$dialog.getEditorContent();
        if (StringUtils.isEmpty(weightText)) {
            ToastUtil.showMessage("请先填写数量");
        } else if (DigitUtil.parseDouble(weightText, 3) <= 0.0d) {
            ToastUtil.showMessage("数量必须大于0");
        } else {
            // The dialog is dismissed only after the input passes both checks.
            this.val$dialog.dismiss();
            Bill bill = (Bill) this.this$2.getData();
            HttpClient.sendRequest(BillUnitFragment.getSequenceRequestHost(this.this$2.this$1.this$0), new BillUnitFragment$2$BillViewHolder$3$1(this, bill, weightText), new BillUnitFragment$2$BillViewHolder$3$2(this, weightText));
        }
    }
}
