package com.belvaro.shipper.ui.finance.wait4pay;

import com.belvaro.shipper.ui.finance.FinanceAppTest;

import org.junit.Test;

import static org.junit.Assert.assertNull;

/** K3: 项目 → 财务管理 → 待支付运单: the waybills waiting for payment (the main account only lists them). */
public class PayWaybillActivityTest extends FinanceAppTest {

    private static void seedWaybill(String json) {
        post("appConfig/add", "{\"configKey\":\"PROJECT_WHITE_LIST\",\"configValue\":\"\"}");
        post("appConfig/add", "{\"configKey\":\"CHECK_SIJI_VEHICLE\",\"configValue\":\"0\"}");
        post("ors/listpb/" + ME + "/1", json);
    }

    @Test
    public void pendingWaybillsAreListed() {
        seedWaybill("{\"waybillId\":5101,\"waybillNo\":\"YD20261214001\",\"freightAmount\":2300}");
        PayWaybillActivity list = openFunction("待支付运单", PayWaybillActivity.class);
        waitShows(list, "YD20261214001");
        // the main account gets no pay footer: paying is the sub-accounts' part
        assertNull(list.toPayView);
    }
}
