/*
 * Opens the inherited personal bank card list as a picker that returns a result, passing along the
 * currently selected card so the list can mark it.
 */
package com.belvaro.shipper.ui.pay.withdraw;

import android.app.Activity;
import android.os.Bundle;

import com.belvaro.common.utils.UIHelper;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.ui.withdraw.PersonCreditCardActivity;

/**
 * 选择收款银行卡：选中的卡以"PayBankListEntity"返回（RESULT_OK）
 */
public class SelectWithdrawCreditCardActivity extends PersonCreditCardActivity {

    /**
     * 对私卡选择模式，不显示添加按钮；selected为当前已选的卡，可为null
     */
    public static void startForResult(Activity activity, int requestCode, PayBankListEntity selected) {
        Bundle bundle = new Bundle();
        bundle.putInt("publicType", 0);
        // With no current selection, the "KV_1" extra is left out entirely rather than stored as
        // null. publicType 0 and the add-card flag set to false configure the parent screen's
        // mode.
        if (selected != null) {
            bundle.putSerializable("KV_1", selected);
        }
        bundle.putBoolean(FUNCTION_ADD_CREDIT_CARD, false);
        UIHelper.startActivityForResult(activity, requestCode, SelectWithdrawCreditCardActivity.class, bundle);
    }
}
