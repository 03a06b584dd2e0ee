/*
 * Keeps a second project with one car for the fleet with logisticId 7401, then opens that fleet's
 * payee in a new project and its 管理车辆 page. In the import page, the other project is searched for
 * by name, where a term shorter than five characters is refused. The picked project comes back as
 * a result, its car is listed, all cars are selected and submitted. After the success dialog, the
 * result is handed to the car management page, which must then list the car.
 */
package com.belvaro.shipper.ui.car.carqueque.carmanage;

import android.app.Activity;
import android.view.View;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.car.CarTestSupport;
import com.belvaro.shipper.ui.car.carqueque.FleetPayeesTest;
import com.belvaro.shipper.ui.car.carqueque.ReciverListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.belvaro.shipper.ui.project.ProjectsTest.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A fleet takes cars over from another project (项目 → 在建项目 → 车队收款人 → 管理车辆 → 其他项目车辆). */
public class ImportOtherProjectCarsTest extends CarTestSupport {

    @Test
    public void carsOfAnotherProjectAreImported() {
        // The other project and its car both carry logisticId 7401, the same value given to the
        // payee below, which is what links the fleet to them.
        call("POST", "obd/project/addFleetPayeeProject", "{\"id\":7402,\"projectName\":\"江北砂石工程\",\"logisticId\":7401}");
        call("POST", "obd/project/addFleetPayeeCar", "{\"vehicleId\":7403,\"projectId\":7402,\"logisticId\":7401,\"licensePlateNo\":\"皖A-74030\",\"holderName\":\"郑师傅\"}");
        ReciverListActivity payees = FleetPayeesTest.openPayees("引车测试项目", "引车车队", "\"shipperName\":\"周队长\",\"logisticId\":7401");
        View row = FleetPayeesTest.openPayee(payees, "引车车队");
        click(row.findViewById(R.id.tvManangeCar));
        CarManagementActivity cars = next((Activity) row.getContext(), CarManagementActivity.class);

        click(cars, R.id.imgAddOtherprojectCar);
        ImportOtherProjectCarsActivity importer = next(cars, ImportOtherProjectCarsActivity.class);
        click(importer.projectView);
        OtherProjectActivity pick = next(importer, OtherProjectActivity.class);
        click(pick.searchTitleBar.titleBar.mTitleSearchLay);
        pick.searchTitleBar.searchView.mInputSearchET.setText("江北");
        click(pick.searchTitleBar.searchView.mSearchTV);
        // The two-character term is refused with 至少输入5个字，才能搜索！; the full six-character project
        // name below passes.
        assertEquals("至少输入5个字，才能搜索！", latestToast());
        // the search box closes after each search: it is opened again from the title
        click(pick.searchTitleBar.titleBar.mTitleSearchLay);
        pick.searchTitleBar.searchView.mInputSearchET.setText("江北砂石工程");
        click(pick.searchTitleBar.searchView.mSearchTV);
        waitFor("the other project", () -> pick.mBaseAdapter.getCount() > 0);
        click(shownRow(pick.xListView, "江北砂石工程"));
        // The picked project goes back to the importer with RESULT_OK and the picker's result
        // data.
        shadowOf(importer).receiveResult(pick.getIntent(), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        waitFor("its car", () -> shows(importer, "皖A-74030"));
        // All listed cars are selected before submitting, so the single car is included.
        click(importer.allSelectView);
        click(importer.submitButton);
        waitFor("the import", () -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新增车辆成功"));
        // leftTv closes the 新增车辆成功 dialog before the importer's result is passed on.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.leftTv));
        shadowOf(cars).receiveResult(importer.getIntent(), shadowOf(importer).getResultCode(), null);
        waitFor("the car taken over", () -> shows(cars, "皖A-74030"));
    }
}
