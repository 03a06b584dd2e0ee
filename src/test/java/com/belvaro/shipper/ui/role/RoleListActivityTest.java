/*
 * Creates a role from 角色管理. One function is seeded so the permission tree has a node, and the
 * create form opens. A named role with no functions must be refused. The select-all checkbox then
 * ticks every function, the role is saved, and the test waits until the list holds the new role.
 * The list is reloaded with refreshDatas instead of receiving the form's result.
 */
package com.belvaro.shipper.ui.role;

import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.UserRole;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;

import org.junit.Test;

import static com.belvaro.shipper.ui.HomeTabMainActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Roles (角色管理) from the 项目 tab: create a role with its permissions, then see it listed. */
public class RoleListActivityTest extends AppTest {

    @Test
    public void createRoleWithPermissionsShowsItInTheList() throws Exception {
        post("obd/auth/func/add", "{\"id\": 9101, \"parentId\": 0, \"modelName\": \"PLAN_MGMT\", \"modelDesc\": \"计划管理\"}");
        RoleListActivity roles = ProjectTab.open(LoginActivityTest.logIn("test1234"), "角色管理", RoleListActivity.class);
        click(roles, R.id.img_createProject);
        RoleFunctionListActivity form = next(roles, RoleFunctionListActivity.class);
        waitFor("the permission tree", () -> !form.nodeList.isEmpty());
        type(form, R.id.et_search_keyword, "调度员");
        click(form, R.id.btn_with_bluecolor);
        // Only the name is filled in; with no function ticked the save is refused.
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("请至少选择一个功能权限"));

        ProjectTab.pause();
        // The select-all box ticks every node, so selectedModels must match nodeList in size.
        click(form, R.id.fl_checkbox);
        assertEquals(form.nodeList.size(), form.selectedModels.size());
        click(form, R.id.btn_with_bluecolor);
        waitFor("the save", () -> "创建成功".equals(latestToast()));
        // A successful create closes the form.
        assertTrue(form.isFinishing());

        roles.refreshDatas();
        // The whole list is scanned for the name, since other roles may be listed and their order
        // is not fixed.
        waitFor("the new role in the list", () -> {
            for (UserRole r : roles.roleListFragment.mDatas) {
                if ("调度员".equals(r.getRoleName())) {
                    return true;
                }
            }
            return false;
        });
    }
}
