// Stand-in for the map SDK's layout params of a view placed on the map (at a map position).
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public class MapViewLayoutParams extends ViewGroup.LayoutParams {
    /**
     * Only mapMode exists here; the SDK's enum also has absoluteMode, for placing a view at a
     * screen point.
     */
    public enum ELayoutMode {mapMode}

    public final ELayoutMode layoutMode;
    public final LatLng position;

    MapViewLayoutParams(int width, int height, ELayoutMode layoutMode, LatLng position) {
        super(width, height);
        this.layoutMode = layoutMode;
        this.position = position;
    }

    public static class Builder {
        private int width = WRAP_CONTENT, height = WRAP_CONTENT;
        private ELayoutMode layoutMode;
        private LatLng position;

        public Builder layoutMode(ELayoutMode layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(width, height, layoutMode, position);
        }
    }
}
