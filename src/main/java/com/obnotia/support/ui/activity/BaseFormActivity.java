/*
 * Registers with ValidatorUtils after the base setup in onCreate, and unregisters after the base
 * teardown in onDestroy.
 */
package com.obnotia.support.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.obnotia.support.ui.validate.ValidatorUtils;

/**
 * 注册表单校验的Activity基类
 */
public abstract class BaseFormActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValidatorUtils.reg(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ValidatorUtils.unreg(this);
    }
}
