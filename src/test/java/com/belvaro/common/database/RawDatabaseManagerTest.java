/*
 * Each test seeds area rows into the test backend, logs in, and reads the result back through
 * ProvinceService. In the info maps, key 0 holds a map from name to id and key 1 holds the list of
 * names.
 */
package com.belvaro.common.database;

import com.belvaro.common.database.city.ProvinceService;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivityTest;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** After login the area changes kept on the server are written to the local China-area database. */
public class RawDatabaseManagerTest extends AppTest {

    @SuppressWarnings("unchecked")
    private static List<String> names(Map<Integer, Object> info) {
        // Unchecked cast of key 1 to the list of names.
        return (List<String>) info.get(1);
    }

    @Test
    public void loginDownloadsNewAreas() {
        seed("chinaArea/add", "{\"id\":990001,\"code\":\"990000\",\"province\":\"新设省\",\"parent_id\":0}");
        seed("chinaArea/add", "{\"id\":990002,\"code\":\"990100\",\"province\":\"新设省\",\"city\":\"新设市\",\"parent_id\":990001}");
        LoginActivityTest.logIn("test1234");
        Map<Integer, Object> provinces = ProvinceService.getInstance().getProvinceInfo();
        // The assertion message is the province list, so a failure shows which names did arrive;
        // the check is that the new province has an id under key 0.
        assertNotNull(names(provinces).toString(), ((Map<String, Long>) provinces.get(0)).get("新设省"));
        // Looking up cities by the seeded province id 990001 must return exactly the one seeded
        // city.
        assertEquals("[新设市]", names(ProvinceService.getInstance().getCityInfoByProvinceId(990001)).toString());
    }

    /** A row the database refuses (an id that is no number) undoes the whole update, and login still goes on. */
    @Test
    public void aBadRowLeavesTheAreasAsTheyWere() {
        // Both rows name the same new province, so finding that province missing after login shows
        // the valid first row was undone as well.
        seed("chinaArea/add", "{\"id\":990011,\"code\":\"990200\",\"province\":\"另设省\",\"parent_id\":0}");
        seed("chinaArea/add", "{\"id\":\"甲\",\"code\":\"990201\",\"province\":\"另设省\",\"city\":\"另设市\",\"parent_id\":990011}");
        LoginActivityTest.logIn("test1234");
        assertFalse(names(ProvinceService.getInstance().getProvinceInfo()).contains("另设省"));
    }
}
