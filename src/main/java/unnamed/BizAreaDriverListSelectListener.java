/*
 * Passes an item-select dialog's choice to its owner together with the key-value view captured at
 * construction.
 */
package unnamed;

import com.belvaro.common.entity.EnumEntity;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.ui.bizarea.BizAreaDriverListActivity$2;

public final class BizAreaDriverListSelectListener implements ItemSelectDialog.OnItemSelectListener {
    private final BizAreaDriverListActivity$2 owner;
    private final KeyValueView keyValueView;

    public BizAreaDriverListSelectListener(BizAreaDriverListActivity$2 owner, KeyValueView keyValueView) {
        this.owner = owner;
        this.keyValueView = keyValueView;
    }

    @Override
    public final void onSelect(Object obj) {
        // The selection arrives as Object and is cast to EnumEntity, so a non-null item of any
        // other type throws ClassCastException here.
        this.owner.onItemSelected(this.keyValueView, (EnumEntity) obj);
    }
}
