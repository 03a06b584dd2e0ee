/*
 * Shows an outbound project transfer record. It follows the same rules as the inbound screen, with
 * outbound labels and drawables, but all the work happens in onCreate right after super.onCreate.
 * It reads the inherited payDetailsData field, which must be non-null at that point, along with
 * the inherited tradeLogList, stateImage and keyValueListView. When the bean is missing, it shows
 * only a toast and adds no rows.
 */
package com.belvaro.shipper.ui.mywallet.tradelog.impl;

import android.os.Bundle;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.common.constant.UserType;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PayDetailsBean;
import com.belvaro.shipper.entity.PayDetailsData.Orders;
import com.belvaro.shipper.ui.mywallet.tradelog.TradeLogDetailActivity;
import com.belvaro.shipper.utils.CommonUtils;

import java.util.LinkedHashMap;

/**
 * 项目内支付转出
 */
public class TLProjectOutActivity extends TradeLogDetailActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything below reads inherited state, so it runs only after super.onCreate has done
        // its setup.
        super.onCreate(savedInstanceState);

        PayDetailsBean payDetailsBean = payDetailsData.getPayDetailsBean();
        Orders orders = payDetailsData.getOrders();
        String orderTime = "";
        long tradeTime = 0;
        if (payDetailsBean != null) {
            // Status 1 adds the success entry, timed by the order's deal time, or blank when there
            // is no order or the time is zero.
            if (payDetailsBean.getStatus() == 1) {
                if (orders != null) {
                    tradeTime = orders.getDealTime();
                    if (tradeTime == 0) {
                        orderTime = "";
                    } else {
                        orderTime = TimeUtils.millis2String(tradeTime);
                    }
                    tradeLogList.add(new TradeLog("确认转出，转出成功", orderTime));
                } else {
                    tradeLogList.add(new TradeLog("确认转出，转出成功", ""));
                }
            }
            // Status 2 adds the failure entry, timed by the order's last update time. Other
            // statuses add no outcome entry.
            if (payDetailsBean.getStatus() == 2) {
                if (orders != null) {
                    tradeTime = orders.getLastUpdateTime();
                    if (tradeTime == 0) {
                        orderTime = "";
                    } else {
                        orderTime = TimeUtils.millis2String(tradeTime);
                    }
                    tradeLogList.add(new TradeLog("转出失败", orderTime));
                } else {
                    tradeLogList.add(new TradeLog("转出失败", ""));
                }

            }

            // The apply entry is always added last, from the bean's create time.
            tradeTime = payDetailsBean.getCreateTime();
            if (tradeTime == 0) {
                orderTime = "";
            } else {
                orderTime = TimeUtils.millis2String(payDetailsBean.getCreateTime());
            }
            tradeLogList.add(new TradeLog("申请转出", orderTime));

            LinkedHashMap<String, String> keyValueList = new LinkedHashMap<String, String>();
            String transactionAmount = CommonUtils.prashMoneyWithYuan(payDetailsData.getTransactionAmount());//交易金额
            keyValueList.put("交易金额:", transactionAmount);
            // The transfer-time row shows the bean's create time again, blank when it is zero.
            keyValueList.put("转出时间:", payDetailsBean.getCreateTime() == 0 ? "" : TimeUtils.millis2String(payDetailsBean.getCreateTime()));
            keyValueList.put("申请转出:", payDetailsBean.getApplyUserName());
            keyValueList.put("审核转出:", payDetailsBean.getReviewUserName());
            keyValueList.put("项目名称:", payDetailsBean.getProjectName());
            keyValueList.put("备注信息:", payDetailsBean.getRemark());

            // Only shipper users get the channel and company rows; no fleet check is made here.
            if (UserType.isShipper(app.getUserType())) {
                keyValueList.put("支付渠道:", payDetailsData.getPaymentChannelDesc());//支付渠道
                keyValueList.put("支付主体:", payDetailsData.getPayCompanyName());//支付主体
            }
            // The badge is chosen from the bean status, not from the order status.
            showRoilImage(payDetailsBean.getStatus());

            keyValueListView.setKeyValues(keyValueList, new TKeyValueListViewListener());
        } else {
            ToastUtil.showMessage("数据异常");
        }
    }

    /**
     * Status 1 shows the outbound success image and status 2 the outbound failure image. Any other
     * value shows the outbound waiting image.
     */
    public void showRoilImage(int status) {

        switch (status) {
            case 1:
                stateImage.setImageResource(R.drawable.huitiao_zhuanchu_ok);
                break;
            case 2:
                stateImage.setImageResource(R.drawable.huitiao_zhuanchu_fail);
                break;
            default:
                stateImage.setImageResource(R.drawable.huitiao_wait_zhuanchu);
                break;
        }
    }
}
