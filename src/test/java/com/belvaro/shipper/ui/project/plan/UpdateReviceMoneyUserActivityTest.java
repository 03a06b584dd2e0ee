/*
 * Rebinds the payee fleet of a car on the dispatch screen. A fleet payee is seeded for the
 * account, and the payee list refuses a submit with nothing picked. A pick raises a confirm dialog
 * naming the fleet, and confirming it posts the binding to fleetPayeeCar and closes the list. The
 * list's result is then handed back to the dispatch screen by hand, and that screen must show the
 * new company on its first car.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.Intent;
import android.view.View;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.car.SendCarActivity;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.belvaro.shipper.ui.car.AddCarToSendActivityTest.parceled;
import static com.belvaro.shipper.ui.car.AddCarToSendActivityTest.sendWithCar;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText;
import static com.belvaro.shipper.host.AppTest.find;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the fleet payee of a car picked on the 派车 screen. */
public class UpdateReviceMoneyUserActivityTest extends AppTest {

    @Test
    public void pickedCarIsPaidToAnotherFleet() {
        SendCarActivity send = sendWithCar("换收款项目");
        // logisticId 5501 is the value the binding request must later carry.
        seed("obd/project/fleetPayee/add", "{\"userId\":30001,\"logisticId\":5501,\"companyName\":\"顺达车队\","
                + "\"shipperName\":\"周经理\",\"mobileNo\":\"13922223333\"}");
        clickText(send, "冀G80803"); // the car's row opens its actions
        click(send.findViewById(R.id.updateReviceMoneyUser));
        Intent toPayees = shadowOf(send).peekNextStartedActivityForResult().intent;
        UpdateReviceMoneyUserActivity payees = next(send, UpdateReviceMoneyUserActivity.class);
        // selectedPayee is still null here, so submit only shows a toast.
        click(payees, R.id.submit);
        assertEquals("请选择车队收款人", latestToast());
        clickText(payees, "顺达车队");
        // Submit is pressed again only once the tap has set a payee.
        waitFor("the payee picked", () -> payees.selectedPayee != null);
        click(payees, R.id.submit);
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("顺达车队"));
        // The dialog's "确定" text may sit in a view without a listener, so the loop climbs to one
        // that has one. Unlike clickText, nothing stops the climb at the root.
        View ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        while (!ok.hasOnClickListeners()) {
            ok = (View) ok.getParent();
        }
        click(ok);
        waitFor("the payee bound", payees::isFinishing);
        // The whole recorded request list is searched for 5501, not one named field.
        assertTrue(backend.kept("obd/project/fleetPayeeCar").toString().contains("5501"));
        // Hands back the payee screen's result with the intent captured before it opened, as in
        // the driver test.
        shadowOf(send).receiveResult(toPayees, shadowOf(payees).getResultCode(), parceled(shadowOf(payees).getResultIntent()));
        assertEquals("顺达车队", send.mChoiceVehicleBeens.get(0).getCompanyName());
    }
}
