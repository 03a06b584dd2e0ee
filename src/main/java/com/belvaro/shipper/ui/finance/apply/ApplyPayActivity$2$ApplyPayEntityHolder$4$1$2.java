package com.belvaro.shipper.ui.finance.apply;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.entity.ApplyPayEntity;

public class ApplyPayActivity$2$ApplyPayEntityHolder$4$1$2 extends BaseHttpObserver<BaseResp> {
    public final ApplyPayActivity$2$ApplyPayEntityHolder$4$1 outer;
    public final ApplyPayEntity entity;

    public ApplyPayActivity$2$ApplyPayEntityHolder$4$1$2(final ApplyPayActivity$2$ApplyPayEntityHolder$4$1 outer, final ApplyPayEntity entity) {
        super();
        this.outer = outer;
        this.entity = entity;
    }
    
    /**
     * On success, the captured entity is removed from the shared list and the view is notified.
     * The server list is not reloaded.
     */
    @Override
    public void handleResultOkResp(final BaseResp response) {
        ToastUtil.showMessage("取消并回滚单据成功");
        ApplyPayActivity$2.getListForRollback(outer.outer.holder.adapter).remove(this.entity);
        ApplyPayActivity.notifyListChangedAfterRollback(outer.outer.holder.adapter.activity);
    }
}
