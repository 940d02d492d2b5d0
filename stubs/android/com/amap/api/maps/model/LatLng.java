// Stand-in for AMap's LatLng (com.amap.api.maps.model; the served jar needs native libraries and AMap's servers).
package com.amap.api.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = longitude;
    }
}
