/*
 * Models one department as a node of an organization tree. subDepartment holds child departments
 * and staffList holds members, and both start as empty lists. The add methods append to these
 * lists, or insert at the front for the Top variants, and each one skips an entry the list already
 * contains. The class fills in the DepartmentMember contract from its own fields, with getName
 * answering from dmName, so tree code can handle departments through that base type.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DepartmentEntity extends DepartmentMember {
    @SerializedName("id")
    public Long id;
    @SerializedName("ownerId")
    public Long ownerId;
    @SerializedName("dmName")
    public String dmName;
	@SerializedName("dmDesc")			//描述
	public String dmDesc;
	@SerializedName("parentId")
	public Long parentId;
	@SerializedName("roadPermitNo")	//车队经营许可证号 	 		VARCHAR(50)
	public String roadPermitNo;
	@SerializedName("roadPermitWord")	//车队经营许可证发证机关	 	VARCHAR(100)
	public String roadPermitWord;
	@SerializedName("status")	//审核状态:INIT("初始"),WAIT_AUDIT("待审核审核"), SUCCESS("审核成功"), FAIL("审核失败");	 	INT(1)
	public Integer status;
	@SerializedName("createTime")	//日期
	public Date createTime;
    @SerializedName("level")
    public int level;
    @SerializedName("position")
    public int position;
    /**
     * The lists start empty so the add methods work on a new instance; a JSON array under either
     * key replaces the initial list.
     */
    @SerializedName("subDepartment")
    public List<DepartmentEntity> subDepartment = new ArrayList<>();
    @SerializedName("staffList")
    public List<ShipperInfoEntity> staffList = new ArrayList<>();

    /**
     * contains relies on equals, which neither this class nor DepartmentMember overrides, so only
     * the very same instance counts as a duplicate; a second object with the same id is still
     * added.
     */
    public void addDepartment(DepartmentEntity entity){
        if(!subDepartment.contains(entity)){
            subDepartment.add(entity);
        }
    }
    /**
     * Duplicate checking here uses ShipperInfoEntity's equals.
     */
    public void addStaff(ShipperInfoEntity entity){
        if(!staffList.contains(entity)) {
            staffList.add(entity);
        }
    }
    /**
     * Inserts at index 0, so successive calls reverse order: adding A and then B yields [B, A,
     * ...].
     */
    public void addTopDepartment(DepartmentEntity entity){
        if(!subDepartment.contains(entity)){
            subDepartment.add(0,entity);
        }
    }
    public void addTopStaff(ShipperInfoEntity entity){
        if(!staffList.contains(entity)) {
            staffList.add(0,entity);
        }
    }

    public Date getCreateTime() {
		return createTime;
	}

	public String getDmDesc() {
		return dmDesc;
	}

	public String getDmName() {
		return dmName;
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public String getName() {
		return getDmName();
	}

	public Long getOwnerId() {
		return ownerId;
	}

	@Override
	public Long getParentId() {
		return parentId;
	}

	@Override
	public int getPosition() {
		return position;
	}

	public String getRoadPermitNo() {
		return roadPermitNo;
	}

	public String getRoadPermitWord() {
		return roadPermitWord;
	}

	public List<ShipperInfoEntity> getStaffList() {
		return staffList;
	}

	public Integer getStatus() {
		return status;
	}

	public List<DepartmentEntity> getSubDepartment() {
		return subDepartment;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setDmDesc(String dmDesc) {
		this.dmDesc = dmDesc;
	}

	public void setDmName(String dmName) {
		this.dmName = dmName;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public void setLevel(int level) {
		this.level = level;
	}

	public void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}

	public void setRoadPermitNo(String roadPermitNo) {
		this.roadPermitNo = roadPermitNo;
	}

	public void setRoadPermitWord(String roadPermitWord) {
		this.roadPermitWord = roadPermitWord;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
