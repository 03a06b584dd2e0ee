/*
 * Covers the user tab's task list. Tasks are seeded with a type, a process status and button
 * labels, and the list shows status 0 tasks while a status 1 task stays out of it. Tapping a task
 * opens its detail screen, whose buttons start the screen chosen by the task's type. nextName
 * gives the class name of the next started activity, which is compared with the expected screen.
 * One test follows the first button to project detail; the other follows the second button to the
 * plan form.
 */
package com.belvaro.shipper.ui.user;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.agency.AgencyDetailsActivity;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivity;
import com.belvaro.shipper.ui.project.ProjectDetailActivity;
import com.belvaro.shipper.ui.project.plan.AddPlanActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.clickText;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.nextName;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.openMyTab;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.seed;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** To-do and done tasks; a task's detail opens the screen its type names. */
public class BacklogActivityTest extends AppTest {

    @Test
    public void todoTaskOpensTheScreenOfItsType() {
        seed("/obd/project/task", "{\"todoType\": \"pt1\", \"processStatus\": 0, \"content\": \"沙石二期项目待指派发货人员\","
                + " \"operate1\": \"去指派\", \"todo\": {\"todoType\": \"pt1\", \"projectId\": 88}}");
        // Status 1 keeps this task out of the list that opens first.
        seed("/obd/project/task", "{\"todoType\": \"wy3\", \"processStatus\": 1, \"content\": \"运单WB7731发货单已审核\", \"processorName\": \"周明远\"}");
        UserFragmentActivity my = openMyTab();
        click(my, R.id.userDoThingsFL);
        BacklogActivity backlog = next(my, BacklogActivity.class);
        waitFor("the to-do task", () -> shows(backlog, "沙石二期项目待指派发货人员"));
        assertFalse(shows(backlog, "运单WB7731发货单已审核"));
        clickText(backlog, "沙石二期项目待指派发货人员");
        AgencyDetailsActivity detail = next(backlog, AgencyDetailsActivity.class);
        // A pt1 task's detail shows the 新项目创建 heading, with the operate1 label on its first
        // button.
        waitFor("the task detail", () -> shows(detail, "新项目创建") && shows(detail, "去指派"));
        click(detail, R.id.contentEvent1);
        // contentEvent1 is the button labelled by operate1; for pt1 it starts project detail.
        assertEquals(ProjectDetailActivity.class.getName(), nextName(detail));
    }

    /** An assigning task's second button, its detail naming no material type, opens the plan screen. */
    @Test
    public void assignTaskOpensThePlanScreen() {
        seed("/obd/project/task", "{\"todoType\": \"pt1\", \"processStatus\": 0, \"content\": \"沙石三期项目待指派发货人员\","
                + " \"operate1\": \"去指派\", \"operate2\": \"创建计划\", \"todo\": {\"todoType\": \"pt1\", \"projectId\": 89}}");
        UserFragmentActivity my = openMyTab();
        click(my, R.id.userDoThingsFL);
        BacklogActivity backlog = next(my, BacklogActivity.class);
        waitFor("the to-do task", () -> shows(backlog, "沙石三期项目待指派发货人员"));
        clickText(backlog, "沙石三期项目待指派发货人员");
        AgencyDetailsActivity detail = next(backlog, AgencyDetailsActivity.class);
        waitFor("the task detail", () -> shows(detail, "创建计划"));
        // contentEvent2 is the button labelled by operate2.
        click(detail, R.id.contentEvent2);
        // The plan form expected here is the one in ui.project.plan, not the zqy one.
        assertEquals(AddPlanActivity.class.getName(), nextName(detail));
    }
}
