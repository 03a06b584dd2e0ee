/*
 * Reuses the inherited card list and changes only the add action. It opens AddBlankCardActivity
 * for a result, with request code 10 and a withdrawal-card title.
 */
package com.belvaro.shipper.ui.mywallet.card;

import android.os.Bundle;

import com.belvaro.common.utils.UIHelper;
import com.belvaro.paylib.ui.withdraw.PersonCreditCardActivity;

public class ChoiceCardActivity extends PersonCreditCardActivity{
  @Override
  public void startAddCardActivity() {
    Bundle bundle = new Bundle();
    bundle.putString("TITLE_TEXT", "添加提现银行卡");
    UIHelper.startActivityForResult(getActivity(), 10, AddBlankCardActivity.class,
      bundle);
  }
}
