/*
 * Drives the add-plan screen through the parameter dictionary, and checks the config service's
 * delete call against seeded dictionary data. The first test seeds a project, a plan and two
 * dictionary entries, then opens the plan list and follows + into AddPlanActivity. It catches the
 * intent that screen starts, builds the dictionary activity from that intent and feeds its result
 * back by hand. The second test logs in, seeds two package styles, deletes one by the id parsed
 * from its seed reply and reads the remaining list over HTTP.
 */
package com.belvaro.shipper.ui.config;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.HttpClient;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.IConfigService;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.project.plan.AddPlanActivity;
import com.belvaro.shipper.ui.project.plan.PlanMangerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openFunction;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seedProject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A parameter dictionary (包装形式) picked while adding a plan: 项目 → 计划管理 → + → 包装形式. */
public class ParamDictionaryTest extends AppTest {

    @Test
    public void packageStyleFromTheDictionaryFillsThePlan() {
        // The returned id serves as both parentId and projectId of the plan seeded next, so the
        // plan hangs directly under this project.
        long projectId = seedProject("碎石运输项目");
        seed("obd/project/addProgram/30001", "{\"programName\":\"碎石一期计划\",\"ownerId\":30001,\"parentId\":" + projectId
                + ",\"projectId\":" + projectId + ",\"programType\":2,\"programStatus\":2,\"units\":\"吨\",\"materialType\":0}");
        // Two entries with different paramKey values are seeded, so the wait for exactly one row
        // below shows that only packageStyle entries reach this screen.
        seed("waybills/shipper/addUserDictionary/30001", "{\"paramKey\":\"packageStyle\",\"paramValue\":\"吨袋包装\"}");
        seed("waybills/shipper/addUserDictionary/30001", "{\"paramKey\":\"factoryName\",\"paramValue\":\"东港堆场\"}");
        PlanMangerActivity plans = openFunction("计划管理", "碎石运输项目", PlanMangerActivity.class);
        // The + button is clicked only after the plan row has loaded, so the list screen has
        // finished its first request.
        waitFor("the plan row", () -> plans.mDatas.size() == 1);
        click(plans.addProjectDragView);
        AddPlanActivity add = next(plans, AddPlanActivity.class);
        click(add.packagedFormView);
        // A one-element array lets the polling lambda store the intent it finds, since a lambda
        // can only capture effectively final locals.
        Intent[] opened = new Intent[1];
        waitFor("the dictionary screen", () -> (opened[0] = shadowOf(add).getNextStartedActivity()) != null);
        // Building the screen from the caught intent gives it the same extras AddPlanActivity put
        // there, as a system start would.
        OtherConfigActivity styles = Robolectric.buildActivity(OtherConfigActivity.class, opened[0]).setup().get();
        waitFor("the package style", () -> styles.configFragment.mDatas.size() == 1);
        assertEquals("吨袋包装", styles.configFragment.mDatas.get(0).getParamVlue());

        // A one-character query must give the too-short-input toast rather than run a search.
        styles.configFragment.searchEdit.setText("吨");
        click(styles.configFragment.searchButton);
        assertEquals(styles.getString(R.string.please_input_more_than_2byte_addr), latestToast());

        com.belvaro.shipper.ui.project.ProjectsTest.tapRow((android.widget.AbsListView) styles.configFragment.xListView, "吨袋包装");
        // Tapping the row finishes the dictionary screen; its result intent is then delivered to
        // AddPlanActivity against the original request intent.
        assertTrue(styles.isFinishing());
        shadowOf(add).receiveResult(opened[0], Activity.RESULT_OK, shadowOf(styles).getResultIntent());
        assertEquals("吨袋包装", add.packagedFormView.choiceTv.getText().toString());
    }

    /** A common parameter deleted through the config service leaves the dictionary; the others stay. */
    @Test
    public void deletedParameterLeavesTheDictionary() {
        // The login has to come first, because getUserId_2 supplies the owner id that the seeds
        // and the delete use.
        LoginActivityTest.logIn("test1234");
        long ownerId = ((FkhApplication) app).getUserId_2();
        seed("waybills/shipper/addUserDictionary/" + ownerId, "{\"paramKey\":\"packageStyle\",\"paramValue\":\"散装\"}");
        String added = seed("waybills/shipper/addUserDictionary/" + ownerId, "{\"paramKey\":\"packageStyle\",\"paramValue\":\"吨袋包装\"}");
        // The greedy regex keeps the digits after the last "id": in the reply, so
        // {"id":12,"paramKey":...} yields 12.
        long id = Long.parseLong(added.replaceFirst("(?s).*\"id\":(\\d+).*", "$1"));
        BaseResp reply = HttpClient.createService(IConfigService.class).deleteUserConfig(ownerId, id).blockingFirst();
        // The delete must answer rescode 1200 before the list is read back.
        assertEquals(1200, reply.getRescode());
        String left = call("GET", "waybills/shipper/userDictionary/" + ownerId + "?paramKey=packageStyle", null);
        // The reply text is the assertion message, so a failure shows what the list still held.
        assertFalse(left, left.contains("吨袋包装"));
        assertTrue(left, left.contains("散装"));
    }
}
