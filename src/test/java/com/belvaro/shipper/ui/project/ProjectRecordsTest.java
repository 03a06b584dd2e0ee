/*
 * Checks that projects written through requests read back the same on the app's project screens.
 * It covers list rows with their parties, the detail's company panels and staff counts, closing
 * into history, and a to-do task making its project current. Projects are seeded with call or
 * ProjectsTest.seedProject and reached through ProjectsTest.openFunction and detail. Every check
 * goes through waitFor, because each screen fills from requests that answer after it opens.
 */
package com.belvaro.shipper.ui.project;

import android.view.View;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.agency.AgencyDetailsActivity;
import com.belvaro.shipper.ui.bill.WaybillHomeActivity;
import com.belvaro.shipper.ui.employee.ConfigStaffActivity;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivity;
import com.belvaro.shipper.ui.user.BacklogActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.clickText;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.openMyTab;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A project reads back as the server keeps what the app wrote: its parties, its staff, its close, its task. */
public class ProjectRecordsTest extends AppTest {

    /** Opens a project's detail from its row: the row opens its menu, 详情 the detail. */
    static ProjectDetailActivity detail(ProjectMainActivity main, String name) {
        // tapRow opens the row's menu, whose detail entry gl_project_detail sits in the same row
        // view. The wait on the name is needed because the detail's fields fill after the activity
        // starts.
        click(ProjectsTest.tapRow(main.projectFragment.xListView, name).findViewById(R.id.gl_project_detail));
        ProjectDetailActivity detail = next(main, ProjectDetailActivity.class);
        waitFor("the detail", () -> name.equals(detail.tvProjectName.getText().toString()));
        return detail;
    }

    /** A project posted as the create screen posts it (a sender company added there, id -1) is listed and detailed with its parties. */
    @Test
    public void newProjectShowsItsPartiesAndStaff() {
        // Seeds a consignee company with user 41002 and one staff member of account 30001. It then
        // adds a project whose sendUserId -1 comes with addNewSend, a sender company created
        // together with it.
        call("POST", "shipper/add/30001", "{\"userId\":41002,\"companyName\":\"顺达物流运输公司\"}");
        call("POST", "shipper/child_add", "{\"id\":30004,\"userId\":30001,\"name\":\"李会计\",\"mobileNo\":\"13800000004\"}");
        call("POST", "obd/project/add/30001", "{\"paymentUserId\":0,\"projectName\":\"唐山钢材运输项目\",\"sendUserId\":-1,\"consigneeUserId\":41002,"
                + "\"materialType\":0,\"transportUserId\":30001,\"addNewSend\":{\"shipperName\":\"王建国\",\"companyAddr\":\"河北省唐山市路北区\","
                + "\"companyName\":\"唐山新兴建材有限公司\"}}");
        ProjectMainActivity main = next(ProjectsTest.openFunction("在建项目"), ProjectMainActivity.class);
        View row = ProjectsTest.shownRow(main.projectFragment.xListView, "唐山钢材运输项目");
        // The row must show every party and label: the sender, carrier and consignee companies,
        // the 发货方 role, the 新建 status and the creator's name.
        for (String shown : new String[]{"唐山新兴建材有限公司", "测试货运有限公司", "顺达物流运输公司", "发货方", "新建", "货主测试"}) {
            assertNotNull(shown, find(row, shown));
        }
        ProjectDetailActivity detail = detail(main, "唐山钢材运输项目");
        click(detail, R.id.iv_com_pub_cargo);
        waitFor("the sender's company", () -> "唐山新兴建材有限公司".equals(detail.companyInfoView.tv_company_name.getText().toString()));
        assertEquals("王建国", detail.companyInfoView.tv_company_userName.getText().toString());
        // the carrier (this shipper) gets its staff: 李会计
        click(detail, R.id.iv_com_transport);
        waitFor("the carrier's company", () -> "测试货运有限公司".equals(detail.companyInfoView.tv_company_name.getText().toString()));
        // The count starts at 0. After a staff member is picked, the detail is opened afresh and
        // must show 1, so the assignment is shown to be kept and not only displayed.
        assertEquals("已安排0人", detail.companyInfoView.userSize.getText().toString());
        click(detail.companyInfoView.showUserRe);
        ShowProjectConfigActivity staff = next(detail, ShowProjectConfigActivity.class);
        // Waits for funcType to become 2 before the config button is used.
        waitFor("the carrier's staff list loaded", () -> staff.funcType == 2);
        click(staff, R.id.btn_config_employee);
        ConfigStaffActivity config = next(staff, ConfigStaffActivity.class);
        waitFor("the staff to pick", () -> shows(config, "李会计"));
        clickText(config, "李会计");
        click(config, R.id.btn_config_finish);
        waitFor("the assignment", config::isFinishing);
        ProjectDetailActivity again = detail(main, "唐山钢材运输项目");
        click(again, R.id.iv_com_transport);
        waitFor("the carrier's staff", () -> "已安排1人".equals(again.companyInfoView.userSize.getText().toString()));
    }

    /** A running project closed from its detail is listed under 历史项目 as 已关闭. */
    @Test
    public void closedProjectIsListedAsClosed() {
        // Seeded through the shared helper with projectStatus 2 and isClosed 2.
        ProjectsTest.seedProject("邯郸矿石运输项目", 2, 2);
        ProjectHomeActivity tab = ProjectsTest.openFunction("在建项目");
        ProjectDetailActivity detail = detail(next(tab, ProjectMainActivity.class), "邯郸矿石运输项目");
        click(detail, R.id.closeProject);
        confirmDialog();
        waitFor("the close", () -> "关闭成功".equals(latestToast()));
        // The same tab activity is reused to open 历史项目, so the closed list loads only after the
        // close has been confirmed by its toast.
        ClosedProjectActivity closed = next(ProjectsTest.tap(tab, "历史项目"), ClosedProjectActivity.class);
        assertNotNull(find(ProjectsTest.shownRow(closed.projectFragment.xListView, "邯郸矿石运输项目"), "已关闭"));
    }

    /** A bill task's 去编辑 makes the task's project the current one and opens the waybills. */
    @Test
    public void billTaskMakesItsProjectCurrent() {
        long projectId = ProjectsTest.seedProject("衡水石料运输项目", 2, 2);
        call("POST", "obd/project/task", "{\"todoType\":\"wy8\",\"processStatus\":0,\"content\":\"运单WB8801发货单据待编辑\",\"operate1\":\"去编辑\","
                + "\"todo\":{\"todoType\":\"wy8\",\"projectId\":" + projectId + "}}");
        UserFragmentActivity my = openMyTab();
        click(my, R.id.userDoThingsFL);
        BacklogActivity backlog = next(my, BacklogActivity.class);
        waitFor("the task", () -> shows(backlog, "运单WB8801发货单据待编辑"));
        clickText(backlog, "运单WB8801发货单据待编辑");
        AgencyDetailsActivity task = next(backlog, AgencyDetailsActivity.class);
        waitFor("the task", () -> shows(task, "去编辑"));
        // contentEvent1 is tapped after 去编辑 shows. The waybill home must open, and ProjectStore
        // must then hold the seeded id.
        click(task, R.id.contentEvent1);
        next(task, WaybillHomeActivity.class);
        assertEquals(projectId, ProjectStore.getProjectId(app));
    }
}
