/*
 * Checks the project switcher reached from the 项目 tab. Picking a project stores it as the current
 * one in ProjectStore, and picking a project of another company switches the logged-in account.
 * Each test seeds tenants and projects keyed by account id and opens the switcher through
 * openPicker after a fresh login. It then waits for the switcher to finish before reading the
 * stored state.
 */
package com.belvaro.shipper.ui.project;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.HomeTabMainActivity;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.clickText;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.seed;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Choose the current project from the 项目 tab's switcher, and switch company there. */
public class ProjectManageActivityTest extends AppTest {

    @Test
    public void switcherChoosesTheCurrentProject() {
        // Project 501 is seeded under account 30001; after the pick, both its name and its id 501
        // are read back from ProjectStore.
        seed("/obd/project/add/30001", "{\"id\": 501, \"projectName\": \"滨江砂石运输项目\", \"projectType\": 2}");
        ProjectManageActivity picker = openPicker();
        waitFor("the project list", () -> shows(picker, "滨江砂石运输项目"));
        clickText(picker, "滨江砂石运输项目");
        waitFor("the choice kept", picker::isFinishing);
        assertEquals("滨江砂石运输项目", ProjectStore.getProjectName(app));
        assertEquals(501L, ProjectStore.getProjectId(app));
    }

    @Test
    public void switchingCompanyLogsInToItsAccount() {
        // Two companies: the first is marked selected for account 30001 and the second belongs to
        // account 30006. Each has one project, matching projectCounts 1, which the switcher shows
        // as the name followed by (1).
        seed("/obd/project/tenant", "{\"tenantName\": \"测试货运有限公司\", \"projectCounts\": 1, \"selected\": true, \"userId\": 30001}");
        seed("/obd/project/tenant", "{\"tenantName\": \"合肥分公司\", \"projectCounts\": 1, \"userId\": 30006}");
        seed("/obd/project/add/30001", "{\"id\": 501, \"projectName\": \"滨江砂石运输项目\", \"projectType\": 2}");
        seed("/obd/project/add/30006", "{\"id\": 502, \"projectName\": \"合肥地铁渣土外运\", \"projectType\": 2}");
        ProjectManageActivity picker = openPicker();
        waitFor("the companies", () -> shows(picker, "合肥分公司(1)"));
        // the chosen company (测试货运有限公司) lists its own projects, not 合肥分公司's (its account 30006 owns it)
        waitFor("its projects", () -> shows(picker, "滨江砂石运输项目"));
        assertFalse(shows(picker, "合肥地铁渣土外运"));
        clickText(picker, "合肥分公司(1)");
        waitFor("the company's projects", () -> shows(picker, "合肥地铁渣土外运"));
        clickText(picker, "合肥地铁渣土外运");
        waitFor("the switch done", picker::isFinishing);
        // The switch is proved by the application's user id becoming 30006, the account that owns
        // the picked project.
        assertEquals(30006L, ((FkhApplication) app).getUserId_2());
        assertEquals("合肥地铁渣土外运", ProjectStore.getProjectName(app));
    }

    private static ProjectManageActivity openPicker() {
        // Logs in, clicks the second home tab btn2 and looks up its ProjectHomeActivity in the
        // home's LocalActivityManager under the same id, since the tab's activity is hosted inside
        // the home screen.
        HomeTabMainActivity home = LoginActivityTest.logIn("13800000003", "test1234", HomeTabMainActivity.class);
        click(home, R.id.btn2);
        ProjectHomeActivity projects = (ProjectHomeActivity) home.getLocalActivityManager().getActivity("btn2");
        click(projects, R.id.ll_project_switcher);
        return next(projects, ProjectManageActivity.class);
    }
}
