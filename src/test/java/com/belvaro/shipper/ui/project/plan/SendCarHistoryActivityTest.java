/*
 * Checks a plan's dispatch-history screen: records seeded to the backend appear as rows, and
 * selection mode lets picked records be sent again, with a result screen per send. openHistory
 * reaches the screen through the plan-dispatch helpers. The resend test runs two rounds on one
 * history activity. The second round relies on the first leaving the toolbar out of selection mode
 * with nothing checked. It also relies on the backend now refusing the car sent in round one.
 */
package com.belvaro.shipper.ui.project.plan;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openFunction;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openRow;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seedProject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 派车记录 of a plan; picked records are sent again (resend), and the result screen leads back. */
public class SendCarHistoryActivityTest extends AppTest {

    /** 计划派车 → the project → its plan → 派车记录. */
    private static SendCarHistoryActivity openHistory(String project, String plan) {
        SendCarForProjectPlanActivity plans = openFunction("计划派车", project, SendCarForProjectPlanActivity.class);
        openRow(plans, plan);
        clickText(plans, "派车记录");
        return next(plans, SendCarHistoryActivity.class);
    }

    @Test
    public void pickedHistoryIsSentAgain() {
        long projectId = seedProject("重派项目");
        String plan = seed("obd/project/addProgram/30001", "{\"programName\":\"煤炭计划\",\"ownerId\":30001,\"parentId\":" + projectId
                + ",\"programType\":2,\"materialType\":2,\"units\":\"吨\",\"freightVolume\":20}");
        // The plan's id links each history record to the plan through planId.
        long planId = Long.parseLong(plan.replaceFirst("(?s).*\"id\":(\\d+).*", "$1"));
        String history = seed("cargos/sendOrAssign/history/add", "{\"planId\":" + planId + ",\"plateNo\":\"冀G80802\","
                + "\"driverName\":\"周师傅\",\"vehicleId\":801,\"driverId\":802,\"logisticName\":\"顺达物流\",\"operationUserName\":\"张三\"}");
        // Kept so the test can check that this record's id is what the resend sends.
        long historyId = Long.parseLong(history.replaceFirst("(?s).*\"id\":(\\d+).*", "$1"));
        seed("cargos/sendOrAssign/history/add", "{\"planId\":" + planId + ",\"plateNo\":\"冀G80803\","
                + "\"driverName\":\"吴师傅\",\"vehicleId\":803,\"driverId\":804,\"logisticName\":\"顺达物流\",\"operationUserName\":\"张三\"}");

        SendCarHistoryActivity log = openHistory("重派项目", "煤炭计划");
        // Waits on the list's own rows, so the record has actually been laid out before the
        // toolbar is used.
        waitFor("the history row", () -> SendCarForProjectPlanActivityTest.find(log.xListView, "冀G80802") != null);
        // Enters selection mode; the toolbar's right button then sends whatever is checked.
        click(log, R.id.function_1);
        // nothing picked yet: the send is refused
        click(log.toolBar.findViewById(R.id.function_right));
        // The send is tried with zero rows checked, which gives this toast instead of a request.
        assertEquals("至少要选择一个派车历史", latestToast());
        clickText(log, "冀G80802");
        // Only the tapped row is checked; the second record stays unpicked.
        assertEquals(1, log.multiChoiceProxy.getCheckedItemCount());
        click(log.toolBar.findViewById(R.id.function_right));
        SendCarSuccessActivity result = next(log, SendCarSuccessActivity.class);
        // The first request recorded at cargos/sendAndAssign must carry the picked record's id, as
        // a string, under historyIdStr.
        assertEquals(String.valueOf(historyId), backend.kept("cargos/sendAndAssign").get(0).getAsJsonObject().get("historyIdStr").getAsString());
        assertEquals("冀G80802", result.resultList.get(0).getPlateNo());
        assertTrue(result.resultList.size() == 1 && result.resultList.get(0).isSendOk());
        // 继续派车 leads back to the history with selection mode left
        click(result, R.id.sendCar);
        // Robolectric does not pass a finished activity's result back by itself, so the result
        // screen's code is handed to the history screen with no data.
        shadowOf(log).receiveResult(result.getIntent(), shadowOf(result).getResultCode(), null);
        assertEquals(0, log.toolBar.getToolBarMode());
        assertEquals(0, log.multiChoiceProxy.getCheckedItemCount());
        // both picked: the car sent a moment ago is on its way, the other one goes
        click(log, R.id.function_1);
        clickText(log, "冀G80802");
        clickText(log, "冀G80803");
        click(log.toolBar.findViewById(R.id.function_right));
        SendCarSuccessActivity again = next(log, SendCarSuccessActivity.class);
        // The car from round one is refused, and its error message is joined after the plate,
        // separated by a space.
        assertEquals("冀G80802 派车失败，车辆运输中", again.resultList.get(0).getPlateNo() + " " + again.resultList.get(0).getErrorMsg());
        assertEquals("冀G80803", again.resultList.get(1).getPlateNo());
        assertTrue(again.resultList.get(1).isSendOk());
    }

    /** A plan of mode one lists each send's quantity as sent; only a zero fraction is left out. */
    @Test
    public void historyShowsTheQuantitySent() {
        long projectId = seedProject("件货项目");
        String plan = seed("obd/project/addProgram/30001", "{\"programName\":\"配件计划\",\"ownerId\":30001,\"parentId\":" + projectId
                + ",\"programType\":2,\"materialType\":0,\"units\":\"件\",\"freightVolume\":20}");
        // Same id extraction as for the project; only planId is needed here.
        long planId = Long.parseLong(plan.replaceFirst("(?s).*\"id\":(\\d+).*", "$1"));
        seed("cargos/sendOrAssign/history/add", "{\"planId\":" + planId + ",\"plateNo\":\"冀G80804\",\"driverName\":\"郑师傅\","
                + "\"vehicleId\":805,\"driverId\":806,\"cargoNum\":\"2.05件\",\"operationUserName\":\"张三\"}");
        seed("cargos/sendOrAssign/history/add", "{\"planId\":" + planId + ",\"plateNo\":\"冀G80805\",\"driverName\":\"王师傅\","
                + "\"vehicleId\":807,\"driverId\":808,\"cargoNum\":\"3.0件\",\"operationUserName\":\"张三\"}");

        SendCarHistoryActivity log = openHistory("件货项目", "配件计划");
        // Waits for the second seeded row so that both rows are laid out before their text is
        // searched.
        waitFor("the history rows", () -> SendCarForProjectPlanActivityTest.find(log.xListView, "冀G80805") != null);
        // "2.05件" has a non-zero fraction, so it is shown exactly as sent.
        assertTrue(SendCarForProjectPlanActivityTest.find(log.xListView, "2.05件") != null);
        // "3.0件" loses its zero fraction and shows as "3件".
        assertTrue(SendCarForProjectPlanActivityTest.find(log.xListView, "3件") != null);
    }
}
