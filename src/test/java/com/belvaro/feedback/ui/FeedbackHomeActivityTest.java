/*
 * Walks a feedback submission from settings to its detail screen. The user picks a category, types
 * ADVICE and must attach a picture before submitting. The picture path is driven by hand. The
 * request to SelectPicActivity is built with Robolectric, and the selector's album request is
 * answered with the PNG from picture(). The selector's result is then fed back to the feedback
 * screen. Finally the sent text is checked in the backend's kept requests and in the history and
 * detail screens.
 */
package com.belvaro.feedback.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.user.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.clickText;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.dialogText;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.shows;
import static com.belvaro.shipper.ui.user.SettingActivityTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with a picture from the album, then its history and detail. */
public class FeedbackHomeActivityTest extends AppTest {

    /**
     * The same text is typed, checked in the backend record and used to find the history row, so
     * all three must match.
     */
    private static final String ADVICE = "上传回单时页面偶尔卡住，希望优化一下";

    @Test
    public void feedbackWithPictureShowsInHistory() throws IOException {
        SettingActivity settings = openSettings();
        click(settings, R.id.btn_feedback);
        FeedbackHomeActivity feedback = next(settings, FeedbackHomeActivity.class);
        clickText(feedback, "平台建议");
        type(feedback, R.id.et_advise, ADVICE);
        click(feedback, R.id.btn_submit);
        // Submitting without a picture is refused with a dialog before anything is sent.
        assertEquals("请上传至少1张照片", dialogText());

        click(feedback, R.id.img_first);
        // The tap starts SelectPicActivity for a result. Its intent is used both to build that
        // activity and to route its answer back.
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        SelectPicActivity select = Robolectric.buildActivity(SelectPicActivity.class, pick.intent).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(find(select.getWindow().getDecorView(), "从相册选择"));
        ShadowActivity.IntentForResult album = shadowOf(select).getNextStartedActivityForResult();
        // The album's answer is a file Uri pointing at the PNG from picture(), returned with
        // RESULT_OK.
        shadowOf(select).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // The result code and intent that the selector set are passed on unchanged to the feedback
        // screen.
        shadowOf(feedback).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The counter only reads 1/3 once the picture is attached, so this wait also covers the
        // upload.
        waitFor("the picture uploaded", () -> text(feedback, R.id.feedBackImageNumber).equals("*添加照片1/3"));
        click(feedback, R.id.btn_submit);
        waitFor("the feedback sent", () -> "提交成功".equals(latestToast()));
        // backend.kept lists the users/feedback requests that the backend stored. The advice text
        // must appear among them.
        assertTrue(backend.kept("users/feedback").toString().contains(ADVICE));

        // Tapping feedback again on the same settings screen gives a fresh FeedbackHomeActivity,
        // which is used to open the history.
        click(settings, R.id.btn_feedback);
        FeedbackHomeActivity again = next(settings, FeedbackHomeActivity.class);
        clickText(again, "反馈历史");
        FeedBackHistoryActivity history = next(again, FeedBackHistoryActivity.class);
        waitFor("the feedback in the history", () -> shows(history, ADVICE));
        clickText(history, ADVICE);
        FeedBackDetailActivity detail = next(history, FeedBackDetailActivity.class);
        waitFor("the feedback detail", () -> shows(detail, ADVICE));
    }

    /**
     * Writes a 64 by 48 solid blue PNG at quality 100 into the cache directory and returns the
     * file. try-with-resources closes the stream before the file is handed out.
     */
    private File picture() throws IOException {
        File file = new File(app.getCacheDir(), "feedback.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
