/*
 * Covers 组织架构 from the project tab. A blank department name is refused, a named department is
 * added through the set-value dialog, and an employee is added under it from the row's menu. The
 * employee form first refuses a missing role, then gets one through a hand-made picker result. The
 * test checks the employee body the backend kept against the department's id and the role id.
 * enterName drives the dialog, and position finds a name's index in the activity's members list.
 */
package com.belvaro.shipper.ui.department;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvaro.common.dialog.CommonSetValueDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.employee.AddEmployeeActivity;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;

import com.google.gson.JsonObject;

import com.belvaro.shipper.ui.project.ProjectsTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 组织架构 from the 项目 tab: add a department, then add an employee to it. */
public class ConfigDepartmentActivityTest extends AppTest {

    @Test
    public void addDepartmentThenEmployeeShowsBoth() {
        ConfigDepartmentActivity org = ProjectTab.open(LoginActivityTest.logIn("test1234"), "组织架构", ConfigDepartmentActivity.class);
        // A single space is entered to check that a blank name is refused like an empty one.
        enterName(org, " ");
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("请输入部门名称！"));
        enterName(org, "调度部");
        waitFor("the new department", () -> position(org, "调度部") >= 0);

        // The index is read once here; members.get(dept) at the end uses it to fetch the
        // department's id.
        int dept = position(org, "调度部");
        click(ProjectsTest.shownRow(org.listView, "调度部").findViewById(R.id.ll_item_main));
        // The menu only appears after the row is tapped, and the row is looked up afresh on each
        // step rather than held across them.
        waitFor("the department's menu", () -> ProjectsTest.shownRow(org.listView, "调度部").findViewById(R.id.tv_menu_add_staff).isShown());
        click(ProjectsTest.shownRow(org.listView, "调度部").findViewById(R.id.tv_menu_add_staff));
        AddEmployeeActivity form = next(org, AddEmployeeActivity.class);
        // The form opens with the chosen department already filled in.
        assertTrue(text(form, R.id.tv_employee_department).contains("调度部"));
        type(form, R.id.et_employee_name, "王小明");
        type(form, R.id.et_login_account, "wxm2024");
        type(form, R.id.et_employee_phone, "13912345678");
        click(form, R.id.btn_submint_add);
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("请选择员工的角色！"));

        click(form, R.id.tv_employee_role);
        Intent picker = shadowOf(form).getNextStartedActivity();
        // The role picker is never built; its intent is answered directly with a result carrying
        // key_role_name and key_role_id, here role 7.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("key_role_name", "调度员").putExtra("key_role_id", 7L));
        click(form, R.id.btn_submint_add);
        waitFor("the save", () -> "添加成功！".equals(latestToast()));
        // The first body the backend kept under shipper/child is the employee just submitted.
        JsonObject kept = backend.kept("shipper/child").get(0).getAsJsonObject();
        assertEquals("王小明", kept.get("name").getAsString());
        // The employee must be stored under the department's own id, taken from the activity's
        // list, not under a fixed number.
        assertEquals(org.members.get(dept).getId().longValue(), kept.get("deptId").getAsLong());
        assertEquals(7L, kept.get("roleId").getAsLong());
    }

    private static void enterName(ConfigDepartmentActivity org, String name) {
        click(org, R.id.tv_add_department);
        // The dialog is found by the tag equal to its class name.
        CommonSetValueDialog dlg = (CommonSetValueDialog) org.getSupportFragmentManager().findFragmentByTag(CommonSetValueDialog.class.getName());
        View v = dlg.getView();
        ((android.widget.EditText) v.findViewById(R.id.fragment_alert_dialog_edit)).setText(name);
        click(v.findViewById(R.id.fragment_alert_dialog_button_ensure));
    }

    /**
     * The linear scan returns the first index whose name matches, or -1 when none does; the wait
     * above relies on that -1 while the department is still absent.
     */
    private static int position(ConfigDepartmentActivity org, String name) {
        for (int i = 0; i < org.members.size(); i++) {
            if (name.equals(org.members.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }
}
