// Stand-in for the Getui push SDK (not served by Maven Central; push needs the vendor service and a device): keeps the app's intent service; nothing arrives unless a test calls deliverMessage.
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context context;
    private Class<? extends GTIntentService> serviceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the application context is kept here; unlike the Getui SDK, initialize starts no push
     * service, so no client id or message ever arrives on its own.
     */
    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    /**
     * Hands a pass-through message to the registered intent service on the main thread, as the
     * push channel would. Returns false when no service is registered.
     */
    public boolean deliverMessage(final byte[] payload) {
        if (serviceClass == null || context == null) {
            return false;
        }
        final GTIntentService service;
        try {
            service = serviceClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                service.onReceiveMessageData(context, new GTTransmitMessage(payload));
            }
        });
        return true;
    }
}
