/*
 * Checks the profile screen opened from the my tab's showUserLay. The first test seeds the profile
 * and a rating, waits for them to load and follows the edit and rating links. The second drives
 * the avatar change through Robolectric's activity-result shadows. picture writes a small PNG to a
 * given path, used both for the crop left in external storage and for the image picked from the
 * cache dir.
 */
package com.belvaro.shipper.ui.user;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivity;
import com.belvaro.shipper.ui.rating.MyRatingActivity;
import com.belvaro.shipper.ui.user.profile.EditProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.openMyTab;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.seed;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** My profile from the server, the avatar editor and my ratings. */
public class ShowUserFragmentActivityTest extends AppTest {

    @Test
    public void profileAvatarAndRatings() {
        seed("/users/shipper", "{\"id\": 30001, \"shipperName\": \"周明远\", \"userRoleName\": \"调度主管\", \"companyAddr\": \"合肥市蜀山区\", \"waybillCount\": 15}");
        seed("/ratings/shipper", "{\"shipperId\": 30001, \"rateFromUserName\": \"李师傅\", \"ratingContent\": \"装货很快，结算及时\"}");
        UserFragmentActivity my = openMyTab();
        click(my, R.id.showUserLay);
        ShowUserFragmentActivity profile = next(my, ShowUserFragmentActivity.class);
        waitFor("the profile from the server", () -> "调度主管".equals(text(profile, R.id.tv_user_role)));
        // The waybillCount of 15 shows as 15 followed by 笔. It is checked without waiting, since
        // the role awaited above comes in the same seeded reply.
        assertEquals("15笔", text(profile, R.id.tv_waybill_num));
        click(profile, R.id.btn_edit);
        next(profile, EditProfileActivity.class);
        click(profile, R.id.tvRatingList);
        MyRatingActivity ratings = next(profile, MyRatingActivity.class);
        waitFor("the received rating", () -> shows(ratings, "装货很快，结算及时"));
    }

    /** A crop left behind by an earlier change, a new picture picked and its crop cancelled: the avatar stays as it was. */
    @Test
    public void cancelledCropKeepsTheAvatar() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserFragmentActivity my = openMyTab();
        click(my, R.id.showUserLay);
        ShowUserFragmentActivity profile = next(my, ShowUserFragmentActivity.class);
        click(profile, R.id.btn_edit);
        EditProfileActivity edit = next(profile, EditProfileActivity.class);
        picture(new File(Environment.getExternalStorageDirectory(), "small.jpg"));
        // Held by reference so the final assertSame fails on any new drawable, even one that looks
        // the same.
        Drawable shown = edit.avatarImage.getDrawable();
        click(edit, R.id.v_edit_avatar);
        tapItem(shownRow(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0)); // 选择本地图片
        waitFor("the album", () -> shadowOf(edit).peekNextStartedActivityForResult() != null);
        Intent album = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The album result is RESULT_OK with a file Uri of a freshly written PNG; the screen
        // answers by starting the crop, which is taken next.
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(new File(edit.getCacheDir(), "me.png")))));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        // A cancelled crop comes back with no data intent, so the screen gets null here and must
        // leave the avatar as it was.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertSame(shown, edit.avatarImage.getDrawable());
    }

    private static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 40 ARGB_8888 bitmap is saved as PNG, whose quality argument of 100 is
            // ignored since PNG is lossless; small.jpg thus holds PNG data too.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
