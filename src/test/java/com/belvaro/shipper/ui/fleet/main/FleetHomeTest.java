/*
 * Drives the fleet account's home screen under Robolectric: each test logs in as the fleet, posts
 * records through seed, then taps grid items, buttons and list rows and checks the screens they
 * open. The static helpers build on each other: logInFleet yields the home, open taps a grid item
 * by its title and returns the screen it started, pick completes a project picker and hands its
 * result back, and pickProject joins them so the chosen project is stored where later screens read
 * it through ProjectStore. Robolectric does not deliver activity results by itself, so whenever a
 * child screen finishes, the test forwards its result to the parent with receiveResult before
 * checking the parent.
 */
package com.belvaro.shipper.ui.fleet.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.paylib.view.SensitiveDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.alarm.AlarmConditionActivity;
import com.belvaro.shipper.ui.alarm.AlarmManageActivity;
import com.belvaro.shipper.ui.fleet.bills.BillAlreadyPayActivity;
import com.belvaro.shipper.ui.fleet.bills.BillWaitForPayActivity;
import com.belvaro.shipper.ui.fleet.carmag.CarDetailActivity;
import com.belvaro.shipper.ui.fleet.carmag.CarMangerActivity;
import com.belvaro.shipper.ui.fleet.carmag.ImportOtherProjectCarsActivity;
import com.belvaro.shipper.ui.fleet.cheques.AddChequesActivity;
import com.belvaro.shipper.ui.fleet.cheques.ChequesMagtActivity;
import com.belvaro.shipper.ui.fleet.driver.DriverEditActivity;
import com.belvaro.shipper.ui.fleet.driver.DriverManageActivity;
import com.belvaro.shipper.ui.fleet.job.FleetBillRunningActivity;
import com.belvaro.shipper.ui.fleet.message.MainMessageActivity;
import com.belvaro.shipper.ui.fleet.plan.PlanMangerActivity;
import com.belvaro.shipper.ui.fleet.project.ProjectMangerActivity;
import com.belvaro.shipper.ui.fleet.sendcar.SendCarPlanListActivity;
import com.belvaro.shipper.ui.fleet.setting.SettingActivity;
import com.belvaro.shipper.ui.pay.withdraw.SelectWithdrawCreditCardActivity;
import com.belvaro.shipper.ui.project.ProjectManageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText;
import static com.belvaro.shipper.host.AppTest.find;
import static com.belvaro.shipper.ui.job.WaybillAppTest.row;
import static com.belvaro.shipper.ui.job.WaybillAppTest.shownRow;
import static com.belvaro.shipper.ui.job.WaybillAppTest.tap;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seedProject;
import static com.belvaro.shipper.ui.finance.FinanceAppTest.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fleet home (userType 7): the screens of the home's grids. */
public class FleetHomeTest extends AppTest {
    /**
     * The fleet's own id, put into seed paths and JSON bodies so the seeded projects, cars, bills
     * and payees belong to the logged-in fleet; r2PayeesAreListed sets it against a second id
     * whose payee must not be listed.
     */
    static final String ME = "70001";

    public static MainActivity logInFleet() {
        // Logs in with the fleet account and expects MainActivity as the screen reached; every
        // test starts from here, directly or through pickProject.
        return LoginActivityTest.logIn("13800000007", "test1234", MainActivity.class);
    }

    /** Taps the grid item with this title and returns the screen it opens. */
    public static <T extends Activity> T open(MainActivity home, String title, Class<T> screen) {
        // The entry is looked up by its payItemTitle text anywhere in the home's decor view, so it
        // is found wherever the grid sits in the layout.
        View item = gridItem(home.getWindow().getDecorView(), R.id.payItemTitle, title);
        // Failing with the title in the message makes a missing or renamed grid entry show as a
        // plain assertion instead of a NullPointerException inside click.
        if (item == null) {
            throw new AssertionError("no grid item " + title);
        }
        click(item);
        // The screen started from home comes back typed as the requested class, so callers can
        // reach its fields directly.
        return next(home, screen);
    }

    /** Picks the project in the picker that {@code from} opened and hands the choice back. */
    public static void pick(Activity from, String project) {
        // The picker must already have been started from from; it is taken as the next activity
        // that from launched.
        ProjectManageActivity picker = next(from, ProjectManageActivity.class);
        clickText(picker, project);
        // Clicking a project makes the picker finish with a result; waiting for isFinishing
        // ensures the result code and intent are set before they are read below.
        waitFor("the project picked", picker::isFinishing);
        // The picker's own intent stands as the request, and its result code and data go to from's
        // onActivityResult, which Robolectric would not call by itself.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** 项目管理: the fleet picks one of its projects there; later screens take it from there. */
    public static ProjectMangerActivity pickProject(MainActivity home, String project) {
        // The project is created for this fleet before the screen opens, so the picker has it to
        // list.
        seed("obd/project/add/" + ME, "{\"projectName\":\"" + project + "\",\"logisticStatus\":0}");
        ProjectMangerActivity projects = open(home, "项目管理", ProjectMangerActivity.class);
        // selectProject opens the project picker that pick then drives.
        click(projects, R.id.selectProject);
        pick(projects, project);
        // The returned screen is still open; callers either go on using it or finish it before
        // opening another grid item.
        return projects;
    }

    static void shows(Activity screen, String text) {
        // Polls until some view in the screen's window shows the text; the description names both
        // the text and the screen class, so a timeout says what was missing where.
        waitFor("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> find(screen.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void r4ProjectManagementOpensCarsAndPlansOfPickedProject() {
        MainActivity home = logInFleet();
        ProjectMangerActivity projects = open(home, "项目管理", ProjectMangerActivity.class);
        // Before any project is picked, plan management only gives a toast; this screen is then
        // finished so pickProject works on a fresh one.
        click(projects, R.id.tv_plan_mag);
        assertEquals("请先选择项目", latestToast());
        projects.finish();
        projects = pickProject(home, "车队砂石项目");
        shows(projects, "车队砂石项目");
        // The id stored by the pick is read back so the car seeded next is tied to this project.
        long projectId = ProjectStore.getProjectId(projects);
        seed("vehicles/motorcade/add/" + ME, "{\"licensePlateNo\":\"冀A7F001\",\"plateColor\":1,\"projectId\":" + projectId + "}");
        click(projects, R.id.tv_car_mag);
        CarMangerActivity cars = next(projects, CarMangerActivity.class);
        // The wait is on the fragment's data list, not the views, because the list fills after its
        // request answers.
        waitFor("the project's cars", () -> cars.fragment.mDatas.size() == 1);
        assertEquals("冀A7F001", cars.fragment.mDatas.get(0).getLicensePlateNo());
        // a car of the fleet's other project is brought in (导入其他项目车辆) and listed
        long other = Long.parseLong(seed("obd/project/add/" + ME, "{\"projectName\":\"车队其他项目\",\"logisticStatus\":0}").replaceFirst("(?s).*\"id\":(\\d+).*", "$1"));
        seed("obd/project/addFleetPayeeCar", "{\"vehicleId\":7403,\"licensePlateNo\":\"冀A7F003\",\"plateColor\":1,\"logisticId\":" + ME + ",\"projectId\":" + other + "}");
        click(cars, R.id.addOtherProjectCar);
        ImportOtherProjectCarsActivity others = next(cars, ImportOtherProjectCarsActivity.class);
        click(others, R.id.selectProject);
        pick(others, "车队其他项目");
        // allCars holds only the chosen project's cars, so exactly the one car seeded for it is
        // expected.
        waitFor("the other project's car", () -> others.allCars.size() == 1);
        click(others, R.id.allSelect);
        click(others, R.id.btn_submit);
        waitFor("the import", () -> "新增车辆成功".equals(dialogText()));
        // leftTv closes the success dialog, after which the import screen has its result code set.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.leftTv));
        // Only the result code is forwarded, with no data intent; the car list is then expected to
        // grow to two, with the imported car second.
        shadowOf(cars).receiveResult(others.getIntent(), shadowOf(others).getResultCode(), null);
        waitFor("the imported car listed", () -> cars.fragment.mDatas.size() == 2);
        assertEquals("冀A7F003", cars.fragment.mDatas.get(1).getLicensePlateNo());
        click(projects, R.id.tv_plan_mag);
        // The plan screen gets the picked project's id in its planId field.
        assertEquals(projectId, next(projects, PlanMangerActivity.class).planId);
    }

    @Test
    public void j1FleetCarDetailOpensTheCarsAlarms() {
        ProjectMangerActivity projects = pickProject(logInFleet(), "车队报警项目");
        long projectId = ProjectStore.getProjectId(projects);
        // The vehicle record and the fleet's car record share vehicleId 7401, so the row in the
        // car list and the detail screen refer to the same vehicle.
        seed("vehicles/add", "{\"id\":7401,\"licensePlateNo\":\"冀A7F401\",\"isFree\":1}");
        seed("vehicles/motorcade/add/" + ME, "{\"vehicleId\":7401,\"userId\":7401,\"licensePlateNo\":\"冀A7F401\",\"plateColor\":1,\"carType\":\"自卸车\","
                + "\"logisticId\":" + ME + ",\"projectId\":" + projectId + "}");
        // The alarm is tied to that vehicle through vehicleId.
        seed("vehicles/alarms/add", "{\"id\":7402,\"vehicleId\":7401,\"plateNo\":\"冀A-7F401\",\"alarmTypeName\":\"超速报警\"}");
        click(projects, R.id.tv_car_mag);
        CarMangerActivity cars = next(projects, CarMangerActivity.class);
        clickText(cars, "冀A7F401");
        CarDetailActivity detail = next(cars, CarDetailActivity.class);
        // carInfo is set once the detail request answers; only after that is carType expected to
        // show the seeded type.
        waitFor("the server detail", () -> detail.carInfo != null);
        assertEquals("自卸车", detail.carType.getText().toString());
        click(detail, R.id.ll_driver_obd_layout);
        AlarmManageActivity alarms = next(detail, AlarmManageActivity.class);
        shows(alarms, "超速报警");
        // The alarm list's top-right button leads on to the alarm conditions screen.
        click(alarms, R.id.btn_top_right);
        next(alarms, AlarmConditionActivity.class);
    }

    @Test
    public void r4DriverFoundByPhoneIsAddedToProject() {
        // The driver exists before any screen opens, so the edit screen can find it by mobile
        // number.
        seed("siji/add", "{\"userId\":7801,\"driverName\":\"孙师傅\",\"mobileNo\":\"13900007801\",\"status\":1}");
        ProjectMangerActivity projects = pickProject(logInFleet(), "车队司机项目");
        click(projects, R.id.tv_driver_mag);
        DriverManageActivity drivers = next(projects, DriverManageActivity.class);
        click(drivers, R.id.img_add_car);
        DriverEditActivity add = next(drivers, DriverEditActivity.class);
        // A number with no driver first: the lookup answers with data whose driver is null.
        add.tvPhone.setText("13900007802");
        waitFor("no such driver", () -> add.driverExitData != null && add.driverExitData.getDriver() == null);
        add.tvPhone.setText("13900007801");
        // Switching to the seeded number is expected to enable submit once the lookup finds the
        // driver.
        waitFor("the driver found", add.btnSubmit::isEnabled);
        shows(add, "孙师傅");
        click(add.btnSubmit);
        // The success text is looked up inside the latest dialog's own window.
        waitFor("the driver added", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新增司机成功") != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.leftTv));
        // The drivers screen gets the add screen's result code so it reloads and lists the new
        // driver.
        shadowOf(drivers).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        shows(drivers, "孙师傅");
    }

    @Test
    public void r4DriverRegisteredForTheProjectPickedOnTheDriverScreen() {
        ProjectMangerActivity projects = pickProject(logInFleet(), "车队司机项目甲");
        // Same id extraction as in the first test: the digits after the last "id": in the
        // response; this second project is the one expected in the registration intent.
        long other = Long.parseLong(seed("obd/project/add/" + ME, "{\"projectName\":\"车队司机项目乙\",\"logisticStatus\":0}").replaceFirst("(?s).*\"id\":(\\d+).*", "$1"));
        click(projects, R.id.tv_driver_mag);
        DriverManageActivity drivers = next(projects, DriverManageActivity.class);
        // titleSearchLay is tapped before selectProject, so the project selector is reached
        // through it.
        click(drivers, R.id.titleSearchLay);
        click(drivers, R.id.selectProject);
        pick(drivers, "车队司机项目乙");
        click(drivers, R.id.img_regist_driver);
        // The registration screen is not run; only the intent the drivers screen started is
        // checked.
        Intent register = shadowOf(drivers).getNextStartedActivity();
        // key_param is a serialized map whose projectId is a String, so the long id goes through
        // String.valueOf before comparing.
        assertEquals(String.valueOf(other), ((Map<?, ?>) register.getSerializableExtra("key_param")).get("projectId"));
    }

    /** From the fleet home: its header's 消息 and 设置. */
    @Test
    public void headerOpensMessagesAndSettings() {
        MainActivity home = logInFleet();
        // 消息 and 设置 are found by their shown text, not by view id.
        click(find(home.getWindow().getDecorView(), "消息"));
        next(home, MainMessageActivity.class);
        click(find(home.getWindow().getDecorView(), "设置"));
        next(home, SettingActivity.class);
    }

    @Test
    public void r4CarCallOpens() {
        open(logInFleet(), "车辆召集", SendCarPlanListActivity.class);
    }

    @Test
    public void r1WaitForPayAsksForProjectFirst() {
        MainActivity home = logInFleet();
        BillWaitForPayActivity bills = open(home, "待支付", BillWaitForPayActivity.class);
        // No project has been picked in this test, so confirming ends in the prompt toast.
        click(bills, R.id.btn_confirm);
        assertEquals("请先选择项目", latestToast());
    }

    @Test
    public void r1BillsOfPickedProjectToPayAndPaid() {
        MainActivity home = logInFleet();
        ProjectMangerActivity projects = pickProject(home, "车队对账项目");
        long projectId = ProjectStore.getProjectId(projects);
        // The projects screen is finished so the next screens open from the home.
        projects.finish();
        seed("pay/logisticPayBill/add/" + ME, "{\"licensePlateNo\":\"冀A7B001\",\"projectId\":" + projectId + "}");
        // The second bill has payDriverStatus 2 and is expected under 已支付; the first, with no
        // status, under 待支付, so each list holds exactly one.
        seed("pay/logisticPayBill/add/" + ME, "{\"licensePlateNo\":\"冀A7B002\",\"payDriverStatus\":2,\"projectId\":" + projectId + "}");
        BillWaitForPayActivity toPay = open(home, "待支付", BillWaitForPayActivity.class);
        waitFor("the bill to pay", () -> toPay.mDatas.size() == 1);
        assertEquals("冀A7B001", toPay.mDatas.get(0).getLicensePlateNo());
        // Finished before 已支付 is opened from the home.
        toPay.finish();
        BillAlreadyPayActivity paid = open(home, "已支付", BillAlreadyPayActivity.class);
        waitFor("the paid bill", () -> paid.mDatas.size() == 1 && "冀A7B002".equals(paid.mDatas.get(0).getLicensePlateNo()));
    }

    @Test
    public void r2PayeesAreListed() {
        // shippers made this fleet and another one payees: the fleet lists only its own
        long projectId = seedProject("车队收款项目");
        // Two payees on the same project, one for this fleet and one for another id; the list must
        // hold only the fleet's own.
        seed("obd/project/createFleetPayee", "{\"userId\":" + ME + ",\"projectId\":" + projectId + ",\"operateId\":30001}");
        seed("obd/project/createFleetPayee", "{\"userId\":70002,\"projectId\":" + projectId + ",\"operateId\":30001}");
        ChequesMagtActivity payees = open(logInFleet(), "收款管理", ChequesMagtActivity.class);
        waitFor("the payees", () -> !payees.mDatas.isEmpty());
        assertEquals(1, payees.mDatas.size());
        // shownRow gives the row view as the list draws it, so view texts can be read.
        View row = shownRow(payees.xListView, 0);
        assertEquals("车队收款项目", ((TextView) row.findViewById(R.id.tv_project_name)).getText().toString());
        // a payee with no card yet offers 新增 in the row's menu; 确定 before a card is picked asks for one
        tap(row, R.id.ll_middle_handle);
        AddChequesActivity add = next(payees, AddChequesActivity.class);
        click(add, R.id.btn_confirm);
        // Confirming before a card is chosen shows a dialog asking for one, which is dismissed
        // before going on.
        assertEquals("请选择银行卡", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        // The card is added only now, so the card picker opened next finds exactly one.
        seed("pay/bankcard/add/" + ME, "{\"bankName\":\"车队银行\",\"bankAccountNo\":\"6222000077778888\",\"bankAccountName\":\"王收款\",\"isPayChannel\":1}");
        click(add, R.id.cicb_type);
        SelectWithdrawCreditCardActivity cards = next(add, SelectWithdrawCreditCardActivity.class);
        waitFor("the fleet's card", () -> cards.mCreditCardFragment.mDatas.size() == 1);
        click(row(cards.mCreditCardFragment, 0).findViewById(R.id.ll_bankcard_parent));
        // The picker's result carries the chosen card back to the add screen, which then shows its
        // account number.
        shadowOf(add).receiveResult(cards.getIntent(), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("6222000077778888", add.bankAccountItem.getText());
        click(add, R.id.btn_confirm);
        // Confirming with a card set opens a SensitiveDialog for the SMS code.
        waitFor("the SMS code dialog", () -> ShadowDialog.getLatestDialog() instanceof SensitiveDialog);
        // The dialog text names the masked phone number the code was sent to.
        assertTrue(com.belvaro.shipper.ui.mainactivity.ProjectTab.dialogText().contains("验证码已发送至138****0007"));
        // Typing the six-digit code into the dialog's input completes the save and finishes the
        // add screen.
        key(((SensitiveDialog) ShadowDialog.getLatestDialog()).verifyCodeInput, "123456");
        waitFor("the card kept", add::isFinishing);
        shadowOf(payees).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Two waits: the data gets a bankId first, then the drawn row must show the payee name
        // before it is read.
        waitFor("the card on the payee", () -> payees.mDatas.size() == 1 && payees.mDatas.get(0).getBankId() != null);
        waitFor("the row with the card", () -> find(shownRow(payees.xListView, 0), "王收款") != null);
        row = shownRow(payees.xListView, 0);
        assertEquals("王收款", ((TextView) row.findViewById(R.id.tv_recv_name)).getText().toString());
        // The bank name and account number are shown joined with no separator.
        assertEquals("车队银行6222000077778888", ((TextView) row.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.ll_middle_handle).getVisibility());
    }

    @Test
    public void r3RunningWaybillsOfPickedProject() {
        MainActivity home = logInFleet();
        ProjectMangerActivity projects = pickProject(home, "车队跟单项目");
        long projectId = ProjectStore.getProjectId(projects);
        projects.finish();
        // The waybill is seeded under a path keyed by both the fleet's id and the picked project's
        // id.
        seed("waybills/list/transports/" + ME + "/" + projectId, "{\"waybillNo\":\"YD7001\",\"licensePlateNo\":\"冀A7F002\",\"projectId\":" + projectId + "}");
        // The running list shows the number with the 运单号: prefix.
        shows(open(home, "跟单作业", FleetBillRunningActivity.class), "运单号: YD7001");
    }
}
