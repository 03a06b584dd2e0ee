/*
 * Pairs an Android permission name with its grant result, so isPass can compare that result with
 * PackageManager.PERMISSION_GRANTED.
 */
package com.belvaro.common.entity;

import android.content.pm.PackageManager;

import java.io.Serializable;

public class PEntity implements Serializable {

    /**
     * permission : android.Manifest.permission.READ_EXTERNAL_STORAGE
     * grantResult : 0
     */

    public String permission;
    public int grantResult;

    /**
     * grantResult stays 0 here, which equals PERMISSION_GRANTED, so isPass returns true until
     * setGrantResult stores another value.
     */
    public PEntity(String permission) {
        this.permission = permission;
    }

    public PEntity(String permission, int grantResult) {
        this.permission = permission;
        this.grantResult = grantResult;
    }

    public int getGrantResult() {
        return grantResult;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isPass() {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns this so a result can be set inline, for example new
     * PEntity(name).setGrantResult(result).
     */
    public PEntity setGrantResult(int grantResult) {
        this.grantResult = grantResult;
        return this;
    }
}
