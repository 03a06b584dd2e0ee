/*
 * Forwards a dialog button press, with the set captured at construction, to the activity's
 * pass-confirm handling.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvaro.shipper.ui.bill.WaybillBillTrackCheckActivity;

import java.util.HashSet;

public final class WaybillBillTrackCheckDialogClickListener implements DialogInterface.OnClickListener {
    private final WaybillBillTrackCheckActivity activity;
    private final HashSet selection;

    public WaybillBillTrackCheckDialogClickListener(WaybillBillTrackCheckActivity waybillBillTrackCheckActivity, HashSet hashSet) {
        this.activity = waybillBillTrackCheckActivity;
        this.selection = hashSet;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The same set reference is handed over, so changes made to it after construction show up
        // here; which identifies the pressed button.
        this.activity.onPassConfirmed(this.selection, dialogInterface, which);
    }
}
