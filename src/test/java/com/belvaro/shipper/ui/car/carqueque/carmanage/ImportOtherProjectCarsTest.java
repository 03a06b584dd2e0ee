package com.belvaro.shipper.ui.car.carqueque.carmanage;

import android.content.Intent;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.car.CarTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ImportOtherProjectCarsTest extends CarTestSupport {

    @Test
    public void debug() {
        openTab(R.id.btn2, "btn2");
        CarManagementActivity a = Robolectric.buildActivity(CarManagementActivity.class, new Intent().putExtra("logisticId", 7301L)).setup().get();
        System.out.println("DBG listener " + a.findViewById(R.id.imgAddOtherprojectCar) + " " + a.findViewById(R.id.imgAddOtherprojectCar).hasOnClickListeners()
                + " proxies=" + com.elmeno.view.EventListenerManager.listenerProxies.k1_k2V_map.size());
        for (java.lang.reflect.Method m : com.elmeno.ViewInjector.getAllMethod(CarManagementActivity.class)) if (m.getName().startsWith("onImg")) System.out.println("DBG m " + m + " " + java.util.Arrays.toString(m.getDeclaredAnnotations()));
    }
}
