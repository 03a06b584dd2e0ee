/*
 * Fetches the current user's departments and staff, turns them into a tree under a synthetic
 * company root, and posts a project staff assignment, reporting both through
 * OnGetStaffFinishListener. The annotation paths match the keys passed to sendHttpRequest, pairing
 * each request with its handlers. onGetDepartmentFinish parses and builds the tree,
 * onGetStaffResult hands it to the listener, and OnHttpFinish hides the loading dialog each
 * request shows. Preset ids from setChosenIdList are matched to staff while the tree is built, and
 * getChosenEmployeeList hands those matches over once. clearDepartmentCache drops the stored copy
 * of the list request before a refetch.
 */
package com.belvaro.shipper.ui.employee;

import android.os.Handler;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.builder.BaseEntityBuilder;
import com.belvaro.common.builder.BaseJsonBuilder;
import com.belvaro.common.database.CacheUtils;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.PromptInfoUtils;
import com.belvaro.common.utils.http.HandleResult;
import com.belvaro.common.utils.http.HttpHelper;
import com.belvaro.common.utils.http.callback.OnHttpError;
import com.belvaro.common.utils.http.callback.OnHttpFinish;
import com.belvaro.common.utils.http.callback.OnHttpResult;
import com.belvaro.common.utils.http.callback.OnThreadHttpFinish;
import com.belvaro.shipper.builder.EntityBuilder;
import com.belvaro.shipper.entity.DepartmentEntity;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.resp.GetDepartmentStaffResp;
import com.belvaro.shipper.service.FkhApplication;
import com.tendcloud.tenddata.TCAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigStaffLogic {

    /**
     * 结束的回调
     */
    public interface OnGetStaffFinishListener{

        /**
         * 获取结束
         * @param code      结果代码
         * @param msg       结果描述
         * @param departmentEntity       根部门
         */
        void onGetStaffFinish(int code, String msg, DepartmentEntity departmentEntity);

        /**
         * 配置员工结束的回调
         * @param code      结果代码
         * @param msg       结果描述
         */
        void onConfigStaffFinish(int code, String msg);
    }

    /**
     * Used for the loading dialog and the preferences file, and given to HttpHelper.
     */
    public CommonAbstractBaseActivity context;

    /**
     * Created on the constructing thread and used to post results parsed on a worker thread back
     * to it.
     */
    public Handler mUiHandler;

    public OnGetStaffFinishListener onStaffFinishListener;

    /**
     * Raw JSON of the last response with code 1200, kept so another screen can rebuild the same
     * tree without a request.
     */
    public String succeedJson;

    public HttpHelper mHttpHelper;

    /**
     * 保存已经选中了的员工，并在反馈时计算选中员工
     */
    public List<Long> chosenIdList;

    /**
     * 选中的员工实体类
     */
    public List<ShipperInfoEntity> chosenEmployeeList;

    public static final String KEY_GET_DEPAETMENT_STAFF_JSON = "key_get_depaetment_staff_json";

    /**
     * This constructor also creates chosenEmployeeList. The single-argument one leaves it and the
     * listener null, which the null checks below allow.
     */
    public ConfigStaffLogic(CommonAbstractBaseActivity context, OnGetStaffFinishListener onGetStaffFinishListener) {
        this.context = context;
        this.mHttpHelper = new HttpHelper(context, this);
        this.mUiHandler = new Handler();
        this.onStaffFinishListener = onGetStaffFinishListener;
        chosenEmployeeList = new ArrayList<>();
    }

    public ConfigStaffLogic(CommonAbstractBaseActivity context){
        this.context = context;
        this.mUiHandler = new Handler();
        this.mHttpHelper = new HttpHelper(context, this);
    }

    @OnHttpFinish
    public void OnHttpFinish() {
        context.dismissLoadingDialog();
    }

    /**
     * A network failure turns the status code into a default prompt and reports no department.
     */
    @OnHttpError("/obd/dept/list_by_owner/")
    public void onGetDepartmentError(int statusCode){
        String prompt = PromptInfoUtils.getDefaultErrorPrompt(statusCode);
        if (onStaffFinishListener != null){
            onStaffFinishListener.onGetStaffFinish(statusCode, prompt, null);
        }
    }

    @OnThreadHttpFinish("/obd/dept/list_by_owner/")
    public HandleResult onGetDepartmentFinish(String json){
        GetDepartmentStaffResp departmentStaffResp = EntityBuilder.getGetDepartmentStaffResp(json);
        HandleResult handleResult = new HandleResult();
        if (departmentStaffResp == null){
            // A response that could not be parsed yields code 0 with no message or object.
            handleResult.setCode(0);
        } else {
            int code = departmentStaffResp.getRescode();
            String msg = departmentStaffResp.getMessage();
            handleResult.setCode(code);
            handleResult.setMsg(msg);
            if (code == 1200){
                succeedJson = json;
                DepartmentEntity rootDepartmentEntity = new DepartmentEntity();
                // The synthetic root has id 0 and the company name. It is mapped under 0, so
                // parentId 0 lands on it, and an unknown parentId also falls back to it.
                rootDepartmentEntity.setId(0L);
                rootDepartmentEntity.setDmName(((FkhApplication)FkhApplicationHolder.getFkhApplication()).getCompanyName());
                Map<Long, DepartmentEntity> departmentEntityMap = new HashMap<>();
                List<DepartmentEntity> departmentEntityList = departmentStaffResp.getFkhuserdepartments();
                List<ShipperInfoEntity> staffList = departmentStaffResp.getUsers();

                departmentEntityMap.put(0L, rootDepartmentEntity);

                for (DepartmentEntity departmentEntity : departmentEntityList){
                    if (departmentEntity == null || departmentEntity.getId() == null){
                        continue;
                    }
                    departmentEntityMap.put(departmentEntity.getId(), departmentEntity);
                }

                for (DepartmentEntity departmentEntity : departmentEntityList){
                    if (departmentEntity == null || departmentEntity.getId() == null){
                        continue;
                    }
                    DepartmentEntity parentDepartment = departmentEntityMap.get(departmentEntity.getParentId());
                    if (parentDepartment != null) {
                        parentDepartment.addDepartment(departmentEntity);
                    }else {
                        rootDepartmentEntity.addDepartment(departmentEntity);
                    }
                }

                for (ShipperInfoEntity staff : staffList){
                    if (staff == null){
                        continue;
                    }
                    // Staff whose id is among the preset ids are collected. The list is recreated
                    // if an earlier getChosenEmployeeList call nulled it.
                    if (chosenIdList != null && !chosenIdList.isEmpty() && chosenIdList.contains(staff.getId())){
                        if (this.chosenEmployeeList == null){
                            this.chosenEmployeeList = new ArrayList<>();
                        }
                        this.chosenEmployeeList.add(staff);
                    }
                    // Staff go under the department matching their department id. With the example
                    // above, department 7 puts someone under B, and an unknown id such as 99 puts
                    // them under the root.
                    DepartmentEntity departmentEntity = departmentEntityMap.get(staff.getUserDMId());
                    if (departmentEntity != null){
                        departmentEntity.addStaff(staff);
                    } else {
                        rootDepartmentEntity.addStaff(staff);
                    }
                }

                departmentEntityMap.clear();
                handleResult.setObject(rootDepartmentEntity);
            }
        }
        return handleResult;
    }

    @OnHttpResult("/obd/dept/list_by_owner/")
    public void onGetStaffResult(HandleResult handleResult){
        // A missing result, or code 1200 without a DepartmentEntity, is reported as error 0. Other
        // codes pass the server message with no tree.
        if (handleResult == null){
            onGetDepartmentError(0);
        } else {
            int code = handleResult.getCode();
            if (code == 1200){
                Serializable object = handleResult.getObject();
                if (object != null && object instanceof DepartmentEntity){
                    if (onStaffFinishListener != null){
                        onStaffFinishListener.onGetStaffFinish(code, handleResult.getMsg(), (DepartmentEntity) object);
                    }
                } else {
                    onGetDepartmentError(0);
                }

            } else {
                if (onStaffFinishListener != null){
                    onStaffFinishListener.onGetStaffFinish(code, handleResult.getMsg(), null);
                }
            }
        }
    }

    @OnHttpError("/obd/project/assign/")
    public void onConfigStaffError(int statusCode){
        String prompt = PromptInfoUtils.getDefaultErrorPrompt(statusCode);
        if (onStaffFinishListener != null){
            onStaffFinishListener.onConfigStaffFinish(statusCode, prompt);
        }
    }

    @OnHttpResult("/obd/project/assign/")
    public void onConfigStaffResult(String result){
        // A null body is reported as error 0. Otherwise the server's code and message reach the
        // listener unchanged.
        if (result == null){
            onConfigStaffError(0);
        } else {
            BaseResp resp = BaseEntityBuilder.getBaseResp(result);
            if (onStaffFinishListener != null){
                onStaffFinishListener.onConfigStaffFinish(resp.getRescode(), resp.getMessage());
            }
        }
    }

    /**
     * 配置员工
     */
    public void configStaff(long projectId, int typeId, String configStaffIds){
        // Records an analytics event, then posts the ids in a JSON body; setLength drops the last
        // character appended by addParameter before the brace closes it.
        TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "人员配置");
        context.showLoadingDialog();
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        BaseJsonBuilder.addParameter(sb, "ids", configStaffIds);
        sb.setLength(sb.length() - 1);
        sb.append("}");

        RequestInfo requestInfo = FkhApplicationHolder.getFkhApplication().initRequestInfo();
        requestInfo.setHttpMethod("POST");
        // The path carries user id, project id and function type, in that order.
        requestInfo.setApiMethod("/obd/project/assign/" + FkhApplicationHolder.getFkhApplication().getUserId_2() + "/" + projectId + "/" + typeId);
        requestInfo.setBodyText(sb.toString());
        mHttpHelper.sendHttpRequest("/obd/project/assign/", requestInfo);
    }

    /**
     * 设置选中员工id
     * @param chosenIdList
     */
    public void setChosenIdList(List<Long> chosenIdList) {
        this.chosenIdList = chosenIdList;
    }

    /**
     * 获取选中的员工列表
     * @return
     */
    public List<ShipperInfoEntity> getChosenEmployeeList() {
        // Returns the collected entities and nulls them, and also clears the preset ids. A second
        // call returns null until a new fetch collects matches. Because clear() runs on the stored
        // reference, it empties the list object the caller passed in.
        List<ShipperInfoEntity> chosenCopy = this.chosenEmployeeList;
        this.chosenEmployeeList = null;
        if(chosenIdList != null){
            chosenIdList.clear();
            chosenIdList = null;
        }
        return chosenCopy;
    }


    /**
     * 设置结束监听回调
     * @param onGetStaffFinishListener
     */
    public void setmOnGetStaffFinishListener(OnGetStaffFinishListener onGetStaffFinishListener) {
        this.onStaffFinishListener = onGetStaffFinishListener;
    }

    /**
     * 获取部门员工信息
     */
    public void getDepartmentStaff(){
        // The loading dialog shown here is dismissed by OnHttpFinish when the request ends.
        context.showLoadingDialog();
        RequestInfo requestInfo = FkhApplicationHolder.getFkhApplication().initRequestInfo();
        requestInfo.setHttpMethod("GET");
        requestInfo.setApiMethod("/obd/dept/list_by_owner/" + FkhApplicationHolder.getFkhApplication().getUserId_2());
        mHttpHelper.sendHttpRequest("/obd/dept/list_by_owner/", requestInfo);

    }

    /**
     * 清除缓存
     */
    public void clearDepartmentCache(){
        // Builds the same request that getDepartmentStaff sends, so generateHttpEtagKey yields the
        // same key; that entry is then removed from CacheUtils and from the named preferences
        // file.
        RequestInfo requestInfo = FkhApplicationHolder.getFkhApplication().initRequestInfo();
        requestInfo.setHttpMethod("GET");
        requestInfo.setApiMethod("/obd/dept/list_by_owner/" + FkhApplicationHolder.getFkhApplication().getUserId_2());
        CacheUtils.remove(requestInfo.generateHttpEtagKey());
        SharePrefsFileUtils.removeAll(context, "com.belvaro.freightdept_95ce8a38a2f62aef6a044341ffced02c",
                requestInfo.generateHttpEtagKey());
    }

    /**
     * 获取部门员工信息
     * @param staffJson {@link #onGetStaffResult(HandleResult)}方法的result数据源
     */
    public void getDepartmentStaff(final String staffJson){
        // Parses the given JSON on a new thread through the same onGetDepartmentFinish, so
        // succeedJson and preset matching behave as for a network reply. After a one-second pause
        // the result is posted to mUiHandler, which calls the listener and hides the dialog.
        context.showLoadingDialog();
        new Thread(){
            @Override
            public void run() {
                final HandleResult handleResult = onGetDepartmentFinish(staffJson);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mUiHandler.post(new Runnable(){
                    @Override
                    public void run() {
                        onGetStaffResult(handleResult);
                        context.dismissLoadingDialog();
                    }});
            }
        }.start();
    }

    /**
     * Null until a list response with code 1200 has been parsed.
     */
    public String getSucceedJson() {
        return succeedJson;
    }
}
