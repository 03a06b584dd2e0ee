/*
 * Routes a view click to the bill check activity so it shows its not-pass dialog, passing the
 * clicked view through unchanged.
 */
package unnamed;

import android.view.View;

import com.belvaro.shipper.ui.bill.WaybillBillCheckActivity;

public final class WaybillBillCheckClickListener implements View.OnClickListener {
    private final WaybillBillCheckActivity activity;

    public WaybillBillCheckClickListener(WaybillBillCheckActivity waybillBillCheckActivity) {
        this.activity = waybillBillCheckActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showNotPassDialog(view);
    }
}
