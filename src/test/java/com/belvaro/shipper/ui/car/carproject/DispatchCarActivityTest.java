/*
 * Seeds a project, a plan with canAssignVehicle and programNo 3, one own vehicle and two shippers,
 * then opens 计划派车, the plan row and 派车. The dispatch button starts disabled. A carrier is chosen
 * in ChoiceCarrierActivity and a car in AddCarActivity. Each result is handed back by hand with
 * receiveResult, using the intent peeked when that picker was started. Dispatching must finish the
 * activity and leave a kept cargos/sendOrAssign request holding the car id, the carrier's user id
 * and the cargo number.
 */
package com.belvaro.shipper.ui.car.carproject;

import android.content.Intent;
import android.view.View;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.project.plan.ChoiceCarrierActivity;
import com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText;
import static com.belvaro.shipper.host.AppTest.find;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openFunction;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openRow;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seedProject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accept a grab order by assigning a car and a carrier, from 计划派车 → plan → 派车. */
public class DispatchCarActivityTest extends AppTest {

    @Test
    public void grabOrderGetsCarAndCarrier() {
        long projectId = seedProject("抢单项目");
        // programNo 3 is the count that the final assertion expects to find in cargoNum as 3台.
        seed("obd/project/addProgram/30001", "{\"programName\":\"整车计划\",\"ownerId\":30001,\"parentId\":" + projectId
                + ",\"projectId\":" + projectId + ",\"programType\":2,\"materialType\":1,\"canAssignVehicle\":true,"
                + "\"programNo\":3,\"units\":\"车\"}");
        seed("vehicles/all/self/30001", "{\"id\":7001,\"vehicleId\":7001,\"licensePlateNo\":\"冀B52871\",\"driverName\":\"李师傅\"}");
        seed("shipper/add/30001", "{\"userId\":30001,\"companyName\":\"测试货运有限公司\",\"shipperName\":\"货主测试\"}");
        seed("shipper/add/30011", "{\"userId\":30011,\"companyName\":\"顺通物流有限公司\",\"shipperName\":\"顺通\"}");
        SendCarForProjectPlanActivity plans = openFunction("计划派车", "抢单项目", SendCarForProjectPlanActivity.class);
        openRow(plans, "整车计划");
        clickText(plans, "派车");
        DispatchCarActivity dispatch = next(plans, DispatchCarActivity.class);
        // Before any carrier or car is chosen, the dispatch button must be disabled.
        assertFalse(dispatch.dispatchButton.isEnabled());

        click(dispatch, R.id.choiceCarrierTv);
        // The request intent is peeked before next takes the started activity, because
        // receiveResult matches on this same intent to find the request the result belongs to.
        Intent toCarrier = shadowOf(dispatch).peekNextStartedActivityForResult().intent;
        ChoiceCarrierActivity carriers = next(dispatch, ChoiceCarrierActivity.class);
        // every carrier is offered, not only the asker's own company
        waitFor("both carriers", () -> carriers.mDatas.stream().anyMatch(c -> "顺通物流有限公司".equals(c.getCompanyName())));
        clickText(carriers, "测试货运有限公司");
        // Robolectric does not route the picker's result back by itself, so the picker's result
        // code and data are delivered to the dispatch activity by hand.
        shadowOf(dispatch).receiveResult(toCarrier, shadowOf(carriers).getResultCode(), shadowOf(carriers).getResultIntent());

        click(dispatch, R.id.choiceCar);
        Intent toCar = shadowOf(dispatch).peekNextStartedActivityForResult().intent;
        AddCarActivity cars = next(dispatch, AddCarActivity.class);
        // A single character must be rejected with 请输入至少两位 before any search runs.
        type(cars, R.id.inputLicensePlateNo, "冀");
        click(cars, R.id.searchCar);
        assertEquals("请输入至少两位", latestToast());
        type(cars, R.id.inputLicensePlateNo, "冀B52871");
        click(cars, R.id.searchCar);
        View list = cars.findViewById(R.id.carList);
        waitFor("the car listed", () -> find(list, "冀B52871") != null);
        View row = find(list, "冀B52871");
        // The plate text sits in a nested view, so the loop climbs through the parents to the
        // first one that has a click listener, which is treated as the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        click(row);
        // currentVehicle becomes non-null once the row tap has registered the chosen car, and only
        // then is submit pressed.
        waitFor("the car checked", () -> cars.currentVehicle != null);
        click(cars, R.id.submit);
        shadowOf(dispatch).receiveResult(toCar, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());

        assertEquals("冀B52871", text(dispatch, R.id.choiceCar));
        click(dispatch, R.id.dispatch);
        waitFor("the dispatch", dispatch::isFinishing);
        // The kept requests for the path are turned into one string, so the checks below are
        // substring matches on the JSON bodies.
        String kept = backend.kept("cargos/sendOrAssign").toString();
        // vehicleIds must be the seeded car's id 7001 and logisticId the user id 30001 of the
        // chosen carrier, both sent as strings.
        assertTrue(kept, kept.contains("\"vehicleIds\":\"7001\"") && kept.contains("\"logisticId\":\"30001\"")
                && kept.contains("\"cargoNum\":\"3台\""));
    }
}
