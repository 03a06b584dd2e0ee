/*
 * Runs a password-confirmed payment. It shows the pay password dialog, and on password entry it
 * creates an order. Then it either sends an SMS code and waits for the user to type it, or creates
 * the trade at once, and finally forwards the trade result to the caller's observer. One listener
 * instance per dialog holds orderId and tradeReq across these asynchronous callbacks, so the
 * order-create step must succeed before the SMS or trade steps use them.
 */
package com.belvaro.paylib.service.impl;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.paylib.entity.request.OrderCreateReq;
import com.belvaro.paylib.entity.request.TradeCreateReq;
import com.belvaro.paylib.entity.response.OrderCreateResp;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.entity.response.TradereateResp;
import com.belvaro.paylib.service.api.IGetSMSCodeService;
import com.belvaro.paylib.service.api.IPayService;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.paylib.view.PayPassDialogListener;

import io.reactivex.Observable;

public final class PayServiceImpl {

    /**
     * 支付
     */
    public static void convert(PayPassDialog.Builder builder, final long userId, final OrderCreateReq req,
                               final BaseHttpObserver<TradereateResp> observer) {
        // The listener is attached after PayUtils has displayed the dialog built from the caller's
        // builder.
        PayPassDialog payPassDialog = PayUtils.displayPayPassDialog(builder);
        payPassDialog.setPayPassDialogListener(new PayPassDialogListener() {
            // Stays 0 until order creation succeeds; the SMS request sends whatever value it holds
            // when called.
            private long orderId = 0;
            // Gathers the hashed password, payer id, order id and SMS code across the callbacks
            // before createTrade sends it.
            private final TradeCreateReq tradeReq = new TradeCreateReq();

            // Cancelling sends nothing to the caller's observer.
            @Override
            public void onCancle(PayPassDialog dialog) {
            }

            @Override
            public void onPass(final PayPassDialog dialog, String passGuid) {
                // 创建支付流水
                tradeReq.setBalancePwd(PayUtils.makeMD5Password(passGuid)).setPayUserId(userId); // 计算加密密码
                // The loading state lasts until the order-create call completes.
                dialog.showLoading();
                // No network observer is passed here or in the later requests.
                HttpClient.sendRequest(null, new HttpServicesHolder<IPayService, OrderCreateResp>() {
                    @Override
                    public Observable<OrderCreateResp> getHttpObservable(IPayService service) {
                        return service.paOrderCreate(req);
                    }
                }, new BaseHttpObserver<OrderCreateResp>() {
                    @Override
                    public void handleResultOkResp(OrderCreateResp resp) {
                        orderId = resp.getOrderId();
                        // The order id goes into the trade request before either branch, because
                        // both the SMS send and the trade creation depend on it.
                        tradeReq.setOrderId(orderId);

                        boolean smsVerify = resp.isNeedSmsCode();
                        // When the server asks for an SMS code, the resend handler sends the first
                        // code. Otherwise the trade is created with no verify code.
                        if (smsVerify) {
                            onReSendIdentifyCode(dialog);
                        } else {
                            createTrade(dialog);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Loading is hidden whichever branch ran, then the base completion
                        // handling follows.
                        dialog.hideLoading();
                        super.onCompleted();
                    }
                });
            }

            @Override
            public void onIdentifyCode(PayPassDialog dialog, String code) {
                // 设置短信验证码
                tradeReq.verifyCode = code;
                // The trade is created only after the code is entered, so tradeReq already holds
                // the password, payer and order id.
                createTrade(dialog); // 创建交易
            }

            @Override
            public void onReSendIdentifyCode(final PayPassDialog dialog) {
                HttpClient.sendRequest(null, new HttpServicesHolder<IGetSMSCodeService, SysSMSCodeResp>() {
                    @Override
                    public Observable<SysSMSCodeResp> getHttpObservable(IGetSMSCodeService service) {
                        // The literal 4L is passed unchanged as the second argument, along with
                        // the current orderId.
                        return service.getSMSCodeService(userId,
                                4L,
                                orderId);
                    }
                }, new BaseHttpObserver<SysSMSCodeResp>() {
                    @Override
                    public void handleResultOkResp(SysSMSCodeResp res) {
                        dialog.hideLoading();
                        // The prompt names the mobile number from the response, so the user knows
                        // where the code went.
                        dialog.showIdentifyDialog("请输入验证码",
                                "验证码已发送至" + res.getUserMobileNo() + "手机号上，请查收");
                    }
                });
            }

            // Passes onNext, onCompleted and onError straight through to the caller's observer
            // instead of handling a result in handleResultOkResp.
            private void createTrade(final PayPassDialog dialog) {
                HttpClient.sendRequest(null, new HttpServicesHolder<IPayService, TradereateResp>() {
                    @Override
                    public Observable<TradereateResp> getHttpObservable(IPayService service) {
                        return service.paTradeCreate(tradeReq);
                    }
                }, new BaseHttpObserver<TradereateResp>() {
                    @Override
                    public void onNext(TradereateResp resp) {
                        observer.onNext(resp);
                    }

                    @Override
                    public void onCompleted() {
                        // The dialog closes before the caller hears of completion.
                        dialog.dismiss();
                        observer.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog is not dismissed, so it stays on screen while the
                        // caller handles the failure.
                        observer.onError(e);
                    }
                });
            }

        });
    }
}
