/*
 * Tests the entries on a 单据处理 row: filling the bill number, reviewing the send document or both
 * documents, and completing send and receive documents for weight, count and car projects.
 * seedDocument puts a waybill into the backend, and tapEntry adds its bill under the same id,
 * opens the list, checks the entry's label and taps it. key types text one character at a time.
 * Each test works on the screen the entry opened and checks the refusal dialogs or toasts for bad
 * input. It then checks either the result code set on success or what the backend stored.
 */
package com.belvaro.shipper.ui.bill;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.dialog.CommonSetValueDialog;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.widget.EditorCustomDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.widget.itemview.EditTextItemView;
import com.belvaro.shipper.ui.certificates.documents.CertificatesDetailActivity;
import com.belvaro.shipper.ui.certificates.documents.CheckSendAndReciveBillActivity;
import com.belvaro.shipper.ui.certificates.documents.UploadReciveBillActivity;
import com.belvaro.shipper.ui.certificates.documents.UploadSentBillActivity;
import com.belvaro.shipper.ui.certificates.documents.ViewUtil;
import com.belvaro.shipper.ui.certificates.zqy.CertificatePicerActivity;
import com.belvaro.shipper.ui.certificates.zqy.ZQYCertificateListActivity;
import com.belvaro.shipper.ui.job.WaybillAppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 项目 → 单据处理, the document list of the picked project. */
public class WaybillHomeActivityTest extends WaybillAppTest {

    /** The repeat-click guard of the last test's tap must not swallow this test's log-in tap. */
    @Before
    public void clearClickGuard() {
        RepeatClickUtils.lastClick = 0;
    }

    /** Keeps a document (waybill with its send and receive bills) that 单据处理 lists. */
    public long seedDocument(String no, String extra) {
        // waybillId lands in 600000..665535, apart from the 700000 base of the seeds in
        // WaybillBillCheckActivityTest, and is reused as waybillCarId; an empty extra adds
        // nothing, so no stray comma is written.
        long waybillId = 600000 + (no.hashCode() & 0xffff);
        call("POST", "waybills/addCheckBill", "{\"waybillId\":" + waybillId + ",\"waybillCarId\":" + waybillId
                + ",\"waybillNo\":\"" + no + "\",\"licensePlateNo\":\"冀A12345\",\"driverName\":\"王师傅\",\"planName\":\"一号计划\""
                + ",\"projectId\":" + projectId + ",\"runningStatus\":3" + (extra.isEmpty() ? "" : "," + extra) + "}");
        return waybillId;
    }

    /** Types key by key, as the per-key input filters expect. */
    public static void key(EditText field, String text) {
        // Clearing first means the filters see the field grow from empty: for DJ1 three appends
        // give D, DJ, then DJ1.
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /**
     * Keeps a document with its bill, opens 单据处理 and taps the row's menu entry, which must show this text (logs
     * in first unless the test has).
     */
    private WaybillHomeActivity tapEntry(String no, String checks, String billFields, int entry, String text) {
        // When the test has already logged in, as uploadSendDocumentOfCars does before changing
        // the project, home is set and the log-in is skipped.
        if (home == null) {
            logInWithProject();
        }
        long id = seedDocument(no, checks);
        // The bill repeats the id as id, waybillCarId and waybillId, and repeats the checks so
        // bill and waybill agree on the review state.
        call("POST", "shipper/bills/add", "{\"id\":" + id + ",\"waybillCarId\":" + id + ",\"waybillId\":" + id
                + ",\"waybillNo\":\"" + no + "\"," + billFields + "," + checks + "}");
        WaybillHomeActivity bills = openFunction("单据处理", WaybillHomeActivity.class);
        View row = row(bills.billUnitFragment, 0);
        // The label is checked before the tap, so a wrong check state fails here rather than on a
        // later screen.
        assertEquals(text, ((TextView) row.findViewById(entry)).getText().toString());
        tap(row, entry);
        return bills;
    }

    @Test
    public void fillDispatchBillNumber() {
        logInWithProject();
        // vehicleNoSwitch is set on the project before the list opens; the row then offers the
        // bill number entry.
        call("POST", "appConfig/addProjectConfig", "{\"id\":" + projectId + ",\"vehicleNoSwitch\":true}");
        seedDocument("YD20261301", "\"checkSendBill\":-1,\"checkReceiveBill\":-1");
        WaybillHomeActivity bills = openFunction("单据处理", WaybillHomeActivity.class);
        View row = row(bills.billUnitFragment, 0);
        assertNotNull(findText(row, "运单号: YD20261301"));
        tap(row, R.id.tv_bill_fill);
        EditorCustomDialog dialog = (EditorCustomDialog) ShadowDialog.getLatestDialog();
        // Three characters, below the five to twenty asked for, give the length hint.
        key(dialog.editText, "DJ1");
        click(dialog.subMitBtn);
        waitFor("the length hint", () -> "请输入5~20位单据编号".equals(latestToast()));
        // Nine characters are accepted, and the number then shows on the reloaded row.
        key(dialog.editText, "DJ2026130");
        click(dialog.subMitBtn);
        waitFor("the saved number", () -> "成功".equals(latestToast()));
        assertNotNull(findText(row(bills.billUnitFragment, 0), "单据编号: DJ2026130"));
    }

    /** 复核发货单据 opens the send document; a too short reject reason is refused, passing it is sent. */
    @Test
    public void reviewSendDocument() {
        // Send check at 0 and receive check at -1 make the send entry read 复核发货单据.
        WaybillHomeActivity bills = tapEntry("YD20261302", "\"checkSendBill\":0,\"checkReceiveBill\":-1", "\"totalPrice\":800",
                R.id.tv_bill_send, "复核发货单据");
        CertificatesDetailActivity detail = next(bills, CertificatesDetailActivity.class);
        waitFor("the loaded document", () -> detail.bill != null);

        click(detail, R.id.btn_no_pass);
        CommonSetValueDialog reason = (CommonSetValueDialog) detail.getSupportFragmentManager()
                .findFragmentByTag(CommonSetValueDialog.class.getName());
        // One character is below the three to twenty required.
        reason.editText.setText("差");
        click(reason.getView().findViewById(com.belvaro.common.R.id.fragment_alert_dialog_button_ensure));
        assertEquals("不通过原因需填写3到20个字", dialogText());

        click(detail, R.id.btn_pass);
        assertTrue(dialogText().startsWith("您确定要审核通过吗"));
        confirmDialog();
        // The detail screen's result code becomes BILL_STATE_CHANGE once the review is sent.
        waitFor("the review sent", () -> shadowOf(detail).getResultCode() == BillUnitFragment.BILL_STATE_CHANGE);
        for (com.google.gson.JsonElement r : backend.kept("shipper/bills")) {
            // The JSON text of a string member keeps its quotes, hence the quoted number in the
            // comparison.
            if (String.valueOf(r.getAsJsonObject().get("waybillNo")).equals("\"YD20261302\"")) {
                assertEquals(1, r.getAsJsonObject().get("agree").getAsInt());  // the review is kept on the document
            }
        }
    }

    /** 复核单据 of a unit 0 bill, which shows the weight forms: the ETC amount typed there is sent with the review. */
    @Test
    public void reviewBothDocumentsOfUnitZeroSendsTheEtcAmount() {
        // Both checks at 0 make the send entry read 复核单据, and it opens the combined review screen.
        WaybillHomeActivity bills = tapEntry("YD20261311", "\"checkSendBill\":0,\"checkReceiveBill\":0", "\"unit\":0,\"totalPrice\":800",
                R.id.tv_bill_send, "复核单据");
        CheckSendAndReciveBillActivity check = next(bills, CheckSendAndReciveBillActivity.class);
        waitFor("the loaded document", () -> check.agreeBill != null);
        key(check.receiveDunLayout.etcView.getEditText(), "100");
        click(check, R.id.pass);
        // totalPrice 800 less the ETC amount 100 gives the 700.00 due shown in the confirm dialog.
        assertTrue(dialogText(), dialogText().startsWith("该笔单据应付运费金额为 700.00 元"));
        confirmDialog();
        // Waits for result code 3000 on the review screen, then checks that the typed ETC amount
        // reached the request as the text 100.
        waitFor("the review sent", () -> shadowOf(check).getResultCode() == 3000);
        assertEquals("100", check.agreeRequest.getEtcCardAmount());
    }

    /** 完善发货单据 asks for the weights, takes a photo of the document, then sends it and goes back to the list. */
    @Test
    public void uploadSendDocument() throws Exception {
        WaybillHomeActivity bills = tapEntry("YD20261303", "\"checkSendBill\":-1,\"checkReceiveBill\":0", "\"unit\":1",
                R.id.tv_bill_send, "完善发货单据");
        UploadSentBillActivity upload = next(bills, UploadSentBillActivity.class);
        waitFor("the loaded document", () -> upload.mAgreeBill != null);
        // Submitting before typing anything is refused first for the gross weight.
        tap(upload.getWindow().getDecorView(), R.id.btn_upload_ok);
        assertEquals("请输入发货毛重", dialogText());
        key(((EditTextItemView) upload.findViewById(R.id.et_free_info_send_all_wight)).getEditText(), "32.5");
        key(((EditTextItemView) upload.findViewById(R.id.et_free_info_send_car_weiht)).getEditText(), "12.5");
        // The photo slot is the first shown view with that id; hidden views with the same id are
        // skipped.
        pickPhoto(upload, first(upload.getWindow().getDecorView(), v -> v.getId() == R.id.iv_reason_photo1 && v.isShown()));
        // The photo counts once its uploaded URL is set and not empty; only then is the document
        // submitted.
        waitFor("the uploaded photo", () -> upload.refundReason.getPhoto1Url() != null && !upload.refundReason.getPhoto1Url().isEmpty());
        tap(upload.getWindow().getDecorView(), R.id.btn_upload_ok);
        waitFor("the document sent", () -> shadowOf(upload).getResultCode() == ViewUtil.RESULT_PERFECT_BILL);
        // The sent document names the uploaded photo's URL as its invoice.
        assertTrue(backend.kept("waybills/sender/write").toString().contains("\"invoice\":\"" + upload.refundReason.getPhoto1Url() + "\""));
    }

    /** 完善发货单据 on a bill of unit 0, which shows the weight form: the weights are asked for, not a count. */
    @Test
    public void uploadSendDocumentOfUnitZeroAsksForTheWeights() {
        WaybillHomeActivity bills = tapEntry("YD20261307", "\"checkSendBill\":-1,\"checkReceiveBill\":0", "\"unit\":0",
                R.id.tv_bill_send, "完善发货单据");
        UploadSentBillActivity upload = next(bills, UploadSentBillActivity.class);
        waitFor("the loaded document", () -> upload.mAgreeBill != null);
        // Unit 0 shows the weight form, so the first refusal is for the gross weight, not a count.
        tap(upload.getWindow().getDecorView(), R.id.btn_upload_ok);
        assertEquals("请输入发货毛重", dialogText());
    }

    /** 完善发货单据 on a bill counted in vehicles: a count of only a decimal point is asked for again. */
    @Test
    public void uploadSendDocumentRefusesACountOfOnlyAPoint() {
        WaybillHomeActivity bills = tapEntry("YD20261308", "\"checkSendBill\":-1,\"checkReceiveBill\":0", "\"unit\":4",
                R.id.tv_bill_send, "完善发货单据");
        UploadSentBillActivity upload = next(bills, UploadSentBillActivity.class);
        waitFor("the loaded document", () -> upload.mAgreeBill != null);
        // Only a decimal point is typed, and the form treats it as no count.
        key(((EditTextItemView) upload.findViewById(R.id.et_free_info_send_count)).getEditText(), ".");
        tap(upload.getWindow().getDecorView(), R.id.btn_upload_ok);
        assertEquals("请输入发货辆数", dialogText());
    }

    /**
     * A project of cars (material type 1): 完善发货单据 opens the older document screen; its 查看发货凭证 lists the
     * cars the driver photographed and shows a car's pictures by the plan's photo types; the weights are then sent.
     */
    @Test
    public void uploadSendDocumentOfCars() {
        logInWithProject();
        Projectline project = ProjectStore.getProjectline(app);
        project.setMaterialType(1);
        // Material type 1 is saved before tapEntry opens the list, which is why the entry leads to
        // the certificates package's UploadSentBillActivity, named in full because it shares the
        // simple name of the imported one.
        ProjectStore.saveProjectline(app, project);
        WaybillHomeActivity bills = tapEntry("YD20261306", "\"checkSendBill\":-1,\"checkReceiveBill\":-1,\"programId\":88",
                "\"unit\":1,\"materialType\":1", R.id.tv_bill_send, "完善发货单据");
        com.belvaro.shipper.ui.certificates.UploadSentBillActivity upload = next(bills, com.belvaro.shipper.ui.certificates.UploadSentBillActivity.class);
        waitFor("the loaded document", () -> upload.bill != null);
        // the driver's pictures of the car (its app uploads them) and the plan's photo types
        String picture = send("PUT", "file/upload/imgs/1", new byte[]{(byte) 0x89, 'P', 'N', 'G', 0}).replaceFirst(".*\"imageUrlSuffix\":\"([^\"]+)\".*", "$1");
        // Photo type config 31 for plan 88, the programId of the seeded document; the inventory
        // below lists its picture under key 31.
        call("POST", "obd/project/addCarImgCfg", "{\"id\":31,\"programId\":88,\"type\":\"车身\",\"name\":\"左前\"}");
        call("POST", "waybills/inventory/add", "{\"waybillId\":" + upload.bill.getWaybillId() + ",\"carFrameNum\":\"LSV2026\",\"imageCount\":1,\"imageNames\":{\"31\":\"" + picture + "\"}}");
        tap(upload.getWindow().getDecorView(), R.id.ll_goto_group);
        ZQYCertificateListActivity cars = next(upload, ZQYCertificateListActivity.class);
        waitFor("the car", () -> cars.mDatas.size() == 1);
        View car = shownRow(cars.xListView, 0);
        assertNotNull(findText(car, "车辆1(1/1)"));
        click(car);
        CertificatePicerActivity pictures = next(cars, CertificatePicerActivity.class);
        // The picture screen groups pictures by the config's type, 车身.
        waitFor("the pictures", () -> findText(pictures.llContainer, "车身") != null);
        // The upload screen is still alive under the pictures, so the weights are typed into it
        // directly.
        type(upload, R.id.et_free_info_send_all_wight, "32.5");
        type(upload, R.id.et_free_info_send_car_weiht, "12.5");
        tap(upload.getWindow().getDecorView(), R.id.btn_get_coupon_immeditily);
        // The gross weight is stored as the string 32.5.
        waitFor("the document sent", () -> backend.kept("waybills/sender/write").toString().contains("\"grossWeightBySend\":\"32.5\""));
    }

    /** 完善收货单据 refuses a gross weight not above the tare, then sends the document. */
    @Test
    public void uploadReceiveDocument() {
        WaybillHomeActivity bills = tapEntry("YD20261304", "\"checkSendBill\":1,\"checkReceiveBill\":-1",
                "\"unit\":1,\"materialType\":1,\"unitPrice\":50,\"totalPrice\":975", R.id.tv_bill_recv, "完善收货单据");
        UploadReciveBillActivity upload = next(bills, UploadReciveBillActivity.class);
        waitFor("the loaded document", () -> upload.bill != null);
        // Gross 12 is not above tare 12.5, so the commit is refused.
        key(((EditTextItemView) upload.findViewById(R.id.et_free_info_recive_all_wight)).getEditText(), "12");
        key(((EditTextItemView) upload.findViewById(R.id.et_free_info_recive_car_weiht)).getEditText(), "12.5");
        tap(upload.getWindow().getDecorView(), R.id.btn_commit);
        assertEquals("收货毛重必须大于收货皮重", dialogText());
        // 31.5 is above 12.5, and the document is sent.
        key(((EditTextItemView) upload.findViewById(R.id.et_free_info_recive_all_wight)).getEditText(), "31.5");
        tap(upload.getWindow().getDecorView(), R.id.btn_commit);
        waitFor("the document sent", () -> shadowOf(upload).getResultCode() == ViewUtil.RESULT_PERFECT_BILL);
    }

    /** 完善收货单据 on a bill of unit 0, which shows the weight form: the weights typed there are sent. */
    @Test
    public void uploadReceiveDocumentOfUnitZero() {
        WaybillHomeActivity bills = tapEntry("YD20261309", "\"checkSendBill\":1,\"checkReceiveBill\":-1",
                "\"unit\":0,\"materialType\":1,\"unitPrice\":50,\"totalPrice\":975", R.id.tv_bill_recv, "完善收货单据");
        UploadReciveBillActivity upload = next(bills, UploadReciveBillActivity.class);
        waitFor("the loaded document", () -> upload.bill != null);
        // With unit 0 the same weight fields apply, and valid weights go through on the first
        // commit.
        key(((EditTextItemView) upload.findViewById(R.id.et_free_info_recive_all_wight)).getEditText(), "31.5");
        key(((EditTextItemView) upload.findViewById(R.id.et_free_info_recive_car_weiht)).getEditText(), "12.5");
        tap(upload.getWindow().getDecorView(), R.id.btn_commit);
        waitFor("the document sent", () -> shadowOf(upload).getResultCode() == ViewUtil.RESULT_PERFECT_BILL);
    }

    /** 完善收货单据 on a bill counted in vehicles: a count of only a decimal point is asked for again. */
    @Test
    public void uploadReceiveDocumentRefusesACountOfOnlyAPoint() {
        WaybillHomeActivity bills = tapEntry("YD20261310", "\"checkSendBill\":1,\"checkReceiveBill\":-1",
                "\"unit\":4,\"materialType\":1", R.id.tv_bill_recv, "完善收货单据");
        UploadReciveBillActivity upload = next(bills, UploadReciveBillActivity.class);
        waitFor("the loaded document", () -> upload.bill != null);
        // With unit 4 the count field shows; a lone point is refused like an empty count.
        key(((EditTextItemView) upload.findViewById(R.id.et_free_info_recive_count)).getEditText(), ".");
        tap(upload.getWindow().getDecorView(), R.id.btn_commit);
        assertEquals("请输入收货辆数", dialogText());
    }
}
