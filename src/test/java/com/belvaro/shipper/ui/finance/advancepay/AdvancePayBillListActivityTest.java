/*
 * Checks prepaying a running waybill to its driver. The test seeds the running waybill, the
 * driver's bill and the project balance, then goes 跟单作业 → 预付款 → detail → pay. It checks both the
 * prompt for an empty selection and the prepayment request the server keeps.
 */
package com.belvaro.shipper.ui.finance.advancepay;

import android.view.View;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.finance.PayWaybillPreActivity;
import com.belvaro.shipper.ui.job.BillRunningActivity;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 项目 → 跟单作业 → 预付款: waybills still running are prepaid to the driver with the pay password. */
public class AdvancePayBillListActivityTest extends FinanceAppTest {

    @Test
    public void prepayRunningWaybillToDriver() {
        // Setting the pay password also logs in and seeds the project through openWallet, so
        // projectId is set before the balance below is seeded.
        setPayPassword();
        post("waybills/list/transports/prepayment", "{\"id\":6101,\"waybillId\":6101,\"waybillNo\":\"YD-PRE-6101\",\"runningStatus\":1}");
        // needPay 3000 is the amount due for waybill 6101; it reappears in the kept request.
        post("ors/crtDriver", "{\"userId\":" + ME + ",\"bills\":[{\"id\":6101,\"waybillId\":6101,\"waybillNo\":\"YD-PRE-6101\",\"needPay\":3000,"
                + "\"isPayChannel\":1,\"vehicleBankId\":\"-1\",\"bankId\":\"73\",\"bankName\":\"测试银行\",\"bankAccountNo\":\"6222000033334444\"}]}");
        // A balance of 8000 covers the 3000 due, so payment is not blocked for lack of funds.
        post("projectbalance/add", "{\"userId\":" + ME + ",\"projectId\":" + projectId + ",\"projectBalance\":8000,\"hasBalancePwd\":true}");
        BillRunningActivity running = function(projectHome(), "跟单作业", BillRunningActivity.class);
        click(running, R.id.goPrePay);
        AdvancePayBillListActivity list = next(running, AdvancePayBillListActivity.class);
        waitShows(list, "运单号: YD-PRE-6101");
        // Submitting before any row is picked must only give the prompt and open nothing.
        click(list.submitButton);
        assertEquals("请选择待支付运单", UserFragmentActivityTest.dialogText());
        // the row's tap area (the layout holds it beside the texts)
        click(((View) find(list.getWindow().getDecorView(), "运单号: YD-PRE-6101").getParent()).findViewById(R.id.ll_project_container));
        click(list.submitButton);
        AdvancePayDetailPrivateActivity pay = next(list, AdvancePayDetailPrivateActivity.class);
        waitFor("the waybill to prepay", () -> pay.mDatas.size() == 1);
        click(pay.btnPay);
        PayWaybillPreActivity pre = next(pay, PayWaybillPreActivity.class);
        waitFor("the project balance", () -> pre.mProjectData != null);
        click(pre.btn_confirm);
        enterPayPassword(PAY_PWD);
        // The pay screen closes itself once the prepayment is sent, so finishing marks success.
        waitFor("the prepayment sent", pre::isFinishing);
        String kept = backend.kept("ors/creatrvDriver").toString();
        // Amounts are sent as waybillId_amount, so 6101 with 3000 gives "6101_3000.0". The "from"
        // value must be 9 exactly as sent.
        assertTrue(kept, kept.contains("\"amounts\":\"6101_3000.0\"") && kept.contains("\"from\":9"));
    }
}
