/*
 * Exercises the 项目 tab of the shipper home: creating projects with company picks and validation,
 * deleting and closing from the detail, and opening a project's logs, vehicles, trail map,
 * contract summary, routes and staff assignment. openFunction logs in and taps a function tile.
 * seedProject and seedDetail post a project and its detail and answer the new id. row, openDetail
 * and openTransport reach a project through the 在建项目 list. A screen started for a result has its
 * intent captured with peekNextStartedActivityForResult before next, and its result is replayed
 * into the caller with receiveResult, innermost screen first.
 */
package com.belvaro.shipper.ui.project;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.common.dialog.CommonSetValueDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.HomeTabMainActivity;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.car.CarTrailActivity;
import com.belvaro.shipper.ui.company.CompanyListActivity;
import com.belvaro.shipper.ui.company.FillCompanyActivity;
import com.belvaro.shipper.ui.department.ConfigDepartmentActivity;
import com.belvaro.shipper.ui.employee.ConfigStaffActivity;
import com.belvaro.shipper.ui.project.holder.ComanyInfoHolder;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;

import org.junit.Test;


import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Projects from the 项目 tab of the shipper home. */
public class ProjectsTest extends AppTest {

    /** Logs in as the shipper, opens the 项目 tab and taps the 项目管理 item with this title. */
    public static ProjectHomeActivity openFunction(String title) {
        // Clicks btn2 before looking the tab's activity up by the same id in the home's
        // LocalActivityManager.
        HomeTabMainActivity home = LoginActivityTest.logIn("test1234");
        click(home, R.id.btn2);
        return tap((ProjectHomeActivity) home.getLocalActivityManager().getActivity("btn2"), title);
    }

    /** Taps the 项目管理 item with this title on the 项目 tab. */
    public static ProjectHomeActivity tap(ProjectHomeActivity tab, String title) {
        // Climbs from the title text to the direct child of projectMgrLayout, the whole tile, and
        // clicks that. The tab is returned so a caller can tap another tile later, as the close
        // tests do for 历史项目.
        View item = findText(tab.projectMgrLayout, title);
        while (item.getParent() != tab.projectMgrLayout) {
            item = (View) item.getParent();
        }
        click(item);
        return tab;
    }

    /** Opens the company picker of a party, picks the company with this name and hands the pick back. */
    private static void pick(CreateProjectActivity create, ComanyInfoHolder party, String company) {
        click(party.selectCompanyLayout);
        // The intent is peeked before next takes the screen, because receiveResult needs that
        // exact request intent to route the result back.
        Intent started = shadowOf(create).peekNextStartedActivityForResult().intent;
        CompanyListActivity list = next(create, CompanyListActivity.class);
        // Waits on the list's loaded companies and not on its views, so the tap happens only once
        // the named company is in the data.
        waitFor("the companies", () -> list.companies.stream().anyMatch(c -> company.equals(c.getCompanyName())));
        tapItem(shownRow((ListView) list.findViewById(R.id.lv_list_coupon), company));
        shadowOf(create).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    private static void seedCompany(long userId, String name) {
        // Adds a company under account 30001; its userId is the value that later appears as
        // transportUserId or consigneeUserId in the kept project.
        call("POST", "shipper/add/30001", "{\"userId\":" + userId + ",\"companyName\":\"" + name + "\"}");
    }

    @Test
    public void createProjectWithNewSenderCompany() {
        seedCompany(30001, "测试货运有限公司");
        seedCompany(41002, "顺达物流运输公司");
        CreateProjectActivity create = next(openFunction("创建项目"), CreateProjectActivity.class);
        type(create, R.id.projectName, "唐山钢材运输项目");
        // The sender is created on a fill screen reached through the list's top-right button
        // instead of being picked, so two request intents are captured: toList for the company
        // list and toFill for the fill screen.
        click(create.shipperInfoHolder.selectCompanyLayout);
        Intent toList = shadowOf(create).peekNextStartedActivityForResult().intent;
        CompanyListActivity list = next(create, CompanyListActivity.class);
        click(list, R.id.btn_top_right);
        Intent toFill = shadowOf(list).peekNextStartedActivityForResult().intent;
        FillCompanyActivity fill = next(list, FillCompanyActivity.class);
        type(fill, R.id.tv_company_name, "顺达物流运输公司");
        type(fill, R.id.tv_manager_name, "王建国");
        type(fill, R.id.tv_company_addr, "河北省唐山市路北区建设路");
        click(fill, R.id.btn_step);
        // The first name matches a seeded company, so the name check refuses it with a dialog; the
        // new name typed next lets the fill screen finish.
        waitFor("the name check", () -> "该公司已存在，请重新输入".equals(dialogText()));
        type(fill, R.id.tv_company_name, "唐山新兴建材有限公司");
        click(fill, R.id.btn_step);
        waitFor("the new company", fill::isFinishing);
        // Results are replayed innermost first: fill into list, then list into create, each with
        // the intent captured when that screen started.
        shadowOf(list).receiveResult(toFill, shadowOf(fill).getResultCode(), shadowOf(fill).getResultIntent());
        shadowOf(create).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        pick(create, create.transportorInfoHolder, "测试货运有限公司");
        pick(create, create.reciverInfoHolder, "顺达物流运输公司");
        choose(create.projectTypeButton, "普通物资");
        click(create, R.id.btn_create);
        waitFor("the success message", () -> "项目创建成功".equals(dialogText()));
        // Reads back the kept list for account 30001. The new sender must appear by its company
        // name and not as sendUserId -1, while carrier and consignee keep ids 30001 and 41002 from
        // the picks.
        String kept = call("GET", "obd/project/list/30001/2", null);
        assertTrue(kept, kept.contains("\"projectName\":\"唐山钢材运输项目\"") && !kept.contains("\"sendUserId\":-1")
                && kept.contains("\"sendCompanyName\":\"唐山新兴建材有限公司\"") && kept.contains("\"transportUserId\":30001")
                && kept.contains("\"consigneeUserId\":41002"));
    }

    @Test
    public void createNeedsLongNameAndOwnCompany() {
        seedCompany(41001, "河北钢铁集团公司");
        seedCompany(41002, "顺达物流运输公司");
        CreateProjectActivity create = next(openFunction("创建项目"), CreateProjectActivity.class);
        // A two-character name fails the five-character minimum; the eight-character name typed
        // next passes it.
        type(create, R.id.projectName, "钢材");
        click(create, R.id.btn_create);
        assertEquals("名称长度不能少于5个字", dialogText());
        type(create, R.id.projectName, "邢台钢材运输项目");
        pick(create, create.shipperInfoHolder, "河北钢铁集团公司");
        pick(create, create.transportorInfoHolder, "顺达物流运输公司");
        // With shipper 41001, carrier 41002 and the box ticked, no party is account 30001's own
        // company, which is what makes create refuse.
        click(create.sameAsShipperBox);
        choose(create.projectTypeButton, "普通物资");
        click(create, R.id.btn_create);
        assertEquals("创建者公司必须参与项目！", dialogText());
    }

    /** Keeps a project in the stand-in (as its create screen would) and answers its id. */
    public static long seedProject(String name, int status, int closed) {
        // The JSON is built by concatenation, so name must hold no quote marks. The parties are
        // fixed: sender 30001, carrier 41002, consignee 41001.
        String kept = call("POST", "obd/project/add/30001", "{\"projectName\":\"" + name + "\",\"projectStatus\":" + status
                + ",\"isClosed\":" + closed + ",\"createOwnerId\":30001,\"sendUserId\":30001,\"transportUserId\":41002,"
                + "\"consigneeUserId\":41001,\"sendCompanyName\":\"测试货运有限公司\",\"materialType\":0}");
        // Keeps only the digits after "id": in the reply, and (?s) lets .* span line breaks;
        // because the first .* is greedy, this is the last "id": in the reply. A reply
        // {"id":77,"projectName":...} gives 77. A reply with no id is left unchanged, and
        // parseLong then throws.
        return Long.parseLong(kept.replaceFirst("(?s).*\"id\":(\\d+).*", "$1"));
    }

    /** Opens the chooser and taps the entry with this word in its popup, as a user picks it there. */
    public static void choose(com.belvaro.common.views.choiceview.CustomItemChosenButton chooser, String entry) {
        // Opens the popup and waits for mPopupWindow to be showing. It then taps the grid row
        // holding the entry text inside mChoosenView.
        click(chooser);
        waitFor("the chooser's entries", () -> chooser.mPopupWindow != null && chooser.mPopupWindow.isShowing());
        android.widget.GridView grid = (android.widget.GridView) chooser.mChoosenView.findViewById(R.id.gv_item_choosen_gridview);
        tapItem(shownRow(grid, entry));
    }

    /** Taps the row showing this text where a user taps it (the first tappable view of the row) and answers the row. */
    public static View tapRow(android.widget.AbsListView list, String text) {
        // Clicks the first view in the row that has a click listener and returns the row, so
        // callers can reach the menu entries that tap opens.
        View row = shownRow(list, text);
        click(first(row, View::hasOnClickListeners));
        return row;
    }

    /** The row of the project with this name as the list shows it, its menu opened by a tap. */
    private static View row(com.belvaro.common.ui.template.RefreshListFragment<?, ?, ?> list, String name) {
        // Casts the fragment's xListView to AbsListView for tapRow, so the returned row already
        // has its menu open.
        return tapRow((android.widget.AbsListView) list.xListView, name);
    }

    /** The list's menu offers no 删除 for a new project (status 1): its detail does. */
    @Test
    public void deleteNewProjectFromActiveList() {
        // Seeded with status 1. The list row hides gl_project_delete, while the detail's
        // closeProject button reads 删除 and deletes the project.
        seedDetail("沧州煤炭运输项目", false, 1);
        ProjectMainActivity main = next(openFunction("在建项目"), ProjectMainActivity.class);
        View row = row(main.projectFragment, "沧州煤炭运输项目");
        // isShown is false when the view or any parent is hidden, so either way the list offers no
        // delete.
        assertFalse(row.findViewById(R.id.gl_project_delete).isShown());
        click(row.findViewById(R.id.gl_project_detail));
        ProjectDetailActivity detail = next(main, ProjectDetailActivity.class);
        waitFor("the delete button", () -> "删除".equals(detail.closeProjectButton.getText().toString()) && detail.closeProjectButton.isShown());
        click(detail, R.id.closeProject);
        // The same closeProject button asks to delete here and to close in the close test, with
        // the project name in angle brackets.
        assertEquals("是否确定删除<沧州煤炭运输项目>项目", dialogText());
        confirmDialog();
        waitFor("the delete", () -> "项目删除成功".equals(latestToast()));
        // After the delete, the kept list for account 30001 no longer names the project.
        assertFalse(call("GET", "obd/project/list/30001/2", null).contains("沧州煤炭运输项目"));
    }

    /** A project of this shipper with its detail and contract, as the stand-in keeps them; answers its id. */
    private static long seedDetail(String name) {
        // Defaults summary to false and, through the next overload, status to 2.
        return seedDetail(name, false);
    }

    private static long seedDetail(String name, boolean summary) {
        return seedDetail(name, summary, 2);
    }

    private static long seedDetail(String name, boolean summary, int status) {
        // Posts the project first to get its id, then saves its detail and contract under that id
        // with the same party ids as seedProject; summary sets isHadSummary.
        long id = seedProject(name, status, 2);
        call("POST", "obd/project/saveAndContract/30001", "{\"id\":" + id + ",\"isHadSummary\":" + summary + ",\"project\":{\"id\":" + id
                + ",\"projectName\":\"" + name + "\",\"projectStatus\":" + status + ",\"createOwnerId\":30001},"
                + "\"sender\":{\"manager\":{\"userId\":30001}},\"transporter\":{\"manager\":{\"userId\":41002}},"
                + "\"consignee\":{\"manager\":{\"userId\":41001}}}");
        return id;
    }

    private static ProjectDetailActivity openDetail(ProjectMainActivity main, String name) {
        click(row(main.projectFragment, name).findViewById(R.id.gl_project_detail));
        ProjectDetailActivity detail = next(main, ProjectDetailActivity.class);
        waitFor("the detail", () -> name.equals(detail.tvProjectName.getText().toString()));
        return detail;
    }

    @Test
    public void projectDetailOpensItsLogs() {
        long id = seedDetail("保定砂石运输项目");
        // One log entry for the project, so the logs screen loads exactly one row.
        call("POST", "obd/project/logs/add/" + id, "{\"projectId\":" + id + ",\"username\":\"货主测试\",\"detail\":\"创建了项目\"}");
        ProjectMainActivity main = next(openFunction("在建项目"), ProjectMainActivity.class);
        ProjectDetailActivity detail = openDetail(main, "保定砂石运输项目");
        // Clicks the detail's view with this resource id to reach the logs.
        click(detail.findViewById(2131296539));
        ProjectLogsActivity logs = next(detail, ProjectLogsActivity.class);
        waitFor("the log", () -> logs.mDatas.size() == 1 && "创建了项目".equals(logs.mDatas.get(0).getDetail()));
    }

    @Test
    public void closeFromDetailMovesProjectToHistory() {
        seedDetail("邯郸矿石运输项目");
        ProjectHomeActivity tab = openFunction("在建项目");
        ProjectMainActivity main = next(tab, ProjectMainActivity.class);
        ProjectDetailActivity detail = openDetail(main, "邯郸矿石运输项目");
        click(detail, R.id.closeProject);
        assertEquals("是否确定关闭<邯郸矿石运输项目>项目", dialogText());
        confirmDialog();
        waitFor("the close", () -> "关闭成功".equals(latestToast()));
        // Reuses the tab returned by openFunction to open 历史项目; shownRow finding the project there
        // is the whole check.
        ClosedProjectActivity closed = next(tap(tab, "历史项目"), ClosedProjectActivity.class);
        shownRow((android.widget.AbsListView) closed.projectFragment.xListView, "邯郸矿石运输项目");
    }

    /** Keeps a project with one vehicle position, then opens the project's 运输详情 from 在建项目. */
    private static TransprotDetailActivity openTransport(String name, String vehicle) {
        long id = seedProject(name, 2, 2);
        // vehicle is a JSON fragment spliced in after projectId, so callers pass key-value pairs
        // without braces.
        call("POST", "vehicles/obd/gpsrealdatas/add", "{\"projectId\":" + id + "," + vehicle + "}");
        ProjectMainActivity main = next(openFunction("在建项目"), ProjectMainActivity.class);
        // row opens the row's menu, and gl_transport_detail in that row starts the transport
        // screen.
        click(row(main.projectFragment, name).findViewById(R.id.gl_transport_detail));
        return next(main, TransprotDetailActivity.class);
    }

    @Test
    public void transportDetailListsVehiclesAndOpensTheirTrail() {
        TransprotDetailActivity transport = openTransport("石家庄水泥运输项目", "\"vehicleId\":52001,\"plateNo\":\"冀A52001\","
                + "\"driverName\":\"张师傅\",\"lat\":38.04,\"lng\":114.51");
        TransportListFragment list = transport.leftFragment;
        // leftFragment holds the vehicle list. The test waits for the one seeded plate before
        // tapping its row to open the trail.
        waitFor("the vehicle", () -> list.mDatas.size() == 1 && "冀A52001".equals(list.mDatas.get(0).getPlateNo()));
        click(shownRow((android.widget.AbsListView) list.xListView, "冀A52001"));
        next(transport, CarTrailActivity.class);
    }

    @Test
    public void contractSummaryAndRoutesFromDetail() {
        // summary true sets isHadSummary; assignStaffToProject seeds without it and gets the 暂无内容
        // toast from the same entry.
        long id = seedDetail("唐山焦炭运输项目", true);
        call("POST", "obd/project/contract/summary/update", "{\"id\":" + id + ",\"projectId\":" + id
                + ",\"contractNumber\":\"HT-2026-018\",\"consignName\":\"唐山钢铁公司\",\"bankName\":\"建设银行唐山分行\"}");
        // One route with type 1, which the route row must render as 以发货时间结算.
        call("POST", "obd/project/lines/add", "{\"projectId\":" + id + ",\"lineName\":\"唐山-天津\",\"departurePoint\":\"唐山港\","
                + "\"arrivalPoint\":\"天津港\",\"unitPrice\":45.5,\"type\":1}");
        ProjectDetailActivity detail = openDetail(next(openFunction("在建项目"), ProjectMainActivity.class), "唐山焦炭运输项目");
        // showContract opens the summary and showContractInfo the route list, both from the same
        // detail.
        click(detail.companyInfoView.showContract);
        ShowContractSummaryDetailActivity summary = next(detail, ShowContractSummaryDetailActivity.class);
        waitFor("the contract", () -> "HT-2026-018".equals(summary.contractNumberView.getText().toString()));
        assertEquals("建设银行唐山分行", summary.bankNameView.getText().toString());
        click(detail.companyInfoView.showContractInfo);
        ShowContractWayListActivity ways = next(detail, ShowContractWayListActivity.class);
        waitFor("the route", () -> ways.mDatas.size() == 1);
        View row = shownRow((android.widget.AbsListView) ways.xListView, "唐山港");
        assertEquals("唐山港", ((TextView) row.findViewById(R.id.startAddress)).getText().toString());
        assertEquals("以发货时间结算", ((TextView) row.findViewById(R.id.payType)).getText().toString());
    }

    @Test
    public void assignStaffToProject() {
        seedDetail("秦皇岛煤炭运输项目");
        call("POST", "shipper/child_add", "{\"id\":30004,\"userId\":30001,\"name\":\"李会计\",\"mobileNo\":\"13800000004\"}");
        ProjectDetailActivity detail = openDetail(next(openFunction("在建项目"), ProjectMainActivity.class), "秦皇岛煤炭运输项目");
        click(detail.companyInfoView.showContract);
        assertEquals("暂无内容", latestToast());
        click(detail.companyInfoView.showUserRe);
        ShowProjectConfigActivity staff = next(detail, ShowProjectConfigActivity.class);
        click(staff, R.id.btn_config_employee);
        ConfigStaffActivity config = next(staff, ConfigStaffActivity.class);
        com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText(config, "李会计");
        click(config, R.id.btn_config_finish);
        waitFor("the assignment", config::isFinishing);
        // The kept assignment records must name the picked staff member as shipperName.
        assertTrue(backend.kept("obd/project/assign").toString().contains("\"shipperName\":\"李会计\""));
    }

    /** A department added from the staff picker while a department is open: the tree reloads at the company, the pick kept. */
    @Test
    public void staffPickerReloadsAfterADepartmentIsAdded() {
        seedDetail("沧州煤炭运输项目");
        // Department 501 has parentId 0, so it is listed beside the staff member when the picker
        // opens at the company level.
        call("POST", "obd/dept/save_or_update/1", "{\"id\":501,\"dmName\":\"调度部\",\"dmDesc\":\"调度部\",\"parentId\":0}");
        call("POST", "shipper/child_add", "{\"id\":30004,\"userId\":30001,\"name\":\"李会计\",\"mobileNo\":\"13800000004\"}");
        ProjectDetailActivity detail = openDetail(next(openFunction("在建项目"), ProjectMainActivity.class), "沧州煤炭运输项目");
        click(detail.companyInfoView.showUserRe);
        ShowProjectConfigActivity staff = next(detail, ShowProjectConfigActivity.class);
        click(staff, R.id.btn_config_employee);
        ConfigStaffActivity config = next(staff, ConfigStaffActivity.class);
        waitFor("the staff to pick", () -> shows(config, "调度部") && shows(config, "李会计"));
        // The hint at the company level is saved to compare with after the reload.
        String company = config.tvDepartmentHint.getText().toString();
        com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText(config, "李会计");
        // Opening the department turns the hint into company>调度部, and the staff pick made before
        // stays.
        com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.clickText(config, "调度部");
        assertEquals(company + ">调度部", config.tvDepartmentHint.getText().toString());
        click(config, R.id.btn_config_department);
        // Captures the department screen's request intent so its result can be replayed into the
        // picker after back.
        Intent sent = shadowOf(config).peekNextStartedActivityForResult().intent;
        ConfigDepartmentActivity org = next(config, ConfigDepartmentActivity.class);
        click(org, R.id.tv_add_department);
        // The name dialog is a fragment found by its class-name tag. The name is set in its edit
        // field and confirmed with the ensure button.
        CommonSetValueDialog name = (CommonSetValueDialog) org.getSupportFragmentManager().findFragmentByTag(CommonSetValueDialog.class.getName());
        ((EditText) name.getView().findViewById(R.id.fragment_alert_dialog_edit)).setText("运输部");
        click(name.getView().findViewById(R.id.fragment_alert_dialog_button_ensure));
        // Waits until org.members holds the new department before going back.
        waitFor("the new department", () -> org.members.stream().anyMatch(m -> "运输部".equals(m.getName())));
        click(org, R.id.btn_back);
        // Replaying the result makes the picker reload its tree. It returns to the company level,
        // with the hint equal to the saved text, and the staff pick stays in tvChosenStaff.
        shadowOf(config).receiveResult(sent, shadowOf(org).getResultCode(), shadowOf(org).getResultIntent());
        waitFor("the tree reloaded", () -> shows(config, "运输部"));
        assertEquals(company, config.tvDepartmentHint.getText().toString());
        assertEquals("李会计", config.tvChosenStaff.getText().toString());
    }

    @Test
    public void trailTabMarksTheVehiclesOnTheMap() {
        // This vehicle uses latitude and longitude keys, where the vehicle-list test uses lat and
        // lng.
        TransprotDetailActivity transport = openTransport("廊坊钢管运输项目", "\"vehicleId\":52002,\"plateNo\":\"冀R52002\","
                + "\"driverName\":\"刘师傅\",\"latitude\":39.52,\"longitude\":116.70");
        // The trail tab is page 1. The wait allows mBaiduMap to be null until that page's map is
        // set up, then expects exactly one marker.
        transport.viewpager.setCurrentItem(1);
        TransportTrailFragment trail = transport.rightFragment;
        waitFor("the vehicle marker", () -> trail.mBaiduMap != null && trail.mBaiduMap.getMapScreenMarkers().size() == 1);
        com.amap.api.maps.model.Marker marker = trail.mBaiduMap.getMapScreenMarkers().get(0);
        // Clicks the single marker at its own position, which must fill the panel with the
        // vehicle's plate and driver.
        trail.mBaiduMap.performClick(marker.getPosition(), marker);
        waitFor("the vehicle panel", () -> "冀R52002".equals(trail.licencePlateText.getText().toString()));
        assertEquals("刘师傅", trail.userNameText.getText().toString());
        transport.finish();
    }
}
