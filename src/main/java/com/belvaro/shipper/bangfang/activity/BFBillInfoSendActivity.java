/*
 * The send-side bill screen: type 1 selects the send invoice, and showBill fills the weights from
 * the send values and the time row from the loading time.
 */
package com.belvaro.shipper.bangfang.activity;

import com.belvaro.shipper.entity.AgreeBill;

public class BFBillInfoSendActivity extends BFBillInfoActivity {

    @Override public int getBillType() {
        return 1;
    }

    @Override public void showBill(AgreeBill bill) {
        super.showBill(bill);
        maozhongBf.setValue(bill.getGrossWeightBySend());
        pizhongBf.setValue(bill.getTareWeightBySend());
        jingzhongBf.setValue(bill.getNetWeightBySend());
        pandTime.setValue(bill.getLoadingTime());
    }

    @Override public void initView() {
        // Keeps the base title and labels unchanged.
        super.initView();
    }


}
