/*
 * Tests a fleet payee's bank card and fleet cars, reached through FleetPayeesTest helpers that
 * make a project with one payee and open its row. The card tests add a card through a form that
 * checks the repeated number, then ask for an SMS code in a PayPassDialog, and they delete a bound
 * card the same way. Two of them cancel the first dialog to show that the next submit opens a new
 * one. The car tests post fleet cars to the backend and check the car management list, its detail
 * screen and its filter by authentication status.
 */
package com.belvaro.shipper.ui.car.carqueque;

import android.view.View;

import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.bankcard.AddCreditCardActivity;
import com.belvaro.shipper.ui.bankcard.BlankCardDetaliActivity;
import com.belvaro.shipper.ui.car.CarTestSupport;
import com.belvaro.shipper.ui.car.carqueque.carmanage.CarManagementActivity;
import com.belvaro.shipper.ui.car.CarDetailActivity;
import com.belvaro.shipper.ui.car.carqueque.ReciverListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.belvaro.shipper.ui.finance.FinanceAppTest.key;
import static com.belvaro.shipper.ui.project.ProjectsTest.call;
import static org.junit.Assert.assertTrue;

/** A payee's bank card and fleet cars, from 项目 → 在建项目 → project row → 车队收款人. */
public class FleetCarsAndCardsTest extends CarTestSupport {

    /** Makes a project with one payee (extra fields in {@code payee}) and opens the payee's row. */
    private static View openPayee(String name, String payee) {
        // The fleet name is the project name plus 车队, and payee is appended after fixed name and
        // mobile fields, so a non-empty payee must start with a comma.
        ReciverListActivity payees = FleetPayeesTest.openPayees(name, name + "车队", "\"shipperName\":\"孙队长\",\"mobileNo\":\"13933334444\"" + payee);
        return FleetPayeesTest.openPayee(payees, name + "车队");
    }

    /** Opens 添加银行卡 from the payee's card row and fills the form with the given number and its repeat. */
    private static AddCreditCardActivity openAddCard(String project, String number, String repeat) {
        View row = openPayee(project, "");
        click(row.findViewById(R.id.tvBankCard));
        // The activity that shows the row is taken from the row's context.
        AddCreditCardActivity add = next((android.app.Activity) row.getContext(), AddCreditCardActivity.class);
        // choicePosition(1) picks the second entry of the bank choices.
        add.bankNameButton.choicePosition(1);
        add.cardNumberEdit.setText(number);
        add.repeatCardNumberEdit.setText(repeat);
        add.userNameEdit.setText("孙队长");
        return add;
    }

    @Test
    public void cardIsAddedWithTheSmsCode() {
        // The two numbers differ only in the last digit, so the first submit must show the
        // mismatch dialog.
        AddCreditCardActivity add = openAddCard("加卡测试项目", "6222020200112233445", "6222020200112233446");
        click(add, R.id.addCard);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "两次输入银行卡号不一致"));
        // The mismatch dialog is dismissed before the corrected submit.
        ShadowDialog.getLatestDialog().dismiss();
        add.repeatCardNumberEdit.setText("6222020200112233445");
        click(add, R.id.addCard);
        // The presenter creates the SMS dialog after the submit, so the test polls until the
        // dialog exists before reading it.
        waitFor("the SMS code dialog", () -> add.addBlankCardPresenter.dialog != null);
        // Typing six digits into the code input completes the add, after which the form finishes.
        key(((PayPassDialog) add.addBlankCardPresenter.dialog).identifyCodeInput, "123456");
        waitFor("the card kept", () -> add.isFinishing());
        // The full card number must appear in what the backend kept for the payee account.
        assertTrue(backend.kept("obd/project/fleetPayeeAccount").toString().contains("6222020200112233445"));
    }

    @Test
    public void cancelledSmsDialogOpensAgainOnNextSubmit() {
        AddCreditCardActivity add = openAddCard("加卡重试项目", "6222020200112233447", "6222020200112233447");
        click(add, R.id.addCard);
        waitFor("the SMS code dialog", () -> add.addBlankCardPresenter.dialog != null);
        PayPassDialog first = (PayPassDialog) add.addBlankCardPresenter.dialog;
        click(first.cancelView);
        click(add, R.id.addCard);
        // The new dialog must be a different object from the cancelled one, and it must be
        // showing.
        waitFor("a new SMS code dialog", () -> add.addBlankCardPresenter.dialog != first
                && add.addBlankCardPresenter.dialog != null && add.addBlankCardPresenter.dialog.isShowing());
        key(((PayPassDialog) add.addBlankCardPresenter.dialog).identifyCodeInput, "123456");
        waitFor("the card kept", () -> add.isFinishing());
    }

    @Test
    public void boundCardShowsItsDetail() {
        // This payee already carries a bound card, so its card row opens the detail screen rather
        // than the add form.
        View row = openPayee("卡详情项目", ",\"bankId\":3,\"bankName\":\"工商银行\",\"bankAccountNo\":\"6222020200112233999\",\"bankAccountName\":\"孙队长\"");
        click(row.findViewById(R.id.tvBankCard));
        BlankCardDetaliActivity detail = next((android.app.Activity) row.getContext(), BlankCardDetaliActivity.class);
        waitFor("the card", () -> shows(detail, "工商银行"));
    }

    @Test
    public void cardIsDeletedAfterACancelledSmsDialog() {
        View row = openPayee("卡删除项目", ",\"bankId\":3,\"bankName\":\"工商银行\",\"bankAccountNo\":\"6222020200112233888\",\"bankAccountName\":\"孙队长\"");
        click(row.findViewById(R.id.tvBankCard));
        BlankCardDetaliActivity detail = next((android.app.Activity) row.getContext(), BlankCardDetaliActivity.class);
        click(detail, R.id.deleteCard);
        waitFor("the SMS code dialog", () -> detail.payPassDialog != null && detail.payPassDialog.isShowing());
        PayPassDialog first = detail.payPassDialog;
        click(first.cancelView);
        click(detail, R.id.deleteCard);
        // As with adding, the cancelled dialog must be replaced by a new one that is showing.
        waitFor("a new SMS code dialog", () -> detail.payPassDialog != first && detail.payPassDialog.isShowing());
        key(detail.payPassDialog.identifyCodeInput, "123456");
        waitFor("the card deleted", detail::isFinishing);
    }

    @Test
    public void fleetCarIsListedAndOpens() {
        // The logisticId ties the payee to the fleet car posted next under the same logisticId,
        // 7301.
        View row = openPayee("车队车辆项目", ",\"logisticId\":7301");
        call("POST", "vehicles/add", "{\"id\":7321,\"licensePlateNo\":\"皖A-73210\"}");
        call("POST", "obd/project/addFleetPayeeCar", "{\"id\":7321,\"vehicleId\":7321,\"logisticId\":7301,\"licensePlateNo\":\"皖A-73210\",\"holderName\":\"吴师傅\"}");
        click(row.findViewById(R.id.tvManangeCar));
        CarManagementActivity cars = next((android.app.Activity) row.getContext(), CarManagementActivity.class);
        waitFor("the fleet car", () -> shows(cars, "皖A-73210"));
        // The row's view item opens the car's detail screen.
        click(openListRow(cars.listView, "皖A-73210").findViewById(R.id.tv_view));
        next(cars, CarDetailActivity.class);
    }

    @Test
    public void fleetCarsFilterByAuthStatus() {
        View row = openPayee("车队认证项目", ",\"logisticId\":7311");
        // Two fleet cars under logisticId 7311, with accountStatus 1 and 0; the filter below must
        // keep only the status-0 car.
        call("POST", "obd/project/addFleetPayeeCar", "{\"id\":7331,\"vehicleId\":7331,\"logisticId\":7311,\"licensePlateNo\":\"皖A-73310\",\"accountStatus\":1}");
        call("POST", "obd/project/addFleetPayeeCar", "{\"id\":7332,\"vehicleId\":7332,\"logisticId\":7311,\"licensePlateNo\":\"皖A-73320\",\"accountStatus\":0}");
        click(row.findViewById(R.id.tvManangeCar));
        CarManagementActivity cars = next((android.app.Activity) row.getContext(), CarManagementActivity.class);
        waitFor("both cars", () -> shows(cars, "皖A-73310") && shows(cars, "皖A-73320"));
        // Opening the title bar's search area reveals the status view, whose tap lists the
        // statuses in an ItemSelectDialog.
        click(cars.titleBar.mTitleSearchLay);
        click(cars.statusView);
        ItemSelectDialog<?> pick = (ItemSelectDialog<?>) ShadowDialog.getLatestDialog();
        tapItem(shownRow(pick.listView, "未认证通过"));
        click(cars.findViewById(R.id.btn_search));
        // After the search, only the car with accountStatus 0 may remain on the screen.
        waitFor("the unauthenticated car only", () -> shows(cars, "皖A-73320") && !shows(cars, "皖A-73310"));
    }
}
