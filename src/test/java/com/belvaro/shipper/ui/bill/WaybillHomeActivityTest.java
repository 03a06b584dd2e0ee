package com.belvaro.shipper.ui.bill;

import android.view.View;

import com.belvaro.common.widget.EditorCustomDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.job.WaybillAppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;

/** I1: 项目 → 单据处理, the document list of the picked project. */
public class WaybillHomeActivityTest extends WaybillAppTest {

    /** Keeps a document (waybill with its send and receive bills) that 单据处理 lists. */
    public long seedDocument(String no, String extra) {
        long waybillId = 600000 + (no.hashCode() & 0xffff);
        call("POST", "waybills/addCheckBill", "{\"waybillId\":" + waybillId + ",\"waybillCarId\":" + waybillId
                + ",\"waybillNo\":\"" + no + "\",\"licensePlateNo\":\"冀A12345\",\"driverName\":\"王师傅\",\"planName\":\"一号计划\""
                + ",\"projectId\":" + projectId + ",\"runningStatus\":3" + (extra.isEmpty() ? "" : "," + extra) + "}");
        return waybillId;
    }

    @Test
    public void fillDispatchBillNumber() {
        logInWithProject();
        call("POST", "appConfig/addProjectConfig", "{\"id\":" + projectId + ",\"vehicleNoSwitch\":true}");
        seedDocument("YD20261301", "\"checkSendBill\":-1,\"checkReceiveBill\":-1");
        WaybillHomeActivity bills = openFunction("单据处理", WaybillHomeActivity.class);
        View row = row(bills.billUnitFragment, 0);
        assertNotNull(find(row, "运单号: YD20261301"));
        tap(row, R.id.tv_bill_fill);
        EditorCustomDialog dialog = (EditorCustomDialog) ShadowDialog.getLatestDialog();
        dialog.editText.setText("DJ1");
        dialog.subMitBtn.performClick();
        waitFor("the length hint", () -> "请输入5~20位单据编号".equals(latestToast()));
        dialog.editText.setText("DJ2026130");
        dialog.subMitBtn.performClick();
        waitFor("the saved number", () -> "成功".equals(latestToast()));
        assertNotNull(find(row(bills.billUnitFragment, 0), "单据编号: DJ2026130"));
    }
}
