package com.belvaro.shipper.ui.finance.wait4pay;

import com.belvaro.shipper.ui.finance.FinanceAppTest;

import org.junit.Test;

/** K3: 项目 → 财务管理 → 待支付运单: the waybills waiting for payment. */
public class PayWaybillActivityTest extends FinanceAppTest {

    @Test
    public void pendingWaybillsAreListed() {
        post("ors/listpb/" + ME + "/1", "{\"waybillId\":5101,\"waybillNo\":\"YD20261214001\",\"freightAmount\":2300}");
        PayWaybillActivity list = openFunction("待支付运单", PayWaybillActivity.class);
        waitFor("the kept waybill", () -> shows(list, "YD20261214001"));
    }
}
