package com.belvaro.shipper.ui.job;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.belvaro.common.ui.CallActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;
import com.belvaro.shipper.ui.waybill.ChangePlanActivity;
import com.belvaro.shipper.ui.waybill.WaybillDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** H2: from a finished waybill's detail (历史运单 → 查看运单): call the driver, then change its plan. */
public class ChangePlanTest extends WaybillAppTest {

    @Test
    public void callDriverThenChangePlan() {
        logInWithProject();
        long waybillId = seedBill(3, "YD20261601", "冀H10001", 3, "");
        call("POST", "shipper/waybill/add", "{\"id\":" + waybillId + ",\"agreeBill\":{\"checkSendBill\":-1},"
                + "\"waybillTms\":{\"waybillId\":" + waybillId + ",\"waybillNo\":\"YD20261601\",\"runningStatus\":3,\"programName\":\"一号计划\","
                + "\"driverMobileNo\":\"13900000002\",\"loadingTime\":1797000000000,\"receiveTime\":1797086400000},"
                + "\"cars\":[{\"licensePlateNo\":\"冀H10001\",\"driverName\":\"李师傅\",\"driverMobileNo\":\"13900000002\"}]}");
        BillHistoryActivity history = openFunction("历史运单", BillHistoryActivity.class);
        tap(row(history.waybillFragment, 0), R.id.gl_view_waybill);
        WaybillDetailActivity detail = next(history, WaybillDetailActivity.class);
        waitFor("the detail", () -> shows(detail, "冀H10001"));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        tap(detail.getWindow().getDecorView(), R.id.img_call);
        Intent dial = shadowOf(next(detail, CallActivity.class)).getNextStartedActivity();
        assertEquals("tel:13900000002", dial.getData().toString());
        detail.changePlan.performClick();
        ChangePlanActivity change = next(detail, ChangePlanActivity.class);
        click(change, R.id.save);
        assertEquals("请选择变更计划！", dialogText());
        click(change, R.id.choicePlanTv);
        Intent picker = shadowOf(change).getNextStartedActivity();
        assertEquals(PlanSelectActivity.class.getName(), picker.getComponent().getClassName());
        ProgramListBean plan = new ProgramListBean();
        plan.setId(7702);
        plan.setProgramName("二号计划");
        shadowOf(change).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("Projectline", plan));
        click(change, R.id.save);
        waitFor("the changed plan", change::isFinishing);
        assertEquals("7702", backend.kept("tms/waybill/program").get(0).getAsJsonObject().get("programId").getAsString());
    }
}
