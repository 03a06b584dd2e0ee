/*
 * Extends BaseResp with three boolean project switches, read through their own getters or through
 * the aliases canEditDispatchBill and isSmsOpen.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

/**
 * 项目配置
 */
public class ProjectConfig extends BaseResp {

    //短信开关
    @SerializedName("messageSwitch")
    public boolean messageSwitch;

    //车号必填开关
    @SerializedName("vehicleNoSwitch")
    public boolean vehicleNoSwitch;

    /**
     * Bound to the JSON key "isOpenTrackEvaluate", not to the field name.
     */
    @SerializedName("isOpenTrackEvaluate")
    public boolean openTrackEvaluate = false; //true 开启轨迹质量评估 false 未开启轨迹质量评估，默认是false



    /**
     * Returns vehicleNoSwitch itself, so dispatch-bill editing follows the vehicle-number switch
     * exactly.
     */
    public boolean canEditDispatchBill(){
        return vehicleNoSwitch;
    }
    public boolean getMessageSwitch() {
        return messageSwitch;
    }

    public boolean getVehicleNoSwitch() {
        return vehicleNoSwitch;
    }

    public boolean isOpenTrackEvaluate() {
        return openTrackEvaluate;
    }

    /**
     * Another read of messageSwitch, identical to getMessageSwitch.
     */
    public boolean isSmsOpen(){
        return messageSwitch;
    }

    public void setMessageSwitch(boolean messageSwitch) {
        this.messageSwitch = messageSwitch;
    }

    public void setOpenTrackEvaluate(boolean openTrackEvaluate) {
        this.openTrackEvaluate = openTrackEvaluate;
    }

    public void setVehicleNoSwitch(boolean vehicleNoSwitch) {
        this.vehicleNoSwitch = vehicleNoSwitch;
    }
}
