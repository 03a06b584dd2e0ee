package com.belvaro.shipper.ui.finance.apply;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.entity.ApplyPayEntity;

/**
 * This handles a single record reload. The toast shows the server message even when nothing is
 * replaced.
 */
public class ApplyPayActivity$2$ApplyPayEntityHolder$2 extends BaseHttpObserver<EntityResp<ApplyPayEntity>> {
    public final ApplyPayActivity$2.ApplyPayEntityHolder holder;
    public final ApplyPayEntity entity;

    public ApplyPayActivity$2$ApplyPayEntityHolder$2(final ApplyPayActivity$2.ApplyPayEntityHolder holder, final ApplyPayEntity entity) {
        super();
        this.holder = holder;
        this.entity = entity;
    }
    
    @Override
    public void handleResultOkResp(final EntityResp<ApplyPayEntity> response) {
        ToastUtil.showMessage(response.getMessage());
        final ApplyPayEntity curr = response.getData();
        // The row is replaced only when the returned record has the same id as the one requested.
        // A null record leaves the list unchanged. The position is read from the holder when the
        // response arrives.
        if (curr != null && curr.getId() == this.entity.getId()) {
            CollectionUtil.replaceCollectionItem(ApplyPayActivity$2.getListForReplace(this.holder.adapter), this.holder.getPosition(), response.getData());
            ApplyPayActivity.notifyListAfterUpdate(this.holder.adapter.activity);
        }
    }
}
