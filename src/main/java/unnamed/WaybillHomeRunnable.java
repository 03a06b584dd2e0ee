package unnamed;

import com.belvaro.shipper.ui.bill.WaybillHomeActivity;

/**
 * Wraps a visibility change for the waybill home activity's track fab, fixing the flag at
 * construction so running it later applies that value.
 */
public final class WaybillHomeRunnable implements Runnable {
    private final WaybillHomeActivity activity;
    private final boolean visible;

    public WaybillHomeRunnable(WaybillHomeActivity waybillHomeActivity, boolean visible) {
        this.activity = waybillHomeActivity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        this.activity.setTrackFabVisible(this.visible);
    }
}
