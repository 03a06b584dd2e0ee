/*
 * Seeds a project and a plan with unit 吨, opens 发货找车 and its add page. Publishing must first be
 * refused without a plan. The plan is then chosen in PlanSelectActivity, and its result is handed
 * back by hand with the peeked intent. After a quantity and a price are entered, publishing must
 * show 发布成功. The kept cargos/waybills request must hold the quantity and price with their units
 * and the seeded plan's id.
 */
package com.belvaro.shipper.ui.cargos;

import android.content.Intent;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openFunction;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seedProject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish cargo and find vehicles, from 项目 → 货源管理 → 发货找车. */
public class CargoListActivityTest extends AppTest {

    @Test
    public void publishCargoFromAPlan() {
        long projectId = seedProject("找车项目");
        // seed returns the backend's reply; the plan id is extracted from it at the end with the
        // same regex used elsewhere.
        String plan = seed("obd/project/addProgram/30001", "{\"programName\":\"煤炭计划\",\"ownerId\":30001,\"parentId\":"
                + projectId + ",\"programType\":2,\"units\":\"吨\"}");
        CargoListActivity cargos = openFunction("发货找车", "找车项目", CargoListActivity.class);
        click(cargos, R.id.img_createProject);
        AddCargoActivity add = next(cargos, AddCargoActivity.class);
        click(add, R.id.btn_with_bluecolor);
        // Publishing with no plan chosen must raise a dialog containing 请选择计划.
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("请选择计划"));

        click(add, R.id.planName);
        Intent toPlans = shadowOf(add).peekNextStartedActivityForResult().intent;
        PlanSelectActivity plans = next(add, PlanSelectActivity.class);
        clickText(plans, "煤炭计划");
        shadowOf(add).receiveResult(toPlans, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        // The plan's unit 吨 is shown on the form as 吨/车.
        assertEquals("吨/车", text(add, R.id.planUnit));
        type(add, R.id.planNum, "32");
        type(add, R.id.planPrice, "85");
        click(add, R.id.btn_with_bluecolor);
        waitFor("the publish", () -> "发布成功".equals(latestToast()));
        String kept = backend.kept("cargos/waybills").toString();
        // The entered 32 and 85 must be sent as 32吨 and 85元/吨, and planId must be the id cut from
        // the seeded plan's reply.
        assertTrue(kept, kept.contains("\"cargoNum\":\"32吨\"") && kept.contains("\"freight\":\"85元/吨\"")
                && kept.contains("\"planId\":" + plan.replaceFirst("(?s).*\"id\":(\\d+).*", "$1")));
    }
}
