/*
 * Only checks that FkhBFHomeActivity can be built through setup after a shipper logs in without
 * throwing; no state is asserted.
 */
package com.belvaro.shipper.bangfang;

import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The weighbridge home: declared, opened by nothing in the app; it starts for a logged-in shipper. */
public class FkhBFHomeActivityTest extends AppTest {

    @Test
    public void startsForLoggedInShipper() {
        LoginActivityTest.logIn("test1234");
        Robolectric.buildActivity(FkhBFHomeActivity.class).setup();
    }
}
