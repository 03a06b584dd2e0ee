/*
 * Seeds a project, its route, two places, a package style, a cargo kind, a staff account and a
 * plan through the fake backend's write endpoints, then drives the plan screens under Robolectric
 * to check they read back what was written. Each test seeds first, usually through plan, then
 * opens a function screen with openFunction and moves between screens with next, while waitFor
 * polls until asynchronous loads settle. The id helper pulls record ids out of seed replies so
 * later posts can refer to earlier records. This fixes the seeding order: project, route and
 * dictionary entries, role, staff and assignment, then the plan.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.Intent;
import android.view.View;

import com.belvaro.common.views.drgeview.DragView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.car.AddCarToSendActivity;
import com.belvaro.shipper.ui.car.SendCarProgressActivity;
import com.belvaro.shipper.ui.cargos.CargoListActivity;
import com.belvaro.shipper.ui.project.plan.controls.PcConfigActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.ProjectsTest.shownRow;
import static com.belvaro.shipper.ui.project.ProjectsTest.tapRow;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openFunction;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seedProject;
import static org.junit.Assert.assertEquals;
import static com.belvaro.shipper.ui.car.AddCarToSendActivityTest.parceled;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A plan, its cargo and its cars sent read back as the server keeps what the app wrote. */
public class PlanRecordsTest extends AppTest {

    /**
     * Takes the digits after the first "id": key in the reply; the leading quote in the pattern
     * keeps keys such as "projectId": from matching, so {"data":{"projectId":5,"id":42}} gives 42.
     * If no "id": key appears, replaceFirst leaves the reply unchanged and parseLong throws
     * NumberFormatException, so a seed that returns no id fails the test at this point.
     */
    private static long id(String reply) {
        return Long.parseLong(reply.replaceFirst("(?s).*?\"id\":(\\d+).*", "$1"));
    }

    /**
     * A project with a route, two places, a package, a cargo kind and a dispatcher (李调度) among its carrier's staff,
     * and a plan on them posted as the plan form posts it (contact 李调度 or none); answers the plan's id.
     */
    private static long plan(String project, String plan, boolean contact) {
        long projectId = seedProject(project);
        // The route id becomes the plan's lineId, which is where the detail screen and the editor
        // get the route name 唐山-天津 that the tests wait on.
        long line = id(seed("obd/project/lines/add", "{\"projectId\":" + projectId + ",\"lineName\":\"唐山-天津\",\"unitPrice\":45}"));
        // Both places are stored as factoryName dictionary entries; their ids are posted as
        // loadAddress and arrivalAddress.
        long from = id(seed("waybills/shipper/addUserDictionary/30001", "{\"paramKey\":\"factoryName\",\"paramValue\":\"唐山北料场\"}"));
        long to = id(seed("waybills/shipper/addUserDictionary/30001", "{\"paramKey\":\"factoryName\",\"paramValue\":\"天津港料场\"}"));
        long pack = id(seed("waybills/shipper/addUserDictionary/30001", "{\"paramKey\":\"packageStyle\",\"paramValue\":\"散装\"}"));
        // No id is kept here because the plan refers to the cargo kind by its code, 2516, through
        // modelType.
        seed("productcode/addProductCode", "{\"code\":\"2516\",\"content\":\"砂岩\"}");
        // The role id links the child account below to its role, which lets the detail show the
        // contact as name, mobile and role name.
        long role = id(seed("obd/auth/role/save/30001", "{\"roleName\":\"调度员\"}"));
        seed("shipper/child_add", "{\"id\":30004,\"userId\":30001,\"name\":\"李调度\",\"mobileNo\":\"13800000004\",\"roleId\":" + role + "}");
        // Assigns account 30004 to the project; a plan seeded with contact set names this same
        // account as contacter.
        seed("obd/project/assign/30001/" + projectId + "/2", "{\"ids\":\"30004\"}");
        // Posted last because it carries the ids of every record above; only the contact flag
        // decides whether contacter is included at all.
        return id(seed("obd/project/addProgram/30001", "{\"projectId\":" + projectId + ",\"planName\":\"" + plan + "\",\"loadAddress\":" + from
                + ",\"arrivalAddress\":" + to + ",\"departureCity\":\"河北省-唐山市-路北区\",\"arrivalCity\":\"天津市-天津市-滨海新区\",\"units\":\"吨\","
                + "\"cargoPrice\":320,\"packagedForm\":" + pack + ",\"programNo\":800,\"modelType\":\"2516\",\"lineId\":" + line + ",\"poundKey\":3,\"poundValue\":\"-1\","
                + "\"unitPrice\":45,\"costPrice\":300,\"incomePrice\":0,\"freightDifference\":0,\"carLength\":\"13\",\"programStartDate\":1796000000000,"
                + "\"programEndDate\":1798000000000,\"loadAddressWarn\":0,\"arrivalAddressWarn\":0,\"scanQR\":0,\"messageSwitch\":0,\"driverFill\":0,"
                + "\"poundCalcType\":1,\"isDeductPound\":0,\"upType\":1,\"freightVolume\":30"
                + (contact ? ",\"contacter\":30004" : "") + "}"));
    }

    /** Opens a plan's row menu in 计划管理 and taps its entry. */
    private static void entry(PlanMangerActivity plans, String plan, int entry) {
        // tapRow opens the row's menu; the entry is then looked up inside that row, so the id must
        // belong to the row's menu layout.
        click(tapRow(plans.xListView, plan).findViewById(entry));
    }

    @Test
    public void planShowsItsMakerRouteAndContact() {
        plan("砂岩运输项目", "砂岩二期计划", true);
        PlanMangerActivity plans = openFunction("计划管理", "砂岩运输项目", PlanMangerActivity.class);
        // The row shows its creator before the menu is opened, so this check reads the list as
        // first loaded.
        assertNotNull(find(shownRow(plans.xListView, "砂岩二期计划"), "创建: 货主测试"));
        entry(plans, "砂岩二期计划", R.id.gl_plan_view);
        PlanDetailActivity detail = next(plans, PlanDetailActivity.class);
        // The detail fills asynchronously; the route name is awaited before the other fields are
        // read.
        waitFor("the plan", () -> "唐山-天津".equals(detail.wayName.getText().toString()));
        assertEquals("唐山北料场", detail.department_address.getText().toString());
        // The contact line joins the name, mobile and role name that plan seeded for account
        // 30004.
        assertEquals("李调度 13800000004 调度员", detail.choicePlanContact.getText().toString());
    }

    /** A plan saved without a contact opens in the editor. */
    @Test
    public void planWithoutContactOpensForEditing() {
        plan("页岩运输项目", "页岩一期计划", false);
        PlanMangerActivity plans = openFunction("计划管理", "页岩运输项目", PlanMangerActivity.class);
        entry(plans, "页岩一期计划", R.id.gl_plan_modify);
        EditPlanActivity edit = next(plans, EditPlanActivity.class);
        // The route name arrives with the plan load, so it serves as the signal that the editor is
        // filled.
        waitFor("the plan loaded", () -> "唐山-天津".equals(edit.wayNameView.getText()));
        assertEquals("页岩一期计划", edit.planNameView.getText());
    }

    /** 管控配置 of a plan not configured yet opens empty; what is saved, and saved again, is what it shows next. */
    @Test
    public void flowControlOfANewPlanKeepsWhatIsSaved() {
        plan("铁矿粉运输项目", "铁矿粉一期计划", true);
        PlanMangerActivity plans = openFunction("计划管理", "铁矿粉运输项目", PlanMangerActivity.class);
        entry(plans, "铁矿粉一期计划", R.id.gl_plan_view);
        PlanDetailActivity detail = next(plans, PlanDetailActivity.class);
        // Each pair holds what the time field should show on opening and what to type before
        // saving. The first round opens empty and saves 120, the second opens on 120 and saves
        // 150, and the third only checks 150 and saves nothing.
        for (String[] times : new String[][]{{"", "120"}, {"120", "150"}, {"150", null}}) {
            clickText(detail, "管控配置");
            PcConfigActivity pc = next(detail, PcConfigActivity.class);
            // The 已通知0人 text appears once the config has been read, so its presence gates the time
            // check.
            waitFor("the config read", () -> findText(pc.getWindow().getDecorView(), "已通知0人") != null);
            assertEquals(times[0], text(pc, R.id.time));
            if (times[1] != null) {
                type(pc, R.id.time, times[1]);
                type(pc, R.id.distance, "85");
                type(pc, R.id.fazhi, "500");
                click(pc.btnSubmit);
                // Finishing marks the save as done; the next round reopens the config from the
                // same detail screen.
                waitFor("the config saved", pc::isFinishing);
            }
        }
    }

    /** A cargo published from the plan is listed with the plan's name, places and cargo kind. */
    @Test
    public void publishedCargoShowsItsPlan() {
        long plan = plan("煤炭运输项目", "煤炭一期计划", true);
        // The cargo is tied to the plan only by planId; its kind and places are expected to come
        // from the plan.
        seed("cargos/sendAndFindVehicle/30001", "{\"planId\":" + plan + ",\"cargoNum\":\"33.5吨\",\"freight\":\"85元/吨\"}");
        CargoListActivity cargos = openFunction("发货找车", "煤炭运输项目", CargoListActivity.class);
        // The row is located by the plan's name, and the kind and both places are then searched
        // within that row only.
        View row = shownRow(cargos.cargoListFragment.xListView, "煤炭一期计划");
        for (String shown : new String[]{"砂岩", "唐山北料场", "天津港料场"}) {
            assertNotNull(shown, find(row, shown));
        }
    }

    /** A car picked for the plan's auto-delivery (配置) is checked by the server and kept by its vehicle id. */
    @Test
    public void carPickedForAutoDeliveryIsKept() {
        // Seeds special car 7006 with its driver so that the car picker lists plate 冀G80806.
        seed("vehicles/all/specialCar/add", "{\"id\":7006,\"vehicleId\":7006,\"licensePlateNo\":\"冀G80806\","
                + "\"siji\":{\"id\":9,\"userId\":806,\"driverName\":\"孙师傅\"}}");
        SendCarForProjectPlanActivity plans = SendCarForProjectPlanActivityTest.openPlanEntry("自动派车项目", "石灰计划", 25, "配置");
        SendGoodConfigActivity config = next(plans, SendGoodConfigActivity.class);
        // The first DragView in the config layout starts the car picker for a result.
        click(first(config.getWindow().getDecorView(), v -> v instanceof DragView));
        // The request intent is captured so that receiveResult can answer this exact request.
        Intent toCars = shadowOf(config).peekNextStartedActivityForResult().intent;
        AddCarToSendActivity cars = next(config, AddCarToSendActivity.class);
        waitFor("the car listed", () -> find(cars.getWindow().getDecorView(), "冀G80806") != null);
        View car = find(cars.getWindow().getDecorView(), "冀G80806");
        // Climbs from the plate's text view to its ancestor with id choiceCar, the view that takes
        // the click.
        while (car.getId() != R.id.choiceCar) {
            car = (View) car.getParent();
        }
        click(car);
        // The pick is checked by the server before it lands in choiceCars, so a size of 1 is
        // awaited rather than assumed.
        waitFor("the car checked and picked", () -> cars.choiceCars.size() == 1);
        click(cars, R.id.sureChoice);
        // The picker's result code and intent are handed to config by hand, against the captured
        // request.
        shadowOf(config).receiveResult(toCars, shadowOf(cars).getResultCode(),
                parceled(shadowOf(cars).getResultIntent()));
        click(config, R.id.okBtn);
        waitFor("the config saved", config::isFinishing);
        // kept holds what was posted to the auto-delivery endpoint; vehicleIds "7006" shows the
        // car is stored by its vehicle id.
        String kept = backend.kept("obd/project/programAutoDelivery").toString();
        assertTrue(kept, kept.contains("\"vehicleIds\":\"7006\""));
    }

    /** Cars sent for the plan join the project's dispatch queue (派车进度). */
    @Test
    public void sentCarsAreQueued() {
        long plan = plan("碎石运输项目", "碎石一期计划", true);
        // Every list field is comma-separated in the same order, so the first plate pairs with the
        // first driver name and cargo amount.
        seed("cargos/sendOrAssign/30001", "{\"planId\":" + plan + ",\"vehicleIds\":\"7003,7004\",\"plateNos\":\"冀G80803,冀G80804\","
                + "\"sijiIds\":\"803,804\",\"sijiNames\":\"赵师傅,钱师傅\",\"cargoNum\":\"28.5吨,28.5吨\",\"payeeInfos\":\"个人账户,个人账户\",\"autoLoad\":1}");
        SendCarForProjectPlanActivity sending = openFunction("计划派车", "碎石运输项目", SendCarForProjectPlanActivity.class);
        click(sending, R.id.dispatchingProgress);
        SendCarProgressActivity progress = next(sending, SendCarProgressActivity.class);
        // Progress rows are titled as the plate, two spaces, then the driver's name.
        View row = shownRow(progress.xListView, "冀G80803  赵师傅");
        assertNotNull(find(row, "碎石一期计划"));
        assertNotNull(find(row, "处理中"));
        assertNotNull(find(progress.xListView, "冀G80804  钱师傅"));
    }
}
