/*
 * Wraps the department screens' server calls: deleting members, adding or renaming a department,
 * and loading the department tree for the owner. Requests go out through mHttpHelper with a string
 * tag, and annotated methods here receive the result or error for that tag. Each outcome is passed
 * to the single DepartmentOperationListener given at construction, which may be null. The
 * department list is parsed by the parent class on a worker thread, flattened here into one
 * indented list, and then delivered by onGetStaffResult. Each request shows the loading dialog
 * first.
 */
package com.belvaro.shipper.ui.department;

import android.os.Handler;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.builder.BaseEntityBuilder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.PromptInfoUtils;
import com.belvaro.common.utils.http.HandleResult;
import com.belvaro.common.utils.http.callback.OnHttpError;
import com.belvaro.common.utils.http.callback.OnHttpFinish;
import com.belvaro.common.utils.http.callback.OnHttpResult;
import com.belvaro.common.utils.http.callback.OnThreadHttpFinish;
import com.belvaro.shipper.builder.JsonBuilder;
import com.belvaro.shipper.entity.DepartmentEntity;
import com.belvaro.shipper.entity.DepartmentMember;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.ui.employee.ConfigStaffLogic;

import java.util.ArrayList;
import java.util.List;

public class DepartmentLogic extends ConfigStaffLogic  {
    public DepartmentOperationListener listener;
    public DepartmentLogic(CommonAbstractBaseActivity context, DepartmentOperationListener listener) {
        super(context);
        this.listener = listener;
    }
    /**
     * Shows the loading dialog, then posts the serialized member list to the delete endpoint for
     * the current user. The first argument to sendHttpRequest is the same tag as the delete
     * handlers' annotation values.
     */
    public void deleteDepartmentMember(List<DepartmentMember> memberList) {
        context.showLoadingDialog();
        RequestInfo info = FkhApplicationHolder.getFkhApplication().initRequestInfo();
        info.setHttpMethod("POST");
        info.setApiMethod("/obd/dept/delete/"+FkhApplicationHolder.getFkhApplication().getUserId_2());
        info.setBodyText(JsonBuilder.getDeleteDepartmentMemberJson(memberList));
        mHttpHelper.sendHttpRequest("/obd/dept/delete/",info);
    }

    /**
     * Reports the server's result code and message for a rename, tagged Modify.
     */
    @OnHttpResult(value = modifyDepartmentUrl)
    public void onOperationModifyFinish( String response) {
        BaseResp resp = BaseEntityBuilder.getBaseResp(response);
        if(listener != null) {
            listener.onOperationFinish(DepartmentOperationType.Modify,resp.getRescode(),resp.getMessage());
        }
    }

    /**
     * Same as the modify handler, but tagged Delete.
     */
    @OnHttpResult(value = "/obd/dept/delete/")
    public void onOperationDeleteFinish( String response) {
        BaseResp resp = BaseEntityBuilder.getBaseResp(response);
        if(listener != null) {
            listener.onOperationFinish(DepartmentOperationType.Delete,resp.getRescode(),resp.getMessage());
        }
    }

    /**
     * A transport failure on add, modify or delete reports a null type, so the listener cannot
     * tell which of the three failed, only the code and default prompt.
     */
    @OnHttpError(value = {addDepartmentUrl,modifyDepartmentUrl,"/obd/dept/delete/"})
    public void onOperationError(int rescode) {
        String msg = PromptInfoUtils.getDefaultErrorPrompt(rescode);
        if(listener != null) {
            listener.onOperationFinish(null,rescode,msg);
        }
    }

    /**
     * A null departmentId means a new department and uses the add tag, so onAddFinish handles the
     * reply; any non-null id uses the modify tag and reaches onOperationModifyFinish. Both share
     * the same save_or_update path on the server.
     */
    public void AddOrUpdateDepartment(final Long departmentId, final String deptName, final Long parentId) {
        context.showLoadingDialog();
        RequestInfo info = FkhApplicationHolder.getFkhApplication().initRequestInfo();
        info.setHttpMethod("POST");
        info.setApiMethod("/obd/dept/save_or_update/"+FkhApplicationHolder.getFkhApplication().getUserId_2());
        info.setBodyText(JsonBuilder.getUpdateDepartmentJson(departmentId,deptName,parentId));
        String url = addDepartmentUrl;
        if(departmentId != null) {
            url =  modifyDepartmentUrl;
        }

        mHttpHelper.sendHttpRequest(url,info);
    }

    @Override
    @OnHttpFinish
    public void OnHttpFinish() {
        super.OnHttpFinish();
    }

    /**
     * The server returns the new department id as data; a missing id is passed as 0, since the
     * listener takes a primitive long.
     */
    @OnHttpResult(value = addDepartmentUrl)
    @SuppressWarnings("unused")
    public void onAddFinish( String response ) {
        EntityResp<Long> resp = BaseEntityBuilder.getSingleResultResp(response, Long.class);
        if(listener != null) {
            listener.onAddDepartmentFinish(resp.getRescode(),resp.getMessage(),resp.getData() != null ?resp.getData():0);
        }
    }

    /**
     * Runs on a worker thread: the parent parses the response, and a DepartmentEntity result is
     * replaced by its flattened member list. Any other object, or null, passes through unchanged
     * for onGetStaffResult to check.
     */
    @Override
    @OnThreadHttpFinish(value = "/obd/dept/list_by_owner/")
    public HandleResult onGetDepartmentFinish( String response ) {
        HandleResult handleResult = super.onGetDepartmentFinish(response);
        Object staffObject = handleResult.getObject();
        if(staffObject != null && (staffObject instanceof DepartmentEntity)) {
            DepartmentEntity departmentEntity = (DepartmentEntity)staffObject;
            ArrayList<DepartmentMember> staffEntityList = new ArrayList<DepartmentMember>();
            if(departmentEntity != null) {
                addDepartmentMembers(staffEntityList,departmentEntity,0);
            }
            handleResult.setObject(staffEntityList);
        }
        return handleResult;
    }

    /**
     * Depth-first flattening that excludes the root itself: each subdepartment is added, followed
     * by its whole subtree one level deeper, and then the current department's staff are added at
     * the current level. Example: a root with subdepartment A (staff x) and staff y gives A at
     * level 0, x at level 1, y at level 0. Null entries are skipped.
     */
    private void addDepartmentMembers(List<DepartmentMember> members, DepartmentEntity departmentEntity, int level) {
        if(departmentEntity != null) {
            List<DepartmentEntity> subDepartments = departmentEntity.getSubDepartment();
            if(subDepartments != null && !subDepartments.isEmpty()) {
                for(DepartmentEntity perDepartmentEntity:subDepartments) {
                    if(perDepartmentEntity != null) {
                        perDepartmentEntity.setLevel(level);
                        members.add(perDepartmentEntity);
                        addDepartmentMembers(members,perDepartmentEntity,level+1);
                    }
                }
            }

            List<ShipperInfoEntity> staffList = departmentEntity.getStaffList();
            if(staffList != null) {
                for(ShipperInfoEntity per:staffList) {
                    if(per != null) {
                        per.setLevel(level);
                        members.add(per);
                    }
                }
            }
        }
    }

    /**
     * Three outcomes. A null result and a 1200 result whose object is not a list are both reported
     * through onGetDepartmentError(0). A 1200 result carrying the flattened list is passed on as
     * is. Any other code is passed on with a null list.
     */
    @Override
    @OnHttpResult(value = "/obd/dept/list_by_owner/")
    public void onGetStaffResult(HandleResult handleResult) {
        if(handleResult == null) {
            onGetDepartmentError(0);
        } else if(handleResult.getCode() == 1200){
            Object staffObject = handleResult.getObject();
            if(staffObject != null && staffObject instanceof ArrayList) {
                if(listener != null) {
                    listener.onGetStaffFinish(handleResult.getCode(),handleResult.getMsg(),(ArrayList<DepartmentMember>)staffObject);
                }
            } else {
                onGetDepartmentError(0);
            }
        } else {
            if(listener != null) {
                listener.onGetStaffFinish(handleResult.getCode(),handleResult.getMsg(),null);
            }
        }
    }

    /**
     * Also reached directly from onGetStaffResult with code 0, so the listener always receives a
     * default prompt text and a null list on failure.
     */
    @Override
    @OnHttpError(value = "/obd/dept/list_by_owner/")
    public void onGetDepartmentError(int rescode) {
        String msg = PromptInfoUtils.getDefaultErrorPrompt(rescode);
        if(listener != null) {
            listener.onGetStaffFinish(rescode,msg,null);
        }
    }

    /**
     * Makes no request: after a 1000 ms delay on the UI handler it dismisses the loading dialog
     * and reports success code 1200. A null id reports an add with id 0, and any other id reports
     * a modify. The static accessors are used from inside the anonymous classes.
     */
    public void AddOrUpdateDepartmentTest(final Long departmentId, final String dmName, final Long parentId) {
        context.showLoadingDialog();
        new Thread() {
            public void run() {
                getUiHandler(DepartmentLogic.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getActivity(DepartmentLogic.this).dismissLoadingDialog();
                        if(departmentId == null) {
                            if(getListener(DepartmentLogic.this) != null) {
                                getListener(DepartmentLogic.this).onAddDepartmentFinish(1200, "", 0);
                            }
                        } else {
                            if(getListener(DepartmentLogic.this) != null) {
                                getListener(DepartmentLogic.this).onOperationFinish(DepartmentOperationType.Modify, 1200, "");
                            }
                        }
                    }
                }, 1000);
            };
        }.start();
    }

    /**
     * All three callbacks carry the result code and a message. A non-null list is passed only on a
     * 1200 success.
     */
    public interface DepartmentOperationListener {
        void onOperationFinish(DepartmentOperationType type, int  rescode, String msg);
        void onAddDepartmentFinish(int  rescode, String msg, long deptId);
        void onGetStaffFinish(int  rescode, String msg,ArrayList<DepartmentMember> staffEntityList);
    }

    public enum DepartmentOperationType {
         Delete, Modify, Add;
    }

    /**
     * Used only as request and handler tags; the real endpoint is set separately through
     * setApiMethod.
     */
    public static final String modifyDepartmentUrl = "/obd/dept/save_or_update//modify";
    public static final String addDepartmentUrl = "/obd/dept/save_or_update//add";

    /**
     * Static accessors let the anonymous Thread and Runnable in AddOrUpdateDepartmentTest reach
     * the context, listener and UI handler.
     */
    public static CommonAbstractBaseActivity getActivity(DepartmentLogic logic) {
        return logic.context;
    }

    public static DepartmentOperationListener getListener(DepartmentLogic logic) {
        return logic.listener;
    }

    public static Handler getUiHandler(DepartmentLogic logic) {
        return logic.mUiHandler;
    }
}
