/*
 * Seeds a project and two platform vehicles in different home cities, then runs 平台搜车. Submitting
 * with no city is refused, a province and then a city are picked in the popup grid, and only the
 * matching vehicle is listed. Marking that vehicle must reach the backend with its userId and the
 * project's id.
 */
package com.belvaro.shipper.ui.car;

import android.widget.GridView;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText;
import static com.belvaro.shipper.host.AppTest.find;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openFunction;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openRow;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seedProject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Search platform vehicles by their home city, from 项目 → 货源管理 → 平台搜车, and mark one for the project. */
public class PlatformCarSearchActivityTest extends AppTest {

    /** Taps the item showing text in the city chooser's grid. */
    static void pick(GridView grid, String text) {
        tapItem(shownRow(grid, text));
    }

    @Test
    public void searchByCityAndMarkAVehicle() {
        long projectId = seedProject("搜车项目");
        // Both vehicles belong to owner 30001. Only the first carries type, axles and length; the
        // second has just a plate and a city.
        seed("newDriver/plateformVehicle/add/30001", "{\"userId\":8101,\"licensePlateNo\":\"冀A36912\","
                + "\"attribution\":\"河北省-石家庄市\",\"carType\":\"半挂车\",\"axleNum\":\"6轴\",\"carLength\":\"13米\"}");
        seed("newDriver/plateformVehicle/add/30001", "{\"userId\":8102,\"licensePlateNo\":\"晋A20011\","
                + "\"attribution\":\"山西省-太原市\"}");
        PlatformCarSearchActivity search = openFunction("平台搜车", "搜车项目", PlatformCarSearchActivity.class);
        click(search, R.id.submit);
        assertEquals("请选择车辆归属地", latestToast());

        click(search.addressButton);
        waitFor("the city chooser", search.addressButton.mPopupWindow::isShowing);
        GridView grid = (GridView) search.addressButton.mChoosenView.findViewById(R.id.gv_city_choosen_gridview);
        // The grid shows provinces first, and picking one refills the same grid with that
        // province's cities.
        pick(grid, "河北省");
        pick(grid, "石家庄市");
        assertEquals("河北省-石家庄市", search.addressButton.getText().toString());
        click(search, R.id.submit);
        openRow(search, "冀A36912");
        // The detail line joins type, axles and length with no separator and ends with 核载不详,
        // because no tonnage was seeded.
        assertEquals("半挂车6轴13米核载不详", text(search, R.id.carInfo));
        assertNull(find(search.xListView, "晋A20011"));

        clickText(search, "标记项目车辆");
        waitFor("the mark", () -> "标记项目车辆成功".equals(latestToast()));
        String kept = backend.kept("vehicles/specialCars").toString();
        // The vehicle's userId 8101 is sent as its id.
        assertTrue(kept, kept.contains("\"id\":8101") && kept.contains("\"projectId\":" + projectId));
    }
}
