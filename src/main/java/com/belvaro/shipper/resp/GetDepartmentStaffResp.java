/*
 * Holds two lists that Gson decodes from one response: DepartmentEntity items from the JSON key
 * fkhuserdepartments and ShipperInfoEntity items from users. Either list is null when its key is
 * absent.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.DepartmentEntity;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDepartmentStaffResp extends BaseResp
{
    /**
     * The Java field is named departments, while the JSON key and the accessors use
     * fkhuserdepartments. Renaming the field leaves parsing unchanged, but changing the annotation
     * value breaks it.
     */
    @SerializedName("fkhuserdepartments")
    public List<DepartmentEntity> departments;

    @SerializedName("users")
    public List<ShipperInfoEntity> users;

    public GetDepartmentStaffResp()
    {
    }

    public List<DepartmentEntity> getFkhuserdepartments()
    {
        return departments;
    }

    public List<ShipperInfoEntity> getUsers()
    {
        return users;
    }

    public void setFkhuserdepartments(List<DepartmentEntity> departments)
    {
        this.departments = departments;
    }

    public void setUsers(List<ShipperInfoEntity> users)
    {
        this.users = users;
    }
}
