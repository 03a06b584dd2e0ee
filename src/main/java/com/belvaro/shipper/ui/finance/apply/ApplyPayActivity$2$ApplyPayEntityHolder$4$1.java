package com.belvaro.shipper.ui.finance.apply;

import android.content.DialogInterface;

import com.belvaro.common.network.HttpClient;
import com.belvaro.shipper.entity.ApplyPayEntity;

public class ApplyPayActivity$2$ApplyPayEntityHolder$4$1 implements DialogInterface.OnClickListener {
    public final ApplyPayActivity$2$ApplyPayEntityHolder$4 outer;

    public ApplyPayActivity$2$ApplyPayEntityHolder$4$1(final ApplyPayActivity$2$ApplyPayEntityHolder$4 outer) {
        this.outer = outer;
    }
    
    /**
     * This runs only when "是" is chosen in the rollback dialog. The row's data is read at that
     * moment, and that entity goes to both the request and its result handler.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final ApplyPayEntity entity = (ApplyPayEntity) outer.holder.getData();
        HttpClient.sendRequest(ApplyPayActivity.getActivityForRollbackRequest(outer.holder.adapter.activity), new ApplyPayActivity$2$ApplyPayEntityHolder$4$1$1(this, entity), new ApplyPayActivity$2$ApplyPayEntityHolder$4$1$2(this, entity));
    }
}
