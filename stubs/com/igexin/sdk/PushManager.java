package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for Getui push (com.igexin, not served here). initialize finds the app's
 * GTIntentService among the services its manifest declares and, as the SDK does once it has
 * registered, hands it the device's client id on the main thread. The id is made once and kept.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("getui", Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            // This stub makes the id at random on the device, whereas Getui's SDK is given one by
            // its servers.
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        String clientId = cid;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                ServiceInfo[] services = app.getPackageManager()
                        .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
                for (ServiceInfo service : services == null ? new ServiceInfo[0] : services) {
                    Class<?> type = Class.forName(service.name);
                    if (GTIntentService.class.isAssignableFrom(type)) {
                        ((GTIntentService) type.getDeclaredConstructor().newInstance()).onReceiveClientId(app, clientId);
                    }
                }
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
