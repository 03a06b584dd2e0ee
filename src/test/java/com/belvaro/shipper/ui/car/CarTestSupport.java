/*
 * Shared steps for the vehicle and driver screen tests. They log in and open a home tab, open a
 * 运力池 item with or without a saved project, delete seeded records, touch views as a finger would
 * and search a window for shown text. openWithProject and openTransportPool both go through
 * openTab, then let the main looper run past the list's first page request. shows walks the view
 * tree and also renders adapter rows itself.
 */
package com.belvaro.shipper.ui.car;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.HomeTabMainActivity;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;
import com.belvaro.shipper.ui.LoginActivityTest;

import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/** Shared steps of the vehicle and driver tests. */
public abstract class CarTestSupport extends AppTest {
    /**
     * openWithProject saves this project id, and seeded records name the same id so that they
     * belong to that project.
     */
    public static final long PROJECT = 8801;

    /** Removes a seeded record again (the stand-in lives as long as the test run). */
    public static void delete(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/" + path).openConnection();
        c.setRequestMethod("DELETE");
        // Reading the response code makes the request actually go out; the code itself is not
        // checked.
        c.getResponseCode();
    }

    /** Logs in and opens a home tab (btn2 项目, btn3 监控). */
    public static Activity openTab(int button, String tag) {
        HomeTabMainActivity home = LoginActivityTest.logIn("test1234");
        click(home, button);
        // The tab's content runs as a local activity and is looked up by the same tag the home
        // screen gave it.
        return home.getLocalActivityManager().getActivity(tag);
    }

    /** Opens item {@code index} of the 项目 tab's 运力池 grid (业务区司机, 业务区车辆, 项目司机, 项目车辆). */
    public static <T extends Activity> T openTransportPool(int index, Class<T> screen) {
        ProjectHomeActivity projects = (ProjectHomeActivity) openTab(R.id.btn2, "btn2");
        click(projects.transportPoolLayout.getChildAt(index));
        T opened = next(projects, screen);
        // The list screens ask for their first page 150 ms after they open.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return opened;
    }

    /** Logs in, keeps project 8801 as the project picker does, then opens a 运力池 item as above. */
    public static <T extends Activity> T openWithProject(int index, Class<T> screen) {
        ProjectHomeActivity projects = (ProjectHomeActivity) openTab(R.id.btn2, "btn2");
        Projectline p = new Projectline();
        p.setId(PROJECT);
        p.setProjectName("车辆项目");
        // The project is saved before the grid item is tapped, so the opened screen finds project
        // 8801 when it starts.
        ProjectStore.saveProjectline(projects, p);
        click(projects.transportPoolLayout.getChildAt(index));
        T opened = next(projects, screen);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return opened;
    }

    /** The row of a list that shows text, opened by a tap on it (lists that open one row's actions at a time). */
    public static View openListRow(AbsListView list, String text) {
        tapItem(shownRow(list, text));
        // The row is looked up again after the tap, since the list may have redrawn its rows.
        return shownRow(list, text);
    }

    /** Touches a view as a finger does, down and up at its centre: for views that act on a touch (the plate inputs open their keyboard so). */
    public static void touch(View view) {
        // Pending layout runs first, so the size check sees measured dimensions.
        ShadowLooper.idleMainLooper();
        // A hidden or zero-sized view fails the test instead of receiving a touch no user could
        // make.
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError("a user can't reach " + view + " (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event comes 50 ms after the down, at the same centre point, so the pair reads as
        // a tap.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
    }

    /** Whether the window shows the text; list rows are asked of the list's adapter (Robolectric lays out none). */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    public static boolean shows(View v, String text) {
        // Only the whole text matches, not a part of it. Visibility is checked on the TextView
        // alone, not on its parents.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            Adapter a = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                // The adapter builds each row with no recycled view, so every call makes fresh
                // rows. Rows that are lists themselves are skipped.
                View row = a.getView(i, null, (ViewGroup) v);
                if (row != null && !(row instanceof AdapterView) && shows(row, text)) {
                    return true;
                }
            }
        }
        // An AdapterView is a ViewGroup too, so any children it already holds are searched as
        // well.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
