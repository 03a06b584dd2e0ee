/*
 * Builds a withdrawal detail screen from PayDetailsData. Outcome entries and the status image come
 * from the order record. The confirm and apply entries and the main rows come from that order
 * record for user types 7 and 9, and otherwise from the PayDetailsBean. Bank rows are always
 * added, and channel and paying company rows are added for shipper or fleet accounts. All rows go
 * to the key-value list view in insertion order, and each row view passes through setKeyValueView.
 */
package com.belvaro.shipper.ui.mywallet.tradelog.impl;

import android.os.Bundle;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.common.constant.UserType;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.keyvalueview.KeyValueListView;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PayDetailsBean;
import com.belvaro.shipper.entity.PayDetailsData;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.mywallet.tradelog.TradeLogDetailActivity;
import com.belvaro.shipper.utils.CommonUtils;

import java.util.LinkedHashMap;

// 提现
public class TLWithdrawActivity extends TradeLogDetailActivity
{
    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override public void onDetail(PayDetailsData ret)
    {
        PayDetailsBean payDetailsBean = ret.getPayDetailsBean();
        PayDetailsData.Orders orderDetail = ret.getOrders();
        if (orderDetail != null)
        {
            // Status 3 adds a success entry stamped with the deal time, and status 4 adds a
            // failure entry stamped with the last update time; zero times become "".
            if (orderDetail.getOrderStatus() == 3)
            {
                tradeLogList.add(new TradeLog("提现成功",
                        orderDetail.getDealTime() == 0 ? "" : TimeUtils.millis2String(orderDetail.getDealTime())));
            }

            if (orderDetail.getOrderStatus() == 4)
            {
                tradeLogList.add(new TradeLog("提现失败",
                        orderDetail.getLastUpdateTime() == 0 ? "" : TimeUtils.millis2String(orderDetail.getLastUpdateTime())));
            }

            // Reached only with an order record, so without one the status image is left as it
            // was.
            showWithdrawStatusImage(orderDetail.getOrderStatus());
        }

        // Local cast of the inherited app field, used only for the user type test below.
        FkhApplication app = (FkhApplication) this.app;
        LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
        // User type 7 or 9 with an order record takes its data from the order. Any other case
        // falls to the PayDetailsBean, and if that is null too, only the bank rows are filled.
        if ((app.getUserType() == 7 || app.getUserType() == 9) && orderDetail != null)
        {
            // These entries are added after any outcome entry, giving the order outcome, then
            // confirm, then apply.
            tradeLogList.add(new TradeLog("确认提现",
                    orderDetail.getLastUpdateTime() == 0 ? "" : TimeUtils.millis2String(orderDetail.getLastUpdateTime())));
            tradeLogList.add(new TradeLog("申请提现",
                    orderDetail.getCreateTime() == 0 ? "" : TimeUtils.millis2String(orderDetail.getCreateTime())));
            // This branch formats the order amount with NumberUtils and the creation time with an
            // explicit pattern, while the other branch uses the transaction amount and the last
            // update time.
            values.put("交易金额:", NumberUtils.getMoneyWithUnitStrig(orderDetail.getOrderAmount()));
            values.put("交易时间:", DateTimeUtils.formatDateTime(orderDetail.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            values.put("申请支付", ret.getPayUserName());
        }
        else if (payDetailsBean != null)
        {
            tradeLogList.add(new TradeLog("确认提现",
                    payDetailsBean.getLastUpdateTime() == 0 ? "" : TimeUtils.millis2String(payDetailsBean.getLastUpdateTime())));
            tradeLogList.add(new TradeLog("申请提现",
                    payDetailsBean.getCreateTime() == 0 ? "" : TimeUtils.millis2String(payDetailsBean.getCreateTime())));
            values.put("交易金额:", CommonUtils.prashMoneyWithYuan(ret.getTransactionAmount()));
            values.put("交易时间:",
                    payDetailsBean.getLastUpdateTime() == 0 ? "" : TimeUtils.millis2String(payDetailsBean.getLastUpdateTime()));
            values.put("申请支付:", payDetailsBean.getApplyUserName());
            values.put("审核支付:", payDetailsBean.getReviewUserName());
        }
        // These bank rows are put whichever branch ran, even when both data sources are null.
        values.put("提现银行:", ret.getBankName());
        values.put("银行卡号:", ret.getBankCard());
        if(UserType.isShipper(this.app.getUserType())||UserType.isFleet(this.app.getUserType()))
        {
            values.put("支付渠道:",ret.getPaymentChannelDesc());
            values.put("支付主体:",ret.getPayCompanyName());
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

    /**
     * Maps withdrawal order status to the image: 1 shows waiting to be handled, 2 and any other
     * code show waiting for withdrawal, 3 shows success and 4 shows failure. The Integer argument
     * is unboxed for the switch.
     */
    private void showWithdrawStatusImage(Integer orderStatus)
    {
        switch (orderStatus)
        {
            case 2:
            {
                stateImage.setImageResource(R.drawable.wait_tixian);
                break;
            }
            case 3:
            {
                stateImage.setImageResource(R.drawable.tixian_ok);
                break;
            }
            case 1:
            {
                stateImage.setImageResource(R.drawable.wait_handle);
                break;
            }
            case 4:
            {
                stateImage.setImageResource(R.drawable.tixian_fail);
                break;
            }
            default:
            {
                stateImage.setImageResource(R.drawable.wait_tixian);
                break;
            }
        }
    }
}
