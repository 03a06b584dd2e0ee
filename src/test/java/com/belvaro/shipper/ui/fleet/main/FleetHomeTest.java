package com.belvaro.shipper.ui.fleet.main;

import android.app.Activity;
import android.view.View;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.fleet.bills.BillAlreadyPayActivity;
import com.belvaro.shipper.ui.fleet.bills.BillWaitForPayActivity;
import com.belvaro.shipper.ui.fleet.carmag.CarMangerActivity;
import com.belvaro.shipper.ui.fleet.cheques.ChequesMagtActivity;
import com.belvaro.shipper.ui.fleet.job.FleetBillRunningActivity;
import com.belvaro.shipper.ui.fleet.plan.PlanMangerActivity;
import com.belvaro.shipper.ui.fleet.project.ProjectMangerActivity;
import com.belvaro.shipper.ui.fleet.sendcar.SendCarPlanListActivity;
import com.belvaro.shipper.ui.project.ProjectManageActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText;
import static com.belvaro.shipper.host.AppTest.find;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Fleet home (userType 7): R1-R4 from the home's grids. */
public class FleetHomeTest extends AppTest {
    static final String ME = "70001";

    public static MainActivity logInFleet() {
        return LoginActivityTest.logIn("13800000007", "test1234", MainActivity.class);
    }

    /** Taps the grid item with this title and returns the screen it opens. */
    public static <T extends Activity> T open(MainActivity home, String title, Class<T> screen) {
        View item = gridItem(home.getWindow().getDecorView(), R.id.payItemTitle, title);
        if (item == null) {
            throw new AssertionError("no grid item " + title);
        }
        click(item);
        return next(home, screen);
    }

    /** Picks the project in the picker that {@code from} opened and hands the choice back. */
    public static void pick(Activity from, String project) {
        ProjectManageActivity picker = next(from, ProjectManageActivity.class);
        clickText(picker, project);
        waitFor("the project picked", picker::isFinishing);
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** 项目管理: the fleet picks one of its projects there; later screens take it from there. */
    public static ProjectMangerActivity pickProject(MainActivity home, String project) {
        seed("obd/project/add/" + ME, "{\"projectName\":\"" + project + "\",\"logisticStatus\":0}");
        ProjectMangerActivity projects = open(home, "项目管理", ProjectMangerActivity.class);
        click(projects, R.id.selectProject);
        pick(projects, project);
        return projects;
    }

    static void shows(Activity screen, String text) {
        waitFor("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> find(screen.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void r4ProjectManagementOpensCarsAndPlansOfPickedProject() {
        MainActivity home = logInFleet();
        ProjectMangerActivity projects = open(home, "项目管理", ProjectMangerActivity.class);
        click(projects, R.id.tv_plan_mag);
        assertEquals("请先选择项目", latestToast());
        projects.finish();
        projects = pickProject(home, "车队砂石项目");
        shows(projects, "车队砂石项目");
        long projectId = ProjectStore.getProjectId(projects);
        seed("vehicles/motorcade/add/" + ME, "{\"licensePlateNo\":\"冀A7F001\",\"plateColor\":1,\"projectId\":" + projectId + "}");
        click(projects, R.id.tv_car_mag);
        CarMangerActivity cars = next(projects, CarMangerActivity.class);
        waitFor("the project's cars", () -> cars.fragment.mDatas.size() == 1);
        assertEquals("冀A7F001", cars.fragment.mDatas.get(0).getLicensePlateNo());
        click(projects, R.id.tv_plan_mag);
        assertEquals(projectId, next(projects, PlanMangerActivity.class).planId);
    }

    @Test
    public void r4CarCallOpens() {
        open(logInFleet(), "车辆召集", SendCarPlanListActivity.class);
    }

    @Test
    public void r1WaitForPayAsksForProjectFirst() {
        MainActivity home = logInFleet();
        BillWaitForPayActivity bills = open(home, "待支付", BillWaitForPayActivity.class);
        click(bills, R.id.btn_confirm);
        assertEquals("请先选择项目", latestToast());
    }

    @Test
    public void r1BillsOfPickedProjectToPayAndPaid() {
        MainActivity home = logInFleet();
        ProjectMangerActivity projects = pickProject(home, "车队对账项目");
        long projectId = ProjectStore.getProjectId(projects);
        projects.finish();
        seed("pay/logisticPayBill/add/" + ME, "{\"licensePlateNo\":\"冀A7B001\",\"projectId\":" + projectId + "}");
        seed("pay/logisticPayBill/add/" + ME, "{\"licensePlateNo\":\"冀A7B002\",\"payDriverStatus\":3,\"projectId\":" + projectId + "}");
        BillWaitForPayActivity toPay = open(home, "待支付", BillWaitForPayActivity.class);
        waitFor("the bill to pay", () -> toPay.mDatas.size() == 1);
        assertEquals("冀A7B001", toPay.mDatas.get(0).getLicensePlateNo());
        toPay.finish();
        BillAlreadyPayActivity paid = open(home, "已支付", BillAlreadyPayActivity.class);
        waitFor("the paid bills", () -> paid.mDatas.size() == 2);
    }

    @Test
    public void r2PayeesAreListed() {
        seed("obd/project/fleetPayeeList", "{\"bankAccountName\":\"王收款\",\"projectName\":\"车队收款项目\"}");
        ChequesMagtActivity payees = open(logInFleet(), "收款管理", ChequesMagtActivity.class);
        waitFor("the payees", () -> payees.mDatas.size() == 1);
        assertEquals("王收款", payees.mDatas.get(0).getBankAccountName());
    }

    @Test
    public void r3RunningWaybillsOfPickedProject() {
        MainActivity home = logInFleet();
        ProjectMangerActivity projects = pickProject(home, "车队跟单项目");
        long projectId = ProjectStore.getProjectId(projects);
        projects.finish();
        seed("waybills/list/transports/" + ME + "/" + projectId, "{\"waybillNo\":\"YD7001\",\"licensePlateNo\":\"冀A7F002\",\"projectId\":" + projectId + "}");
        shows(open(home, "跟单作业", FleetBillRunningActivity.class), "运单号: YD7001");
    }
}
