/*
 * Covers two exception paths: handling a flow bill's exception from the running list, and listing
 * an alarm seeded for the project. The handling screen refuses a submit until a handling type is
 * chosen, then finishes. The alarm list shows each alarm's content and device number.
 */
package com.belvaro.shipper.ui.job;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.report.ExceptionReportActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Handling a flow bill's exception from 跟单作业, and the exception-alarm list (项目 → 作业管理 → 异常报警). */
public class WaybillExceptionTest extends WaybillAppTest {

    @Test
    public void handleExceptionOfFlowBill() {
        logInWithProject();
        // The waybill is seeded as a flow bill, and its row's exception button is tapped next.
        seedBill(2, "YD20261401", "冀F12121", 1, "\"isFlowBill\":true");
        BillRunningActivity running = openFunction("跟单作业", BillRunningActivity.class);
        tap(row(running.jobTransportFragment, 0), R.id.gl_exception);
        HandleExceptionActivity handle = next(running, HandleExceptionActivity.class);
        type(handle, R.id.inputDataET, "途中绕行");
        click(handle, R.id.submitBtn);
        assertEquals("请选择异常处理", dialogText());
        // Choosing position 1 of the handling type sets the status the request carries, which is
        // checked as 2 once the screen finishes.
        handle.exceptionTypeView.contentTv.choicePosition(1);
        click(handle, R.id.submitBtn);
        waitFor("the handled exception", handle::isFinishing);
        assertEquals(2, handle.exceptionRequest.getExceptionStatus());
    }

    @Test
    public void alarmListShowsProjectAlarms() {
        logInWithProject();
        call("POST", "waybills/bill/alarms/add", "{\"projectId\":" + projectId + ",\"waybillNo\":\"YD20261402\","
                + "\"vehicleLicenseNo\":\"冀F34343\",\"content\":\"停车超过30分钟\",\"deviceNo\":\"D7001\"}");
        ExceptionReportActivity alarms = openFunction("异常报警", ExceptionReportActivity.class);
        assertNotNull(findText(row(alarms.listFragment, 0), "停车超过30分钟"));
        // The device number is shown after the 设备ID: prefix in the same row as the content.
        assertNotNull(findText(row(alarms.listFragment, 0), "设备ID:D7001"));
    }
}
