/*
 * Binds one vehicle to a click handler so the activity's join-pool handling receives that vehicle
 * together with the clicked view.
 */
package unnamed;

import android.view.View;

import com.belvaro.shipper.entity.VehicleEx;
import com.belvaro.shipper.ui.car.AddProjectCarActivity;

public final class AddProjectCarClickListener implements View.OnClickListener {
    private final AddProjectCarActivity activity;
    /**
     * Set at construction, so each listener stays tied to its own vehicle.
     */
    private final VehicleEx vehicle;

    public AddProjectCarClickListener(AddProjectCarActivity addProjectCarActivity, VehicleEx vehicleEx) {
        this.activity = addProjectCarActivity;
        this.vehicle = vehicleEx;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onJoinPoolClick(this.vehicle, view);
    }
}
