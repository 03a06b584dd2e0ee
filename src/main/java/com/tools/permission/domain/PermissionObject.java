/*
 * A Serializable request carried as an Intent extra to PermissionActivity. The random UUID
 * assigned at construction links it to the callback stored in PermissionManager, and it also holds
 * the permission names and an optional message shown on denial.
 */
package com.tools.permission.domain;

import java.io.Serializable;
import java.util.Arrays;
import java.util.UUID;

public class PermissionObject implements Serializable {

    public String requestId;
    //权限集合
    public String[] permissions = {};   // 权限集合
    //失败提示
    public String failureResponse;

    public PermissionObject() {
        this.requestId = UUID.randomUUID().toString();
        permissions = new String[]{};
    }

    public String getFailureResponse() {
        return failureResponse;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String getRequestId() {
        return requestId;
    }

    public PermissionObject setFailureResponse(String failureResponse) {
        this.failureResponse = failureResponse;
        return this;
    }

    /**
     * Stores the array reference as given. A null here makes getPermissions return null, which
     * PermissionActivity.isEmptyArray treats as an empty request.
     */
    public PermissionObject setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "Id='" + requestId + '\'' +
                ", permissions=" + Arrays.toString(permissions) +
                ", failure='" + failureResponse + '\'' +
                '}';
    }
}
