/*
 * Checks the 首页 tab. Statistics seeded before login must show as the 待办 and 已办 counts, and the two
 * tiles must open the business and payment statistics screens on different pages. Seeding first
 * means the data is already there when the tab loads it.
 */
package com.belvaro.shipper.ui.mainactivity;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.HomeTabMainActivity;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.business.BusinessActivity;
import com.belvaro.shipper.ui.mywallet.payment.PayMainActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.seed;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.shows;
import static org.junit.Assert.assertEquals;

/** The 首页 counts, and statistics opened from its tiles. */
public class HomeActivityTest extends AppTest {

    @Test
    public void tilesOpenBusinessAndPaymentStatistics() {
        // The project name seeded here is the text the business screen is later expected to list.
        seed("/statistics/shipper/statisticsTransport", "{\"projectName\": \"港区煤炭短驳\", \"waybillCount\": 12}");
        seed("/statistics/shipper/statisticsIndex", "{\"id\": 30001, \"noReadTask\": 6, \"finishedTaskCount\": 11}");
        HomeTabMainActivity home = LoginActivityTest.logIn("13800000003", "test1234", HomeTabMainActivity.class);
        click(home, R.id.btn1);
        // The home tabs are activities hosted by a LocalActivityManager, looked up by the same id
        // string as their button, here btn1.
        HomeActivity tab = (HomeActivity) home.getLocalActivityManager().getActivity("btn1");
        waitFor("the 待办 and 已办 counts", () -> "6".equals(text(tab, R.id.homeDaiBanSize)) && "11".equals(text(tab, R.id.homeYiBanSize)));
        click(tab, R.id.homeShowSendLay);
        BusinessActivity business = next(tab, BusinessActivity.class);
        // currentItem chooses the page that opens: 0 for business, and 1 for payment below. The -1
        // default makes a missing extra fail the assertion.
        assertEquals(0, business.getIntent().getIntExtra("currentItem", -1));
        waitFor("the month's projects", () -> shows(business, "港区煤炭短驳"));
        click(tab, R.id.homeShowPayMoneyLay);
        PayMainActivity pay = next(tab, PayMainActivity.class);
        assertEquals(1, pay.getIntent().getIntExtra("currentItem", -1));
    }
}
