package com.belvaro.common.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import com.belvaro.common.entity.VerifyMobileNoEntity;
import com.belvaro.shipper.host.AppTest;

import org.junit.Test;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/** The incoming-call overlay (CallReceiver's TelListener shows it while a known number rings and hides it at hang-up). */
public class IncomingTelViewTest extends AppTest {

    /**
     * The device refuses the overlay window (no overlay permission yet): hang-up hides nothing, and once the
     * permission is given the next call's overlay shows.
     */
    @Test
    public void refusedOverlayShowsOnTheNextCall() {
        boolean[] refused = {true};
        WindowManager device = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        WindowManager overlays = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addView") && refused[0]) {
                        throw new WindowManager.BadTokenException("permission denied for window type 2010");
                    }
                    try {
                        return method.invoke(device, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        IncomingTelView incoming = new IncomingTelView(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return Context.WINDOW_SERVICE.equals(name) ? overlays : super.getSystemService(name);
            }
        }, null);
        VerifyMobileNoEntity caller = new VerifyMobileNoEntity();

        incoming.showView("13800000003", caller);
        incoming.hiddenView();
        refused[0] = false;
        incoming.showView("13800000003", caller);
        waitFor("the overlay", () -> incoming.getView().isAttachedToWindow());
        incoming.hiddenView();
        waitFor("the overlay gone", () -> !incoming.getView().isAttachedToWindow());
    }
}
