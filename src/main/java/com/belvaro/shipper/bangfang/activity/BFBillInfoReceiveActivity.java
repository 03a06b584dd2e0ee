/*
 * The receive-side bill screen: it selects the receive invoice, fills the weight and time rows
 * from the receive values, and retitles the screen.
 */
package com.belvaro.shipper.bangfang.activity;

import com.belvaro.shipper.entity.AgreeBill;

public class BFBillInfoReceiveActivity extends BFBillInfoActivity {

    @Override public int getBillType() {
        return 2;
    }

    @Override
    public void showBill(AgreeBill bill) {
               // The base rendering runs first, so these values are written after the row
               // visibility has been decided.
               super.showBill(bill);
                maozhongBf.setValue(bill.getReceiveGrossWeight());
                pizhongBf.setValue(bill.getReceiveTareWeight());
                jingzhongBf.setValue(bill.getReceiveNetWeight());
                pandTime.setValue(bill.getReceiveTime());     }


    @Override public void initView() {
        super.initView();
        mTitleBar.setTitleText("卸货磅单");
        billLable.setText("卸货信息");
    }
}
