/*
 * Base for bank-card quick payments that need both the pay password and an SMS code.
 * reqCheckPayPass opens the dialog through PayUtils; the entered password is saved and passed to
 * onBalancePwd, which by default calls sendSms. A successful SMS request stores outerTxid and
 * switches the dialog to code entry. The entered code is saved in identifyCode, and onIdentifyCode
 * by default calls reqCheckIdentifyCode, which subclasses implement. payPassDialog, balancePwd,
 * outerTxid and identifyCode carry state between these steps, so sendSms relies on reqCheckPayPass
 * having set payPassDialog first.
 */
package com.belvaro.paylib.ui.pay.toolbox.impl.quickpay;

import android.content.Context;
import android.text.TextUtils;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.paylib.entity.QuickPayBankEntity;
import com.belvaro.paylib.entity.request.RechargeSmsReq;
import com.belvaro.paylib.entity.response.RechargeSmsResp;
import com.belvaro.paylib.service.api.RPingAnPayService;
import com.belvaro.paylib.ui.pay.toolbox.PayBase;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;

import io.reactivex.Observable;

public abstract class QuickPay<T> extends PayBase<T> implements IQuickpay {
    /**
     * Set by reqCheckPayPass; the sendSms callbacks use it, so it is null until that call.
     */
    public PayPassDialog payPassDialog;
    public QuickPayBankEntity quickPayBankEntity;//快捷支付的银行卡
    /**
     * Set only from a successful SMS response; TradeQuickPay sends it back with the trade request.
     */
    public String outerTxid; // 由短信接口返回
    public String identifyCode; // 用户输入的短信验证码
    /**
     * When false, entering the code leaves the dialog open and its loading state untouched.
     */
    public boolean autoClosePayDialog = true;//在接收验证码时，自动关闭支付Dialog

    public QuickPay(Context context, PayOrder orderBean, QuickPayBankEntity quickPayBankEntity) {
        super(context, orderBean);
        this.quickPayBankEntity = quickPayBankEntity;
    }

    /** 验证密码 */
    @Override
    public void reqCheckPayPass() {
        // One dialog carries both steps, password first and then the code; the returned instance
        // is kept for the sendSms callbacks.
        payPassDialog = PayUtils.reqCheckPayPassAndSendSms(context, uid, getPassDialogBuilder(), new PayUtils.CheckDialogListener.CheckPassListener() {
            // This callback does nothing when the user has no pay password set.
            @Override
            public void onNotSetPass(PayPassDialog payPassDialog) {

            }

            @Override
            public void onBalancePwd(PayPassDialog payPassDialog, String pwd) {
                // Loading is shown before the SMS request; the sendSms callbacks hide it again.
                payPassDialog.showLoading();
                // Saved before the hook runs so sendSms can put it into the SMS request.
                balancePwd = pwd;
                QuickPay.this.onBalancePwd(pwd);
            }

            @Override
            public void onFail(PayPassDialog payPassDialog, String message) {
                // Forwarded to onCheckPasswordError, which is empty unless a subclass overrides
                // it.
                QuickPay.this.onCheckPasswordError(payPassDialog, message);
            }
        }, new PayUtils.CheckDialogListener.CheckIdentifyListener() {

            @Override
            public void onIdentifyCode(PayPassDialog payPassDialog, String code) {
                if (autoClosePayDialog) {
                    payPassDialog.hideLoading();
                    payPassDialog.dismiss();
                }

                // Stored before the hook runs so createTrade in TradeQuickPay can read it as
                // verifyCode during the check.
                QuickPay.this.identifyCode = code;
                QuickPay.this.onIdentifyCode(code);
            }

            @Override
            public void onReSendIdentifyCode(PayPassDialog payPassDialog) {
                // A resend repeats the whole SMS request with the stored password and card.
                QuickPay.this.sendSms();
            }
        });
    }

    /**
     * 密码认证中出现错误
     */
    public void onCheckPasswordError(PayPassDialog payPassDialog, String message) {
    }

    @Override
    public PayPassDialog.Builder getPassDialogBuilder() {
        // Reads the card's phone number, so quickPayBankEntity must be non-null whenever the
        // dialog is built.
        return super.getPassDialogBuilder().identifyMessage("验证码已发送至" + quickPayBankEntity.getTelephone());
    }

    /** 请求发送短信验证码 */
    @Override
    public void onBalancePwd(String pwd) {
        // After the password step the default goes straight to the SMS request; subclasses may
        // override this.
        sendSms();
    }

    /**
     * 验证密码成功后， 跟步骤都是
     * 1:发送短信
     * 2:弹出发送短信框，用户输入验证码
     * 3:获取到验证码， 再对验证码进行验证， 如果正确再进行支付
     * 4:错误， 弹出失败原因  步骤3
     */
    public void onIdentifyCode(String code) {
        reqCheckIdentifyCode();
    }

    @Override
    public void sendSms() {
        // Without a card the user is asked to choose one and no request is sent.
        if (quickPayBankEntity == null) {
            ToastUtil.showMessage("请选择银行卡");
            return;
        }
        HttpClient.sendRequest(this, new HttpServicesHolder<RPingAnPayService, RechargeSmsResp>() {
            @Override
            public Observable<RechargeSmsResp> getHttpObservable(RPingAnPayService payService) {
                // Built from the card's openId and account number, the order number and the
                // password saved in reqCheckPayPass.
                RechargeSmsReq smsReq = new RechargeSmsReq();
                smsReq.openId = quickPayBankEntity.getOpenId();
                smsReq.orderNo = orderBean.orderNo;
                smsReq.balancePwd = balancePwd;
                smsReq.bankCard = quickPayBankEntity.getAccNo();
                return payService.rechargeSms(String.valueOf(uid), smsReq);
            }
        }, new BaseHttpObserver<RechargeSmsResp>() {
            @Override
            public void handleResultOkResp(RechargeSmsResp rechargeSmsResp) {
                // Kept for the later trade request, where TradeQuickPay sends it only when it is
                // non-empty.
                outerTxid = rechargeSmsResp.outerTxid;
                // Hiding the loading and then showing the code view moves the same dialog on to
                // step two.
                payPassDialog.hideLoading();
                /** 请求发送成功，弹出短信验证框 */
                payPassDialog.showIdentifyDialog();
            }

            @Override
            public void handleResultOtherResp(RechargeSmsResp rechargeSmsResp) {
                // If the shared helper handles the response as a forgotten-password case, the
                // dialog is left as is; otherwise it is closed and the server message set as its
                // error.
                if (!CommonUtils.handleForgetPayPassword(context, rechargeSmsResp)) {
                    payPassDialog.hideLoading();
                    payPassDialog.dismiss();
                    payPassDialog.setError(rechargeSmsResp.getMessage());
                }
            }
        });
    }

    public boolean isIdentifyCodeEror(String mIdentifyCode) {
        // True only for non-empty text that contains the word for verification code. For example,
        // "验证码错误" gives true, while null or "" gives false.
        return !TextUtils.isEmpty(mIdentifyCode) && mIdentifyCode.contains("验证码");
    }
}
