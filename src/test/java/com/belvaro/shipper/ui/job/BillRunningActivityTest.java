/*
 * Covers three uses of the running list: confirming loading from a row, writing a remark that may
 * not be empty, and a keyword search. Each test seeds waybills under queryType 2 so they appear in
 * 跟单作业, then opens the screen from the project tab. It checks the row texts, the dialogs and
 * toasts, or the result a child screen returns.
 */
package com.belvaro.shipper.ui.job;

import android.view.View;
import android.widget.TextView;

import com.belvaro.shipper.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Running waybills from 项目 → 作业管理 → 跟单作业, and their remarks. */
public class BillRunningActivityTest extends WaybillAppTest {

    @Test
    public void confirmLoadingOfListedWaybill() {
        logInWithProject();
        seedBill(2, "YD20261201", "冀A12345", 1, "\"poundKey\":3,\"poundValue\":\"-2\"");
        BillRunningActivity running = openFunction("跟单作业", BillRunningActivity.class);
        View row = row(running.jobTransportFragment, 0);
        assertNotNull(findText(row, "运单号: YD20261201"));
        // With runningStatus 1, the row's action button reads 确认装货; that same button is tapped
        // next.
        assertEquals("确认装货", ((TextView) row.findViewById(R.id.tv_upload)).getText().toString());
        tap(row, R.id.gl_transport_bill);
        assertEquals("确认车辆已装货完毕？", dialogText());
        confirmDialog();
        waitFor("the server's answer", () -> "确认装货成功".equals(latestToast()));
        // the row now holds the waybill as the stand-in keeps it: loaded, 运输中
        View loaded = row(running.jobTransportFragment, 0);
        assertNotNull(findText(loaded, "运单号: YD20261201"));
        assertNotNull(findText(loaded, "计划: 一号计划"));
        assertNotNull(findText(loaded, "运输中"));
    }

    @Test
    public void remarkIsRequiredThenSaved() {
        logInWithProject();
        seedBill(2, "YD20261202", "冀A54321", 2, "");
        BillRunningActivity running = openFunction("跟单作业", BillRunningActivity.class);
        View row = row(running.jobTransportFragment, 0);
        assertTrue(row.findViewById(R.id.gl_transport_comment).isEnabled());
        tap(row, R.id.gl_transport_comment);
        SaveWaybillCommentActivity remark = next(running, SaveWaybillCommentActivity.class);
        // Committing with the remark box empty must stop at a dialog, and the screen stays open
        // for the text typed next.
        click(remark, R.id.btn_commit);
        assertEquals("备注内容不能为空!", dialogText());
        type(remark, R.id.et_comment, "司机晚到两小时");
        click(remark, R.id.btn_commit);
        waitFor("the saved remark", () -> "提交成功".equals(latestToast()));
        // The saved text goes back to the caller as the extra "mark", with result code
        // MARK_SUCCESS.
        assertEquals(SaveWaybillCommentActivity.MARK_SUCCESS, shadowOf(remark).getResultCode());
        assertEquals("司机晚到两小时", shadowOf(remark).getResultIntent().getStringExtra("mark"));
    }

    @Test
    public void keywordSearchWithOtherFiltersUnsetListsTheWaybill() {
        logInWithProject();
        seedBill(2, "YD20261203", "冀A11111", 1, "");
        BillRunningActivity running = openFunction("跟单作业", BillRunningActivity.class);
        assertNotNull(findText(row(running.jobTransportFragment, 0), "运单号: YD20261203"));
        // dispatched after the list loaded: only the search's own request can bring it
        seedBill(2, "YD20261204", "冀A22222", 1, "");
        click(running, R.id.titleSearchLay);
        // The key field is clicked before its text is set, as a user focuses it first.
        click(running.searchView.searchKeyView.editText);
        running.searchView.searchKeyView.editText.setText("YD20261204");
        // plan, state, prepay and times stay unset (全部)
        click(running.searchView.subMitBtn);
        // Finding YD20261204 shows that the submit, with every other filter left at 全部, sent a
        // request and showed its answer.
        assertNotNull(shownRow(running.jobTransportFragment.xListView, "运单号: YD20261204"));
    }
}
