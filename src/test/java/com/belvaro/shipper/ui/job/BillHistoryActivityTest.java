package com.belvaro.shipper.ui.job;

import android.view.View;

import com.belvaro.rating.ui.RatingActivity;
import com.belvaro.shipper.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** H5: history waybills from 项目 → 作业管理 → 历史运单; rate the driver. */
public class BillHistoryActivityTest extends WaybillAppTest {

    @Test
    public void rateDriverOfFinishedWaybill() {
        logInWithProject();
        long waybillId = seedBill(3, "YD20261101", "冀C11111", 3, "\"canRating\":1,\"driverId\":61001");
        BillHistoryActivity history = openFunction("历史运单", BillHistoryActivity.class);
        View row = row(history.waybillFragment, 0);
        assertNotNull(findText(row, "待评价"));
        tap(row, R.id.gl_rating_waybill);
        RatingActivity rating = next(history, RatingActivity.class);
        rating.ratingBar.setRating(2);
        type(rating, com.belvaro.rating.R.id.et_text_rating_freightdept, "装货慢");
        click(rating, com.belvaro.rating.R.id.ib_waybill_rating);
        assertEquals("差评请输入10-100字的内容！", dialogText());
        rating.ratingBar.setRating(5);
        type(rating, com.belvaro.rating.R.id.et_text_rating_freightdept, "准时送达");
        tap(rating.getWindow().getDecorView(), com.belvaro.rating.R.id.ib_waybill_rating);
        waitFor("the rating", () -> "评价成功".equals(latestToast()));
        String kept = call("GET", "ratings/shipper/" + ME, null);
        assertTrue(kept, kept.contains("\"waybillId\":" + waybillId) && kept.contains("准时送达"));
    }
}
