/*
 * Turns a tapped pending task into a screen launch. Each entry point records an analytics event
 * through TCAgent and gets a ProjectTaskType, either passed in or looked up from the task title.
 * It then picks the target activity class, fills an Intent with extras from buildExtras and starts
 * it for a result with request code 0. A null type shows a toast, and a null activity class shows
 * an alert instead of launching. buildTaskExtras and buildDataExtras both lead into buildExtras,
 * which writes the project ids every task needs and then type-specific keys. Exceptions raised
 * while building or starting are caught and shown as a toast, including the RuntimeException that
 * buildExtras throws for dispatch tasks lacking valid extra data.
 */
package com.belvaro.shipper.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.constant.ProjectTaskType;
import com.belvaro.shipper.entity.AgencyDetailData;
import com.belvaro.shipper.entity.ExtraMap;
import com.belvaro.shipper.entity.InvoiceEntity;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ProjectTaskEntity;
import com.belvaro.shipper.entity.WaybillTms;
import com.belvaro.shipper.ui.bill.WaybillHomeActivity;
import com.belvaro.shipper.ui.certificates.CertificatesUtils;
import com.tendcloud.tenddata.TCAgent;

public class ProjectTaskUtils {
    
    /**
     * Entry point for an AgencyDetailData item, whose wrapped task and ExtraMap both feed the
     * extras; unlike the ProjectTaskEntity overloads, it lets resolveActivityClass swap the target
     * screen based on the project line.
     */
    public static void onHandleClickedTask(Activity activity, ProjectTaskType taskType, AgencyDetailData clickedData) {
        if(activity==null || clickedData==null) {
            return;
        }
        TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "处理事项");
        if(taskType == null){
            ToastUtil.showMessage("未知的事项类型，请检查客户端是否为最新版本");
        }else {
            // resolveActivityClass dereferences clickedData, which the guard above keeps non-null.
            Class<? extends CommonAbstractBaseActivity> cActivity = resolveActivityClass(taskType, clickedData);
            if(cActivity!=null){
                try {
                    Intent intent = new Intent();
                    intent.setClass(activity, cActivity);
                    intent.putExtras(buildDataExtras(clickedData, taskType));
                    // Request code 0 is used by every launcher here, so a result handler cannot
                    // tell task types apart by request code.
                    activity.startActivityForResult(intent, 0);
                }
                catch (Exception e){
                    // Catching here means a missing-parameter RuntimeException from buildExtras
                    // ends as a toast of its message rather than a crash.
                    ToastUtil.showMessage("" + e.getMessage());
                }
            }else {
                // A type with a null activity class gets this alert instead of a launch.
                DialogUtils.alert(activity, "提示", "请登录至PC端操作");
            }
        }
    }


    /**
     * Launches for a bare ProjectTaskEntity with the type supplied by the caller; no ExtraMap is
     * passed on, so ExtraMap-dependent keys are left out, and dispatch types throw, which the
     * catch below turns into a toast.
     */
    public static void onHandleClickedTask(Activity activity, ProjectTaskType taskType, ProjectTaskEntity clickedData) {
        if(clickedData == null) {
            return;
        }
        TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "处理事项");
        if(taskType == null){
            ToastUtil.showMessage("未知的事项类型，请检查客户端是否为最新版本");
        }else {
            Class<? extends CommonAbstractBaseActivity> cActivity = taskType.getActivityClass();
            if(cActivity!=null){
                try {
                    Intent intent = new Intent(activity, cActivity);
                    intent.putExtras(buildTaskExtras(clickedData, taskType));
                    activity.startActivityForResult(intent, 0);
                }
                catch (Exception e){
                    ToastUtil.showMessage("" + e.getMessage());
                }
            }else {
                DialogUtils.alert(activity, "提示", "请登录至PC端操作");
            }
        }
    }

    /**
     * Fragment variant: the type comes from the task title, and the launch goes through
     * fragment.startActivityForResult so the fragment's own onActivityResult receives the result.
     */
    public static void onTaskClick(Fragment fragment, ProjectTaskEntity task) {
        if (task == null) {
            return;
        }
        TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "处理事项");
        // A null result from the title lookup falls into the toast branch.
        ProjectTaskType taskType = ProjectTaskType.getTaskType(task.getTaskTitle());
        if (taskType == null) {
            ToastUtil.showMessage("未知的事项类型，请检查客户端是否为最新版本");
        } else {
            Class<? extends CommonAbstractBaseActivity> cActivity = taskType.getActivityClass();
            if (cActivity != null) {
                try {
                    // fragment.getActivity() serves as the Intent context, so the fragment must be
                    // attached when this runs.
                    Intent intent = new Intent(fragment.getActivity(), cActivity);
                    intent.putExtras(buildTaskExtras(task, taskType));
                    fragment.startActivityForResult(intent, 0);
                } catch (Exception e) {
                    ToastUtil.showMessage("" + e.getMessage());
                }
            } else {
                DialogUtils.alert(fragment.getActivity(), "提示", "请登录至PC端操作");
            }
        }
    }

    /**
     * Same title-based lookup as the fragment variant, but the result returns to the activity.
     */
    public static void onTaskClick(Activity activity, ProjectTaskEntity task) {
        if (task == null) {
            return;
        }
        TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "处理事项");
        ProjectTaskType taskType = ProjectTaskType.getTaskType(task.getTaskTitle());
        if (taskType == null) {
            ToastUtil.showMessage("未知的事项类型，请检查客户端是否为最新版本");
        } else {
            Class<? extends CommonAbstractBaseActivity> cActivity = taskType.getActivityClass();
            if (cActivity != null) {
                try {
                    Intent intent = new Intent(activity, cActivity);
                    intent.putExtras(buildTaskExtras(task, taskType));
                    activity.startActivityForResult(intent, 0);
                } catch (Exception e) {
                    ToastUtil.showMessage("" + e.getMessage());
                }
            } else {
                DialogUtils.alert(activity, "提示", "请登录至PC端操作");
            }
        }
    }
        
    /**
     * For the two confirm-check types, a project line with material type 2 redirects to
     * WaybillHomeActivity; every other case, including a missing ExtraMap or project line, uses
     * the type's default class. Example: CONFIRM_LOADING_CHECK with materialType 1 returns
     * getActivityClass(), with 2 returns WaybillHomeActivity. project must be non-null.
     */
    public static Class<? extends CommonAbstractBaseActivity>resolveActivityClass(ProjectTaskType taskType,
                                                                                  AgencyDetailData project){
        ExtraMap extraMap = project.getExtraMap();
        switch (taskType){
            case CONFIRM_RECEIPT_CHECK:
                if(extraMap!=null){
                    Projectline projectline = extraMap.getProjectline();
                    if(projectline!=null && projectline.getMaterialType() == 2){
                        return WaybillHomeActivity.class;
                    }
                }
                break;
            case CONFIRM_LOADING_CHECK:
                if(extraMap!=null){
                    Projectline projectline = extraMap.getProjectline();
                    if(projectline!=null && projectline.getMaterialType() == 2){
                        return WaybillHomeActivity.class;
                    }
                }
                break;
            default:
                break;
        }
        return taskType.getActivityClass();
    }

    /**
     * Used when only the task is known, so every ExtraMap-dependent key is skipped.
     */
    public static Bundle buildTaskExtras(ProjectTaskEntity clicked, ProjectTaskType taskType) {
        return buildExtras(clicked, null, taskType);
    }

    /**
     * Unwraps the task and ExtraMap from the clicked item; a null item leaves task null, which
     * yields an empty Bundle.
     */
    public static Bundle buildDataExtras(AgencyDetailData clickedData, ProjectTaskType taskType) {
        ProjectTaskEntity task = null;
        ExtraMap extraMap = null;
        if(clickedData!=null){
            task = clickedData.getAgencyDetailsBean();
            extraMap = clickedData.getExtraMap();
        }
        return buildExtras(task, extraMap, taskType);
    }

    /**
     * Every non-empty bundle carries the freight dept and project ids, and the switch then adds
     * the keys the target screen reads. A null task returns an empty bundle before the switch;
     * otherwise taskType must be non-null, since switching on a null enum throws
     * NullPointerException.
     */
    public static Bundle buildExtras(ProjectTaskEntity task, ExtraMap extraMap, ProjectTaskType taskType){
        Bundle bundle = new Bundle();
        if (task == null) {
            return bundle;
        }
        bundle.putLong("key_project_freightdept_id", task.getFreightDeptId());
        bundle.putLong("key_project_id", task.getProjectId());

        switch (taskType) {
            // KV_2 is 1 here versus 2 in the receipt case, KV_3 and KV_4 are fixed at 0 and 2, and
            // KV_5 wraps only the waybill id in a new WaybillTms. SerialData and EnterFromTsf are
            // added under the same materialType == 2 test that makes resolveActivityClass pick
            // WaybillHomeActivity.
            case CONFIRM_LOADING_CHECK:{
                    bundle.putLong("KV_1", task.getProjectItemMainId());
                    bundle.putInt("KV_2", 1);
                    bundle.putInt("KV_3", 0);
                    bundle.putInt("KV_4", 2);
                if (extraMap != null) {
                    WaybillTms waybillTms = new WaybillTms();
                    waybillTms.setWaybillId(extraMap.getWaybillId());
                    bundle.putSerializable("KV_5",waybillTms);
                    Projectline projectline = extraMap.getProjectline();
                    if(projectline!=null && projectline.getMaterialType() == 2){
                        bundle.putSerializable("SerialData", projectline);
                        bundle.putBoolean("EnterFromTsf", true);
                    }
                }

            }
            break;

            // Mirrors the loading check, except that KV_2 is 2.
            case CONFIRM_RECEIPT_CHECK:{
                bundle.putLong("KV_1", task.getProjectItemMainId());
                bundle.putInt("KV_2", 2);
                bundle.putInt("KV_3", 0);
                bundle.putInt("KV_4", 2);

                if (extraMap != null) {
                    WaybillTms waybillTms = new WaybillTms();
                    waybillTms.setWaybillId(extraMap.getWaybillId());
                    bundle.putSerializable("KV_5",waybillTms);
                    Projectline projectline = extraMap.getProjectline();
                    if(projectline!=null && projectline.getMaterialType() == 2){
                        bundle.putSerializable("SerialData", projectline);
                        bundle.putBoolean("EnterFromTsf", true);
                    }
                }
            }
            break;
            // The three assign cases differ only in key_project_type, 1 sender, 2 transporter, 3
            // consignee, the same numbering ProjectUtils.getCompanyInfoByType uses; KV_1 here
            // holds the freight dept id, not a project item id.
            case PROJECT_ASSIGN_SENDER:{
                bundle.putInt("key_project_type", 1);
                bundle.putLong("KV_1", task.getFreightDeptId());
            }
            break;
            case PROJECT_ASSIGN_TRANSPORTER:{
                bundle.putInt("key_project_type", 2);
                bundle.putLong("KV_1", task.getFreightDeptId());
            }
            break;
            case PROJECT_ASSIGN_CONSIGNEE:{
                bundle.putInt("key_project_type", 3);
                bundle.putLong("KV_1", task.getFreightDeptId());
            }
            break;
            // Repeats the project id under PROJECT_ID, alongside key_project_id, and marks the
            // launch with from_task.
            case SEND_CARGO:{
                bundle.putBoolean("from_task", true);
                bundle.putLong("PROJECT_ID", task.getProjectId());
            }
            break;
            // Both plan types share one body; materialType is added only when an ExtraMap is
            // present.
            case CREATE_PLAN:
            case CREATE_CAR_PLAN:{
                bundle.putLong("KV_1", task.getProjectId());
                if(extraMap!=null){
                    bundle.putInt("materialType",extraMap.getMaterialType());
                }
            }
            break;
            // KV_5 here is a plain long waybill id, not the WaybillTms object the check cases
            // store under the same key. KV_3 is put only when CertificatesUtils.getReason returns
            // non-blank text.
            case UPLOAD_LOADING_EDIT_INVOICE:
            case LOADING_CHECK_NOPASS_EDIT_INVOICE:
            case LOAD_OUT_EDIT_INVOICE:
            {
                if (null != extraMap) {
                    bundle.putLong("KV_5", extraMap.getWaybillId());
                }
                bundle.putLong("KV_1",task.getProjectItemMainId());
                bundle.putInt("KV_2", 1);
                String reason = CertificatesUtils.getReason(task.getTaskDesc());
                if (StringUtils.isNotBlank(reason)) {
                    bundle.putString("KV_3", reason);
                }
            }
            break;
            // Same keys and values as the loading invoice cases above; the two groups differ only
            // in which task types reach them.
            case UPLOAD_RECEIPT_EDIT_INVOICE:
            case RECEIPT_CHECK_NOPASS_EDIT_INVOICE:
            case UNLOAD_OUT_EDIT_INVOICE:{
                if (null != extraMap) {
                    bundle.putLong("KV_5", extraMap.getWaybillId());
                }
                bundle.putLong("KV_1",task.getProjectItemMainId());
                bundle.putInt("KV_2", 1);
                String reason = CertificatesUtils.getReason(task.getTaskDesc());
                if (StringUtils.isNotBlank(reason)) {
                    bundle.putString("KV_3", reason);
                }
            }
            break;
            // Builds a ProgramListBean from the ExtraMap plan data. A missing ExtraMap, or a
            // transportUserId of 0 or below, throws before "project" is put, and the launchers
            // show that message as a toast. Example: transportUserId 0 throws; 15 is stored and
            // the bean follows.
            case ASSIGN_DRIVER:
            case DISPATCH_CAR:{
                ProgramListBean targetTendPlan = new ProgramListBean();
                if(extraMap!=null){
                    targetTendPlan.setId(extraMap.getPlanId());
                    targetTendPlan.setUnits(extraMap.getUnits());
                    targetTendPlan.setProgramNo(extraMap.getProgramNo());
                    targetTendPlan.setProjectId(task.getProjectId());
                    long transportUserId = extraMap.getTransportUserId();
                    if(transportUserId>0){
                        bundle.putLong("transportUserId", transportUserId);
                    }else {
                        throw new RuntimeException("服务器内部错误[参数错误]");
                    }
                    bundle.putSerializable("project", targetTendPlan);
                }else {
                    throw new RuntimeException("服务器内部错误[参数错误]");
                }
            }
            break;
            // InvoiceEntity carries only the id and money; with no ExtraMap, the bundle holds just
            // the two project ids.
            case INVOICE_APPLYING:{
                if(extraMap!=null){
                    InvoiceEntity invoiceEntity = new InvoiceEntity();
                    invoiceEntity.setId(extraMap.getInvoiceId());
                    invoiceEntity.setInvoiceMoney(extraMap.getInvoiceMoney());
                    bundle.putSerializable("InvoiceEntity",invoiceEntity);
                }
            }
            break;
            default:
                break;
        }

        return bundle;
    }
}
