/*
 * Reacts to the alert that WaybillItemClickListener raises for a waybill that fails the vehicle or
 * driver check. It passes that waybill's driver and vehicle statuses and ids to the page's
 * applyFullData, which completes the data and reloads the list.
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import android.content.DialogInterface;

class AuthAlertClickListener implements DialogInterface.OnClickListener {
    private final WaybillItemClickListener listener;

    AuthAlertClickListener(WaybillItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.adapter.activity.applyFullData(listener.wait.getSijiStatus(), listener.wait.getVehicleStatus(), listener.wait.getVehicleId(), listener.wait.getDriverId());
    }
}
