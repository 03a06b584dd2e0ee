package com.belvaro.shipper.ui.car;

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

/** G2: find a vehicle on the map (项目 → 货源管理 → 地图找车) and push a cargo to its owner. */
public class SocialCarActivityTest extends AppTest {

    @Test
    public void carOnTheMapGetsACargoPushed() {
        long projectId = seedProject("地图找车项目");
        seed("vehicles/social/add/30001", "{\"vid\":\"7301\",\"vno\":\"冀F66001\",\"lat\":\"38.04\",\"lon\":\"114.51\","
                + "\"vcltype\":\"重型半挂车\",\"vehicleLength\":\"13米\",\"ratifyLoad\":\"32吨\"}");
        seed("vehicles/social/master/30001/7301", "{\"id\":7301,\"vehicleOwnerPhone\":\"13900000011\"}");
        seed("cargos/waybills/30001", "{\"projectId\":" + projectId + ",\"cargoType\":\"煤炭\",\"cargoNum\":\"30吨\",\"freight\":\"80元/吨\"}");
        SocialCarActivity social = openFunction("地图找车", "地图找车项目", SocialCarActivity.class);
        SocialCarLocationFragment mapPage = social.getLeftFragment();
        AMap map = mapPage.getBaiduMap();
        waitFor("the car's marker", () -> !map.getMapScreenMarkers().isEmpty());
        Marker marker = map.getMapScreenMarkers().get(0);
        map.performClick(marker.getPosition(), marker);
        assertEquals("冀F66001", text(social, R.id.tv_licence_plate));

        click(social, R.id.ll_push_cargo);
        PushCargosToSocialUserActivity push = next(social, PushCargosToSocialUserActivity.class);
        waitFor("the cargo with its push button", () -> push.findViewById(R.id.btn_qianghuoyuan) != null
                && push.findViewById(R.id.btn_qianghuoyuan).getVisibility() == View.VISIBLE);
        assertEquals("30吨", text(push, R.id.tv_cargo_weight));
        click(push, R.id.btn_qianghuoyuan);
        waitFor("the push", push::isFinishing);
        assertEquals("推送成功", latestToast());
    }
}
