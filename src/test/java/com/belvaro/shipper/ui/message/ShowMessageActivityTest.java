/*
 * Covers the message centre reached from 我的 and messages delivered by push. The list tests seed
 * messages under /pushs/shipper before opening the tab, then open, select and delete rows by their
 * summary text. The push tests hand raw JSON to PushManager.deliverMessage and check which screen
 * or notification results. The push handling is expected to compare userId with the logged-in
 * shipper's 30001, so a push for another id starts nothing.
 */
package com.belvaro.shipper.ui.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.belvaro.paylib.ui.record.RecordDetailActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.rowOf;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.openMyTab;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.seed;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre and a pushed message's detail. */
public class ShowMessageActivityTest extends AppTest {

    @Test
    public void messageCentreListsAndOpensMessages() {
        // Three messages with distinct summaries, so each row can be found by text. The third is
        // never selected, and it is what later shows that the delete removed only the checked
        // rows.
        seed("/pushs/shipper", "{\"id\": 4101, \"msgType\": 14, \"isRead\": 0, \"isProcess\": 0, \"createTime\": 1797200000000, \"msgTitle\": \"司机已签到\", \"msgSummary\": \"皖A5K213已到达装货地签到\"}");
        seed("/pushs/shipper", "{\"id\": 4102, \"msgType\": 14, \"isRead\": 0, \"isProcess\": 0, \"createTime\": 1797200100000, \"msgTitle\": \"司机已签到\", \"msgSummary\": \"皖B7M305已到达装货地签到\"}");
        seed("/pushs/shipper", "{\"id\": 4103, \"msgType\": 14, \"isRead\": 0, \"isProcess\": 0, \"createTime\": 1797200200000, \"msgTitle\": \"司机已签到\", \"msgSummary\": \"皖C2P118已到达装货地签到\"}");
        UserFragmentActivity my = openMyTab();
        click(my, R.id.userMessageFL);
        ShowMessageActivity messages = next(my, ShowMessageActivity.class);
        waitFor("the message", () -> shows(messages, "皖A5K213已到达装货地签到"));
        click(rowOf(messages, "皖A5K213已到达装货地签到"));
        ShowPushMsgActivity detail = next(messages, ShowPushMsgActivity.class);
        // The message type travels as an intent extra. The -1 default makes a missing extra fail
        // the assertion.
        assertEquals(14, detail.getIntent().getIntExtra("msgType", -1));
        waitFor("the message's detail", () -> shows(detail, "司机已签到"));
        detail.finish();
        // 编辑 switches the list to selection mode, so the row clicks that follow toggle check boxes
        // instead of opening the detail.
        click(find(messages.getWindow().getDecorView(), "编辑"));
        click(rowOf(messages, "皖A5K213已到达装货地签到"));
        click(rowOf(messages, "皖B7M305已到达装货地签到"));
        assertTrue(((CheckBox) rowOf(messages, "皖B7M305已到达装货地签到").findViewById(android.R.id.checkbox)).isChecked());
        click(find(messages.getWindow().getDecorView(), "删除"));
        confirmDialog();
        // The toast is the sign the delete request finished, before the list is reopened.
        waitFor("the delete", () -> "删除成功！".equals(latestToast()));
        // Closing and reopening the centre makes it load the list again, so the rows checked below
        // reflect the server after the delete.
        messages.finish();
        click(my, R.id.userMessageFL);
        ShowMessageActivity reopened = next(my, ShowMessageActivity.class);
        waitFor("the message kept", () -> shows(reopened, "皖C2P118已到达装货地签到"));
        assertFalse(shows(reopened, "皖A5K213已到达装货地签到") || shows(reopened, "皖B7M305已到达装货地签到"));
    }

    /** A weighed load's message (type 109) shows each weight under its own label. */
    @Test
    public void weighingMessageShowsTareAndGrossUnderTheirLabels() {
        // The weights are strings inside jsonContent. The net weight of 34.3 equals 49.5 gross
        // minus 15.2 tare, and each value is expected under its own label.
        seed("/pushs/shipper", "{\"id\": 4104, \"msgType\": 109, \"isRead\": 0, \"isProcess\": 0, \"createTime\": 1797200300000, \"msgTitle\": \"磅单已上传\", \"msgSummary\": \"皖A5K213卸货磅单\","
                + " \"jsonContent\": {\"grossWeight\": \"49.5\", \"tareWeight\": \"15.2\", \"netWeight\": \"34.3\"}}");
        UserFragmentActivity my = openMyTab();
        click(my, R.id.userMessageFL);
        ShowMessageActivity messages = next(my, ShowMessageActivity.class);
        waitFor("the message", () -> shows(messages, "皖A5K213卸货磅单"));
        click(rowOf(messages, "皖A5K213卸货磅单"));
        ShowPushMsgActivity detail = next(messages, ShowPushMsgActivity.class);
        waitFor("the message's detail", () -> shows(detail, "净重(吨): 34.3"));
        String content = detail.contentView.getText().toString();
        // content is passed as the failure message, so a mismatch prints the whole text shown.
        assertTrue(content, content.contains("皮重(吨): 15.2") && content.contains("毛重(吨): 49.5"));
    }

    @Test
    public void pushForThisUserOpensDetailOthersAreDropped() {
        UserFragmentActivity my = openMyTab();
        push("{\"msgType\": 1, \"userId\": 99999, \"pushId\": 8, \"title\": \"系统通知\", \"message\": \"不是给你的\"}");
        // userId 99999 is not the logged-in shipper, so nothing may have been started.
        assertNull(shadowOf(my).getNextStartedActivity());
        push("{\"msgType\": 1, \"userId\": 30001, \"pushId\": 9, \"title\": \"系统通知\", \"message\": \"平台将于今晚升级\"}");
        ShowPushMsgActivity detail = next(my, ShowPushMsgActivity.class);
        // The pushId of 9 is expected to arrive as the msgId extra of the detail screen.
        assertEquals(9, detail.getIntent().getLongExtra("msgId", 0));
    }

    @Test
    public void pushWithTransactionShowsNotificationOpeningTheTransaction() {
        openMyTab();
        // With a transactionId present, the push is expected to post a notification rather than
        // open the detail directly.
        push("{\"msgType\": 1, \"userId\": 30001, \"pushId\": 5, \"transactionId\": 7001, \"title\": \"交易通知\", \"message\": \"您有一笔运费已到账\"}");
        // the notification's id is pushId + 10
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With pushId 5, the notification id looked up is 15.
        waitFor("the notification", () -> shadowOf(notifications).getNotification(15) != null);
        Notification notification = shadowOf(notifications).getNotification(15);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RecordDetailActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(7001, opens.getLongExtra("transactionId", 0));
    }

    private static void push(String json) {
        // A false return from deliverMessage fails at once, so a rejected payload is not mistaken
        // for a push that was dropped.
        assertTrue(PushManager.getInstance().deliverMessage(json.getBytes(StandardCharsets.UTF_8)));
        // The condition is always true, so this wait gives only whatever waitFor does before its
        // first check.
        waitFor("the push handled", () -> true);
    }
}
