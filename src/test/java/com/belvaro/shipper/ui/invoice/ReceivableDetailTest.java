/*
 * Posts a payment and two refunds, one on it and one on payment 1, then opens the payment's detail
 * from 收款历史 and checks the payer, the receiver and that only its own refund is listed.
 */
package com.belvaro.shipper.ui.invoice;

import android.view.View;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A received payment of 收款历史: its detail with the refunds made on it. */
public class ReceivableDetailTest extends FinanceAppTest {

    @Test
    public void receivableDetailShowsPaymentAndRefunds() {
        ProjectHomeActivity tab = projectTab();
        String accept = post("obd/project/freightAccepts/" + projectId, "{\"projectId\":" + projectId + ",\"acceptOwnerId\":" + ME
                + ",\"payCompanyName\":\"宁波港建材公司\",\"acceptCompanyName\":\"测试承运公司\",\"acceptAmount\":5000,"
                + "\"acceptChannel\":5,\"payType\":1,\"maxEnableRefundMoney\":5000}");
        // The payment's id is the digits after the last "id": in the response; the first refund
        // below is tied to it.
        long acceptId = Long.parseLong(accept.replaceAll("(?s).*\"id\":(\\d+).*", "$1"));
        post("obd/project/refund/" + projectId, "{\"freightAcceptId\":" + acceptId + ",\"acceptAmount\":800,\"companyName\":\"宁波港建材公司\"}");
        // A refund on payment 1, which the detail must leave out.
        post("obd/project/refund/" + projectId, "{\"freightAcceptId\":1,\"acceptAmount\":300}");
        clickText(tab, "收款历史");
        ReceivablesAcitivity history = next(tab, ReceivablesAcitivity.class);
        waitFor("the payment", () -> history.mDatas.size() == 1);
        // the row as the list shows it, below the list's header
        waitFor("the row shown", () -> history.xListView.getChildCount() > history.xListView.getHeaderViewsCount());
        View row = history.xListView.getChildAt(history.xListView.getHeaderViewsCount());
        // The row's content is tapped before its gl_view_detail action is clicked.
        click(row.findViewById(R.id.item_content_container));
        click(row.findViewById(R.id.gl_view_detail));
        GetReceivableDetailActivity detail = next(history, GetReceivableDetailActivity.class);
        waitFor("the detail", () -> "宁波港建材公司".equals(detail.payerText.getText().toString()));
        assertEquals("收款详情", text(detail, R.id.tv_title));
        assertEquals("测试承运公司", detail.recverText.getText().toString());
        // refundRoot holds one child per refund on this payment.
        assertEquals(1, detail.refundRoot.getChildCount());
    }
}
