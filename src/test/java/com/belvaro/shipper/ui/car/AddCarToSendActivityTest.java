/*
 * Drives plan dispatch end to end against the test backend: it seeds a project, a plan and a car
 * with its driver, opens 计划派车, picks the car on the add-car screen and hands that screen's result
 * back to 派车. sendWithCar is shared with other tests. The plansWithCar overload keeps the plan
 * screen so a test can return to it afterwards. pickedCarIsSent then checks the amount rule, what
 * the backend kept and the plan's 派车记录.
 */
package com.belvaro.shipper.ui.car;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.belvaro.common.views.drgeview.DragView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;
import com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivity;
import com.belvaro.shipper.ui.project.plan.SendCarHistoryActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText;
import static com.belvaro.shipper.host.AppTest.find;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openFunction;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openRow;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seedProject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Send cars of a plan: 派车 → add car (the floating button) → pick it → 指派. */
public class AddCarToSendActivityTest extends AppTest {

    /**
     * The floating add-car button is found as the first DragView under the given view, so no id is
     * needed.
     */
    static DragView dragView(View v) {
        return (DragView) first(v, c -> c instanceof DragView);
    }

    /** The result as the other screen gets it on a device: through a Parcel, so its list is a copy. */
    public static Intent parceled(Intent data) {
        Parcel p = Parcel.obtain();
        data.writeToParcel(p, 0);
        // Writing leaves the position at the end, so it is rewound before the copy is read back
        // from the start.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /** Opens 派车 for a new plan of a new project and picks the car 冀G80803 (driver 赵师傅) on the add-car screen. */
    public static SendCarActivity sendWithCar(String project) {
        return sendWithCar(plansWithCar(project));
    }

    /** Keeps a new project with the plan 碎石计划 and the car 冀G80803 (driver 赵师傅), and opens 计划派车 for it. */
    static SendCarForProjectPlanActivity plansWithCar(String project) {
        long projectId = seedProject(project);
        seed("obd/project/addProgram/30001", "{\"programName\":\"碎石计划\",\"ownerId\":30001,\"parentId\":" + projectId
                + ",\"projectId\":" + projectId + ",\"programType\":2,\"units\":\"吨\",\"freightVolume\":30}");
        seed("vehicles/all/self/30001", "{\"id\":7003,\"vehicleId\":7003,\"licensePlateNo\":\"冀G80803\","
                + "\"siji\":{\"id\":9,\"userId\":803,\"driverName\":\"赵师傅\"}}");
        return openFunction("计划派车", project, SendCarForProjectPlanActivity.class);
    }

    /** From 计划派车, opens 派车 for 碎石计划 and picks the car 冀G80803 on the add-car screen. */
    static SendCarActivity sendWithCar(SendCarForProjectPlanActivity plans) {
        openRow(plans, "碎石计划");
        clickText(plans, "派车");
        SendCarActivity send = next(plans, SendCarActivity.class);

        click(dragView(send.getWindow().getDecorView()));
        // The intent is only peeked, not taken, before next opens the add-car screen. It is passed
        // later to receiveResult as the request this result answers.
        Intent toCars = shadowOf(send).peekNextStartedActivityForResult().intent;
        AddCarToSendActivity cars = next(send, AddCarToSendActivity.class);
        waitFor("the car listed", () -> find(cars.getWindow().getDecorView(), "冀G80803") != null);
        View row = find(cars.getWindow().getDecorView(), "冀G80803");
        // The plate text sits inside the row, so parents are walked upward until the clickable row
        // with id choiceCar is reached.
        while (row.getId() != R.id.choiceCar) {
            row = (View) row.getParent();
        }
        click(row);
        waitFor("the car picked", () -> cars.choiceCars.size() == 1);
        assertEquals("确定(1)", cars.sureButton.getText().toString());
        click(cars, R.id.sureChoice);
        // The result goes through parceled, so 派车 receives a copy of the picked list, as on a
        // device, and not the add-car screen's own objects.
        shadowOf(send).receiveResult(toCars, shadowOf(cars).getResultCode(), parceled(shadowOf(cars).getResultIntent()));
        return send;
    }

    @Test
    public void pickedCarIsSent() {
        SendCarForProjectPlanActivity plans = plansWithCar("指派项目");
        SendCarActivity send = sendWithCar(plans);
        // An amount of 0 is refused with a toast naming the 0.001 to 9999.999 range; 28.5 lies
        // inside that range and goes through.
        type(send, R.id.sendGoodSize, "0");
        click(send, R.id.sendCar);
        assertEquals("请输⼊0.001~9999.999的货物数量", latestToast());
        type(send, R.id.sendGoodSize, "28.5");
        click(send, R.id.sendCar);
        waitFor("the queue notice", () -> ProjectTab.dialogText().contains("查看派车进度"));
        // The backend keeps the body of the send call, which must name vehicle 7003 and the amount
        // 28.5.
        String kept = backend.kept("cargos/sendOrAssign").toString();
        assertTrue(kept, kept.contains("7003") && kept.contains("28.5"));
        // the car sent is in the plan's 派车记录, with its driver, amount and the one who sent it
        openRow(plans, "碎石计划");
        clickText(plans, "派车记录");
        SendCarHistoryActivity log = next(plans, SendCarHistoryActivity.class);
        waitFor("the history row", () -> find(log.xListView, "冀G80803") != null);
        // Each value must appear somewhere in the history list: the driver, the amount with the
        // plan's unit 吨, and the operator line.
        for (String shown : new String[]{"赵师傅", "28.5吨", "操作员: 货主测试"}) {
            assertTrue(shown, find(log.xListView, shown) != null);
        }
    }
}
