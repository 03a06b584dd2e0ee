/*
 * Base for balance payments that collects the pay password and, when isNeedSmsCode is set, an SMS
 * code before calling onBalancePwd. Without SMS, the password from the dialog is stored in
 * balancePwd and the payment request is fired at once. With SMS, the password is stored, a code is
 * requested from the server and shown in the same dialog, and the entered code is stored in
 * mIdentifyCode before handleNextStep calls onBalancePwd. The stored fields are read later by
 * subclasses when they build their request.
 */
package com.belvaro.paylib.ui.pay.toolbox.impl.balance;

import android.content.Context;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.service.api.IGetSMSCodeService;
import com.belvaro.paylib.ui.pay.toolbox.PayBase;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;

import io.reactivex.Observable;

/**
 * 看 {@link PayFactory#createPay(Context, PayOrder, QuickPayBankEntity, boolean)} 使用该类
 *
 * @Need 调用 {@link #setNeedSmsCode(boolean)} 来判断是否需要获取短信验证码
 */
public abstract class BlancePay<T> extends PayBase<T> {

    public BlancePay(Context context, PayOrder orderBean) {
        super(context, orderBean);
    }

    /**
     * Set through PayFactory from its isConvertToDeposit argument.
     */
    public boolean isNeedSmsCode = false; // 默认不需要短信验证码，需要时手动设置

    public void setNeedSmsCode(boolean needSmsCode) {
        isNeedSmsCode = needSmsCode;
    }

    /**
     * Holds the SMS code typed by the user; only read when isNeedSmsCode is true.
     */
    public String mIdentifyCode;

    @Override
    public void reqCheckPayPass() {
        if (isNeedSmsCode) // 需要发送验证码
            PayUtils.reqCheckPayPassAndSendSms(context, uid, getPassDialogBuilder(), new PayUtils.CheckDialogListener.CheckPassListener() {
                @Override
                public void onBalancePwd(PayPassDialog dialog, String pwd) {
                    // The password is kept before requesting the SMS code, because the payment
                    // runs only after the code is entered.
                    balancePwd = pwd;
                    handleSmsDialog(dialog);
                }

                @Override
                public void onFail(PayPassDialog dialog, String msg) {

                }

                @Override
                public void onNotSetPass(PayPassDialog dialog) {
                }
            }, new PayUtils.CheckDialogListener.CheckIdentifyListener() {
                @Override
                public void onIdentifyCode(PayPassDialog dialog, String pwd) {
                    mIdentifyCode = pwd;
                    // The code is saved in the field; the pwd argument passed on is not used
                    // further by the default chain, which ends in onBalancePwd(balancePwd).
                    handlePopupSmsCodeDialog(dialog, pwd);
                }

                @Override
                public void onReSendIdentifyCode(PayPassDialog dialog) {
                    // Resending repeats the same SMS request as the first send.
                    handleSmsDialog(dialog);
                }
            });
        else
            PayUtils.reqCheckPayPass(context, uid, getPassDialogBuilder(),
                    new PayUtils.CheckDialogListener.CheckPassListener() {
                        @Override
                        public void onBalancePwd(PayPassDialog dialog, String pwd) {
                            balancePwd = pwd;
                            BlancePay.this.onBalancePwd(balancePwd);
                        }

                        @Override
                        public void onFail(PayPassDialog dialog, String msg) {

                        }

                        @Override
                        public void onNotSetPass(PayPassDialog dialog) {
                        }
                    });
    }

    public void handlePopupSmsCodeDialog(PayPassDialog dialog, String pwd) {
        handleNextStep(dialog);
    }

    // 请求短信验证码，成功后弹出验证码输入框
    public void handleSmsDialog(PayPassDialog dialog) {
        // This payment acts as the INetObserver, so the shared loading dialog and toasts of
        // PayBase are used for the request.
        HttpClient.sendRequest(this, new HttpServicesHolder<IGetSMSCodeService, SysSMSCodeResp>() {
            @Override
            public Observable<SysSMSCodeResp> getHttpObservable(IGetSMSCodeService iGetSMSCode) {
                // Long.valueOf throws NumberFormatException when orderId is not numeric, before
                // any request is sent.
                return iGetSMSCode.getSMSCodeService(uid, 4L, Long.valueOf(orderBean.orderId));
            }
        }, new BaseHttpObserver<SysSMSCodeResp>() {
            @Override
            public void handleResultOkResp(SysSMSCodeResp sysSMSCodeResp) {
                // Loading is hidden and the code input is shown only on an OK response; other
                // results leave the dialog to the base observer handling.
                dialog.hideLoading();
                dialog.showIdentifyDialog("请输入验证码", "验证码已发送至" + StringUtils.mastMobile(sysSMSCodeResp.getUserMobileNo()) + "手机号上，请查收");
            }
        });
    }

    public void handleNextStep(PayPassDialog inputPayPwdView) {
        // Ignores the dialog and pays with the password stored earlier in balancePwd.
        onBalancePwd(balancePwd);
    }

    @Override
    public PayPassDialog.Builder getPassDialogBuilder() {
        // Keeps the amount and icon from the default builder but replaces its prompt with "余额支付".
        PayPassDialog.Builder builder = super.getPassDialogBuilder();
        return builder.passMessage("余额支付");
    }

}
