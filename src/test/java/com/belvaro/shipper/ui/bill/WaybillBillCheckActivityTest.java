/*
 * Seeds review documents straight into the backend with document(), then opens the bill screens
 * from 单据处理 or 历史单据 and acts on rows as a user would. choose and shownText wrap the shared row and
 * dialog helpers, and keptFor searches what the backend stored under a collection. The tests
 * cover: batch review with its confirm and result dialogs, second track review, history filtering,
 * the unit-price batch screen of weighed projects, and the track route fix, whose check depends on
 * GPS points seeded between loading and unloading.
 */
package com.belvaro.shipper.ui.bill;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.job.WaybillAppTest;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 单据处理 and its side screens: 单据复核 (batch review, by unit price for weighed projects), 轨迹审核, 轨迹修正, 历史单据. */
public class WaybillBillCheckActivityTest extends WaybillAppTest {

    @Before
    public void clearClickGuard() {
        // Zeroing lastClick keeps the repeat-click guard from taking this test's first tap for a
        // repeat of the previous test's.
        RepeatClickUtils.lastClick = 0;
    }

    private long document(String no, String extra) {
        // waybillId falls in 700000..765535, from the low 16 bits of the number's hash, and
        // doubles as waybillCarId; extra is joined after a comma, so it must be non-empty JSON
        // members.
        long waybillId = 700000 + (no.hashCode() & 0xffff);
        call("POST", "waybills/addCheckBill", "{\"waybillId\":" + waybillId + ",\"waybillCarId\":" + waybillId
                + ",\"waybillNo\":\"" + no + "\",\"licensePlateNo\":\"冀C67890\",\"projectId\":" + projectId
                + ",\"runningStatus\":3," + extra + "}");
        return waybillId;
    }

    /** Taps row {@code i} as a finger does: the multi-choice list toggles its check. */
    private static void choose(BillUnitFragment list, int i) {
        waitFor("row " + i, () -> list.mDatas.size() > i);
        // Clicks the row's first view that has a click listener, the one a finger would hit.
        click(first(row(list, i), View::hasOnClickListeners));
        waitFor("main looper", () -> true);
    }

    /** The message of the last app dialog still showing (a loading dialog may have come after it). */
    private static String shownText() {
        return UserFragmentActivityTest.dialogText();
    }

    /** Whether the stand-in kept a record at {@code collection} whose waybillIds are exactly the id. */
    private static boolean keptFor(String collection, long waybillId) {
        for (JsonElement r : backend.kept(collection)) {
            // String.valueOf of a JsonElement gives its JSON text, so "[700123]" matches an array
            // holding only that id; two ids or a quoted id do not match.
            if (String.valueOf(r.getAsJsonObject().get("waybillIds")).equals("[" + waybillId + "]")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void batchReviewPassesTheCheckedDocument() {
        logInWithProject();
        // Both bills at 0 make this row reviewable; the next one has checkReceiveBill 2 and is
        // refused.
        long done = document("YD20267101", "\"checkSendBill\":0,\"checkReceiveBill\":0");
        document("YD20267102", "\"checkSendBill\":0,\"checkReceiveBill\":2");
        WaybillHomeActivity bills = openFunction("单据处理", WaybillHomeActivity.class);
        click(bills.functionCheckBillBtn);
        WaybillBillCheckActivity check = next(bills, WaybillBillCheckActivity.class);
        // Rows come in seed order, as the single row left at the end shows, so row 1 is the second
        // document and brings the complete-the-bills prompt.
        choose(check.billUnitFragment, 1);
        assertEquals("请先完善发货单据与收货单据信息！", shownText());
        choose(check.billUnitFragment, 0);
        click(check.checkPassTv);
        assertEquals("勾选了1条运单\n是否确认复核?", shownText());
        // This confirm sends the review; the later one closes the result dialog, which reports one
        // success and no failure.
        confirmDialog();
        waitFor("the review kept", () -> keptFor("waybills/wayBill", done));
        waitFor("the result dialog", () -> "操作成功1条\n失败0条".equals(shownText()));
        confirmDialog();
        // the passed document leaves 待复核 (for 历史单据); the other one stays
        waitFor("the list reloaded", () -> check.billUnitFragment.mDatas.size() == 1);
        assertTrue(findText(row(check.billUnitFragment, 0), "运单号: YD20267102") != null);
    }

    @Test
    public void trackReviewPassesTheCheckedWaybill() {
        logInWithProject();
        // isOpenTrackEvaluate on the project is what makes the track button show, which is awaited
        // before the tap.
        call("POST", "appConfig/addProjectConfig", "{\"id\":" + projectId + ",\"isOpenTrackEvaluate\":true}");
        long id = document("YD20267103", "\"checkSendBill\":1,\"checkReceiveBill\":1");
        WaybillHomeActivity bills = openFunction("单据处理", WaybillHomeActivity.class);
        waitFor("the track button", () -> bills.functionCheckTrackBtn.getVisibility() == View.VISIBLE);
        click(bills.functionCheckTrackBtn);
        WaybillBillTrackCheckActivity track = next(bills, WaybillBillTrackCheckActivity.class);
        waitFor("the list", () -> track.billUnitFragment.mDatas.size() > 0);
        click(track.checkPassTv);
        // Pass with nothing chosen is refused by a dialog.
        assertEquals("请选择一个运单!", shownText());
        choose(track.billUnitFragment, 0);
        click(track.checkPassTv);
        assertTrue(shownText().startsWith("勾选了1条运单\n确认要人工二次审核通过"));
        confirmDialog();
        // RESULT_OK on the track screen marks the pass as sent; keptFor then finds it stored for
        // that id alone.
        waitFor("the pass sent", () -> shadowOf(track).getResultCode() == android.app.Activity.RESULT_OK);
        assertTrue(keptFor("waybills/track/evaluate/pass", id));
    }

    @Test
    public void historyListsOnlyFinishedDocuments() {
        logInWithProject();
        document("YD20267104", "\"isHistory\":1,\"checkSendBill\":1,\"checkReceiveBill\":1");
        // isHistory 0 keeps this one out, so the history list must hold exactly the other.
        document("YD20267105", "\"isHistory\":0,\"checkSendBill\":0,\"checkReceiveBill\":0");
        WaybillHistoryActivity history = openFunction("历史单据", WaybillHistoryActivity.class);
        assertTrue(findText(row(history.billHistoryFragment, 0), "运单号: YD20267104") != null);
        assertEquals(1, history.billHistoryFragment.mDatas.size());
    }

    /** A project counted by weight (material type 2): the checked waybills get one unit price on 批量复核. */
    @Test
    public void batchPriceReviewOfWeighedWaybills() {
        logInWithProject();
        // The material type is saved to the local project store before 单据处理 opens, so the pass
        // button leads to the batch price screen of a weighed project (type 2).
        Projectline p = ProjectStore.getProjectline(app);
        p.setMaterialType(2);
        ProjectStore.saveProjectline(app, p);
        long id = document("YD20267106", "\"materialType\":2,\"netWeightBySend\":30.5,\"programId\":8,\"unitPrice\":12,\"unit\":1");
        WaybillHomeActivity bills = openFunction("单据处理", WaybillHomeActivity.class);
        click(bills.functionCheckBillBtn);
        WaybillBillCheckActivity check = next(bills, WaybillBillCheckActivity.class);
        choose(check.billUnitFragment, 0);
        click(check.checkPassTv);
        PatchProcWaybillCertificateActivity patch = next(check, PatchProcWaybillCertificateActivity.class);
        assertTrue(shows(patch, "批量复核"));
        waitFor("the summed weight", () -> patch.batchRequest.waybillCarIdList != null && patch.batchRequest.unitPrice != null);
        // One chosen waybill with netWeightBySend 30.5 gives the summed weight 30.5.
        assertEquals("30.5", patch.carSequenceText.getText().toString());
        // A unit price of 0 is outside the accepted range and is refused by a prompt.
        patch.priceEdit.setText("0");
        tap(patch.getWindow().getDecorView(), R.id.btn_confirm);
        assertEquals("运费单价需大于0且不超过上限", shownText());
        // the prompt's title is aligned left, its message stays centred
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(Gravity.LEFT, ((TextView) prompt.findViewById(R.id.dTitle)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.CENTER_HORIZONTAL, ((TextView) prompt.findViewById(R.id.dContent)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        patch.priceEdit.setText("15.5");
        tap(patch.getWindow().getDecorView(), R.id.btn_confirm);
        // The kept request holds the unit price as the string 15.5 and a list with the one chosen
        // waybillCarId.
        waitFor("the review kept", () -> backend.kept("shipper/bills/batch").toString()
                .contains("\"unitPrice\":\"15.5\",\"waybillCarIdList\":[" + id + "]"));
    }

    /** 轨迹修正 of a waybill whose track is not yet verified: the missing unload time is picked and the times checked against its track. */
    @Test
    public void trackRouteFixSendsPickedTimes() {
        logInWithProject();
        // Loading time 2 × 86,400,000 = 172,800,000 ms before now, so the points seeded one and
        // two hours later fall after loading.
        long loaded = System.currentTimeMillis() - 2 * 86400000L;
        long id = document("YD20267107", "\"openTrackEvaluate\":1,\"trackEvaluateStatus\":0,\"loadingTime\":" + loaded);
        WaybillHomeActivity bills = openFunction("单据处理", WaybillHomeActivity.class);
        tap(row(bills.billUnitFragment, 0), R.id.route_point_fix);
        BillTrackRouteFixActivity fix = next(bills, BillTrackRouteFixActivity.class);
        tap(fix.getWindow().getDecorView(), R.id.submit);
        assertEquals("请选择卸货时间", latestToast());
        tap(fix.getWindow().getDecorView(), R.id.selectUnLoadTime);
        // Accepting the picker's preset value sets the unload time; the test reads the chosen text
        // back instead of fixing it.
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        tap(fix.getWindow().getDecorView(), R.id.submit);
        // no track point between the times: the check fails and the screen stays
        waitFor("the failed check", () -> "轨迹核验不通过！".equals(shownText()));
        String unload = fix.selectUnloadTimeView.getValueText();
        // The failed check still sent the picked unload time, in the same text the field shows.
        assertTrue(backend.kept("waybills/track/evaluate").toString().contains("\"unloadTime\":\"" + unload + "\""));
        // the track's points (of its trip map) between the times: the check passes and the row is 合格
        for (long t : new long[]{loaded + 3600000L, loaded + 7200000L}) {
            // Points at loaded + 3,600,000 and loaded + 7,200,000 ms on the same waybill id.
            call("POST", "carGpsInfos/zjPoint/add", "{\"waybillId\":" + id + ",\"latitude\":38.1,\"longitude\":114.6,\"sendTime\":" + t + "}");
        }
        tap(fix.getWindow().getDecorView(), R.id.submit);
        waitFor("the passed check", () -> "轨迹核验通过！".equals(latestToast()));
        // After the passing check, the stored bill's trackEvaluateStatus is 1.
        assertEquals("1", backend.kept("waybills/bill").get(0).getAsJsonObject().get("trackEvaluateStatus").getAsString());
    }
}
