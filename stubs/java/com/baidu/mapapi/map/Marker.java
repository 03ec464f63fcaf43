// Stand-in for a marker on the map.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    /**
     * Position, z-index and extra info stay fixed; the SDK's Marker can change them.
     */
    private final LatLng position;
    private final int zIndex;
    private final Bundle extraInfo;
    private BitmapDescriptor icon;

    Marker(LatLng position, int zIndex, Bundle extraInfo, BitmapDescriptor icon) {
        this.position = position;
        this.zIndex = zIndex;
        this.extraInfo = extraInfo;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getZIndex() {
        return zIndex;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
