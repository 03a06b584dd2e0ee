package com.belvaro.shipper.ui.project;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.HomeTabMainActivity;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.clickText;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.seed;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.shows;
import static org.junit.Assert.assertEquals;

/** A4: choose the current project from the 项目 tab's switcher. */
public class ProjectManageActivityTest extends AppTest {

    @Test
    public void switcherChoosesTheCurrentProject() {
        seed("/obd/project/add/30001", "{\"id\": 501, \"projectName\": \"滨江砂石运输项目\", \"projectType\": 2}");
        HomeTabMainActivity home = LoginActivityTest.logIn("13800000003", "test1234", HomeTabMainActivity.class);
        click(home, R.id.btn2);
        ProjectHomeActivity projects = (ProjectHomeActivity) home.getLocalActivityManager().getActivity("btn2");
        click(projects, R.id.ll_project_switcher);
        ProjectManageActivity picker = next(projects, ProjectManageActivity.class);
        waitFor("the project list", () -> shows(picker, "滨江砂石运输项目"));
        clickText(picker, "滨江砂石运输项目");
        waitFor("the choice kept", picker::isFinishing);
        assertEquals("滨江砂石运输项目", ProjectStore.getProjectName(app));
        assertEquals(501L, ProjectStore.getProjectId(app));
    }
}
