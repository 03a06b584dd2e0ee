/*
 * Fills a recharge trade detail screen from a PayDetailsData result. onDetail reads the order
 * record, appends timeline entries to the inherited trade log list, picks the status image and
 * passes an ordered set of label/value rows to the inherited key-value list view. Timestamps go
 * through formatTimeOrEmpty, so unset times show as blank text. Order status codes drive the image
 * that onDetail sets, while the payment status codes back the separate showRechargeImage mapping.
 */
package com.belvaro.shipper.ui.mywallet.tradelog.impl;

import android.os.Bundle;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.common.constant.UserType;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PayDetailsData;
import com.belvaro.shipper.ui.mywallet.tradelog.TradeLogDetailActivity;
import com.belvaro.shipper.utils.CommonUtils;

import java.util.LinkedHashMap;

// 充值
public class TLRechargeActivity extends TradeLogDetailActivity
{
    /**
     * Payment status codes, read only by showRechargeImage; they differ from the order status
     * codes below, where 2 means confirmed rather than paid.
     */
    public static final int STATUS_UN_PAY     = 0; // 未支付
    public static final int STATUS_DO_PAY     = 1; // 支付中
    public static final int STATUS_PAY_SUCCEED = 2; // 支付成功
    public static final int STATUS_PAY_FAILURE = 3; // 支付失败

    /**
     * Returns "" for any time of zero or below, so an unset timestamp of 0 yields a blank field
     * instead of a formatted epoch date; positive millis go through TimeUtils.millis2String.
     */
    private String formatTimeOrEmpty(long time)
    {
        String s = "";
        if (time > 0)
        {
            s = TimeUtils.millis2String(time);
        }
        return s;
    }
    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override public void onDetail(PayDetailsData ret)
    {
        PayDetailsData.Orders orderDetail = ret.getOrders();

        // With no order record nothing is added: the log, the image and the rows all stay as they
        // were.
        if (orderDetail != null)
        {
            // At most one of these two outcome entries is added, and it goes in before the
            // creation entry; a pending order (status 0 to 2) gets only the creation entry.
            if (orderDetail.getOrderStatus() == STATUS_ORDER_SUCCESS)
            {
                tradeLogList.add(new TradeLog("充值成功", formatTimeOrEmpty(orderDetail.getDealTime())));
            }
            if (orderDetail.getOrderStatus() == STATUS_ORDER_FAILURE)
            {
                tradeLogList.add(new TradeLog("充值失败", formatTimeOrEmpty(orderDetail.getLastUpdateTime())));
            }
            tradeLogList.add(new TradeLog("创建充值订单", formatTimeOrEmpty(orderDetail.getPaymentTime())));

            showRechargeOrderImage(orderDetail.getOrderStatus());

            // LinkedHashMap keeps insertion order, so the rows are handed over in the order they
            // are put below.
            LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
            values.put("交易金额:", CommonUtils.prashMoneyWithYuan(ret.getTransactionAmount()));
            values.put("交易时间:", formatTimeOrEmpty(orderDetail.getPaymentTime()));
            values.put("充值来源:", orderDetail.getPaymentMethodDesc());
            // Channel and paying company rows are added only for shipper accounts.
            if (UserType.isShipper(app.getUserType()))
            {
                values.put("支付渠道:", ret.getPaymentChannelDesc());
                values.put("支付主体:", ret.getPayCompanyName());
            }
            keyValueListView.setKeyValues(values, new TKeyValueListViewListener());
        }
    }

    /**
     * Maps payment status to the image: 0 and 1 show waiting, 2 success, and 3 or any unknown code
     * shows failure.
     */
    public void showRechargeImage(int status)
    {
        switch (status)
        {
        case STATUS_UN_PAY:
        case STATUS_DO_PAY:
        {
            stateImage.setImageResource(R.drawable.chongzhi_wait);
            break;
        }
        case STATUS_PAY_SUCCEED:
        {
            stateImage.setImageResource(R.drawable.chongzhi_ok);
            break;
        }
        case STATUS_PAY_FAILURE:
        {
            stateImage.setImageResource(R.drawable.chongzhi_fail);
            break;
        }
        default:
        {
            stateImage.setImageResource(R.drawable.chongzhi_fail);
            break;
        }
        }
    }

    private static final int STATUS_ORDER_RECHARGE      = 0;
    private static final int STATUS_ORDER_CONFIRM       = 1;
    private static final int STATUS_ORDER_CONFIRMED     = 2;
    private static final int STATUS_ORDER_SUCCESS       = 3; // 成功
    private static final int STATUS_ORDER_FAILURE       = 4; // 失败

    /**
     * Maps order status to the image: 0, 1 and 2 show waiting, 3 success, and 4 or any unknown
     * code such as 5 shows failure.
     */
    public void showRechargeOrderImage(int status)
    {
        switch (status)
        {
        case STATUS_ORDER_RECHARGE:
        case STATUS_ORDER_CONFIRM:
        case STATUS_ORDER_CONFIRMED:
        {
            stateImage.setImageResource(R.drawable.chongzhi_wait);
            break;
        }
        case STATUS_ORDER_SUCCESS:
        {
            stateImage.setImageResource(R.drawable.chongzhi_ok);
            break;
        }
        case STATUS_ORDER_FAILURE:
        {
            stateImage.setImageResource(R.drawable.chongzhi_fail);
            break;
        }
        default:
        {
            stateImage.setImageResource(R.drawable.chongzhi_fail);
            break;
        }
        }
    }
}
