package com.belvaro.shipper.ui.config;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.belvaro.common.entity.SelectPiontEntity;
import com.belvaro.common.ui.LocationActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.request.UserDictionarie;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N3: sites (工地管理) from the 项目 tab: add a site with its address, then see it listed. */
public class ConfigManageActivityTest extends AppTest {

    @Test
    public void addSiteWithAddressShowsItInTheList() {
        ConfigManageActivity sites = ProjectTab.open(LoginActivityTest.logIn("test1234"), "工地管理", ConfigManageActivity.class);
        click(sites, R.id.img_createProject);
        CreateConfigActivity form = next(sites, CreateConfigActivity.class);
        type(form, R.id.et_config_attribute, "东港三号工地");
        ProjectTab.pause();
        click(form, R.id.btn_confirm);
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("请选择配置地址"));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ProjectTab.pause();
        click(form, R.id.choiceAddress);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), picker.getComponent().getClassName());
        SelectPiontEntity point = new SelectPiontEntity();
        point.setAddress("北仑区东港路1号");
        point.setLatLng(29.9, 121.8);
        point.setRadius(500);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("SelectPiontEntity", point));
        assertEquals("北仑区东港路1号", text(form, R.id.config_address));

        ProjectTab.pause();
        click(form, R.id.btn_confirm);
        waitFor("the save", () -> "操作成功".equals(latestToast()));
        assertTrue(form.isFinishing());

        sites.refreshDatas();
        waitFor("the new site in the list", () -> {
            for (UserDictionarie d : sites.configFragment.mDatas) {
                if ("东港三号工地".equals(d.getParamVlue()) && "北仑区东港路1号".equals(d.getCenterAddress())) {
                    return true;
                }
            }
            return false;
        });
    }
}
