/*
 * Shows a project payment to a driver in three key-value lists: order facts, the pay application
 * and review, and the waybill. initBinderPre reads the PayDetailsData from the serializable intent
 * extra "payDetailsData". initBinder binds the title bar and the three lists, and initView fills
 * them. initView uses the fields set by the other two, so it depends on both having run first. It
 * dereferences the bean and the order without checking them, so both must be present in the extra.
 */
package com.belvaro.shipper.ui.mywallet.tradelog.impl;

import com.obnotia.engine.utils.util.TimeUtils;
import com.obnotia.support.ui.activity.BaseActivity;
import com.obnotia.support.ui.widget.picktime.bean.DateType;
import com.belvaro.common.views.keyvalueview.KeyValueListView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PayDetailsBean;
import com.belvaro.shipper.entity.PayDetailsData;
import com.belvaro.shipper.entity.PayDetailsData.Orders;
import com.belvaro.shipper.utils.CommonUtils;

import java.util.LinkedHashMap;

/**
 * 项目内支付转入-司机版
 *
 */
public class TLProjectDriverActivity extends BaseActivity {

    /**
     * This is set once from the intent extra in initBinderPre and is read by initView.
     */
    public PayDetailsData payDetailsData;
    public TitleBar titleBar;
    public KeyValueListView orderInfoListView;
    public KeyValueListView payInfoListView;
    public KeyValueListView waybillInfoListView;

    @Override
    public void initBinder() {
        titleBar = (TitleBar)findViewById(R.id.titleBar);
        orderInfoListView = (KeyValueListView) findViewById(R.id.kvList1);
        payInfoListView = (KeyValueListView) findViewById(R.id.kvList2);
        waybillInfoListView = (KeyValueListView) findViewById(R.id.kvList3);
    }

    @Override
    public void initBinderPre() {
        super.initBinderPre();
        // It is cast straight to PayDetailsData, so the extra under this key must be of that type.
        payDetailsData = (PayDetailsData) getIntent().getSerializableExtra("payDetailsData");
    }

    @Override
    public void initView() {
        PayDetailsBean payDetailsBean = payDetailsData.getPayDetailsBean();
        Orders orders = payDetailsData.getOrders();

        LinkedHashMap<String, String> orderInfoMap = new LinkedHashMap<>();
        // The rows show in insertion order: order number, status, amount, account, payment method,
        // then type.
        orderInfoMap.put("订单号码", orders.getOrderNo());
        orderInfoMap.put("交易状态", getPayStatusText(orders.getOrderStatus()));
        orderInfoMap.put("付款金额", CommonUtils.prashMoneyWithYuan(payDetailsData.getTransactionAmount()));//交易金额
        orderInfoMap.put("收款账户", orders.getAcceptMethodDesc());//收款账户

        orderInfoMap.put("付款方式", orders.getPaymentMethodDesc());
        orderInfoMap.put("交易类型", orders.getOrderTypeDesc());
        // Only the account row turns off single-line mode, so a long account description can wrap.
        // All other rows keep their default style.
        orderInfoListView.setKeyValues(orderInfoMap, (key, value, view) -> {//自定义布局风格
            if ("收款账户".equals(key)) {
                view.setSingleLine(false);
            }
        });
        LinkedHashMap<String, String> payInfoMap = new LinkedHashMap<>();
        payInfoMap.put("支付申请人", payDetailsBean.getApplyUserName());
        // Both timestamps use the format of DateType.TYPE_ALL_ALL, unlike the millis2String calls
        // used on the other detail screens.
        payInfoMap.put("申请时间", TimeUtils.long2YmdIdString(payDetailsBean.getCreateTime(), DateType.TYPE_ALL_ALL.getFormat()));
        payInfoMap.put("复核人", payDetailsBean.getReviewUserName());
        payInfoMap.put("复核时间", TimeUtils.long2YmdIdString(payDetailsBean.getLastUpdateTime(), DateType.TYPE_ALL_ALL.getFormat()));
        payInfoListView.setKeyValues(payInfoMap);

        LinkedHashMap<String, String> waybillInfoMap = new LinkedHashMap<>();
        waybillInfoMap.put("运单号", payDetailsData.getWaybillNo());
        waybillInfoMap.put("车牌号", payDetailsData.getLicensePlateNo());
        // Name and mobile are joined with two spaces. A null part would show as the text "null",
        // because Java string concatenation works that way.
        waybillInfoMap.put("司机信息", payDetailsData.getDriverName()+"  "+payDetailsData.getDriverMobileNo());
        waybillInfoListView.setKeyValues(waybillInfoMap);
    }

    /**
     * Status 2, 3 and 4 get their own text. Status 1 and any other value keep the default pending
     * text; for example, 5 gives "支付待处理".
     */
    private String getPayStatusText(int status) {
        String payStatus = "支付待处理";
        if (status == 2) {
            payStatus = "支付处理中";
        } else if (status == 3) {
            payStatus = "支付成功";
        } else if (status == 4) {
            payStatus = "支付失败";
        }
        return payStatus;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_trade_log_detail_project_driver;
    }
}
