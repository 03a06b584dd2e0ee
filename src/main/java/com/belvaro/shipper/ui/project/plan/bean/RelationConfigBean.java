/*
 * Serializable Gson model for a project group config: record id, whether the program is in the
 * current group, the group name, the vehicle count and the project id, each mapped to the JSON key
 * of the same name. Plain getters and setters only; being Serializable lets it travel in Intent
 * extras.
 */
package com.belvaro.shipper.ui.project.plan.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 项目那是配置信息
 * @className RelationConfigBean
 * @packageName com.belvaro.shipper.ui.project.plan.bean
 */
public class RelationConfigBean implements Serializable{


    /**
     * id : 0
     * programInCurrentGroup : true
     * groupName : string
     * vehicleNum : 0
     * projectId : 0
     */

    @SerializedName("id")
    public long id;
    /**
     * A missing key leaves the Java default false, since Gson builds the object with the implicit
     * no-arg constructor.
     */
    @SerializedName("programInCurrentGroup")
    public boolean programInCurrentGroup;
    @SerializedName("groupName")
    public String groupName;//项目群组名
    /**
     * A missing key leaves 0.
     */
    @SerializedName("vehicleNum")
    public int vehicleNum;//车辆数量
    @SerializedName("projectId")
    public long projectId;

    public String getGroupName() {
        return groupName;
    }

    public long getId() {
        return id;
    }

    public long getProjectId() {
        return projectId;
    }

    public int getVehicleNum() {
        return vehicleNum;
    }

    public boolean isProgramInCurrentGroup() {
        return programInCurrentGroup;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProgramInCurrentGroup(boolean programInCurrentGroup) {
        this.programInCurrentGroup = programInCurrentGroup;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setVehicleNum(int vehicleNum) {
        this.vehicleNum = vehicleNum;
    }
}
