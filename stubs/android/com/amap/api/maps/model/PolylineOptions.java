// Stand-in for AMap's PolylineOptions (com.amap.api.maps.model; the served jar needs native libraries and AMap's servers).
package com.amap.api.maps.model;

public final class PolylineOptions {

    // The stand-in map draws no line, so the points, colour and width change nothing.
    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }
}
