package unnamed;

import android.view.View;

import com.belvaro.shipper.ui.bill.WaybillBillTrackCheckActivity;

/**
 * Forwards a click to this activity's pass-confirm dialog and passes the clicked view along unchanged.
 */
public final class WaybillBillTrackCheckClickListener implements View.OnClickListener {
    private final WaybillBillTrackCheckActivity activity;

    public WaybillBillTrackCheckClickListener(WaybillBillTrackCheckActivity waybillBillTrackCheckActivity) {
        this.activity = waybillBillTrackCheckActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showPassConfirmDialog(view);
    }
}
