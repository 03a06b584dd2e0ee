/*
 * Helpers for sending a car to a fleet: fixed error texts for goods-quantity input, a mapping from
 * a vehicle's autoDelivering code to a driver-status label, and the flow for changing who receives
 * payment. onUpdateReviceUser picks between opening the receiver-edit screen for a result and
 * showing the confirm dialog built by alrtDialog.
 */
package com.belvaro.shipper.ui.car.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.ui.project.plan.UpdateReviceMoneyUserActivity;

/**
 * 给车队长发车工具类
 *
 *
 */
public class SendCarUtil{

    public static final  String SingleAccount = "个人账户";
    /**
     * Request code passed to startActivityForResult, so the calling activity's onActivityResult
     * must test for this value.
     */
    public static final int UPEATE_REVICE_MONEY_USER = 109;


    public static String getCountGoodSizeErrorMsg(){
        return "请输⼊1~99999的货物数量";
    }

    public static String getDunGoodSizeErrorMsg(){
        return "请输⼊0.001~9999.999的货物数量";
    }

    /**
     *
     * @param activity
     * @param entity 车
     * @param positiveClick  确认操作
     */
    public static void alrtDialog(final Activity activity, VehicleBean entity, DialogInterface.OnClickListener positiveClick){
        String message = null;
        // Type 2 asks to switch the plate temporarily to personal collection, and every other type
        // asks to restore collection to the original fleet.
        if (entity.getVehicleType() == 2){
            message = "是否临时切换"+entity.getLicensePlateNo()+"\n为个人收款？\n不影响车辆原始归属的车队信息";
        }else{
            message = "是否还原"+entity.getLicensePlateNo()+"为原车队收款？\n不影响车辆原始归属的车队信息";
        }

        DialogUtils.showCustomDialog(activity,null,null,message,positiveClick);
    }




    public static String getDriverState(VehicleBean vehicleBean) {
        String state = "";
        // Code 0 keeps the empty string, codes 3 and 30 share the in-transit label, and any
        // unlisted code, such as 5, gets the unavailable label.
        switch (vehicleBean.getAutoDelivering()) {
            case 4:
                state = "(司机正在派车处理中)";
                break;
            case 0:
                break;
            case 2:
                state = "(司机自动配置中)";
                break;
            case 1:
                state = "(司机未实名认证)";
                break;
            case 3:
            case 30:
                state = "(司机正在运输中)";
                break;
            default:
                state = "(司机不可用)";
        }
        return state;
    }

    public static void onUpdateReviceUser(Activity activity,VehicleBean vehicleBean,int pos,DialogInterface.OnClickListener onClickListener){
        // Only a vehicle with bankId 0 and an empty company name opens the receiver-edit screen,
        // carrying the bean, its list position and enter_type 0. Any other vehicle gets the
        // confirm dialog, which runs the given listener.
        if (vehicleBean.getBankId()==0&&TextUtils.isEmpty(vehicleBean.getCompanyName())) {
            Intent intent = new Intent();
            intent.putExtra("data",vehicleBean);
            intent.putExtra("pos",pos);
            intent.putExtra("enter_type",0);
            intent.setClass(activity, UpdateReviceMoneyUserActivity.class);
            activity.startActivityForResult(intent,UPEATE_REVICE_MONEY_USER);
        }else{
            alrtDialog(activity,vehicleBean,onClickListener);
        }
    }
}
