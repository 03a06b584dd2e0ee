/*
 * Splits running waybills of a car project across cars on the split screen. Each test switches the
 * project to materialType 1 and seeds a waybill that may be divided, plus its goods. It then opens
 * the split screen from the row's action button. Carrier, car and goods are chosen on picker
 * screens opened for result, and pick hands each picker's answer back. The first test checks the
 * request the backend keeps; the second checks that goods stay with their car row after an earlier
 * row is deleted.
 */
package com.belvaro.shipper.ui.job;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.car.carproject.AddCarActivity;
import com.belvaro.shipper.ui.job.carjob.CarDismantlingView;
import com.belvaro.shipper.ui.job.carjob.ChoiceGoodsActivity;
import com.belvaro.shipper.ui.job.carjob.DismantlingActivity;
import com.belvaro.shipper.ui.project.plan.ChoiceCarrierActivity;

import org.junit.Test;

import java.util.function.Consumer;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Split a running waybill of a car project (materialType 1) across cars: 跟单作业 row → 拆单. */
public class SplitWaybillTest extends WaybillAppTest {

    @Test
    public void splitWaybillOntoACar() {
        logInWithProject();
        call("POST", "obd/project/update/" + ME, "{\"id\":" + projectId + ",\"materialType\":1}");
        long waybillId = seedBill(2, "YD20261701", "冀A11111", 1, "\"canDivideWaybill\":true");
        call("POST", "waybills/currentLocationInfo/" + waybillId, "{\"id\":" + waybillId
                + ",\"address\":\"石家庄市桥西区中山路\",\"lat\":38.04,\"lng\":114.51}");
        // A single goods entry makes products hold one item, which the goods picker later shows as
        // 货物1.
        call("POST", "cargos/programCarcfg", "{\"waybillId\":" + waybillId + ",\"carType\":\"轿车\",\"price\":1200}");
        // The car record's id 7001 and its driver's id 8001 are what the kept request must list as
        // vehicleIds and sijiIds.
        call("POST", "vehicles/all/self/" + ME, "{\"id\":7001,\"vehicleId\":7001,\"licensePlateNo\":\"冀B52871\","
                + "\"driverName\":\"李师傅\",\"siji\":{\"id\":8001,\"userId\":8001,\"driverName\":\"李师傅\"}}");
        BillRunningActivity running = openFunction("跟单作业", BillRunningActivity.class);
        View row = row(running.jobTransportFragment, 0);
        // With canDivideWaybill, the row's action button reads 拆单 instead of 确认装货.
        assertEquals("拆单", ((TextView) row.findViewById(R.id.tv_upload)).getText().toString());
        tap(row, R.id.gl_transport_bill);
        DismantlingActivity split = next(running, DismantlingActivity.class);
        waitFor("the address and goods", () -> split.selectedPoint != null && split.products.size() == 1);
        assertEquals("石家庄市桥西区中山路", split.addressView.getText().toString());
        click(split, R.id.saveBtn);
        // A save with no carrier, car or goods chosen is refused with a toast asking for a choice;
        // the toast text doubles as the assertion message.
        assertTrue(latestToast(), latestToast().startsWith("请选择"));

        CarDismantlingView car = split.carViews.get(0);
        pick(split, car.transport, ChoiceCarrierActivity.class, carriers -> clickText(carriers, "司机收款"));
        pick(split, car.choiceCar, AddCarActivity.class, cars -> {
            type(cars, R.id.inputLicensePlateNo, "冀B52871");
            click(cars, R.id.searchCar);
            waitFor("the car listed", () -> findText(cars.findViewById(R.id.carList), "冀B52871") != null);
            View car1 = findText(cars.findViewById(R.id.carList), "冀B52871");
            // The plate text sits inside the row, so the walk climbs to the nearest ancestor with
            // a click listener, as openFunction does for grid items.
            while (!car1.hasOnClickListeners()) {
                car1 = (View) car1.getParent();
            }
            click(car1);
            // Tapping the row checks the car and sets currentVehicle, which is waited for before
            // submitting.
            waitFor("the car checked", () -> cars.currentVehicle != null);
            click(cars, R.id.submit);
        });
        pick(split, car.goodDetial, ChoiceGoodsActivity.class, goods -> {
            ListView list = goods.listView;
            tapItem(shownRow(list, 0));
            click(goods, R.id.sure);
        });
        assertEquals("货物1", car.goodDetial.getText().toString());
        click(split, R.id.saveBtn);
        waitFor("the split", split::isFinishing);
        String kept = backend.kept("waybills/divideWaybill").toString();
        // The kept requests are searched as text, so field order does not matter: both ids, the
        // cargo count 1台 and the address must all appear.
        assertTrue(kept, kept.contains("\"vehicleIds\":\"7001\"") && kept.contains("\"sijiIds\":\"8001\"")
                && kept.contains("\"cargoNums\":\"1台\"") && kept.contains("石家庄市桥西区中山路"));
    }

    /** A car row deleted: the rows below it keep the goods picked for them. */
    @Test
    public void goodsStayWithTheirCarWhenAnEarlierCarIsDeleted() {
        logInWithProject();
        call("POST", "obd/project/update/" + ME, "{\"id\":" + projectId + ",\"materialType\":1}");
        long waybillId = seedBill(2, "YD20261702", "冀A11112", 1, "\"canDivideWaybill\":true");
        call("POST", "cargos/programCarcfg", "{\"waybillId\":" + waybillId + ",\"carType\":\"轿车\",\"price\":1200}");
        call("POST", "cargos/programCarcfg", "{\"waybillId\":" + waybillId + ",\"carType\":\"越野车\",\"price\":1500}");
        BillRunningActivity running = openFunction("跟单作业", BillRunningActivity.class);
        tap(row(running.jobTransportFragment, 0), R.id.gl_transport_bill);
        DismantlingActivity split = next(running, DismantlingActivity.class);
        waitFor("the goods", () -> split.products.size() == 2);
        // Two taps on addCar give three car rows, at indexes 0 to 2.
        click(split, R.id.addCar);
        click(split, R.id.addCar);
        CarDismantlingView third = split.carViews.get(2);
        pick(split, third.goodDetial, ChoiceGoodsActivity.class, goods -> {
            tapItem(shownRow(goods.listView, 0));
            click(goods, R.id.sure);
        });
        // Deleting the second row renumbers the rows below it, so the third is now labelled 拆单车辆2
        // while keeping its goods.
        click(split.carViews.get(1).deleteItem);
        assertEquals("拆单车辆2", ((TextView) third.findViewById(R.id.lableTv)).getText().toString());
        pick(split, third.goodDetial, ChoiceGoodsActivity.class, goods -> {
            // The picker still lists both goods and has the one picked earlier for this row
            // checked, so confirming keeps 货物1.
            assertEquals(2, goods.listView.getAdapter().getCount());
            assertEquals(1, goods.choicedProducts.size());
            click(goods, R.id.sure);
        });
        assertEquals("货物1", third.goodDetial.getText().toString());
    }

    /** Taps {@code button} on the split screen, chooses on the picker it opens and hands the result back. */
    private <T extends Activity> void pick(DismantlingActivity split, View button, Class<T> screen, Consumer<T> choose) {
        click(button);
        // The intent is peeked, which leaves it queued so next can open the picker; receiveResult
        // needs this same intent to match the split screen's request.
        Intent sent = shadowOf(split).peekNextStartedActivityForResult().intent;
        T picker = next(split, screen);
        choose.accept(picker);
        // The picker's result code and data are handed back by hand, since a finished screen's
        // result is not delivered to its caller on its own in these tests.
        shadowOf(split).receiveResult(sent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
