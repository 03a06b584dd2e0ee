package com.belvaro.shipper.ui.cargos;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openFunction;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seedProject;
import static org.junit.Assert.assertEquals;

/** G1: publish cargo and find vehicles, from 项目 → 货源管理 → 发货找车. */
public class CargoListActivityTest extends AppTest {

    // TODO(i5): then pick the plan in PlanSelectActivity (its rows do not show yet), publish, check the kept cargo
    @Test
    public void publishingNeedsAPlan() {
        long projectId = seedProject("找车项目");
        seed("obd/project/addProgram/30001", "{\"programName\":\"煤炭计划\",\"ownerId\":30001,\"parentId\":" + projectId
                + ",\"programType\":2,\"units\":\"吨\"}");
        CargoListActivity cargos = openFunction("发货找车", "找车项目", CargoListActivity.class);
        click(cargos, R.id.img_createProject);
        AddCargoActivity add = next(cargos, AddCargoActivity.class);
        click(add, R.id.btn_with_bluecolor);
        assertEquals("请选择计划\n", ProjectTab.dialogText().replaceAll("(?s)^.*?(请选择计划\n).*$", "$1"));
    }
}
