/*
 * Maps a PayOrder to a concrete payment flow and starts it. createPay switches on the order type
 * and, for the order and freight types, picks a balance flow when no bank card is given and a
 * quick-pay card flow otherwise. The SMS flag is applied only to the balance flows created here
 * that expose setNeedSmsCode. The pay overloads all funnel into payWithBalancePwd, which creates
 * the flow, attaches the listener, optionally presets the password and calls pay().
 */
package com.belvaro.paylib.ui.pay.toolbox;

import android.content.Context;

import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.pay.domain.PayFreightEntity;
import com.belvaro.paylib.entity.QuickPayBankEntity;
import com.belvaro.paylib.entity.response.TradereateResp;
import com.belvaro.paylib.ui.pay.toolbox.impl.balance.BlancePay;
import com.belvaro.paylib.ui.pay.toolbox.impl.balance.impl.FreightAmountBlancePay;
import com.belvaro.paylib.ui.pay.toolbox.impl.balance.impl.InsuranceBlancePay;
import com.belvaro.paylib.ui.pay.toolbox.impl.balance.impl.TelphoneFareBlancePay;
import com.belvaro.paylib.ui.pay.toolbox.impl.balance.impl.WaybillTradeBlancePay;
import com.belvaro.paylib.ui.pay.toolbox.impl.quickpay.impl.FreightAmountQuickPay;
import com.belvaro.paylib.ui.pay.toolbox.impl.quickpay.impl.RechargePay;
import com.belvaro.paylib.ui.pay.toolbox.impl.quickpay.impl.WaybillTradeQuickPay;
import com.tendcloud.tenddata.TCAgent;

/**
 * 支付工厂
 * See {@link Ipay}
 */
public class PayFactory {

    /**
     * 构造支付实现类
     * @param context
     * @param order 订单信息，载体
     * @param bankEntity 支付银行卡，余额支付传null
     * @param isConvertToDeposit 是否需要短信验证码
     *
     * @return 支付实现类，不支持的订单类型返回null
     */
    public static PayBase createPay(Context context, PayOrder order, QuickPayBankEntity bankEntity, boolean isConvertToDeposit) {
        // A null orderType makes this enum switch throw NullPointerException.
        switch (order.orderType) {
            case RECHARGE_ACCOUNT: //充值
                return new RechargePay(context, order, bankEntity);
            case PAY_ORDER:
                // For ordinary orders a null card means balance payment; any card selects quick
                // pay instead.
                if (bankEntity == null){
                    BlancePay<TradereateResp> wayBillBlancePayBy = new WaybillTradeBlancePay(context, order);
                    wayBillBlancePayBy.setNeedSmsCode(isConvertToDeposit); // 判断是否是由余额支付转换到储值卡，是 需要短信验证码 ，否 不需要短信验证码
                    return wayBillBlancePayBy;
                } else {
                    return new WaybillTradeQuickPay(context, order, bankEntity);
                }
            case PAY_INSURANCE:
                // Insurance is always paid from balance; bankEntity is ignored for this type.
                BlancePay<TradereateResp> insuranceBlancePay = new InsuranceBlancePay(context, order);
                insuranceBlancePay.setNeedSmsCode(isConvertToDeposit);
                return insuranceBlancePay;
            case FREIGHT_PAY_AMOUNT: // 支付运费
                // The event is sent before the card check, so it fires for balance and card
                // payments alike.
                TCAgent.onEvent(context, "支付运费（余额）");
                // Freight orders need "cargoId" in order.data and a PayFreightEntity in order.obj;
                // any other object type makes this cast throw ClassCastException.
                String cargoId = order.data.getString("cargoId");
                PayFreightEntity payFreightEntity = (PayFreightEntity) order.obj;
                if (bankEntity == null) {
                    FreightAmountBlancePay freightAmountBlancePay = new FreightAmountBlancePay(context, order, payFreightEntity, cargoId);
                    freightAmountBlancePay.setNeedSmsCode(isConvertToDeposit);
                    return freightAmountBlancePay;
                } else
                    return new FreightAmountQuickPay(context, order, bankEntity, payFreightEntity, cargoId);
            case TELEPHONE_CHARGE_CONVERSION: // 话费充值
                // Phone fare always uses balance, and neither the card nor the SMS flag is
                // applied.
                return new TelphoneFareBlancePay(context, order);
            default: break;
        }
        // Reached for any order type not handled above, including recharge-free types added later
        // to OrderType.
        return null;
    }

    /**
     * @param context
     * @param order
     * @param bankEntity 非银行卡直接传null
     * @param callResult
     */
    public static void pay(Context context, PayOrder order, QuickPayBankEntity bankEntity, IResultListener<Object> callResult) {
        // No preset password and no SMS step, so a balance flow will ask for the password in a
        // dialog.
        payWithBalancePwd(context, order, bankEntity, null, callResult, false);
    }

    public static void payWithBalancePwd(Context context, PayOrder order, QuickPayBankEntity bankEntity, String balancePwd, IResultListener<Object> callResult, boolean isConvertToDeposit) {
        PayBase pay = createPay(context, order, bankEntity, isConvertToDeposit);
        // When no flow matches the order type nothing happens and callResult is never invoked.
        if (null != pay) {
            pay.setCallResult(callResult);
            // Only a non-null password is preset; an empty one is still set but pay() treats it as
            // missing.
            if (null != balancePwd) pay.setBalancePwd(balancePwd);
            pay.pay();
        }
    }

    public static void pay(Context context, PayOrder order, QuickPayBankEntity bankEntity, IResultListener<Object> callResult, boolean isConvertByCardConversionPayMethod){
        // Same as the four-argument pay, but lets the caller turn on the SMS code step for balance
        // flows.
        payWithBalancePwd(context, order, bankEntity, null, callResult, isConvertByCardConversionPayMethod);
    }
}
