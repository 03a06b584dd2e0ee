/*
 * Lets the user pick staff for one function of a project from a department tree, then posts the
 * picked user ids and returns them to the caller. onCreate wires the views, and ConfigStaffLogic
 * fetches the tree and calls back onGetStaffFinish, which loads the root department into
 * ConfigStaffRecyclerAdapter. Tapping a department pushes the current one onto departmentStack and
 * shows its children, and back pops it. The stack plus currentDepartment is the breadcrumb that
 * updateDepartmentPath renders. Typing a keyword runs StaffFiltrationTask over the whole tree, and
 * onConfigFinishClick sends the chosen ids, with onConfigStaffFinish closing the screen on
 * success.
 */
package com.belvaro.shipper.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.divider.RecycleViewDivider;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.ConfigStore;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.entity.DepartmentEntity;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.ui.department.ConfigDepartmentActivity;
import com.belvaro.shipper.utils.FunctionUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * 配置员工
 */

public class ConfigStaffActivity extends CommonAbstractBaseActivity implements
        ConfigChosenStaffDialog.OnDeleteStaffListener, ConfigStaffLogic.OnGetStaffFinishListener, TextWatcher,
        StaffFiltrationTask.OnFilterFinishListener {

    /**
     * 子项的点击事件回调
     */
    public interface OnRecyclerItemClickListener{

        /**
         * 部门的点击事件
         * @param view
         * @param departmentInfo
         */
        void onDepartmentClick(View view, DepartmentEntity departmentInfo);

        /**
         * 员工点击选中的事件
         * @param view
         * @param staffInfo
         */
        void onStaffClick(View view, ShipperInfoEntity staffInfo);

        /**
         * 员工查看详情的事件
         * @param view
         * @param staffInfo
         */
        void onStaffDetailClick(View view, ShipperInfoEntity staffInfo);
    }

    /**
     * Fields below are bound by FunnyView.inject in onCreate, so they are null until that call has
     * run.
     */
    @ViewInject(R.id.tv_chosen_staff)
    public TextView tvChosenStaff;
    @ViewInject(R.id.et_search_keywd)
    public EditText etSearchKeyword;
    @ViewInject(R.id.tv_department_hint)
    public TextView tvDepartmentHint;
    @ViewInject(R.id.rv_department_staff_list)
    public RecyclerView rvDepartmentStaffList;
    @ViewInject(R.id.tv_empty_view)
    public TextView tvEmptyView;
    @ViewInject(R.id.tv_department_hint_line)
    public View tvDepartmentHintLine;
    @ViewInject(R.id.ll_guide_department)
    public View llGuideDepartment;
    @ViewInject(R.id.btn_config_department)
    public View btnConfigDepartment;

    /**
     * 当前的部门
     */
    public DepartmentEntity currentDepartment;

    /**
     * 部门栈的大小与文字描述一致
     */
    public Stack<DepartmentEntity> departmentStack;

    /**
     * 选中的员工对应的id
     */
    public List<Long> chosenStaffIds;

    /**
     * 适配器
     */
    public ConfigStaffRecyclerAdapter staffAdapter;

    /**
     * 选中的员工列表
     */
    public ConfigChosenStaffDialog chosenStaffDialog;

    /**
     * 配置员工逻辑类
     */
    public ConfigStaffLogic staffLogic;

    /**
     * 请求码
     */
    public static final int REQUEST_CODE_CONFIG_DEPARTMENT = 0x1001;
    /**
     * Request code for the employee detail screen; its RESULT_OK triggers the same reload as the
     * department screen in onActivityResult.
     */
    public static final int REQUEST_CODE_EMPLOYEE_DETAIL = 0x1002;

    /**
     * Extra holding a serializable list of Long ids chosen earlier; these become the preset
     * selection once the tree loads.
     */
    public static final String KEY_CHOSEN_STAFF_ID = "key_chosen_staff_id";
    /**
     * Result extra carrying the chosen ShipperInfoEntity list after a successful save.
     */
    public static final String KEY_CHOSEN_STAFF = "key_chosen_staff";

    /**
     * Extra for the function type; it is read with a default of 1 and echoed back in the result
     * intent.
     */
    public static final String KEY_FUNC_TYPE = "key_func_type";
    /**
     * 根部门实体类
     */
    public DepartmentEntity rootDepartment;
    /**
     * 项目id
     */
    public long projectId;

    /**
     * 功能对应的类型
     */
    public int funcType;

    /**
     * 更换了公司员工
     */
    public boolean staffChanged;

    @Override
    public void initViews() {
        // The filter pattern matches any text that contains carriage returns or line feeds, so
        // such text is the target of the search box filter.
        etSearchKeyword.setFilters(new InputFilter[]{new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false)});
        if (getIntent() != null){
            projectId = getIntent().getLongExtra("key_project_id", 0L);
            chosenStaffIds = (List<Long>) getIntent().getSerializableExtra(KEY_CHOSEN_STAFF_ID);
            funcType = getIntent().getIntExtra(KEY_FUNC_TYPE, 1);
        }
        // A zero project id, which is also the default when the extra is absent, shows a toast and
        // finishes the screen.
        if (projectId == 0){
            ToastUtil.showMessage("项目id有误！");
            finish();
        }
        departmentStack = new Stack<>();
        staffAdapter = new ConfigStaffRecyclerAdapter(this, app);
        // Each change, insert or removal reported by the adapter rechecks its item count, so
        // tvEmptyView tracks whether the list is empty.
        staffAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                updateEmptyView();
            }
        });

        LinearLayoutManager llManager = new LinearLayoutManager(getActivity());
        rvDepartmentStaffList.setLayoutManager(llManager);

        rvDepartmentStaffList.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.line_color)));

        llManager.setOrientation(LinearLayoutManager.VERTICAL);

        staffAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onDepartmentClick(View view, DepartmentEntity departmentInfo) {
                // Before the first load there is no current department to push; afterwards the
                // department being left is saved so onBackEvent can return to it.
                if (currentDepartment != null){
                    departmentStack.push(currentDepartment);
                }
                currentDepartment = departmentInfo;
                staffAdapter.setmDepartmentEntityList(departmentInfo.getSubDepartment());
                staffAdapter.setmStaffList(departmentInfo.getStaffList());
                staffAdapter.notifyDataSetChanged();
                updateDepartmentPath();
            }

            @Override
            public void onStaffClick(View view, ShipperInfoEntity staffInfo) {
                // The adapter holds the selection itself; only the summary text of chosen names is
                // refreshed here.
                updateChosenStaffText();
            }

            @Override
            public void onStaffDetailClick(View view, ShipperInfoEntity staffInfo) {
                // Opens the detail screen for a result; a RESULT_OK reply reloads the whole tree
                // in onActivityResult.
                if (staffInfo != null){
                    Intent intent = new Intent(ConfigStaffActivity.this, EmployeeDetailActivity.class);
                    intent.putExtra("key_employee", staffInfo);
                    intent.putExtra("key_enter_flag", 2);
                    startActivityForResult(intent, REQUEST_CODE_EMPLOYEE_DETAIL);
                }
            }
        });
        rvDepartmentStaffList.setAdapter(staffAdapter);
        // Runs before any data arrives, so with an empty stack and no current department the
        // breadcrumb starts as an empty string.
        updateDepartmentPath();
        chosenStaffDialog = new ConfigChosenStaffDialog();
        chosenStaffDialog.setOnDeleteStaffListener(this);
        etSearchKeyword.addTextChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_staff);
        FunnyView.inject(this);
        // initViews needs the views that FunnyView.inject binds, and it reads chosenStaffIds,
        // which the logic object receives on the next lines; this call order is required.
        initViews();
        staffLogic = new ConfigStaffLogic(this, this);
        staffLogic.setChosenIdList(chosenStaffIds);
        // The request is asynchronous; its result arrives through onGetStaffFinish.
        staffLogic.getDepartmentStaff();
        // The department configuration button is shown only when the app's function flags include
        // DEPT_MGMT.
        if(FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.DEPT_MGMT)){
            setVisibility(btnConfigDepartment,View.VISIBLE);
        }else {
            setVisibility(btnConfigDepartment,View.GONE);
        }
    }

    /**
     * 配置返回按钮的点击事件
     * @param view
     */
    @OnClick(R.id.btn_back)
    public void onBackClick(View view){
        // A true result from RepeatClickUtils.check() drops the click as a repeat.
        if (RepeatClickUtils.check()){
            return;
        }
        onBackEvent();
    }

    @Override
    public void onBackEvent() {
        // Back climbs one department level at a time. Only at the top does it close the screen,
        // setting RESULT_OK without data when a child screen changed staff or departments.
        if (departmentStack.isEmpty()){
            if (staffChanged){
                setResult(RESULT_OK);
            }
            finish();
        } else {
            currentDepartment = departmentStack.pop();
            staffAdapter.setmDepartmentEntityList(currentDepartment.getSubDepartment());
            staffAdapter.setmStaffList(currentDepartment.getStaffList());
            staffAdapter.notifyDataSetChanged();
            updateDepartmentPath();
        }
    }

    /**
     * 选中列表的点击事件
     * @param view
     */
    @OnClick(R.id.btn_chosen_staff_list)
    public void onChosenStaffClick(View view){
        if (RepeatClickUtils.check()){
            return;
        }
        // The dialog opens only when something is chosen; removals made there come back through
        // onDeleteStaff.
        if(!staffAdapter.getChosenStaff().isEmpty()) {
            chosenStaffDialog.showDialog(getSupportFragmentManager(), staffAdapter.getChosenStaff());
        }
    }

    /**
     * 配置部门的按钮的点击事件
     * @param view
     */
    @OnClick(R.id.btn_config_department)
    public void onConfigDepartmentClick(View view){
        if (RepeatClickUtils.check()){
            return;
        }
        // Raw JSON of the last successful tree fetch is handed to the department screen; it is
        // null if no fetch has succeeded yet.
        String resultJson = staffLogic.getSucceedJson();
        Intent intent = new Intent(this, ConfigDepartmentActivity.class);
        intent.putExtra("TITLE_VISIBLE", true);
        intent.putExtra(ConfigStaffLogic.KEY_GET_DEPAETMENT_STAFF_JSON, resultJson);
        startActivityForResult(intent, REQUEST_CODE_CONFIG_DEPARTMENT);
    }

    /**
     * 配置完成的按钮点击事件
     * @param view
     */
    @OnClick(R.id.btn_config_finish)
    public void onConfigFinishClick(View view){
        if (RepeatClickUtils.check()){
            return;
        }
        // Builds a comma-separated id string. For example, users 12 and 34 give "12,34". Entries
        // without a user id are skipped, and an empty selection sends "".
        List<ShipperInfoEntity> staffList = staffAdapter.getChosenStaff();
        StringBuilder sb = new StringBuilder();
        for (ShipperInfoEntity staff : staffList){
            if (staff == null || staff.getUserId() == null){
                continue;
            }
            sb.append(staff.getUserId());
            sb.append(",");
        }

        if (sb.length() > 0){
            sb.setLength(sb.length() - 1);
        }
        staffLogic.configStaff(projectId, funcType, sb.toString());
    }

    @Override
    public void onDeleteStaff(ShipperInfoEntity staffInfo) {
        staffAdapter.deleteChosenStaff(staffInfo);
        updateChosenStaffText();
    }

    @Override
    public void onUpdateUI(Object result, boolean isSuccess) {

    }

    @Override
    public void onConfigStaffFinish(int code, String msg) {
        // 1200 is the code this class treats as success. The chosen list and funcType go back to
        // the caller; any other code is only shown as a toast.
        if (code == 1200){
            LinkedList<ShipperInfoEntity> staffList = staffAdapter.getChosenStaff();
            Intent intent = new Intent();
            intent.putExtra(KEY_CHOSEN_STAFF, staffList);
            intent.putExtra(KEY_FUNC_TYPE, funcType);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showMessage(msg);
        }
    }

    @Override
    public void onGetStaffFinish(int code, String msg, DepartmentEntity departmentEntity) {
        if (code == 1200){
            // A tree is used only if its root has staff or subdepartments. Otherwise, as with code
            // 1204, the department guide appears once, and ConfigStore records that it was shown.
            if (departmentEntity != null && ((departmentEntity.getStaffList() != null &&  !departmentEntity.getStaffList().isEmpty())
                    || (departmentEntity.getSubDepartment() != null && !departmentEntity.getSubDepartment().isEmpty())) ){
                // A reload after a child screen restarts navigation at the root.
                departmentStack.clear();
                currentDepartment = departmentEntity;
                rootDepartment = departmentEntity;
                staffAdapter.setmDepartmentEntityList(currentDepartment.getSubDepartment());

                // The staff entry whose user id matches the main account is handed to the adapter
                // separately; the first match wins.
                List<ShipperInfoEntity> staffList = currentDepartment.getStaffList();
                if(staffList != null){
                    for (ShipperInfoEntity staff : staffList){
                        if (staff.getUserId() == app.getMainAccountId()){
                            this.staffAdapter.setCompanyShipperInfoEntity(staff);
                            break;
                        }
                    }
                }
                staffAdapter.setmStaffList(currentDepartment.getStaffList());
                // getChosenEmployeeList hands over the entities matched to the preset ids and
                // clears them in the logic object, so the preset selection is applied once per
                // fetch.
                List<ShipperInfoEntity> chosenShipperList = staffLogic.getChosenEmployeeList();
                this.staffAdapter.setChosenStaff(chosenShipperList);
                updateDepartmentPath();
                updateChosenStaffText();
            }else {
                if (!ConfigStore.getStuffGuide(this)){
                    llGuideDepartment.setVisibility(View.VISIBLE);
                    ConfigStore.setStuffGuide(this,true);
                }
            }
        }else if (code == 1204){
            if (!ConfigStore.getStuffGuide(this)){
                llGuideDepartment.setVisibility(View.VISIBLE);
                ConfigStore.setStuffGuide(this,true);
            }
        } else {
            ToastUtil.showMessage(msg);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing before the first tree has loaded does nothing.
        if (staffAdapter == null || currentDepartment == null){
            return;
        }
        // Clearing the keyword restores the current department's lists and breadcrumb. The search
        // always starts from rootDepartment, so matches come from every department, not only the
        // one on screen.
        if (StringUtils.isEmpty(s.toString())){
            tvDepartmentHintLine.setVisibility(View.VISIBLE);
            tvDepartmentHint.setVisibility(View.VISIBLE);
            staffAdapter.setmStaffList(currentDepartment.getStaffList());
            staffAdapter.setmDepartmentEntityList(currentDepartment.getSubDepartment());
        } else {
            tvDepartmentHintLine.setVisibility(View.GONE);
            tvDepartmentHint.setVisibility(View.GONE);
        }
        // StaffFiltrationTask reports its matches back through onFilterFinish.
        StaffFiltrationTask.execute(this,rootDepartment, s.toString());
    }

    @Override
    public void onFilterFinish(List<ShipperInfoEntity> filtrationList) {
        // A result that arrives after the box was cleared is not applied, so the restored
        // department lists stay; notify runs either way.
        if (!StringUtils.isEmpty(etSearchKeyword.getText().toString())){
            staffAdapter.setmStaffList(filtrationList);
            // Search results are shown as a flat staff list with no departments.
            staffAdapter.setmDepartmentEntityList(null);
        }
        staffAdapter.notifyDataSetChanged();
    }

    /**
     * 更新员工选中列表文字
     */
    private void updateChosenStaffText(){
        List<ShipperInfoEntity> chosenStaffList = staffAdapter.getChosenStaff();
        StringBuilder sb = new StringBuilder();
        // Names are joined with the enumeration comma "、", so A and B give "A、B"; the last
        // separator is trimmed below.
        for (int i = 0; i < chosenStaffList.size(); i++){
            sb.append(chosenStaffList.get(i).getShipperName());
            sb.append("、");
        }
        if (sb.length() > 0){
            sb.setLength(sb.length() - 1);
        }

        tvChosenStaff.setText(sb.toString());
    }

    /**
     * 更新部门路径
     */
    private void updateDepartmentPath(){
        StringBuilder sb = new StringBuilder();
        // Stack.get(0) is the bottom, the outermost department, so the path reads from the root
        // inward. For example, stack [Company, Sales] with current Team gives
        // "Company>Sales>Team".
        for (int i = 0; i < departmentStack.size(); i++){
            sb.append(departmentStack.get(i).getDmName());
            sb.append(">");
        }
        if (currentDepartment != null){
            sb.append(currentDepartment.getDmName());
            sb.append(">");
        }
        if (sb.length() > 0){
            sb.setLength(sb.length() - 1);
        }
        tvDepartmentHint.setText(sb.toString());
    }

    /**
     * 更新空视图的展示
     */
    private void updateEmptyView(){
        int itemCount = staffAdapter.getItemCount();
        tvEmptyView.setVisibility(itemCount == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens trigger the same refresh. The cached tree is dropped, and the current
        // selection is passed as preset ids so it survives the rebuild. staffChanged makes the
        // final back press report RESULT_OK.
        if (requestCode == REQUEST_CODE_CONFIG_DEPARTMENT){
            if (resultCode == RESULT_OK){
                staffLogic.clearDepartmentCache();
                staffLogic.setChosenIdList(staffAdapter.getChosenId());
                staffLogic.getDepartmentStaff();
                staffChanged = true;
            }
        } else if (requestCode == REQUEST_CODE_EMPLOYEE_DETAIL){
            if (resultCode == RESULT_OK){
                staffLogic.clearDepartmentCache();
                staffLogic.setChosenIdList(staffAdapter.getChosenId());
                staffLogic.getDepartmentStaff();
                staffChanged = true;
            }
        }
    }

}
