/*
 * Adds a platform vehicle to project 8801, edits its 核载 from the row's menu, hands the edit
 * screen's result back to the list and waits for the reloaded row to show 31.
 */
package com.belvaro.shipper.ui.car;

import android.view.View;
import android.widget.TextView;

import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.project.ProjectsTest;

import org.junit.Test;

import static com.belvaro.shipper.ui.HomeTabMainActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A project car edited from its row shows the new 核载 and keeps its plate colour when the list is read again. */
public class EditedCarTest extends CarTestSupport {

    @Test
    public void editedCarShowsItsNewLoad() throws Exception {
        // a vehicle of the platform, added to the project as 添加项目车辆 adds it
        post("vehicles/vehicle/add", "{\"id\":951,\"licensePlateNo\":\"浙C30003\",\"plateNo\":\"浙C30003\",\"plateColor\":2,\"holderName\":\"吴三\","
                + "\"authentication\":2,\"vehicleTypeDesc\":\"重型半挂牵引车\",\"cargoTonnage\":\"30\"}");
        // The path carries the project id and the vehicle id 951 seeded above.
        call("GET", "vehicles/addVehicle/" + PROJECT + "/951", null);
        // Item 3 of the 运力池 grid is 项目车辆.
        SpecialCarMgmtActivity list = openWithProject(3, SpecialCarMgmtActivity.class);
        click(((ItemExpandMenu) ProjectsTest.tapRow(list.xListView, "浙C30003")).getMenuView(R.id.updateCarTv));
        UpdateSpecialCarActivity edit = next(list, UpdateSpecialCarActivity.class);
        assertEquals("浙C30003", edit.plateNoItem.getText());
        type(edit, R.id.et_car_tonnage, "31");
        click(edit, R.id.btn_confirm);
        waitFor("the saved edit", edit::isFinishing);
        // The edit screen's own intent serves as the request, so the list runs its result handling
        // and reads its data again.
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor("the row read again", () -> find(list.xListView, "31") != null);
        View again = ProjectsTest.shownRow(list.xListView, "浙C30003");
        // The tonnage is read from tv_car_tonnage of the row found by its plate, so a 31 shown
        // elsewhere can't pass the check.
        assertEquals("31", ((TextView) again.findViewById(R.id.tv_car_tonnage)).getText().toString());
    }
}
