/*
 * Opens the pay-failure details of one waybill row. The adapter sets this listener only on the
 * state label of failed rows, and a tap asks the page to load the failures for that waybill id.
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import android.view.View;

import com.belvaro.shipper.entity.Payment4Wait;

class PayFailClickListener implements View.OnClickListener {
    private final PayWaybillAdapter adapter;
    private final Payment4Wait wait;

    PayFailClickListener(PayWaybillAdapter adapter, Payment4Wait wait) {
        this.adapter = adapter;
        this.wait = wait;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.loadPayFailInfos(wait.getWaybillId());
    }
}
