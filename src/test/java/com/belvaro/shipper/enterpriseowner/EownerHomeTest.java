/*
 * Logs in as the owner account and opens each entry of EownerHomeActivity: vehicles with receipt
 * settings, finance with withdrawal and trade lists, and waybills. Each test seeds backend records
 * for user 90001, the account these screens then load. The tests wait on the activities' own lists
 * (vehicles, mDatas, waybills). Results between activities are passed by hand with receiveResult,
 * because Robolectric does not deliver them on its own.
 */
package com.belvaro.shipper.enterpriseowner;

import com.belvaro.paylib.ui.withdraw.DoWithDrawActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.enterpriseowner.carmanager.EownerCarmanagerActivity;
import com.belvaro.shipper.enterpriseowner.carmanager.EownerReciveInfoSettingActivity;
import com.belvaro.shipper.enterpriseowner.finance.EownerfinanceManagerActivity;
import com.belvaro.shipper.enterpriseowner.waybillmanager.EownerWaybillDetailDeptActivity;
import com.belvaro.shipper.enterpriseowner.waybillmanager.EownerWaybillmanagerActivity;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.fleet.finance.TradeFlowActivity;
import com.belvaro.shipper.ui.pay.withdraw.SelectWithdrawCreditCardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.belvaro.shipper.host.AppTest.find;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.clickText;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Owner home (userType 9): the screens of the home's entries. */
public class EownerHomeTest extends AppTest {

    static EownerHomeActivity logInOwner() {
        // Logs in with the owner's phone number and expects to land on EownerHomeActivity, which
        // is returned.
        return LoginActivityTest.logIn("13800000009", "test1234", EownerHomeActivity.class);
    }

    @Test
    public void q1VehiclesListedAndPickedForReceiptSettings() {
        seed("vehicles/vehicleList/2/90001", "{\"licensePlateNo\":\"冀A9Q001\",\"vehicleId\":9101,\"accountStatus\":1}");
        EownerHomeActivity home = logInOwner();
        click(home, R.id.carManager);
        EownerCarmanagerActivity cars = next(home, EownerCarmanagerActivity.class);
        // Exactly one vehicle was seeded, so the list must hold exactly one entry.
        waitFor("the owner's vehicles", () -> cars.vehicles.size() == 1);
        assertEquals("冀A9Q001", cars.vehicles.get(0).getLicensePlateNo());
        // Pressing the settings button with no vehicle picked brings up the 请选择车辆 dialog.
        click(cars, R.id.img_recive_setting);
        click(cars, R.id.reciveSettingBtn);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择车辆"));
        ShadowDialog.getLatestDialog().dismiss();
        // Tapping the plate picks the vehicle, so the button now opens the settings screen.
        clickText(cars, "冀A9Q001");
        click(cars, R.id.reciveSettingBtn);
        EownerReciveInfoSettingActivity setting = next(cars, EownerReciveInfoSettingActivity.class);
        // The picked vehicles travel as the serializable cars extra; here there is one.
        assertEquals(1, ((List<?>) setting.getIntent().getSerializableExtra("cars")).size());
        // the owner is paid to its card: the vehicle's row shows that card
        seed("pay/bankcard/add/90001", "{\"bankName\":\"车主银行\",\"bankAccountNo\":\"6222000099998888\"}");
        click(setting, R.id.selectBankCard);
        SelectWithdrawCreditCardActivity cards = next(setting, SelectWithdrawCreditCardActivity.class);
        // Waits twice: first for the card data, then for its row to be laid out and visible before
        // clicking it.
        waitFor("the owner's card", () -> cards.mCreditCardFragment.mDatas.size() == 1);
        waitFor("the card's row", () -> shownCard(cards) != null);
        click(shownCard(cards));
        // The picker's result reaches the settings screen with the picker's own intent standing in
        // for the request.
        shadowOf(setting).receiveResult(cards.getIntent(), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        // An auth code is filled in directly so that save can proceed.
        setting.authCode.setText("123456");
        click(setting, R.id.saveBtn);
        waitFor("the setting kept", setting::isFinishing);
        // The vehicle list receives the setting's result code with no data. Its row then shows the
        // bank with only the last four digits 8888 of 6222000099998888.
        shadowOf(cars).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), null);
        waitFor("the vehicle's payee", () -> find(cars.getWindow().getDecorView(), "车主收款：车主银行(尾号8888)") != null);
    }

    /** The card's row as the card list shows it, or null. */
    private static android.view.View shownCard(SelectWithdrawCreditCardActivity cards) {
        // Returns the first visible view with the card row's id, searching the whole window, or
        // null if there is none.
        return first(cards.getWindow().getDecorView(), v -> v.getId() == R.id.ll_bankcard_parent && v.isShown());
    }

    @Test
    public void q2FinanceWithdrawNeedsBankCard() {
        // A balance of 500 sets the withdrawal ceiling that is later checked as 500.00.
        seed("projectbalance/addBalance", "{\"userId\":90001,\"cebAvailable\":500}");
        EownerHomeActivity home = logInOwner();
        click(home, R.id.caiwuManager);
        EownerfinanceManagerActivity finance = next(home, EownerfinanceManagerActivity.class);
        waitFor("the balance", () -> finance.balanceInfo != null);
        // The 提现 label sits inside a clickable cell, so its parent is clicked.
        click((android.view.View) find(finance.functionArea, "提现").getParent());
        // No card exists yet, so withdrawal is refused with a toast instead of opening.
        waitFor("the missing card's toast", () -> "无提现银行卡，请先添加提现银行卡！".equals(latestToast()));
        seed("pay/bankcard/add/90001", "{\"bankName\":\"测试银行\",\"cardNo\":\"6222000011112222\"}");
        click((android.view.View) find(finance.functionArea, "提现").getParent());
        DoWithDrawActivity withdraw = next(finance, DoWithDrawActivity.class);
        waitFor("the ceiling", () -> "当前可提现金额500.00元".equals(text(withdraw, R.id.tv_sum_desc)));
        // 500.01 is one cent over the 500.00 ceiling, so the hint switches to the over-limit text.
        type(withdraw, R.id.et_withdraw_balance, "500.01");
        assertEquals("输入金额超出可提现金额", text(withdraw, R.id.tv_sum_desc));
        type(withdraw, R.id.et_withdraw_balance, "120");
        // 120 fits under the ceiling, so submit is enabled.
        assertTrue(withdraw.btnSubmit.isEnabled());
    }

    @Test
    public void q2TradeFlowFirstOpenedListsTheTrades() {
        // One trade and one withdrawal of 120.00 are seeded, and each list must show only its own
        // kind.
        seed("pay/addLogisticTransactions", "{\"userId\":90001,\"transactionType\":6,\"transactionDesc\":\"运费到账\",\"transactionAmount\":321}");
        seed("pay/withdraw/apply", "{\"userId\":90001,\"userType\":9,\"amount\":\"120.00\",\"bankCardId\":9301,\"delayHours\":0}");
        EownerHomeActivity home = logInOwner();
        click(home, R.id.caiwuManager);
        EownerfinanceManagerActivity finance = next(home, EownerfinanceManagerActivity.class);
        click((android.view.View) find(finance.functionArea, "交易流水").getParent());
        TradeFlowActivity trades = next(finance, TradeFlowActivity.class);
        waitFor("the owner's trade", () -> trades.mDatas.size() == 1);
        assertEquals("运费到账", trades.mDatas.get(0).getTransactionDesc());
        // Finishing the first list returns to finance, so the next entry starts a new
        // TradeFlowActivity.
        trades.finish();
        click((android.view.View) find(finance.functionArea, "提现记录").getParent());
        TradeFlowActivity withdrawals = next(finance, TradeFlowActivity.class);
        waitFor("the owner's withdrawal", () -> withdrawals.mDatas.size() == 1);
        // The amount was seeded as the string "120.00" and is compared here as the number 120 with
        // zero tolerance.
        assertEquals(120, withdrawals.mDatas.get(0).getTransactionAmount(), 0);
    }

    @Test
    public void q3WaybillsSearchedByPlateOpenDetail() {
        // Two waybills with different plates are seeded, so searching one plate must leave one.
        seed("tms/waybill/addWaybillTms/90001", "{\"waybillId\":9201,\"waybillNo\":\"YD9Q01\",\"licensePlateNo\":\"冀A9Q002\"}");
        seed("tms/waybill/addWaybillTms/90001", "{\"waybillId\":9202,\"waybillNo\":\"YD9Q02\",\"licensePlateNo\":\"冀A9Q003\",\"cargoType\":\"石子\"}");
        EownerHomeActivity home = logInOwner();
        click(home, R.id.waybillManager);
        EownerWaybillmanagerActivity waybills = next(home, EownerWaybillmanagerActivity.class);
        waitFor("the owner's waybills", () -> waybills.waybills.size() == 2);
        type(waybills, R.id.et_search_plate, "冀A9Q003");
        click(waybills, R.id.btn_search);
        waitFor("the plate's waybill", () -> waybills.waybills.size() == 1);
        clickText(waybills, "YD9Q02");
        EownerWaybillDetailDeptActivity detail = next(waybills, EownerWaybillDetailDeptActivity.class);
        // The tapped row passes its waybillId 9202 to the detail screen.
        assertEquals(9202L, detail.waybillId);
        waitFor("the waybill's detail", () -> "YD9Q02".contentEquals(detail.tvWaybillNo.getText()));
        assertEquals("冀A9Q003", detail.tvCarPlateNumber.getText().toString());
        // cargoType is set only on the second waybill, so it shows that this record's detail
        // loaded.
        assertEquals("石子", detail.tvCargoType.getText().toString());
    }
}
