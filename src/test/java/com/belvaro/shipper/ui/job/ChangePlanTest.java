/*
 * Moves a finished waybill to a second plan of the same project and checks the request the backend
 * keeps. The second plan is created first, and its id is parsed from the reply. The seeded detail
 * carries checkSendBill -1 and times that fail the time check. The change screen therefore refuses
 * twice, once without a plan and once on the times, before a save goes through.
 */
package com.belvaro.shipper.ui.job;

import android.content.Intent;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;
import com.belvaro.shipper.ui.waybill.ChangePlanActivity;
import com.belvaro.shipper.ui.waybill.WaybillDetailActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A finished waybill whose send document was rejected moves to another plan (历史运单 → 查看运单 → 变更计划). */
public class ChangePlanTest extends WaybillAppTest {

    @Test
    public void finishedWaybillMovesToAnotherPlan() {
        logInWithProject();
        long plan = id(call("POST", "obd/project/addProgram/" + ME, "{\"programName\":\"二号计划\",\"ownerId\":30001,\"parentId\":"
                + projectId + ",\"departureCity\":\"唐山\",\"arrivalCity\":\"天津\"}"));
        long waybillId = seedBill(3, "YD20261801", "冀H20001", 3, "");
        call("POST", "shipper/waybill/add", "{\"id\":" + waybillId + ",\"waybillTmsBill\":{\"checkSendBill\":-1},"
                + "\"waybillTms\":{\"waybillId\":" + waybillId + ",\"waybillNo\":\"YD20261801\",\"runningStatus\":3,\"projectId\":"
                + projectId + ",\"programName\":\"一号计划\",\"loadingTime\":1797000000000,\"receiveTime\":1796900000000},"
                + "\"cars\":[{\"licensePlateNo\":\"冀H20001\",\"driverName\":\"李师傅\",\"driverMobileNo\":\"13900000002\"}]}");
        BillHistoryActivity history = openFunction("历史运单", BillHistoryActivity.class);
        tap(row(history.waybillFragment, 0), R.id.gl_view_waybill);
        WaybillDetailActivity detail = next(history, WaybillDetailActivity.class);
        waitFor("the detail", () -> shows(detail, "冀H20001"));
        click(detail.changePlan);
        ChangePlanActivity change = next(detail, ChangePlanActivity.class);
        click(change, R.id.save);
        assertEquals("请选择变更计划！", dialogText());

        click(change, R.id.choicePlanTv);
        // The intent is peeked, which leaves it queued so next can open the picker; receiveResult
        // later needs this same intent to deliver the picker's answer to the change screen's
        // request.
        Intent sent = shadowOf(change).peekNextStartedActivityForResult().intent;
        PlanSelectActivity plans = next(change, PlanSelectActivity.class);
        type(plans, R.id.inputData, "二号计划");
        click(plans, R.id.searchTv);
        clickText(plans, "二号计划");
        // The picker's result code and data are passed back by hand, since a finished screen's
        // result is not delivered to its caller on its own in these tests.
        shadowOf(change).receiveResult(sent, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        click(change, R.id.save);
        assertEquals("收货时间必须大于发货时间", dialogText());
        // A later unload time typed by hand is what lets the next save pass the time check.
        change.unloadTimeView.setText("2026-12-31 08:00:00");
        click(change, R.id.save);
        waitFor("the changed plan", change::isFinishing);
        // The first kept program request must name the new plan's id, compared as a string through
        // getAsString.
        assertEquals(String.valueOf(plan), backend.kept("tms/waybill/program").get(0).getAsJsonObject().get("programId").getAsString());
    }
}
