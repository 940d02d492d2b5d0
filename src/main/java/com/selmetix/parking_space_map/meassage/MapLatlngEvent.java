/*
 * Immutable carrier of one latitude/longitude pair: both values are set only in the constructor
 * and read back through the two getters.
 */
package com.selmetix.parking_space_map.meassage;

/**
 * 地图页定位得到的经纬度，发给需要当前位置的页面
 */
public class MapLatlngEvent {
    private double latitude;
    private double longitude;

    public MapLatlngEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
