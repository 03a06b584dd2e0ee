/*
 * Static helpers for tests that start from the 项目 tab: opening a grid item by its title,
 * collecting every text of the latest dialog, and sleeping past a double-tap guard. The class
 * keeps no state. Each helper works on whatever the Robolectric shadows report at the moment it is
 * called.
 */
package com.belvaro.shipper.ui.mainactivity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.HomeTabMainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The 项目 tab of the shipper home: opens one of its grid items the way the user taps it. */
public final class ProjectTab {
    /**
     * The private constructor means only the static helpers are used.
     */
    private ProjectTab() {
    }

    public static <T extends Activity> T open(HomeTabMainActivity home, String title, Class<T> screen) {
        AppTest.click(home.findViewById(R.id.btn2));
        // Idling the main looper lets the tab's activity be created and laid out before it is
        // fetched and searched.
        ShadowLooper.idleMainLooper();
        ProjectHomeActivity projects = (ProjectHomeActivity) home.getLocalActivityManager().getActivity("btn2");
        View item = AppTest.gridItem(projects.getWindow().getDecorView(), R.id.tv_function_title, title);
        // Failing here names the missing title, instead of a null click failing later.
        if (item == null) {
            throw new AssertionError("no grid item " + title);
        }
        AppTest.click(item);
        return AppTest.next(projects, screen);
    }

    /** All texts of the latest dialog, joined: for the hints that form checks show. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        // When there is no dialog, or the latest one is closed, the result is an empty string, not
        // null.
        if (d != null && d.isShowing()) {
            texts(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    /**
     * A depth-first walk. Each TextView, buttons included, appends its text and a newline.
     * Children of a TextView are never visited, and views that are neither a TextView nor a
     * ViewGroup add nothing.
     */
    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The guarded buttons (RepeatClickUtils) ignore a second tap within 500 ms. */
    public static void pause() {
        try {
            // 600 ms leaves a margin over the 500 ms window, so the next tap is not ignored.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
