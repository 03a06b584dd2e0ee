package com.belvaro.shipper.ui.car;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.views.drgeview.DragView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;
import com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.find;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openFunction;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openRow;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seedProject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F1: send cars of a plan: 派车 → add car (the floating button) → pick it → 指派. */
public class AddCarToSendActivityTest extends AppTest {

    static DragView dragView(View v) {
        if (v instanceof DragView) {
            return (DragView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DragView d = dragView(((ViewGroup) v).getChildAt(i));
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    static String dump(View v) {
        String s = v.getClass().getSimpleName() + (v instanceof android.widget.TextView ? "'" + ((android.widget.TextView) v).getText() + "'" : "") + "[" + v.getWidth() + "x" + v.getHeight() + (v.getVisibility() != 0 ? " vis" + v.getVisibility() : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += " " + dump(((ViewGroup) v).getChildAt(i));
        return s + "]";
    }

    @Test
    public void pickedCarIsSent() {
        long projectId = seedProject("指派项目");
        seed("obd/project/addProgram/30001", "{\"programName\":\"碎石计划\",\"ownerId\":30001,\"parentId\":" + projectId
                + ",\"projectId\":" + projectId + ",\"programType\":2,\"units\":\"吨\",\"freightVolume\":30}");
        seed("vehicles/all/self/30001", "{\"id\":7003,\"vehicleId\":7003,\"licensePlateNo\":\"冀G80803\","
                + "\"siji\":{\"id\":9,\"userId\":803,\"driverName\":\"赵师傅\"}}");
        SendCarForProjectPlanActivity plans = openFunction("计划派车", "指派项目", SendCarForProjectPlanActivity.class);
        openRow(plans, "碎石计划");
        clickText(plans, "派车");
        SendCarActivity send = next(plans, SendCarActivity.class);

        click(dragView(send.getWindow().getDecorView()));
        Intent toCars = shadowOf(send).peekNextStartedActivityForResult().intent;
        AddCarToSendActivity cars = next(send, AddCarToSendActivity.class);
        for (int i = 0; i < 300; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS); try { Thread.sleep(10); } catch (Exception e) { } } { System.err.println("DBG data=" + cars.mDatas.size() + " page=" + cars.pageInfo + " toast=" + latestToast() + " plan=" + cars.mPlan.getProjectId() + " send=" + cars.sendCar + " kept=" + backend.kept("vehicles/all/self") + " h=" + cars.carList.getHeight() + " w=" + cars.carList.getWidth() + " kids=" + cars.carList.getChildCount() + " shown=" + cars.carList.isShown() + " vis=" + cars.carList.getVisibility() + " cnt=" + cars.carList.getCount() + " dump=" + dump(cars.carList.getRootView())); }
        waitFor("the car listed", () -> find(cars.getWindow().getDecorView(), "冀G80803") != null);
        View row = find(cars.getWindow().getDecorView(), "冀G80803");
        while (row.getId() != R.id.choiceCar) {
            row = (View) row.getParent();
        }
        click(row);
        waitFor("the car picked", () -> cars.choiceCars.size() == 1);
        assertEquals("确定(1)", cars.sureButton.getText().toString());
        click(cars, R.id.sureChoice);
        shadowOf(send).receiveResult(toCars, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());

        type(send, R.id.sendGoodSize, "0");
        click(send, R.id.sendCar);
        assertEquals("请输⼊0.001~9999.999的货物数量", latestToast());
        type(send, R.id.sendGoodSize, "28.5");
        click(send, R.id.sendCar);
        waitFor("the queue notice", () -> ProjectTab.dialogText().contains("查看派车进度"));
        String kept = backend.kept("cargos/sendOrAssign").toString();
        assertTrue(kept, kept.contains("7003") && kept.contains("28.5"));
    }
}
