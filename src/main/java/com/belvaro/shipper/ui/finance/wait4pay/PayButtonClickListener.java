/*
 * Starts payment for the checked waybills when the footer pay button is tapped. It refuses an
 * empty selection, and one above the configured count or amount limits. It then joins the selected
 * ids with commas and notes whether any of them is a special-freight waybill. A single waybill
 * goes straight to startPayPage. Several waybills first go through the server bind-card check in
 * JudgeBindCardHolder and JudgeBindCardObserver, which also end in startPayPage. Pay pages use
 * request code 10, which PayWaybillActivity answers by clearing the selection and reloading.
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import android.content.Intent;
import android.view.View;

import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.entity.Payment4Wait;
import com.belvaro.shipper.ui.finance.earthworkpay.PayWaybillDetailPublicSpecPayActivity;

import java.util.HashSet;

class PayButtonClickListener implements View.OnClickListener {
    final PayWaybillActivity activity;

    PayButtonClickListener(PayWaybillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.choiceProxy.getCheckedItemCount() <= 0) {
            DialogUtils.showDefaultHintDriverCustomDialog(activity.pageContext(), "请选择待支付运单");
            return;
        }
        // Limits apply only once both server configs have arrived; before that any selection
        // passes. Example: with maxNum 20, 21 checked rows fail, and so do 20 rows whose
        // selectedAmount exceeds maxMoney.
        if (null != activity.maxNumConfig && null != activity.maxMoneyConfig) {
            double maxMoney = DigitUtil.parseDouble(activity.maxMoneyConfig.getConfigValue());
            int maxNum = DigitUtil.parseInt(activity.maxNumConfig.getConfigValue());
            if (activity.choiceProxy.getCheckedItemCount() > maxNum || activity.selectedAmount > maxMoney) {
                DialogUtils.showDefaultHintDriverCustomDialog(activity.pageContext(), "你最多选择" + maxNum + "个运单，或者运费总额不能超过" + DataFormatUtil.DF_31_22.format(maxMoney) + "元");
                return;
            }
        }

        /* 计算选中的运单 */
        StringUtils.StringArrayBuilder stringArrayBuilder = StringUtils.getStringArrayBuilder();
        // Set to true if even one selected waybill is special freight, so a mixed selection goes
        // to the special pay page.
        boolean specialTSF = false;//是否是专项运费

        HashSet<Payment4Wait> selectedItems = activity.choiceProxy.getSelectedItems();
        for (Payment4Wait paymentWait : selectedItems) {
            stringArrayBuilder.addString(paymentWait.getId() + "");
            if (paymentWait.isSpecialTSFWaybill()) {
                specialTSF = true;//只要有一个专项运费的就算
            }
        }

        // Only selections of two or more go through the bind-card request; one waybill skips it.
        if (selectedItems.size() > 1) {
            HttpClient.sendRequest(activity.thisActivity(), new JudgeBindCardHolder(this, stringArrayBuilder), new JudgeBindCardObserver(this, specialTSF));
        } else {
            startPayPage(stringArrayBuilder.build(","), specialTSF);
        }
    }

    void startPayPage(String billIds, boolean specialTSF) {
        // In the main-account view, a null payee or one with user id 0 (the private payee from
        // createPrivateAcceptShipper) opens the private plugin page and stops there.
        if (activity.transportUserId == activity.application().getMainAccountId()) {
            if (activity.acceptShipper == null || activity.acceptShipper.getUserId() == 0) {
                activity.startActivityForResult(new Intent(PayButtonClickListener.this.activity, PayWaybillPrivatePluginActivity.class).putExtra("billIds", billIds).putExtra("from", "privateWaybill"), 10);
                return;
            }
        }

        // Otherwise a payee is required, and the special flag chooses the special pay page over
        // the public one. With a null acceptShipper no page is started.
        if (activity.acceptShipper != null) {
            activity.startActivityForResult(new Intent(PayButtonClickListener.this.activity, specialTSF ? PayWaybillDetailPublicSpecPayActivity.class : PayWaybillDetailPublicActivity.class).putExtra("acceptUserId", activity.acceptShipper.getUserId()).putExtra("acceptPublicName", activity.acceptShipper.getDisplayName()).putExtra("billIds", billIds), 10);
        }
    }
}
