/*
 * Walks from the 我的 tab through the to-do list to a task's detail, whose first action opens the
 * invoice-issuing screen. It checks that the screen shows the task's amount, refuses to confirm
 * while the first invoice has no number, and, once the first invoice row is filled, sends the
 * task's invoice id and the number to the backend. The task record carries the invoice id and
 * amount in extraMap.
 */
package com.belvaro.shipper.ui.invoice;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.agency.AgencyDetailsActivity;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivity;
import com.belvaro.shipper.ui.user.BacklogActivity;
import com.belvaro.shipper.widget.InvoiceItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.clickText;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.dialogText;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.openMyTab;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.seed;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The to-do task 财务开票 (我的 → 待办 → its detail) opens 出票; the issued invoice numbers are kept. */
public class InvoiceBillTest extends AppTest {

    @Test
    public void invoiceIssuedFromTodoTask() {
        seed("/obd/project/task", "{\"todoType\": \"in1\", \"processStatus\": 0, \"content\": \"东港项目申请开票1200元\","
                + " \"operate1\": \"去开票\", \"todo\": {\"todoType\": \"in1\", \"projectId\": 88},"
                + " \"extraMap\": {\"invoiceId\": 4501, \"invoiceMoney\": 1200}}");
        UserFragmentActivity my = openMyTab();
        click(my, R.id.userDoThingsFL);
        BacklogActivity backlog = next(my, BacklogActivity.class);
        // shows, imported from UserFragmentActivityTest, is used as a condition here, so it
        // reports whether the text is visible.
        waitFor("the to-do task", () -> shows(backlog, "东港项目申请开票1200元"));
        clickText(backlog, "东港项目申请开票1200元");
        AgencyDetailsActivity detail = next(backlog, AgencyDetailsActivity.class);
        waitFor("the task detail", () -> shows(detail, "去开票"));
        click(detail, R.id.contentEvent1);
        InvoiceBillActivity bill = next(detail, InvoiceBillActivity.class);
        // invoiceMoney 1200 is shown with a thousands separator and two decimals.
        assertEquals("1,200.00", bill.realMoneyView.getText().toString());

        click(bill, R.id.btn_confirm);
        // The prompt names invoice 1, the row filled below.
        assertTrue(dialogText(), dialogText().contains("请填写发票1的发票号码"));

        // The first child of invoiceContainer is the row for invoice 1.
        InvoiceItemView item = (InvoiceItemView) bill.invoiceContainer.getChildAt(0);
        item.et_invoice_no.setText("FP20240601");
        item.et_invoice_money.setText("1200");
        click(item.et_invoice_time);
        // Accepting the date dialog's default date fills the invoice date.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(bill, R.id.btn_confirm);
        waitFor("the issue", () -> "出票成功!".equals(latestToast()));
        assertTrue(bill.isFinishing());
        String kept = backend.kept("project/invoice/invoice").toString();
        // The kept body must carry the task's invoiceId and the number typed above.
        assertTrue(kept, kept.contains("\"invoiceId\":4501") && kept.contains("FP20240601"));
    }
}
