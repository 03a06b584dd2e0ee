/*
 * Exercises the project car pool screens. The tests add vehicles found by plate, edit a pool
 * vehicle and a special car, bind a trailer, run an empty trailer search, and save a remark before
 * a deletion. Each test first posts records to the test backend and opens SpecialCarMgmtActivity
 * through openWithProject. It then drives rows, menus and the plate keyboard, and checks both the
 * screen and backend.kept. Row menus are expandable items opened by tapping the row, and the plate
 * keyboard is a set of buttons, one per character, found by their text.
 */
package com.belvaro.shipper.ui.car;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belvaro.common.views.dialog.ItemSearchSelectDialog;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CarInfo;
import com.belvaro.shipper.entity.GeneralCarDetailResp;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.job.SaveWaybillCommentActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.belvaro.shipper.ui.HomeTabMainActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 项目 → 运力池 → 项目车辆: add from the + icon, edit, trailer binding and remarks. */
public class ProjectCarJobsTest extends CarTestSupport {

    /**
     * One frequently used vehicle in project 8801, with 451 as both id and frequentlyUsedVehicleId
     * and vehicleId 951; the tests look its row up by the plate 浙C30003.
     */
    private static final String CAR = "{\"id\":451,\"frequentlyUsedVehicleId\":451,\"vehicleId\":951,\"licensePlateNo\":\"浙C30003\",\"plateNo\":\"浙C30003\","
            + "\"projectId\":8801,\"plateColor\":2,\"holderName\":\"吴三\",\"authentication\":2,\"vehicleTypeDesc\":\"重型半挂牵引车\"}";

    /** Taps the keys of the plate keyboard stand-in, one character a key. */
    static void press(ViewGroup keyboard, String keys) {
        // split("") yields one string per char, e.g. "浙D40004" gives 浙, D, 4, 0, 0, 0, 4, and each
        // is tapped as its own key; every char used here is a single UTF-16 unit.
        for (String key : keys.split("")) {
            click(findKey(keyboard, key));
        }
    }

    /**
     * Returns the first Button under v whose text equals key, or null when none matches;
     * contentEquals compares the key with the button's CharSequence text.
     */
    private static View findKey(ViewGroup v, String key) {
        return first(v, c -> c instanceof Button && key.contentEquals(((Button) c).getText()));
    }

    /** The vehicle's row as the list shows it, its menu opened by a tap on the row. */
    private static ItemExpandMenu firstRow(SpecialCarMgmtActivity list) {
        // One-element array so the polling lambda can hand the row back to the method.
        ItemExpandMenu[] row = new ItemExpandMenu[1];
        waitFor("the row's menu", () -> {
            // Looks the row up again on each poll and taps its content only while the menu is
            // hidden, so a menu that is already shown is not tapped again.
            row[0] = (ItemExpandMenu) shownRow(list.xListView, "浙C30003");
            if (row[0].mItemMenuViewContainer.getVisibility() != View.VISIBLE) {
                click(row[0].ItemContentViewContainer);
            }
            // Ready only when the delete item is shown and laid out with a height, so that clicks
            // on menu items reach a visible view.
            return row[0].getMenuView(R.id.tv_delete).isShown() && row[0].getMenuView(R.id.tv_delete).getHeight() > 0;
        });
        return row[0];
    }

    @Test
    public void carIsFoundByPlateAndAdded() throws Exception {
        // two vehicles of an owner on the platform
        post("vehicles/vehicle/add", "{\"id\":952,\"plateNo\":\"浙D40004\",\"licensePlateNo\":\"浙D40004\",\"plateColor\":2,\"ownerId\":90009}");
        // Two vehicles of one owner, ids 952 and 953, so that each can be found by its own plate.
        post("vehicles/vehicle/add", "{\"id\":953,\"plateNo\":\"浙D40005\",\"licensePlateNo\":\"浙D40005\",\"plateColor\":2,\"ownerId\":90009}");
        SpecialCarMgmtActivity list = openWithProject(3, SpecialCarMgmtActivity.class);
        click(list.addCarImg);
        AddProjectCarActivity add = next(list, AddProjectCarActivity.class);
        click(add, R.id.btn_search);
        // Searching with an empty plate field shows a prompt toast instead of searching.
        assertEquals("请输入车牌号码", latestToast());
        touch(add.plateNoInput);
        // The keyboard appears after the touch; waiting for the 浙 key to have a height means its
        // buttons are laid out before press taps them.
        waitFor("the plate keyboard", () -> findKey(add.plateNoInput.keyboardView, "浙") != null && findKey(add.plateNoInput.keyboardView, "浙").getHeight() > 0);
        press(add.plateNoInput.keyboardView, "浙D40004");
        assertEquals("浙D40004", add.plateNoInput.getText().toString());
        click(add, R.id.btn_search);
        waitFor("the found vehicle", () -> add.adapter.getCount() == 1);
        click(shownRow(add.listView, "浙D40004").findViewById(R.id.joinPool));
        waitFor("the add", () -> "车辆添加成功".equals(latestToast()));
        // One add sets RESULT_OK on the add screen, and the screen stays open for further adds.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The second plate is set on the field directly rather than typed key by key.
        add.plateNoInput.setText("浙D40005");
        click(add, R.id.btn_search);
        // Waits until the results hold vehicle 953 alone and the first add is recorded in
        // addedVehicleIds, so the next tap adds the second vehicle.
        waitFor("the second vehicle", () -> add.adapter.getCount() == 1 && add.addedVehicleIds.size() == 1 && add.vehicles.get(0).getId() == 953);
        click(shownRow(add.listView, "浙D40005").findViewById(R.id.joinPool));
        waitFor("the second add", () -> add.addedVehicleIds.size() == 2);
        // back on the list, reloaded: both vehicles are the project's
        list.onActivityResult(SpecialCarMgmtActivity.REQUEST_CODE_ADD, android.app.Activity.RESULT_OK, null);
        waitFor("both added vehicles listed", () -> list.mDatas.size() == 2 && shows(list, "浙D40004") && shows(list, "浙D40005"));
    }

    @Test
    public void carIsEdited() throws Exception {
        // The vehicle exists only as a frequently used vehicle, and the edit is checked in the
        // vehicles store.
        post("vehicles/frequentlyUsedVehicle/add", CAR);
        SpecialCarMgmtActivity list = openWithProject(3, SpecialCarMgmtActivity.class);
        click(firstRow(list).getMenuView(R.id.updateCarTv));
        UpdateSpecialCarActivity edit = next(list, UpdateSpecialCarActivity.class);
        assertEquals("浙C30003", edit.plateNoItem.getText());
        type(edit, R.id.et_car_tonnage, "31");
        click(edit, R.id.btn_confirm);
        waitFor("the saved edit", () -> edit.isFinishing());
        // The typed tonnage is saved as cargoTonnage on the first vehicle record the backend kept.
        assertEquals("31", backend.kept("vehicles").get(0).getAsJsonObject().get("cargoTonnage").getAsString());
    }

    @Test
    public void specialCarEditSavesTheCarItLoaded() {
        // no screen of this version opens 编辑专车: the test opens it with a car, as its extra says
        LoginActivityTest.logIn("test1234");
        // A CarInfo with car id 951 and user id 90009, wrapped in GeneralCarDetailResp under the
        // "data" extra that launchParcelled hands to the activity.
        CarInfo car = new CarInfo();
        car.setId(951L);
        car.setUserId(90009L);
        car.setLicensePlateNo("浙C-30003");
        car.setCargoTonnage("30吨");
        car.setCarBrand("解放");
        GeneralCarDetailResp detail = new GeneralCarDetailResp();
        detail.setCarInfo(car);
        SpecialCarEditActivity edit = launchParcelled(SpecialCarEditActivity.class,
                new Intent(app, SpecialCarEditActivity.class).putExtra("data", detail));
        type(edit, R.id.tv_car_cargo_tonnage, "31");
        click(edit, R.id.btn_confirm);
        waitFor("the saved edit", edit::isFinishing);
        // the edit names the car, not its owner
        JsonObject kept = backend.kept("vehicles/specialCars").get(0).getAsJsonObject();
        // The kept id is 951, the car's id, and not the user id 90009.
        assertEquals(951, kept.get("id").getAsLong());
    }

    @Test
    public void trailerIsBound() throws Exception {
        post("vehicles/frequentlyUsedVehicle/add", CAR);
        // A single trailer with id 953, which the search with an empty plate field lists below.
        post("vehicles/trailerVehicles/add", "{\"id\":953,\"licensePlateNo\":\"浙C3008挂\"}");
        SpecialCarMgmtActivity list = openWithProject(3, SpecialCarMgmtActivity.class);
        ItemExpandMenu row = (ItemExpandMenu) shownRow(list.xListView, "浙C30003");
        // The trailer layout inside the row's content; its bindCar view opens the search dialog.
        com.belvaro.common.views.truck.TrailerVehicleLayout trailer = (com.belvaro.common.views.truck.TrailerVehicleLayout) row.getContentView(R.id.guaOpLay);
        click(trailer.bindCar);
        ItemSearchSelectDialog<?> pick = (ItemSearchSelectDialog<?>) ShadowDialog.getLatestDialog();
        touch(pick.inputLicensePlateNo);
        waitFor("the plate keyboard", () -> findKey(pick.inputLicensePlateNo.keyboardView, "确定") != null && findKey(pick.inputLicensePlateNo.keyboardView, "确定").getHeight() > 0);
        // Confirming with no plate typed lists every trailer, here exactly the one that was
        // posted.
        click(findKey(pick.inputLicensePlateNo.keyboardView, "确定"));
        waitFor("the trailer", () -> pick.listView.getAdapter() != null && pick.listView.getAdapter().getCount() == 1);
        tapItem(shownRow(pick.listView, "浙C3008挂"));
        waitFor("the binding", () -> "绑定成功".equals(latestToast()));
        // After binding, the list's own data carries the trailer plate.
        assertEquals("浙C3008挂", list.mDatas.get(0).getBindingLicensePlateNo());
        // read again from the server, the row keeps its trailer
        list.mDatas.clear();
        list.refreshData();
        waitFor("the reloaded row", () -> list.mDatas.size() == 1 && shows(list, "关联车辆：浙C3008挂"));
    }

    @Test
    public void trailerSearchWithNoMatchShowsNoTrailers() throws Exception {
        post("vehicles/frequentlyUsedVehicle/add", CAR);
        post("vehicles/trailerVehicles/add", "{\"id\":953,\"licensePlateNo\":\"浙C3008挂\"}");
        SpecialCarMgmtActivity list = openWithProject(3, SpecialCarMgmtActivity.class);
        ItemExpandMenu row = (ItemExpandMenu) shownRow(list.xListView, "浙C30003");
        click(((com.belvaro.common.views.truck.TrailerVehicleLayout) row.getContentView(R.id.guaOpLay)).bindCar);
        ItemSearchSelectDialog<?> pick = (ItemSearchSelectDialog<?>) ShadowDialog.getLatestDialog();
        touch(pick.inputLicensePlateNo);
        waitFor("the plate keyboard", () -> findKey(pick.inputLicensePlateNo.keyboardView, "确定") != null && findKey(pick.inputLicensePlateNo.keyboardView, "确定").getHeight() > 0);
        click(findKey(pick.inputLicensePlateNo.keyboardView, "确定"));
        waitFor("the trailer", () -> pick.listView.getAdapter() != null && pick.listView.getAdapter().getCount() == 1);
        // a plate no trailer has: the earlier trailer goes and the empty view shows
        touch(pick.inputLicensePlateNo);
        waitFor("the plate keyboard", () -> findKey(pick.inputLicensePlateNo.keyboardView, "浙") != null && findKey(pick.inputLicensePlateNo.keyboardView, "浙").getHeight() > 0);
        // 浙C3009 matches no trailer, so the adapter must empty and the no-data view must show.
        press(pick.inputLicensePlateNo.keyboardView, "浙C3009");
        click(findKey(pick.inputLicensePlateNo.keyboardView, "确定"));
        waitFor("no trailers", () -> pick.listView.getAdapter().getCount() == 0 && pick.noDataView.isShown());
    }

    @Test
    public void remarkIsSavedAndCarRemoved() throws Exception {
        post("vehicles/frequentlyUsedVehicle/add", CAR);
        SpecialCarMgmtActivity list = openWithProject(3, SpecialCarMgmtActivity.class);
        click(firstRow(list).getMenuView(R.id.tv_remark));
        SaveWaybillCommentActivity remark = next(list, SaveWaybillCommentActivity.class);
        // Committing an empty remark keeps the remark screen open.
        click(remark, R.id.btn_commit);
        assertEquals(false, remark.isFinishing());
        type(remark, R.id.et_comment, "自有车");
        click(remark, R.id.btn_commit);
        waitFor("the saved remark", () -> remark.isFinishing());
        assertEquals("自有车", backend.kept("vehicles/frequentlyUsedVehicle").get(0).getAsJsonObject().get("remark").getAsString());
        // Passes the remark screen's own result intent back to the list with request code UPDATE,
        // so the row shows the remark in parentheses.
        list.onActivityResult(SpecialCarMgmtActivity.UPDATE, android.app.Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        waitFor("the remark on the row", () -> shows(list, "( 自有车 )"));

        // Reopens the row's menu; delete asks for confirmation, and the dialog's right button
        // confirms.
        click(firstRow(list).getMenuView(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rightTv));
        // Removal must show both in the list data and in the backend's frequently used vehicle
        // store.
        waitFor("the row removed", () -> list.mDatas.isEmpty() && backend.kept("vehicles/frequentlyUsedVehicle").size() == 0);
    }
}
