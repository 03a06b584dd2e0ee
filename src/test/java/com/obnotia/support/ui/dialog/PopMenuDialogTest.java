/*
 * Robolectric test that opens a three-entry string drop-down menu over the login screen, taps the
 * row showing the second entry, and checks what the listener received.
 */
package com.obnotia.support.ui.dialog;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The drop-down list menu: a tapped entry reaches the menu's listener. */
public class PopMenuDialogTest extends AppTest {

    @Test
    public void tappedEntryReachesTheListener() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A one-element array lets the anonymous listener store a result the test can read, since
        // captured locals must be effectively final.
        final String[] picked = new String[1];
        PopMenuDialog<String> menu = new PopMenuDialog<>(screen, Arrays.asList("全部", "已装货", "已卸货"),
                new OnListViewItemClickListener<String>() {
                    @Override
                    public void onClickListener(int position, String data) {
                        picked[0] = position + ":" + data;
                    }
                });
        menu.show(screen.findViewById(R.id.et_login_username));
        tapItem(shownRow(menu.list, "已装货"));
        // Index 1 of the list joined with its text, in the listener's "position:data" format.
        assertEquals("1:已装货", picked[0]);
    }
}
