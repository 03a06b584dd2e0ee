package com.belvaro.shipper.ui.finance.apply;

import android.view.View;

import com.belvaro.common.views.dialog.DialogUtils;

public class ApplyPayActivity$2$ApplyPayEntityHolder$3 implements View.OnClickListener {
    public final ApplyPayActivity$2.ApplyPayEntityHolder holder;

    public ApplyPayActivity$2$ApplyPayEntityHolder$3(final ApplyPayActivity$2.ApplyPayEntityHolder holder) {
        this.holder = holder;
    }
    
    /**
     * A cancel tap first asks for confirmation. "否" has a null listener, so nothing is sent.
     */
    @Override
    public void onClick(final View v) {
        DialogUtils.showDialog(ApplyPayActivity.getActivityForCancelRequest(holder.adapter.activity), "提示", "是否取消申请", "是", "否", new ApplyPayActivity$2$ApplyPayEntityHolder$3$1(this), null);
    }
}
