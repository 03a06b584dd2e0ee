/*
 * Pays a freight charge from balance, with a password and, when needed, an SMS code. onBalancePwd
 * receives the pay password and writes it into the shared freightEntity. It also copies in any
 * verification code the parent holds, then sends the entity with the related trade number to
 * confirmPayment. The response goes to balancePayResult. onSucess turns a TradereateResp into a
 * key/value result page built from the order data and opens it under the freight-amount order
 * type.
 */
package com.belvaro.paylib.ui.pay.toolbox.impl.balance.impl;

import android.content.Context;
import android.text.TextUtils;

import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.pay.domain.PayFreightEntity;
import com.belvaro.paylib.constant.OrderType;
import com.belvaro.paylib.entity.response.TradereateResp;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.paylib.service.api.IPayService;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;
import com.belvaro.paylib.ui.pay.toolbox.impl.balance.BlancePay;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.view.PayPassDialog;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

/**
 * 支付运费时，金额支付
 */
public class FreightAmountBlancePay extends BlancePay<TradereateResp> {

    /**
     * Request body for confirmPayment; onBalancePwd writes the password and, when required, the
     * code into it before sending, so it must be non-null by then.
     */
    public PayFreightEntity freightEntity;
    /**
     * Sent as the trade number argument of confirmPayment, next to the user id.
     */
    public String tradeNo;//关联交易号

    /**
     * @param context     上下文
     * @param orderBean   订单数据
     * @param tradeNo     关联交易号
     */
    public FreightAmountBlancePay(Context context, PayOrder orderBean, PayFreightEntity freightEntity, String tradeNo) {
        super(context, orderBean);
        this.freightEntity = freightEntity;
        this.tradeNo = tradeNo;
    }

    @Override
    public PayPassDialog.Builder getPassDialogBuilder() {
        // Only the password prompt text changes; the rest of the dialog setup comes from the
        // parent builder.
        return super.getPassDialogBuilder().passMessage("支付运费");
    }

    @Override
    public void onBalancePwd(final String pwd) {
        /** 存放支付密码 */
        freightEntity.setBalancePwd(pwd);
        // The code is copied only when the flow requires SMS and a code was entered; otherwise
        // verifyCode keeps whatever the entity already held.
        if (isNeedSmsCode && !TextUtils.isEmpty(mIdentifyCode)) {
            freightEntity.verifyCode = mIdentifyCode;
        }
        HttpClient.sendRequest(this, new HttpServicesHolder<IPayService, TradereateResp>() {
            @Override
            public Observable<TradereateResp> getHttpObservable(IPayService driverService) {
                // Sends the current user id, the related trade number and the entity filled above.
                return driverService.confirmPayment(PayContextHolder.getUserId(), tradeNo, freightEntity);
            }
        }, balancePayResult);
    }


    @Override
    public void onSucess(TradereateResp response) {
        // Success means rescode equals PASS_OK; any other code is shown as a failure.
        boolean isSuccess = ResultCode.PASS_OK.getId() == response.getRescode();

        KeyValuePayResultActivity.Builder builder = new KeyValuePayResultActivity.Builder();

        // LinkedHashMap keeps insertion order, so the rows keep the order in which they are put
        // here.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("订单编号", orderBean.orderNo);
        params.put("收款对象", orderBean.to);
        params.put("支付类型", "运费支付");
        // The amount shown comes from the order, not from the response.
        params.put("支付金额", DataFormatUtil.RMB_Flex.format(orderBean.amount));

        builder.isSucess(isSuccess).payResultMsg(isSuccess ? "支付成功" : "支付失败").params(params);

        if (!isSuccess) {
            // The server message is added as a subtitle only on failure.
            builder.payResultSubMsg(response.getMessage());
        }

        // Opened directly with the fixed FREIGHT_PAY_AMOUNT type rather than orderBean.orderType,
        // unlike the trade-based balance pays that go through PayUtils.
        KeyValuePayResultActivity.start(context, OrderType.FREIGHT_PAY_AMOUNT, response.transactionId, builder);
    }
}
