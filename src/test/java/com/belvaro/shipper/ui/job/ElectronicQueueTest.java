/*
 * Seeds a site with two queued cars and checks the site's car count. It then clears one car from
 * the site's detail and checks that both the detail and the site list count the car left. The
 * queue is seeded after the screen opens, so each list is refreshed by hand before it is read.
 */
package com.belvaro.shipper.ui.job;

import android.view.View;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.project.RowNumberDetailsActivity;
import com.belvaro.shipper.ui.translate.ElectronicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Electronic queue numbers from 项目 → 作业管理 → 电子排号. */
public class ElectronicQueueTest extends WaybillAppTest {

    @Test
    public void siteQueueShowsCarsAndClearsOne() {
        logInWithProject();
        ElectronicActivity electronic = openFunction("电子排号", ElectronicActivity.class);
        call("POST", "obd/project/site/numerals/" + projectId, "{\"siteId\":71,\"siteName\":\"一号料场\"}");
        call("POST", "obd/project/site/numerals/top/" + projectId + "/71", "{\"siteId\":71,\"carInfoId\":88001,"
                + "\"licensePlateNo\":\"冀B55555\",\"size\":1,\"programName\":\"一号计划\",\"cargoCategory\":\"煤炭\"}");
        call("POST", "obd/project/site/numerals/top/" + projectId + "/71", "{\"siteId\":71,\"carInfoId\":88002,"
                + "\"licensePlateNo\":\"冀B66666\",\"size\":2,\"programName\":\"一号计划\",\"cargoCategory\":\"煤炭\"}");
        // The screen opened before the site existed, so the site list is refreshed to pick it and
        // its two cars up.
        electronic.rowNumberFragment.refreshData();
        View site = row(electronic.rowNumberFragment, 0);
        assertNotNull(findText(site, "2车"));
        click(site);
        RowNumberDetailsActivity details = next(electronic, RowNumberDetailsActivity.class);
        View car = row(details.rowNumberFragment, 0);
        assertNotNull(findText(car, "冀B55555"));
        tap(car, R.id.row_delete);
        // The confirmation text breaks the line before the plate number.
        assertEquals("您确定要清除车辆\n冀B55555的排队吗?", dialogText());
        confirmDialog();
        // The test waits for the dialog to close rather than for a toast, because a successful
        // clearing shows no toast, as the next line checks.
        waitFor("the answer to the clearing", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(latestToast());
        // the cleared car leaves the queue, the other stays
        waitFor("the queue after clearing", () -> details.rowNumberFragment.mDatas.size() == 1);
        assertNotNull(findText(row(details.rowNumberFragment, 0), "冀B66666"));
        // The detail's header count drops to 已排1车 together with its list.
        assertNotNull(findText(details.getWindow().getDecorView(), "已排1车"));
        // the site list counts the car left
        electronic.rowNumberFragment.refreshData();
        waitFor("the site's count", () -> findText(row(electronic.rowNumberFragment, 0), "1车") != null);
    }
}
