/*
 * Creates a site through the backend with a centre point, an address and a radius. It then opens
 * 工地管理, taps the site's row and renames the site in the edit form. Afterwards it reads the
 * factoryName dictionary back from the backend as raw text and counts occurrences of the new name
 * and of the radius, so each must appear exactly once.
 */
package com.belvaro.shipper.ui.config;

import android.view.View;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A site (工地管理) renamed from its row keeps its point and radius. */
public class RenameSiteTest extends AppTest {

    @Test
    public void renamedSiteKeepsItsRadius() {
        call("POST", "waybills/shipper/addUserDictionary/30001", "{\"paramKey\":\"factoryName\",\"paramValue\":\"东港三号工地\","
                + "\"centerLat\":38.05,\"centerLng\":114.52,\"centerAddress\":\"河北省石家庄市\",\"radius\":5000}");
        ConfigManageActivity sites = ProjectTab.open(LoginActivityTest.logIn("test1234"), "工地管理", ConfigManageActivity.class);
        // The row appears only after the list loads, so the wait checks the same lookup that is
        // used next.
        waitFor("the site's row", () -> find(sites.configFragment.xListView, "东港三号工地") != null);
        View row = find(sites.configFragment.xListView, "东港三号工地");
        // find returns the view holding the text, which can sit deep inside the row; climbing
        // parents until the list view's direct child gives the row itself, so the click reaches
        // the list item.
        while (row.getParent() != sites.configFragment.xListView) {
            row = (View) row.getParent();
        }
        click(row);
        CreateConfigActivity form = next(sites, CreateConfigActivity.class);
        // The form opens already holding the stored address, showing the existing site was loaded
        // for editing.
        assertEquals("河北省石家庄市", text(form, R.id.config_address));
        type(form, R.id.et_config_attribute, "东港四号工地");
        click(form, R.id.btn_confirm);
        waitFor("the save", () -> "操作成功".equals(latestToast()));
        String kept = call("GET", "waybills/shipper/userDictionary/30001?paramKey=factoryName", null);
        // split with limit -1 keeps trailing empty pieces, so pieces minus one is the exact match
        // count even when a match ends the text; one occurrence gives two pieces, hence 1. The raw
        // response is the failure message.
        assertEquals(kept, 1, kept.split("\"paramValue\":\"东港四号工地\"", -1).length - 1);
        assertEquals(kept, 1, kept.split("\"radius\":5000", -1).length - 1);
    }
}
