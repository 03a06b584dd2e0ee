/*
 * Shows the detail screen for one payment record in a single onDetail pass. It adds timeline
 * entries to the inherited tradeLogList from the order status (3 or 4) and from the pay-detail
 * bean's timestamps, shows zero timestamps as blank, and sets the badge when an order exists. It
 * then builds an ordered map of labels to values for keyValueListView. The rows come from the
 * order when the user type is 7 and an order exists; otherwise they come from the transaction
 * amount and the bean. Shipper and fleet users get two more rows at the end, for the payment
 * channel and the paying company.
 */
package com.belvaro.shipper.ui.mywallet.tradelog.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.common.constant.UserType;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PayDetailsBean;
import com.belvaro.shipper.entity.PayDetailsData;
import com.belvaro.shipper.entity.PayDetailsData.Orders;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.mywallet.tradelog.TradeLogDetailActivity;
import com.belvaro.shipper.utils.CommonUtils;

import java.util.LinkedHashMap;

/**
 * 支付交易日志
 */
public class TLPayActivity extends TradeLogDetailActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetail(PayDetailsData payDetailsData) {
        Orders orders = payDetailsData.getOrders();
        PayDetailsBean payDetailsBean = payDetailsData.getPayDetailsBean();

        String orderTime = "";
        long tradeTime = 0;
        if (orders != null) {
            // These are two separate checks, but a single status can match at most one of them.
            // Any status other than 3 or 4 adds no outcome entry.
            if (orders.getOrderStatus() == 3) {
                tradeTime = orders.getDealTime();
                if (tradeTime == 0) {
                    orderTime = "";
                } else {
                    orderTime = TimeUtils.millis2String(tradeTime);
                }
                tradeLogList.add(new TradeLog("支付成功", orderTime));
            }

            if (orders.getOrderStatus() == 4) {
                tradeTime = orders.getLastUpdateTime();
                if (tradeTime == 0) {
                    orderTime = "";
                } else {
                    orderTime = TimeUtils.millis2String(tradeTime);
                }
                tradeLogList.add(new TradeLog("支付失败", orderTime));
            }

        }

        String createTime = "";
        long createTime2 = 0;
        if (payDetailsBean != null) {
            // The confirm entry uses the bean's last update time and is added before the apply
            // entry, which uses its create time.
            createTime2 = payDetailsBean.getLastUpdateTime();
            if (createTime2 == 0) {
                createTime = "";
            } else {
                createTime = TimeUtils.millis2String(createTime2);
            }
            tradeLogList.add(new TradeLog("确认支付", createTime));

            createTime2 = payDetailsBean.getCreateTime();
            if (createTime2 == 0) {
                createTime = "";
            } else {
                createTime = TimeUtils.millis2String(payDetailsBean.getCreateTime());
            }
            tradeLogList.add(new TradeLog("申请支付", createTime));
        }


        // The badge changes only when an order exists; otherwise stateImage keeps its earlier
        // image.
        if (orders != null) {
            setPayMentStatusImage(orders.getOrderStatus());
        }

        // This local cast shadows the inherited app field. Later lines use both app and this.app,
        // which refer to the same object.
        FkhApplication app = (FkhApplication) this.app;
        String priceText = "";
        String applyUserName = "";
        String createTimeText = "";
        LinkedHashMap<String, String> keyValueList = new LinkedHashMap<String, String>();
        String cardNo = "";
        // Both conditions are needed. User type 7 without an order falls to the else branch and
        // uses the transaction amount and the bean.
        if (app.getUserType() == 7 && orders != null) {
            priceText = NumberUtils.getMoneyWithUnitStrig(orders.getOrderAmount());
            createTimeText = DateTimeUtils.formatDateTime(orders.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            applyUserName = payDetailsData.getPayUserName();
            // The account joins the accept-method description and the bank card when each is
            // non-empty. For example, "X" and "1234" give "X1234".
            if (!TextUtils.isEmpty(orders.getAcceptMethodDesc())) {
                cardNo = orders.getAcceptMethodDesc();
            }

            if (!TextUtils.isEmpty(payDetailsData.getBankCard())) {
                cardNo += payDetailsData.getBankCard();
            }
        } else {
            priceText = CommonUtils.prashMoneyWithYuan(payDetailsData.getTransactionAmount());
            if (payDetailsBean != null) {
                // A missing bean or a zero last-update time leaves the time row blank.
                long createTime3 = payDetailsBean.getLastUpdateTime();
                if (createTime3 == 0) {
                    createTimeText = "";
                } else {
                    createTimeText = TimeUtils.millis2String(createTime3);
                }
                applyUserName = payDetailsBean.getApplyUserName();
            } else {
                applyUserName = "";
                createTimeText = "";
            }

            // Outside the first branch, the account is the order's accept-method description
            // alone, or "" when there is no order.
            if (orders != null)
                cardNo = orders.getAcceptMethodDesc();
            else
                cardNo = "";
        }


        keyValueList.put("交易金额:", priceText);
        keyValueList.put("交易时间:", createTimeText);
        keyValueList.put("申请支付:", applyUserName);
        keyValueList.put("收款方:", payDetailsData.getAcceptUserName());
        // The review row is skipped for user type 7 and whenever the bean is missing. It sits
        // between the payee row and the account row.
        if (app.getUserType() != 7) {
            if (payDetailsBean != null) {
                keyValueList.put("审核支付:", payDetailsBean.getReviewUserName());
            }
        }
        keyValueList.put("收款账户:", cardNo);
        // The channel and company rows come after the account row.
        if (UserType.isShipper(this.app.getUserType()) || UserType.isFleet(this.app.getUserType())) {
            keyValueList.put("支付渠道:", payDetailsData.getPaymentChannelDesc());//支付渠道
            keyValueList.put("支付主体:", payDetailsData.getPayCompanyName());//支付主体
        }

        keyValueListView.setKeyValues(keyValueList, new TKeyValueListViewListener());
    }

    /**
     * This takes the int status because the caller has already guarded against a null order.
     * Unknown values show the failure image.
     */
    public void setPayMentStatusImage(int orderStatus) {

        switch (orderStatus) {
            case 2:
                stateImage.setImageResource(R.drawable.pay_handleing);//支付处理中
                break;
            case 3:
                stateImage.setImageResource(R.drawable.pay_ok);//支付成功
                break;
            case 4:
                stateImage.setImageResource(R.drawable.pay_fail);//支付失败
                break;
            case 1:
                stateImage.setImageResource(R.drawable.pay_wait);//支付待处理
                break;
            default:
                stateImage.setImageResource(R.drawable.pay_fail);
                break;
        }


    }

}
