package com.belvaro.shipper.ui.user;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivity;
import com.belvaro.shipper.ui.rating.MyRatingActivity;
import com.belvaro.shipper.ui.user.profile.EditProfileActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.openMyTab;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.seed;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.shows;
import static org.junit.Assert.assertEquals;

/** O1: my profile from the server, the avatar editor and my ratings. */
public class ShowUserFragmentActivityTest extends AppTest {

    @Test
    public void profileAvatarAndRatings() {
        seed("/users/shipper", "{\"id\": 30001, \"shipperName\": \"周明远\", \"userRoleName\": \"调度主管\", \"companyAddr\": \"合肥市蜀山区\", \"waybillCount\": 15}");
        seed("/ratings/shipper", "{\"shipperId\": 30001, \"rateFromUserName\": \"李师傅\", \"ratingContent\": \"装货很快，结算及时\"}");
        UserFragmentActivity my = openMyTab();
        click(my, R.id.showUserLay);
        ShowUserFragmentActivity profile = next(my, ShowUserFragmentActivity.class);
        waitFor("the profile from the server", () -> "调度主管".equals(text(profile, R.id.tv_user_role)));
        assertEquals("15笔", text(profile, R.id.tv_waybill_num));
        click(profile, R.id.btn_edit);
        next(profile, EditProfileActivity.class);
        click(profile, R.id.tvRatingList);
        MyRatingActivity ratings = next(profile, MyRatingActivity.class);
        waitFor("the received rating", () -> shows(ratings, "装货很快，结算及时"));
    }
}
