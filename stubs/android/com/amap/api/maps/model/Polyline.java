// Stand-in for AMap's Polyline (com.amap.api.maps.model; the served jar needs native libraries and AMap's servers): a line held by the stand-in map (which draws nothing).
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {

    private final PolylineOptions options;
    private final Runnable onChange;
    private boolean removed;

    public Polyline(PolylineOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void remove() {
        removed = true;
        onChange.run();
    }

    public boolean isRemoved() {
        return removed;
    }
}
