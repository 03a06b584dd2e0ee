/*
 * Drives a seeded running waybill from 跟单作业 into its map screens and checks what they draw and
 * where their buttons lead. flowMapDrawsTrackAndChart seeds a flow bill and its three-point locus,
 * then checks FlowMapActivity's chart, track and alarm list. The other tests go through openTrip,
 * which seeds a bill, its process record and a temperature reading, and returns the trip screen
 * only once its route has loaded. From that screen they check the call dialog, the temperature
 * history, the process list and route planning. Every test logs in through logInWithProject and
 * uses only the data it seeds itself.
 */
package com.belvaro.shipper.ui.job;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

import com.belvaro.common.ui.PlanningRouteActivity;
import com.belvaro.common.ui.ShipperViewItineraryActivity;
import com.belvaro.common.ui.ViewltineraryConditionActivity;
import com.belvaro.common.ui.WaybillProcListActivity;
import com.belvaro.component.temperature.TemperatureHistoryActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.map.cargoflow.FlowAbnormalActivity;
import com.belvaro.shipper.ui.map.cargoflow.FlowMapActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/** A running waybill's trip map and, for a flow bill, its cargo-flow map with the load/speed chart. */
public class WaybillMapTest extends WaybillAppTest {
    /**
     * Three locus points, so the chart's first data set should hold three entries. The middle
     * point's velocity of 1 sets it apart from the 30 and 45 around it, and the weight falls from
     * 20000 to 19800 along the way.
     */
    static final String POINTS = "[{\"latitude\":38.04,\"longitude\":114.51,\"velocity\":30,\"weight\":20000,\"sendTime\":1797000000000},"
            + "{\"latitude\":38.10,\"longitude\":114.60,\"velocity\":1,\"weight\":20000,\"sendTime\":1797000600000},"
            + "{\"latitude\":38.20,\"longitude\":114.70,\"velocity\":45,\"weight\":19800,\"sendTime\":1797001200000}]";

    @Test
    public void flowMapDrawsTrackAndChart() {
        logInWithProject();
        // The flow flag travels in the extra JSON fragment, and the returned id keys the
        // load-sensing record posted next.
        long waybillId = seedBill(2, "YD20261301", "冀E77777", 1, "\"isFlowBill\":true");
        // The load and arrival centres are the first and last locus points, so the track's ends
        // agree with the addresses.
        call("POST", "waybills/tmsWaybillLoadSensing/add", "{\"id\":" + waybillId + ",\"loadAddr\":{\"centerLat\":38.04,"
                + "\"centerLng\":114.51},\"arrivalAddr\":{\"centerLat\":38.2,\"centerLng\":114.7},\"locus\":" + POINTS + "}");
        BillRunningActivity running = openFunction("跟单作业", BillRunningActivity.class);
        // Row 0 is the only seeded bill; its show-way control opens the flow map for a flow bill.
        tap(row(running.jobTransportFragment, 0), R.id.gl_showway);
        FlowMapActivity map = next(running, FlowMapActivity.class);
        // Chart and track data arrive asynchronously, so each is awaited before its entries or
        // overlays are counted.
        waitFor("the chart", () -> map.lineChart.getData() != null);
        assertEquals(3, map.lineChart.getData().getDataSetByIndex(0).getEntryCount());
        waitFor("the track", () -> !map.mRoutePlanningFragment.getBaiduMap().getPolylines().isEmpty());
        // start, end, the slow point and the (unplaced) car
        assertEquals(3, map.mRoutePlanningFragment.getBaiduMap().getMapScreenMarkers().size());

        assertEquals("流向管控", text(map, R.id.tv_title));
        // The alarm is posted while the map is already open and is matched by waybill number, so
        // the abnormal list opened next loads it.
        call("POST", "waybills/bill/alarms/add", "{\"projectId\":" + projectId + ",\"waybillNo\":\"YD20261301\",\"content\":\"偏离路线\"}");
        click(map, R.id.btn_top_right);
        FlowAbnormalActivity abnormal = next(map, FlowAbnormalActivity.class);
        waitFor("the alarm", () -> abnormal.mDatas.size() == 1);
        assertNotNull(findText(shownRow(abnormal.xListView, 0), "偏离路线"));
    }

    /**
     * Seeds a non-flow bill, opens its trip screen and waits until the route has loaded. extra is
     * spliced in just before the process record's closing brace, so it must be empty or start with
     * a comma. The driver's number, the GPS point and the 500 radius load fence written here are
     * what the tests later read back.
     */
    ShipperViewItineraryActivity openTrip(String no, String plate, String extra) {
        logInWithProject();
        long waybillId = seedBill(2, no, plate, 1, "");
        call("POST", "waybills/process/noGpsList/" + waybillId, "{\"id\":" + waybillId + ",\"licensePlateNo\":\"" + plate + "\","
                + "\"driverMobileNo\":\"13900000001\",\"waybillCarStatus\":2,\"runningStatus\":1,\"isTemperatureSystem\":true,"
                + "\"gpsInfo\":{\"latitude\":38.1,\"longitude\":114.6},"
                + "\"loadUserDictionary\":{\"centerLat\":38.04,\"centerLng\":114.51,\"radius\":500}" + extra + "}");
        // The -4 reading is the first chart entry asserted in the temperature history test.
        call("POST", "carGpsInfos/vehicleTemperatureRoute/add", "{\"waybillId\":" + waybillId + ",\"temperature\":-4,\"velocity\":52}");
        BillRunningActivity running = openFunction("跟单作业", BillRunningActivity.class);
        tap(row(running.jobTransportFragment, 0), R.id.gl_showway);
        ShipperViewItineraryActivity trip = next(running, ShipperViewItineraryActivity.class);
        waitFor("the route", () -> trip.mRouteResp != null);
        return trip;
    }

    @Test
    public void tripMapShowsRouteAndCallsDriver() {
        ShipperViewItineraryActivity trip = openTrip("YD20261302", "冀E88888", "");
        // At least the car and the load place must be on the map; the single circle asserted next
        // comes from the load fence radius.
        waitFor("the car and load place", () -> trip.mRoutePlanningFragment.getBaiduMap().getMapScreenMarkers().size() >= 2);
        assertEquals(1, trip.mRoutePlanningFragment.getBaiduMap().getCircles().size());
        tap(trip.getWindow().getDecorView(), R.id.btn_view_itinerary_call);
        // The call dialog shows the driverMobileNo seeded by openTrip.
        assertEquals("13900000001", trip.dialog.contentTv.getText().toString());
    }

    @Test
    public void tripTemperatureHistoryAndProcessList() {
        ShipperViewItineraryActivity trip = openTrip("YD20261303", "冀E99999", "");
        click(trip.temperatureView);
        TemperatureHistoryActivity temperature = next(trip, TemperatureHistoryActivity.class);
        waitFor("the temperature chart", () -> temperature.line_chart.getData() != null);
        // The float tolerance of 0.01 absorbs rounding of the -4 reading.
        assertEquals(-4f, temperature.line_chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        tap(trip.getWindow().getDecorView(), R.id.change_gps_type);
        next(trip, WaybillProcListActivity.class);
    }

    @Test
    public void routePlanFromTrip() {
        // routeType is sent as the string "2", and the planning screen is expected to hold it as
        // the int 2.
        ShipperViewItineraryActivity trip = openTrip("YD20261304", "冀E66666", ",\"loadAddress\":\"唐山市路北区建设路\","
                + "\"arrivalAddress\":\"天津港北疆港区\",\"routeType\":\"2\",\"arrivalUserDictionary\":{\"centerLat\":39.0,\"centerLng\":117.7}");
        tap(trip.getWindow().getDecorView(), R.id.btn_view_itinerary_navigation);
        ViewltineraryConditionActivity condition = next(trip, ViewltineraryConditionActivity.class);
        assertEquals("天津港北疆港区", condition.endCityText.getText().toString());
        tap(condition.getWindow().getDecorView(), R.id.btn_start_map);
        PlanningRouteActivity plan = next(condition, PlanningRouteActivity.class);
        assertEquals("唐山市路北区建设路", plan.startAddressText.getText().toString());
        assertEquals(2, plan.routeType);
        // the route from the load place to the arrival place, and its length
        waitFor("the route", () -> plan.routeDuration != null);
        assertEquals("全程约297.3公里", plan.totalMailText.getText().toString());
        assertEquals(1, plan.mapFragment.getBaiduMap().getPolylines().size());
        click(plan, R.id.btn_top_right);
        // Confirming sends the route, and the screen finishing is the sign that the send went
        // through.
        confirmDialog();
        waitFor("the route sent", plan::isFinishing);
    }

    @Test
    public void routePlanBetweenTwoAddressesOfOneCity() {
        // the device stands on a known street of Shijiazhuang, which the search stand-in finds by its address
        app.getSharedPreferences("app_config_test", 0).edit().putString("Location", "{\"lat\":38.10,\"lng\":114.60,"
                + "\"province\":\"河北省\",\"city\":\"石家庄市\",\"address\":\"河北省石家庄市新华区友谊北大街\"}").commit();
        // loadUserDictionary is set to null and both cities are 石家庄市, so the route must come from
        // the street addresses, not from any load fence coordinates.
        ShipperViewItineraryActivity trip = openTrip("YD20261305", "冀E55555", ",\"loadUserDictionary\":null,\"waybillFrom\":1,"
                + "\"departureCity\":\"石家庄市\",\"loadAddress\":\"河北省石家庄市新华区友谊北大街\","
                + "\"arrivalCity\":\"石家庄市\",\"arrivalAddress\":\"石家庄市桥西区中华北大街\",\"routeType\":\"2\"");
        // the trip's planned line also runs from the street, not from the city's centre to itself
        AMap tripMap = trip.mRoutePlanningFragment.getBaiduMap();
        waitFor("the planned line", () -> !tripMap.getPolylines().isEmpty());
        List<LatLng> line = tripMap.getPolylines().get(0).getPoints();
        // Equal first and last points would mean a line drawn from the city centre to itself.
        assertNotEquals(line.get(0), line.get(line.size() - 1));
        tap(trip.getWindow().getDecorView(), R.id.btn_view_itinerary_navigation);
        ViewltineraryConditionActivity condition = next(trip, ViewltineraryConditionActivity.class);
        tap(condition.getWindow().getDecorView(), R.id.btn_start_map);
        PlanningRouteActivity plan = next(condition, PlanningRouteActivity.class);
        // from the street the device stands on to the city's centre, not from the city to itself
        waitFor("the route", () -> plan.routeDuration != null);
        // 9.8 km is the distance from the device's seeded street to the arrival address, set up in
        // the preferences above.
        assertEquals("全程约9.8公里", plan.totalMailText.getText().toString());
    }
}
