/*
 * Employee record as Gson reads it, each field with a plain getter and setter. The accessors sit
 * between the first two fields and the last four; declaration order has no effect on Gson, which
 * maps by key.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 员工实体类
 */
public class EmployEntity{
    /**
     * userId, deptId and roleId are boxed Long, so a key that is missing or null in the JSON
     * leaves them null, and unboxing one into a primitive long then throws NullPointerException.
     */
    @SerializedName("userId")
    public Long userId; // 用户id
    @SerializedName("deptId")
    public Long deptId; // 公司id

    public Long getDeptId() {
        return deptId;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getName() {
        return name;
    }

    public Long getRoleId() {
        return roleId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @SerializedName("name")
    public String name; // 姓名
    @SerializedName("loginAccount")
    public String loginAccount; // 登录账号
    @SerializedName("mobileNo")
    public String mobileNo; // 手机号
    @SerializedName("roleId")
    public Long roleId; // 角色Id

}
