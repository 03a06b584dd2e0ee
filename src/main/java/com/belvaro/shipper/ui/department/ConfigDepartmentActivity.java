/*
 * Shows a company's departments and employees as one flat, indented list, and lets the user search
 * it, add or rename departments, add, view or edit employees, and multi-select and delete entries;
 * in select mode it only lets the user pick a department and returns its full path.
 * DepartmentLogic loads the data and calls back onGetStaffFinish, which refills members (the list
 * the adapter draws), renumbers positions, rebuilds departmentMap and snapshots allMembers for
 * searching. Row taps go through OnDepartmentItemClickListener to the row menu, to checking or to
 * returning a department. Name dialogs report back through onInputDone, and logic's results arrive
 * in onAddDepartmentFinish or onOperationFinish, which usually reload. resultChanged makes leaving
 * the screen report RESULT_OK.
 */
package com.belvaro.shipper.ui.department;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.adapterlib.ListViewMultiChoiceAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.dialog.CommonSetValueDialog;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.textviews.TextWatcherImpl;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.DepartmentEntity;
import com.belvaro.shipper.entity.DepartmentMember;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.employee.AddEmployeeActivity;
import com.belvaro.shipper.ui.employee.EmployeeDetailActivity;
import com.manuelpeinado.multichoiceadapter.base.OnSelectedStateChangeListener;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the DepartmentLogic callback target and the listener for the name-input dialog, so
 * every load, add, rename and delete result comes back into this class.
 */
public class ConfigDepartmentActivity extends CommonAbstractBaseActivity implements DepartmentLogic.DepartmentOperationListener, CommonSetValueDialog.OnInputDoneListener {
    public static final String KEY_DEPARTMENT_NAME = "key_department_name";
    public static final String KEY_DEPARTMENT_ID = "key_department_id";
    public static final String KEY_SELECT_DEPARTMENT_FLAG = "key_select_department_flag";
    /**
     * 0x1002 is 4098, so REQUEST_CODE_ADD_EMPLOYEE is 4099; onActivityResult treats both codes the
     * same way.
     */
    public static final int REQUEST_CODE_EMPLOYEE_DETAIL = 0x1002;
    public static final int REQUEST_CODE_ADD_EMPLOYEE = REQUEST_CODE_EMPLOYEE_DETAIL + 1;

    public DepartmentLogic logic;
    /**
     * Handed to the adapter in initAdapter and never reassigned after that, only cleared and
     * refilled in place, so that notifyDataSetChanged redraws the current contents.
     */
    public List<DepartmentMember> members;
    public ListViewMultiChoiceAdapter<DepartmentMember> adapter;
    /**
     * Index of the row whose action menu is open; -1 means no menu is open. bindMenu compares each
     * row's position against it.
     */
    public int selectedPosition = -1;
    /**
     * Recomputed from zero on every updateMemberPositions call by counting level-0
     * ShipperInfoEntity entries.
     */
    public int rootUserCount = 0;  // 列表中直属公司的员工数
    /**
     * Set from the intent in getIntentParamter; when true, updateMemberPositions drops every
     * employee and a row tap returns the department instead of opening a menu.
     */
    public boolean selectDepartmentMode;

    /**
     * Set after any successful add, rename, delete or child-screen change; onBackEvent reads it to
     * choose the result code.
     */
    public boolean resultChanged;

    @ViewInject(R.id.et_search_keywd)
    public EditText searchEditText;
    @ViewInject(R.id.tv_add_department)
    public View addDepartmentView;
    @ViewInject(R.id.btn_change_delete_mode)
    public TextView deleteModeButton;
    @ViewInject(R.id.lv_department_list)
    public ListView listView;
    @ViewInject(R.id.rl_config_delete)
    public ViewGroup deleteLayout;
    @ViewInject(R.id.chk_select_all)
    public CheckBox selectAllCheckBox;

    @ViewInject(R.id.title_layout)
    public View titleLayout;
    @ViewInject(R.id.tv_title)
    public TextView titleView;

    /**
     * Copy of members taken after each successful load; the search task always filters from this
     * list, not from members.
     */
    public List<DepartmentMember> allMembers = new ArrayList<>();

    /**
     * Filters allMembers on a background thread and replaces the contents of members with the
     * matches on the UI thread.
     */
    class AsyncSearchTask extends AsyncTask<Void, Void, List<DepartmentMember>> {
        public String keyword;

        public AsyncSearchTask(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public List<DepartmentMember> doInBackground(Void... params) {
            List<DepartmentMember> filterList = new ArrayList<>();
            // An empty keyword returns allMembers itself rather than a filtered copy, which
            // restores the full list. onPostExecute can still clear members first because members
            // and allMembers are separate lists.
            if (TextUtils.isEmpty(keyword)) {
                return allMembers;
            }
            for (DepartmentMember member : allMembers) {
                // A cancelled task returns null, and onPostExecute ignores null, so a stale search
                // cannot overwrite a newer one.
                if (isCancelled()) {
                    return null;
                }
                // Only employees can match, so departments never appear in the results while a
                // keyword is set. For example, the keyword "财" keeps any employee whose name or
                // role name contains it.
                if (member instanceof ShipperInfoEntity) {
                    ShipperInfoEntity shipper = (ShipperInfoEntity) member;
                    String name = shipper.getName();
                    if (name != null && name.contains(keyword)) {
                        filterList.add(member);
                        // continue stops an employee from being added twice when both the name and
                        // the role match.
                        continue;
                    }
                    String role = shipper.getUserRoleName();
                    if (role != null && role.contains(keyword)) {
                        filterList.add(member);
                    }
                }
            }

            return filterList;
        }

        @Override
        public void onPostExecute(List<DepartmentMember> result) {
            if (result != null) {
                members.clear();
                members.addAll(result);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Maps a department id to its DepartmentEntity. buildDepartmentMap fills it,
     * deleteCheckedMembers prunes it and onDepartmentSelectedFinish walks parent ids through it.
     */
    public Map<Long,DepartmentMember> departmentMap;

    @Override
    public void getIntentParamter(Intent intent) {
        selectDepartmentMode = intent.getBooleanExtra(KEY_SELECT_DEPARTMENT_FLAG, false);
    }


    /**
     * Builds the row adapter over members, so members and listView must already exist; initViews
     * calls this right after creating members.
     */
    private void initAdapter(Bundle savedInstanceState) {
        adapter = new ListViewMultiChoiceAdapter<DepartmentMember>(savedInstanceState, getActivity(),
                members, R.layout.config_department_item) {

            @Override
            public void convert(ViewHolder helper, int position, final DepartmentMember item) {
                bindCheckBox(helper, item);


                ViewGroup indentContainer = (ViewGroup) helper.getView(R.id.ll_department_sub_line_layout);
                drawIndentLines(indentContainer, item);

                bindText(helper, item);

                // Each row gets its own listener that holds the row's position and item, and both
                // the row body and its menu buttons share it.
                OnDepartmentItemClickListener listener = new OnDepartmentItemClickListener(helper.getPosition(), item);
                helper.getView(R.id.ll_item_main).setOnClickListener(listener);
                View menuLayout = helper.getView(R.id.ll_member_menu_layout);
                bindMenu(menuLayout, helper.getPosition(), item, listener);
            }

            private void bindCheckBox(ViewHolder helper, DepartmentMember item) {
                CheckBox indexCheckBox = (CheckBox) helper.getView(android.R.id.checkbox);
                // In delete mode, level-0 employees cannot be checked, so their checkbox is
                // INVISIBLE. That keeps its space and their rows stay aligned with checkable ones.
                // Outside delete mode, every checkbox is GONE.
                if (editEnabled) {
                    if (item instanceof ShipperInfoEntity && item.getLevel() == 0) {
                        indexCheckBox.setVisibility(View.INVISIBLE);
                    } else {
                        indexCheckBox.setVisibility(View.VISIBLE);
                    }
                } else {
                    indexCheckBox.setVisibility(View.GONE);
                }
                // Any selected status other than 3 gets the checkbox_checked_style drawable;
                // status 3 leaves the drawable as it is.
                if (item.getSelectedStatus() != 3) {
                    indexCheckBox.setButtonDrawable(R.drawable.checkbox_checked_style);
                }
            }

            private void bindText(ViewHolder helper, DepartmentMember item) {
                TextView nameTextView = (TextView) helper.getView(R.id.tv_item_name);
                ViewUtil.setText(nameTextView, item.getName());

                if (item instanceof ShipperInfoEntity) {
                    helper.setText(R.id.tv_role_name, ((ShipperInfoEntity) item).getUserRoleName());
                } else {
                    helper.setText(R.id.tv_role_name, "");
                }

                // rightDrawable stays null unless the row is an employee whose id equals the
                // logged-in user's id.
                Drawable leftDrawable, rightDrawable = null;
                if (item instanceof DepartmentEntity) {
                    nameTextView.setTextColor(getResources().getColor(R.color.font_content));
                    leftDrawable = getResources().getDrawable(R.drawable.icon_company_team);
                } else {
                    nameTextView.setTextColor(getResources().getColor(R.color.color_7b7f85));
                    leftDrawable = getResources().getDrawable(R.drawable.icon_company_person);

                    if (item.getId().longValue() == app.getUserId_2()) {  // 如果这个人是当前登录人，则在后面给出提示
                        rightDrawable = getResources().getDrawable(R.drawable.icon_company_self);
                        if (rightDrawable != null) {
                            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                        }
                    }
                }

                // setCompoundDrawables draws a drawable only within bounds that are already set,
                // so both icons get bounds equal to their minimum size first.
                if (leftDrawable != null) {
                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                }

                nameTextView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
            }
        };

        adapter.showActionMode(false);
        adapter.setAdapterView(listView);
        adapter.setOnSelectedStateChangeListener(new OnSelectedStateChangeListener() {
            @Override
            public void onSelectedStateChanged(int selectedCount) {
                // The label is "取消选中" only when the checked count equals members.size(). In delete
                // mode, level-0 employees have been taken out of members, so they do not stop the
                // list from counting as fully selected.
                if (selectedCount == members.size()) {
                    selectAllCheckBox.setText("取消选中");
                    selectAllCheckBox.setChecked(true);
                } else {
                    selectAllCheckBox.setText("全选");
                    selectAllCheckBox.setChecked(false);
                }
            }
        });
        adapter.removeSelectedItems();
    }

    public void initViews(Bundle savedInstanceState) {
        // Order matters here: logic and members must exist before the adapter is built, and the
        // adapter must exist before the load starts, because onGetStaffFinish writes into both.
        logic = new DepartmentLogic(this, this);
        members = new ArrayList<>();
        initAdapter(savedInstanceState);

        if (selectDepartmentMode) { // 选择部门界面，无法查找员工、去除添加删除等功能
            ViewUtil.setVisibility(searchEditText, false);
            ViewUtil.setVisibility(titleLayout, View.VISIBLE);
            deleteModeButton.setVisibility(View.GONE);
            addDepartmentView.setVisibility(View.GONE);
            titleView.setText("修改部门");
        }else{
            // Outside select mode, the boolean extra "TITLE_VISIBLE" decides whether the title bar
            // is shown; it defaults to hidden.
            boolean isVali =   getIntent().getBooleanExtra("TITLE_VISIBLE",false);
            if(isVali){

                ViewUtil.setVisibility(titleLayout, View.VISIBLE);
            }else{
                ViewUtil.setVisibility(titleLayout, View.GONE);
            }
        }

        if(null != getIntent()){
            // If the caller passes staff JSON, logic is given that string; otherwise logic loads
            // on its own. Either way, the result comes back through onGetStaffFinish.
            String departmentStaffJson =   getIntent().getStringExtra("key_get_depaetment_staff_json");
            if(StringUtils.isNotEmpty(departmentStaffJson)){
                logic.getDepartmentStaff(departmentStaffJson);
            }else{
                logic.getDepartmentStaff();
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cofing_department);
        // Views must be injected before initViews, which reads the injected views straight away.
        FunnyView.inject(this);
        initViews(savedInstanceState);

        // Every text change cancels the previous search task and starts a new one, so only the
        // newest keyword decides what the list shows.
        searchEditText.addTextChangedListener(new TextWatcherImpl() {
            public AsyncSearchTask searchTask;

            @Override
            public void afterTextChanged(Editable s) {
                if (searchTask != null && !searchTask.isCancelled()) {
                    searchTask.cancel(true);
                }
                // searchKeyword is also read by drawIndentLines, so the tree indent lines
                // disappear while a keyword is set.
                searchKeyword = searchEditText.getText().toString();
                if (TextUtils.isEmpty(searchKeyword)) {
                    ViewUtil.setViewVisibility(deleteModeButton, View.VISIBLE);
                    ViewUtil.setViewVisibility(addDepartmentView, View.VISIBLE);
                    ViewUtil.setViewVisibility(deleteLayout, editEnabled ? View.VISIBLE : View.GONE);
                    deleteModeButton.setText("删除");
                    editEnabled = false;
                    selectedPosition = -1;
                } else {
                    // 搜索时退出删除模式，隐藏添加和删除入口
                    editEnabled = false;
                    ViewUtil.setViewVisibility(deleteModeButton, View.GONE);
                    ViewUtil.setViewVisibility(addDepartmentView, View.GONE);
                    ViewUtil.setViewVisibility(deleteLayout, View.GONE);
                }
                // A task also runs for an empty keyword; that is how the full list comes back
                // after the search box is cleared.
                searchTask = new AsyncSearchTask(searchKeyword);
                searchTask.execute();
            }
        });
    }

    @OnClick(R.id.tv_add_department)
    public void onAddDepartmentClick(View v) {
        if (RepeatClickUtils.check()) {
            return;
        }
        if (editEnabled) {
            return;
        }

        pendingDepartment = null;
        operationType = DepartmentLogic.DepartmentOperationType.Add;
        CommonSetValueDialog dlg = CommonSetValueDialog.createValueDialog("添加部门", "输入部门名称", 20, this);
        dlg.addFilter(new RegexInputFilter("^[A-Za-z0-9\\u4e00-\\u9fa5]+$", true));
        dlg.show(getSupportFragmentManager(), CommonSetValueDialog.class.getName());
    }

    @OnClick(R.id.btn_back)
    public void onBackClick(View btn) {
        if (RepeatClickUtils.check()) {
            return;
        }
        onBackEvent();
    }

    @Override
    public void onBackEvent() {
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Delete-mode flag, read by row binding, click handling and the search watcher.
     */
    public boolean editEnabled;

    /**
     * Turning delete mode on moves level-0 employees out of members, because they cannot be
     * deleted, and then renumbers the rest. Turning it off appends them back at the end of the
     * list, not in their former places, and renumbers again. setMemberSelected and adapter checks
     * rely on the new positions.
     */
    public void setEidtEnable(boolean enabled) {
        editEnabled = enabled;
        if (editEnabled) {
            deleteModeButton.setText("取消");
            removeRootUser();
            updateMemberPositions();
        } else {
            deleteModeButton.setText("删除");
            resetRootUser();
            updateMemberPositions();
        }

        deleteLayout.setVisibility(editEnabled ? View.VISIBLE : View.GONE);
        ViewUtil.setViewVisibility(addDepartmentView, editEnabled ? View.GONE : View.VISIBLE);


        // Leaving or entering delete mode starts with nothing checked and no open menu.
        clearSelection();

        selectedPosition = -1;
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_change_delete_mode)
    public void onDeleteClick(View btn) {
        setEidtEnable(!editEnabled);
    }

    @OnClick(R.id.btn_delete_selected_member)
    public void onDeleteSelectedMemberClick(View v) {
        if (RepeatClickUtils.check()) {
            return;
        }

        final List<DepartmentMember> selected = getCheckedMembers();
        if (selected == null || selected.isEmpty()) {
            DialogUtils.alert(this, "提示", "请选择员工和部门");
            return;
        }
        DialogUtils.alert(this, true, ViewUtil.getPrompt(), "是否确认删除所选员工和部门", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logic.deleteDepartmentMember(selected);
            }
        }, null);
    }

    @OnClick(R.id.btn_check_all)
    public void btnCheckAllOnClickListener(View v) {
        if (RepeatClickUtils.check()) {
            if (selectAllCheckBox.getText().toString().trim().equals("全选")) {
                selectAllCheckBox.setChecked(false);
            } else {
                selectAllCheckBox.setChecked(true);
            }
            return;
        }
        if (members == null || members.isEmpty()) {
            selectAllCheckBox.setText("全选");
            selectAllCheckBox.setChecked(false);
            return;
        }
        getCheckedMembers();
        // A list that holds only employees cannot be bulk-selected, so the control is reset to
        // "全选" and unchecked.
        if (!hasDepartments()) {
            selectAllCheckBox.setText("全选");
            selectAllCheckBox.setChecked(false);
            return;
        }
        // The label set by the adapter's selection listener chooses the action: "全选" checks
        // everything allowed, and any other label clears the selection.
        if (selectAllCheckBox.getText().toString().trim().equals("全选")) {
            selectAllMembers();
        } else {
            clearSelection();
        }
    }

    /**
     * Tapping the row whose menu is open closes it; tapping another row moves the menu there. For
     * the last row, setSelection is posted so it runs after the list has laid out the expanded
     * row.
     */
    public void onItemClick(int position) {
        if (selectedPosition == position) {
            selectedPosition = -1;
            adapter.notifyDataSetChanged();
        } else {
            selectedPosition = position;
            if (position == adapter.getCount() - 1) {
                listView.post(new Runnable() {
                    public void run() {
                        listView.setSelection(position);
                    }
                });
            } else {
                scrollToPosition(position);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * After 100 ms, if the tapped row is the last visible one, the list scrolls so its top shows
     * the first visible index plus 2. For example, if rows 5 to 12 are visible and row 12 is
     * tapped, setSelection(7) is called so the opened menu has room.
     */
    private void scrollToPosition(final int position) {
        listView.postDelayed(new Runnable() {
            public void run() {
                int lastIndex = listView.getLastVisiblePosition();
                if (position == lastIndex) {
                    int dstIndex = listView.getFirstVisiblePosition() + 2;
                    listView.setSelection(dstIndex);
                }
            }
        }, 100);
    }

    /**
     * The new state is the opposite of the adapter's current check for that row, and it cascades
     * to the row's subtree through setMemberSelected.
     */
    public void onItemSelected(int position) {
        setMemberChecked(members.get(position), !adapter.isChecked(position));
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the department's path by prefixing ancestor names joined by ">", following parentId
     * through departmentMap until an id is not found. For example, Team A under East under Sales
     * gives "Sales>East>Team A". The name and id are returned to the caller. Taps on
     * non-department rows do nothing.
     */
    public void onDepartmentSelectedFinish(int position) {
        DepartmentMember member = members.get(position);
        if (member != null && member instanceof DepartmentEntity) {
            StringBuilder sb = new StringBuilder();

            sb.append(member.getName());
            DepartmentMember parentMember = departmentMap.get(member.getParentId());
            while (parentMember != null) {
                sb.insert(0, ">").insert(0, parentMember.getName());
                parentMember = departmentMap.get(parentMember.getParentId());
            }

            Intent intent = new Intent();
            intent.putExtra(KEY_DEPARTMENT_NAME, sb.toString());
            intent.putExtra(KEY_DEPARTMENT_ID, member.getId());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Recursively sets the department's sub-departments and staff first, then the department
     * itself. Status 1 means selected and 2 means not selected. The adapter index comes from
     * member.getPosition(), so positions must be current. Level-0 employees are never changed.
     */
    private void setMemberSelected(DepartmentMember member, boolean selected) {
        if (member == null) {
            return;
        }
        if (member instanceof ShipperInfoEntity &&  member.getLevel()!=0) {
            member.setSelectedStatus(selected ? 1 : 2);
            adapter.setItemChecked(member.getPosition(), selected);
        } else if (member instanceof DepartmentEntity) {
            DepartmentEntity department = (DepartmentEntity) member;
            List<DepartmentEntity> children =  department.getSubDepartment();
            List<ShipperInfoEntity> employees =  department.getStaffList();

            if (children != null) {
                for (DepartmentMember child : children) {
                    setMemberSelected(child, selected);
                }
            }

            if (employees != null) {
                for (DepartmentMember child : employees) {
                    setMemberSelected(child, selected);
                }
            }

            member.setSelectedStatus(selected ? 1 : 2);
            adapter.setItemChecked(member.getPosition(), selected);
        }
    }

    private void setMemberChecked(DepartmentMember member, boolean checked) {
        setMemberSelected(member, checked);
    }

    /**
     * Only the row at selectedPosition shows the menu. Its three buttons are reused: for a
     * department they add a sub-department (only at level 0), add staff or rename. For an employee
     * they view details or edit, and editing is hidden for the logged-in user and for the main
     * account.
     */
    private void bindMenu(View v, int position, DepartmentMember member, View.OnClickListener listener) {
        if (position == selectedPosition) {
            v.setVisibility(View.VISIBLE);

            TextView addDepartment = (TextView) v.findViewById(R.id.tv_menu_add_department);
            TextView addStaff = (TextView) v.findViewById(R.id.tv_menu_add_staff);
            TextView modify = (TextView) v.findViewById(R.id.tv_menu_modify);

            addDepartment.setOnClickListener(listener);
            addStaff.setOnClickListener(listener);
            modify.setOnClickListener(listener);

            if (member instanceof DepartmentEntity) {
                if (member.getLevel() < 1) {
                    addDepartment.setVisibility(View.VISIBLE);
                } else {
                    addDepartment.setVisibility(View.GONE);
                }
                addStaff.setText("添加人员");
                modify.setText("修改名称");
                modify.setVisibility(View.VISIBLE);
            } else if (member instanceof ShipperInfoEntity) {
                addDepartment.setVisibility(View.GONE);
                addStaff.setText("查看详情");
                modify.setText("编辑人员");
                modify.setVisibility(member.getId().longValue() == app.getUserId_2()
                        || member.getId().longValue() == ((FkhApplication) app).getMainAccountId()
                        ? View.GONE : View.VISIBLE);
            }
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * The position is captured when the row is bound; the adapter creates a new listener each time
     * the row is bound.
     */
    private class OnDepartmentItemClickListener implements View.OnClickListener {
        public DepartmentMember member;
        public int position;

        public OnDepartmentItemClickListener(int position, DepartmentMember member) {
            this.member = member;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (member == null) {
                return;
            }

            int id = v.getId();
            // Repeated clicks are dropped, except for row-body clicks in delete mode, so fast
            // check toggling is not swallowed.
            if (RepeatClickUtils.check() && (id != R.id.ll_item_main || !editEnabled)) {
                return;
            }

            switch (v.getId()) {
                case R.id.tv_menu_add_department:
                    if (member instanceof DepartmentEntity) {
                        addDepartment((DepartmentEntity) member);
                    }
                    break;
                case R.id.tv_menu_add_staff:
                    if (member instanceof DepartmentEntity) {
                        addStaff((DepartmentEntity) member);
                    } else if (member instanceof ShipperInfoEntity) {
                        checkStaff((ShipperInfoEntity) member);
                    }
                    break;
                case R.id.tv_menu_modify:
                    if (member instanceof ShipperInfoEntity) {
                        modifyStaff((ShipperInfoEntity) member);
                    } else if (member instanceof DepartmentEntity) {
                        modifyDepartment((DepartmentEntity) member);
                    }
                    break;
                case R.id.ll_item_main:
                    // Select mode returns the department, delete mode toggles the row's check, and
                    // normal mode toggles the row menu.
                    if (selectDepartmentMode) {
                        onDepartmentSelectedFinish(position);
                    } else if (editEnabled) {
                        if (!(member instanceof DepartmentEntity) && member.getLevel()==0) {
                            return; // 直属公司的员工不可选中
                        }
                        onItemSelected(position);
                    } else {
                        onItemClick(position);
                    }
                    break;
            }
        }
    }

    /**
     * 根据成员节点的层级绘制缩进线，表示树形结构；搜索时不绘制
     *
     * @param indentContainer 存放缩进背景图的容器
     * @param member          当前的节点
     */
    private void drawIndentLines(ViewGroup indentContainer, DepartmentMember member) {

        // Row views are reused, so earlier lines are removed before new ones are added.
        indentContainer.removeAllViews();
        int lastPosition = member.getLevel();
        if(TextUtils.isEmpty(searchKeyword)){
            // A row at level n gets n images: n-1 department_line_sub_2 followed by one
            // department_line_sub_1. For example, level 2 draws sub_2 and then sub_1; level 0
            // draws nothing.
            for (int i = 0; i < lastPosition; i++) {
                int drawable;
                if (i == lastPosition - 1) {
                    drawable = R.drawable.department_line_sub_1;
                } else {
                    drawable = R.drawable.department_line_sub_2;
                }

                ImageView view = new ImageView(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setImageResource(drawable);
                indentContainer.addView(view);
            }
        }
    }

    @Override
    public void onGetStaffFinish(int resultCode, String errMsg, final ArrayList<DepartmentMember> staffs) {
        members.clear();
        if (resultCode == 1200) {
            if (staffs != null && !staffs.isEmpty()) {
                members.addAll(staffs);
                selectedPosition = -1;
                // Positions are numbered before the department map is built and before the
                // adapter's checks are cleared, so later cascades index the right rows.
                updateMemberPositions();
                buildDepartmentMap();
                adapter.selectNone();

                // If a reload arrives during delete mode, level-0 employees are taken out again
                // and the rest renumbered. Because the snapshot below is taken afterwards,
                // allMembers also lacks them in that case.
                if (editEnabled) {
                    removeRootUser();
                    updateMemberPositions();
                }

                allMembers.clear();
                allMembers.addAll(members);
            }
        } else {
            // Retry calls getDepartmentStaff() without any JSON extra; the negative button closes
            // the screen.
            DialogUtils.alert(this, true, ViewUtil.getPrompt(), "获取部门信息失败\n是否重试？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    logic.getDepartmentStaff();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ConfigDepartmentActivity.this.finish();
                }
            });
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the level-0 employees taken out by removeRootUser until resetRootUser appends them
     * back.
     */
    public List<DepartmentMember> removedRootUsers = new ArrayList<>();

    public void resetRootUser() {
        members.addAll(removedRootUsers);
        removedRootUsers.clear();
        adapter.notifyDataSetChanged();
    }
    public void removeRootUser() {
        removedRootUsers.clear();
        // Uses the iterator's remove so entries can be dropped while looping over members without
        // a ConcurrentModificationException.
        for (Iterator<DepartmentMember> iterator = members.iterator(); iterator.hasNext(); ) {
            DepartmentMember member = iterator.next();
            if (member instanceof ShipperInfoEntity && member.getLevel() == 0) {
                removedRootUsers.add(member);
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * operationType, pendingDepartment and pendingName carry the context of the open name dialog
     * into onInputDone and then into onOperationFinish.
     */
    public DepartmentLogic.DepartmentOperationType operationType;
    public DepartmentEntity pendingDepartment;
    public String pendingName;

    /**
     * Opens the name dialog to create a child of the given department; onInputDone sends its id as
     * the parent id.
     */
    public void addDepartment(DepartmentEntity department) {
        pendingDepartment = department;
        operationType = DepartmentLogic.DepartmentOperationType.Add;
        CommonSetValueDialog dlg = CommonSetValueDialog.createValueDialog("添加子部门", "输入子部门名称", 20, this);
        dlg.addFilter(new RegexInputFilter("^[A-Za-z0-9\\u4e00-\\u9fa5]+$", true));
        dlg.show(getSupportFragmentManager(), CommonSetValueDialog.class.getName());
    }


    /**
     * 添加员工
     */
    public void addStaff(DepartmentEntity department) {
        // On RESULT_OK, onActivityResult reloads the list.
        Intent intent = new Intent(this, AddEmployeeActivity.class);
        intent.putExtra(KEY_DEPARTMENT_ID, department.getId());
        intent.putExtra(KEY_DEPARTMENT_NAME, department.getName());
        startActivityForResult(intent, REQUEST_CODE_ADD_EMPLOYEE);
    }

    /**
     * Passes the employee with the extras "key_delete_flag" true and "key_enter_flag" 3; a
     * RESULT_OK on return triggers a reload.
     */
    public void checkStaff(ShipperInfoEntity employee) {
        Intent intent = new Intent(this, EmployeeDetailActivity.class);
        intent.putExtra("key_employee", employee);
        intent.putExtra("key_delete_flag", true);
        intent.putExtra("key_enter_flag", 3);
        startActivityForResult(intent, REQUEST_CODE_EMPLOYEE_DETAIL);
    }

    /**
     * Passes the employee's own department id and name, not those of any selected row.
     */
    public void modifyStaff(ShipperInfoEntity employee) {
        if (employee == null) {
            return;
        }
        Intent intent = new Intent(this, AddEmployeeActivity.class);
        intent.putExtra(KEY_DEPARTMENT_ID, employee.getUserDMId());
        intent.putExtra(KEY_DEPARTMENT_NAME, employee.getUserDMName());
        intent.putExtra("key_employee", employee);
        startActivityForResult(intent, REQUEST_CODE_ADD_EMPLOYEE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADD_EMPLOYEE) {
            if (resultCode == RESULT_OK) {
                logic.clearDepartmentCache();
                logic.getDepartmentStaff();
                resultChanged = true;
            }
        } else if (requestCode == REQUEST_CODE_EMPLOYEE_DETAIL) {
            if (resultCode == RESULT_OK) {
                logic.clearDepartmentCache();
                logic.getDepartmentStaff();
                resultChanged = true;
            }
        }
    }
    /**
     * Current search text, which is empty or null when not searching.
     */
    public String searchKeyword;


    public void alert(String msg) {
        DialogUtils.showDefaultHintCustomDialog(context, msg);
    }

    @Override
    public void onInputDone(String name) {
        if (StringUtils.isEmpty(name) || StringUtils.isBlank(name)) {
            alert("请输入部门名称！");
            return;
        }

        if(!ValidateUtils.limitInputString(name)){
            alert("部门名称不能包含特殊字符！");
            return;
        }

        pendingName = name;
        if (operationType == DepartmentLogic.DepartmentOperationType.Add) {
            logic.AddOrUpdateDepartment(null, name, pendingDepartment != null ? pendingDepartment.getId().longValue() : 0L);

            TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), pendingDepartment != null ?"添加子部门":"添加部门");
        } else {
            logic.AddOrUpdateDepartment(pendingDepartment.getId(), name, pendingDepartment.getParentId());
            TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "修改部门名称");
        }
    }

    /**
     * Same dialog as adding, but prefilled with the department's current name and marked as
     * Modify.
     */
    public void modifyDepartment(DepartmentEntity department) {
        pendingDepartment = department;
        operationType = DepartmentLogic.DepartmentOperationType.Modify;
        CommonSetValueDialog dlg = CommonSetValueDialog.createValueDialog("编辑名称", "输入子部门名称", department.getDmName(), 20, this);
        dlg.addFilter(new RegexInputFilter("^[A-Za-z0-9\\u4e00-\\u9fa5]+$", true));
        dlg.show(getSupportFragmentManager(), CommonSetValueDialog.class.getName());
    }

    @Override
    public void onAddDepartmentFinish(int resultCode, String errMsg, long departmentId) {
        if (resultCode == 1200) {
            resultChanged = true;
            logic.getDepartmentStaff();
        } else {
            ToastUtil.showMessage(errMsg);
        }

        selectedPosition = -1;
    }

    @Override
    public void onOperationFinish(DepartmentLogic.DepartmentOperationType type, int resultCode, String errMsg) {
        if (resultCode == 1200) {
            resultChanged = true;
            if (type == DepartmentLogic.DepartmentOperationType.Modify) {
                if (pendingDepartment == null) {
                    return;
                }
                if (pendingName == null) {
                    return;
                }
                pendingDepartment.setDmName(pendingName);
                pendingName = null;
                adapter.notifyDataSetChanged();
                setEidtEnable(false);
                ToastUtil.showMessage("修改成功！");
            } else if (type == DepartmentLogic.DepartmentOperationType.Delete) {
                selectAllCheckBox.setText("全选");
                selectAllCheckBox.setChecked(false);
                // Local removal matches the message shown next: employees among the removed rows
                // are re-added at level 0, as direct members of the company.
                deleteCheckedMembers();
                updateMemberPositions();
                ToastUtil.showMessage("删除成功，所删除的部门成员会直属于公司！");
                clearSelection();
                logic.getDepartmentStaff();
                setEidtEnable(false);
            }
        } else {
            ToastUtil.showMessage(errMsg);
        }


        pendingDepartment = null;
    }


    /**
     * Walks adapter.getCount() rows while indexing members, so the two must have the same size.
     * Level-0 employees are skipped, just as they are when selecting.
     */
    private void clearSelection() {
        for (int i = 0; i < adapter.getCount(); i++) {
            DepartmentMember member = members.get(i);
            if(!(member instanceof ShipperInfoEntity) ||  member.getLevel()!=0){
                adapter.setItemChecked(i, false);
                if (member != null) {
                    member.setSelectedStatus(2);
                }
            }

        }
    }

    /**
     * Mirror of clearSelection: it checks every row except level-0 employees and sets their status
     * to 1.
     */
    private void selectAllMembers() {
        for (int i = 0; i < adapter.getCount(); i++) {
            DepartmentMember member = members.get(i);
            // 直属公司的员工不参与选中
            if (!(member instanceof ShipperInfoEntity &&  member.getLevel()==0)) {
                adapter.setItemChecked(i, true);
                if (member != null) {
                    member.setSelectedStatus(1);
                }
            }
        }
    }

    /**
     * Sets each member's position to its list index. In select mode, employees are collected
     * during the loop and removed afterwards, so the list is not changed while it is being
     * indexed. Otherwise, level-0 employees are counted into rootUserCount.
     */
    private void updateMemberPositions() {
        rootUserCount = 0;
        List<DepartmentMember> removeList = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            DepartmentMember member = members.get(i);
            member.setPosition(i);
            if (member instanceof ShipperInfoEntity) {
                if (selectDepartmentMode) {
                    removeList.add(member);
                } else {
                    if (member.getLevel() == 0) {
                        rootUserCount +=1;
                    }
                }
            }
        }
        members.removeAll(removeList);
    }

    /**
     * Reuses the existing map when there is one. Only departments are keyed, by id, and with a
     * duplicate id the later entry replaces the earlier one.
     */
    private void buildDepartmentMap() {
        if (departmentMap != null) {
            departmentMap.clear();
        } else {
            departmentMap = new HashMap<>();
        }

        for (DepartmentMember member : members) {
            if (member instanceof DepartmentEntity) {
                departmentMap.put(member.getId(), member);
            }
        }
    }

    /**
     * Checked positions are removed in descending order so earlier removals do not shift indexes
     * still to be removed. For example, with 2 and 5 checked, 5 goes first; in ascending order,
     * index 5 would afterwards point at the former row 6. intValue() selects remove by index
     * rather than remove by object.
     */
    private void deleteCheckedMembers() {
        List<Long> checkList = new ArrayList<>();
        checkList.addAll(adapter.getCheckedItems());
        Collections.sort(checkList, Collections.reverseOrder());
        List<ShipperInfoEntity> existAdmins = new ArrayList<>();
        for (Long position : checkList) {
            if (position >= 0 && position < members.size()) {
                DepartmentMember member = members.remove(position.intValue());
                if (member != null && member instanceof DepartmentEntity) {
                    departmentMap.remove(member.getId());
                } else if (member != null && member instanceof ShipperInfoEntity) {
                    // Removed employees are re-added at the end of the list at level 0 instead of
                    // being dropped.
                    member.setLevel(0);
                    existAdmins.add((ShipperInfoEntity) member);
                }
            }
        }

        members.addAll(existAdmins);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the checked members in descending position order, skipping positions outside the
     * list and null entries.
     */
    private List<DepartmentMember> getCheckedMembers() {
        List<Long> checkList = new ArrayList<>();
        checkList.addAll(adapter.getCheckedItems());
        Collections.sort(checkList, Collections.reverseOrder());
        List<DepartmentMember> checkedList = new ArrayList<>();
        for (Long position : checkList) {
            if (position >= 0 && position < members.size()) {
                DepartmentMember member = members.get(position.intValue());
                if (member != null) {
                    checkedList.add(member);
                }
            }
        }

        return checkedList;
    }

    /**
     * True when at least one entry is not an employee; an empty list gives false.
     */
    private boolean hasDepartments() {
        for (DepartmentMember member : members) {
            if (!(member instanceof ShipperInfoEntity)) {
                return true;
            }
        }
        return false;
    }
}
