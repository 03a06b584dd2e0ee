/*
 * Validates the weights and prices a shipper enters on a BusinessCertificate and computes the
 * freight total for it. checkShipperRecv and checkShipperSend test the quantity fields first and
 * then fall through to checkShipperFillPrice, each returning an empty string when everything
 * passes or the first error message found. computCountFree and computDunFree read the certificate,
 * run a pricing rule and write the result back as its total price; computDunFree also rewrites net
 * weights and the allowance mode on the certificate before pricing. The computeDunWay overload
 * taking a rule list picks a range rule, and the second overload applies the chosen billing mode.
 */
package com.belvaro.shipper.utils;

import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.AdderBean;
import com.belvaro.shipper.entity.BusinessCertificate;

import java.util.List;

/**
 * Function:计费助手<br>
 *
 */
public class FreeHelper {

    public static final float MAX_FREE_VALUE = 1E06F;
    public static final float MIN_FREE_VALUE = 0.0001F;

    // 货主填写价格
    public static String checkShipperFillPrice(BusinessCertificate businessCertificate){
        // Returns an empty string when all required prices are present, otherwise the first
        // message; a price at or below 0.0001 counts as not entered, so 0.0001 itself is rejected.
        String errorText = "";
        // Unit 1 always requires the sale price; the transport unit price is required only when
        // isCheckUnitPrice is set.
        if (businessCertificate.getUnit() == 1){
            if (businessCertificate.getValuePrice() <= 0.0001f){
                errorText = "请输入货物销售单价";
                return errorText;
            }

            if (businessCertificate.isCheckUnitPrice() && businessCertificate.getUnitPrice() <= 0.0001f){
                errorText = "请输入运输单价";
                return errorText;
            }
        }else{
            // For other units, material type 1 skips the sale price check, while the unit price
            // check is the same as for unit 1.
            if (businessCertificate.getMaterialType() != 1){
                if (businessCertificate.getValuePrice() <= 0.0001f){
                    errorText = "请输入货物销售单价";
                    return errorText;
                }
            }
            if (businessCertificate.isCheckUnitPrice() && businessCertificate.getUnitPrice() <= 0.0001f){
                errorText = "请输入运输单价";
                return errorText;
            }
        }
        return errorText;
    }





    // 货主计费 货主收货验收
    public static String checkShipperRecv(BusinessCertificate businessCertificate){
        // Returns as soon as one check fails; when every quantity passes, the result of
        // checkShipperFillPrice is returned, so price errors surface only after the quantities are
        // valid.
        String errorText = "";

        if (businessCertificate.getUnit() == 1){
            // Unit 1 outside a coal project needs gross and tare and checks them against each
            // other; a coal project needs only the net weight.
            if (!businessCertificate.isCoalProject()){
                if (businessCertificate.getReceiveGrossWeight() <= 0.0001){
                    errorText = "请输入收货毛重";
                    return errorText;
                }

                if (businessCertificate.getReceiveTareWeight() <= 0.0001){
                    errorText = "请输入收货皮重";
                    return errorText;
                }

                // A tare equal to the gross is rejected too. Example: gross 30 and tare 0.005 pass
                // both presence checks and this order check, then fail the next test because the
                // tare is at most 0.01.
                if (businessCertificate.getReceiveTareWeight() >= businessCertificate.getReceiveGrossWeight()){
                    errorText = "收货毛重必须大于收货皮重";
                    return errorText;
                }else if (businessCertificate.getReceiveGrossWeight()>0 && businessCertificate.getReceiveTareWeight() <= 0.01){
                    errorText = "收货皮重不合理";
                    return errorText;
                }
            }else{
                if (businessCertificate.getReceiveNetWeight() <= 0.0001){
                    errorText = "请输入收货净重";
                    return errorText;
                }
            }
        }else{
            // For other units the check reads getReceiveNetWeight, with a message asking for a
            // count above zero; 0.0001 or less fails.
            if (businessCertificate.getReceiveNetWeight() <= 0.0001){
                errorText = "收货件数必须大于0";
                return errorText;
            }
        }

        return checkShipperFillPrice(businessCertificate);
    }

    /**
     * Runs the same checks as checkShipperRecv on the send-side getters, with the price check
     * last.
     */
    public static String checkShipperSend(BusinessCertificate businessCertificate){
        String errorText = "";
        if (businessCertificate.getUnit() == 1){
            if (!businessCertificate.isCoalProject()){
                if (businessCertificate.getGrossWeightBySend() <= 0.0001){
                    errorText = "请输入发货毛重";
                    return errorText;
                }

                if (businessCertificate.getTareWeightBySend() <= 0.0001){
                    errorText = "请输入发货皮重";
                    return errorText;
                }

                if (businessCertificate.getTareWeightBySend() >= businessCertificate.getGrossWeightBySend()){
                    errorText = "发货毛重必须大于发货皮重";
                    return errorText;
                }else if (businessCertificate.getGrossWeightBySend()>0 && businessCertificate.getTareWeightBySend() <= 0.01){
                    errorText = "发货皮重不合理";
                    return errorText;
                }
            }else{
                if (businessCertificate.getNetWeightBySend() <= 0.0001){
                    errorText = "请输入发货净重";
                    return errorText;
                }
            }
        }else{
            if (businessCertificate.getNetWeightBySend() <= 0.0001){
                // The missing-quantity message names the unit through
                // UnitConstant.getUnitStringWithSuffix.
                errorText = "请输入发货" + UnitConstant.getUnitStringWithSuffix(businessCertificate.getUnit());
                return errorText;
            }
        }

        return checkShipperFillPrice(businessCertificate);
    }


    /**
     * The allowance is parsed with Double.parseDouble; a null or non-numeric string falls back
     * to 0, as in computDunFree. The result is also stored on the certificate
     * as its total price.
     */
    public static double computCountFree(BusinessCertificate businessCertificate){
        // Unlike computDunFree, the parsed allowance is passed on without being divided by 1000.
        double allowAmount = 0;
        try {
            allowAmount = Double.parseDouble(businessCertificate.getAllowDifferenceAmount());
        } catch (Exception e) {
            // 解析失败时按0处理
        }
        // Send and receive net weights are used as stored on the certificate; nothing here
        // recomputes them from gross and tare.
        double waibill = computeCountWay(businessCertificate.getAllowDifference(),
                businessCertificate.getReceiveNetWeight(),
                businessCertificate.getSendNetWeight(),
                businessCertificate.getValuePrice(),
                businessCertificate.getUnitPrice(),
                allowAmount);

        businessCertificate.setTotalPrice(waibill);
        return waibill;
    }

    // 计量规则
    public static double computeCountWay(int allowDifference, double receiveNetWeight, double sendNetWeight,
                                          double valuePrice, double unitPrice, double allowDifferenceAmount){
        // Bills the smaller of the two quantities at unitPrice; only mode 3 adds a deduction for a
        // shortage beyond the allowance. No lower bound is applied, so a large shortage in mode 3
        // can make the result negative.
        double waiBill = 0;
        if (allowDifference == 3){
            if(receiveNetWeight >= sendNetWeight){
                waiBill = sendNetWeight * unitPrice;
            }else{
                double cha = sendNetWeight - receiveNetWeight;
                if(cha <= allowDifferenceAmount){
                    waiBill = receiveNetWeight * unitPrice;
                }else{
                    // Only the part of the shortage above the allowance is charged, at valuePrice.
                    // Example: send 10, receive 8, allowance 1, unitPrice 50, valuePrice 200 gives
                    // 8*50 - (2-1)*200 = 200.
                    double deductMoney = (cha - allowDifferenceAmount) * valuePrice;
                    waiBill = receiveNetWeight * unitPrice - deductMoney;
                }
            }
        }else{
            if(receiveNetWeight >= sendNetWeight){
                waiBill = sendNetWeight * unitPrice;
            }else{
                waiBill = receiveNetWeight * unitPrice;
            }
        }
        return waiBill ;
    }


    // 吨计费 并【计算合计费用】
    public static double computDunFree(BusinessCertificate businessCertificate){
        double waibill = 0;

        // Outside coal projects the stored net weights are overwritten with gross minus tare
        // before pricing, so a net weight entered directly is replaced.
        if (!businessCertificate.isCoalProject()){
            businessCertificate.setSendNetWeight(businessCertificate.getSendGrossWeight() - businessCertificate.getSendTareWeight() );
            businessCertificate.setReceiveNetWeight(businessCertificate.getReceiveGrossWeight() - businessCertificate.getReceiveTareWeight() );
        }

        // An allowance mode of 0 is replaced by 2 and written back to the certificate, so callers
        // afterwards see the mode actually used.
        if (businessCertificate.getAllowDifference() == 0){
            businessCertificate.setAllowDifference(2);
        }

        double currentWaibill = 0;

        // A null or unparsable allowance amount becomes 0; the parsed amount is divided by 1000
        // before being passed as ton_ti, while getAllowDifferenceVal is truncated to int and
        // passed as ti.
        double s_poundVaule = 0;
        try {
            s_poundVaule = Double.parseDouble(businessCertificate.getAllowDifferenceAmount());
        } catch (Exception e) {
            // 解析失败时按0处理
        }
        // getIsDeductPound fills the int poundVaule flag and getUpAdderBeans supplies the range
        // rules.
        currentWaibill = computeDunWay(businessCertificate.getAllowDifference(),
                businessCertificate.getOperatorType(),
                businessCertificate.getReceiveNetWeight(),
                businessCertificate.getSendNetWeight(),
                businessCertificate.getValuePrice(),
                businessCertificate.getUnitPrice(),
                (int) businessCertificate.getAllowDifferenceVal(),
                s_poundVaule / 1000.0f,
                businessCertificate.getUpType(),
                businessCertificate.getIsDeductPound(),
                businessCertificate.getUpAdderBeans());
        waibill = currentWaibill;

        businessCertificate.setTotalPrice(waibill);
        return waibill;
    }


    /**
     * 盘点开打计量
     * @param computation_method 计算方式
     * @param operator_type 业务类型 1物联网调度单  2集约调度单
     * @param weightP 收货数量
     * @param weightS 发货数量
     * @param receive_price 对货主收货吨价
     * @param pay_price 对接单方付款吨价
     * @param ti 允许误差 (原始数字)
     * @param ton_ti 允许误差吨数 ex:1.1吨需要除以1000
     * @param upType 货主类型(为整形数据常量, 接口中以数字存储类型信息)
     * @param poundVaule 是否扣除磅差费
     *                  1 = 扣除磅差费
     *                  0 = 不扣除磅差费
     * @param adderBeans 点背规则(适用于范围点背 )
     */
    public static double computeDunWay(int computation_method, int operator_type, double weightP, double weightS,
                                        double receive_price, double pay_price, int ti, double ton_ti,
                                        int upType, int poundVaule, List<AdderBean> adderBeans)
    {
        // Holds the matched rule's pound value; it stays 0 when no rule matches.
        Double s_poundVaule = 0d;

        // The difference is divided by the larger of the two quantities through NumberUtils.div,
        // called with 100 as its third argument.
        double cha = Math.abs(NumberUtils.subDouble(weightP, weightS));
        double chaRate = NumberUtils.div(cha, weightP > weightS ? weightP : weightS, 100);
        // 判断值: 方式4按差值, 其余按差值比例, 均乘以1000
        double judgeValue;
        // Mode 4 matches rules against the absolute difference, all other modes against the ratio,
        // both times 1000. Example: send 30 and receive 29.5 give 500 for mode 4 and about 16.7
        // for the others.
        if (computation_method == 4) {
            judgeValue = cha * 1000.0;
        } else {
            judgeValue = chaRate * 1000.0;
        }

        if (adderBeans != null && !adderBeans.isEmpty()){
            for (AdderBean adderBean : adderBeans) {
                // 上界为-1表示无上限
                if (adderBean.getUpperLimit() == -1){
                    // The replacement is written into the AdderBean itself, so the caller's list
                    // keeps Long.MAX_VALUE afterwards.
                    adderBean.setUpperLimit(Long.MAX_VALUE);
                }

                // 判断值落在 (下界, 上界] 区间内时使用该规则
                if (adderBean.getLowerLimit() < judgeValue
                        && judgeValue <= adderBean.getUpperLimit()) {
                    // Rules are tried in list order and the first match wins, so overlapping
                    // ranges resolve to the earlier rule; a value equal to a rule's lower limit
                    // does not match that rule.
                    int computationBase = adderBean.getComputationBase();
                    s_poundVaule = adderBean.getPoundVaule();
                    double fine = adderBean.getFine();
                    return computeDunWay(computation_method, operator_type, weightP, weightS,
                            receive_price, pay_price, ti, ton_ti, upType, poundVaule,
                            s_poundVaule, fine, computationBase);
                }
            }
        }

        // With no rules, or none matching, pound value, fine and base are all 0, so in modes 4 and
        // 5 a shortage is billed on the received quantity with no deduction.
        return computeDunWay(computation_method, operator_type, weightP, weightS,
                receive_price, pay_price, ti, ton_ti, upType, poundVaule,
                s_poundVaule, 0, 0);
    }


    /**
     * Applies one billing mode to the two quantities; any mode other than 1 to 5 returns 0. Per
     * the list overload's parameter docs, weightP is the received and weightS the sent quantity.
     */
    public static double computeDunWay(int computation_method, int operator_type, double weightP, double weightS,
                                               double receive_price, double pay_price, int ti, double ton_ti,
                                               int upType, int poundVaule,
                                               double s_poundVaule, double fine, int computation_base)
    {
        double currnetWaibill = 0;
        // ti is read in thousandths, so ti 20 gives a tolerance ratio of 0.02.
        double ti_fu = ti / 1000.f ;


        if (computation_method == 1) // 按系统自动计算
        {
            if (weightP >= weightS)
            {
                currnetWaibill = weightS * pay_price ;
            }
            else
            {
                double cha = (weightS - weightP) / weightS ;
                if (cha > ti_fu)
                {
                    // Only the shortage beyond the tolerated share of the sent quantity is
                    // charged, at receive_price. Example: sent 30, received 29, ti 20: ratio 0.033
                    // exceeds 0.02, so 30*0.98 - 29 = 0.4 is deducted at receive_price from
                    // 29*pay_price.
                    double deductMoney = (weightS * (1 - ti_fu) - weightP) * receive_price;
                    currnetWaibill = weightP * pay_price - deductMoney;
                }
                else
                {
                    currnetWaibill = weightP * pay_price;
                }
            }
        }
        else if (computation_method == 3) // 差吨点背
        {
            if (weightP >= weightS)
            {
                currnetWaibill = weightS * pay_price;
            }
            else
            {
                double cha = weightS - weightP ;
                // Unlike mode 1, the tolerance here is the absolute amount ton_ti, and only the
                // part of the shortage above it is charged.
                if (cha > ton_ti)
                {
                    double deductMoney = (cha - ton_ti) * receive_price;
                    currnetWaibill = weightP * pay_price - deductMoney;
                }
                else
                {
                    currnetWaibill = weightP * pay_price;
                }
            }
        }
        else if (computation_method == 2)  // 按收货
        {
            // Operator type 1 always bills the sent quantity, even when less was received; other
            // types bill the smaller quantity.
            if (operator_type == 1)
            {
                currnetWaibill = weightS * pay_price;
            }
            else
            {
                if (weightP >= weightS)
                {
                    currnetWaibill = weightS * pay_price;
                }
                else
                {
                    currnetWaibill = weightP * pay_price;
                }
            }
        }
        else if (computation_method == 5 || computation_method == 4) // 范围点背
        {
            // Modes 4 and 5 differ only in how the list overload matched a range rule; the billing
            // below is the same for both.
            if (weightP >= weightS)
            {
                double cha = Math.abs(weightP - weightS);
                // With no shortage, upType 1 bills the sent and other types the received quantity;
                // a nonzero poundVaule flag then deducts the whole difference at receive_price.
                if (upType == 1)
                {
                    if (poundVaule == 0)
                    {
                        currnetWaibill = weightS * pay_price ;
                    }
                    else
                    {
                        double money1 = weightS * pay_price ;
                        double deductMoney = cha * receive_price ;
                        currnetWaibill = money1 - deductMoney ;
                    }
                }
                else
                {
                    if (poundVaule == 0)
                    {
                        currnetWaibill = weightP * pay_price;
                    }
                    else
                    {
                        double money1 = weightP * pay_price ;
                        double deductMoney = cha * receive_price ;
                        currnetWaibill = money1 - deductMoney;
                    }
                }
            }
            else
            {
                double cha = (weightS - weightP) ;
                // 计费基数: 1按发货数量, 否则按收货数量
                double weightBase = weightS;
                // Base 1 bills the sent quantity; any other value, including 0 when no rule
                // matched, bills the received one.
                if (computation_base == 1)
                {
                    weightBase = weightS;
                }
                else
                {
                    weightBase = weightP;
                }

                // The rule's pound value picks the deduction: -2 charges the difference times fine
                // times 1000, -1 charges the difference at receive_price plus that same fine
                // amount, and any other value deducts an amount that does not depend on the
                // difference. A negative fine counts as 0.
                if (s_poundVaule == -2)
                {
                    double money = weightBase * pay_price ;
                    double deductMoney = cha * (fine > 0 ? fine : 0 ) * 1000 ;
                    currnetWaibill = money - deductMoney;
                }
                else if (s_poundVaule != -1)
                {
                    double money = weightBase * pay_price ;
                    // Here the pound value itself is charged, divided by 1000 at receive_price and
                    // whole at the fine rate. Example: pound value 500, receive_price 200, fine
                    // 0.1 deducts 100 + 50 = 150.
                    double deductMoney = s_poundVaule / 1000.0 * receive_price ;

                    double deductMoney1 = (s_poundVaule) * (fine > 0 ? fine : 0 );
                    currnetWaibill = money - deductMoney - deductMoney1;
                }
                else
                {
                    // Example: sent 30, received 29, base 1, pay_price 50, receive_price 200, fine
                    // 0.1 gives 1500 - 200 - 100 = 1200.
                    double money = weightBase * pay_price ;
                    double deductMoney = cha * receive_price ;
                    double deductMoney1 = cha * (fine > 0 ? fine : 0 ) * 1000 ;
                    currnetWaibill = money - deductMoney - deductMoney1;
                }
            }
        }

        return currnetWaibill;
    }
}
