/*
 * Exercises the pay password screens reached from the wallet. The verify endpoint, called through
 * accepted(), tells which password the backend holds afterwards. SetPayPasswdActivity takes each
 * password as two six-digit entries keyed into tv_pay_password. The forgot path first needs a
 * six-digit SMS code, and the change path first needs the old password. Tests that start with a
 * password store it directly on the backend, hashed the same way paying hashes it.
 */
package com.belvaro.paylib.ui.security;

import com.belvaro.paylib.R;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mywallet.MyWalletActivity;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 我的钱包 → 支付密码: a new user sets the pay password (entered twice); a user who forgot it sets a
 * new one after an SMS code; a user who knows the old one changes it.
 */
public class PayPwdActivityTest extends FinanceAppTest {

    @Test
    public void setPayPasswordTwice() {
        // A user without a pay password goes from the 支付密码 entry straight to the setting screen.
        PayPwdActivity pwd = openWallet("支付密码", PayPwdActivity.class);
        SetPayPasswdActivity set = next(pwd, SetPayPasswdActivity.class);
        key(set.tv_pay_password, "135790");
        // A second entry that differs from the first gives the mismatch hint, and entry starts
        // over.
        key(set.tv_pay_password, "135791");
        assertNotNull(find(set.getWindow().getDecorView(), "两次输入的密码不一致，请重新设置"));
        // Both entries now match, so submit can proceed.
        key(set.tv_pay_password, "135790");
        key(set.tv_pay_password, "135790");
        click(set, R.id.btn_submit);
        waitFor("the pay password kept", () -> ShadowToast.showedToast("设置密码成功"));
        // The backend now accepts 135790 when a payment checks it.
        assertTrue(accepted("135790"));
    }

    @Test
    public void forgottenPayPasswordIsSetAnewAfterTheCode() {
        projectTab();
        get("users/balance/pwd/setting/" + ME + "?pwd=" + PayUtils.makeMD5Password(PAY_PWD));
        MyWalletActivity wallet = openWallet(null, MyWalletActivity.class);
        // balanceEntity tells the wallet a password is set, so the 支付密码 entry opens PayPwdActivity
        // rather than the setting screen.
        waitFor("the wallet told a pay password is set", () -> wallet.balanceEntity != null);
        clickText(wallet, "支付密码");
        PayPwdActivity pwd = next(wallet, PayPwdActivity.class);
        click(pwd, R.id.rl_forget_pwd);
        ForgetPayPwdActivity forget = next(pwd, ForgetPayPwdActivity.class);
        click(forget, R.id.btn_validcode);
        waitFor("the code sent", () -> ShadowToast.showedToast("验证码已经发送到您手机，请注意查收！"));
        // A five-digit code fails the length check and shows the six-digit hint.
        type(forget, R.id.et_validcode, "24681");
        click(forget, R.id.btn_findpwd);
        assertEquals("请输入6位正确的验证码！", UserFragmentActivityTest.dialogText());
        // A six-digit code passes the length check, and the next tap opens the setting screen.
        type(forget, R.id.et_validcode, "246810");
        click(forget, R.id.btn_findpwd);
        SetPayPasswdActivity set = next(forget, SetPayPasswdActivity.class);
        key(set.tv_pay_password, "864200");
        key(set.tv_pay_password, "864200");
        click(set, R.id.btn_submit);
        waitFor("the new pay password kept", () -> ShadowToast.showedToast("密码修改成功！"));
        // The old password is no longer accepted, which shows it was replaced rather than joined
        // by a second one.
        assertTrue(accepted("864200") && !accepted(PAY_PWD));
    }

    @Test
    public void payPasswordIsChangedWithTheRightOldOne() {
        projectTab();
        get("users/balance/pwd/setting/" + ME + "?pwd=" + PayUtils.makeMD5Password(PAY_PWD));
        MyWalletActivity wallet = openWallet(null, MyWalletActivity.class);
        clickText(wallet, "支付密码");
        PayPwdActivity pwd = next(wallet, PayPwdActivity.class);
        click(pwd, R.id.rl_modify_pwd);
        ModifyPayPasswdActivity modify = next(pwd, ModifyPayPasswdActivity.class);
        // Keying the old password submits it at once, and a wrong one is refused with the 支付密码错误
        // dialog.
        key(modify.passwordInput, "135791");
        waitFor("the wrong old one refused", () -> "支付密码错误".equals(UserFragmentActivityTest.dialogText()));
        // The correct old password continues straight to the new-password screen.
        key(modify.passwordInput, PAY_PWD);
        SetPayPasswdActivity set = next(modify, SetPayPasswdActivity.class);
        key(set.tv_pay_password, "246800");
        key(set.tv_pay_password, "246800");
        click(set, R.id.btn_submit);
        waitFor("the new pay password kept", () -> ShadowToast.showedToast("密码修改成功！"));
        assertTrue(accepted("246800") && !accepted(PAY_PWD));
    }

    /** Whether the stand-in takes {@code pwd} when a payment checks it (hashed as paying hashes it). */
    private static boolean accepted(String pwd) {
        // Hashes pwd with makeMD5Password and calls the verify endpoint. An answer containing
        // rescode 1200 means accepted; anything else means not.
        return get("users/balance/pwd/verify/" + ME + "?pwd=" + PayUtils.makeMD5Password(pwd)).contains("\"rescode\":1200");
    }
}
