/*
 * Pays fleet bills from 待支付, with bills, driver bank data, balances and pound settings posted to
 * the backend before the screens open. The first test goes bill list →
 * FleetPayWaybillPrivatePluginActivity → ModifyTransFreeActivity, edits the pound difference and
 * unit freight and hands the result back by hand. It then continues to FleetPayWaybillPreActivity,
 * sets a pay password, pays, and inspects the ors/creatrvDriver body. The second test only opens
 * the freight screen to check that a fractional freight is shown as it is, and the third checks
 * that two bills of different channels cannot both be checked.
 */
package com.belvaro.shipper.ui.fleet.bills;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.paylib.ui.security.SetPayPasswdActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.fleet.main.FleetHomeTest;
import com.belvaro.shipper.ui.fleet.main.MainActivity;
import com.belvaro.shipper.ui.fleet.pay.FleetPayWaybillPreActivity;
import com.belvaro.shipper.ui.fleet.pay.FleetPayWaybillPrivatePluginActivity;
import com.belvaro.shipper.ui.fleet.project.ProjectMangerActivity;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.belvaro.shipper.ui.finance.FinanceAppTest.PAY_PWD;
import static com.belvaro.shipper.ui.finance.FinanceAppTest.clickText;
import static com.belvaro.shipper.ui.finance.FinanceAppTest.enterPayPassword;
import static com.belvaro.shipper.ui.finance.FinanceAppTest.key;
import static com.belvaro.shipper.ui.finance.FinanceAppTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fleet's 待支付 → a bill of one plan is paid, its pound difference and freight adjusted first. */
public class FleetPayPoundTest extends AppTest {

    @Test
    public void fleetAdjustsPoundDifferenceAndPaysWithPayPassword() {
        // Picking the project leaves it where ProjectStore.getProjectId reads it. The picker is
        // then finished, so the following screens open from home.
        MainActivity home = FleetHomeTest.logInFleet();
        ProjectMangerActivity projects = FleetHomeTest.pickProject(home, "车队磅差项目");
        long projectId = ProjectStore.getProjectId(projects);
        projects.finish();
        // Bill 7101 carries cashPayAmount 1800 on the MYBANK channel and programId 88, matching
        // the pound settings seeded below.
        call("POST", "pay/logisticPayBill/add/70001", "{\"id\":7101,\"waybillId\":7101,\"waybillNo\":\"YD7101\",\"projectId\":" + projectId
                + ",\"programId\":88,\"companyId\":5,\"companyName\":\"车队主体\",\"paymentChannel\":{\"name\":\"MYBANK\",\"desc\":\"网商\",\"code\":\"MYBANK\"},"
                + "\"payLogisticsStatus\":2,\"hasUploadPicture\":true,\"vehicleStatus\":2,\"sijiStatus\":2,\"cashPayAmount\":1800}");
        // The crtDriver entry gives the payee bank data for the same bill, with needPay 1800 equal
        // to the bill's amount.
        call("POST", "ors/crtDriver", "{\"userId\":70001,\"bills\":[{\"id\":7101,\"waybillId\":7101,\"waybillNo\":\"YD7101\",\"needPay\":1800,"
                + "\"isPayChannel\":1,\"vehicleBankId\":\"-1\",\"bankId\":\"71\",\"bankName\":\"测试银行\",\"bankAccountNo\":\"6222000011117777\"}]}");
        // The balance of 9000 is the value the pre-pay screen waits for before confirming.
        call("POST", "projectbalance/balance", "{\"userId\":70001,\"companyId\":5,\"paymentChannel\":{\"name\":\"MYBANK\"},\"fkhUserBalance\":9000}");
        // the plan's pound settings: counted in 件, 5 件 difference allowed, 50 元/件
        call("POST", "obd/project/motorcadePlanPound/add/70001", "{\"programId\":88,\"units\":\"件\",\"poundKey\":2,\"poundValue\":\"5\",\"freightCost\":50}");

        BillWaitForPayActivity bills = FleetHomeTest.open(home, "待支付", BillWaitForPayActivity.class);
        waitShows(bills, "YD7101");
        clickText(bills, "YD7101");
        click(bills.payButton);
        FleetPayWaybillPrivatePluginActivity pay = next(bills, FleetPayWaybillPrivatePluginActivity.class);
        waitFor("the bill to pay", () -> pay.mDatas.size() == 1);
        click(pay.btn_modify_free);
        ModifyTransFreeActivity fee = next(pay, ModifyTransFreeActivity.class);
        // "5" is prefilled from the seeded poundValue.
        assertEquals("5", fee.poundView.poundDiffValueEd.getText().toString());
        // An empty pound value must be refused by a dialog on save.
        fee.poundView.poundDiffValueEd.setText("");
        click(fee, R.id.save);
        assertEquals("请填写允许磅差值", UserFragmentActivityTest.dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        fee.poundView.poundDiffValueEd.setText("3");
        // 3 件 and 48 元/件 replace the seeded 5 and 50; the payment body must later carry poundValue
        // "3" and unitPrice 48.0.
        fee.transportMoneyInput.setText("48");
        click(fee, R.id.save);
        waitFor("the freight recomputed", fee::isFinishing);
        // The freight screen's result is handed to the pay screen by hand, against the intent that
        // started it.
        shadowOf(pay).receiveResult(fee.getIntent(), shadowOf(fee).getResultCode(), shadowOf(fee).getResultIntent());

        click(pay.btnPay);
        FleetPayWaybillPreActivity pre = next(pay, FleetPayWaybillPreActivity.class);
        // The balance loads after the screen opens, so confirm is clicked only once it equals the
        // seeded 9000.
        waitFor("the channel balance", () -> pre.balance == 9000);
        click(pre.btn_confirm);
        // a new user sets the pay password first
        assertEquals("您还没有设置支付密码，是否去设置?", UserFragmentActivityTest.dialogText());
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        SetPayPasswdActivity set = next(pre, SetPayPasswdActivity.class);
        key(set.tv_pay_password, PAY_PWD);
        key(set.tv_pay_password, PAY_PWD);
        click(set, R.id.btn_submit);
        waitFor("the pay password kept", () -> "设置密码成功".equals(latestToast()));
        // With the password now kept, confirm is clicked again and the flow reaches password
        // entry.
        click(pre.btn_confirm);
        enterPayPassword(PAY_PWD);
        waitFor("the payment sent", pre::isFinishing);
        String kept = backend.kept("ors/creatrvDriver").toString();
        // amounts joins bill id and amount with an underscore: id 7101 and needPay 1800 as a
        // double give "7101_1800.0".
        assertTrue(kept, kept.contains("\"amounts\":\"7101_1800.0\"") && kept.contains("\"poundKey\":2") && kept.contains("\"poundValue\":\"3\"")
                && kept.contains("\"unitPrice\":48.0") && kept.contains("\"programId\":88"));
    }

    /** 运费设置 shows the plan's freight of 654321.99 元 as it is, not rounded to 654322. */
    @Test
    public void freightSettingShowsTheWholeFreight() {
        MainActivity home = FleetHomeTest.logInFleet();
        ProjectMangerActivity projects = FleetHomeTest.pickProject(home, "车队运费项目");
        long projectId = ProjectStore.getProjectId(projects);
        projects.finish();
        call("POST", "pay/logisticPayBill/add/70001", "{\"id\":7301,\"waybillId\":7301,\"waybillNo\":\"YD7301\",\"projectId\":" + projectId
                + ",\"programId\":88,\"companyId\":5,\"companyName\":\"车队主体\",\"payLogisticsStatus\":2,\"hasUploadPicture\":true,"
                + "\"vehicleStatus\":2,\"sijiStatus\":2,\"cashPayAmount\":1800}");
        call("POST", "ors/crtDriver", "{\"userId\":70001,\"bills\":[{\"id\":7301,\"waybillId\":7301,\"waybillNo\":\"YD7301\",\"needPay\":1800}]}");
        // The exact text comparison below fails if 654321.99 is rounded or reformatted on its way
        // to the input.
        call("POST", "obd/project/motorcadePlanPound/add/70001", "{\"programId\":88,\"units\":\"件\",\"poundKey\":2,\"poundValue\":\"5\",\"freightCost\":654321.99}");
        BillWaitForPayActivity bills = FleetHomeTest.open(home, "待支付", BillWaitForPayActivity.class);
        waitShows(bills, "YD7301");
        clickText(bills, "YD7301");
        click(bills.payButton);
        FleetPayWaybillPrivatePluginActivity pay = next(bills, FleetPayWaybillPrivatePluginActivity.class);
        waitFor("the bill to pay", () -> pay.mDatas.size() == 1);
        click(pay.btn_modify_free);
        ModifyTransFreeActivity fee = next(pay, ModifyTransFreeActivity.class);
        assertEquals("654321.99", fee.transportMoneyInput.getText().toString());
    }

    /** A bill of a pay channel is not checked beside one without a channel. */
    @Test
    public void billOfAChannelIsNotCheckedBesideOneWithout() {
        MainActivity home = FleetHomeTest.logInFleet();
        ProjectMangerActivity projects = FleetHomeTest.pickProject(home, "车队渠道项目");
        long projectId = ProjectStore.getProjectId(projects);
        projects.finish();
        // Both bills share these fields and differ only in id, number and whether a paymentChannel
        // is present.
        String bill = ",\"projectId\":" + projectId + ",\"programId\":88,\"companyId\":5,\"companyName\":\"车队主体\",\"payLogisticsStatus\":2,"
                + "\"hasUploadPicture\":true,\"vehicleStatus\":2,\"sijiStatus\":2,\"cashPayAmount\":1800";
        call("POST", "pay/logisticPayBill/add/70001", "{\"id\":7201,\"waybillId\":7201,\"waybillNo\":\"YD7201\"" + bill + "}");
        call("POST", "pay/logisticPayBill/add/70001", "{\"id\":7202,\"waybillId\":7202,\"waybillNo\":\"YD7202\"" + bill
                + ",\"paymentChannel\":{\"name\":\"MYBANK\",\"desc\":\"网商\",\"code\":\"MYBANK\"}}");
        BillWaitForPayActivity bills = FleetHomeTest.open(home, "待支付", BillWaitForPayActivity.class);
        // YD7202, the later of the two seeds, is awaited before either row is clicked.
        waitShows(bills, "YD7202");
        // YD7201 has no channel and is checked first; YD7202 on MYBANK is then refused by the
        // dialog, leaving one checked item.
        clickText(bills, "YD7201");
        clickText(bills, "YD7202");
        assertEquals("只能选择同一个渠道下的运单", UserFragmentActivityTest.dialogText());
        assertEquals(1, bills.multiChoiceProxy.getCheckedItemCount());
    }
}
