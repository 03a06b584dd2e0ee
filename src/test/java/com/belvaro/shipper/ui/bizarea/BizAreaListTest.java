/*
 * Seeds one business-area driver on the test backend, opens item 0 of the 项目 tab's 运力池 grid and
 * waits until that driver's name shows in the list.
 */
package com.belvaro.shipper.ui.bizarea;

import com.belvaro.shipper.ui.car.CarTestSupport;

import org.junit.Test;

import static com.belvaro.shipper.ui.HomeTabMainActivityTest.post;

/** Business-area drivers from 项目 → 运力池. */
public class BizAreaListTest extends CarTestSupport {

    @Test
    public void bizAreaDriversAreListed() throws Exception {
        post("siji/ywqsj/add", "{\"id\":401,\"driverName\":\"张四海\",\"mobileNo\":\"13911112222\",\"sijiUserId\":901}");
        BizAreaDriverListActivity list = openTransportPool(0, BizAreaDriverListActivity.class);
        waitFor("the driver row", () -> shows(list, "张四海"));
    }
}
