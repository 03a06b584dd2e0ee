/*
 * Opens a plan's 配置 entry and checks the delivery-config form. Its name defaults to "配置-" followed
 * by the plan name, an empty name is refused with a dialog, and a name that is given is posted as
 * groupName to programAutoDelivery before the form closes.
 */
package com.belvaro.shipper.ui.project.plan;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openPlanEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A plan's auto-delivery settings (计划派车 → plan → 配置) are saved under the name given. */
public class SendGoodConfigActivityTest extends AppTest {

    @Test
    public void deliveryConfigIsSavedUnderItsName() {
        SendCarForProjectPlanActivity plans = openPlanEntry("配置项目", "石灰计划", 25, "配置");
        SendGoodConfigActivity config = next(plans, SendGoodConfigActivity.class);
        // Built from the plan name: 石灰计划 gives 配置-石灰计划.
        waitFor("the default name", () -> "配置-石灰计划".equals(config.configNameView.getText()));
        // Cleared so the first okBtn press meets the empty-name check.
        config.configNameView.getEditText().setText("");
        click(config, R.id.okBtn);
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("请输入配置名称"));
        config.configNameView.getEditText().setText("夜班配置");
        click(config, R.id.okBtn);
        waitFor("the config saved", config::isFinishing);
        // Exactly one save is expected, so the first recorded request holds the name.
        assertEquals("夜班配置", backend.kept("obd/project/programAutoDelivery").get(0).getAsJsonObject().get("groupName").getAsString());
    }
}
