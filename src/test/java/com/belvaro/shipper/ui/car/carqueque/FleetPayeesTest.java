/*
 * Provides the shared path to a project's fleet payee list, used by the other tests here, and
 * tests adding a payee and the card action. openPayees keeps a project and a payee through the
 * backend, opens 在建项目 from the 项目 tab, taps the project row and its 车队收款人 entry, and waits for the
 * payee. openPayee then returns that payee's row. The add test searches for a fleet by name,
 * confirms it, and feeds the finished activity's result back to the list.
 */
package com.belvaro.shipper.ui.car.carqueque;

import android.view.View;

import com.belvaro.common.views.drgeview.DragView;
import com.belvaro.common.views.expandListItemView.ExpandListItemView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.bankcard.AddCreditCardActivity;
import com.belvaro.shipper.ui.car.CarTestSupport;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;
import com.belvaro.shipper.ui.project.ProjectMainActivity;
import com.belvaro.shipper.ui.project.ProjectsTest;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.ProjectsTest.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Fleet payees from 项目 → 在建项目 → project row → 车队收款人. */
public class FleetPayeesTest extends CarTestSupport {

    /** Keeps a project with this fleet payee, then opens 项目 → 在建项目 → its 车队收款人 until the payee shows. */
    public static ReciverListActivity openPayees(String project, String payee, String payeeFields) {
        String kept = call("POST", "obd/project/add/30001", "{\"projectName\":\"" + project + "\",\"projectStatus\":2,\"isClosed\":2,"
                + "\"createOwnerId\":30001,\"sendUserId\":30001,\"transportUserId\":30001,\"userProjectFuncType\":2,\"materialType\":0}");
        // The project id is cut from the JSON reply. (?s) lets .* span lines, and the greedy
        // leading .* makes the last "id": digits win; for example, {"id":12,"projectName":"x"}
        // gives 12. If nothing matches, the whole reply is left and parseLong throws.
        long projectId = Long.parseLong(kept.replaceFirst("(?s).*\"id\":(\\d+).*", "$1"));
        // payeeFields is spliced in after a comma, so it must hold one or more JSON members
        // without a leading comma.
        call("POST", "obd/project/fleetPayee/add", "{\"projectId\":" + projectId + ",\"companyName\":\"" + payee + "\"," + payeeFields + "}");
        ProjectHomeActivity tab = (ProjectHomeActivity) openTab(R.id.btn2, "btn2");
        ProjectMainActivity main = next(ProjectsTest.tap(tab, "在建项目"), ProjectMainActivity.class);
        ExpandListItemView<?> row = (ExpandListItemView<?>) shownRow(main.projectFragment.xListView, project);
        // The row is tapped through its item view's root before the 车队收款人 entry inside the row is
        // clicked.
        click(row.itemView.getRootView());
        click(row.findViewById(R.id.gl_project_carqueuereciver));
        ReciverListActivity payees = next(main, ReciverListActivity.class);
        waitFor("the payee row", () -> shows(payees, payee));
        return payees;
    }

    /** The payee's row as the list shows it, its actions opened by a tap on the row. */
    public static View openPayee(ReciverListActivity payees, String payee) {
        // The row is opened with CarTestSupport's openListRow, which taps it so its actions can be
        // reached.
        return openListRow(payees.listView, payee);
    }

    @Test
    public void fleetFoundByNameIsAddedAsPayee() {
        // The fleet to be found exists only as a shipper with userId 70001 and is not yet a payee
        // of the project.
        call("POST", "shipper/add", "{\"userId\":70001,\"companyName\":\"远航车队\",\"shipperName\":\"赵队长\",\"mobileNo\":\"13900007001\"}");
        ReciverListActivity payees = openPayees("新增收款人项目", "顺风车队", "\"shipperName\":\"孙队长\"");
        // The add button has no id lookup here; it is the first DragView in the window.
        click(first(payees.getWindow().getDecorView(), v -> v instanceof DragView));
        EditReciverActivity add = next(payees, EditReciverActivity.class);
        click(add, R.id.btn_confirm);
        // Confirming with an empty search field must show 请输入车队名称.
        assertEquals("请输入车队名称", latestToast());
        ((EditTextItemView) add.findViewById(R.id.key_search)).editText.setText("远航车队");
        click(add, R.id.btn_confirm);
        // The name search must return exactly one fleet.
        waitFor("the fleet found", () -> add.mDatas.size() == 1);
        click(shownRow(add.xListView, "远航车队"));
        // confirmDialog accepts the confirmation shown after the fleet row is picked.
        confirmDialog();
        waitFor("the payee made", add::isFinishing);
        // The result goes back with null data, so the list must reload on the result code alone.
        shadowOf(payees).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        waitFor("the new payee listed", () -> shows(payees, "远航车队"));
    }

    @Test
    public void payeeWithoutCardOpensAddCard() {
        ReciverListActivity payees = openPayees("收款人测试项目", "顺风车队", "\"shipperName\":\"孙队长\",\"mobileNo\":\"13933334444\"");
        View row = openPayee(payees, "顺风车队");
        click(row.findViewById(R.id.tvBankCard));
        next(payees, AddCreditCardActivity.class);
    }
}
