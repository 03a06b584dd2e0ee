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

/** G1: publish cargo and find vehicles, from 项目 → 货源管理 → 发货找车. */
public class CargoListActivityTest extends AppTest {

    @Test
    public void publishCargoOfAPlan() {
        long projectId = seedProject("找车项目");
        seed("obd/project/addProgram/30001", "{\"programName\":\"煤炭计划\",\"ownerId\":30001,\"parentId\":" + projectId
                + ",\"programType\":2,\"units\":\"吨\"}");
        CargoListActivity cargos = openFunction("发货找车", "找车项目", CargoListActivity.class);
        click(cargos, R.id.img_createProject);
        AddCargoActivity add = next(cargos, AddCargoActivity.class);
        click(add, R.id.btn_with_bluecolor);
        assertEquals("请选择计划\n", ProjectTab.dialogText().replaceAll("(?s)^.*?(请选择计划\n).*$", "$1"));

        ProjectTab.pause();
        click(add, R.id.planName);
        Intent asked = shadowOf(add).peekNextStartedActivityForResult().intent;
        PlanSelectActivity plans = next(add, PlanSelectActivity.class);
        clickText(plans, "煤炭计划");
        shadowOf(add).receiveResult(asked, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        type(add, R.id.planNum, "25");
        ProjectTab.pause();
        click(add, R.id.btn_with_bluecolor);
        waitFor("the publish", () -> "发布成功".equals(latestToast()));
        String kept = seed("cargos/sendAndFindVehicle/list", "{}");
        assertTrue(kept, kept.contains("25吨"));
    }
}
