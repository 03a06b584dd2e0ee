/*
 * Public-account prepay detail screen: the public waybill pay screen with advance pay as payment
 * source, prepay title and wording, and its finish, tag and real-pay views hidden.
 */
package com.belvaro.shipper.ui.finance.advancepay;

import android.view.View;

import com.belvaro.shipper.constant.PayFromType;
import com.belvaro.shipper.ui.finance.wait4pay.PayWaybillDetailPublicActivity;

public class AdvancePayDetailPublicActivity extends PayWaybillDetailPublicActivity {

    @Override
    public Integer getPayFrom() {
        return PayFromType.ADVANCE_PAY;
    }

    @Override
    public void initViews() {
        super.initViews();
            mTitleBar.setTitleText("预付详情");
            btnFinish.setVisibility(View.GONE);
            btnPay.setText("确认预付");
            lable1.setText("本次预付运费合计:");
            tagContains.setVisibility(View.GONE);
            tvRealPayLay.setVisibility(View.GONE);
    }


}
