package com.belvaro.common.ui;

import android.content.Intent;

/**
 *@功能描述 callback check permission
 **/
public interface IActivityResultHandler
{
    /**
     * 权限检查回调
     */
    void performPermission(int requestCode, int resultCode, Intent data);
}
