/*
 * Checks the project-driver list screen. Drivers are seeded through the shared `post` helper, the
 * list is opened with the project chosen, and the tests then assert both on the on-screen rows and
 * on what `backend.kept` still holds. The first test removes a driver through a confirm dialog;
 * the second filters the list by mobile number through the title bar's search box.
 */
package com.belvaro.shipper.ui.driver.drivermanger;

import android.view.View;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.car.CarTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.belvaro.shipper.ui.HomeTabMainActivityTest.post;
import static org.junit.Assert.assertEquals;

/** Project drivers from 项目 → 运力池 → 项目司机, with a project chosen. */
public class ProjectDriversTest extends CarTestSupport {

    @Test
    public void driverIsListedAndRemoved() throws Exception {
        // The seeded driver belongs to PROJECT, so it only appears once the list is opened with
        // that same project chosen.
        post("siji/add", "{\"id\":431,\"sijiUserId\":931,\"driverName\":\"钱多多\",\"mobileNo\":\"13922223333\",\"projectId\":" + PROJECT + "}");
        DriverListActivity list = openWithProject(2, DriverListActivity.class);
        waitFor("the driver row", () -> shows(list, "钱多多"));
        // `openRow` is borrowed from ProjectDriverJobsTest; it yields the row view that holds the
        // driver's buttons, so the visibility checks below read that row's own children.
        View row = ProjectDriverJobsTest.openRow(list, "钱多多");
        // a driver not yet certified is offered 认证, not 编辑
        assertEquals(View.GONE, row.findViewById(R.id.updateDriverView).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.authDriverRe).getVisibility());
        // The 认证 text must belong to the same view as authDriverRe, so the visible button really
        // is the certification entry.
        assertEquals(row.findViewById(R.id.authDriverRe), findText(row, "认证"));
        click(find(row, "移除"));
        // Removal only happens after the confirm dialog's right button is clicked; clicking 移除
        // alone just opens that dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rightTv));
        // Both sides must agree: the adapter data is empty and the kept siji records no longer
        // mention the driver, so a row hidden only locally would fail.
        waitFor("the row removed", () -> list.mDatas.isEmpty() && !backend.kept("siji").toString().contains("钱多多"));
    }

    @Test
    public void driverIsSearchedByMobile() throws Exception {
        post("siji/add", "{\"id\":433,\"sijiUserId\":933,\"driverName\":\"钱多多\",\"mobileNo\":\"13922223333\",\"projectId\":" + PROJECT + "}");
        post("siji/add", "{\"id\":434,\"sijiUserId\":934,\"driverName\":\"孙少少\",\"mobileNo\":\"13922225555\",\"projectId\":" + PROJECT + "}");
        DriverListActivity list = openWithProject(2, DriverListActivity.class);
        // Waiting for two rows first makes sure the later drop to one comes from the search and
        // not from a partly loaded list.
        waitFor("both drivers", () -> list.mDatas.size() == 2);
        // The search box is reached only through the title bar's search area, so it is clicked
        // before text is set.
        click(list.titleBar.mTitleSearchLay);
        list.searchView.mInputKey21.setText("13922225555");
        click(list.searchView.searchBtn);
        waitFor("the driver of that mobile only", () -> list.mDatas.size() == 1 && shows(list, "孙少少"));
    }
}
