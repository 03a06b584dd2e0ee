package com.belvaro.shipper.ui.finance.wait4pay;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest;
import com.belvaro.shipper.ui.project.ProjectManageActivity;

import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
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

    /** The sub-account picks its project with the switcher, then chooses a waybill to pay. */
    @Test
    public void subAccountChoosesWaybillsToPay() {
        account = "13800000004";
        post("obd/project/add/" + ME, "{\"projectName\":\"测试项目二\",\"sendUserId\":30001,\"transportUserId\":30001}");
        seedWaybill("{\"waybillId\":5102,\"waybillNo\":\"YD20261214002\",\"freightAmount\":1800}");
        logIn();
        ProjectHomeActivity tab = projectHome();
        click(tab, R.id.ll_project_switcher);
        ProjectManageActivity picker = next(tab, ProjectManageActivity.class);
        waitShows(picker, "测试项目二");
        clickText(picker, "测试项目二");
        waitFor("the project picked", picker::isFinishing);
        click(home, R.id.btn4); // back on the tabs (the host stand-in resumes no tab on its own)
        ProjectHomeActivity t2 = projectHome();
        System.out.println("DIAG stored=" + com.belvaro.common.constant.ProjectStore.getProjectId(app) + " same=" + (t2 == tab) + " type=" + com.belvaro.common.constant.ProjectStore.asMeTransporter((com.belvaro.shipper.service.FkhApplication) app));
        View item = find(t2.getWindow().getDecorView(), "待支付运单");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        try { click(item); } catch (Throwable e) { System.out.println("DIAG click " + e); }
        System.out.println("DIAG toast=" + latestToast() + " next=" + org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() + " / " + org.robolectric.Shadows.shadowOf(t2).peekNextStartedActivity());
        PayWaybillActivity list = next(t2, PayWaybillActivity.class);
        waitShows(list, "YD20261214002");
        click(list.toPayView);
        assertEquals("请选择待支付运单", UserFragmentActivityTest.dialogText());
        clickText(list, "YD20261214002");
        waitShows(list, "结算(1)");
    }
}
