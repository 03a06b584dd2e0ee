/*
 * Opens the 监控 tab (btn3) and checks the monitoring map. With one GPS record posted, its marker
 * appears, clicking it shows the plate, and the detail function leads to CarDetailActivity. With
 * no record, a toast reports that no vehicle position was found.
 */
package com.belvaro.shipper.ui.car;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.belvaro.shipper.R;

import org.junit.Test;

import static com.belvaro.shipper.ui.HomeTabMainActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Vehicle monitoring from the 监控 tab. */
public class VehicleMonitoringActivityTest extends CarTestSupport {

    @Test
    public void vehicleOnMapOpensItsDetail() throws Exception {
        post("vehicles/obd/gpsrealdatas/add", "{\"id\":301,\"vehicleId\":301,\"plateNo\":\"沪A12345\",\"simNo\":\"1390001\",\"longitude\":121.47,\"latitude\":31.23,\"fromType\":1}");
        try {
            VehicleMonitoringActivity monitor = (VehicleMonitoringActivity) openTab(R.id.btn3, "btn3");
            AMap map = monitor.mapFragment.getBaiduMap();
            // The map container must already have been laid out with a positive height before any
            // marker is checked.
            assertTrue("the map takes the height below the title", monitor.mapFragment.fl_container_body.getHeight() > 0);
            waitFor("the vehicle's marker", () -> !map.getMapScreenMarkers().isEmpty());
            Marker marker = map.getMapScreenMarkers().get(0);
            map.performClick(marker.getPosition(), marker);
            // Clicking the marker fills the monitor's licencePlate view with the posted plateNo.
            assertEquals("沪A12345", monitor.licencePlate.getText().toString());
            click(monitor, R.id.tv_function_car_detail);
            next(monitor, CarDetailActivity.class);
        } finally {
            // The delete runs even when an assertion fails, so record 301 does not stay behind for
            // other tests such as noVehicleSaysSo.
            delete("vehicles/obd/gpsrealdatas/301");
        }
    }

    @Test
    public void noVehicleSaysSo() {
        openTab(R.id.btn3, "btn3");
        // This test posts no GPS record, so it relies on the backend holding none when the tab
        // opens.
        waitFor("the no-location message", () -> "没有搜索到车辆位置信息!".equals(latestToast()));
    }
}
