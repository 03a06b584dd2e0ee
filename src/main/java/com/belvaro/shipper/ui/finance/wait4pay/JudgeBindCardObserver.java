/*
 * Handles the bind-card check answer. If the response reports any entries without a bound card, it
 * shows the server message in a hint dialog, and confirming that dialog continues to the pay page.
 * Otherwise it opens the pay page at once. BindCardDialogClickListener reads both fields.
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import android.text.TextUtils;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.resp.JuspWaitPayResp;

class JudgeBindCardObserver extends BaseHttpObserver<JuspWaitPayResp> {
    final PayButtonClickListener payClickListener;
    final boolean specialTSF;

    JudgeBindCardObserver(PayButtonClickListener payClickListener, boolean specialTSF) {
        this.payClickListener = payClickListener;
        this.specialTSF = specialTSF;
    }

    @Override
    public void handleResultOkResp(JuspWaitPayResp judgeBindCardResp) {
        // Any count above zero routes through the dialog. In both branches the bill ids come from
        // the response, not from the page's selection.
        if (judgeBindCardResp.getContainsNotBind() > 0) {
            String message = judgeBindCardResp.getMessage();
            if (!TextUtils.isEmpty(message)) {
                // The server message marks line breaks with <br/>, which is replaced by CRLF so
                // the dialog shows plain lines.
                message = message.replaceAll("<br/>", "\r\n");
            }

            DialogUtils.showDefaultHintCustomDialog(payClickListener.activity.pageContext(),
                    message, new BindCardDialogClickListener(this, judgeBindCardResp));
        } else {
            payClickListener.startPayPage(judgeBindCardResp.getBillIds(), specialTSF);
        }
    }


}
