/*
 * Covers the project driver list: adding drivers found on the search screen and editing an already
 * certified driver. The add test seeds two searchable drivers, checks that an empty search is
 * refused, finds one by name and one by mobile, and joins each to the pool. It then reports the
 * add screen's result to the list directly and waits for both rows. openRow, also used by
 * AuthDriverTest, finds a driver's row and taps it so its action buttons can be reached.
 */
package com.belvaro.shipper.ui.driver.drivermanger;

import android.view.View;

import com.belvaro.common.views.expandListItemView.ExpandListItemView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.car.CarTestSupport;

import org.junit.Test;

import static com.belvaro.shipper.ui.HomeTabMainActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 项目 → 运力池 → 项目司机: add drivers found by name or mobile, edit one. */
public class ProjectDriverJobsTest extends CarTestSupport {

    /** The driver's row as the project's list shows it, its actions opened by a tap on the row. */
    static View openRow(DriverListActivity list, String driver) {
        ExpandListItemView<?> row = (ExpandListItemView<?>) shownRow(list.xListView, driver);
        // The tap goes to the root view of the row's itemView, which opens the row's actions; the
        // row itself is returned for finding them.
        click(row.itemView.getRootView());
        return row;
    }

    @Test
    public void driverIsFoundAndAdded() throws Exception {
        post("siji/searchDriver/business/add", "{\"id\":461,\"userId\":961,\"driverName\":\"孙小二\",\"mobileNo\":\"13933335555\","
                + "\"authentication\":2,\"qualificationStatus\":2}");
        post("siji/searchDriver/business/add", "{\"id\":462,\"userId\":962,\"driverName\":\"李小三\",\"mobileNo\":\"13933336666\"}");
        DriverListActivity list = openWithProject(2, DriverListActivity.class);
        click(list, R.id.addDriverImage);
        AddProjectDriverActivity add = next(list, AddProjectDriverActivity.class);
        click(add, R.id.btn_search);
        assertEquals("请输入搜索内容", latestToast());
        type(add, R.id.et_search_keyword, "孙小二");
        click(add, R.id.btn_search);
        waitFor("the found driver", () -> add.adapter.getCount() == 1);
        // A search result row shows the name and the mobile separated by two spaces.
        click(shownRow(add.driverListView, "孙小二  13933335555").findViewById(R.id.joinPool));
        waitFor("the add", () -> "司机添加成功".equals(latestToast()));
        // the other one found by mobile and added too; the project's list then shows both
        type(add, R.id.et_search_keyword, "13933336666");
        click(add, R.id.btn_search);
        // Checking id 462 makes sure the adapter holds the new search result, not the earlier one,
        // which also has a count of 1.
        waitFor("the second driver", () -> add.adapter.getCount() == 1 && add.drivers.get(0).getId() == 462);
        click(shownRow(add.driverListView, "李小三  13933336666").findViewById(R.id.joinPool));
        // joinedDriverIds collects joins across both searches, so 2 means the second join went
        // through.
        waitFor("the second add", () -> add.joinedDriverIds.size() == 2);
        // onActivityResult is called directly with the add request code, so the list reloads as it
        // does when the add screen returns.
        list.onActivityResult(DriverListActivity.REQUEST_CODE_ADD, android.app.Activity.RESULT_OK, null);
        waitFor("both added drivers listed", () -> list.mDatas.size() == 2 && shows(list, "孙小二") && shows(list, "李小三"));
        // a driver added opens for editing: the project's driver names its user
        View added = openRow(list, "孙小二");
        click(added.findViewById(R.id.updateDriverView));
        // The edit screen's phone is the mobile of the searched driver that was added.
        assertEquals("13933335555", next(list, UpdateDriverInfoActivity.class).phoneView.getText());
    }

    @Test
    public void driverIsEdited() throws Exception {
        // id and sijiUserId are both 932, while sijiPrimaryId is 432.
        post("siji/add", "{\"id\":932,\"sijiUserId\":932,\"sijiPrimaryId\":432,\"driverName\":\"钱多多\",\"mobileNo\":\"13922224444\","
                + "\"authentication\":2,\"qualificationStatus\":2,\"projectId\":" + PROJECT + "}");
        DriverListActivity list = openWithProject(2, DriverListActivity.class);
        waitFor("the driver row", () -> shows(list, "钱多多"));
        View row = openRow(list, "钱多多");
        // a certified driver is edited, not certified again
        assertEquals(View.GONE, row.findViewById(R.id.authDriverRe).getVisibility());
        click(row.findViewById(R.id.updateDriverView));
        UpdateDriverInfoActivity edit = next(list, UpdateDriverInfoActivity.class);
        assertEquals("13922224444", edit.phoneView.getText());
        edit.licenceNoView.setText("330100199001011234");
        click(edit, R.id.buttonLogin);
        // Saving closes the edit screen, so its finishing marks the save as done.
        waitFor("the saved edit", () -> edit.isFinishing());
        // The kept siji body must carry the new number under the key licenceo.
        assertTrue(backend.kept("siji").toString().contains("\"licenceo\":\"330100199001011234\""));
    }
}
