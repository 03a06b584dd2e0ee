/*
 * Wraps the employee network calls for a screen. Each request method shows the activity's loading
 * dialog, builds a RequestInfo from the application holder and sends it through HttpHelper under a
 * string tag. The methods annotated with that same tag then receive the outcome, and the shared
 * finish handler dismisses the dialog. Every result or error handler turns the response into a
 * rescode and message for the matching EmployeeListener callback. Employee detail takes two steps:
 * a thread-finish handler parses the body into a HandleResult, and the result handler then unpacks
 * it for the listener.
 */
package com.belvaro.shipper.ui.employee;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.builder.BaseEntityBuilder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.PromptInfoUtils;
import com.belvaro.common.utils.http.HandleResult;
import com.belvaro.common.utils.http.HttpHelper;
import com.belvaro.common.utils.http.callback.OnHttpError;
import com.belvaro.common.utils.http.callback.OnHttpFinish;
import com.belvaro.common.utils.http.callback.OnHttpResult;
import com.belvaro.common.utils.http.callback.OnThreadHttpFinish;
import com.belvaro.shipper.builder.EntityBuilder;
import com.belvaro.shipper.entity.EmployeeDetailResp;
import com.belvaro.shipper.entity.ShipperInfoEntity;

public class EmployeeLogic {
	public CommonAbstractBaseActivity activity;
	public EmployeeListener listener;
	public HttpHelper httpHelper;

	/**
	 * Callbacks receive either the server rescode and message or, on a transport error, the error
	 * code with its default prompt; the detail callback's shipper is null whenever no usable data
	 * came back.
	 */
	public interface EmployeeListener {
		void onEmployeeDetailFinish(int rescode, String msg, ShipperInfoEntity resultObj);

		void onAddEmployeeFinish(int code, String msg);

		void onSubmitEmployeeDetail(int code, String msg);

		void onDeleteEmployeeFinish(int code, String msg);
	}

	public EmployeeLogic(CommonAbstractBaseActivity activity, EmployeeListener employeeListener) {
		this.activity = activity;
		this.listener = employeeListener;
		// HttpHelper is given this object, so the annotated methods below are the ones matched by
		// tag.
		httpHelper = new HttpHelper(activity, this);
	}
	
	/**
	 * Runs for every tagged request, so the loading dialog opened by each request method is closed
	 * on success and on failure alike.
	 */
	@OnHttpFinish
	public void OnHttpFinish() {
		activity.dismissLoadingDialog();
	}

	/****************************
	 * 删除员工
	 ********************/
	public void deleteEmployee(Long shipperId) {
		activity.showLoadingDialog();

		RequestInfo requestInfo = FkhApplicationHolder.getFkhApplication().initRequestInfo();
		requestInfo.setHttpMethod("DELETE");
		// The URL path carries both the current user's second id and the employee id, for example
		// /obd/dept/del_user/{userId}/42 for shipperId 42, while the tag stays the bare prefix so
		// the handlers below match.
		requestInfo.setApiMethod("/obd/dept/del_user/" + FkhApplicationHolder.getFkhApplication().getUserId_2() + "/" + shipperId);
		httpHelper.sendHttpRequest("/obd/dept/del_user/", requestInfo);
	}

	@OnHttpError("/obd/dept/del_user/")
	public void onDeleteEmployeeError(int errorCode) {
		String errMsg = PromptInfoUtils.getDefaultErrorPrompt(errorCode);
		if (listener != null)
			listener.onDeleteEmployeeFinish(errorCode, errMsg);
	}

	@OnHttpResult("/obd/dept/del_user/")
	public void onDeleteEmployeeResult(String entityStr) {
		if (entityStr == null) {
			onGetEmployeeError(0);
			return;
		}

		BaseResp employeeDetailResp = BaseEntityBuilder.getBaseResp(entityStr);
		if (listener != null)
			listener.onDeleteEmployeeFinish(employeeDetailResp.getRescode(), employeeDetailResp.getMessage());
	}
	
	/****************************
	 * 获取员工详情
	 ********************/
	public void getEmployeeDetail(long shipperId) {
		activity.showLoadingDialog();

		RequestInfo requestInfo = FkhApplicationHolder.getFkhApplication().initRequestInfo();
		requestInfo.setHttpMethod("GET");
		requestInfo.setApiMethod("/users/shipper/" + shipperId);

		// The tag differs from the API path; handlers are keyed by the tag, not by the URL.
		httpHelper.sendHttpRequest("/obd/project/detail/", requestInfo);
	}

	/**
	 * An unparseable body yields code 0 with no message, and the response object is attached only
	 * for code 1200, which is exactly what the result handler checks before reading it.
	 */
	@OnThreadHttpFinish("/obd/project/detail/")
	public HandleResult onGetDepartmentFinish(String entityStr) {
		EmployeeDetailResp employeeDetailResp = EntityBuilder.getEmployeeDetailResp(entityStr);
		HandleResult result = new HandleResult();
		if (employeeDetailResp == null) {
			result.setCode(0);
			return result;
		}
		int code = employeeDetailResp.getRescode();
		String msg = employeeDetailResp.getMessage();
		result.setCode(code);
		result.setMsg(msg);

		// 1200 表示数据已就绪
		if (code == 1200) {
			result.setObject(employeeDetailResp);
		}

		return result;
	}

	@OnHttpError("/obd/project/detail/")
	public void onGetEmployeeError(int errorCode) {
		String errMsg = PromptInfoUtils.getDefaultErrorPrompt(errorCode);
		if (listener != null)
			listener.onEmployeeDetailFinish(errorCode, errMsg, null);
	}

	/**
	 * A 1200 code without an EmployeeDetailResp attached is reported as error 0; any other code
	 * passes its message through with a null shipper.
	 */
	@OnHttpResult("/obd/project/detail/")
	public void onGetEmployeeResult(HandleResult result) {
		if (result == null) {
			onGetEmployeeError(0);
			return;
		}

		if (result.getCode() == 1200) {
			Object o = result.getObject();
			if (o == null || !(o instanceof EmployeeDetailResp)) {
				onGetEmployeeError(0);
				return;
			}
			if (listener != null)
				listener.onEmployeeDetailFinish(result.getCode(), result.getMsg(), ((EmployeeDetailResp) o).getShipper());

		} else {
			if (listener != null)
				listener.onEmployeeDetailFinish(result.getCode(), result.getMsg(), null);
		}
	}

	/****************************
	 * 修改员工信息
	 ********************/
	@OnHttpError("/shipper/child_edit/")
	public void onSubmitDetailError(int errorCode) {
		String errMsg = PromptInfoUtils.getDefaultErrorPrompt(errorCode);
		if (listener != null)
			listener.onSubmitEmployeeDetail(errorCode, errMsg);
	}

	@OnHttpResult("/shipper/child_edit/")
	public void onSubmitDetailResult(String entityStr) {
		if (entityStr == null) {
			onGetEmployeeError(0);
			return;
		}

		BaseResp baseResp = BaseEntityBuilder.getBaseResp(entityStr);
		if (listener != null)
			listener.onSubmitEmployeeDetail(baseResp.getRescode(), baseResp.getMessage());
	}

	/****************************
	 * 添加员工
	 ********************/
	@OnHttpError("/shipper/child_add")
	public void onAddEmployeeError(int errorCode) {
		String errMsg = PromptInfoUtils.getDefaultErrorPrompt(errorCode);
		if (listener != null)
			listener.onAddEmployeeFinish(errorCode, errMsg);
	}

	@OnHttpResult("/shipper/child_add")
	public void onAddEmployeeResult(String entityStr) {
		if (entityStr == null) {
			onGetEmployeeError(0);
			return;
		}

		BaseResp baseResp = BaseEntityBuilder.getBaseResp(entityStr);
		if (listener != null)
			listener.onAddEmployeeFinish(baseResp.getRescode(), baseResp.getMessage());
	}

}
