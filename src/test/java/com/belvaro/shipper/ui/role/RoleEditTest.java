/*
 * Covers editing an existing role. Setup seeds two function records and one role that holds only
 * the first, opens 角色管理, taps the only row, and waits for the permission tree. It also checks the
 * role's name and that only function 9101 is ticked. The rename test tries a name of one space,
 * then a real name confirmed in a dialog, and checks the single stored role and the reloaded,
 * searched list. The delete test confirms deletion and expects no stored role. Both tests use the
 * list and form fields that openRole sets.
 */
package com.belvaro.shipper.ui.role;

import android.widget.ListView;

import com.belvaro.adapterlib.tree.Node;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.belvaro.shipper.ui.HomeTabMainActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An existing role in 角色管理: its functions, rename it, delete it. */
public class RoleEditTest extends AppTest {

    /**
     * Set again in openRole before every test and shared by both tests.
     */
    private RoleListActivity roles;
    private RoleFunctionListActivity form;

    @Before
    public void openRole() throws Exception {
        post("obd/auth/func/add", "{\"id\": 9101, \"parentId\": 0, \"modelName\": \"PLAN_MGMT\", \"modelDesc\": \"计划管理\"}");
        post("obd/auth/func/add", "{\"id\": 9102, \"parentId\": 0, \"modelName\": \"VEHICLE_MGMT\", \"modelDesc\": \"车辆管理\"}");
        // funcIds "9101" gives the role only the first function; 9102 must show unticked.
        post("obd/auth/role/save/1", "{\"id\": 801, \"roleName\": \"调度员\", \"funcIds\": \"9101\"}");
        roles = ProjectTab.open(LoginActivityTest.logIn("test1234"), "角色管理", RoleListActivity.class);
        // Exactly one role must be listed, so row 0 tapped below is the seeded role.
        waitFor("the role", () -> roles.roleListFragment.mDatas.size() == 1);
        tapItem(shownRow((ListView) roles.findViewById(R.id.lv_swipe_list), 0));
        form = next(roles, RoleFunctionListActivity.class);
        waitFor("the permission tree", () -> !form.nodeList.isEmpty());
        assertEquals("调度员", text(form, R.id.et_search_keyword));
        // the role's own function ticked, not the whole catalogue
        for (Node n : form.nodeList) {
            // Each node's tick must equal whether its id is 9101: true for 9101, false for 9102
            // and any other node.
            assertEquals(n.getId() == 9101, n.isSelected());
        }
    }

    @Test
    public void renameRoleKeepsTheNewName() {
        // A name of a single space counts as empty and must be refused.
        type(form, R.id.et_search_keyword, " ");
        click(form, R.id.btn_with_bluecolor);
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("角色名称不能为空"));
        ShadowDialog.getLatestDialog().dismiss();
        type(form, R.id.et_search_keyword, "高级调度员");
        ProjectTab.pause();
        click(form, R.id.btn_with_bluecolor);
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("是否确定修改该角色权限"));
        // rightTv is the dialog's confirm button; the save starts only after it is pressed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rightTv));
        waitFor("the save", () -> "修改成功".equals(latestToast()));
        // Still one stored role: the rename updated the seeded role instead of adding one.
        assertEquals(1, backend.kept("obd/auth/role").size());
        assertEquals("高级调度员", backend.kept("obd/auth/role").get(0).getAsJsonObject().get("roleName").getAsString());
        // back on the list, which reloads: a search finds the role once, under its new name
        shadowOf(roles).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        waitFor("the renamed role listed", () -> "高级调度员".equals(roles.roleListFragment.mDatas.get(0).getRoleName()));
        click(roles, R.id.titleSearchLay);
        // "调度" is part of both the old and the new name, so exactly one hit shows the role was
        // renamed, not duplicated.
        type(roles, R.id.inputData, "调度");
        click(roles, R.id.searchTv);
        assertEquals(1, roles.roleListFragment.mDatas.size());
        assertEquals("高级调度员", roles.roleListFragment.mDatas.get(0).getRoleName());
    }

    @Test
    public void deleteRoleRemovesIt() {
        click(form, R.id.btn_top_right);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rightTv));
        waitFor("the delete", () -> form.isFinishing());
        // Confirming the delete leaves no stored role.
        assertEquals(0, backend.kept("obd/auth/role").size());
    }
}
