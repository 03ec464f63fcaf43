// Stand-in for the location device. After start() or requestLocation() the registered listeners get,
// on the main thread, the position given by system properties:
//   baidu.location.lat, baidu.location.lng   coordinates (decimal degrees)
//   baidu.location.city, baidu.location.district, baidu.location.province   address parts
// When lat/lng are unset there is no fix: as the device reports it, both coordinates are
// Double.MIN_VALUE and the address parts are null.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * One fix is posted per call and none follow, whatever scan span was set, unlike the library,
     * which keeps locating at the scan span when it is 1000 ms or more.
     */
    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation fix = currentFix();
                for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
            }
        });
        return 0;
    }

    private static BDLocation currentFix() {
        String lat = System.getProperty("baidu.location.lat"), lng = System.getProperty("baidu.location.lng");
        if (lat == null || lng == null) return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null, null, null);
        return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng), System.getProperty("baidu.location.city"),
                System.getProperty("baidu.location.district"), System.getProperty("baidu.location.province"));
    }
}
