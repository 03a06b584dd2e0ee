/*
 * Checks the plan form that 计划管理 opens for a materialType 1 project. The form shows a
 * loading-address field and refuses confirm until a departure is chosen. Its departure button
 * opens a popup grid that picks province, city and district in turn, and the joined text lands
 * both on the button and in the form's request. The project is seeded directly because seedProject
 * always sends materialType 0.
 */
package com.belvaro.shipper.ui.project.plan.zqy;

import android.widget.GridView;

import com.belvaro.common.views.cityview.CityChoosenButton;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;
import com.belvaro.shipper.ui.project.plan.PlanMangerActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openFunction;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The China-area picker (bundled area database, ProvinceService, cityview) on the plan form of a materialType 1 project (计划管理 → add). */
public class AddPlanActivityTest extends AppTest {

    @Test
    public void departureCityIsPickedFromTheAreaDatabase() {
        seed("obd/project/add/30001", "{\"projectName\":\"设备运输项目\",\"ownerId\":30001,\"sendUserId\":30001,"
                + "\"transportUserId\":30001,\"consigneeUserId\":30001,\"materialType\":1}");
        PlanMangerActivity plans = openFunction("计划管理", "设备运输项目", PlanMangerActivity.class);
        // The add button's field is filled in later, so the test waits until it is non-null before
        // clicking it.
        waitFor("the add button", () -> plans.addProjectDragView != null);
        click(plans.addProjectDragView);
        AddPlanActivity add = next(plans, AddPlanActivity.class);

        assertTrue(find(add.getWindow().getDecorView(), "装货地址") != null);
        click(add, R.id.btn_confirm);
        // Confirm with no departure chosen must raise this dialog.
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("请选择出发地!"));

        CityChoosenButton start = (CityChoosenButton) add.findViewById(R.id.findcar_choosen_city_start_button);
        click(start);
        // The popup must be showing before its grid is read.
        waitFor("the city chooser", start.mPopupWindow::isShowing);
        GridView grid = (GridView) start.mChoosenView.findViewById(R.id.gv_city_choosen_gridview);
        // Taps go in the order province, city, district, and each name is looked up among the rows
        // the grid shows after the previous tap.
        for (String area : new String[]{"河北省", "石家庄市", "长安区"}) {
            tapItem(shownRow(grid, area));
        }
        // The three picked names are joined with hyphens.
        assertEquals("河北省-石家庄市-长安区", start.getText().toString());
        assertEquals("河北省-石家庄市-长安区", add.request.getDepartureCity());
    }
}
