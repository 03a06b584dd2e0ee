/*
 * Posts one live GPS record and three track points for vehicle 302, opens the 监控 tab and clicks
 * the marker at latitude 31.20. From the same monitor activity it opens live tracking and then the
 * track replay. The track page must refuse a search without a start time, then accept the start
 * and end times confirmed in the picker dialogs, draw a polyline and show the heading as text. The
 * live record is removed in finally.
 */
package com.belvaro.shipper.ui.car;

import android.app.AlertDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.belvaro.shipper.ui.HomeTabMainActivityTest.post;
import static org.junit.Assert.assertTrue;

/** From a vehicle on the 监控 map to its live view and its track replay. */
public class VehicleTrackTest extends CarTestSupport {

    @Test
    public void liveViewAndTrackOfAVehicle() throws Exception {
        post("vehicles/obd/gpsrealdatas/add", "{\"id\":302,\"vehicleId\":302,\"plateNo\":\"沪A54321\",\"simNo\":\"1390002\",\"driverName\":\"吴师傅\",\"longitude\":121.40,\"latitude\":31.20,\"fromType\":1}");
        // The three track points step north-east by 0.05 degree each and all have direction 30,
        // the heading whose text the final wait looks for.
        post("carGpsInfos/add", "{\"vehicleId\":302,\"plateNo\":\"沪A54321\",\"latitude\":31.20,\"longitude\":121.40,\"direction\":30}");
        post("carGpsInfos/add", "{\"vehicleId\":302,\"plateNo\":\"沪A54321\",\"latitude\":31.25,\"longitude\":121.45,\"direction\":30}");
        post("carGpsInfos/add", "{\"vehicleId\":302,\"plateNo\":\"沪A54321\",\"latitude\":31.30,\"longitude\":121.50,\"direction\":30}");
        try {
            VehicleMonitoringActivity monitor = (VehicleMonitoringActivity) openTab(R.id.btn3, "btn3");
            AMap map = monitor.mapFragment.getBaiduMap();
            // The marker is picked by exact latitude 31.20, the live record's value, so other
            // markers on the map cannot be clicked by mistake.
            waitFor("the vehicle's marker", () -> map.getMapScreenMarkers().stream().anyMatch(m -> m.getPosition().latitude == 31.20));
            Marker marker = map.getMapScreenMarkers().stream().filter(m -> m.getPosition().latitude == 31.20).findFirst().get();
            map.performClick(marker.getPosition(), marker);

            click(monitor, R.id.tv_function_car_real_time_tracing);
            SingleVehicleMonitoringActivity live = next(monitor, SingleVehicleMonitoringActivity.class);
            waitFor("the live plate", () -> "沪A54321".contentEquals(live.licencePlate.getText()));

            // The track function is clicked on the monitor again after the live page was opened;
            // next returns the activity started by this click.
            click(monitor, R.id.tv_function_car_track);
            CarTrackMapViewActivity track = next(monitor, CarTrackMapViewActivity.class);
            click(track, R.id.btn_search);
            // A search with no start time must raise a dialog containing 请选取开始时间. That dialog is
            // dismissed so the picker dialog becomes the latest one.
            assertTrue(ProjectTab.dialogText().contains("请选取开始时间"));
            ShadowDialog.getLatestDialog().dismiss();
            click(track, R.id.tv_select_start_time);
            DateYyyyMmDdHhMmSsPickerDialog start = (DateYyyyMmDdHhMmSsPickerDialog) ShadowDialog.getLatestDialog();
            // The picker's hour listener is called directly with the values 2 and 0, changing the
            // start hour without scrolling the spinner.
            start.picker.mOnHourChangedListener.onValueChange(start.picker.mHourSpinner, 2, 0);
            click(start.getButton(AlertDialog.BUTTON_POSITIVE));
            // Idling the main looper runs the work posted by the confirm click, so the chosen time
            // is applied before the end-time picker opens.
            ShadowLooper.idleMainLooper();
            click(track, R.id.tv_select_end_time);
            // The end time keeps the picker's default and is confirmed as is.
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            ShadowLooper.idleMainLooper();
            click(track, R.id.btn_search);
            AMap trackMap = track.mapFragment.getBaiduMap();
            waitFor("the track line", () -> !trackMap.getPolylines().isEmpty());
            // heading 30 is 60 degrees north of east
            waitFor("the car's heading", () -> find(track.getWindow().getDecorView(), "东偏北60度") != null);
        } finally {
            delete("vehicles/obd/gpsrealdatas/302");
        }
    }
}
