package com.belvaro.shipper.ui.finance.apply;

import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.finance.company.PayPublicOrderActivity;
import com.belvaro.shipper.ui.finance.personal.PayPrivateOrderActivity;

import org.junit.Test;

/** K4: 项目 → 财务管理 → 申请支付记录 / 对私支付订单 / 对公支付订单. */
public class ApplyPayActivityTest extends FinanceAppTest {

    @Test
    public void paymentApplicationsAreListed() {
        post("tms/waybill/addPayApply/" + ME + "/1", "{\"waybillNo\":\"YD-APPLY-1\",\"paymentChannelDesc\":\"网商银行\"}");
        ApplyPayActivity list = openFunction("申请支付记录", ApplyPayActivity.class);
        waitShows(list, "YD-APPLY-1");
    }

    @Test
    public void privatePaymentOrdersAreListed() {
        post("ors/listsbpDriver/" + ME + "/1", "{\"waybillNo\":\"YD-PRIVATE-1\",\"programName\":\"一号计划\"}");
        PayPrivateOrderActivity list = openFunction("对私支付订单", PayPrivateOrderActivity.class);
        waitShows(list, "YD-PRIVATE-1");
    }

    @Test
    public void publicPaymentOrdersAreListed() {
        post("ors/listsbp/" + ME + "/1", "{\"waybillNo\":\"YD-PUBLIC-1\",\"programName\":\"二号计划\"}");
        PayPublicOrderActivity list = openFunction("对公支付订单", PayPublicOrderActivity.class);
        waitShows(list, "YD-PUBLIC-1");
    }
}
