package com.belvaro.shipper.ui.project.plan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.HomeTabMainActivity;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;
import com.belvaro.shipper.ui.project.ProjectManageActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.car.SendCarActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Plan dispatch, reached from 项目 → 货源管理 → 计划派车. */
public class SendCarForProjectPlanActivityTest extends AppTest {

    /** Posts a record to the backend stand-in and answers the reply. */
    public static String seed(String path, String json) {
        return call("POST", path, json);
    }

    /** A project of the shipper account where it is the carrier; answers its id. */
    public static long seedProject(String name) {
        String reply = seed("obd/project/add/30001", "{\"projectName\":\"" + name + "\",\"ownerId\":30001,"
                + "\"sendUserId\":30001,\"transportUserId\":30001,\"consigneeUserId\":30001,\"materialType\":0}");
        return Long.parseLong(reply.replaceFirst("(?s).*\"id\":(\\d+).*", "$1"));
    }

    /** Clicks the view showing text, or the nearest parent that takes clicks. */
    public static void clickText(Activity activity, String text) {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> find(activity.getWindow().getDecorView(), text) != null || scroll(activity.getWindow().getDecorView()));
        View v = find(activity.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
        waitFor("idle", () -> true);
    }

    /** Scrolls each list under root on by a screen (back to the top at its end): a list lays out only the rows it shows. */
    private static boolean scroll(View root) {
        if (root instanceof ListView && ((ListView) root).getCount() > 0) {
            ListView list = (ListView) root;
            int next = list.getLastVisiblePosition() + 1;
            list.setSelection(next >= list.getCount() ? 0 : next);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scroll(((ViewGroup) root).getChildAt(i));
            }
        }
        return false;
    }

    /** Taps the list row showing text, which opens its menu. */
    public static void openRow(Activity activity, String text) {
        waitFor("row \"" + text + "\"", () -> find(activity.getWindow().getDecorView(), text) != null);
        View v = find(activity.getWindow().getDecorView(), text);
        while (v.getId() != R.id.item_content_container) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Logs in, picks the project with the 项目 tab's project switcher, then taps the tab's grid item. */
    public static <T extends Activity> T openFunction(String title, String project, Class<T> screen) {
        HomeTabMainActivity home = LoginActivityTest.logIn("test1234");
        click(home, R.id.btn2);
        ProjectHomeActivity tab = (ProjectHomeActivity) home.getLocalActivityManager().getActivity("btn2");
        click(tab, R.id.ll_project_switcher);
        ProjectManageActivity picker = next(tab, ProjectManageActivity.class);
        clickText(picker, project);
        waitFor("the project picked", picker::isFinishing);
        // the picker closes and the tab comes back: its grids are built again for the new project
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(tab);
        return ProjectTab.open(home, title, screen);
    }

    /** Keeps a project with one plan of this volume, opens 计划派车 for the project and taps the plan's menu entry. */
    public static SendCarForProjectPlanActivity openPlanEntry(String project, String plan, int volume, String entry) {
        long projectId = seedProject(project);
        seed("obd/project/addProgram/30001", "{\"programName\":\"" + plan + "\",\"ownerId\":30001,\"parentId\":" + projectId
                + ",\"programType\":2,\"units\":\"吨\",\"freightVolume\":" + volume + "}");
        SendCarForProjectPlanActivity plans = openFunction("计划派车", project, SendCarForProjectPlanActivity.class);
        openRow(plans, plan);
        clickText(plans, entry);
        return plans;
    }

    @Test
    public void plansOfTheProjectAreListedForDispatch() {
        SendCarForProjectPlanActivity plans = openPlanEntry("派车项目", "砂石计划", 30, "派车");
        SendCarActivity send = next(plans, SendCarActivity.class);
        // the plan's volume is the default load; with no car chosen yet 指派 stays off
        assertEquals("30", text(send, R.id.sendGoodSize));
        assertFalse(send.findViewById(R.id.sendCar).isEnabled());
    }

    @Test
    public void planCountedInVehiclesSendsOneVehicleLoad() {
        long projectId = seedProject("整车项目");
        seed("obd/project/addProgram/30001", "{\"programName\":\"整车计划\",\"ownerId\":30001,\"parentId\":" + projectId
                + ",\"programType\":2,\"units\":\"车\",\"freightVolume\":30}");
        SendCarForProjectPlanActivity plans = openFunction("计划派车", "整车项目", SendCarForProjectPlanActivity.class);
        openRow(plans, "整车计划");
        clickText(plans, "派车");
        SendCarActivity send = next(plans, SendCarActivity.class);
        // one vehicle load is always 1 and can't be changed, whatever the plan's volume
        assertEquals("1", text(send, R.id.sendGoodSize));
        assertFalse(send.findViewById(R.id.sendGoodSize).isEnabled());
    }
}
