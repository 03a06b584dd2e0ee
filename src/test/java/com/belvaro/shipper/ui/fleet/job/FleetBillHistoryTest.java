/*
 * Checks that 历史运单 lists the past waybill seeded for the project the fleet picked; the picked
 * project's id from ProjectStore goes into both the seed path and the waybill.
 */
package com.belvaro.shipper.ui.fleet.job;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.fleet.main.FleetHomeTest;
import com.belvaro.shipper.ui.fleet.main.MainActivity;
import com.belvaro.shipper.ui.fleet.project.ProjectMangerActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static org.junit.Assert.assertEquals;

/** The fleet's 历史运单 list the picked project's past waybills. */
public class FleetBillHistoryTest extends AppTest {

    @Test
    public void r3HistoryWaybillsOfPickedProject() {
        MainActivity home = FleetHomeTest.logInFleet();
        ProjectMangerActivity projects = FleetHomeTest.pickProject(home, "车队历史项目");
        long projectId = ProjectStore.getProjectId(projects);
        projects.finish();
        seed("waybills/list/transports/70001/" + projectId, "{\"waybillNo\":\"YD7H01\",\"licensePlateNo\":\"冀A7H001\",\"projectId\":" + projectId + "}");
        FleetBillHistoryActivity history = FleetHomeTest.open(home, "历史运单", FleetBillHistoryActivity.class);
        // The list is read until exactly the one seeded waybill has arrived.
        waitFor("the past waybill", () -> history.waybillFragment.mDatas.size() == 1);
        assertEquals("YD7H01", history.waybillFragment.mDatas.get(0).getWaybillNo());
    }
}
