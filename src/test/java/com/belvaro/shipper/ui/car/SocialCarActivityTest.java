/*
 * Seeds two social vehicles, an owner record for one of them and a cargo for the project, stores a
 * user location in the app_config_test preferences and grants the location permissions, then opens
 * 地图找车. Only the vehicle close to the stored location may get a marker. Clicking that marker fills
 * the plate view. From the map activity the test then opens the vehicle detail (owner name, phone
 * and title) and the cargo push page, and pushes the cargo, expecting the finish and the 推送成功
 * toast.
 */
package com.belvaro.shipper.ui.car;

import android.Manifest;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.cargos.PushCargosToSocialUserActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.openFunction;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seedProject;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Find a vehicle near the user on the map (项目 → 货源管理 → 地图找车), see its owner and push a cargo to them. */
public class SocialCarActivityTest extends AppTest {

    @Test
    public void carOnTheMapGetsACargoPushed() {
        long projectId = seedProject("地图找车项目");
        // This vehicle lies at 38.04/114.51, about 0.01 degree from the stored location
        // 38.03/114.50. The next one lies at 37.87/112.55, about two degrees of longitude away.
        seed("vehicles/social/add/30001", "{\"vid\":\"7301\",\"vno\":\"冀F66001\",\"vco\":\"2\",\"lat\":\"38.04\",\"lon\":\"114.51\","
                + "\"vcltype\":\"重型半挂车\",\"vehicleLength\":\"13米\",\"ratifyLoad\":\"32吨\"}");
        seed("vehicles/social/add/30001", "{\"vid\":\"7302\",\"vno\":\"晋A55002\",\"lat\":\"37.87\",\"lon\":\"112.55\"}");
        // The path carries the user id 30001 and vehicle id 7301, the same vid as the first
        // vehicle, so the detail page can match this owner record to the clicked car.
        seed("vehicles/social/master/30001/7301", "{\"id\":7301,\"vehicleno\":\"冀F66001\",\"vehicleOwnerName\":\"赵师傅\",\"vehicleOwnerPhone\":\"13900000011\"}");
        // the user stands in Shijiazhuang: the car there is near, the one in Taiyuan is not
        app.getSharedPreferences("app_config_test", 0).edit().putString("Location", "{\"lat\":38.03,\"lng\":114.50}").commit();
        // Both location permissions are granted before the activity is opened, so the map page
        // starts with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        seed("cargos/waybills/30001", "{\"projectId\":" + projectId + ",\"cargoType\":\"煤炭\",\"cargoNum\":\"30吨\",\"freight\":\"80元/吨\"}");
        SocialCarActivity social = openFunction("地图找车", "地图找车项目", SocialCarActivity.class);
        SocialCarLocationFragment mapPage = social.getLeftFragment();
        AMap map = mapPage.getBaiduMap();
        // Exactly one marker is expected, so the test also fails if the far vehicle's marker is
        // drawn.
        waitFor("the near car's marker alone", () -> map.getMapScreenMarkers().size() == 1);
        Marker marker = map.getMapScreenMarkers().get(0);
        // The tap is simulated by calling performClick on the map with the marker and its own
        // position.
        map.performClick(marker.getPosition(), marker);
        assertEquals("冀F66001", text(social, R.id.tv_licence_plate));

        // The detail and push entries are clicked on SocialCarActivity itself, so both next calls
        // take the activity started from social.
        click(social, R.id.ll_car_detail);
        SocialCarDetailActivity detail = next(social, SocialCarDetailActivity.class);
        waitFor("the owner", () -> detail.driversContainer.getChildCount() == 1);
        assertEquals("赵师傅", text(detail, R.id.tv_user_name));
        assertEquals("13900000011", text(detail, R.id.tv_user_phone));
        assertEquals("冀F66001", text(detail, R.id.tv_title));

        click(social, R.id.ll_push_cargo);
        PushCargosToSocialUserActivity push = next(social, PushCargosToSocialUserActivity.class);
        // The push button is checked for presence and for visibility, because the cargo row may
        // not be bound yet when the page opens.
        waitFor("the cargo with its push button", () -> push.findViewById(R.id.btn_qianghuoyuan) != null
                && push.findViewById(R.id.btn_qianghuoyuan).getVisibility() == View.VISIBLE);
        assertEquals("30吨", text(push, R.id.tv_cargo_weight));
        click(push, R.id.btn_qianghuoyuan);
        // The activity finishes only after the push is done, so the toast is read only after that
        // point.
        waitFor("the push", push::isFinishing);
        assertEquals("推送成功", latestToast());
    }
}
