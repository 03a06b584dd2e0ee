/*
 * Seeds a department, a role and one employee in it through the backend before each test. It then
 * opens 组织架构 and waits until the employee is listed after its department. The tests open the
 * employee's detail, edit its name and phone, and delete it, each by tapping the row and one of
 * its menu entries. The org field, set in the @Before method, is shared by the helpers, which
 * search the activity's members list by name or find the row as shown.
 */
package com.belvaro.shipper.ui.department;

import android.app.Activity;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.employee.AddEmployeeActivity;
import com.belvaro.shipper.ui.employee.EmployeeDetailActivity;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.belvaro.shipper.ui.HomeTabMainActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An employee of a department in 组织架构: its detail, its edit, and deleting it. */
public class DepartmentStaffTest extends AppTest {

    private ConfigDepartmentActivity org;

    @Before
    public void seedDepartmentWithEmployee() throws Exception {
        post("obd/dept/save_or_update/1", "{\"id\":501,\"dmName\":\"调度部\",\"dmDesc\":\"调度部\",\"parentId\":0}");
        post("obd/auth/role/save/30001", "{\"id\":7,\"roleName\":\"调度员\"}");
        // as the add screen sends it: the adding account's userId, the employee's name, department and role
        post("shipper/child_add", "{\"userId\":30001,\"name\":\"李四\",\"deptId\":501,\"roleId\":7,\"mobileNo\":\"13912345678\",\"loginAccount\":\"lisi2024\"}");
        org = ProjectTab.open(LoginActivityTest.logIn("test1234"), "组织架构", ConfigDepartmentActivity.class);
        // row returns -1 when a name is absent, so the check requires both that the department is
        // there and that the employee comes after it.
        waitFor("the employee under its department", () -> row("李四") > row("调度部") && row("调度部") >= 0);
    }

    @Test
    public void employeeDetailShowsProfile() {
        // For an employee row, the tv_menu_add_staff entry opens the detail screen.
        rowMenu("李四", R.id.tv_menu_add_staff);
        EmployeeDetailActivity detail = next(org, EmployeeDetailActivity.class);
        assertEquals("李四", text(detail, R.id.tv_employee_name_1));
        assertEquals("调度部", text(detail, R.id.tv_employee_department));
        assertEquals("调度员", text(detail, R.id.tv_employee_role_name));
        assertEquals("13912345678", text(detail, R.id.tv_employee_phone));
    }

    @Test
    public void editEmployeeSendsTheChange() {
        rowMenu("李四", R.id.tv_menu_modify);
        AddEmployeeActivity form = next(org, AddEmployeeActivity.class);
        // The edit form opens with the stored login account filled in.
        assertEquals("lisi2024", text(form, R.id.et_login_account));
        type(form, R.id.et_employee_name, "李四海");
        // A seven-digit number is too short, and the save is refused with a dialog naming 手机号.
        type(form, R.id.et_employee_phone, "1391234");
        click(form, R.id.btn_submint_add);
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("手机号"));
        type(form, R.id.et_employee_phone, "13912345679");
        click(form, R.id.btn_submint_add);
        waitFor("the save", () -> "修改成功！".equals(latestToast()));
        // The form's result is delivered to the org screen by hand, keyed by the form's own
        // intent, before the list is expected to show the new name.
        shadowOf(org).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        waitFor("the edited employee listed in place", () -> row("李四海") > row("调度部") && row("李四") < 0);
        // The backend still keeps one employee, so the edit replaced the record instead of adding
        // a second one.
        assertEquals(1, backend.kept("shipper/child").size());
    }

    @Test
    public void deleteEmployeeLeavesTheDepartment() {
        click(org, R.id.btn_change_delete_mode);
        // With delete mode on but nothing selected, the delete button shows the 请选择员工和部门 warning.
        click(org, R.id.btn_delete_selected_member);
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("请选择员工和部门"));
        ShadowDialog.getLatestDialog().dismiss();
        click(rowView("李四").findViewById(R.id.ll_item_main));
        click(org, R.id.btn_delete_selected_member);
        // The confirm dialog's rightTv carries out the delete.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rightTv));
        waitFor("the delete", () -> row("李四") < 0 && backend.kept("shipper/child").size() == 0);
        // Only the employee goes; the seeded department is still kept.
        assertEquals(1, backend.kept("obd/dept").size());
    }

    private void rowMenu(String name, int menuId) {
        click(rowView(name).findViewById(R.id.ll_item_main));
        // The menu appears only after the tap, so the wait finds the row again until the entry is
        // shown.
        waitFor("the row's menu", () -> rowView(name).findViewById(menuId).isShown());
        click(rowView(name).findViewById(menuId));
    }

    /** The row of this name as the list shows it. */
    private android.view.View rowView(String name) {
        return com.belvaro.shipper.ui.project.ProjectsTest.shownRow(org.listView, name);
    }

    private int row(String name) {
        for (int i = 0; i < org.members.size(); i++) {
            if (name.equals(org.members.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }
}
