package com.belvaro.paylib.ui.security;

import android.view.View;

import com.belvaro.paylib.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** L6: 我的钱包 → 支付密码: a new user sets the pay password (entered twice). */
public class PayPwdActivityTest extends FinanceAppTest {

    @Test
    public void setPayPasswordTwice() {
        PayPwdActivity pwd = openWallet("支付密码", PayPwdActivity.class);
        SetPayPasswdActivity set = next(pwd, SetPayPasswdActivity.class);
        key(set.tv_pay_password, "135790");
        key(set.tv_pay_password, "135791");
        assertEquals(View.VISIBLE, set.findViewById(R.id.tv_password_not_same).getVisibility());
        key(set.tv_pay_password, "135790");
        key(set.tv_pay_password, "135790");
        click(set, R.id.btn_submit);
        waitFor("the pay password kept", () -> "设置密码成功".equals(latestToast()));
        assertTrue(((com.belvaro.shipper.service.FkhApplication) app).getHasBalancePwd());
    }
}
