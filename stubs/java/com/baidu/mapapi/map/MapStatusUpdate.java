// Stand-in for the map SDK's camera change: a new centre and/or zoom, or a zoom step.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;
    final Float zoomTo;
    final float zoomBy;

    MapStatusUpdate(LatLng target, Float zoomTo, float zoomBy) {
        this.target = target;
        this.zoomTo = zoomTo;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus s) {
        return new MapStatus(target != null ? target : s.target, (zoomTo != null ? zoomTo : s.zoom) + zoomBy);
    }
}
