package com.belvaro.shipper.ui.job;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RadioButton;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.ui.template.RefreshListFragment;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.HomeTabMainActivity;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;



import static org.robolectric.Shadows.shadowOf;


/** Waybill tests: the shipper logs in, a project is picked (sender and carrier), then 项目 → 作业管理. */
public abstract class WaybillAppTest extends AppTest {
    public static final long ME = 30001;
    public long projectId;

    public HomeTabMainActivity home;

    /** Logs in as the shipper and keeps a project (sender and carrier) as the project picker does. */
    public void logInWithProject() {
        home = LoginActivityTest.logIn("test1234");
        projectId = id(call("POST", "obd/project/add/" + ME,
                "{\"projectName\":\"跟单测试项目\",\"sendUserId\":30001,\"transportUserId\":30001}"));
        Projectline p = new Projectline();
        p.setId(projectId);
        p.setProjectName("跟单测试项目");
        p.setSendUserId(ME);
        p.setTransportUserId(ME);
        ProjectStore.saveProjectline(app, p);
        ProjectStore.computeGlobalProjectTypeV2((FkhApplication) app);
    }

    /** Taps the 项目 tab's grid item {@code title} and answers the screen it opens. */
    public <T extends Activity> T openFunction(String title, Class<T> screen) {
        click(((RadioButton) home.findViewById(R.id.btn2)));
        ProjectHomeActivity tab = (ProjectHomeActivity) home.getLocalActivityManager().getActivity("btn2");
        View item = findText(tab.getWindow().getDecorView(), title);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        click(item);
        return next(tab, screen);
    }

    /**
     * Keeps a waybill of the picked project in the stand-in: queryType 2 lists it under 跟单作业, 3 under
     * 历史运单. Answers its waybill id.
     */
    public long seedBill(int queryType, String no, String plate, int runningStatus, String extra) {
        long waybillId = 500000 + (no.hashCode() & 0xffff);
        call("POST", "waybills/list/transports/" + ME + "/" + projectId, "{\"waybillId\":" + waybillId
                + ",\"waybillNo\":\"" + no + "\",\"licensePlateNo\":\"" + plate + "\",\"driverName\":\"王师傅\""
                + ",\"driverMobileNo\":\"13900000001\",\"programName\":\"一号计划\",\"projectId\":" + projectId + ",\"queryType\":" + queryType
                + ",\"runningStatus\":" + runningStatus + (extra.isEmpty() ? "" : "," + extra) + "}");
        return waybillId;
    }

    /**
     * Row {@code i} of a list as the list shows it: the list's own child for its {@code i}-th data row, once
     * laid out (the list scrolls to it first when it is below the window, as a user would).
     */
    public static View row(RefreshListFragment<?, ?, ?> list, int i) {
        return shownRow(list.xListView, i);
    }

    /**
     * Taps view {@code id} under root. A list row's menu entry shows once the row is tapped: the row is tapped
     * first, as a user does, until the entry shows.
     */
    public static void tap(View root, int id) {
        View target = root.findViewById(id);
        if (target != null && !target.isShown() && root.getParent() instanceof AbsListView) {
            click(first(root, View::hasOnClickListeners));
            waitFor("the row's menu", target::isShown);
        }
        click(target);
        waitFor("main looper", () -> true);
    }

    public static boolean shows(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text) != null;
    }

    public static long id(String reply) {
        return Long.parseLong(reply.replaceFirst("(?s).*?\"id\":(\\d+).*", "$1"));
    }
}
