package com.belvaro.shipper.ui.project;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.HomeTabMainActivity;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.company.CompanyListActivity;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D1-D3: projects from the 项目 tab of the shipper home. */
public class ProjectsTest extends AppTest {

    /** Logs in as the shipper, opens the 项目 tab and taps the 项目管理 item with this title. */
    public static ProjectHomeActivity openFunction(String title) {
        HomeTabMainActivity home = LoginActivityTest.logIn("test1234");
        click(home, R.id.btn2);
        ProjectHomeActivity tab = (ProjectHomeActivity) home.getLocalActivityManager().getActivity("btn2");
        View item = findText(tab.projectMgrLayout, title);
        while (item.getParent() != tab.projectMgrLayout) {
            item = (View) item.getParent();
        }
        item.performClick();
        return tab;
    }

    /** The first view under root showing exactly this text. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sends a request to the backend stand-in and answers its reply text. */
    public static String call(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/" + path).openConnection();
            c.setRequestMethod(method);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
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

    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.dContent)).getText().toString();
    }

    public static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.rightTv).performClick();
    }

    /** Picks the company with this name in the picker that {@code from} opened, and returns it. */
    private static void pick(Activity from, String company) {
        Intent started = shadowOf(from).peekNextStartedActivityForResult().intent;
        CompanyListActivity list = next(from, CompanyListActivity.class);
        ListView rows = list.findViewById(R.id.lv_list_coupon);
        waitFor("the companies", () -> list.companies.size() > 0);
        int position = list.companies.indexOf(list.companies.stream()
                .filter(c -> company.equals(c.getCompanyName())).findFirst().get()) + 1;
        rows.performItemClick(null, position, position);
        shadowOf(from).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void createProjectWithPickedCompanies() {
        call("POST", "shipper/add/30001", "{\"userId\":41001,\"companyName\":\"河北钢铁集团公司\"}");
        call("POST", "shipper/add/30001", "{\"userId\":41002,\"companyName\":\"顺达物流运输公司\"}");
        ProjectHomeActivity tab = openFunction("创建项目");
        CreateProjectActivity create = next(tab, CreateProjectActivity.class);
        type(create, R.id.projectName, "钢材");
        click(create, R.id.btn_create);
        assertEquals("名称长度不能少于5个字", dialogText());

        type(create, R.id.projectName, "唐山钢材运输项目");
        create.shipperInfoHolder.selectCompanyLayout.performClick();
        pick(create, "河北钢铁集团公司");
        create.transportorInfoHolder.selectCompanyLayout.performClick();
        pick(create, "顺达物流运输公司");
        create.sameAsShipperBox.setChecked(true);
        create.projectTypeButton.choicePosition(0);
        click(create, R.id.btn_create);
        waitFor("the success message", () -> "项目创建成功".equals(dialogText()));
        String kept = call("GET", "obd/project/list/30001/2", null);
        assertTrue(kept, kept.contains("\"projectName\":\"唐山钢材运输项目\"") && kept.contains("\"sendUserId\":41001")
                && kept.contains("\"consigneeUserId\":41001") && kept.contains("\"transportUserId\":41002"));
    }

    /** Keeps a project in the stand-in (as its create screen would) and answers its id. */
    public static long seedProject(String name, int status, int closed) {
        String kept = call("POST", "obd/project/add/30001", "{\"projectName\":\"" + name + "\",\"projectStatus\":" + status
                + ",\"isClosed\":" + closed + ",\"createOwnerId\":30001,\"sendUserId\":30001,\"transportUserId\":41002,"
                + "\"consigneeUserId\":41001,\"sendCompanyName\":\"测试货运有限公司\",\"materialType\":0}");
        return Long.parseLong(kept.replaceFirst("(?s).*\"id\":(\\d+).*", "$1"));
    }

    /** The row of the project with this name, built by the list's own adapter. */
    private static View row(com.belvaro.common.ui.template.RefreshListFragment<?, ?, ?> list, String name) {
        waitFor("the row of " + name, () -> findRow(list, name) >= 0);
        return list.mBaseAdapter.getView(findRow(list, name), null, null);
    }

    private static int findRow(com.belvaro.common.ui.template.RefreshListFragment<?, ?, ?> list, String name) {
        for (int i = 0; i < list.mDatas.size(); i++) {
            if (name.equals(((com.belvaro.common.entity.Projectline) list.mDatas.get(i)).getProjectName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void deleteNewProjectFromActiveList() {
        seedProject("沧州煤炭运输项目", 1, 2);
        ProjectMainActivity main = next(openFunction("在建项目"), ProjectMainActivity.class);
        row(main.projectFragment, "沧州煤炭运输项目").findViewById(R.id.gl_project_delete).performClick();
        assertEquals("是否确定删除<沧州煤炭运输项目>项目", dialogText());
        confirmDialog();
        waitFor("the delete", () -> "删除成功".equals(latestToast()));
        assertFalse(call("GET", "obd/project/list/30001/2", null).contains("沧州煤炭运输项目"));
    }

    @Test
    public void closedProjectsShowInHistory() {
        seedProject("邯郸矿石运输项目", 3, 1);
        ClosedProjectActivity closed = next(openFunction("历史项目"), ClosedProjectActivity.class);
        row(closed.projectFragment, "邯郸矿石运输项目");
    }

    @Test
    public void projectDetailOpensItsLogs() {
        long id = seedProject("保定砂石运输项目", 2, 2);
        call("POST", "obd/project/saveAndContract/30001", "{\"id\":" + id + ",\"project\":{\"id\":" + id
                + ",\"projectName\":\"保定砂石运输项目\",\"projectStatus\":2},\"sender\":{\"manager\":{\"userId\":30001}},"
                + "\"transporter\":{\"manager\":{\"userId\":41002}},\"consignee\":{\"manager\":{\"userId\":41001}}}");
        call("POST", "obd/project/logs/add/" + id, "{\"projectId\":" + id + ",\"username\":\"货主测试\",\"detail\":\"创建了项目\"}");
        ProjectMainActivity main = next(openFunction("在建项目"), ProjectMainActivity.class);
        row(main.projectFragment, "保定砂石运输项目").findViewById(R.id.gl_project_detail).performClick();
        ProjectDetailActivity detail = next(main, ProjectDetailActivity.class);
        waitFor("the detail", () -> "保定砂石运输项目".equals(detail.tvProjectName.getText().toString()));
        detail.findViewById(2131296539).performClick();
        ProjectLogsActivity logs = next(detail, ProjectLogsActivity.class);
        waitFor("the log", () -> logs.mDatas.size() == 1);
    }

    @Test
    public void transportDetailOpensFromProjectRow() {
        seedProject("石家庄水泥运输项目", 2, 2);
        ProjectMainActivity main = next(openFunction("在建项目"), ProjectMainActivity.class);
        row(main.projectFragment, "石家庄水泥运输项目").findViewById(R.id.gl_transport_detail).performClick();
        next(main, TransprotDetailActivity.class);
    }
}
