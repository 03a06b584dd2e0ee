package com.belvaro.paylib.ui.pay;

import com.belvaro.common.ui.web.DynamicConfigedWebActivity;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.paylib.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** L7: a web page asks to pay an order (PAYMENT call); PayActivity opens through /pay/money/now and needs a pay password. */
public class PayActivityTest extends FinanceAppTest {

    /** The page navigates to the app's call URL, as its buttons do (the app guards these calls against repeats). */
    private static void load(DynamicConfigedWebActivity web, String url) {
        RepeatClickUtils.lastClick = 0;
        shadowOf(web.wv_html_details).getWebViewClient().shouldOverrideUrlLoading(web.wv_html_details, url);
    }

    @Test
    public void webPagePaymentOpensPayScreen() {
        logIn();
        DynamicConfigedWebActivity web = Robolectric.buildActivity(DynamicConfigedWebActivity.class).setup().get();
        load(web, "belvaro://^PAYMENT^0^{}^payDone");
        waitFor("the refusal", () -> "服务器内部错误(p)!".equals(latestToast()));
        load(web, "belvaro://^PAYMENT^7001^{\"title\":\"货物险\",\"desc\":\"单次\",\"amount\":12.5,\"type\":1}^payDone");
        PayActivity pay = next(web, PayActivity.class);
        RepeatClickUtils.lastClick = 0; // the page's call counted as a click in the app's repeat guard
        click(pay, R.id.btn_submit);
        assertEquals("您还没有设置支付密码，是否去设置?", UserFragmentActivityTest.dialogText());
    }
}
