/*
 * Shows the detail screen for one payment record. onDetail takes the order and the pay-detail bean
 * from the loaded data and sets the status badge from the order. It then appends timeline entries
 * to the inherited tradeLogList, builds a LinkedHashMap of labels to values and hands it to
 * keyValueListView. The map keeps insertion order, so the order of the put calls is the order of
 * the rows. fillKeyValues reads the payer name, bank card, amount and payee from the inherited
 * payDetailsData field rather than from a parameter, so that field must be filled before onDetail
 * runs. Which source supplies the amount, time and payer depends on whether the app user type is 7
 * and whether an order exists.
 */
package com.belvaro.shipper.ui.mywallet.tradelog.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PayDetailsBean;
import com.belvaro.shipper.entity.PayDetailsData;
import com.belvaro.shipper.entity.PayDetailsData.Orders;
import com.belvaro.shipper.ui.mywallet.tradelog.TradeLogDetailActivity;
import com.belvaro.shipper.utils.CommonUtils;

import java.util.LinkedHashMap;

public class GLPActivity extends TradeLogDetailActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetail(PayDetailsData payDetailsData) {
        Orders orders = payDetailsData.getOrders();
        PayDetailsBean payDetailsBean = payDetailsData.getPayDetailsBean();

        // A null order returns early, so the badge is left as it was.
        setPayMentStatusImage(orders);

        // Entries are appended in the order outcome, confirm, apply, and that is the order they
        // are kept in the list.
        addTradeLogs(orders, payDetailsBean);//付款状态

        LinkedHashMap<String, String> keyValueList = new LinkedHashMap<String, String>();

        fillKeyValues(orders, payDetailsBean, keyValueList);//填充付款详情

        // The map is handed over only after every put call, so rows appear in the order they were
        // inserted.
        keyValueListView.setKeyValues(keyValueList, new TKeyValueListViewListener());
    }

    private void fillKeyValues(Orders orders, PayDetailsBean payDetailsBean, LinkedHashMap<String, String> keyValueList) {
        String applyUserName = "";
        String priceText = "";
        String createTimeText = "";
        // User type 7 takes its values from the order when one exists. Every other case falls back
        // to the transaction amount and the bean.
        int userType = app.getUserType();
        String cardNo = "";

        if (userType == 7) {
            if (orders != null) {
                priceText = NumberUtils.getMoneyWithUnitStrig(orders.getOrderAmount());
                // The order's create time is formatted with a fixed pattern. The other branches
                // instead use millis2String on the bean's last update time.
                createTimeText = DateTimeUtils.formatDateTime(orders.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                applyUserName = payDetailsData.getPayUserName();

                // The account text joins the accept-method description and the bank card, each
                // only when it is non-empty. For example, "X" and "1234" give "X1234", and two
                // empty values leave "".
                if (!TextUtils.isEmpty(orders.getAcceptMethodDesc())) {
                    cardNo = orders.getAcceptMethodDesc();
                }
                if (!TextUtils.isEmpty(payDetailsData.getBankCard())) {
                    cardNo += payDetailsData.getBankCard();
                }
            } else {
                // With no order, a zero last-update time or a missing bean shows a blank time
                // instead of a formatted epoch.
                priceText = CommonUtils.prashMoneyWithYuan(payDetailsData.getTransactionAmount());
                if (payDetailsBean != null) {
                    long createTime2 = payDetailsBean.getLastUpdateTime();
                    if (createTime2 != 0) {
                        createTimeText = TimeUtils.millis2String(createTime2);
                    } else {
                        createTimeText = "";
                    }
                    applyUserName = payDetailsBean.getApplyUserName();
                } else {
                    createTimeText = "";
                    applyUserName = "";
                }
            }

            // This branch writes five rows and has no review row.
            keyValueList.put("交易金额:", priceText);
            keyValueList.put("交易时间:", createTimeText);
            keyValueList.put("申请支付:", applyUserName);
            keyValueList.put("收款方:", payDetailsData.getAcceptUserName());
            keyValueList.put("收款账户:", cardNo);
        } else {
            priceText = CommonUtils.prashMoneyWithYuan(payDetailsData.getTransactionAmount());
            if (payDetailsBean != null) {
                applyUserName = payDetailsBean.getApplyUserName();

                long createTime2 = payDetailsBean.getLastUpdateTime();
                if (createTime2 != 0) {
                    createTimeText = TimeUtils.millis2String(createTime2);
                } else {
                    createTimeText = "";
                }
            } else {
                applyUserName = "";
                createTimeText = "";
            }

            // Outside user type 7 the account row shows only the accept-method description,
            // without the bank card.
            if (orders != null) {
                cardNo = orders.getAcceptMethodDesc();
            } else {
                cardNo = "";
            }

            keyValueList.put("交易金额:", priceText);
            keyValueList.put("交易时间:", createTimeText);
            keyValueList.put("申请支付:", applyUserName);
            keyValueList.put("收款方:", payDetailsData.getAcceptUserName());
            // The review row is added only when the bean exists. It is put before the account row,
            // so it shows above it.
            if (payDetailsBean != null) {
                keyValueList.put("审核支付:", payDetailsBean.getReviewUserName());
            }
            keyValueList.put("收款账户:", cardNo);
        }
    }

    /**
     * Status 1 to 4 each get their own drawable. Any other value falls to the failure image, the
     * same as status 4.
     */
    public void setPayMentStatusImage(Orders orders) {
        if (orders == null) {
            return;
        }
        int orderStatus = orders.getOrderStatus();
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

    private void addTradeLogs(Orders orders, PayDetailsBean payDetailsBean) {
        String orderTime = "";
        long tradeTime = 0;
        if (orders != null) {
            int status = orders.getOrderStatus();
            // Only status 3 and 4 add an outcome entry. Success is timed by the order's deal time
            // and failure by its last update time.
            switch (status) {
                case 3:
                    tradeTime = orders.getDealTime();
                    // A zero timestamp becomes an empty string, so no 1970 date is shown.
                    if (tradeTime == 0) {
                        orderTime = "";
                    } else {
                        orderTime = TimeUtils.millis2String(tradeTime);
                    }
                    tradeLogList.add(new TradeLog("支付成功", orderTime));
                    break;
                case 4:
                    tradeTime = orders.getLastUpdateTime();
                    if (tradeTime == 0) {
                        orderTime = "";
                    } else {
                        orderTime = TimeUtils.millis2String(tradeTime);
                    }
                    tradeLogList.add(new TradeLog("支付失败", (orderTime)));
                    break;
                default:
                    break;
            }
        }
        String createTime = "";
        long createTime2 = 0;
        // Without a bean, only the outcome entry (if any) is added.
        if (payDetailsBean != null) {
            createTime2 = payDetailsBean.getLastUpdateTime();
            if (createTime2 == 0) {
                createTime = "";
            } else {
                createTime = TimeUtils.millis2String(createTime2);
            }
            // The bean's last update time labels the confirm step, and its create time labels the
            // apply step.
            tradeLogList.add(new TradeLog("确认支付", createTime));
            createTime2 = payDetailsBean.getCreateTime();
            if (createTime2 != 0) {
                createTime = TimeUtils.millis2String(createTime2);
            } else {
                createTime = "";
            }
            tradeLogList.add(new TradeLog("申请支付", createTime));
        }
    }
}
