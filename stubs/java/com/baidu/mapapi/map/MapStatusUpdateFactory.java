// Stand-in for the map SDK's camera changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, null, 0);
    }

    /** Centres on the bounds at the zoom at which their larger span fills the view's width. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds b) {
        double span = Math.max(b.northeast.latitude - b.southwest.latitude, b.northeast.longitude - b.southwest.longitude);
        return new MapStatusUpdate(b.getCenter(), (float) (Math.log(360 / Math.max(span, 1e-6)) / Math.log(2)), 0);
    }

    public static MapStatusUpdate zoomBy(float amount) {
        return new MapStatusUpdate(null, null, amount);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom, 0);
    }
}
