/*
 * Drives the site screen end to end under Robolectric: it logs in, opens 工地管理 from the project tab
 * and fills the create form. It first checks that confirming without an address is refused with a
 * dialog. It then stores a device location and grants the location permissions, builds the map
 * picker by hand from the intent the form fired, and feeds the picker's result back to the form.
 * Finally it saves and polls the refreshed list for a row matching the name, address and latitude.
 */
package com.belvaro.shipper.ui.config;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.belvaro.common.ui.LocationActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.request.UserDictionarie;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sites (工地管理) from the 项目 tab: add a site with the address picked on the map, then see it listed. */
public class ConfigManageActivityTest extends AppTest {

    @Test
    public void addSiteWithAddressShowsItInTheList() {
        // The screen is reached through the logged-in project tab, not started directly, so the
        // test follows the same path a user takes.
        ConfigManageActivity sites = ProjectTab.open(LoginActivityTest.logIn("test1234"), "工地管理", ConfigManageActivity.class);
        click(sites, R.id.img_createProject);
        CreateConfigActivity form = next(sites, CreateConfigActivity.class);
        type(form, R.id.et_config_attribute, "东港三号工地");
        ProjectTab.pause();
        click(form, R.id.btn_confirm);
        // The dialog text is passed as the assertion message, so a failure shows what the dialog
        // actually said.
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("请选择配置地址"));

        // the device stands near Shijiazhuang; the picker centres there and names the point
        app.getSharedPreferences("app_config_test", 0).edit().putString("Location", "{\"lat\":38.05,\"lng\":114.52}").commit();
        // The stored location and both permissions are set before the tap that starts the picker,
        // so they are in place when the picker is built from the captured intent below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ProjectTab.pause();
        click(form, R.id.choiceAddress);
        // Robolectric records started activities without running them, so the form's intent is
        // taken from its shadow and used to build the picker.
        Intent picker = shadowOf(form).getNextStartedActivity();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, picker).setup().get();
        assertEquals("地点选择", text(location, R.id.tv_title));
        // The address is filled in asynchronously, so waitFor polls until the text view holds
        // exactly the expected place name.
        waitFor("the point's address", () -> "河北省石家庄市".contentEquals(location.addressText.getText()));
        click(location, R.id.btn_top_right);
        assertTrue(location.isFinishing());
        // The picker's result intent is delivered to the form against the same intent that started
        // it, as the system would route it.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        assertEquals("河北省石家庄市", text(form, R.id.config_address));

        ProjectTab.pause();
        click(form, R.id.btn_confirm);
        waitFor("the save", () -> "操作成功".equals(latestToast()));
        // A successful save closes the form.
        assertTrue(form.isFinishing());

        // No result is delivered to the site screen in this test, so the list is reloaded
        // explicitly before it is searched.
        sites.refreshDatas();
        waitFor("the new site in the list", () -> {
            for (UserDictionarie d : sites.configFragment.mDatas) {
                // Matching name, address and latitude together ties the row to this save, rather
                // than to any other site with the same name.
                if ("东港三号工地".equals(d.getParamVlue()) && "河北省石家庄市".equals(d.getCenterAddress()) && d.getCenterLat() == 38.05) {
                    return true;
                }
            }
            return false;
        });
    }
}
