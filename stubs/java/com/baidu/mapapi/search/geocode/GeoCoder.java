// Stand-in for the geocoding server. geocode() answers on the main thread from the system property
// baidu.geocode.<address> = "lat,lng" (e.g. -Dbaidu.geocode.Beijing=39.90,116.40); when it is unset
// the result has no location, as for an address the server does not know.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        String v = System.getProperty("baidu.geocode." + option.address);
        String[] p = v == null ? null : v.split(",");
        final GeoCodeResult result = new GeoCodeResult(p == null || p.length != 2 ? null
                : new LatLng(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())));
        final OnGetGeoCoderResultListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onGetGeoCodeResult(result);
            }
        });
        return true;
    }
}
