/*
 * Exercises both ways of finding a vehicle from the 监控 tab after posting one GPS record for plate
 * 沪B-12345. The title search opens CarSearchActivity, and the location button of the found row
 * leads to single-vehicle monitoring. The bar under the map opens CarMgmtActivity, and a tap on
 * its row opens the vehicle's details. Each test checks searchCarNo, the plate text the screen
 * actually searches with.
 */
package com.belvaro.shipper.ui.car;

import android.view.View;

import com.belvaro.shipper.R;

import org.junit.Test;

import static com.belvaro.shipper.ui.HomeTabMainActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Searching vehicles from the 监控 tab (title search icon, and the search bar under the map). */
public class CarSearchTest extends CarTestSupport {

    @Test
    public void plateSearchFindsTheVehicle() throws Exception {
        post("vehicles/obd/gpsrealdatas/add", "{\"id\":302,\"vehicleId\":302,\"userId\":302,\"licensePlateNo\":\"沪B-12345\",\"plateNo\":\"沪B-12345\",\"longitude\":121.4,\"latitude\":31.2}");
        // btn3 is the 监控 tab; openTab logs in first and returns that tab's activity.
        VehicleMonitoringActivity monitor = (VehicleMonitoringActivity) openTab(R.id.btn3, "btn3");
        click(monitor.mTitleBar.mTitleSearchLay);
        CarSearchActivity search = next(monitor, CarSearchActivity.class);
        search.inputCarNumberView.setText("沪B12345");
        click(search, R.id.btn_search);
        // "沪B12345" is asked for as "沪B-12345".
        assertEquals("沪B-12345", search.searchCarNo);
        waitFor("the found vehicle", () -> shows(search, "沪B-12345"));
        // The location button inside the found row, not the row itself, opens
        // SingleVehicleMonitoringActivity.
        click(shownRow(search.xListView, "沪B-12345").findViewById(R.id.location));
        next(search, SingleVehicleMonitoringActivity.class);
    }

    @Test
    public void lowerCasePlateIsSearchedInUpperCase() throws Exception {
        post("vehicles/obd/gpsrealdatas/add", "{\"id\":302,\"vehicleId\":302,\"userId\":302,\"licensePlateNo\":\"沪B-12345\",\"plateNo\":\"沪B-12345\",\"longitude\":121.4,\"latitude\":31.2}");
        VehicleMonitoringActivity monitor = (VehicleMonitoringActivity) openTab(R.id.btn3, "btn3");
        click(monitor, R.id.ll_search_view);
        CarMgmtActivity list = next(monitor, CarMgmtActivity.class);
        // The input is lower case with a hyphen, so the screen must upper-case it to 沪B-12345 to
        // match the seeded plate.
        list.plateNumberChooser.setText("沪b-12345");
        click(list, R.id.btn_search);
        assertEquals("沪B-12345", list.searchCarNo);
        waitFor("the found vehicle", () -> shows(list, "沪B-12345"));
        View row = shownRow(list.xListView, "沪B-12345");
        // a row holds its vehicle: no search bar, and no push, group or publish button outside push mode
        assertNull(row.findViewById(R.id.btn_search));
        assertEquals(View.GONE, row.findViewById(R.id.btn_push_group).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_group).getVisibility());
        click(row);
        next(list, CarDetailActivity.class);
    }
}
