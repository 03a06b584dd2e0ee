/*
 * Seeds the month statistics, logs in, and waits for the dashboard inside the tab host to show
 * them formatted. It then taps each of the four tab buttons and checks that the host's current
 * activity is that tab's class. post is shared with other tests to put records into the backend.
 */
package com.belvaro.shipper.ui;

import android.app.Activity;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.car.VehicleMonitoringActivity;
import com.belvaro.shipper.ui.mainactivity.HomeActivity;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivity;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 首页 dashboard shows the month figures the server returns; each home tab opens its screen. */
public class HomeTabMainActivityTest extends AppTest {

    @Test
    public void dashboardShowsServerFiguresAndTabsOpen() throws Exception {
        post("statistics/shipper/statisticsIndex", "{\"id\":30001,\"bWaybillGoingCount\":1234,\"totalIncome\":5678.5}");
        HomeTabMainActivity home = LoginActivityTest.logIn("test1234");
        HomeActivity dashboard = (HomeActivity) home.getLocalActivityManager().getActivity("btn1");
        // The seeded 1234 shows as 1,234 and 5678.5 as 5,678.50: thousands separators, and two
        // decimals for money.
        waitFor("the month figures", () -> "1,234".equals(dashboard.waybillCountText.getText().toString()));
        assertEquals("5,678.50", dashboard.incomeText.getText().toString());

        Class<?>[] tabs = {HomeActivity.class, ProjectHomeActivity.class, VehicleMonitoringActivity.class, UserFragmentActivity.class};
        // buttons[i] must stay paired with tabs[i]; the assertion message is the expected class's
        // simple name.
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
        for (int i = 0; i < tabs.length; i++) {
            click(home.findViewById(buttons[i]));
            // The condition is already true, so this only gives the tab switch whatever turn
            // waitFor takes before it checks.
            waitFor("tab " + (i + 1), () -> true);
            Activity shown = home.getLocalActivityManager().getCurrentActivity();
            assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(shown));
        }
    }

    /** Seeds a record in the backend stand-in, as the server would hold it. */
    public static void post(String path, String json) {
        call("POST", path, json);
    }
}
