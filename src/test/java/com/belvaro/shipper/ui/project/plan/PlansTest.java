/*
 * Exercises 计划管理 of a seeded project: the plan list's row menu, adding and editing plans, the
 * pickers a new plan needs, the price and flow-control screens, and the pound-difference screens.
 * Most tests seed through openPlans and act on the single row that row() opens. Then they check a
 * dialog or toast, a screen finishing, or the request backend.kept recorded. Tests that need
 * fields openPlans does not write, such as material type 1 or unit 方, seed the plan themselves.
 * pick, and the inline receiveResult calls, return a picker's result to the screen that started
 * it. The intent that screen sent is captured before next takes the picker.
 */
package com.belvaro.shipper.ui.project.plan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.config.AddressConfigActivity;
import com.belvaro.shipper.ui.config.CategoryActivity;
import com.belvaro.shipper.ui.config.OtherConfigActivity;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;
import com.belvaro.shipper.ui.project.ProjectsTest;
import com.belvaro.shipper.ui.project.plan.controls.PcConfigActivity;
import com.belvaro.shipper.ui.project.plan.view.poundview.ChoicePoundDifferenceView;
import com.belvaro.shipper.ui.project.plan.zqy.ConfigPlanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import java.util.Arrays;
import java.util.function.Consumer;
import org.robolectric.shadows.ShadowDialog;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openFunction;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seedProject;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Plans of the current project, from 项目 → 项目管理 → 计划管理. */
public class PlansTest extends AppTest {

    private static PlanMangerActivity openPlans(String project, String plan) {
        return openPlans(project, plan, "");
    }

    /** Seeds a project and one plan of it (with these extra fields) and opens 计划管理 on it. */
    private static PlanMangerActivity openPlans(String project, String plan, String extra) {
        return openPlans(project, plan, extra, 2);
    }

    /** As above, the plan in this program status (1 new, 2 running). */
    private static PlanMangerActivity openPlans(String project, String plan, String extra, int status) {
        // extra is placed right after the opening brace, so it must be empty or end with a comma.
        // ownerId 30001 matches the path and is the shipper the later seeds use.
        long projectId = seedProject(project);
        seed("obd/project/addProgram/30001", "{" + extra + "\"programName\":\"" + plan + "\",\"ownerId\":30001,\"parentId\":" + projectId
                + ",\"projectId\":" + projectId + ",\"programType\":2,\"programStatus\":" + status + ",\"units\":\"吨\",\"materialType\":0}");
        return openFunction("计划管理", project, PlanMangerActivity.class);
    }

    /** The row of the only plan as the list shows it, its menu opened by a tap. */
    private static View row(PlanMangerActivity plans) {
        // The wait is needed because the list loads asynchronously. The tap both finds the row and
        // opens its menu, so callers can reach the menu's buttons through findViewById.
        waitFor("the plan row", () -> plans.mDatas.size() == 1);
        return ProjectsTest.tapRow((AbsListView) plans.xListView, plans.mDatas.get(0).getProgramName());
    }

    /** Picks the unit with this name from the unit chooser's popup, as a user taps it there. */
    static void pickUnit(CustomItemChosenButton units, String unit) {
        ProjectsTest.choose(units, unit);
    }

    @Test
    public void addPlanFromPlanListChecksTheName() {
        PlanMangerActivity plans = openPlans("石灰石运输项目", "石灰石一期计划");
        waitFor("the plan row", () -> plans.mDatas.size() == 1);
        click(plans.addProjectDragView);
        AddPlanActivity add = next(plans, AddPlanActivity.class);
        // With no name entered, the first check to fail is the plan name.
        click(add, R.id.addPlan);
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("计划名称"));
    }

    /** On the default unit (吨) the send volume takes 4 digits, as after picking 吨, so a long one can't crash the save. */
    @Test
    public void addPlanVolumeTakesFourDigitsOnTheDefaultUnit() {
        PlanMangerActivity plans = openPlans("石英砂运输项目", "石英砂一期计划");
        waitFor("the plan row", () -> plans.mDatas.size() == 1);
        click(plans.addProjectDragView);
        AddPlanActivity add = next(plans, AddPlanActivity.class);
        // Twelve digits are set at once, and only the first four, 1234, may remain on the default
        // unit.
        add.freightVolumeView.editText.setText("123456789012");
        assertEquals("1234", add.freightVolumeView.getText());
        click(add, R.id.addPlan);
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("计划名称"));
    }

    @Test
    public void planDetailOpensFromPlanRow() {
        PlanMangerActivity plans = openPlans("白云岩运输项目", "白云岩二期计划");
        click(row(plans).findViewById(R.id.gl_plan_view));
        PlanDetailActivity detail = next(plans, PlanDetailActivity.class);
        waitFor("the plan name", () -> SendCarForProjectPlanActivityTest.find(detail.getWindow().getDecorView(), "白云岩二期计划") != null);
    }

    @Test
    public void linkAFleetToThePlan() {
        PlanMangerActivity plans = openPlans("花岗岩运输项目", "花岗岩三期计划");
        View row = row(plans);
        // The fleet is seeded after the list has loaded and is keyed by the plan's id; the link
        // screen loads it when it opens.
        seed("obd/project/motorcade/add", "{\"planId\":" + plans.mDatas.get(0).getId()
                + ",\"userId\":70001,\"companyName\":\"测试车队\",\"isCorrelation\":0}");
        click(row.findViewById(R.id.relevanceFleetRel));
        RelevanceFleetUserActivity link = next(plans, RelevanceFleetUserActivity.class);
        waitFor("the fleet", () -> link.mDatas.size() == 1);
        click(ProjectsTest.shownRow((AbsListView) link.xListView, "测试车队"));
        click(link, R.id.saveInfo);
        waitFor("the save", link::isFinishing);
        // The fleet's userId 70001 should come back as the string motorcadeIdsArr.
        assertTrue(backend.kept("obd/project/correlationMotorcade").toString().contains("\"motorcadeIdsArr\":\"70001\""));
    }

    /** A running plan without a line whose carrier is this shipper: its menu offers 预设 (preset) and 调价 (adjust). */
    @Test
    public void presetAndAdjustThePlanPrice() {
        // A running plan with lineId 0 and transportUserId 30001, the shipper itself: these are
        // the conditions the row's preset and adjust entries need.
        PlanMangerActivity plans = openPlans("石英砂运输项目", "石英砂四期计划", "\"projectStatus\":2,\"transportUserId\":30001,"
                + "\"lineId\":0,\"unitPrice\":50,\"cargoPrice\":300,\"costPrice\":280,\"excutionTime\":1796000000000,");
        View row = row(plans);
        click(row.findViewById(R.id.gl_config));
        PreinstallPlanPriceActivity preset = next(plans, PreinstallPlanPriceActivity.class);
        // An empty price is refused with the allowed range 0.0001 to 999999.9999.
        preset.transportPriceInput.setText("");
        click(preset, R.id.confirm_button);
        assertTrue(ProjectTab.dialogText().contains("请输入0.0001~999999.9999的运输单价！"));
        preset.transportPriceInput.setText("52.5");
        click(preset, R.id.confirm_button);
        waitFor("the preset", preset::isFinishing);
        String kept = backend.kept("obd/project/program/presetProgramPrice").toString();
        // The preset changes only the unit price; cargoPrice 300 must pass through as seeded.
        assertTrue(kept, kept.contains("\"unitPrice\":52.5") && kept.contains("\"cargoPrice\":300"));

        // The row is looked up again instead of reusing the earlier view.
        click(row(plans).findViewById(R.id.gl_plan_modify));
        UpdatePlanPriceActivity adjust = next(plans, UpdatePlanPriceActivity.class);
        adjust.transportPriceView.setText("55");
        click(adjust, R.id.submit);
        // A new price without dates is refused first on the start date.
        assertEquals("请选择执行开始日期", latestToast());
        // Each date dialog is accepted as shown, through its positive button.
        for (int picker : new int[]{R.id.choiceStartTime, R.id.choiceEndTime}) {
            click(adjust, picker);
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        }
        click(adjust, R.id.submit);
        waitFor("the new price", adjust::isFinishing);
        kept = backend.kept("obd/project/program/price").toString();
        assertTrue(kept, kept.contains("\"unitPrice\":55"));
    }

    @Test
    public void planQrCodeSetsTheScanDevice() {
        // scanQR 1 is what makes the detail's QR entry visible.
        PlanMangerActivity plans = openPlans("大理石运输项目", "大理石五期计划", "\"scanQR\":1,");
        click(row(plans).findViewById(R.id.gl_plan_view));
        PlanDetailActivity detail = next(plans, PlanDetailActivity.class);
        waitFor("the QR entry", () -> detail.qrCodeImage.getVisibility() == View.VISIBLE);
        click(detail.qrCodeImage);
        PlanQrCodeActivity qr = next(detail, PlanQrCodeActivity.class);
        click(qr, R.id.selectScanDevice);
        // Row 1 of the device list is expected to be APP扫码领单, which the view shows once the save
        // toast 成功 appears.
        tapItem(shownRow(((ItemSelectDialog<?>) ShadowDialog.getLatestDialog()).listView, 1));
        waitFor("the saved setting", () -> "成功".equals(latestToast()));
        assertEquals("APP扫码领单", qr.scanDeviceView.getValueText());
    }

    /**
     * Opens the detail from the only row and returns once the plan name shows, so callers find the
     * detail loaded.
     */
    private static PlanDetailActivity openDetail(PlanMangerActivity plans, String plan) {
        click(row(plans).findViewById(R.id.gl_plan_view));
        PlanDetailActivity detail = next(plans, PlanDetailActivity.class);
        waitFor("the plan name", () -> SendCarForProjectPlanActivityTest.find(detail.getWindow().getDecorView(), plan) != null);
        return detail;
    }

    @Test
    public void groupThePlanWithRelatedPlans() {
        PlanMangerActivity plans = openPlans("玄武岩运输项目", "玄武岩七期计划");
        waitFor("the plan row", () -> plans.mDatas.size() == 1);
        // The group carries programInCurrentGroup false, so saving adds this plan to it, and the
        // request names both group and plan.
        seed("obd/project/programFenceGroup/add", "{\"projectId\":" + plans.mDatas.get(0).getProjectId()
                + ",\"groupName\":\"东线配货组\",\"vehicleNum\":6,\"programInCurrentGroup\":false}");
        PlanDetailActivity detail = openDetail(plans, "玄武岩七期计划");
        click(detail.ralationPlan);
        RelationPlanActivity relation = next(detail, RelationPlanActivity.class);
        SendCarForProjectPlanActivityTest.clickText(relation, "东线配货组");
        click(relation, R.id.save);
        waitFor("the group saved", relation::isFinishing);
        String kept = backend.kept("obd/project/orRemoveProgramToGroup").toString();
        assertTrue(kept, kept.contains("\"groupName\":\"东线配货组\"") && kept.contains("\"programName\":\"玄武岩七期计划\""));
    }

    @Test
    public void flowControlConfigChecksTheTransportTime() {
        PlanMangerActivity plans = openPlans("铁矿粉运输项目", "铁矿粉六期计划", "\"sendUserId\":30001,");
        waitFor("the plan row", () -> plans.mDatas.size() == 1);
        long projectId = plans.mDatas.get(0).getProjectId();
        // The contract makes 30001 the sender, transporter and consignee manager, so the detail
        // offers 管控配置 to this shipper.
        seed("obd/project/saveAndContract/30001", "{\"id\":" + projectId + ",\"project\":{\"id\":" + projectId + "},"
                + "\"sender\":{\"manager\":{\"userId\":30001}},\"transporter\":{\"manager\":{\"userId\":30001}},"
                + "\"consignee\":{\"manager\":{\"userId\":30001}}}");
        // A saved config of 60 minutes, which the screen must show before the test types over it.
        seed("flowControl/config", "{\"id\":" + plans.mDatas.get(0).getId() + ",\"cid\":1,\"transportTime\":60,\"transportDist\":40,"
                + "\"threshold\":300,\"sendShortMessage\":0}");
        PlanDetailActivity detail = openDetail(plans, "铁矿粉六期计划");
        SendCarForProjectPlanActivityTest.clickText(detail, "管控配置");
        PcConfigActivity pc = next(detail, PcConfigActivity.class);
        waitFor("the saved config", () -> "60".equals(text(pc, R.id.time)));
        // 5 minutes is below the 10 to 9999 range and is refused before anything is sent.
        type(pc, R.id.time, "5");
        click(pc.btnSubmit);
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("请填写10-9999分钟的运输时长!"));
        type(pc, R.id.time, "120");
        type(pc, R.id.distance, "85");
        type(pc, R.id.fazhi, "500");
        click(pc.btnSubmit);
        waitFor("the flow control saved", pc::isFinishing);
        String kept = backend.kept("flowControl/config").toString();
        // Both changed values must be in the recorded request: time 120 and threshold 500.
        assertTrue(kept, kept.contains("\"transportTime\":120") && kept.contains("\"threshold\":500"));
    }

    @Test
    public void newPlanTakesCitiesAndPricesFromTheChosenRoute() {
        PlanMangerActivity plans = openPlans("石膏运输项目", "石膏一期计划");
        waitFor("the plan row", () -> plans.mDatas.size() == 1);
        // The route list is expected to show two rows, and row 1 is tapped. The route's departure
        // point and unit price 38 fill the plan.
        seed("obd/project/lines/add", "{\"projectId\":" + plans.mDatas.get(0).getProjectId() + ",\"lineName\":\"邢台-邯郸\","
                + "\"departurePoint\":\"河北省-邢台市-桥东区\",\"arrivalPoint\":\"河北省-邯郸市-丛台区\",\"unitPrice\":38,"
                + "\"valuePrice\":260,\"costPrice\":240,\"cargoName\":\"石膏\"}");
        click(plans.addProjectDragView);
        AddPlanActivity add = next(plans, AddPlanActivity.class);
        add.planNameView.editText.setText("石膏二期计划");
        click(add.findViewById(R.id.choiceWayName));
        // The outgoing intent is captured before next takes the picker, because receiveResult
        // needs it.
        Intent toWay = shadowOf(add).peekNextStartedActivityForResult().intent;
        ChoiceWayActivity way = next(add, ChoiceWayActivity.class);
        waitFor("the route", () -> way.mDatas.size() == 2);
        tapItem(shownRow(way.xListView, 1));
        shadowOf(add).receiveResult(toWay, shadowOf(way).getResultCode(), shadowOf(way).getResultIntent());
        assertEquals("河北省-邢台市-桥东区", add.departureCityButton.getText().toString());
        assertEquals("38", add.freightView.getText());
        click(add, R.id.addPlan);
        // The route fills the cities but not the load address, so saving stops at 请选择装货地.
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("请选择装货地"));
    }

    /** A raw-material plan (type 1) not yet running: 配置 on its row sets the photos asked for, in groups by type. */
    @Test
    public void configureThePlanPhotos() {
        long projectId = seedProject("煤矸石运输项目");
        seed("obd/project/addProgram/30001", "{\"programName\":\"煤矸石一期计划\",\"ownerId\":30001,\"parentId\":" + projectId
                + ",\"projectId\":" + projectId + ",\"programType\":2,\"programStatus\":1,\"units\":\"吨\",\"materialType\":1}");
        PlanMangerActivity plans = openFunction("计划管理", "煤矸石运输项目", PlanMangerActivity.class);
        View row = row(plans);
        long planId = plans.mDatas.get(0).getId();
        // Three photos seeded, and only the first is preselected. Tapping 磅单照片 selects the third,
        // so the saved pattern is 1,,1: first and third on, the middle empty.
        for (String cfg : new String[]{"\"type\":\"装货\",\"name\":\"车头照片\",\"selected\":1", "\"type\":\"装货\",\"name\":\"货物照片\"",
                "\"type\":\"卸货\",\"name\":\"磅单照片\""}) {
            seed("obd/project/carImgCfg/add", "{\"programId\":" + planId + "," + cfg + "}");
        }
        click(row.findViewById(R.id.gl_config));
        ConfigPlanActivity config = next(plans, ConfigPlanActivity.class);
        waitFor("the photo groups", () -> config.planConfigGroups.size() == 2);
        // The groups follow the types in the order seeded: 装货 before 卸货.
        assertEquals(Arrays.asList("装货", "卸货"), config.typeNames);
        click(SendCarForProjectPlanActivityTest.find(config.getWindow().getDecorView(), "磅单照片"));
        click(config.confirmButton);
        waitFor("the photos saved", config::isFinishing);
        String kept = backend.kept("obd/project/carImgCfg").toString();
        assertTrue(kept, kept.contains("\"carImgCfg\":\"1,,1\""));
    }

    /** Opens the picker that this button starts, lets choose pick in it, and hands its answer back. */
    private static <T extends Activity> T pick(Activity from, View button, Class<T> screen, Consumer<T> choose) {
        // Taps the button and captures the intent it started. It lets choose act on the picker,
        // waits for the picker to finish, then hands its result back to from. choose must make the
        // picker finish, or the wait fails.
        click(button);
        Intent sent = shadowOf(from).peekNextStartedActivityForResult().intent;
        T picker = next(from, screen);
        choose.accept(picker);
        waitFor("the pick", picker::isFinishing);
        shadowOf(from).receiveResult(sent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    @Test
    public void createAPlanThroughItsPickers() {
        PlanMangerActivity plans = openPlans("砂岩运输项目", "砂岩一期计划");
        waitFor("the plan row", () -> plans.mDatas.size() == 1);
        seed("obd/project/lines/add", "{\"projectId\":" + plans.mDatas.get(0).getProjectId() + ",\"lineName\":\"唐山-天津\","
                + "\"departurePoint\":\"河北省-唐山市-路北区\",\"arrivalPoint\":\"天津市-天津市-滨海新区\",\"unitPrice\":45,"
                + "\"valuePrice\":320,\"costPrice\":300,\"incomePrice\":50,\"cargoName\":\"砂岩\"}");
        seed("waybills/shipper/addUserDictionary/30001", "{\"paramKey\":\"factoryName\",\"paramValue\":\"唐山北料场\"}");
        seed("waybills/shipper/addUserDictionary/30001", "{\"paramKey\":\"packageStyle\",\"paramValue\":\"散装\"}");
        seed("productcode/addProductCode", "{\"code\":\"2516\",\"content\":\"砂岩\"}");
        // The assigned person is shown in the contact picker as name-mobile, and the saved plan
        // records their userId 30001 as contacter.
        seed("obd/project/addAssigned", "{\"userId\":30001,\"projectId\":" + plans.mDatas.get(0).getProjectId()
                + ",\"shipperName\":\"李调度\",\"mobileNo\":\"13800000003\",\"userRoleName\":\"调度员\"}");
        click(plans.addProjectDragView);
        // The add screen's start intent is kept, so its result can be handed to the list after
        // saving.
        Intent toAdd = shadowOf(plans).peekNextStartedActivityForResult().intent;
        AddPlanActivity add = next(plans, AddPlanActivity.class);
        assertEquals("装货地址", add.loadAddressView.titleTv.getText().toString());
        add.planNameView.editText.setText("砂岩二期计划");
        pick(add, add.findViewById(R.id.choiceWayName), ChoiceWayActivity.class, way -> {
            waitFor("the route", () -> way.mDatas.size() == 2);
            tapItem(shownRow(way.xListView, 1));
        });
        // Both the load and the arrival address pick the one seeded factory entry.
        for (View address : new View[]{add.loadAddressView, add.arrivalAddressView}) {
            pick(add, address, AddressConfigActivity.class, places -> {
                waitFor("the address", () -> places.configFragment.mDatas.size() == 1);
                ProjectsTest.tapRow((AbsListView) places.configFragment.xListView, "唐山北料场");
            });
        }
        pick(add, add.goodNameView, CategoryActivity.class, kinds -> {
            kinds.searchEditText.setText("砂岩");
            click(kinds.searchButton);
            waitFor("the category", () -> kinds.mDatas.size() == 1);
            ProjectsTest.tapRow((AbsListView) kinds.xListView, "砂岩");
        });
        pick(add, add.packagedFormView, OtherConfigActivity.class, styles -> {
            waitFor("the package style", () -> styles.configFragment.mDatas.size() == 1);
            ProjectsTest.tapRow((AbsListView) styles.configFragment.xListView, "散装");
        });
        pick(add, add.findViewById(R.id.choicePlanContact), ChoicePlanContactActivity.class, people -> {
            waitFor("the contact", () -> people.planContactFragment.mDatas.size() == 1);
            ProjectsTest.tapRow((AbsListView) people.planContactFragment.xListView, "李调度-13800000003");
        });
        pickUnit(add.goodUnitView.contentTv, "吨");
        pick(add, add.findViewById(R.id.choicePoundDiff), ChoicePoundDiffentActivity.class, pound -> {
            // Child 2 of the pound type group is saved as poundKey 3.
            click(pound.poundView.poundTypeView.getChildAt(2)); // 不扣磅差
            click(pound, R.id.save);
        });
        // Everything but the plan count is filled, so the save stops on 计划数量.
        click(add, R.id.addPlan);
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("计划数量"));
        add.planSizeView.editText.setText("800");
        click(add, R.id.addPlan);
        waitFor("the plan saved", add::isFinishing);
        String kept = backend.kept("obd/project/program").toString();
        // The count 800 becomes programNo, and the category code 2516 becomes modelType.
        assertTrue(kept, kept.contains("砂岩二期计划") && kept.contains("\"programNo\":800") && kept.contains("\"poundKey\":3")
                && kept.contains("\"contacter\":30001") && kept.contains("\"modelType\":\"2516\""));
        // the route's own income price, not one worked out from its freight
        assertTrue(kept, kept.contains("\"incomePrice\":50.0") && kept.contains("\"unitPrice\":45.0"));
        // listed under its name, new, so its detail offers 关联计划 and (its project's shipper) 管控配置
        shadowOf(plans).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Only after the result reaches the list does it reload, with two plans.
        waitFor("the new plan listed", () -> plans.mDatas.size() == 2);
        View row = ProjectsTest.tapRow((AbsListView) plans.xListView, "砂岩二期计划");
        click(row.findViewById(R.id.gl_plan_view));
        PlanDetailActivity detail = next(plans, PlanDetailActivity.class);
        waitFor("the plan's 管控配置", () -> find(detail.getWindow().getDecorView(), "管控配置") != null);
        assertEquals(View.VISIBLE, detail.ralationPlan.getVisibility());
    }

    /** A new plan of this shipper on a route (lineId set) with a contact, material type 0: 修改 on its row opens the plan editor filled with the plan. */
    @Test
    public void editAPlanFromItsRow() {
        // programStatus 1, a route and a contact: the row offers 修改, which opens the ordinary plan
        // editor.
        PlanMangerActivity plans = openPlans("页岩运输项目", "页岩一期计划", "\"lineId\":9,\"contacter\":30001,\"projectStatus\":2,\"createOwnerId\":30001,", 1);
        click(row(plans).findViewById(R.id.gl_plan_modify));
        EditPlanActivity edit = next(plans, EditPlanActivity.class);
        waitFor("the plan loaded", () -> "页岩一期计划".equals(edit.planNameView.getText()));
        // The loaded name is cleared, so the save must fail on the name.
        edit.planNameView.editText.setText("");
        click(edit, R.id.addPlan);
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("计划名称"));
    }

    /** The editor opens a 方 plan on 方, so saving it unchanged keeps its unit. */
    @Test
    public void editingAPlanKeepsItsUnit() {
        long projectId = seedProject("碎石运输项目");
        seed("obd/project/addProgram/30001", "{\"programName\":\"碎石一期计划\",\"ownerId\":30001,\"parentId\":" + projectId
                + ",\"projectId\":" + projectId + ",\"programType\":2,\"programStatus\":1,\"projectStatus\":2,\"createOwnerId\":30001,\"units\":\"方\",\"materialType\":0,\"lineId\":9,\"contacter\":30001}");
        PlanMangerActivity plans = openFunction("计划管理", "碎石运输项目", PlanMangerActivity.class);
        click(row(plans).findViewById(R.id.gl_plan_modify));
        EditPlanActivity edit = next(plans, EditPlanActivity.class);
        waitFor("the plan loaded", () -> "碎石一期计划".equals(edit.planNameView.getText()));
        assertEquals("方", edit.goodUnitView.contentTv.getText().toString());
        // Both the shown unit and the request the editor would save must hold 方.
        assertEquals("方", edit.planRequest.getUnits());
    }

    /** Material type 1 plans are edited in the zqy editor. */
    @Test
    public void editARawMaterialPlan() {
        long projectId = seedProject("钾长石运输项目");
        seed("obd/project/addProgram/30001", "{\"programName\":\"钾长石一期计划\",\"ownerId\":30001,\"parentId\":" + projectId
                + ",\"projectId\":" + projectId + ",\"programType\":2,\"programStatus\":1,\"projectStatus\":2,\"createOwnerId\":30001,\"units\":\"台\",\"materialType\":1,\"lineId\":9}");
        PlanMangerActivity plans = openFunction("计划管理", "钾长石运输项目", PlanMangerActivity.class);
        click(row(plans).findViewById(R.id.gl_plan_modify));
        // The zqy editor shares its simple name with this package's EditPlanActivity, so it is
        // written out in full.
        com.belvaro.shipper.ui.project.plan.zqy.EditPlanActivity edit = next(plans, com.belvaro.shipper.ui.project.plan.zqy.EditPlanActivity.class);
        waitFor("the plan name", () -> SendCarForProjectPlanActivityTest.find(edit.getWindow().getDecorView(), "钾长石一期计划") != null);
        ((android.widget.TextView) SendCarForProjectPlanActivityTest.find(edit.getWindow().getDecorView(), "钾长石一期计划")).setText("钾");
        click(edit.footerConfirmButton);
        // The name check may answer with a dialog or a toast; either one passes.
        waitFor("the name check", () -> ProjectTab.dialogText().contains("计划名称") || String.valueOf(latestToast()).contains("计划名称"));
    }

    /** 扣磅差 under 吨: 添加 on the loss clause opens the pound ladder, whose tier comes back to the pound screen. */
    @Test
    public void addAPoundLadderTier() {
        PlanMangerActivity plans = openPlans("长石运输项目", "长石一期计划");
        waitFor("the plan row", () -> plans.mDatas.size() == 1);
        click(plans.addProjectDragView);
        AddPlanActivity add = next(plans, AddPlanActivity.class);
        pickUnit(add.goodUnitView.contentTv, "吨");
        click(add.findViewById(R.id.choicePoundDiff));
        ChoicePoundDiffentActivity pound = next(add, ChoicePoundDiffentActivity.class);
        // Child 1 selects 扣磅差, which shows the ladder section with its 添加 entry.
        click(pound.poundView.poundTypeView.getChildAt(1));
        click(pound.poundView.dunBoundDiffentValueView.findViewById(R.id.addKuiDun));
        AddAdderActivity adder = next(pound, AddAdderActivity.class);
        // An upper limit of 0 is refused; 2.5 is then accepted.
        adder.adderLimitValue.setText("0");
        click(adder, R.id.txvRight);
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("磅差上限必须大于"));
        adder.adderLimitValue.setText("2.5");
        click(adder, R.id.txvRight);
        waitFor("the tier saved", adder::isFinishing);
        // The tier reaches the pound view asynchronously, so the test waits for exactly one
        // down-level entry before reading its limit.
        waitFor("the tier shown", () -> pound.poundView.mCreatePlanRequ.getDownLevel() != null
                && pound.poundView.mCreatePlanRequ.getDownLevel().size() == 1);
        assertEquals(2.5, pound.poundView.mCreatePlanRequ.getDownLevel().get(0).getUpperLimit(), 0);
    }

    /** 磅差信息 (PoundDiffentActivity) takes the tiers made in 添加 through a receiver that only this app reaches. */
    @Test
    public void poundScreenReceiverIsNotExported() {
        CreatePlanRequ plan = new CreatePlanRequ();
        plan.setUnits("箱");
        // Building the screen registers its receiver on the application, where
        // getRegisteredReceivers can see it.
        Robolectric.buildActivity(PoundDiffentActivity.class, new Intent(app, PoundDiffentActivity.class).putExtra("data", plan)).setup();
        // The flag stays false when no registered receiver has the action; with several, the last
        // one found decides.
        boolean notExported = false;
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction(ChoicePoundDifferenceView.action)) {
                notExported = (receiver.flags & Context.RECEIVER_NOT_EXPORTED) != 0;
            }
        }
        assertTrue(notExported);
    }

    /**
     * 磅差信息 (PoundDiffentActivity): a tier confirmed in 添加 (AddAdderActivity, opened as the screen's 添加阶梯 opens it)
     * comes back into the plan request. (The stand-in layout of its 吨 section has no pound-type entries, so the screen is
     * opened on 箱 and 添加 is started directly; the tier's way back does not depend on the unit.)
     */
    @Test
    public void poundScreenTakesBackTheAddedTier() {
        CreatePlanRequ plan = new CreatePlanRequ();
        plan.setUnits("箱");
        // The screen is opened on 箱, whose layout lets it be built here without the 吨 section.
        PoundDiffentActivity pound = Robolectric.buildActivity(PoundDiffentActivity.class,
                new Intent(app, PoundDiffentActivity.class).putExtra("data", plan)).setup().get();
        // The adder is built with the pound screen as the intent's context and the extras the
        // ladder would pass: type 1, start 0 and no tiers yet.
        AddAdderActivity adder = Robolectric.buildActivity(AddAdderActivity.class, new Intent(pound, AddAdderActivity.class)
                .putExtra("pound_type", 1).putExtra("startNum", 0d).putExtra("current_adder_size", 0)).setup().get();
        adder.adderLimitValue.setText("2.5");
        click(adder, R.id.txvRight);
        waitFor("the tier saved", adder::isFinishing);
        // The tier reaches the pound screen's request only after the adder finishes, so the test
        // waits for the down-level list before reading it.
        waitFor("the tier taken back", () -> pound.poundDifferenceView.mCreatePlanRequ.getDownLevel() != null);
        assertEquals(2.5, pound.poundDifferenceView.mCreatePlanRequ.getDownLevel().get(0).getUpperLimit(), 0);
    }
}
