/*
 * Shows a receipt detail. After the base onDetail runs it hides the log and status sections. When
 * an order record exists, it lists the amount with a yuan suffix, the arrival time and the payer,
 * plus channel and paying company rows for fleet accounts.
 */
package com.belvaro.shipper.ui.mywallet.tradelog.impl;

import android.view.View;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.common.constant.UserType;
import com.belvaro.common.views.keyvalueview.KeyValueListView;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.entity.PayDetailsData;
import com.belvaro.shipper.ui.mywallet.tradelog.TradeLogDetailActivity;
import com.belvaro.shipper.utils.Utils;

import java.util.LinkedHashMap;

// 收款
public class TLRecieveActivity extends TradeLogDetailActivity
{
    @Override public void onDetail(PayDetailsData ret)
    {
        super.onDetail(ret);
        // Hidden after super.onDetail so this screen shows only the key-value rows.
        logLay.setVisibility(View.GONE);
        statusLay.setVisibility(View.GONE);
        PayDetailsData.Orders orderDetail = ret.getOrders();
        if (orderDetail != null)
        {
            LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
            values.put("交易金额:", Utils.formatTosepara(ret.getTransactionAmount()) + "元");
            // A deal time of exactly 0 is treated as unset and shown as an empty string.
            values.put("到账时间:", orderDetail.getDealTime() == 0 ? "" : TimeUtils.millis2String(orderDetail.getDealTime()));
            values.put("付款方:", ret.getPayUserName());
            if (UserType.isFleet(app.getUserType()))
            {
                values.put("支付渠道:",ret.getPaymentChannelDesc());
                values.put("支付主体:",ret.getPayCompanyName());
            }
            // As the list builds each row, its view is passed to setKeyValueView.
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
}
