/*
 * Exercises the history waybill list and the rating screens, using bills seeded through
 * WaybillAppTest. The first test seeds two finished, rateable bills and rates the first through
 * RatingActivity. It then delivers the result to the list fragment by hand, opens the rating view
 * to check its text and date, and discards the second row. The second test builds RatingActivity
 * from buildRatingArgs with rate type 6 and checks the ratingType that is posted.
 */
package com.belvaro.shipper.ui.job;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvaro.rating.ui.RatingActivity;
import com.belvaro.rating.ui.ViewRatingActivity;
import com.belvaro.shipper.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** History waybills from 项目 → 作业管理 → 历史运单; rate the driver, view the rating, discard a waybill. */
public class BillHistoryActivityTest extends WaybillAppTest {

    @Test
    public void rateDriverOfFinishedWaybill() {
        logInWithProject();
        // queryType 3 lists the bill under 历史运单, and canRating 1 is what brings up the 待评价 mark
        // checked below. Each bill has its own driverId.
        seedBill(3, "YD20261101", "冀C11111", 3, "\"canRating\":1,\"driverId\":61001");
        seedBill(3, "YD20261102", "冀C22222", 3, "\"canRating\":1,\"driverId\":61002");
        BillHistoryActivity history = openFunction("历史运单", BillHistoryActivity.class);
        View row = row(history.waybillFragment, 0);
        assertNotNull(findText(row, "待评价"));
        tap(row, R.id.gl_rating_waybill);
        RatingActivity rating = next(history, RatingActivity.class);
        // A rating of 2 with the three-character text "装货慢" must be refused with the 10-100
        // character message.
        rating.ratingBar.setRating(2);
        type(rating, com.belvaro.rating.R.id.et_text_rating_freightdept, "装货慢");
        click(rating, com.belvaro.rating.R.id.ib_waybill_rating);
        assertEquals("差评请输入10-100字的内容！", dialogText());
        rating.ratingBar.setRating(5);
        type(rating, com.belvaro.rating.R.id.et_text_rating_freightdept, "准时送达");
        tap(rating.getWindow().getDecorView(), com.belvaro.rating.R.id.ib_waybill_rating);
        waitFor("the rating", () -> "评价成功".equals(latestToast()));
        // The fragment's onActivityResult is called directly with the rating's result, so the row
        // reflects the new rating before its view is opened.
        history.waybillFragment.onActivityResult(10, Activity.RESULT_OK, shadowOf(rating).getResultIntent());
        // the rating just given is what its view shows
        tap(row(history.waybillFragment, 0), R.id.gl_rating_waybill);
        ViewRatingActivity view = next(history, ViewRatingActivity.class);
        waitFor("the rating shown", () -> "其他评价：准时送达".equals(view.contentView.getText().toString()));
        // no tag was picked; the rating is dated the day it was given
        assertTrue(view.dateView.getText().toString().startsWith("评价时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // the other waybill is discarded and leaves the list
        tap(row(history.waybillFragment, 1), R.id.gl_discard);
        confirmDialog();
        waitFor("the discarded waybill gone", () -> history.waybillFragment.mDatas.size() == 1);
        assertEquals("YD20261101", history.waybillFragment.mDatas.get(0).getWaybillNo());
    }

    /** A consignee's rating of the driver (rateType 6, 收货人给司机评价) is sent, as the driver ratings of the shipper's side are. */
    @Test
    public void consigneeRatesDriver() {
        logInWithProject();
        // seedBill returns the waybill id it stored, which the rating arguments below must carry.
        long waybillId = seedBill(3, "YD20261103", "冀C33333", 3, "\"canRating\":1,\"driverId\":61003");
        // buildRatingArgs receives that waybill id, rate type 6 and driver id 61003 among its
        // arguments.
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, new Intent(app, RatingActivity.class).putExtras(
                RatingActivity.buildRatingArgs(waybillId, 6, 61003, "王师傅", 1, "冀C33333", "13900000001", "YD20261103"))).setup().get();
        assertEquals("评价驾驶员", rating.ratingTitleTv.getText().toString());
        rating.ratingBar.setRating(5);
        type(rating, com.belvaro.rating.R.id.et_text_rating_freightdept, "准时送达");
        click(rating, com.belvaro.rating.R.id.ib_waybill_rating);
        waitFor("the rating", () -> "评价成功".equals(latestToast()));
        // The first body posted to ratings must carry ratingType 6.
        assertEquals(6, backend.kept("ratings").get(0).getAsJsonObject().get("ratingType").getAsInt());
    }
}
