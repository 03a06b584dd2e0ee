package com.belvaro.shipper.ui.finance.apply;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.entity.ApplyPayEntity;

public class ApplyPayActivity$2$ApplyPayEntityHolder$3$1$2 extends BaseHttpObserver<BaseResp> {
    public final ApplyPayActivity$2$ApplyPayEntityHolder$3$1 outer;
    public final ApplyPayEntity entity;

    public ApplyPayActivity$2$ApplyPayEntityHolder$3$1$2(final ApplyPayActivity$2$ApplyPayEntityHolder$3$1 outer, final ApplyPayEntity entity) {
        super();
        this.outer = outer;
        this.entity = entity;
    }
    
    /**
     * On success, the captured entity object is removed from the shared list and the view is
     * notified. There is no reload from the server.
     */
    @Override
    public void handleResultOkResp(final BaseResp response) {
        ToastUtil.showMessage("取消申请成功");
        ApplyPayActivity$2.getListForRemove(outer.outer.holder.adapter).remove(this.entity);
        ApplyPayActivity.notifyListChanged(outer.outer.holder.adapter.activity);
    }
}
