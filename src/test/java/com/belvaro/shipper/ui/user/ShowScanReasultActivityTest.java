/*
 * Tests of the scan flows started from the 我的 tab: each test seeds backend records first, because
 * the screens load them when they open. It grants the camera permission, opens the scanner and
 * hands it a code through onHandleResult, as the scanner does with what it reads. It then follows
 * the screen that opens, or checks what reached the backend. loadingTask, code and the scanner
 * helpers are shared: loadingTask and code use the same freight dept 7709, and scanner and
 * driverScanner both wait in withSettings for the server settings before a URL is scanned.
 */
package com.belvaro.shipper.ui.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.belvaro.adapterlib.ImageLoader;
import com.belvaro.common.entity.QRCodeHolder;
import com.belvaro.common.net.encrypt.TDESDigestUtils;
import com.belvaro.common.ui.CommonWebActivity;
import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.common.ui.scan.BrandQRScanHandleActivty;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.QRScanHandleActivty;
import com.belvaro.shipper.ui.agency.AgencyDetailsActivity;
import com.belvaro.shipper.ui.certificates.UploadSentBillActivity;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;


import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.clickText;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.openMyTab;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.seed;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 扫一扫, a weighbridge code of a waybill is scanned and the weight of its stage entered. */
public class ShowScanReasultActivityTest extends AppTest {

    /** 我的 → 待办事项 → a 扫码装车 task → 扫码装车: the code scanned opens the loading documents' upload. */
    @Test
    public void scanToConfirmLoadingOpensSentBillUpload() {
        // Only waybill 7702 gets a QR authorisation here, so a scan of 7701 from the same task has
        // no matching record.
        AgencyDetailsActivity detail = loadingTask(7702);
        click(detail, R.id.contentEvent1);
        QRScanHandleActivty wrong = next(detail, QRScanHandleActivty.class);
        wrong.onHandleResult(code(7701));  // a waybill awaiting no confirmation here
        // The refusal shows as a toast and also closes that scanner, so both are awaited together.
        waitFor("the refusal", () -> "服务器返回错误".equals(latestToast()) && wrong.isFinishing());
        // The task detail stays open under the closed scanner, so clicking 扫码装车 again starts a
        // fresh scanner for the second try.
        click(detail, R.id.contentEvent1);
        QRScanHandleActivty scan = next(detail, QRScanHandleActivty.class);
        scan.onHandleResult(code(7702));
        UploadSentBillActivity upload = next(scan, UploadSentBillActivity.class);
        // The upload screen gets the waybill id as the KV_5 extra; the default of 0 makes a
        // missing extra fail the assertion.
        assertEquals(7702L, upload.getIntent().getLongExtra("KV_5", 0));
    }

    /**
     * The loading documents' upload that a scan opens: 查看 on a picked voucher shows it large, and the preview still
     * draws it when the picture loader's cache lets it go (as it does under memory pressure).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void previewedVoucherStillDrawsAfterTheCacheLetsItGo() throws Exception {
        // The bill is seeded before the scan so the upload screen has a document to load; its
        // waybillCarId 7803 is what code(7703) puts in the QR code (7703 + 100).
        seed("/shipper/bills/add", "{\"id\":7803,\"waybillCarId\":7803,\"waybillId\":7703,\"waybillNo\":\"YD7703\",\"unit\":1,\"materialType\":0,\"checkSendBill\":-1}");
        AgencyDetailsActivity detail = loadingTask(7703);
        click(detail, R.id.contentEvent1);
        QRScanHandleActivty scan = next(detail, QRScanHandleActivty.class);
        scan.onHandleResult(code(7703));
        UploadSentBillActivity upload = next(scan, UploadSentBillActivity.class);
        // The photo is picked only after the bill has loaded into the screen.
        waitFor("the loaded document", () -> upload.bill != null);

        View slot = upload.findViewById(R.id.iv_reason_photo1);
        pickPhoto(upload, slot);
        // The slot holds an uploaded picture only once the upload has set photo1Url, so an empty
        // URL still counts as not done.
        waitFor("the uploaded photo", () -> upload.refundReason.getPhoto1Url() != null && !upload.refundReason.getPhoto1Url().isEmpty());
        click(slot);
        // Tapping a filled slot starts the picture chooser; the test builds that chooser from the
        // started intent itself and returns its result by hand.
        Intent choice = shadowOf(upload).getNextStartedActivity();
        SelectPicActivity chooser = Robolectric.buildActivity(SelectPicActivity.class, choice).setup().get();
        click(chooser, R.id.btn_view_photo);
        shadowOf(upload).receiveResult(choice, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        ImageView preview = upload.photoPreviewHelper.imageView;
        waitFor("the preview", () -> preview.getDrawable() instanceof BitmapDrawable);
        // Dropping the loader's cache here stands for memory pressure. The test passes as long as
        // drawing the preview afterwards does not throw; native graphics mode gives the canvas
        // real bitmaps.
        ImageLoader.getInstance().clean();
        preview.draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)));
    }

    /** A waybill's code as the app's own QR codes are made. */
    /** A 扫码装车 task of the waybill, opened from 我的 → 待办事项, with the camera allowed. */
    private AgencyDetailsActivity loadingTask(long waybillId) {
        // The same text is seeded as the task content and then used to find and tap the task row.
        String task = "运单YD" + waybillId + "待扫码装车";
        seed("/obd/project/task", "{\"todoType\": \"CONFIRM_LOADING\", \"processStatus\": 0, \"content\": \"" + task + "\","
                + " \"operate1\": \"扫码装车\", \"todo\": {\"todoType\": \"CONFIRM_LOADING\", \"projectId\": 88}}");
        // The authorisation ties the waybill to freight dept 7709, the same dept that code()
        // writes into the QR code.
        seed("/shipper/qrcode/auth/add", "{\"waybillId\":" + waybillId + ",\"freightDeptId\":7709,\"funcType\":1}");
        // The permission is granted before any scanner opens, so the camera prompt never blocks
        // the flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        UserFragmentActivity my = openMyTab();
        click(my, R.id.userDoThingsFL);
        BacklogActivity backlog = next(my, BacklogActivity.class);
        waitFor("the to-do task", () -> shows(backlog, task));
        clickText(backlog, task);
        AgencyDetailsActivity detail = next(backlog, AgencyDetailsActivity.class);
        waitFor("the task detail", () -> shows(detail, "扫码装车"));
        return detail;
    }

    private static String code(long waybillId) {
        // The code is built the way the app builds a driver's waybill code, so the scanner decodes
        // it as it would a real one.
        QRCodeHolder qr = new QRCodeHolder();
        qr.setVersionId(QRCodeHolder.VERSION_Driver);
        qr.setWaybillId(waybillId);
        qr.setFreightDeptId(7709);
        // The car id is derived from the waybill id: 7702 gives 7802 and 7703 gives 7803.
        qr.setWaybillCarId(waybillId + 100);
        return qr.encode();
    }

    /**
     * The submit button is checked three times: with no weight, with a zero weight, and with
     * 12.35, which is sent and opens the success screen.
     */
    @Test
    public void scanWeighbridgeCodeAndEnterTare() {
        // a weighbridge code as the app's own codes are made: "BELVARO@ponderation@" + 3DES of the content
        String code = "BELVARO@ponderation@" + TDESDigestUtils.encrypt("TDES_KEY_PLACEHOLDER", "BELVARO@Driver:YD20267001");
        // The waybill is seeded with the very string that is scanned, so the backend can match the
        // scan to waybill 700001.
        seed("/waybills/waybill/add", "{\"qrCode\":\"" + code + "\",\"waybillId\":700001,\"waybillNo\":\"YD20267001\""
                + ",\"licensePlateNo\":\"冀B54321\",\"driverName\":\"李师傅\",\"runningStatus\":1,\"programUnit\":1}");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        UserFragmentActivity my = openMyTab();
        click(my, R.id.scanFlay);
        BrandQRScanHandleActivty scan = next(my, BrandQRScanHandleActivty.class);
        scan.onHandleResult(code);  // as the scanner hands in what it read
        ShowScanReasultActivity result = next(scan, ShowScanReasultActivity.class);
        waitFor("the scanned waybill", () -> shows(result, "冀B54321"));

        click(result, R.id.submit);
        // An empty tare field is refused with a toast before anything is sent.
        assertEquals("请输入数据", latestToast());
        type(result, R.id.loadTare, "0");
        click(result, R.id.submit);
        // A zero weight gets its own refusal, separate from the empty-field check.
        assertEquals("填写数据不能为0", latestToast());
        type(result, R.id.loadTare, "12.35");
        click(result, R.id.submit);
        WeighedSuccessActivity done = next(result, WeighedSuccessActivity.class);
        // The first request kept on the weight path carries the waybill id and the typed weight.
        // The double is compared within 0.0001.
        JsonObject sent = backend.kept("waybills/changeShipperBillData").get(0).getAsJsonObject();
        assertEquals(700001, sent.get("waybillId").getAsLong());
        assertEquals(12.35, sent.get("weightData").getAsDouble(), 0.0001);
        click(done, R.id.resetScan);  // 继续扫码: the scanner again, for the next waybill
        next(done, BrandQRScanHandleActivty.class);
    }

    /** 扫一扫 as a driver: a 扫码领取运单 code opens in the app with the login only on the configured site. */
    @Test
    public void driverWaybillCodeOfAnotherSiteOpensInTheBrowser() {
        // The configured base ends with a slash, and the waybill address below is built on
        // backend.url().
        seed("/appConfig/add", "{\"configKey\":\"BELVARO_BASE_URL\",\"configValue\":\"" + backend.url() + "/\"}");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        UserFragmentActivity my = openMyTab();
        BrandQRScanHandleActivty other = driverScanner(my);
        other.onHandleResult("https://www.example.com/scanSend/auth.do?waybillId=7702");
        // For another site, a plain ACTION_VIEW intent carries the scanned address unchanged to
        // the browser.
        Intent browser = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/scanSend/auth.do?waybillId=7702", browser.getDataString());
        BrandQRScanHandleActivty own = driverScanner(my);
        own.onHandleResult(backend.url() + "/scanSend/auth.do?waybillId=7702");
        CommonWebActivity web = next(own, CommonWebActivity.class);
        // On the configured site, the app's web screen gets the address with "&lng=" and more
        // appended, so only the prefix is asserted.
        assertTrue(web.getIntent().getStringExtra(CommonWebActivity.KEY_URL).startsWith(backend.url() + "/scanSend/auth.do?waybillId=7702&lng="));
    }

    /** 我的 → 扫一扫: a 积分商城 code opens in the app with the login only on the configured site. */
    @Test
    public void promotionAddressOnAnotherSiteOpensInTheBrowser() {
        // This base is the mall path with no trailing slash; the next scan checks it against an
        // address on another host.
        seed("/appConfig/add", "{\"configKey\":\"PROMOTION_BASE_URL\",\"configValue\":\"" + backend.url() + "/mall\"}");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        UserFragmentActivity my = openMyTab();
        BrandQRScanHandleActivty other = scanner(my);
        // The configured address here appears only in the query of a foreign address, and that
        // foreign address still goes to the browser.
        other.onHandleResult("https://www.example.com/share?from=" + backend.url() + "/mall");
        Intent browser = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        BrandQRScanHandleActivty own = scanner(my);
        own.onHandleResult(backend.url() + "/mall/item?id=5");
        CommonWebActivity web = next(own, CommonWebActivity.class);
        // Unlike the driver case, a mall address on the configured site reaches the web screen
        // unchanged.
        assertEquals(backend.url() + "/mall/item?id=5", web.getIntent().getStringExtra(CommonWebActivity.KEY_URL));
    }

    /** The scanner of 我的 → 扫一扫, once it holds the server's settings. */
    private static BrandQRScanHandleActivty scanner(UserFragmentActivity my) {
        click(my, R.id.scanFlay);
        return withSettings(next(my, BrandQRScanHandleActivty.class));
    }

    /** The scanner in the driver's role, once it holds the server's settings. */
    private static BrandQRScanHandleActivty driverScanner(UserFragmentActivity my) {
        // The driver's role is set through the DEVICE_TYPE extra, so this scanner is built
        // directly instead of through the 我的 tab's button.
        return withSettings(Robolectric.buildActivity(BrandQRScanHandleActivty.class,
                new Intent(my, BrandQRScanHandleActivty.class).putExtra(BrandQRScanHandleActivty.DEVICE_TYPE, BrandQRScanHandleActivty.DEVICE_TYPE_DRIVER)).setup().get());
    }

    private static BrandQRScanHandleActivty withSettings(BrandQRScanHandleActivty scan) {
        // The wait lasts until the scanner holds a non-empty set of server settings, so the base
        // addresses seeded earlier are in place before a code is handed in.
        waitFor("the settings", () -> scan.appConfigs != null && !scan.appConfigs.isEmpty());
        return scan;
    }
}
