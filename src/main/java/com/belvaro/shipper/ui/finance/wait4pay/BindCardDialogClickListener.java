/*
 * Handles the confirm of the bind-card hint dialog. When the server response carries bill ids, it
 * opens the pay page for them, using the special-freight flag of the observer that showed the
 * dialog.
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.belvaro.shipper.resp.JuspWaitPayResp;

class BindCardDialogClickListener implements DialogInterface.OnClickListener {
  private final JudgeBindCardObserver observer;
  private final JuspWaitPayResp resp;

  BindCardDialogClickListener(JudgeBindCardObserver observer, JuspWaitPayResp resp) {
    this.observer = observer;
    this.resp = resp;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      // An empty id string leaves nothing to pay, so the dialog simply closes and no page opens.
      if (!TextUtils.isEmpty(resp.getBillIds())) {
          observer.payClickListener.startPayPage(resp.getBillIds(), observer.specialTSF);
      }
  }
}
