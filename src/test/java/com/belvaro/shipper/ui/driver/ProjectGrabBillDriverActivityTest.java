/*
 * Seeds a project and two waybill cars whose drivers grabbed its cargo. It opens 发货找车 for that
 * project and moves to the grabbing-driver list through the title bar. The test ignores one driver
 * and waits for the list to shrink to the other, then checks the remaining driver's offer and city
 * text. Finally it marks that driver as a project car and inspects what the backend kept under
 * vehicles/specialCars. Seeding and row helpers come from SendCarForProjectPlanActivityTest.
 */
package com.belvaro.shipper.ui.driver;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.cargos.CargoListActivity;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openFunction;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openRow;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seedProject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The drivers who grabbed the cargo, from 发货找车 → 抢单司机; one is ignored, one marked as a project car. */
public class ProjectGrabBillDriverActivityTest extends AppTest {

    @Test
    public void grabbingDriverBecomesProjectCar() {
        long projectId = seedProject("抢单司机项目");
        // Only this driver has departureCity, given as province and city joined by '#'; the row
        // shows just the city part, checked below.
        seed("waybills/tsmwaybillcar/add/30001", "{\"waybillCarId\":9201,\"carInfoId\":8201,\"driverName\":\"赵师傅\","
                + "\"licensePlateNo\":\"冀E77001\",\"payAmount\":1200,\"planName\":\"矿石计划\",\"departureCity\":\"河北省#唐山市\"}");
        seed("waybills/tsmwaybillcar/add/30001", "{\"waybillCarId\":9202,\"carInfoId\":8202,\"driverName\":\"钱师傅\","
                + "\"licensePlateNo\":\"冀E77002\",\"payAmount\":1300,\"planName\":\"矿石计划\"}");
        CargoListActivity cargos = openFunction("发货找车", "抢单司机项目", CargoListActivity.class);
        // The title bar's right button is labelled 抢单司机, while the tap itself goes to
        // titleSearchLay.
        assertEquals("抢单司机", text(cargos, R.id.btn_top_right));
        // the title bar's right part (flat in the rebuilt title layout) takes the tap
        click(cargos, R.id.titleSearchLay);
        ProjectGrabBillDriverActivity drivers = next(cargos, ProjectGrabBillDriverActivity.class);
        // one of the two is ignored: it leaves the list, the other stays
        waitFor("both drivers", () -> drivers.grabWaybillFragment.mDatas.size() == 2);
        openRow(drivers, "钱师傅");
        clickText(drivers, "忽略");
        waitFor("the ignored driver gone", () -> drivers.grabWaybillFragment.mDatas.size() == 1);
        // The remaining row is the one not ignored.
        assertEquals("赵师傅", drivers.grabWaybillFragment.mDatas.get(0).getDriverName());
        openRow(drivers, "赵师傅");
        // The offer is built from payAmount: 1200 becomes 报价1200元.
        assertEquals("报价1200元", text(drivers, R.id.tv_offer));
        assertEquals("唐山市", text(drivers, R.id.tv_department_city));
        clickText(drivers, "标记项目车辆");
        waitFor("the confirmation", () -> ProjectTab.dialogText().contains("已被成功添加到您的专车"));
        String kept = backend.kept("vehicles/specialCars").toString();
        // The checks look for substrings in the JSON text of the kept bodies: the car's carInfoId
        // as id, the waybill car id, and the seeded project's id. That text is the failure
        // message.
        assertTrue(kept, kept.contains("\"id\":8201") && kept.contains("\"waybillCarId\":9201")
                && kept.contains("\"projectId\":" + projectId));
    }
}
