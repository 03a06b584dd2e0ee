/*
 * Shows one employee's details from a ShipperInfoEntity passed in the intent and reacts to
 * EmployeeLogic results through the EmployeeListener callbacks. initViews reads the intent, binds
 * the entity through bindEmployee, which also records the user, parent, department and role ids,
 * and uses the entry flag to set the role title and which sections show. The department and role
 * pickers report back through onActivityResult, which updates both the text and the stored ids. A
 * successful submit sets dataChanged so that onBackEvent returns RESULT_OK, and a successful
 * delete returns RESULT_OK and closes at once.
 */
package com.belvaro.shipper.ui.employee;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.dialog.CommonSetValueDialog;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.utils.CallUtils;
import com.elmeno.view.annotation.event.OnClickEvent;

public class EmployeeDetailActivity extends CommonAbstractBaseActivity implements
        EmployeeLogic.EmployeeListener, CommonSetValueDialog.OnInputDoneListener, View.OnClickListener {

    /**
     * onActivityResult uses these request codes to tell department-picker results from role-picker
     * results.
     */
    public static final int REQUEST_CODE_SELECT_DEPARTMENT = 0x1001;
    public static final int REQUEST_CODE_SELECT_ROLE = 0x1002;

    /**
     * Intent extra keys read in initViews.
     */
    public static final String KEY_ENTER_FLAG   = "key_enter_flag";
    public static final String KEY_EMPLOYEE     = "key_employee";
    public static final String KEY_DELETE_FLAG  = "key_delete_flag";

    @ViewInject(R.id.img_header_icon)
    private ImageView headerIcon;
    @ViewInject(R.id.tv_employee_name_1)
    private TextView nameText;

    @ViewInject(R.id.tv_employee_department)
    private TextView departmentText;
    @ViewInject(R.id.tv_employee_role_name)
    private TextView roleNameText;
    @ViewInject(R.id.tv_employee_role_name_title)
    private TextView roleTitleText;

    @ViewInject(R.id.tv_company_phone)
    private TextView companyPhoneText;
    @ViewInject(R.id.img_call_company)
    private View callCompanyButton;
    @ViewInject(R.id.ll_company_tel_layout)
    private View companyTelLayout;
    @ViewInject(R.id.ll_company_tel_line)
    private View companyTelLine;

    @ViewInject(R.id.tv_employee_phone)
    private TextView employeePhoneText;
    @ViewInject(R.id.img_call_employee)
    private View callEmployeeButton;

    @ViewInject(R.id.tv_login_account)
    private TextView loginAccountText;
    @ViewInject(R.id.btn_more)
    private ViewGroup moreContainer;

    @ViewInject(R.id.v_acc_container)
    private View accountContainer;
    /**
     * Created in initViews with this activity as both context and listener, so its results arrive
     * in the on...Finish callbacks.
     */
    private EmployeeLogic logic;
    /**
     * Set by bindEmployee and stays 0 until an employee has been bound.
     */
    private long employeeUserId;
    private long departmentId;
    private long roleId;

    private ImageDownLoader imageLoader;
    /**
     * Set only after a successful submit and read by onBackEvent.
     */
    private boolean dataChanged;
    private boolean editable;
    private int enterFlag;
    /**
     * Boxed because the entity's parent id can be null. bindEmployee stores 0 in that case, and
     * onCallCompanyClicked passes the value on.
     */
    private Long parentId;

    public void alert(String msg) {
        DialogUtils.showDefaultHintCustomDialog(context, msg);
    }

    @Override
    public void initViews() {
        ShipperInfoEntity employeeInfo = null;
        if(getIntent() != null) {
            // A missing extra leaves employeeInfo null, which leads to the retry dialog below.
            employeeInfo = (ShipperInfoEntity)getIntent().getSerializableExtra(KEY_EMPLOYEE);
            editable = getIntent().getBooleanExtra(KEY_DELETE_FLAG, false);
            // A missing entry flag counts as 1.
            enterFlag = getIntent().getIntExtra(KEY_ENTER_FLAG, 1);
        }
        logic = new EmployeeLogic(this, this);
        imageLoader = new ImageDownLoader(this);
        if(employeeInfo != null) {
            bindEmployee(employeeInfo);
        } else {
            // Confirming retries the detail fetch through EmployeeLogic, whose result comes back
            // in onEmployeeDetailFinish; cancelling closes the activity.
            DialogUtils.alert(this, true,
                    "提示", "获取员工信息失败\n是否重试？",
                    new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            logic.getEmployeeDetail(employeeUserId);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
        }
        // Replaces the KEY_DELETE_FLAG value read above. The page is editable only when the bound
        // employee's id differs from both app.getUserId_2() and the main account id.
        editable = employeeUserId != app.getUserId_2() && employeeUserId != app.getMainAccountId();
        // Flag 3 shows the more button when the page is editable. Flags 2 and 1 hide that button
        // and the account section and differ only in the role title. Any other value changes
        // nothing here.
        switch (enterFlag) {
            case 3:
                roleTitleText.setText("所属角色");
                moreContainer.setVisibility(editable ? View.VISIBLE : View.GONE);
                break;
            case 2:
                roleTitleText.setText("所属角色");
                moreContainer.setVisibility(View.GONE);
                setAccountVisibility(View.GONE);
                break;
            case 1:
                roleTitleText.setText("角色管理");
                moreContainer.setVisibility(View.GONE);
                setAccountVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any result for these codes that carries data updates the
        // text, and a missing id extra stores 0.
        switch (requestCode) {
            case REQUEST_CODE_SELECT_DEPARTMENT:
                if (data != null) {
                    String sectorName = data.getStringExtra("key_department_name");
                    setText(departmentText, sectorName);
                    departmentId = data.getLongExtra("key_department_id", 0);
                }
                break;
            case REQUEST_CODE_SELECT_ROLE:
                if (data != null) {
                    String roleName = data.getStringExtra("key_role_name");
                    setText(roleNameText, roleName);
                    roleId = data.getLongExtra("key_role_id", 0);
                }
                break;
        }
    }

    @OnClick(R.id.img_header_back)
    public void onBackClicked(View view) {
        onBackEvent();
    }

    @Override
    public void onBackEvent() {
        // Without a successful submit, no result is set here.
        if(dataChanged) {
            setResult(RESULT_OK);
        }
        super.onBackEvent();
    }

    @OnClick(R.id.img_call_company)
    public void onCallCompanyClicked(View view) {
        // The number is read from the displayed text, so tapping with an empty phone field does
        // nothing.
        String phone = companyPhoneText.getText().toString();
        if(StringUtils.isNotEmpty(phone))
            CallUtils.makeCall(this, phone, parentId);
    }

    @OnClick(R.id.img_call_employee)
    public void onCallEmployeeClicked(View view) {
        String phone = employeePhoneText.getText().toString();
        // Works like the company call, but passes the employee's user id to CallUtils.
        if(StringUtils.isNotEmpty(phone))
            CallUtils.makeCall(this, phone, employeeUserId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before FunnyView.inject so the @ViewInject fields can be found.
        // Injection must come before initViews, which uses those fields.
        setContentView(R.layout.activity_employee_detail);
        FunnyView.inject(this);
        initViews();
    }

    @Override
    public void onDeleteEmployeeFinish(int respCode, String message) {
        // 1200 is the only response code treated as success; any other code shows the given
        // message and keeps the page open.
        if(respCode == 1200) {
            ToastUtil.showMessage("删除成功！");
            // The caller receives RESULT_OK as this page closes.
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.showMessage(message);
        }
    }

    @Override
    public void onEmployeeDetailFinish(int respCode, String message, ShipperInfoEntity employeeDetailInfo) {
        // A success code with a null entity is handled as a failure and offers the same retry.
        if(respCode == 1200 && employeeDetailInfo != null) {
            bindEmployee(employeeDetailInfo);
        } else {
            DialogUtils.alert(this, true,
                    "提示", "获取员工信息失败\n是否重试？",
                    new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            logic.getEmployeeDetail(employeeUserId);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onInputDone(String employeeName) {
        // The checks run in order and stop at the first failure. The 2-10 bound counts String
        // length, so a one-character name such as 张 fails the second check. A valid name only
        // updates the displayed text.
        if(StringUtils.isEmpty(employeeName)) {
            alert("请输入员工的名字");
        } else if(employeeName.length() < 2 || employeeName.length() > 10) {
            alert("请输入长度为2-10个字的员工名字！");
        } else if(!ValidateUtils.limitInputString(employeeName)) {
            alert("员工名字不能包含特殊字符！");
        } else {
            nameText.setText(employeeName);
        }
    }

    @OnClick(R.id.btn_more)
    public void onMoreClicked(View view) {
        if(RepeatClickUtils.check())
            return;
    }

    @Override
    public void onSubmitEmployeeDetail(int respCode, String message) {
        // Only dataChanged is set here; the page is not rebound.
        if(respCode == 1200) {
            ToastUtil.showMessage("修改员工信息成功！");
            dataChanged = true;
        } else {
            ToastUtil.showMessage(message);
        }
    }

    @OnClickEvent("btn_more")
    public void onMoreMenuClick(View view) {
        if(RepeatClickUtils.check())
            return;
    }

    @Override
    public void onAddEmployeeFinish(int result, String message) {

    }

    @Override
    public void onUpdateUI(Object arg, boolean totalAll) {

    }

    private void setAccountVisibility(int accountVisibility) {
        setVisibility(accountContainer, accountVisibility);
    }

    /**
     * employeeUserId is set first, so the editable check in initViews and later retries and calls
     * use this employee.
     */
    private void bindEmployee(ShipperInfoEntity employeeInfo) {
        employeeUserId = employeeInfo.getUserId();

        imageLoader.setImageView(headerIcon, employeeInfo.getShipperIcon(),
                R.drawable.common_user_avatar_circle, true);
        setText(nameText, employeeInfo.getShipperName());
        setText(companyPhoneText, employeeInfo.getCompanyTel());
        setText(loginAccountText, employeeInfo.getLoginAccount());
        setText(employeePhoneText, employeeInfo.getMobileNo());
        setText(departmentText, employeeInfo.getUserDMName());
        setText(roleNameText, employeeInfo.getUserRoleName());

        // The employee call button is marked selected only when the mobile number is not blank.
        if (StringUtils.isNotBlank(employeeInfo.getMobileNo())) {
            callEmployeeButton.setSelected(true);
        }
        // The company phone row and its divider show only when the company number is not blank.
        if (StringUtils.isNotBlank(employeeInfo.getCompanyTel())) {
            companyTelLayout.setVisibility(View.VISIBLE);
            companyTelLine.setVisibility(View.VISIBLE);
            callCompanyButton.setSelected(true);
        } else {
            companyTelLayout.setVisibility(View.GONE);
            companyTelLine.setVisibility(View.GONE);
        }
        parentId = employeeInfo.getParentId();
        if (parentId == null) {
            parentId = 0L;
        }
        // Null department or role ids become 0, the same value onActivityResult stores when a
        // picker omits the id.
        departmentId = employeeInfo.getUserDMId() == null ? 0 : employeeInfo.getUserDMId();
        roleId = employeeInfo.getUserRoleId() == null ? 0 : employeeInfo.getUserRoleId();
    }
}
