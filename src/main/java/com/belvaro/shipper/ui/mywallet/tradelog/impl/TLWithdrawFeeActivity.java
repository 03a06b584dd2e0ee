/*
 * Shows a withdrawal fee detail. After the base onDetail runs it hides the log and status sections
 * and fills only key-value rows. The order number leads when an order record exists, followed by
 * the amount and the fixed transaction type. The status, times and names come from the order
 * record and the pay user for user type 7, and for any other user type from the PayDetailsBean,
 * the operating user and the reviewer.
 */
package com.belvaro.shipper.ui.mywallet.tradelog.impl;

import android.view.View;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.keyvalueview.KeyValueListView;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.constant.OrderStatus;
import com.belvaro.shipper.entity.PayDetailsBean;
import com.belvaro.shipper.entity.PayDetailsData;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.mywallet.tradelog.TradeLogDetailActivity;

import java.util.LinkedHashMap;

// 提现手续费
public class TLWithdrawFeeActivity extends TradeLogDetailActivity
{
    @Override public void onDetail(PayDetailsData ret)
    {
        super.onDetail(ret);
        logLay.setVisibility(View.GONE);
        statusLay.setVisibility(View.GONE);

        PayDetailsData.Orders        orderDetail    = ret.getOrders();
        PayDetailsBean            payDetailsBean = ret.getPayDetailsBean();
        LinkedHashMap<String, String> values         = new LinkedHashMap<String, String>();
        // Put first so the order number is the top row when present.
        if (orderDetail != null)
        {
            values.put("订单号码:", orderDetail.getOrderNo());
        }

        if (((FkhApplication) app).getUserType() == 7)
        {
            values.put("提现金额:", NumberUtils.getMoneyWithUnitStrig(ret.getTransactionAmount()));
            values.put("交易类型:", "提现手续费");
            if (orderDetail != null)
            {
                // OrderStatus turns the numeric order status into a display name.
                values.put("交易状态:", OrderStatus.getNamebyStatusCode(orderDetail.getOrderStatus()));
                values.put("申请时间:", DateTimeUtils.formatDateTime(orderDetail.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            }
            values.put("提现申请人:", ret.getPayUserName());
        }
        else
        {
            // Same amount and type rows as the branch above; only the sources of times and names
            // differ.
            values.put("提现金额:", NumberUtils.getMoneyWithUnitStrig(ret.getTransactionAmount()));
            values.put("交易类型:", "提现手续费");
            if (orderDetail != null)
            {
                values.put("交易状态:", OrderStatus.getNamebyStatusCode(orderDetail.getOrderStatus()));
            }
            if (payDetailsBean != null)
            {
                // A create time of 0 counts as unset and is shown as "".
                values.put("申请时间:", payDetailsBean.getCreateTime() == 0 ? "" : TimeUtils.millis2String(payDetailsBean.getCreateTime()));
            }
            values.put("提现申请人:", ret.getOperateUserName());
            // The review time and reviewer rows need the PayDetailsBean; without it the list ends
            // at the applicant row.
            if (payDetailsBean != null)
            {
                values.put("复核时间:", payDetailsBean.getLastUpdateTime() == 0 ? "" : TimeUtils.millis2String(payDetailsBean.getLastUpdateTime()));
                values.put("复核人:", payDetailsBean.getReviewUserName());
            }
        }
        keyValueListView.setKeyValues(values,  new KeyValueListView.KeyValueListViewListener()
        {
            @Override
            public void onKeyValueView(String key, String value, KeyValueView keyValueView)
            {
                setKeyValueView(keyValueView);
            }
        });
    }
}
