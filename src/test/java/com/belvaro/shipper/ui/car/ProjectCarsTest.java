/*
 * Checks the vehicle lists under the transport pool. Each test posts vehicle records to the test
 * backend with post, opens the list through the CarTestSupport helpers openTransportPool or
 * openWithProject, then polls with waitFor until the plate text shows. The expiry test also drives
 * the list's search panel: it opens the panel, picks 是 in the expiry selection dialog and searches
 * again, expecting the expired row to stay and the other row to go.
 */
package com.belvaro.shipper.ui.car;

import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.bizarea.BizAreaCarListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.belvaro.shipper.ui.HomeTabMainActivityTest.post;

/** Vehicles of 项目 → 运力池 → 项目车辆 / 业务区车辆. */
public class ProjectCarsTest extends CarTestSupport {

    @Test
    public void bizAreaCarsAreListed() throws Exception {
        // The record also carries plateColor and authentication values, but the test only checks
        // that the plate number appears in the list.
        post("app/h5/vehicle/businessArea/add", "{\"id\":411,\"plateColor\":1,\"licensePlateNo\":\"苏E55501\",\"holderName\":\"周一\",\"authentication\":2}");
        BizAreaCarListActivity list = openTransportPool(1, BizAreaCarListActivity.class);
        waitFor("the vehicle row", () -> shows(list, "苏E55501"));
    }

    @Test
    public void projectCarsFilterByExpiry() throws Exception {
        // Both vehicles belong to project 8801 and differ in isExpired (1 here, 0 in the next), so
        // the expiry filter has one row to keep and one to drop.
        post("vehicles/frequentlyUsedVehicle/add", "{\"id\":421,\"frequentlyUsedVehicleId\":421,\"licensePlateNo\":\"浙A10001\",\"projectId\":8801,\"isExpired\":1,\"plateColor\":1,\"licenceStatus\":3}");
        post("vehicles/frequentlyUsedVehicle/add", "{\"id\":422,\"frequentlyUsedVehicleId\":422,\"licensePlateNo\":\"浙A10002\",\"projectId\":8801,\"isExpired\":0,\"plateColor\":2}");
        SpecialCarMgmtActivity list = openWithProject(3, SpecialCarMgmtActivity.class);
        waitFor("both rows", () -> shows(list, "浙A10001") && shows(list, "浙A10002"));
        click(list, R.id.btn_top_right);
        click(list.searchView.findViewById(R.id.selectZhengExpire));
        // The selection dialog is read as Robolectric's latest dialog, so it must be taken right
        // after the click that opened it and before any other dialog appears.
        ItemSelectDialog<?> pick = (ItemSelectDialog<?>) ShadowDialog.getLatestDialog();
        tapItem(shownRow(pick.listView, "是"));
        click(list.searchView.findViewById(R.id.btn_search));
        waitFor("the expired row only", () -> shows(list, "浙A10001") && !shows(list, "浙A10002"));
    }

    @Test
    public void carWithoutPlateColourIsListed() throws Exception {
        // This record has no plateColor field at all, so the list must still render a row when
        // that value is absent.
        post("vehicles/frequentlyUsedVehicle/add", "{\"id\":423,\"frequentlyUsedVehicleId\":423,\"licensePlateNo\":\"浙A10003\",\"projectId\":8801,\"isExpired\":0}");
        SpecialCarMgmtActivity list = openWithProject(3, SpecialCarMgmtActivity.class);
        waitFor("the row", () -> shows(list, "浙A10003"));
    }
}
