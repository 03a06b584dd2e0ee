/*
 * Seeds a project and one dispatch-progress record with status 2 and a failure reason, opens 计划派车
 * for that project and then 派车进度. The record must show as 派车失败 with its reason. Tapping the
 * refresh image must make the backend keep one more cargos/retrySendCar request than before the
 * tap.
 */
package com.belvaro.shipper.ui.car;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivity;

import org.junit.Test;

import static com.belvaro.shipper.host.AppTest.find;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openFunction;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seedProject;
import static org.junit.Assert.assertEquals;

/** Dispatch progress, from 计划派车 → 派车进度; a failed dispatch is sent again. */
public class SendCarProgressActivityTest extends AppTest {

    @Test
    public void failedDispatchIsRetried() {
        long projectId = seedProject("派车进度项目");
        seed("vehicles/sendCarProgress/add", "{\"projectId\":" + projectId + ",\"plateNo\":\"冀G80801\",\"sijiName\":\"孙师傅\","
                + "\"programName\":\"砂石计划\",\"status\":2,\"reason\":\"车辆已在途\"}");
        SendCarForProjectPlanActivity plans = openFunction("计划派车", "派车进度项目", SendCarForProjectPlanActivity.class);
        click(plans, R.id.dispatchingProgress);
        SendCarProgressActivity progress = next(plans, SendCarProgressActivity.class);
        // The row is looked up by the plate and the driver name joined with two spaces, the exact
        // text the list is expected to show.
        waitFor("the queued car", () -> find(progress.xListView, "冀G80801  孙师傅") != null);
        assertEquals("派车失败", text(progress, R.id.tv_status));
        assertEquals("车辆已在途", text(progress, R.id.tv_failure_res));
        // The count is taken before the click, so the wait below only passes on a newly kept
        // request and not on requests kept earlier.
        int retries = backend.kept("cargos/retrySendCar").size();
        click(progress, R.id.img_fresh);
        waitFor("the retry", () -> backend.kept("cargos/retrySendCar").size() > retries);
    }
}
