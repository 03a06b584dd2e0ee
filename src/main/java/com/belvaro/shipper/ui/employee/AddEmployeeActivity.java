/*
 * Provides a form that adds a new employee or edits an existing one. Intent extras prefill the
 * department, and a ShipperInfoEntity extra switches the screen to edit mode by setting userId
 * above 0. Department and role are picked in child activities, whose name and id come back through
 * onActivityResult. On submit, validateEmploy checks the fields and throws an Exception whose
 * message is shown in a dialog. If the checks pass, addEmploy or editEmploy is sent depending on
 * userId, and success sets RESULT_OK and closes the screen.
 */
package com.belvaro.shipper.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.filters.RegexConstant;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.EmployEntity;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.service.api.IEmployService;
import com.belvaro.shipper.ui.department.ConfigDepartmentActivity;
import com.belvaro.shipper.ui.role.RoleListActivity;

import io.reactivex.Observable;

public class AddEmployeeActivity extends CommonAbstractBaseActivity {
	@ViewInject(R.id.tv_employee_department)
	public TextView departmentView;
	@ViewInject(R.id.et_employee_name)
	public EditText nameEdit;
	@ViewInject(R.id.et_login_account)
	public EditText accountEdit;
	@ViewInject(R.id.et_employee_phone)
	public EditText phoneEdit;
	@ViewInject(R.id.tv_employee_role)
	public TextView roleView;
	@ViewInject(R.id.tv_title)
	public TextView titleView ;
	@ViewInject(R.id.tv_add_hint)
	public TextView addHintView ;
	@ViewInject(R.id.btn_submint_add)
	public Button submitButton ;
	@ViewInject(R.id.tv_employee_department_title)
	public TextView departmentTitleView ;
	
	/**
	 * A roleId of 0 means no role has been chosen, and validation rejects that only when adding.
	 */
	public long roleId = 0;
	public Long departmentId;
	/**
	 * userId is 0 in add mode and above 0 in edit mode. It decides the request, the userId put in
	 * the entity, and the toast text.
	 */
	public long userId = 0 ;
	
	public static final int REQUEST_CODE_SELECT_DEPARTMENT  = 0x1001 ;
	public static final int REQUEST_CODE_SELECT_ROLE  = 0x1002 ;
	
	public static final String KEY_DEPARTMENT_NAME = "key_department_name" ;
	public static final String KEY_DEPARTMENT_ID = "key_department_id" ;
	public static final String KEY_EMPLOYEE = "key_employee" ;

	@Override
	public void onUpdateUI(Object query, boolean result) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_employee) ;
		FunnyView.inject(this);
		initViews();
	}

	@Override
	public void initViews() {
		// The name allows at most 10 characters, limited by the regex to CJK characters, brackets
		// and dot marks. The account allows at most 11 characters and must start with a letter or
		// digit.
		nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10),new RegexInputFilter("^[()（）•·.．\\u4e00-\\u9fa5]+$",true)});
		accountEdit.setFilters(new InputFilter[]{new RegexInputFilter("^([A-Za-z0-9].*)$",true),new InputFilter.LengthFilter(11)});
		ShipperInfoEntity employ = null ;
		if (getIntent() != null){
			String departmentName = getIntent().getStringExtra(KEY_DEPARTMENT_NAME) ;
			employ = (ShipperInfoEntity)getIntent().getSerializableExtra(KEY_EMPLOYEE) ;
			// If the department id extra is missing, departmentId becomes 0, which counts as no
			// department.
			departmentId = getIntent().getLongExtra(KEY_DEPARTMENT_ID, 0) ;
			departmentView.setText(departmentName);
		}
		
		// an existing employee switches the screen to edit mode
		if (employ != null){
			// Edit mode keeps the employee's id, so submit sends editEmploy instead of addEmploy.
			userId = employ.getUserId() ;
			setText(nameEdit, employ.getName());
			setText(phoneEdit, employ.getMobileNo());
			setText(accountEdit, employ.getLoginAccount());
			// A null role or department id becomes 0 rather than staying null.
			roleId = employ.getUserRoleId() == null ? 0 : employ.getUserRoleId() ;
			departmentId = employ.getUserDMId() == null ? 0 : employ.getUserDMId() ;
			setText(departmentView, employ.getUserDMName());
			setText(roleView, employ.getUserRoleName());
			// The title, hint and button text change so the screen reads as an edit.
			titleView.setText("编辑人员");
			addHintView.setVisibility(View.GONE) ;
			submitButton.setText("确定") ;

		}
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are matched by request code alone. A null data intent leaves the current pick
		// unchanged, and the result code is not checked.
		switch (requestCode) {
		case REQUEST_CODE_SELECT_DEPARTMENT:
			if (data != null) {
				String department =  data.getStringExtra(KEY_DEPARTMENT_NAME);
				setText(departmentView, department);
				departmentId = data.getLongExtra(KEY_DEPARTMENT_ID, 0) ;
			}
			
			break;

		case REQUEST_CODE_SELECT_ROLE:
			if (data != null) {
				// The role picker returns its name and id under these keys, and a missing id falls
				// back to 0.
				String drivceMobile =  data.getStringExtra("key_role_name");
				setText(roleView, drivceMobile);
				roleId = data.getLongExtra("key_role_id", 0) ;
			}
			break;
		default:
			break;
		}
	}

	@OnClick(R.id.tv_employee_department)
	public void onModifyDepartmentClick(View view){
		// When RepeatClickUtils.check returns true, the click is dropped, so quick double taps do
		// not open the picker twice.
		if (RepeatClickUtils.check()){
			return;
		}
		Intent intent = new Intent(this, ConfigDepartmentActivity.class) ;
		intent.putExtra("key_select_department_flag", true) ;
		startActivityForResult(intent, REQUEST_CODE_SELECT_DEPARTMENT) ;
	}
	
	@OnClick(R.id.tv_employee_role)
	public void onEmployeeRoleClick(View view){
		if (RepeatClickUtils.check()){
			return;
		}
		Intent intent = new Intent(this, RoleListActivity.class) ;
		intent.putExtra("key_select_role_flag", true) ;
		startActivityForResult(intent, REQUEST_CODE_SELECT_ROLE) ;
	}

	@OnClick(R.id.btn_submint_add)
	public void onSubmitAdd(View view) {
		if (RepeatClickUtils.check()){
			return;
		}
		final EmployEntity entity = new EmployEntity() ;
		String name = this.nameEdit.getText().toString();
		String mobile = this.phoneEdit.getText().toString();
		String account = this.accountEdit.getText().toString() ;
		
		entity.setName(name);
		entity.setMobileNo(mobile);
		// Spaces are stripped from the account before it is validated and sent. The name and
		// mobile number are passed on as typed.
		entity.setLoginAccount(account.replaceAll(" ",""));
		entity.setRoleId(roleId);
		entity.setDeptId(departmentId);
		
		try {
			// Validation comes before the request, and its first failure jumps to the catch, so
			// nothing is sent. isAdd is true whenever userId is 0 or less.
			validateEmploy(entity, userId <= 0);
			HttpClient.sendRequest(this, new HttpServicesHolder<IEmployService, BaseResp>(){

				@Override
				public Observable<BaseResp> getHttpObservable(
						IEmployService request) {
					// Edit sends the target employee's id inside the entity plus app.getUserId_2()
					// as a separate argument. Add instead puts app.getUserId_2() into the entity's
					// userId.
					if(userId  > 0){
						entity.setUserId(userId);
						return request.editEmploy(app.getUserId_2(), entity) ;
					}
					entity.setUserId(app.getUserId_2());
					return request.addEmploy(entity) ;
				}
				
			}, new BaseHttpObserver<BaseResp>() {
				@Override
				public void handleResultOkResp(BaseResp resp) {
					if(userId > 0){
						ToastUtil.showMessage("修改成功！");
					}else{
						ToastUtil.showMessage("添加成功！");
					}
					setResult(RESULT_OK);
					finish() ;
				}
			});
		} catch (Exception e) {
			// Any Exception thrown while validating or setting up the request is shown with its
			// message in a hint dialog.
			DialogUtils.showDefaultHintCustomDialog(this, e.getMessage()) ;
		}

	}

	
	/**
	 * The checks run in order: name, then account, then mobile, and role and department only when
	 * adding. Each failing text check focuses its field and throws. For example, a one-character
	 * name fails the 2-10 length check, and an account of "ab12" fails the 5-11 check before the
	 * pattern is tested.
	 */
	private void validateEmploy(EmployEntity employ, boolean isAdd)  throws Exception{
		// isBlank also catches a name made only of whitespace, which isEmpty lets through.
		if ( StringUtils.isEmpty(employ.getName())|| StringUtils.isBlank(employ.getName())){
			nameEdit.requestFocus() ;
			throw new Exception("请输入用户姓名") ;
		}
		if(employ.getName().length() < 2 || employ.getName().length() >10){
			nameEdit.requestFocus() ;
			throw new Exception("请输入2-10个字的员工名字！") ;
		}
		if (StringUtils.isBlank(employ.getLoginAccount()) ){
			accountEdit.requestFocus();
			throw new Exception("请输入用户登陆账号！") ;
		}
		if(employ.getLoginAccount().length() < 5 || employ.getLoginAccount().length() > 11){
			accountEdit.requestFocus();
			throw new Exception("请输入以字母开头的5-11位数字、字母组合账号！") ;
		}
		// The pattern is tested only after the length check passes, so both failures show the same
		// message.
		if(!RegexConstant.RegexStartWithCharacter.matcher(employ.getLoginAccount()).matches()){
			accountEdit.requestFocus() ;
			throw new Exception("请输入以字母开头的5-11位数字、字母组合账号！") ;
		}
		
		if (StringUtils.isEmpty(employ.getMobileNo())){
			phoneEdit.requestFocus();
			throw new Exception("员工手机号不能为空！") ;
		}
		// The mobile number must pass the mobile-number check and also be exactly 11 characters
		// long.
		if (!CommonUtils.validateIsMobileNum(employ.getMobileNo())){
			phoneEdit.requestFocus();
			throw new Exception("请输入正确的手机号！") ;
		}
		if (employ.getMobileNo().length() != 11){
			phoneEdit.requestFocus();
			throw new Exception("请输入11位数字的员工手机号！") ;
		}
		// Edits skip the role and department checks, so an edited employee can be saved with a
		// role or department id of 0.
		if(isAdd){
			if (employ.getRoleId() <= 0){
				throw new Exception("请选择员工的角色！") ;
			}
			if(employ.getDeptId() <= 0){
				throw new Exception("请选择员工的部门！") ;
			}
		}
		
	}

	@OnClick(R.id.ibtn_action_back)
	public void onBackClick(View view){
		// Uses the same repeat-click guard as the other buttons before leaving the screen.
		if (RepeatClickUtils.check()){
			return;
		}
		onBackEvent();
	}

	@Override
	public void onBackEvent() {
		finish();
	}
}
