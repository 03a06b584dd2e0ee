/*
 * Private-account prepay detail screen that reuses the private waybill pay screen with advance pay
 * as its payment source. Bills cannot be deleted here. Each row also shows the prepay amount and
 * labels the total price as estimated freight. The finish, modify-fee, tag and real-pay views are
 * hidden, and the pay button and total label use prepay wording.
 */
package com.belvaro.shipper.ui.finance.advancepay;

import android.view.View;

import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.PayFromType;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.ui.finance.wait4pay.PayWaybillPrivatePluginActivity;

public class AdvancePayDetailPrivateActivity extends PayWaybillPrivatePluginActivity {


    @Override
    public Integer getPayFrom() {
        return PayFromType.ADVANCE_PAY;
    }

    @Override
    public boolean isShowDeleteBtn(){
        return false;
    }

    @Override
    public void initPayWaybillList(ViewHolder holder, Bill job) {
        super.initPayWaybillList(holder, job);
        // The prepay amount row is made visible here because this screen is the only one shown
        // that uses it.
        KeyValueView prepayAmount = (KeyValueView) holder.getView(R.id.kv_prepay_amout);
        prepayAmount.setVisibility(View.VISIBLE);
        prepayAmount.setValue(DataFormatUtil.RMB_Simple.format(job.getPrePayAmount()));
        KeyValueView totalPriceView = (KeyValueView) holder.getView(R.id.kv_total_price);
        totalPriceView.setKey("预估运费");
        totalPriceView.setValue(DataFormatUtil.RMB_Simple.format(job.getTotalPrice()));
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar.setTitleText("预付详情");
        btnFinish.setVisibility(View.GONE);
        btn_modify_free.setVisibility(View.GONE);
        btnPay.setText("确认预付");
        lable1.setText("本次预付运费合计:");
        tagContains.setVisibility(View.GONE);
        tvRealPayLay.setVisibility(View.GONE);
    }




}
