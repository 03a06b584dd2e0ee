/*
 * Follows a car's alarm under Robolectric from the fleet's car list through its detail to the
 * alarm manager and the alarm page. After 解除警报 the page's result is handed back, the left tab must
 * drop the alarm and the right tab must show it as 报警解除. The car is seeded under the picked
 * project and the fleet ME, since the car list is opened from that project.
 */
package com.belvaro.shipper.ui.fleet.main;


import com.belvaro.common.constant.ProjectStore;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.alarm.AlarmInfoActivity;
import com.belvaro.shipper.ui.alarm.AlarmManageActivity;
import com.belvaro.shipper.ui.fleet.carmag.CarDetailActivity;
import com.belvaro.shipper.ui.fleet.carmag.CarMangerActivity;
import com.belvaro.shipper.ui.fleet.project.ProjectMangerActivity;
import com.belvaro.shipper.ui.project.ProjectsTest;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A car's new alarm is listed as 未处理; 解除警报 moves it to the other tab as 报警解除. */
public class ClearedAlarmTest extends AppTest {

    @Test
    public void clearedAlarmMovesToTheOtherTab() {
        ProjectMangerActivity projects = FleetHomeTest.pickProject(FleetHomeTest.logInFleet(), "车队报警项目");
        long projectId = ProjectStore.getProjectId(projects);
        // The car itself, id 7401 and free.
        seed("vehicles/add", "{\"id\":7401,\"licensePlateNo\":\"冀A7F401\",\"isFree\":1}");
        // Binds the car to the fleet ME and the picked project, which puts it on the car list.
        seed("vehicles/motorcade/add/" + FleetHomeTest.ME, "{\"vehicleId\":7401,\"userId\":7401,\"licensePlateNo\":\"冀A7F401\",\"plateColor\":1,"
                + "\"logisticId\":" + FleetHomeTest.ME + ",\"projectId\":" + projectId + "}");
        // a new alarm of the car, as its device reports it
        seed("vehicles/alarms/add", "{\"vehicleId\":7401,\"plateNo\":\"冀A-7F401\",\"alarmTypeName\":\"超速报警\"}");
        click(projects, R.id.tv_car_mag);
        CarMangerActivity cars = next(projects, CarMangerActivity.class);
        clickText(cars, "冀A7F401");
        CarDetailActivity detail = next(cars, CarDetailActivity.class);
        // Waits for the server's detail before opening the car's alarm entry.
        waitFor("the server detail", () -> detail.carInfo != null);
        click(detail, R.id.ll_driver_obd_layout);
        AlarmManageActivity alarms = next(detail, AlarmManageActivity.class);
        assertNotNull(find(ProjectsTest.shownRow(alarms.leftFragment.xListView, "超速报警"), "未处理"));
        ProjectsTest.tapRow(alarms.leftFragment.xListView, "超速报警");
        AlarmInfoActivity info = next(alarms, AlarmInfoActivity.class);
        click(info.stepButton);
        waitFor("the alarm cleared", () -> "解除警报成功".equals(latestToast()));
        // Handing back the alarm page's result lets the manager read its tabs again.
        shadowOf(alarms).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        // The left tab holds only the unhandled alarm, so it is empty once the list has been read
        // again.
        waitFor("the first tab read again", () -> alarms.leftFragment.mDatas.isEmpty());
        assertNull(findText(alarms.leftFragment.xListView, "超速报警"));
        // Switches to the right tab, where the cleared alarm should be.
        click(alarms.findViewById(R.id.ll_right_container));
        assertNotNull(find(ProjectsTest.shownRow(alarms.rightFragment.xListView, "超速报警"), "报警解除"));
    }
}
