package com.belvaro.shipper.ui.finance.apply;

import android.view.View;

import com.belvaro.common.views.dialog.DialogUtils;

public class ApplyPayActivity$2$ApplyPayEntityHolder$4 implements View.OnClickListener {
    public final ApplyPayActivity$2.ApplyPayEntityHolder holder;

    public ApplyPayActivity$2$ApplyPayEntityHolder$4(final ApplyPayActivity$2.ApplyPayEntityHolder holder) {
        this.holder = holder;
    }
    
    /**
     * A rollback tap first asks for confirmation. "否" has a null listener, so nothing is sent.
     */
    @Override
    public void onClick(final View v) {
        DialogUtils.showDialog(ApplyPayActivity.getActivityForRollbackDialog(holder.adapter.activity), "提示", "是否取消申请并回滚单据", "是", "否", new ApplyPayActivity$2$ApplyPayEntityHolder$4$1(this), null);
    }
}
