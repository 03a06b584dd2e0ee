/*
 * A test of the 我的 header, plus static helpers that other app tests import. The helpers log in and
 * open the tab, read the app's dialog message, find and click views by shown text, name the next
 * started activity, and seed backend records. The text helpers all search the activity's decor
 * view through first, so when a text appears more than once, the match that first returns is the
 * one used.
 */
package com.belvaro.shipper.ui.mainactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.HomeTabMainActivity;
import com.belvaro.shipper.ui.LoginActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab after login; also the steps the other app tests share. */
public class UserFragmentActivityTest extends AppTest {

    /** Logs in as the shipper and opens the 我的 tab of the home screen. */
    public static UserFragmentActivity openMyTab() {
        // These are the shipper credentials that every test opening the 我的 tab logs in with.
        HomeTabMainActivity home = LoginActivityTest.logIn("13800000003", "test1234", HomeTabMainActivity.class);
        click(home, R.id.btn4);
        return (UserFragmentActivity) home.getLocalActivityManager().getActivity("btn4");
    }

    /** The message of the app's dialog (CustomDialog) shown last and still showing. */
    public static String dialogText() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog backwards and skips closed dialogs and those without
        // dContent. A later dialog of another kind therefore cannot hide the app's message. The
        // result is null when no dialog qualifies.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View content = shown.get(i).findViewById(R.id.dContent);
            if (shown.get(i).isShowing() && content != null) {
                return ((TextView) content).getText().toString();
            }
        }
        return null;
    }

    /** Whether a text view of the activity's window shows the text (list rows included). */
    public static boolean shows(Activity activity, String text) {
        return findContaining(activity.getWindow().getDecorView(), text) != null;
    }

    private static View findContaining(View v, String text) {
        // The match uses contains, so a view whose text only holds the search text also matches.
        return first(v, c -> c instanceof TextView && ((TextView) c).getText().toString().contains(text));
    }

    /** Clicks the list row or button that shows the text, as a finger on it would. */
    public static void clickText(Activity activity, String text) {
        View v = findContaining(activity.getWindow().getDecorView(), text);
        // Climbs from the matched text to the nearest ancestor with a click listener. If it first
        // reaches a direct child of an AdapterView, it taps that row as a list item instead,
        // because row clicks go through the list.
        while (v != null && !v.hasOnClickListeners()) {
            if (v.getParent() instanceof AdapterView) {
                tapItem(v);
                return;
            }
            // Reaching the root without a listener or a row leaves v null, which fails below.
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("nothing to click shows " + text);
        }
        click(v);
    }

    /** The list row that shows the text. */
    public static View rowOf(Activity activity, String text) {
        View v = findContaining(activity.getWindow().getDecorView(), text);
        // Climbs until the view's parent is an AdapterView, so the returned view is the whole row,
        // not the text inside it.
        while (v != null && !(v.getParent() instanceof AdapterView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no list row shows " + text);
        }
        return v;
    }

    /** The class name of the activity started next (without launching it). */
    public static String nextName(Activity from) {
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda store the intent it polled. getNextStartedActivity
        // takes the intent off Robolectric's queue, so the next call sees the following start.
        waitFor("a started activity", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0].getComponent().getClassName();
    }

    /** Keeps a record in the backend stand-in, as the app's own POSTs do. */
    public static void seed(String path, String json) {
        call("POST", path, json);
    }

    @Test
    public void headerShowsTheLoggedInShipper() {
        // These values are expected to come from the profile of the account that openMyTab logs in
        // with.
        UserFragmentActivity my = openMyTab();
        assertEquals("货主测试", text(my, R.id.userName));
        assertEquals("测试货运有限公司", text(my, R.id.userCompany));
        assertEquals("13800000003", text(my, R.id.userPhone));
    }
}
