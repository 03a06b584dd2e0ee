package com.belvaro.shipper.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.stub.BackendStub;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host part for the app tests: the backend stand-in runs on 127.0.0.1 and the app's "ServerApi"
 * setting points at it, as at the start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendStub backend;
    protected Application app;

    @Before
    public void pointAppAtBackend() {
        if (backend == null) {
            backend = BackendStub.start();
        }
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app_config_test", 0).edit().putString("ServerApi", backend.url()).commit();
        pointARouterAt(app);
    }

    /**
     * ARouter keeps the Application of its first init in a static field, while each test has its
     * own Application: point it at this test's one so that navigation() starts activities here.
     */
    private static void pointARouterAt(Application app) {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds: server answers arrive on other threads. The
     * looper's clock moves on with the real one, so delayed posts fall due.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for the app screen that {@code from} starts next and launches it (intents for other
     * apps, which name no class, are passed over).
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        final Intent[] started = new Intent[1];
        waitFor("a started " + expected.getSimpleName(), () -> {
            do {
                started[0] = shadowOf(from).getNextStartedActivity();
            } while (started[0] != null && started[0].getComponent() == null);
            return started[0] != null;
        });
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Launches {@code screen} with {@code intent} parcelled first, as Android hands an intent from one screen to the next. */
    public static <T extends Activity> T launchParcelled(Class<T> screen, Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(screen, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    /** Sends a request to the backend stand-in, as another party would, and answers the reply text. */
    public static String call(String method, String path, String json) {
        return send(method, path, json == null ? null : json.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends {@code body} (JSON, or a picture the stand-in keeps as a file) and answers the reply text. */
    public static String send(String method, String path, byte[] body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/" + path.replaceFirst("^/", "")).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) reachable(activity.findViewById(id))).setText(text);
    }

    /** Clicks a view as a user does, taps spaced apart: the app's repeat-click guard starts afresh. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps a view as a user can: one that shows, more than 0 px both ways, inside its window or in a scrolling parent. */
    public static void click(View view) {
        reachable(view);
        RepeatClickUtils.lastClick = 0;
        RepeatClickUtils.cleanCache();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row (the list's own child) that shows {@code text}, once the list lays it out. */
    public static View shownRow(AbsListView list, String text) {
        waitFor("the row of " + text, () -> rowOf(list, find(list, text)) != null);
        return rowOf(list, find(list, text));
    }

    /** Data row {@code i} (after the header rows) as the list shows it, the list scrolled to it. */
    public static View shownRow(AbsListView list, int i) {
        int position = i + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        int footers = list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0;
        waitFor("row " + i, () -> {
            if (list.getAdapter() == null || list.getAdapter().getCount() - footers <= position) {
                return false;
            }
            if (rowAt(list, position) == null) {
                list.setSelection(position);
            }
            return rowAt(list, position) != null;
        });
        return rowAt(list, position);
    }

    private static View rowAt(AbsListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return row != null && row.isShown() ? row : null;
    }

    private static View rowOf(AbsListView list, View v) {
        while (v != null && v.getParent() != list) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** Taps a row of a list as a user does: the row must be reachable; its list takes the tap as the tap on its item. */
    public static void tapItem(View row) {
        reachable(row);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int at = list.getPositionForView(row);
        RepeatClickUtils.lastClick = 0;
        RepeatClickUtils.cleanCache();
        list.performItemClick(row, at, list.getItemIdAtPosition(at));
        ShadowLooper.idleMainLooper();
    }

    /** Taps a photo slot of {@code screen} and answers the picker it opens with a small picture. */
    public void pickPhoto(Activity screen, View slot) throws IOException {
        click(slot);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        File photo = new File(app.getCacheDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("photo_path", photo.getPath()));
    }

    /** The view, once laid out, if a user can see and reach it; else the test fails. With -Dshots its window is saved first. */
    private static View reachable(View view) {
        ShadowLooper.idleMainLooper();
        View scroller = view;
        while (scroller != null && !(scroller instanceof ScrollView || scroller instanceof HorizontalScrollView
                || scroller instanceof NestedScrollView || scroller instanceof AbsListView
                || scroller instanceof RecyclerView || scroller instanceof ViewPager)) {
            scroller = scroller.getParent() instanceof View ? (View) scroller.getParent() : null;
        }
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0
                || !view.getGlobalVisibleRect(new Rect()) && (scroller == null || !scroller.getGlobalVisibleRect(new Rect()))) {
            throw new AssertionError("a user can't reach " + (view == null ? "a missing view" : view + " (" + view.getWidth() + "x" + view.getHeight() + ")"));
        }
        if (System.getProperty("shots") != null) {
            shot(view.getRootView());
        }
        return view;
    }

    private static int shots;

    /** Saves a window as target/shots/NNN-Test.method.png, named by the test that runs (run with -Dshots -Drobolectric.graphicsMode=NATIVE). */
    public static void shot(View root) {
        String test = "";
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (e.getClassName().endsWith("Test") && !e.getClassName().equals(AppTest.class.getName())) {
                test = e.getClassName().substring(e.getClassName().lastIndexOf('.') + 1) + "." + e.getMethodName();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(String.format("target/shots/%03d-%s.png", ++shots, test));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** True while the splash screen's agreement dialog shows (loading dialogs may come and go around it). */
    public static boolean agreementShows() {
        return agreementDialog() != null;
    }

    /** The splash screen's agreement dialog while it shows, else null. */
    public static Dialog agreementDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(com.belvaro.shipper.R.id.agreeBtn) != null) {
                return d;
            }
        }
        return null;
    }

    public static String latestToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** The text of a view that shows (a user reads no hidden text). */
    public static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        if (!view.isShown()) {
            throw new AssertionError("not shown: " + view);
        }
        return view.getText().toString();
    }

    /** The first shown view under root showing exactly {@code text}, or null. */
    public static View find(View root, String text) {
        return find(root, text, true);
    }

    /** As {@link #find(View, String)}, views not shown included (rows of a list not laid out). */
    public static View findText(View root, String text) {
        return find(root, text, false);
    }

    private static View find(View root, String text, boolean shownOnly) {
        return first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()) && (v.isShown() || !shownOnly));
    }

    /** The tappable grid item under root whose title view {@code titleId} shows {@code title}, or null. */
    public static View gridItem(View root, int titleId, String title) {
        return first(root, v -> v instanceof ViewGroup && v.hasOnClickListeners() && v.findViewById(titleId) != null
                && title.contentEquals(((TextView) v.findViewById(titleId)).getText()));
    }

    /** The first view under root, depth first, that {@code test} accepts, or null. */
    public static View first(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = first(((ViewGroup) root).getChildAt(i), test);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The message of the latest dialog while it shows, else null. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView content = d == null || !d.isShowing() ? null : (TextView) d.findViewById(com.belvaro.shipper.R.id.dContent);
        return content == null ? null : content.getText().toString();
    }

    /** Taps the right-hand (confirming) button of the latest dialog. */
    public static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(com.belvaro.shipper.R.id.rightTv));
    }
}
