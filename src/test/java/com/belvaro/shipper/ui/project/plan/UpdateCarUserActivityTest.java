/*
 * Changes the driver of a car already picked on the dispatch screen. A driver record is seeded,
 * the car's row opens its actions, and the driver list returns a pick. That pick is then handed
 * back to the dispatch screen by hand, and the screen must show the new driver's name and id on
 * its first car.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.Intent;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.car.SendCarActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.car.AddCarToSendActivityTest.parceled;
import static com.belvaro.shipper.ui.car.AddCarToSendActivityTest.sendWithCar;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Change the driver of a car picked on the 派车 screen. */
public class UpdateCarUserActivityTest extends AppTest {

    @Test
    public void pickedCarGetsAnotherDriver() {
        SendCarActivity send = sendWithCar("换司机项目");
        // The driver's userId 804 is what selectedDriver and the car's sijiId are later compared
        // against.
        seed("vehicles/cars/siJi/add", "{\"id\":804,\"userId\":804,\"driverName\":\"钱师傅\",\"mobileNo\":\"13911112222\",\"vehicleId\":7003}");
        clickText(send, "冀G80803"); // the car's row opens its actions
        click(send.findViewById(R.id.updateDriver));
        // The request intent is captured here because receiveResult pairs a result with the intent
        // that asked for it.
        Intent toDrivers = shadowOf(send).peekNextStartedActivityForResult().intent;
        UpdateCarUserActivity drivers = next(send, UpdateCarUserActivity.class);
        clickText(drivers, "钱师傅");
        // Waits until the tapped name has become the selected driver, so submit returns that
        // driver.
        waitFor("the driver checked", () -> drivers.selectedDriver.getUserId() == 804);
        click(drivers, R.id.submit);
        // Feeds the driver screen's result code and result intent, passed through parceled, into
        // the dispatch screen as if that screen had returned.
        shadowOf(send).receiveResult(toDrivers, shadowOf(drivers).getResultCode(), parceled(shadowOf(drivers).getResultIntent()));
        assertEquals("钱师傅", send.mChoiceVehicleBeens.get(0).getDriverName());
        // The chosen driver's userId 804 becomes the car's sijiId.
        assertEquals(804, send.mChoiceVehicleBeens.get(0).getSijiId());
    }
}
