/*
 * Describes one plan configuration parsed from JSON, with Gson mapping each annotated key to its
 * public field; it extends BaseResp, so it also carries whatever that base declares. The
 * per-vehicle entries arrive in itemList as PlanConfigCarInfo objects, each of which can be turned
 * into a VehicleBean. The class holds data only, with no checks between fields.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanConfigBean extends BaseResp {
    /**
     * beginTime and endTime are raw longs; nothing here ensures that begin comes before end, and a
     * missing key leaves 0.
     */
    @SerializedName("beginTime")
    public long                       beginTime;
    @SerializedName("cargoNum")
    public String                     cargoNum;
    @SerializedName("createTime")
    public long                       createTime;
    @SerializedName("deliveryStatus")
    public int                        deliveryStatus;
    @SerializedName("endTime")
    public long                       endTime;
    @SerializedName("groupId")
    public long                       groupId;
    @SerializedName("groupName")
    public String                     groupName;
    @SerializedName("id")
    public long                       id;
    @SerializedName("lastUpdateTime")
    public long                       lastUpdateTime;
    @SerializedName("logisticId")
    public long                       logisticId;
    @SerializedName("logisticName")
    public String                     logisticName;
    @SerializedName("name")
    public String                     name;
    /**
     * Reached through getPlanConfigCarInfos and setPlanConfigCarInfos, not through accessors named
     * after the field. The JSON key stays "itemList", so renaming the field without keeping this
     * annotation would stop it from being filled. The field is null, not an empty list, when the
     * key is absent.
     */
    @SerializedName("itemList")
    public List<PlanConfigCarInfo> itemList;
    @SerializedName("programId")
    public long                       programId;
    /**
     * Held as an int rather than a boolean, so readers compare numbers; this class does not limit
     * it to 0 or 1.
     */
    @SerializedName("selected")
    public int                        selected;
    /**
     * type is kept as free text; no set of allowed values is enforced here.
     */
    @SerializedName("type")
    public String                     type;


    public long getBeginTime() {
        return beginTime;
    }

    public String getCargoNum() {
        return cargoNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getId() {
        return id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getLogisticId() {
        return logisticId;
    }

    public String getLogisticName() {
        return logisticName;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list object held in the field itself, so changes the caller makes to it show up
     * in this bean; it may be null.
     */
    public List<PlanConfigCarInfo> getPlanConfigCarInfos() {
        return itemList;
    }

    public long getProgramId() {
        return programId;
    }

    public int getSelected() {
        return selected;
    }

    public String getType() {
        return type;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLogisticId(long logisticId) {
        this.logisticId = logisticId;
    }

    public void setLogisticName(String logisticName) {
        this.logisticName = logisticName;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the given list reference as it is, including null.
     */
    public void setPlanConfigCarInfos(List<PlanConfigCarInfo> itemList) {
        this.itemList = itemList;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }
}
