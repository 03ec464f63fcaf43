/*
 * Keeps one Baidu LocationClient for the whole app. The client is built on first use and then
 * reused. Each getLocation registers another listener and either starts the client or asks a
 * started one for a new fix. Unregister removes one listener and stops the shared client.
 */
package com.talvavik.Travel.DongJingYou.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One location client for the app: getLocation asks it for a fix for the listener.
 */
public class BaiduLocationUtil {
    private static final BaiduLocationUtil INSTANCE = new BaiduLocationUtil();
    private LocationClient client;

    public static BaiduLocationUtil getInstance() {
        return INSTANCE;
    }

    public void getLocation(Context context, BDLocationListener listener) {
        if (client == null) {
            // The client is created once with the application context, so it does not keep the
            // first caller's activity.
            client = new LocationClient(context.getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            // Coordinates are in bd09ll, addresses are included and GPS is allowed. A scan span of
            // 0 asks for a single fix rather than periodic ones.
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setScanSpan(0);
            client.setLocOption(option);
        }
        // Listeners accumulate until Unregister is called, and every registered listener receives
        // each fix.
        client.registerLocationListener(listener);
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    public void Unregister(BDLocationListener listener) {
        if (client != null) {
            client.unRegisterLocationListener(listener);
            // Stopping affects the one shared client, including for any other listener still
            // registered.
            client.stop();
        }
    }
}
